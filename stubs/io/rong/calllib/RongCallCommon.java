// Stand-in for RongCloud call's RongCallCommon (RongCloud SDK, not served): why a call ended.
package io.rong.calllib;

public class RongCallCommon {
    public enum CallDisconnectedReason {
        CANCEL, REJECT, HANGUP, BUSY_LINE, NO_RESPONSE, NETWORK_ERROR
    }
}
