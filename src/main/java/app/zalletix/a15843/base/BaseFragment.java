/*
 * Base fragment that binds ButterKnife views to the inflated root and unbinds them when the view
 * is destroyed. It also offers a lookup that returns null when there is no root view.
 */
package app.zalletix.a15843.base;

import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseFragment extends com.sylarix.androidframe.base2.BaseFragment{

    @Override
    protected void onViewInflated(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // Unbinding after super.onViewDestroyed clears the view references, so they do not outlive
        // the destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    public void setupImmersionBar() {
        super.setupImmersionBar();
    }

    public View findViewInRoot(int resId) {
        return rootView != null ? rootView.findViewById(resId) : null;
    }

}
