package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 下拉刷新/上拉加载的头部或尾部布局：随拉动状态（下拉、松开刷新、刷新中、复位）更新显示。
 */
public abstract class BaseLoadingLayout extends FrameLayout {

    public BaseLoadingLayout(Context context) {
        super(context);
    }

    public BaseLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 内容高度，拉动超过它即可松开刷新 */
    public abstract int getContentSize();

    /** 正在下拉、未到松开刷新的距离 */
    public abstract void pullToRefresh();

    /** 已到松开刷新的距离 */
    public abstract void releaseToRefresh();

    /** 刷新中 */
    public abstract void refreshing();

    /** 拉动中，scaleOfLayout 为拉动距离与内容高度之比 */
    public abstract void onPull(float scaleOfLayout);

    /** 复位 */
    public abstract void reset();

    public abstract void setPullLabel(CharSequence pullLabel);

    public abstract void setRefreshingLabel(CharSequence refreshingLabel);

    public abstract void setReleaseLabel(CharSequence releaseLabel);

    public abstract void setNote(String note);
}
