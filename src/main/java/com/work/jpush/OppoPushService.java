/*
 * Receives OPPO data messages in compatible mode and passes each one to the base class with the
 * application context.
 */
package com.work.jpush;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class OppoPushService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {

        super.processMessage(context.getApplicationContext(), dataMessage);
    }
}
