/*
 * Web view for product detail content that shares vertical drags with a scrolling ancestor two
 * levels up. It keeps the gesture while its page can scroll, and hands a downward pull back once
 * the page is at the top. onScrollChanged records the current scroll top that onTouchEvent checks.
 */
package app.zalletix.a15843.view.productDetail;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylarix.module.api.LogUtil;

public class TouchWebView extends WebView {
    public float downY;
    /**
     * Current vertical scroll position, updated from onScrollChanged; 0 means the page is at its
     * top.
     */
    private int scrollOffset;
    private float downX;

    public TouchWebView(Context context) {
        this(context, null);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings settings = this.getSettings();
        // 设置支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  // 支持内容重新布局
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // setMixedContentMode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上设置兼容模式加载混合内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        this.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.info(url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Needs a parent that has its own parent, since getParent().getParent() is called on every
        // down and up event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                this.downY = event.getY();
                this.downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE: {
                // A finger pressed at y 200 and now at 260 gives 60; with the page at its top this
                // lets the ancestor intercept, and the next up or down blocks it again.
                float scrollOffsetY = event.getY() - downY;
                float scrollOffsetX = event.getX();
                // 页面在顶部且向下拉时，交还给父控件处理
                if (scrollOffsetY > 0 && this.scrollOffset == 0) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        this.scrollOffset = t;
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
