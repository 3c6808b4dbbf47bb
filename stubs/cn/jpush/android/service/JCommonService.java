// Stand-in for JCore's JCommonService (JPush SDK, not served): the service the SDK binds to; nothing to bind here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
