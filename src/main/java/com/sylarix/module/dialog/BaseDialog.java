package com.sylarix.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 对话框基类：设置布局，按 initView、initData、initListener 的顺序初始化，并处理点击
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

    protected Context context;
    protected Activity activity;
    /** 构造时传入的提示文字 */
    protected String message;

    public BaseDialog(Context context) {
        super(context);
        setHost(context);
    }

    /**
     * @param layoutResId 布局
     */
    public BaseDialog(Context context, String message) {
        super(context);
        setHost(context);
        this.message = message;
    }

    public BaseDialog(Context context, int layoutResId) {
        super(context);
        setHost(context);
        setContentView(layoutResId);
    }

    /**
     * @param layoutResId 布局
     * @param themeResId  样式
     */
    public BaseDialog(Context context, int layoutResId, int themeResId) {
        super(context, themeResId);
        setHost(context);
        setContentView(layoutResId);
    }

    private void setHost(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * 初始化：子类在绑定控件之后调用
     */
    public void init() {
        initView();
        initData();
        initListener();
    }

    /**
     * 同{@link #init()}
     */
    public void initDialog() {
        init();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * 显示之后的回调，子类在 show() 之后调用
     */
    protected void onShown() {
    }

    @Override
    public void onClick(View v) {
    }
}
