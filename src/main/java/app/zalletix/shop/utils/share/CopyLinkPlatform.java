/*
 * Copies a shortened share link to the clipboard, in place of the library's default copy-link
 * engine. share tags the target URL with platformId=7. openShortLink gets a short form through
 * ShortUrlModel's observable when the context is an RxAppCompatActivity, or through the
 * EasySupportApi callback otherwise. Both success paths end in copyToClipboard, which writes the
 * clip, notifies the listener and shows a toast.
 */
package app.zalletix.shop.utils.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.account.ShortUrlModel;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.api.ApiResponse;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;
import welrevio.umengcenter.share.engine.CopyLinkEngine;

import rx.functions.Action1;

public class CopyLinkPlatform extends CopyLinkEngine {

    @Override
    public void share(Context context, ShareContent shareContent, ShareListener shareListener) {
        String url = shareContent.getTargetUrl();
        // An empty target URL stops here with a toast, and the listener is not called.
        if (StringUtil.isEmpty(url)) {
            ToastUtils.show(context, "分享的url为空");
        } else {
            // The separator depends on whether a query already exists. A path like /item becomes
            // /item?platformId=7, while /item?id=1 becomes /item?id=1&platformId=7.
            if (url.contains("?")) {
                url += "&platformId=7";
            } else {
                url += "?platformId=7";
            }
            openShortLink(context, url, shareListener);
        }
    }

    private void openShortLink(Context context, String url, ShareListener shareListener) {
        if (context instanceof com.trello.rxlifecycle.components.support.RxAppCompatActivity) {
            ShortUrlModel.getInstance().shortenUrl(context, url).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    onUrlReady(s);
                }

                public void onUrlReady(String shortUrl) {
                    copyToClipboard(context, shortUrl, shareListener);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    onError(throwable);
                }

                public void onError(Throwable throwable) {
                    // If the throwable has no message, ToastUtils.show shows nothing.
                    ToastUtils.show(context, throwable.getMessage());
                }
            });
        } else {
            // Other contexts use the callback request. The short link is read from the shortUrl
            // field of the response, and onFinish adds no handling.
            EasySupportApi.instance().getShortUrl(url, new NetworkRequest(context, true) {
                @Override
                public void onSuccess(ApiResponse apiResponse) throws Exception {
                    String shortUrl = apiResponse.getResultString("shortUrl");
                    copyToClipboard(context, shortUrl, shareListener);
                }

                @Override
                public void onFinish(int statusCode) {

                }

                @Override
                public void onResult(ApiResponse apiResponse) {
                    super.onResult(apiResponse);
                }
            });
        }
    }

    /**
     * Writes a plain-text clip with an empty label, then reports result code 3 for COPY_URL to the
     * listener if one was given. The toast is shown either way.
     */
    private void copyToClipboard(Context context, String shortUrl, ShareListener shareListener) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("", shortUrl);

        clipboardManager.setPrimaryClip(clipData);

        if (shareListener != null) shareListener.onResult(3, Platform.COPY_URL);
        ToastUtils.show(context, "链接已复制");


    }
}
