/*
 * Extends the SDK's one-to-one call screen so it shows over the lock screen and announces each
 * call's end on EventBus. onCreate disables the keyguard and registers with EventBus, and
 * onDestroy undoes both, so the two must stay paired. On disconnect it posts a CallListener built
 * from RongUtil's shared from and call_type fields.
 */
package com.work.rong;

import android.app.KeyguardManager;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.work.event.CallListener;
import com.work.event.DefineEvent;

import io.rong.callkit.SingleCallActivity;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySingleCallActivity extends SingleCallActivity {

    /**
     * Kept so onDestroy can re-enable the keyguard that onCreate disabled.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        keyguardLock =  keyguardManager.newKeyguardLock("1");
        //锁屏键盘禁用
        keyguardLock.disableKeyguard();
        // 锁屏时也显示通话界面
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView remoteVideo) {
        super.onCallConnected(callSession, remoteVideo);
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        // Posted before the superclass handles the disconnect. The flag is true only when the
        // session reports an end time above zero.
        EventBus.getDefault().post(new CallListener(RongUtil.from, RongUtil.call_type, callSession.getEndTime() > 0));
        super.onCallDisconnected(callSession, reason);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onPostEventBus(DefineEvent event) {
    }


}
