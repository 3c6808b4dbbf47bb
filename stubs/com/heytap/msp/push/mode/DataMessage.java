// Stand-in for OPPO push's DataMessage (heytap push SDK, not served): a pass-through data message.
package com.heytap.msp.push.mode;

public class DataMessage {
}
