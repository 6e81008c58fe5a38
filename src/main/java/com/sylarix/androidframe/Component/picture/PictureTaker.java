/*
 * Obtains a picture through the system camera, gallery picker and crop activity, and hands back a
 * bitmap, a file path or null. As a PictureSourceListener, each choice first requests a runtime
 * permission. On grant it creates three timestamped temp files (crop, original, scaled) and starts
 * an activity with one of the three request codes. The host Activity must forward results to
 * onActivityResult, which branches on the code: camera results are rotation-fixed and then cropped
 * or delivered, gallery results are cropped or resolved to a file, and crop results are decoded
 * and delivered. The Uri and File fields carry state between these asynchronous steps and always
 * refer to the latest createTempFiles call.
 */
package com.sylarix.androidframe.Component.picture;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.common.image.ImageDegreeUtil;
import com.sylarix.androidframe.common.image.ImageFileUtil;
import com.sylarix.androidframe.common.permission.PermissionCallback;
import com.sylarix.androidframe.common.permission.PermissionManager;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.log.DebugConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PictureTaker implements PictureSourceListener {
    /**
     * The host must pass these codes back unchanged to onActivityResult and keep them distinct
     * from its own request codes.
     */
    public final static int REQUEST_CAMERA = 9999;// 拍照
    public final static int REQUEST_GALLERY = 9998;// 图库
    public final static int REQUEST_CROP = 9997;// 裁剪

    private final String tag = PictureTaker.class.getName();
    /**
     * createTempFiles sets these. cropUri is the crop output target. cameraUri starts as
     * originalFile's file Uri and on API 24+ is replaced in launchCamera by a MediaStore content
     * Uri. scaledUri receives scaleImage's output.
     */
    private Uri cropUri;
    private Uri cameraUri;
    private Uri scaledUri;
    private File cropFile;
    private File originalFile;
    private Activity activity;
    /**
     * Any combination of the three listeners may be set; each unset one is skipped at delivery.
     */
    private ResultListener resultListener;
    private PathListener pathListener;
    private BitmapListener bitmapListener;
    /**
     * This holds the crop input (camera or gallery Uri); the REQUEST_CROP branch decodes it for
     * BitmapListener, which therefore gets the image as it was before cropping.
     */
    private Uri lastUri; // 最近的uri(直接相机获取的或者相册获取的)

    /**
     * 判断外部存储是否可用
     */
    private boolean storageAvailable = true;

    /**
     * 是否允许裁剪
     */
    private boolean cropEnabled = false;

    /**
     * 拍照小图最大宽度 默认480
     */
    private int maxWidth = 480;

    /**
     * 裁剪宽度比例
     */
    private int aspectX = 1;
    /**
     * 裁剪高度比例
     */
    private int aspectY = 1;

    /**
     * 裁剪输出宽度
     */
    private int outputX = 480;
    /**
     * 裁剪输出高度
     */
    private int outputY = 480;

    /**
     * 是否保留比例
     */
    private boolean scale = true;

    /**
     * 是否允许放大
     */
    private boolean scaleUpIfNeeded = true;

    /**
     * 拍照权限回调
     */
    PermissionCallback cameraPermissionCallback = new PermissionCallback() {
        @Override
        public void onGranted(String permission) {
            // The temp files must exist first, because launchCamera reads storageAvailable,
            // cameraUri and originalFile, which createTempFiles sets.
            createTempFiles();
            launchCamera();
        }

        @Override
        public void onDenied(String permission) {
            // A denied permission ends the flow with null for the result and path listeners.
            deliverNull();
        }
    };

    public PictureTaker(Activity activity, String filepath) {
        if (activity == null || filepath == null) {
            throw new NullPointerException("PictureTaker 的参数不能为空");
        }
        this.activity = activity;
    }

    public Uri getScaledUri() {
        return scaledUri;
    }

    public Uri getCameraUri() {
        return cameraUri;
    }

    public Uri getCropUri() {
        return cropUri;
    }

    public float getAspectX() {
        return aspectX;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public float getAspectY() {
        return aspectY;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public void setOutputX(int outputX) {
        this.outputX = outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public void setOutputY(int outputY) {
        this.outputY = outputY;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public boolean isStorageAvailable() {
        return storageAvailable;
    }

    /**
     * 依次为裁剪图片、原始图片、压缩图片 创建不同的临时文件
     */
    private void createTempFiles() {
        // The flag is reset on every call, so a picture directory that becomes reachable again
        // re-enables capture.
        storageAvailable = true;
        FileParams params = new FileParams();
        params.setType(FileParams.TYPE_PICTURE);
        // 判断目录是否可用
        if (FileUtil.getPictureDirectory(activity) == null) {
            // 无法访问外部存储
            storageAvailable = false;
        } else {
            // 裁剪图片
            params.setFileName("crop_" + System.currentTimeMillis() + ".jpg");
            // The names carry the current millisecond time, so each call gets fresh files;
            // clearTempFiles matches on the crop_, original_ and scaled_ prefixes.
            cropFile = FileUtil.getFile(activity, params);
            // The file starts empty. If it is still empty after capture, onActivityResult treats
            // that as a cancel, and clearTempFiles deletes it.
            createFile(cropFile);
            cropUri = Uri.fromFile(cropFile);

            // 原图
            params.setFileName("original_" + System.currentTimeMillis() + ".jpg");
            originalFile = FileUtil.getFile(activity, params);
            createFile(originalFile);
            cameraUri = Uri.fromFile(originalFile);

            // 压缩
            params.setFileName("scaled_" + System.currentTimeMillis() + ".jpg");
            File scaledFile = FileUtil.getFile(activity, params);
            createFile(scaledFile);
            scaledUri = Uri.fromFile(scaledFile);
        }
    }

    /**
     * 删除createTempFiles创建的、大小为0的临时文件
     */
    public void clearTempFiles() {
        // This scans the whole picture directory, so leftovers from earlier runs are removed too.
        File dirFile = FileUtil.getPictureDirectory(activity);
        if (dirFile != null) {
            File[] files = dirFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                // Matching is by substring, so any file whose name contains one of the prefixes
                // qualifies, not only names that start with it.
                if (files[i].getName().contains("crop_") || files[i].getName().contains("original_")
                        || files[i].getName().contains("scaled_")) {
                    // 只有大小为0的文件才删除，
                    if (this.getAvailableBytes(files[i]) == 0) {
                        // Non-empty files are kept, so a path just delivered to a PathListener
                        // stays valid after cleanup.
                        files[i].delete();
                    }
                }
            }
        }
    }

    public long getAvailableBytes(File file) {
        // The size is taken from FileInputStream.available; a missing file or an I/O error yields
        // 0, which callers treat as empty.
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return size;
    }

    private void createFile(File file) {
        try {
            // An existing file is left as it is: createNewFile then returns false, and that result
            // is ignored.
            file.createNewFile();
            file.setWritable(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public ResultListener getResultListener() {
        return resultListener;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setBitmapListener(BitmapListener l) {
        this.bitmapListener = l;
    }

    public void setPathListener(PathListener l) {
        this.pathListener = l;
    }

    /**
     * 根据最大宽度缩放图片
     */
    private Bitmap scaleImage(String scaleImagePath) {
        // 读取图片的旋转角度
        int degree = ImageDegreeUtil.readPictureDegree(scaleImagePath);
        DebugConfig.log(tag, "PictureTaker, scaleImagePath:" + scaleImagePath + " -- degree:" + degree);

        BitmapFactory.Options options = null;

        File file = null;
        options = new BitmapFactory.Options();
        // The first decode pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        file = new File(scaleImagePath);
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        DebugConfig.log(tag, "outWidth:" + options.outWidth + " -- outHeight:" + options.outHeight);
        // Only images wider than maxWidth are subsampled, by the integer ratio of widths. For
        // example, a 2000x1500 photo with maxWidth 480 gives inSampleSize 4 (2000/480), and the
        // logged target becomes 480x360 (1500*480/2000).
        if (options.outWidth > maxWidth) {
            options.inSampleSize = options.outWidth / maxWidth;
            options.outHeight = (options.outHeight * maxWidth) / options.outWidth;
            options.outWidth = maxWidth;
            DebugConfig.log(tag, "outWidth:" + options.outWidth + " -- outHeight:" + options.outHeight);
        }
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap;
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // The EXIF rotation is applied after decoding, so the bitmap that is saved and returned is
        // upright.
        if (degree > 0) {
            bitmap = BitmapUtil.rotateBitmap(bitmap, degree);
        }
        // 统一处理
        String replaceScale = "file://";
        String scaledPath = scaledUri.getPath().replace(replaceScale, "");
        // The scaled copy overwrites the scaled_ temp file, and the same bitmap object is returned
        // to the caller.
        ImageFileUtil.saveBitmap(bitmap, new File(scaledPath));
        return bitmap;
    }

    /**
     * 修复角度
     */
    private void fixRotation() {
        // The original photo is rewritten in place only when EXIF reports a rotation, so the crop
        // activity and any delivered path see an upright image.
        String path = getPathFromUri(cameraUri);
        int degree = ImageDegreeUtil.readPictureDegree(path);
        Bitmap fixrotation = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
        if (degree > 0) {
            fixrotation = BitmapUtil.rotateBitmap(fixrotation, degree);
            ImageFileUtil.saveBitmap(fixrotation, new File(path));
        }
    }


    /**
     * 获取拍照返回uri对应的绝对路径
     *
     * @param uri 拍照返回的uri
     */
    private String getPathFromUri(Uri uri) {
        // On API 24+ cameraUri is a MediaStore content Uri and is resolved through ImageFileUtil;
        // below that it is a file Uri whose path is used directly.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? ImageFileUtil.getPath(activity, uri) : uri.getPath().replace("file://", "");
    }


    /**
     * 根据uri获取对应的文件, 支持file和content两种scheme
     */
    public File getFileFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // For file Uris, the path is looked up in MediaStore. A matching row replaces it with the
        // stored DATA value; otherwise the decoded path itself is returned as a File.
        if ("file".equals(uri.getScheme())) {
            String path = uri.getEncodedPath();
            if (path != null) {
                // The path is decoded so that it compares equal to the plain path stored in the
                // DATA column.
                path = Uri.decode(path);
                ContentResolver cresolver = activity.getContentResolver();
                Cursor mCursor = null;
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                try {
                    mCursor = cresolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
                            MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA },
                            buff.toString(), new String[] { path }, null);
                    // An empty cursor is after last once moveToFirst fails, so the loop is skipped
                    // and imageId stays 0.
                    mCursor.moveToFirst();
                    int imageId = 0;
                    int dataIdx = 0;
                    // If several rows match, the last row's id and path win.
                    while (!mCursor.isAfterLast()) {
                        // 获取图片的id
                        imageId = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                        // 获取图片的路径
                        dataIdx = mCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        path = mCursor.getString(dataIdx);
                        mCursor.moveToNext();
                    }

                    mCursor.close();

                    if (imageId == 0) {
                        // do nothing
                    } else {
                        Uri u = Uri.parse("content://media/external/images/media/" + imageId);
                        System.out.println("temp uri is :" + u);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (mCursor != null) {
                        mCursor.close();
                    }
                }

                if (path != null) {
                    return new File(path);
                }
            }
        } else if ("content".equals(uri.getScheme())) {
            // For content Uris, the path comes from the DATA column of the first row. An empty
            // cursor, a missing column (getColumnIndexOrThrow) or a failed query gives null.
            String[] proj = { MediaStore.Images.Media.DATA };
            String imagePath = null;
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(uri, proj, null, null, null);
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    imagePath = cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (imagePath != null) {
                return new File(imagePath);
            }
        }
        return null;
    }

    @Override
    public void onCamera() {
        // This only requests the permission; capture starts from
        // cameraPermissionCallback.onGranted after the temp files are created.
        PermissionManager.getInstance().requestPermission(activity, cameraPermissionCallback, Manifest.permission.CAMERA);
    }

    private void launchCamera() {
        // storageAvailable is false when no picture directory exists; the camera is then not
        // started and no listener is called.
        if (!storageAvailable) {
            ToastUtils.showToast(activity, "外部存储不可用,无法拍照");
            return;
        }

        if (cameraUri != null) {
            // On API 24+ a file Uri cannot be handed to another app, so a MediaStore row pointing
            // at originalFile is inserted, and its content Uri replaces cameraUri for the camera
            // to write through.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, originalFile.getAbsolutePath());
                cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full-size image to that Uri instead of
            // returning a thumbnail in the intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    public void onGallery() {
        // Storage permission is requested because createTempFiles, and later the crop activity,
        // write into the picture directory.
        PermissionManager.getInstance().requestPermission(activity, new PermissionCallback() {
            @Override
            public void onGranted(String permission) {
                createTempFiles();
                launchGallery();
            }

            @Override
            public void onDenied(String permission) {
                // A denial ends the gallery flow the same way as a denied camera permission.
                deliverNull();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    private void launchGallery() {
        if (!storageAvailable) {
            // 外部存储不可用退出
            ToastUtils.showToast(activity, "外部存储不可用,无法选择图片");
            return;
        }
        Intent imageIntent = new Intent();
        imageIntent.setType("image/*");
        imageIntent.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(imageIntent, REQUEST_GALLERY);
    }

    /**
     * 从返回的intent中获取图片, 没有时读取裁剪输出的图片并缩放
     *
     * @param data
     */
    private Bitmap getBitmapFromIntent(Intent data) {
        // A bitmap in the "data" extra wins. Only when it is absent is the crop output at cropUri
        // read and scaled, which also writes the scaled file. A null intent, or one without
        // extras, returns null.
        Bitmap bitmap = null;
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                bitmap = (Bitmap) extras.get("data");
                // data中没有图片时使用裁剪输出的图片
                if (bitmap == null && cropUri != null) {
                    String cropImagePath = cropUri.getPath().replace("file://", "");
                    bitmap = scaleImage(cropImagePath);
                }
            }
        }
        return bitmap;
    }


    // =================================================================
    // ActivityResult
    // =================================================================
    public void onActivityResult(Intent data, int requestCode) {
        if (requestCode == REQUEST_CAMERA) {
            // 取消拍照时原图文件为空
            if (getAvailableBytes(originalFile) == 0) {
                // Delivering null also runs clearTempFiles, which removes the empty original and
                // the other empty temp files.
                deliverNull();
                return;
            }
            // 1.修复旋转
            fixRotation();
            // With cropping on, delivery waits for the REQUEST_CROP result, and lastUri keeps the
            // pre-crop source for BitmapListener.
            if (cropEnabled) {
                startCrop(cameraUri);
                // 记录裁剪前的Uri
                lastUri = cameraUri;
            } else {
                // Without cropping, the rotation-fixed original is delivered: scaled for
                // ResultListener, and as the full-size path for PathListener.
                deliverPath(getPathFromUri(cameraUri));
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (data != null) {// 图库返回的data可能为空
                // 启动系统裁剪
                if (cropEnabled) {
                    // The picked Uri goes to the crop activity, which writes its output to
                    // cropUri's file.
                    startCrop(data.getData());
                    lastUri = data.getData();
                } else {
                    // 返回选择的图片
                    File file = getFileFromUri(data.getData());
                    // A Uri that neither scheme branch resolves, or whose file has an empty
                    // absolute path, ends in null.
                    if (file == null) {
                        deliverNull();
                    } else {
                        String absolutePath = file.getAbsolutePath();
                        if (!StringUtil.isEmpty(absolutePath)) {
                            deliverPath(absolutePath);
                        } else {
                            deliverNull();
                        }
                    }
                }
            } else {
                deliverNull();
            }
        } else if (requestCode == REQUEST_CROP) {
            // 返回裁剪后的图片
            if (resultListener != null) {
                try {
                    // The cropped image is read back from cropUri, which the crop activity wrote
                    // through EXTRA_OUTPUT; a missing file is only logged, and ResultListener is
                    // not called.
                    Bitmap bitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(cropUri));
                    resultListener.onResult(bitmap);
                    // Cleanup runs after the callback; the written crop file is non-empty and so
                    // it survives.
                    clearTempFiles();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (pathListener != null) {
                // PathListener gets cropFile's path whether or not the crop activity wrote any
                // data.
                pathListener.onPath(cropFile.getAbsolutePath());
            }

            if (bitmapListener != null) {
                try {
                    // BitmapListener receives the pre-crop source decoded from lastUri, not the
                    // crop output.
                    Bitmap bitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(lastUri));
                    bitmapListener.onBitmap(bitmap);
                    clearTempFiles();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 返回缩放后的照片及照片路径
     */
    private void deliverPath(String path) {
        // ResultListener gets a copy scaled down to maxWidth (also saved to the scaled_ file),
        // while PathListener gets the unscaled path that was passed in.
        if (resultListener != null) {
            Bitmap bitmap = scaleImage(path);
            resultListener.onResult(bitmap);
            clearTempFiles();
        }
        if (pathListener != null) {
            pathListener.onPath(path);
        }
    }

    /**
     * 返回null
     */
    private void deliverNull() {
        // On failure, the result and path listeners receive null, and BitmapListener is not
        // notified.
        if (resultListener != null) {
            resultListener.onResult(null);
        }
        if (pathListener != null) {
            pathListener.onPath(null);
        }
        // Cleanup runs even when no listener is set.
        clearTempFiles();
    }

    private void startCrop(Uri uri) {
        // A null Uri starts nothing, so no crop result and no callback follow.
        if (uri != null) {
            Intent cameraIntent = new Intent("com.android.camera.action.CROP");
            cameraIntent.setDataAndType(uri, "image/*");
            // The grant flags let the crop app read the source Uri and write to the output Uri.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            // These extras request cropping with the configured aspect ratio, scaling rules and
            // output size, written to cropUri.
            cameraIntent.putExtra("crop", "true");
            cameraIntent.putExtra("aspectX", aspectX);
            cameraIntent.putExtra("aspectY", aspectY);
            cameraIntent.putExtra("scale", scale);
            cameraIntent.putExtra("scaleUpIfNeeded", scaleUpIfNeeded);
            cameraIntent.putExtra("outputX", outputX);
            cameraIntent.putExtra("outputY", outputY);
            // 输出jpg格式
            cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            activity.startActivityForResult(cameraIntent, REQUEST_CROP);
        }
    }

    public interface ResultListener {
        /**
         * Receives the scaled or cropped bitmap, or null when permission was denied, capture was
         * cancelled or nothing was picked.
         */
        void onResult(Bitmap bitmap);
    }

    public interface PathListener {
        /**
         * Receives an absolute file path, or null on the same failures as ResultListener.
         */
        void onPath(String picturePath);
    }

    public interface BitmapListener {
        /**
         * Called only after a crop, with the image decoded from the pre-crop source Uri.
         */
        void onBitmap(Bitmap bitmap);
    }
}
