/*
 * Writes bitmaps to files as full-quality JPEG and turns a Uri into a file system path. getPath
 * tries plain file Uris first, then, on KitKat and later, document Uris from the external storage,
 * downloads and media providers, and lastly generic content Uris. The provider cases all read the
 * _data column through queryDataColumn.
 */
package com.sylarix.androidframe.common.image;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件：保存位图到文件，由Uri取得文件路径。
 */
public class ImageFileUtil {

    /**
     * JPEG保存位图，成功返回true
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        // Missing parent folders are created first; if that fails, opening the stream throws and
        // the method returns false.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // true is returned once compressing and flushing finish without an IOException; the
            // stream is closed in finally, and a failing close is ignored.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Same as saveBitmap(Bitmap, File), with the arguments in the other order.
     */
    public static boolean saveBitmap(File file, Bitmap bitmap) {
        return saveBitmap(bitmap, file);
    }

    /**
     * Uri对应的文件路径（file、content、文档Uri）；取不到时返回null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File Uris already carry the path, so no query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // External storage document ids look like "primary:DCIM/a.jpg", which gives the
                // external storage root followed by /DCIM/a.jpg; ids on other volumes end in null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // Download document ids must be numeric, because they are appended to the
                    // public downloads content Uri; a non-number returns null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Media document ids look like "image:42": the prefix picks the video or audio
                // table, with images for any other prefix, and the number becomes the _id filter.
                String[] split = docId.split(":");
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            // Document Uris from any other provider give null.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Other content Uris are queried directly for their _data column.
            return queryDataColumn(context, uri, null, null);
        }
        // Any other scheme falls back to the Uri's own path.
        return uri.getPath();
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the first matching row is read. A missing column or any other exception is
            // printed and gives null, and the cursor is always closed.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
