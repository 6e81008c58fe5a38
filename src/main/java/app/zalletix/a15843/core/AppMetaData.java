package app.zalletix.a15843.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取 AndroidManifest 中 application 的 meta-data
 */
public class AppMetaData {

    /** 引导页图片张数，缺省时返回空串 */
    public static String getOpenGuideImageNum() {
        return getString("OPEN_GUIDE_IMAGE_NUM");
    }

    /**
     * The value under key as text ("" when the manifest has no such entry); numbers written in the
     * manifest come back in their decimal form.
     */
    public static String getString(String key) {
        // This goes through App.getInstance(), so it must not run before App.onCreate has set the
        // instance.
        try {
            ApplicationInfo appInfo = App.getInstance().getPackageManager()
                    .getApplicationInfo(App.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing key, a missing meta-data bundle and a lookup failure all give "".
        return "";
    }
}
