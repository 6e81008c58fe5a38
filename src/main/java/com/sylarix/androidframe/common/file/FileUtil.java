/*
 * Resolves app directories and files from a FileParams, preferring external storage when it is
 * mounted and the params ask for it, otherwise internal storage. getFile and getExistingFile build
 * on getDirectory, which picks a base directory by type, creates it if needed and returns null
 * when it cannot. The storage helpers read Environment's external storage state.
 */
package com.sylarix.androidframe.common.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用文件目录：外部存储可用时放在外部的应用目录下，否则放在内部存储。
 */
public class FileUtil {

    /**
     * 外部存储的根路径，以分隔符结尾；外部存储不可用时返回null
     */
    public static String getStoragePath(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 图片目录；无法访问存储时返回null
     */
    public static File getPictureDirectory(Context context) {
        FileParams params = new FileParams();
        params.setType(FileParams.TYPE_PICTURE);
        return getDirectory(context, params);
    }

    /**
     * 外部存储是否可用
     */
    public static boolean isStorageReady(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 参数对应的目录（按类型分开），不存在时创建；无法创建时返回null。
     * 类型1为缓存目录，类型10为相册（公共图片目录，保存后通知媒体库），其他类型在应用文件目录下各占一个子目录
     */
    public static File getDirectory(Context context, FileParams params) {
        // External storage is used only when the params request it and the media is mounted; if
        // either is false, every branch below falls to internal storage.
        boolean external = params.isExternal() && isStorageReady(context);
        File dir;
        if (params.getType() == FileParams.TYPE_CACHE) {
            // The external cache directory can be null even while mounted, so that case also falls
            // back to the internal cache.
            dir = external && context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        } else if (params.getType() == FileParams.TYPE_ALBUM && external) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            // getExternalFilesDir may return null, and the root then becomes the internal files
            // directory. Example: type 6 gives root/picture, type 3 gives root/type3, and an album
            // request without external storage lands here as root/type10.
            File root = external ? context.getExternalFilesDir(null) : null;
            if (root == null) {
                root = context.getFilesDir();
            }
            dir = new File(root, params.getType() == FileParams.TYPE_PICTURE ? "picture" : "type" + params.getType());
        }
        // A directory that is missing and cannot be created yields null, which getFile and
        // getExistingFile pass on to their callers.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /**
     * 参数对应的已存在的文件；不存在时返回null
     */
    public static File getExistingFile(Context context, FileParams params) {
        File file = getFile(context, params);
        return file != null && file.exists() ? file : null;
    }

    /**
     * 参数对应的文件（目录下的子路径或文件名），父目录不存在时创建
     */
    public static File getFile(Context context, FileParams params) {
        File dir = getDirectory(context, params);
        if (dir == null) {
            return null;
        }
        // subPath wins over fileName when both are set, and one of them must be non-null; a
        // subPath containing separators gets its intermediate folders created below.
        String name = params.getSubPath() != null ? params.getSubPath() : params.getFileName();
        File file = new File(dir, name);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
