/*
 * Shows the about page. initData titles the toolbar with the app name and makes sure a session
 * user is loaded. It then builds a URL from the session's H5 base, the app version name and the
 * user's business id, and loads it into the web view. Any exception while building or loading the
 * URL is printed, and the page stays empty.
 */
package app.zalletix.a15843.view.settings;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.zalletix.shop.R;

import butterknife.Bind;

import com.sylarix.androidframe.common.util.AppInfoUtil;
import com.sylarix.androidframe.utils.log.DebugConfig;

import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;

/**
 * 关于页
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.wv_about_me)
    WebView mWvAboutMe;

    @Override
    public void setupToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        setupToolbar();

        String title = "关于" + getString(R.string.app_name);
        setupToolbar(mToolbar, title);

        // Loads the stored user when the session does not report a valid one, so that currentUser
        // can be read below; if it is still null, no page is loaded.
        if (!SessionManager.isUserValid())
            SessionManager.loadUser();

        if (SessionManager.currentUser != null && SessionManager.currentUser != null) {
            try {
                String h5Url = SessionManager.getH5Url();
                // For example, base B, version name 2.1.0 and business id 42 give
                // B/aboutUs?version=2.1.0&tmallShopId=42.
                String url = h5Url + "/aboutUs?version=" + getAppVersion() + "&tmallShopId=" + SessionManager.currentUser.getBusinessId();

                DebugConfig.log("url:" + url);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    mWvAboutMe.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                mWvAboutMe.loadUrl(url);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取当前app的版本号
     */
    private String getAppVersion() {
        return AppInfoUtil.getVersionName(context);
    }
}
