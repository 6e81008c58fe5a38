/*
 * Downloads a file from a URL into "updata.apk" in the app's external cache directory and returns
 * that File, reporting progress in whole kilobytes to either a ProgressDialog or a
 * ProgressListener. Both overloads take the same path: a URL containing "https" anywhere gets its
 * last path segment URL-encoded and its connection passed through SslUtils before connecting,
 * while any other URL opens a plain connection. The body is then copied in reads of up to 1024
 * bytes, and toKilobytes converts the byte counts. Every call writes to the same file name,
 * replacing any earlier download.
 */
package com.sylarix.androidframe.Component.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.sylarix.androidframe.common.ssl.SslUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

/**
 * desc   : apk文件下载
 */
public class ApkDownloader {
    private final static String TAG = ApkDownloader.class.getName();

    public static File downloadApk(String path, @NonNull ProgressDialog pd) throws Exception {
        InputStream is = null;
        HttpURLConnection conn;
        FileOutputStream fos;
        if (path.indexOf("https") != -1) {
            int index = path.lastIndexOf("/");
            // With no slash at all the method returns the cache file without opening any
            // connection, so the returned File holds nothing fetched by this call.
            if (index == -1) {
                return new File(pd.getContext().getExternalCacheDir(), "updata.apk");
            }
            String bathPath = path.substring(0, index + 1);
            String downPath = path.substring(index + 1, path.length());

            URL download = new URL(bathPath + URLEncoder.encode(downPath, "UTF-8"));
            SslUtils.init();
            //针对https连接
            conn = (HttpsURLConnection) download.openConnection();
            SslUtils.apply((HttpsURLConnection) conn);
            conn.connect();

        } else {
            conn = (HttpURLConnection) new URL(path).openConnection();
        }
        conn.setConnectTimeout(5 * 1000);

        // getContentLength gives -1 when the length is unknown, and toKilobytes turns that into 0;
        // a 2,621,440-byte body gives a maximum of 2560.
        int contentLength = toKilobytes(conn.getContentLength());
        pd.setMax(contentLength);

        is = conn.getInputStream();
        File file = new File(pd.getContext().getExternalCacheDir(), "updata.apk");
        fos = new FileOutputStream(file);
        BufferedInputStream bis = new BufferedInputStream(is);
        byte[] buffer = new byte[1024];
        int len;
        int total = 0;

        while ((len = bis.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
            total += len;
            // 获取当前下载量
            int value = toKilobytes(total);
            pd.setProgress(value);
            // Shows the progress as text such as "1200 kb/2560 kb", using the kilobyte value just
            // set.
            pd.setProgressNumberFormat(value + " kb" + "/" + contentLength + " kb");
        }
        fos.close();
        bis.close();
        is.close();
        return file;
    }

    public static File downloadApk(String path, @NonNull ProgressListener progressListener, @NonNull Context context) throws Exception {
        InputStream is = null;
        HttpURLConnection conn;
        FileOutputStream fos;
        if (path.indexOf("https") != -1) {
            int index = path.lastIndexOf("/");
            if (index == -1) {
                return new File(context.getExternalCacheDir(), "updata.apk");
            }
            String bathPath = path.substring(0, index + 1);
            String downPath = path.substring(index + 1, path.length());

            URL download = new URL(bathPath + URLEncoder.encode(downPath, "UTF-8"));
            SslUtils.init();
            //针对https连接
            conn = (HttpsURLConnection) download.openConnection();
            SslUtils.apply((HttpsURLConnection) conn);
            conn.connect();

        } else {
            conn = (HttpURLConnection) new URL(path).openConnection();
        }
        conn.setConnectTimeout(5 * 1000);

        int contentLength = toKilobytes(conn.getContentLength());
        progressListener.setMax(contentLength);

        is = conn.getInputStream();
        File file = new File(context.getExternalCacheDir(), "updata.apk");
        fos = new FileOutputStream(file);
        BufferedInputStream bis = new BufferedInputStream(is);
        byte[] buffer = new byte[1024];
        int len;
        int total = 0;
        // Holds the last kilobyte count sent to the listener, so setProgress runs only when the
        // whole-kilobyte count rises; totals of 1500 and then 2000 bytes both give 1, and only the
        // first of them triggers a call.
        int in = 0;
        while ((len = bis.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
            total += len;
            // 获取当前下载量
            int progress = toKilobytes(total);
            if (progress > in) {
                in = progress;
                progressListener.setProgress(progress);
            }
        }
        fos.close();
        bis.close();
        is.close();
        return file;
    }

    /**
     * Divides by 1024.0 and truncates toward zero, so 1535 bytes gives 1 and -1 gives 0.
     */
    public static int toKilobytes(int size) {
        return (int) (size / 1024.0);
    }

    /**
     * Receives kilobyte values from the listener overload: setMax once before any data is read,
     * then setProgress with strictly increasing counts.
     */
    public interface ProgressListener {
        void setMax(int max);

        void setProgress(int in);
    }
}
