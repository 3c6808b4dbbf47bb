// Stand-in for JPush's JPushMessage (JPush SDK, not served): the result of an alias, tag or mobile-number operation.
package cn.jpush.android.api;

public class JPushMessage {
}
