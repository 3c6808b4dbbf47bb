/*
 * Subclasses vivo's push receiver with no overrides, so the SDK handles everything.
 */
package com.work.jpush;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
}
