/*
 * Pulls share and page data out of the loaded H5 page in two steps. Each get method injects a
 * javascript: URL that reads one page element and hands its text back through
 * window.local_obj.showSource with a type code, so this object must be exposed to the page under
 * that name. showSource drops empty values, moves to the UI thread and forwards the value to the
 * matching WebSourceLoader method. Results arrive asynchronously, so setWebSourceLoader must be
 * called before any get method to have a loader ready when values come back.
 */
package app.zalletix.a15843.presenter.H5;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.LogUtil;

/***
 * 获取H5的分享标题/链接和标题
 */

public class WebSourceJsHandler {
    private static final String TAG =WebSourceJsHandler.class.getName();
    private WebView webView;
    private Activity activity;
    private WebSourceLoader sourceLoader;

    /**
     * These codes must match the literal numbers written into the injected scripts below, which
     * pass plain numbers such as 5 rather than the constant names.
     */
    private static final int SOURCE_TYPE_TITLE=1;
    private static final int SOURCE_TYPE_SHARE_CONTENT=2;
    private static final int SOURCE_TYPE_SHARE_PIC_URL=3;
    private static final int SOURCE_TYPE_LIKE=4;
    private static final int SOURCE_TYPE_SHARE_TITLE=5;
    private static final int SOURCE_TYPE_APP_TITLE=6;
    private static final int SOURCE_TYPE_BUSINESS_ITEM_ID=7;

    public WebSourceJsHandler(@NonNull WebView view, @NonNull Activity activity) {
        this.webView = view;
        this.activity = activity;
    }

    /**
     * Must be set before any value arrives, because showSource calls the loader without a null
     * check.
     */
    public void setWebSourceLoader(WebSourceLoader sourceLoader) {
        this.sourceLoader = sourceLoader;
    }


    /**
     * 显示分享数据
     *
     * @param valueType 1-页面标题/title, 2-分享内容/shareContent, 3-分享图片/sharePicUrl, 4-详情的like（true）(false),
     *                  5-分享标题/shareTitle, 6-应用标题/appTitle, 7-商品/itemId
     * @param value     对应的数据
     */
    @JavascriptInterface
    public void showSource(int valueType, String value) {
        // Null or empty values are discarded before the UI thread is reached, so the loader only
        // ever gets non-empty text.
        if (!StringUtil.isEmpty(value)) {
            final int type = valueType;
            final String sourceValue = value;
            // JavaScript interface calls arrive on a WebView background thread, so the loader is
            // invoked on the UI thread instead.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (type) {
                        case SOURCE_TYPE_TITLE:
                            sourceLoader.loadTitle(sourceValue);
                            LogUtil.debug(TAG, "showSource title:"+sourceValue);
                            break;
                        case SOURCE_TYPE_SHARE_TITLE:
                            sourceLoader.loadShareTitle(sourceValue);
                            LogUtil.debug(TAG, "showSource shareTitle:"+sourceValue);
                            break;
                        case SOURCE_TYPE_SHARE_CONTENT:
                            sourceLoader.loadShareContent(sourceValue);
                            LogUtil.debug(TAG, "showSource shareContent:"+sourceValue);
                            break;
                        case SOURCE_TYPE_SHARE_PIC_URL:
                            sourceLoader.loadSharePic(sourceValue);
                            LogUtil.debug(TAG, "showSource picUrl:"+sourceValue);
                            break;
                        case SOURCE_TYPE_LIKE:
                            // Trimmed and case-insensitive: " TRUE " gives true, and any other
                            // text, "1" included, gives false.
                            boolean isLike="true".equalsIgnoreCase(sourceValue.trim());
                            sourceLoader.loadLike(isLike);
                            LogUtil.debug(TAG, "showSource like:"+sourceValue);
                            break;
                        case SOURCE_TYPE_APP_TITLE:
                            sourceLoader.loadAppTitle(sourceValue);
                            LogUtil.debug(TAG, "showSource appTitle:"+sourceValue);
                            break;
                        case SOURCE_TYPE_BUSINESS_ITEM_ID:
                            sourceLoader.businessItemId(sourceValue);
                            LogUtil.debug(TAG, "showSource itemId:"+sourceValue);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Reads innerHTML of the first title element, so the value is that element's HTML
     * serialization, not plain text.
     */
    public void getTitle() {
        webView.loadUrl("javascript:window.local_obj.showSource(1, " +
                "document.getElementsByTagName('title')[0].innerHTML);");
    }

    /**
     * If the page has no element with this id, getElementById returns null and the script fails
     * before showSource runs, so the loader receives nothing.
     */
    public void getShareTitle() {
        webView.loadUrl("javascript:window.local_obj.showSource(5, " +
                "document.getElementById('hidAppShareTitle').value);");
    }
    /**
     * The member variants reuse codes 5, 2 and 3, so the loader cannot tell them apart from the
     * regular share values.
     */
    public void getMemberShareTitle() {
        webView.loadUrl("javascript:window.local_obj.showSource(5, " +
                "document.getElementById('hidPaidShareTitle').value);");
    }

    public void getShareContent() {
        webView.loadUrl("javascript:window.local_obj.showSource(2, " +
                "document.getElementById('hidAppShareContent').value);");
    }

    public void getMemberShareContent() {
        webView.loadUrl("javascript:window.local_obj.showSource(2, " +
                "document.getElementById('hidPaidShareContent').value);");
    }

    public void getSharePicUrl() {
        webView.loadUrl("javascript:window.local_obj.showSource(3, " +
                "document.getElementById('hidAppSharePicUrl').value);");
    }

    public void getMemberSharePicUrl() {
        webView.loadUrl("javascript:window.local_obj.showSource(3, " +
                "document.getElementById('hidPaidShareLogo').value);");
    }

    /**
     * The element value is sent as text and turned into a boolean in showSource.
     */
    public void getLike() {
        webView.loadUrl("javascript:window.local_obj.showSource(4, " +
                "document.getElementById('hidAppLike').value);");
    }

    public void getAppTitle() {
        webView.loadUrl("javascript:window.local_obj.showSource(6, " +
                "document.getElementById('hidAppTitle').value);");
    }

    /**
     * The result arrives with code 7 and goes to the loader's businessItemId.
     */
    public void getbusinessItemId() {
        webView.loadUrl("javascript:window.local_obj.showSource(7, " +
                "document.getElementById('hidBusinessItemId').value);");
    }

   }
