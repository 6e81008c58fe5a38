/*
 * Returns the offline map directory under external storage, creating the folders amapsdk and then
 * offlineMap as needed. When storage is not mounted, it returns an empty string and creates
 * nothing.
 */
package app.zalletix.a15843.presenter.map;

import android.os.Environment;

import java.io.File;

public class OfflineMapHelper {

    public static String getOfflineMapPath(){
        String offlinemapPath = "";
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();// 获取根目录
            File amapsdkDir = new File(sdDir, "amapsdk");
            if (!amapsdkDir.exists()) {
                amapsdkDir.mkdir();
            }
            File offlinemapsdkDir = new File(amapsdkDir, "offlineMap");
            if (!offlinemapsdkDir.exists()) {
                offlinemapsdkDir.mkdir();
            }
            // A trailing slash is appended so that callers can concatenate file names directly.
            offlinemapPath = offlinemapsdkDir.toString() + "/";
        }
        return offlinemapPath;
    }
}
