/*
 * Sends a share as a prefilled SMS, in place of the library's default SMS engine. share tags the
 * target URL with platformId=8 and adds a fixed lead-in sentence. shareWithShortLink shortens the
 * URL through ShortUrlModel when the context is an RxAppCompatActivity, or through EasySupportApi
 * otherwise. sendSms then opens the messaging app with the text and short link and tells the
 * listener.
 */
package app.zalletix.shop.utils.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.account.ShortUrlModel;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.api.ApiResponse;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;
import welrevio.umengcenter.share.engine.SmsEngine;

import rx.functions.Action1;

public class SmsPlatform extends SmsEngine {

    @Override
    public void share(Context context, ShareContent shareContent, ShareListener shareListener) {

        String url = shareContent.getTargetUrl();
        // An empty target URL stops here with a toast and no listener call.
        if (StringUtil.isEmpty(url)) {
            ToastUtils.show(context, "分享的url为空");
        } else {
            // The sentence ends in a colon, and sendSms appends the short link directly after it.
            String text = "我刚发现一个很棒的东东，你可以看看。链接地址:";
            // For /item the result is /item?platformId=8. For /item?id=1 it is
            // /item?id=1&platformId=8.
            if (url.contains("?")) {
                url += "&platformId=8";
            } else {
                url += "?platformId=8";
            }
            shareWithShortLink(context, text, url, shareListener);
        }
    }

    private void shareWithShortLink(Context context, String text, String url, ShareListener shareListener) {

        if (context instanceof com.trello.rxlifecycle.components.support.RxAppCompatActivity) {
            ShortUrlModel.getInstance().shortenUrl(context, url).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    onUrlReady(s);
                }

                public void onUrlReady(String shortUrl) {
                    sendSms(context, text, shortUrl, shareListener);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    onError(throwable);
                }

                // A failed shortening only shows the error message. No SMS is opened and the
                // listener is not called.
                public void onError(Throwable throwable) {
                    ToastUtils.show(context, throwable.getMessage());
                }
            });
        } else {
            // Non-Rx contexts use the callback request, reading the short link from the shortUrl
            // field of the response.
            EasySupportApi.instance().getShortUrl(url, new NetworkRequest(context, true) {
                @Override
                public void onSuccess(ApiResponse apiResponse) throws Exception {
                    String shortUrl = apiResponse.getResultString("shortUrl");
                    sendSms(context, text, shortUrl, shareListener);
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

    private void sendSms(Context context, String text, String shortUrl, ShareListener shareListener) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        // The message body is the lead-in text immediately followed by the short link, with no
        // separator between them.
        intent.putExtra("sms_body", text + shortUrl);
        intent.setType("vnd.android-dir/mms-sms");
        // Success is reported only after startActivity returns. If no app handles the intent,
        // the listener is not told the share went through.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return;
        }
        // Result code 5 is reported for SMS.
        if(shareListener != null) shareListener.onResult(5, Platform.SMS);
    }
}
