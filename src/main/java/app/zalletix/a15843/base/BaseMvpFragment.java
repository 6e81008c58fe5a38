/*
 * MVP fragment base that binds ButterKnife views when the root view is inflated and unbinds them
 * when it is destroyed. It adds a strict view lookup that throws an exception when the root view
 * is missing.
 */
package app.zalletix.a15843.base;

import android.view.View;

import butterknife.ButterKnife;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.mvp.ui.fragment.MvpFragment;

public abstract class BaseMvpFragment<V extends BaseView, P extends Presenter<V>> extends MvpFragment<V, P>{

    @Override
    protected void onViewInflated(View rootView) {
        // Views are bound against the inflated root, not the fragment itself, so the bound fields
        // point into that layout.
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // Unbinding after the framework's own teardown clears the bound view fields for this
        // fragment's view lifecycle.
        ButterKnife.unbind(this);
    }

    @Override
    public void setupImmersionBar() {
        super.setupImmersionBar();
    }

    public View requireViewInRoot(int id) {
            if (rootView == null){
                // Unlike BaseFragment.findViewInRoot, this throws instead of returning null when
                // the root view is missing.
                throw new NullPointerException("mRootView为空");
            } else {
                return rootView.findViewById(id);
            }
        }

    }
