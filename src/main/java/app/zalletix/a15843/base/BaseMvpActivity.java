/*
 * Adds view binding and a shared toolbar helper to the framework's MVP activity: views are bound
 * right after the superclass's initViews and unbound after its onDestroy.
 */
package app.zalletix.a15843.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.immersion.ImmersionDelegate;
import com.sylarix.androidframe.mvp.ui.activity.MvpActivity;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.androidframe.mvp.view.Presenter;

/**
 * MVP 页面基类：视图在 initViews 时绑定，页面自己在 initActivity 中调用标题栏 / 状态栏设置。
 */
public abstract class BaseMvpActivity<V extends BaseView, P extends Presenter<V>> extends MvpActivity<V, P> {

    @Override
    protected void initViews() {
        super.initViews();
        // Runs after super.initViews, so the annotated fields are looked up only once the
        // superclass step has finished.
        ButterKnife.bind(this);
    }

    /** 标题栏 / 状态栏设置，由页面在初始化时调用 */
    public void setupToolbar() {
    }

    public void initImmersionBar() {
    }

    /** 沉浸式状态栏 / 标题栏 */
    public ImmersionDelegate getToolbarHelper() {
        return getImmersionBar();
    }

    /** 标题栏：标题文字，导航键关闭页面 */
    protected void setupToolbar(@NonNull Toolbar toolbar, String title) {
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // A toolbar layout without toolbar_title gets no title, but the navigation listener below
        // is still set.
        if (textView != null) {
            textView.setText(title);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the navigation icon finishes this page through the framework's
                // finishCurrent.
                finishCurrent();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
