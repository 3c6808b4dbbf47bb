// Stand-in for RongCloud CallKit's SingleCallActivity (RongCloud SDK, not served; no call engine here):
// a one-to-one call screen; a disconnected call closes it.
package io.rong.callkit;

import android.view.SurfaceView;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public class SingleCallActivity extends BaseCallActivity {

    public void onCallConnected(RongCallSession callSession, SurfaceView remoteVideo) {
    }

    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        finish();
    }
}
