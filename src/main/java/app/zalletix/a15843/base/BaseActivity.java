package app.zalletix.a15843.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.sylarix.androidframe.immersion.ImmersionDelegate;

import butterknife.ButterKnife;

/**
 * 应用页面基类。
 * <p>
 * The frame base sets the layout from getLayoutId (or getLayoutResId; the views are bound with
 * ButterKnife as soon as it is set), calls initViews and then initWidgets; initWidgets here runs
 * the page's set-up hook (initWindow, initData, initView ...,
 * a page overrides one of them). Toolbar and status bar set-up (setupToolbar, initToolbar ...) is
 * called by the page itself from its set-up hook, through getToolbarHelper.
 */
public abstract class BaseActivity extends com.sylarix.androidframe.base2.BaseActivity {

    @Override
    protected int getLayoutId() {
        // Both methods default to 0, so a page has to override one of them to get a layout.
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initWidgets() {
        // Every hook runs once, in this fixed order, and each is empty unless a page overrides it.
        // A page overriding two of them sees them in this sequence.
        initWindow();
        initData();
        initView();
        initPage();
        init();
        initContent();
        initialize();
        onInit();
        onInitView();
        initActivity();
    }

    protected void initWindow() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initPage() {
    }

    protected void init() {
    }

    protected void initContent() {
    }

    protected void initialize() {
    }

    protected void onInit() {
    }

    protected void onInitView() {
    }

    protected void initActivity() {
    }

    /** 标题栏 / 状态栏设置，由页面在初始化时调用 */
    public void setupToolbar() {
    }

    public void initToolbar() {
    }

    public void setupActionBar() {
    }

    public void setupStatusBar() {
    }

    public void initStatusBar() {
    }

    public void initImmersionBar() {
    }

    public void setupActivity() {
    }

    public void loadData() {
    }

    /** 沉浸式状态栏 / 标题栏 */
    public ImmersionDelegate getToolbarHelper() {
        // The toolbar helper is the frame's immersion bar, so pages set the status bar and title
        // bar through one object.
        return getImmersionBar();
    }

    /** 标题栏：标题文字，导航键关闭页面 */
    protected void setupToolbar(@NonNull Toolbar toolbar, String title) {
        // The title view is optional: a toolbar without toolbar_title still gets the close action
        // on its navigation button.
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (textView != null) {
            textView.setText(title);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrent();
            }
        });
    }

    @Override
    public void setupImmersionBar() {
    }

    /** 关闭当前页面 */
    public void closePage() {
        finishCurrent();
    }

    public void finishPage() {
        finishCurrent();
    }

    public void exitActivity() {
        finishCurrent();
    }

    public void finishWithState() {
        finishCurrent();
    }

    /** 设置布局后绑定视图 */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after the layout is set fills the annotated view fields before initViews
        // and initWidgets can use them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy keeps the bound views reachable while the frame tears
        // the page down.
        ButterKnife.unbind(this);
    }
}
