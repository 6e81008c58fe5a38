/*
 * Compile-time build constants: debug off, logging and analytics on, package name, flavor,
 * channel, version code and name, integer platform and environment types, and an SDK version
 * string.
 */
package app.zalletix.shop;

public final class AppConfig{
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "app.zalletix.a15843";
    public static final String BUILD_FLAVOR = "selfPack";
    public static final String CHANNEL = "ldy";
    public static final int VERSION_CODE = 10202;
    public static final String VERSION_NAME = "1.2.2";
    public static final int PLATFORM_TYPE = 1;
    public static final boolean LOG_ENABLED = true;
    public static final int ENV_TYPE = 1;
    public static final String SDK_VERSION = "4.7.00";
    public static final boolean ANALYTICS_ENABLED = true;
}
