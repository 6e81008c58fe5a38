/*
 * Static entry point for image compression and file checks: both compress methods forward
 * unchanged to ImageCompressor, one asynchronous with a listener and one blocking, while the two
 * checks delegate to FileUtils.
 */
package com.sylarix.androidframe.compress;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class CompressUtils {

    public static void compress(Context context, String filePath, String savedPath, final OnCompressListener listener) {
        ImageCompressor.compress(context, filePath, savedPath, listener);
    }

    public static List<File> compressToFiles(Context context, String filePath, String savedPath) throws IOException {
        return ImageCompressor.compressAll(context, filePath, savedPath);
    }

    public static boolean isFileAvailable(File file) {
        return FileUtils.isFileExists(file);
    }

    /**
     * True only for an existing directory, so a path to a plain file fails.
     */
    public static boolean isPathAvailable(String path) {
        return FileUtils.isDir(path);
    }
}
