// Stand-in for RongCloud call's RongCallSession (RongCloud SDK, not served; no call engine here): a call's times.
package io.rong.calllib;

public class RongCallSession {
    private long endTime; // set by the call engine, which is not here

    public long getEndTime() {
        return endTime;
    }
}
