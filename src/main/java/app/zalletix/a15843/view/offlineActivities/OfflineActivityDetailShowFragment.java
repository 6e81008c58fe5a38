/*
 * Shows an offline activity's showcase page in a web view. initWidgets installs a WebViewClient,
 * which keeps page navigation inside this view instead of handing links to another app; its
 * onPageFinished adds nothing beyond the default. loadDetailUrl loads the bean's show-detail URL
 * and needs the view to be bound already.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseFragment;
import app.zalletix.a15843.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.a15843.view.productDetail.TouchWebView;

import butterknife.Bind;

/**
 * 活动展示详情
 */

public class OfflineActivityDetailShowFragment extends BaseFragment {
    @Bind(R.id.show_offline_webview)
    TouchWebView webView;

    @Override
    protected void initWidgets() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_detail_show;
    }

    @Override
    protected void loadData() {

    }

    public void loadDetailUrl(OffLineActivityBean data) {
        webView.loadUrl(data.getActivityShowDetailUrl());
    }
}
