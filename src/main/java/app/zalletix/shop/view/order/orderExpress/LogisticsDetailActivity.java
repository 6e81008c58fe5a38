/*
 * Hosts a single logistics detail fragment under a toolbar titled 物流详情, and reports page start and
 * page end to a statistics service while the screen is in the foreground.
 */
package app.zalletix.shop.view.order.orderExpress;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;

public class LogisticsDetailActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    public void setupToolbar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initViews() {
        setupToolbar();
        // The no-argument call fits the immersion bar around the toolbar; this overload is given
        // the toolbar and its title.
        setupToolbar(toolbar, "物流详情");

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Places the fragment into base_ll, using its class name as the tag; the fragment is built
        // with an empty string and true.
        fragmentTransaction.add(R.id.base_ll,
                MultiLogisticsDetailFragment.newInstance("", true),
                MultiLogisticsDetailFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause uses the same page name, so each page start is paired with a page end.
        StatService.onPageStart(this, "物流详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "物流详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
