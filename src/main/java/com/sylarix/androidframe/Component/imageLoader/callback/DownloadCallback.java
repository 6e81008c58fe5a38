/*
 * Callback for image downloads, told when one starts and given the saved File.
 */
package com.sylarix.androidframe.Component.imageLoader.callback;

import java.io.File;

public interface DownloadCallback {

    void onStart();

    public void onDownloaded(File imageFile);
}
