/*
 * Shows the outcome of a count-card verification: a title, a count line and the list of services
 * used. The data arrives as a sticky MyOnceCardPay event, which MyOnceCardPresenter posts on code
 * "000". Registering in initView delivers the event at once if it was posted before this screen
 * opened. The event is removed after it is shown, so it appears only once.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.shop.model.javabean.storeService.MyOnceCardPay;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 计次卡 核销结果界面
 */
public class VerifyResultActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_result)
    TextView resultTv;
    @Bind(R.id.tv_num)
    TextView numTv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    CanUseServiceAdapter adapter;
    private View emptyView;

    /**
     * Runs on the main thread because it updates views. Removing the sticky event stops a later
     * registration from showing the same result again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MyOnceCardPay bean) {
        showPayResult(bean);
        EventBus.getDefault().removeStickyEvent(bean);
    }

    @Override
    public void initToolbar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void initView() {
        initToolbar();
        setupToolbar(mToolbar, "核销结果");
        initRecyclerView();
        // Registration happens only after the list and adapter exist, because a pending sticky
        // event is delivered during register and showPayResult uses the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_result;
    }

    private void initRecyclerView() {
        // LinearLayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 创建适配器
        adapter = new CanUseServiceAdapter();
        adapter.openLoadAnimation();
        adapter.bindToRecyclerView(mRecyclerView);
        // 空视图
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_base_empty_view, null);
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyIv.setImageResource(R.drawable.empty_image_article);
        emptyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        emptyTv.setText("暂无核销明细");
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(false);
        // 不可滚动
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
    }

    /**
     * The title falls back to a default label. The count line appears only when the service list
     * is not empty: if a service count is present, it is highlighted inside the subtitle,
     * otherwise the subtitle is shown plain. An empty service list turns the empty view on without
     * replacing the rows. A null bean clears the rows and shows the empty view.
     */
    protected void showPayResult(MyOnceCardPay bean) {
        if (bean != null) {
            resultTv.setText(StringUtil.isNotEmpty(bean.getPaymentTitle()) ? bean.getPaymentTitle() : "核销成功");
            if (CollectionUtils.isNotEmpty(bean.getServiceList()) && adapter != null) {
                if (StringUtil.isNotEmpty(bean.getServiceNum())) {
                    StringUtil.setHighlightText(this, numTv, bean.getPaymentSubTitle(), bean.getServiceNum());
                } else {
                    numTv.setText(bean.getPaymentSubTitle());
                }
                numTv.setVisibility(View.VISIBLE);
                adapter.isUseEmpty(false);
                adapter.setNewData(bean.getServiceList());
            } else if (adapter != null) {
                adapter.isUseEmpty(true);
            }
        } else if (adapter != null) {
            adapter.isUseEmpty(true);
            adapter.setNewData(new ArrayList<>());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
