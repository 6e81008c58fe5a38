/*
 * Measures how many bytes a file or directory tree takes, and turns a byte count into a short
 * readable string with two decimals.
 */
package com.sylarix.androidframe.common.file;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小
 */
public class FileSizeUtil {

    /**
     * 文件夹(含子文件夹)的总字节数，不存在时为 0
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // Directories are summed by recursing into each child; a directory whose listing cannot be
        // read (listFiles returns null) adds nothing.
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数格式化为 B/KB/MB/GB
     */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each step divides by a power of 1024, e.g. 1536 becomes "1.50KB" while 1023 stays
        // "1023B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
