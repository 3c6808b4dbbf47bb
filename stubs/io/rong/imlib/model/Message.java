// Stand-in for RongCloud IM's Message (RongCloud SDK, not served): an IM message.
package io.rong.imlib.model;

public class Message {
}
