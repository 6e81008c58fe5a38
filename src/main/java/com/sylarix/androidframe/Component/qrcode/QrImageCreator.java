/*
 * Turns text into black-and-white barcode bitmaps with ZXing's MultiFormatWriter and shows them in
 * ImageViews. QR codes use UTF-8, high error correction and a one-module quiet zone, while Code128
 * uses the writer's defaults. Every path goes through encode, which maps each matrix cell to a
 * black or white pixel and returns null if encoding fails. loadLogoAndShow builds the QR code
 * first, then asks Glide for the logo and shows either the code with the logo pasted in the middle
 * or the plain code.
 */
package com.sylarix.androidframe.Component.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码、条形码图片生成
 */
public class QrImageCreator {

    private static final int DEFAULT_SIZE = 400;

    /**
     * Size used by showQrCode and as the base for the Code128 size; it is 400 px until setQrSize
     * changes it.
     */
    private int qrWidth = DEFAULT_SIZE;
    private int qrHeight = DEFAULT_SIZE;

    /**
     * 设置二维码尺寸(px)，条形码按此宽度的两倍、高度的一半生成
     */
    public void setQrSize(int width, int height) {
        this.qrWidth = width;
        this.qrHeight = height;
    }

    /**
     * 生成二维码并显示
     */
    public void showQrCode(String content, ImageView imageView) {
        // Gives the same output as showQrCodeWithMargin; both use the one-module margin.
        showQrCodeWithMargin(content, imageView);
    }

    /**
     * 生成带白边的二维码并显示
     */
    public void showQrCodeWithMargin(String content, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Empty content or an encoding failure gives null, and the view keeps its current image.
        Bitmap bitmap = createQrBitmap(content, qrWidth, qrHeight);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 生成Code128条形码并显示
     */
    public void showCode128(String content, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(content)) {
            return;
        }
        // Width is doubled and height halved, with a floor of 1 so a height of 1 does not become
        // 0: the default 400 gives 800 by 200.
        Bitmap bitmap = encode(content, BarcodeFormat.CODE_128, qrWidth * 2, Math.max(qrHeight / 2, 1), null);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 加载logo后生成中间带logo的二维码；logo加载失败时显示不带logo的二维码
     *
     * @param size     二维码尺寸(px)
     * @param logoUrl  logo地址
     * @param imageRef 显示的控件，弱引用以免持有已关闭的界面
     */
    public void loadLogoAndShow(Context context, final String content, final int size, String logoUrl,
                                final WeakReference<ImageView> imageRef) {
        // The QR code is encoded synchronously before the logo request; empty content returns here
        // and nothing is shown.
        final Bitmap qrBitmap = createQrBitmap(content, size, size);
        if (qrBitmap == null) {
            return;
        }
        Glide.with(context).load(logoUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap logo, GlideAnimation<? super Bitmap> glideAnimation) {
                // addLogo draws onto a new bitmap, so qrBitmap stays plain and can still serve as
                // the fallback.
                show(imageRef, addLogo(qrBitmap, logo));
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                show(imageRef, qrBitmap);
            }
        });
    }

    private void show(WeakReference<ImageView> imageRef, Bitmap bitmap) {
        // The view may already have been collected; then the bitmap is dropped.
        ImageView imageView = imageRef == null ? null : imageRef.get();
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public Bitmap createQrBitmap(String content, int width, int height) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 高容错，中间放logo后仍可识别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // MARGIN counts modules, not pixels: one module of white border on each side.
        hints.put(EncodeHintType.MARGIN, 1);
        return encode(content, BarcodeFormat.QR_CODE, width, height, hints);
    }

    private Bitmap encode(String content, BarcodeFormat format, int width, int height, Map<EncodeHintType, Object> hints) {
        try {
            // The writer can return a matrix whose size differs from the request, so the loops use
            // the matrix's own width and height.
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major index: the pixel at x, y is stored at y * w + x.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * logo画在二维码中央，边长为二维码的五分之一
     */
    private Bitmap addLogo(Bitmap qrBitmap, Bitmap logo) {
        if (logo == null) {
            return qrBitmap;
        }
        int width = qrBitmap.getWidth();
        int height = qrBitmap.getHeight();
        // The logo's edge is one fifth of the shorter side: a 400 by 400 code gets an 80 px logo
        // at left 160 and top 160.
        int logoSize = Math.min(width, height) / 5;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(qrBitmap, 0, 0, null);
        int left = (width - logoSize) / 2;
        int top = (height - logoSize) / 2;
        // A null source rect scales the whole logo into the destination square, whatever its
        // aspect ratio.
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        return result;
    }
}
