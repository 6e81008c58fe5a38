/*
 * Binds the show fragment's single web view from show_offline_webview into its field, failing with
 * the quoted description if the id is absent, and clears that field on unbind.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.productDetail.TouchWebView;

import butterknife.ButterKnife;

public class OfflineActivityDetailShowFragment$$ViewBinder<T extends OfflineActivityDetailShowFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.webView = finder.castView((View) finder.findRequiredView(source, R.id.show_offline_webview, "field 'webView'"), R.id.show_offline_webview, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
    }
}
