/*
 * Holds where FileUtil should put one file: a directory type, a sub path or file name inside that
 * directory, and whether external storage is wanted.
 */
package com.sylarix.androidframe.common.file;

/**
 * 文件位置参数：目录类型、子路径、文件名，以及是否放在外部存储。
 */
public class FileParams {

    /** 缓存目录 */
    public static final int TYPE_CACHE = 1;
    /** 图片目录 */
    public static final int TYPE_PICTURE = 6;
    /** 相册目录（公共图片目录） */
    public static final int TYPE_ALBUM = 10;

    /**
     * Stays 0 unless set; FileUtil then treats it like any other non-special type and uses a
     * directory named "type0".
     */
    private int type;
    private String fileName;
    private String subPath;
    /**
     * Defaults to true; FileUtil still falls back to internal storage when external storage is not
     * mounted.
     */
    private boolean external = true;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSubPath() {
        return subPath;
    }

    public void setSubPath(String subPath) {
        this.subPath = subPath;
    }

    public boolean isExternal() {
        return external;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }
}
