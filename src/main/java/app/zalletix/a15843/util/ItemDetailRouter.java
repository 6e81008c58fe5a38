/*
 * Supplies IntentGuider with app-specific answers: a user-validity check, a chat connection step,
 * and translation of an incoming link into an in-app Intent.
 */
package app.zalletix.a15843.util;

import android.content.Intent;
import android.net.Uri;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.productDetail.ProDetailActivity;
import com.sylarix.androidframe.Component.guide.IntentGuider;

public class ItemDetailRouter implements IntentGuider.GuideHost {
    private static final String HOST_ITEM_DETAIL = "itemDetail";

    public static final String EXTRA_ITEM_ID = "itemId";

    @Override
    public boolean isFirstLaunch() {
        // Returns the session's user-validity flag directly.
        return SessionManager.isUserValid();
    }

    @Override
    public void markGuideShown() {
        // Connects the chat client with the cached login token only when it is not already
        // connected, so repeated calls do not reconnect.
        if (!RongManager.getInstance().isConnected()) RongManager.getInstance().connectWithToken(AppCache.getLoginToken(), null);
    }

    @Override
    public Intent resolveWelcomeIntent(Intent intentFromOutside) {
        // getData must be non-null; a launch intent without data makes getHost throw a
        // NullPointerException.
        Uri uri = intentFromOutside.getData();
        String host = uri.getHost();
        Intent realIntent = new Intent();
        // Only the itemDetail host yields a target; any other host returns an empty Intent with no
        // component or extras. For example, a URI whose host is itemDetail and whose query is
        // itemId=42 gives a ProDetailActivity Intent carrying "42" under EXTRA_ITEM_ID.
        if (HOST_ITEM_DETAIL.equals(host)) {
            realIntent.putExtra(EXTRA_ITEM_ID, uri.getQueryParameter("itemId"));
            realIntent.setClass(App.getInstance(), ProDetailActivity.class);
        }
        return realIntent;
    }
}
