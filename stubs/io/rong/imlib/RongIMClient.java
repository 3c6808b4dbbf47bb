// Stand-in for RongCloud IM's RongIMClient (RongCloud SDK, not served): only the incoming-message listener type.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
