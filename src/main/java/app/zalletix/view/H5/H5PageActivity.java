/*
 * Hosts a web page described by a WebPageBean. H5PageRouter decides, at start and on each link,
 * whether the page loads or a native screen takes its place. initView wires the toolbar, the two
 * script bridges and a WebViewClient, registers for EventBus, then routes the start address. The
 * page's title and share data come back through the loader callbacks at the end, and the share
 * button uses them. The same bean goes to the router on every route, and the share icon follows
 * its share flag. Back goes to web history first, then to the router.
 */
package app.zalletix.view.H5;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.zalletix.a15843.model.event.ToolbarStyleEvent;
import app.zalletix.a15843.model.sharing.WebPageShareHandler;
import app.zalletix.a15843.presenter.H5.AndroidClickJsHandler;
import app.zalletix.a15843.presenter.H5.H5PageRouter;
import app.zalletix.a15843.presenter.H5.WebSourceJsHandler;
import app.zalletix.a15843.presenter.H5.WebSourceLoader;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.H5.WebPageBean;
import app.zalletix.shop.utils.share.ShareHelper;

import com.sylarix.androidframe.Component.webview.BaseWebActivity;
import com.sylarix.androidframe.common.preference.PreferenceUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welrevio.umengcenter.share.ShareContent;

/**
 * H5页面：承载 H5Launcher 打开的网页（WebPageBean 在 EXTRA_WEB_PAGE_BEAN 下），由 H5PageRouter 按页面类型
 * 加载网页或换成原生界面。页面脚本经 local_obj 回传页面数据，经 android 调用 AndroidClickJsHandler。
 */
public class H5PageActivity extends BaseWebActivity implements H5PageView, H5PageRouter.H5PageCallback, WebSourceLoader {
    /** 页面脚本调用 AndroidClickJsHandler 所用的名字 */
    public static final String CLICK_JS_HANDLER_NAME = "android";

    /**
     * Must be in the intent, because initView reads its title straight away. It is never replaced
     * afterwards.
     */
    private WebPageBean bean;
    private H5PageRouter router;
    private WebSourceJsHandler sourceHandler;
    private WebView webView;
    private Toolbar toolbar;
    private TextView titleTv;
    private View shareIv;
    /**
     * The share fields stay null until the page reports them. share falls back to the toolbar text
     * only for the title.
     */
    private String shareTitle;
    private String shareContent;
    private String sharePic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initWithLayout(savedInstanceState, R.layout.activity_h5_page, 0);
    }

    @Override
    public void initView() {
        bean = (WebPageBean) getIntent().getSerializableExtra(AppConstants.EXTRA_WEB_PAGE_BEAN);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTv = (TextView) findViewById(R.id.toolbar_title);
        shareIv = findViewById(R.id.toolbar_right_iv);
        webView = (WebView) findViewById(R.id.web_view);
        titleTv.setText(bean.getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        // Both bridges must be on the WebView before the page loads, since a WebView exposes added
        // interfaces only to pages loaded afterwards.
        initWebView(bean.getWebPageUrl(), webView);
        sourceHandler = new WebSourceJsHandler(webView, this);
        sourceHandler.setWebSourceLoader(this);
        webView.addJavascriptInterface(sourceHandler, "local_obj");
        webView.addJavascriptInterface(new AndroidClickJsHandler(this), CLICK_JS_HANDLER_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is routed. Returning true stops the WebView from loading the link
                // because a native screen took over; the page's current address is passed as the
                // previous one.
                return route(url, view.getUrl());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished page is asked for its title again, and for share data only when
                // the bean is a share page. The answers arrive through the loader callbacks below.
                hideLoadingDelayed();
                sourceHandler.getTitle();
                if (bean.isSharePage()) {
                    sourceHandler.getShareTitle();
                    sourceHandler.getShareContent();
                    sourceHandler.getSharePicUrl();
                }
            }
        });

        // The router must exist before the first route call below.
        router = new H5PageRouter(this);
        router.setCallback(this);
        // Registered here and unregistered in onDestroy, so ToolbarStyleEvent reaches this screen
        // for its whole life.
        EventBus.getDefault().register(this);
        // a POST page is classified by its address with its parameters, as the router's order-check pages ("...?") are named
        String url = bean.isPost() ? bean.getWebPageUrl() + "?" + bean.getPostKeyValue() : bean.getWebPageUrl();
        // Example: a POST page at address p with parameters a=1 is classified as p?a=1. When
        // routing hands it to a native screen, the web page is never loaded.
        if (!route(url, null)) {
            router.loadPage(webView);
        }
    }

    /**
     * @return true when a native screen took the page's place and the page is not loaded
     */
    private boolean route(String url, String previousUrl) {
        // classifyPage sees the new address first, because the orientation, the share icon and the
        // dispatch that follow all read the same bean.
        router.classifyPage(bean, url, previousUrl);
        router.applyOrientation(bean, this);
        shareIv.setVisibility(bean.isSharePage() ? View.VISIBLE : View.GONE);
        return router.dispatchPageAction(bean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so each time it is set the page reloads only
        // once.
        if (PreferenceUtil.getBoolean(this, AppConstants.REFRESH_WEB_VIEW)) {
            PreferenceUtil.putBoolean(this, AppConstants.REFRESH_WEB_VIEW, false);
            webView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is used first. Only when there is none does the router decide how to leave
        // the page.
        if (!interceptBack()) {
            router.handleBack(bean);
        }
    }

    /** 网页能后退时由网页后退 */
    @Override
    public boolean interceptBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** 确认订单页返回：离开结算，回到打开它的界面 */
    @Override
    public void onOrderChecked() {
        finish();
    }

    @Override
    public void onPageExit() {
        finish();
    }

    /** 生成订单后隐藏标题栏 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToolbarStyleEvent event) {
        // The toolbar stays hidden for the rest of this screen's life; nothing here shows it
        // again.
        toolbar.setVisibility(View.GONE);
    }

    private void share() {
        ShareContent content = new ShareContent();
        // Example: a page that reported no share title is shared under the toolbar's text. The
        // content and picture may still be null.
        content.setTitle(StringUtil.isEmpty(shareTitle) ? titleTv.getText().toString() : shareTitle);
        content.setContent(shareContent);
        content.setImageDesc(sharePic);
        content.setTargetUrl(bean.getWebPageUrl());
        // The share handler sees the content before ShareHelper shares it.
        new WebPageShareHandler(this).handleShare(content, bean);
        ShareHelper.share(this, content, app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(content), null, null);
    }

    @Override
    public void loadTitle(String title) {
        // A title reported by the page only replaces the toolbar text when the bean brought none,
        // so a title given by the opener wins.
        if (StringUtil.isEmpty(bean.getTitle())) {
            titleTv.setText(title);
        }
    }

    @Override
    public void loadShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public void loadShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public void loadSharePic(String sharePicUrl) {
        this.sharePic = sharePicUrl;
    }

    // the like state, app title and item id are not asked of the page by this screen
    @Override
    public void loadLike(boolean isLike) {
    }

    @Override
    public void loadAppTitle(String appTitle) {
    }

    @Override
    public void businessItemId(String itemId) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
