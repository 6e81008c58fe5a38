/*
 * Wraps one ImmersionBar instance for an activity, a dialog or a fragment behind the
 * ImmersionLifecycle init and destroy pair. Each constructor picks the matching ImmersionBar.with
 * variant and applies it at once. Every setter chains its settings onto that same instance before
 * applying again. destroy() releases the instance and drops the reference, after which the setters
 * can no longer be used.
 */
package com.sylarix.androidframe.immersion;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.sylarix.androidframe.immersion.base.BaseImmersion;

/**
 * ~沉浸模式的代理类
 * 
 */
public class ImmersionDelegate extends BaseImmersion {

	private static final String TAG = "U1CityImmersionBar";

	ImmersionBar immersionBar = null;

	public ImmersionDelegate(@NonNull Activity activity) {

		immersionBar = ImmersionBar.with(activity);

		init();
	}

	public ImmersionDelegate(@NonNull Activity activity, @NonNull Dialog dialog, @NonNull String tag) {
		immersionBar = ImmersionBar.with(activity, dialog, tag);

		init();
	}

	public ImmersionDelegate(@NonNull Activity activity, @NonNull Fragment fragment) {
		immersionBar = ImmersionBar.with(activity, fragment);

		init();
	}

	@Override
	public void init() {
		immersionBar.init();
	}

	public void fitStatusBarView(View view) {
		// Each setter ends with init(), so every call applies its change immediately instead of
		// batching changes.
		immersionBar.statusBarView(view).init();
	}

	public void fitNavigationBarView(View view) {
		// titleBarMarginTop gives the view a top margin equal to the status bar height so it sits
		// below the bar.
		immersionBar.titleBarMarginTop(view).init();
	}

	public void fitStatusBarViewDark(View view, boolean isDark) {
		// The 0.2f passed with the dark-font flag here and below is the status bar alpha argument
		// that ImmersionBar takes alongside it.
		immersionBar.statusBarView(view).statusBarDarkFont(isDark, 0.2f).init();
	}

	public void fitNavigationBarViewDark(View view, boolean isDark) {
		immersionBar.titleBarMarginTop(view).statusBarDarkFont(isDark, 0.2f).init();
	}

	public void setStatusBarDark(boolean isDark) {
		immersionBar.statusBarDarkFont(isDark, 0.2f).init();
	}

	public void setStatusBarTransparent() {
		immersionBar.transparentStatusBar().init();
	}

	public void hideBar() {
		// FLAG_HIDE_BAR hides both the status bar and the navigation bar.
		immersionBar.transparentNavigationBar().hideBar(BarHide.FLAG_HIDE_BAR).init();
	}

	public void setNavigationBarDark(boolean isDark) {
		immersionBar.transparentNavigationBar().statusBarDarkFont(isDark, 0.2f).init();
	}

	public void fitWindows() {
		immersionBar.fitsSystemWindows(true).init();
	}

	public void setOnBarListener(OnKeyboardListener onBarListener) {
		immersionBar.setOnKeyboardListener(onBarListener).init();
	}

	public void setStatusBarColor(@ColorRes int resId) {
		immersionBar.statusBarColor(resId).init();
	}

	public void setStatusBarColorDark(@ColorRes int resId, boolean isDark) {
		immersionBar.statusBarColor(resId).statusBarDarkFont(isDark, 0.2f).init();

	}

	@Override
	public void destroy() {
		// The null check makes a second destroy() do nothing; a setter called afterwards would
		// dereference the null field.
		if (immersionBar != null) {
			immersionBar.destroy();
			immersionBar = null;
		}
	}

	@Deprecated
	private void deprecatedHook() {
	}

}
