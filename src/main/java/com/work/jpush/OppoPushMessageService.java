/*
 * Receives OPPO data messages and passes each one unchanged to the SDK base class with the context
 * it was given.
 */
package com.work.jpush;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class OppoPushMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {

        super.processMessage(context, dataMessage);
    }
}
