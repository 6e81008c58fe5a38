// Stand-in for the RongCloud push (io.rong.push), not the SDK: only what the app calls.
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, GOOGLE_FCM, MEIZU, VIVO, OPPO
}
