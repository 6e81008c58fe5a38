/*
 * Base MVP activity that wires ButterKnife view binding, a simple toolbar setup, Umeng page
 * tracking and share-result forwarding into the framework's MvpActivity. The framework's initViews
 * binds views, and initActivity routes to the empty initView hook that subclasses override.
 * onDestroy cancels this activity's pending EasySupportApi requests.
 */
package app.zalletix.a15843.base;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;

import butterknife.ButterKnife;

import com.sylarix.androidframe.immersion.ImmersionDelegate;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.mvp.ui.activity.MvpActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public abstract class BaseActivity2<V extends BaseView, P extends BasePresenter<V>> extends MvpActivity<V, P> {

    @Override
    protected void initViews() {
        super.initViews();
        // Binding after super.initViews means fields annotated for ButterKnife are filled only
        // once the framework has set up its views.
        ButterKnife.bind(this);
    }

    @Override
    public void setupImmersionBar() {
        super.setupImmersionBar();
    }

    /** 页面初始化：默认交给 initView */
    @Override
    protected void initActivity() {
        // Subclasses override initView rather than initActivity to keep this default routing.
        initView();
    }

    protected void initView() {
    }

    public void initImmersionBar() {
    }

    /** 沉浸式状态栏 / 标题栏 */
    public ImmersionDelegate getToolbarHelper() {
        // Returns the framework's immersion helper under a toolbar-oriented name.
        return getImmersionBar();
    }

    protected void setupToolbar(@NonNull Toolbar toolbar, String title) {
        // If the toolbar has no view with id toolbar_title, the title is skipped but the back
        // handler is still installed.
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if(textView != null) {
            textView.setText(title);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon closes the page through the framework's finishCurrent.
                finishCurrent();
            }
        });

    }


    /**
     * Android 提交  界面流跟踪
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng's onResume and onPause must be called in pairs for its page tracking to measure
        // each visit.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and cancels the EasySupportApi requests tied to this activity.
        EasySupportApi.getInstance().cancelRequests(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng share SDK finish share or login flows that returned
        // to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
