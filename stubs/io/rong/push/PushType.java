// Stand-in for RongCloud push's PushType (RongCloud SDK, not served): the channel a push came through.
package io.rong.push;

public enum PushType {
    RONG, XIAOMI, HUAWEI, MEIZU, VIVO, OPPO, GOOGLE_FCM
}
