/*
 * Holds three custom permission names for push messaging, each starting with the package name
 * app.zalletix.a15843, grouped in the nested Permissions class.
 */
package app.zalletix.shop;

public final class PushPermissions{
    public static final class Permissions {
        public static final String PERMISSION_C2D_MESSAGE = "app.zalletix.a15843.permission.C2D_MESSAGE";
        public static final String PERMISSION_PUSH_MESSAGE = "app.zalletix.a15843.push.permission.MESSAGE";
        public static final String PERMISSION_MIPUSH_RECEIVE = "app.zalletix.a15843.permission.MIPUSH_RECEIVE";
    }
}
