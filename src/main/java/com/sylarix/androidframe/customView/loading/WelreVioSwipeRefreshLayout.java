/*
 * A SwipeRefreshLayout that colors its progress spinner with the app's main color in both
 * constructors and relays the pull-to-refresh gesture to its own RefreshListener interface.
 */
package com.sylarix.androidframe.customView.loading;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.sylarix.androidframe.R;

/**
 * 
 * 刷新组件。
 * 
 * 
 */
public class WelreVioSwipeRefreshLayout extends SwipeRefreshLayout {

	private RefreshListener refreshListener;

	public WelreVioSwipeRefreshLayout(Context context) {
		super(context);
		initColors();
	}

	/**
	 * 初始化颜色。
	 */
	private void initColors() {
		setColorSchemeColors(getResources().getColor(R.color.main_color), getResources().getColor(R.color.main_color), getResources().getColor(R.color.main_color), getResources().getColor(R.color.main_color));
	}

	public WelreVioSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initColors();
	}

	/**
	 * 停止刷新。
	 */
	public void stopRefresh(boolean isLoadMore) {
		// isLoadMore is not used; every call only hides the refresh indicator.
		setRefreshing(false);
	}

	/**
	 * 设置刷新监听。
	 */
	public void setmRefreshListener(RefreshListener refreshListener) {

		this.refreshListener = refreshListener;

		// Each call installs a fresh platform listener. Because of the null check, a null
		// RefreshListener makes a swipe do nothing beyond showing the spinner.
		setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			}
		});
	}

	public interface RefreshListener {

		public void onRefresh();

	}
}
