/*
 * Both methods build the same Luban request for one source path and target folder; they differ
 * only in how the request is run.
 */
package com.sylarix.androidframe.compress;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

class ImageCompressor {
    /**
     * Passed to ignoreBy, so images under 100 KB are left uncompressed.
     */
    public static final int QUALITY = 100;

    /**
     * launch() runs the work asynchronously and reports the outcome only through the listener.
     */
    public static void compress(Context context, String filePath, String savedPath, OnCompressListener listener) {
        Luban.with(context)
                .load(filePath)
                .ignoreBy(QUALITY)
                .setTargetDir(savedPath)
                .setCompressListener(listener)
                .launch();
    }

    /**
     * get() runs on the calling thread, unlike launch(), and surfaces failures as IOException.
     */
    public static List<File> compressAll(Context context, String filePath, String savedPath) throws IOException {
        return Luban.with(context)
                .load(filePath)
                .ignoreBy(QUALITY)
                .setTargetDir(savedPath)
                .get();
    }
}
