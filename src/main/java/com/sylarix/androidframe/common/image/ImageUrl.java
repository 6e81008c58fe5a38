/*
 * Turns an image address into a resized-image address by appending resize parameters whose syntax
 * depends on which host name the address contains. thumbnailUrl always scales the width by screen
 * density and snaps it to a fixed set of widths, then requests a square of that size.
 * sizedImageUrl passes width and height through, scaled by density only when asked. A null address
 * becomes an empty string, and addresses containing .alicdn.com come back unchanged.
 */
package com.sylarix.androidframe.common.image;

import android.content.Context;

import com.sylarix.androidframe.common.display.DimensionUtil;

/**
 * 根据图片服务商在图片地址后拼接缩放参数
 */
public class ImageUrl {
    
    public static String thumbnailUrl(Context context, String url, int w) {
        return buildThumbnailUrl(context, url, w, true);
    }
    
    private static String buildThumbnailUrl(Context context, String url, int w, boolean useDensity) {
        if (null == url) {
            url = "";
        } else {
            if (useDensity) {
                // Multiplies before dividing so integer division loses less; if dpToPx returns 3
                // for 1 dp and w is 400, w becomes 3 * 400 / 2 = 600.
                w = DimensionUtil.dpToPx(context, 1.0F) * w / 2;
            }
            // 按宽度档位取整,减少生成的缩略图尺寸种类
            int accurateW;
            // Each width maps down to a bucket: 600 stays 600, 959 becomes 720, and anything from
            // 2000 up becomes 1600.
            if (w >= 2000) {
                accurateW = 1600;
            } else if (w < 2000 && w >= 960) {
                accurateW = 1400;
            } else if (w < 960 && w >= 720) {
                accurateW = 720;
            } else if (w < 720 && w >= 600) {
                accurateW = 600;
            } else if (w < 600 && w >= 400) {
                accurateW = 400;
            } else if (w < 400 && w >= 200) {
                accurateW = 200;
            } else {
                accurateW = 100;
            }
            if (url.contains(".alimmdn.com")) {
                url = url + "@" + accurateW + "w" + "_" + accurateW + "h";
                // The check runs after appending, but the appended "@…w_…h" text has no ".png", so
                // it only matches the original address.
                if (url.contains(".png")) {
                    url += ".png";
                }
            } else {
                if (url.contains(".alicdn.com")) {
                    return url;
                } else if (url.contains(".imagehost-one.example") || url.contains(".clouddn.com")
                    || url.contains(".imagehost-two.example")) {
                    url = url + "?imageView2/2/w/" + accurateW + "/h/" + accurateW;
                } else {
                    url = url + "?imageView2/2/w/" + accurateW + "/h/" + accurateW;
                }
            }
        }
        return url;
    }
    
    public static String sizedImageUrl(Context context, String url, int w, int h, boolean useDensity) {
        if (null == url) {
            url = "";
        } else {
            if (useDensity) {
                int density = DimensionUtil.dpToPx(context, 1.0F);
                // Uses the same scaling as the thumbnail path, applied to each side separately.
                w = w * density / 2;
                h = density * h / 2;
            }
            if (url.contains(".alimmdn.com")) {
                // Only this host has each side clamped to 4096; the imageView2 suffixes below use
                // w and h unclamped.
                url = url + "@" + (w > 4096 ? 4096 : w) + "w" + "_" + (h > 4096 ? 4096 : h) + "h";
                if (url.contains(".png")) {
                    url += ".png";
                }
            } else {
                if (url.contains(".alicdn.com")) {
                    return url;
                } else if (url.contains(".imagehost-one.example") || url.contains(".clouddn.com")
                    || url.contains(".imagehost-two.example")) {
                    url = url + "?imageView2/2/w/" + w + "/h/" + h;
                } else {
                    url = url + "?imageView2/2/w/" + w + "/h/" + h;
                }
            }
        }
        return url;
    }
    
}
