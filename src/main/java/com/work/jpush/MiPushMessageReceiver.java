/*
 * Inherits every push callback from MyJPushMessageReceiver without changing any of them.
 */
package com.work.jpush;

public class MiPushMessageReceiver extends MyJPushMessageReceiver {

}
