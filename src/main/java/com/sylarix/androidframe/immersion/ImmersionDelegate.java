package com.sylarix.androidframe.immersion;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.i;
import com.sylarix.androidframe.immersion.base.BaseImmersion;

/**
 * ~沉浸模式的代理类
 * 
 */
public class ImmersionDelegate extends BaseImmersion {

	private static final String TAG = "U1CityImmersionBar";

	/**
	 * Set to null by destroy. Calling any fit or set method after destroy throws a
	 * NullPointerException.
	 */
	ImmersionBar immersionBar = null;

	public ImmersionDelegate(@NonNull Activity activity) {

		immersionBar = ImmersionBar.a(activity);

		// Every constructor applies the bar settings right away through init.
		init();
	}

	public ImmersionDelegate(@NonNull Activity activity, @NonNull Dialog dialog, @NonNull String tag) {
		immersionBar = ImmersionBar.a(activity, dialog, tag);

		init();
	}

	public ImmersionDelegate(@NonNull Activity activity, @NonNull Fragment fragment) {
		immersionBar = ImmersionBar.a(activity, fragment);

		init();
	}

	@Override
	public void init() {
		immersionBar.f();
	}

	public void fitStatusBarView(View view) {
		// Each setter ends with f(), so every call applies its change immediately instead of
		// batching changes.
		immersionBar.d(view).f();
	}

	public void fitNavigationBarView(View view) {
		immersionBar.e(view).f();
	}

	public void fitStatusBarViewDark(View view, boolean isDark) {
		// The value 0.2f goes with each dark-mode switch in this class.
		immersionBar.d(view).a(isDark, 0.2f).f();
	}

	public void fitNavigationBarViewDark(View view, boolean isDark) {
		immersionBar.e(view).a(isDark, 0.2f).f();
	}

	public void setStatusBarDark(boolean isDark) {
		immersionBar.a(isDark, 0.2f).f();
	}

	public void setStatusBarTransparent() {
		immersionBar.a().f();
	}

	public void hideBar() {
		immersionBar.c().a(BarHide.FLAG_HIDE_BAR).f();
	}

	public void setNavigationBarDark(boolean isDark) {
		immersionBar.c().a(isDark, 0.2f).f();
	}

	public void fitWindows() {
		immersionBar.f(true).f();
	}

	public void setOnBarListener(i onBarListener) {
		immersionBar.a(onBarListener).f();
	}

	public void setStatusBarColor(@ColorRes int resId) {
		immersionBar.a(resId).f();
	}

	public void setStatusBarColorDark(@ColorRes int resId, boolean isDark) {
		immersionBar.a(resId).a(isDark, 0.2f).f();

	}

	@Override
	public void destroy() {
		// The null check makes destroy safe to call twice, because the second call does nothing.
		if (immersionBar != null) {
			immersionBar.g();
			immersionBar = null;
		}
	}

	@Deprecated
	private void deprecatedHook() {
	}

}
