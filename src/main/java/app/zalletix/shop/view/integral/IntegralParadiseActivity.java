/*
 * Shows a screen with a toolbar whose right-hand text opens an H5 page, above a single
 * IntegralParadiseFragment in the container. initViews sets up the toolbar text, then the
 * immersion bar, then adds the fragment, and finally binds the right text's click. Page start and
 * end are reported to StatService on resume and pause.
 */
package app.zalletix.shop.view.integral;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.presenter.H5.H5Launcher;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class IntegralParadiseActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;

    @Override
    public void setupToolbar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void initViews() {
        initToolbar();
        setupToolbar();
        // The fragment is added only when none with its class-name tag exists, so a restored
        // activity does not add a second copy on top of the one the fragment manager brings back.
        if (getSupportFragmentManager().findFragmentByTag(IntegralParadiseFragment.class.getName()) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, new IntegralParadiseFragment(), IntegralParadiseFragment.class.getName());
            transaction.commit();
        }
        bindRightTextClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "积分乐园");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "积分乐园");
    }

    private void bindRightTextClick() {
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // double tap opens the H5 page once.
        RxView.clicks(mToolbarRightTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                new H5Launcher(IntegralParadiseActivity.this).open();
            }
        });
    }

    public void initToolbar() {
        setupToolbar(mToolbar, "积分乐园");
        mToolbarRightTv.setText("积分说明");
        mToolbarRightTv.setTextColor(ResourceUtils.getColor(R.color.color_999999));
        // The size is set in sp so that it follows the user's font scale.
        mToolbarRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_paradise;
    }
}
