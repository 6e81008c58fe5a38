/*
 * Lets the user pick a third-party channel to pay a service order with. setData builds the channel
 * rows from the order's supported methods and shows the amount still to pay. Taps on a row move
 * the selection inside ThirdPartyChannelAdapter, and getOtherPayType reads the chosen method back.
 * The locked flag, changed by setLocked, is read by both the tap handler and setData. setData asks
 * the ServicePayView given through setListener whether the balance is on, so that listener should
 * be set before data arrives; release drops it along with the tap listener.
 */
package app.zalletix.shop.view.pay.servicePay.moduleViews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.pay.ThirdPartyChannelBean;
import app.zalletix.a15843.view.pay.ThirdPartyChannelAdapter;
import app.zalletix.shop.model.javabean.storeService.WaitPayServiceOrderInfoBean;
import app.zalletix.shop.view.pay.servicePay.ServicePayView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务类支付 - 第三方支付（渠道来自订单的 supportPayMethodList：1 微信，2 支付宝）
 */
public class ServicePayThirdpartyView extends LinearLayout {

    private Context context;
    /**
     * Only asked whether the balance is enabled. While it is null, setData treats the balance as
     * off.
     */
    private ServicePayView listener;

    ImageView mThirdpartyPaySelectIv;
    TextView mThirdpartyPayTitleTv;
    TextView mThirdpartyPayAmountTv;
    RecyclerView mThirdpartyRv;

    private ThirdPartyChannelAdapter adapter;

    /**
     * Locked while the balance (member card) pays the whole order: no channel is selected and
     * taps on the list are ignored.
     */
    private boolean locked;

    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    public ServicePayThirdpartyView(Context context) {
        this(context, null);
    }

    public ServicePayThirdpartyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServicePayThirdpartyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_pay_thirdparty, this);
        mThirdpartyPaySelectIv = (ImageView) findViewById(R.id.thirdparty_pay_select_iv);
        mThirdpartyPayTitleTv = (TextView) findViewById(R.id.thirdparty_pay_title_tv);
        mThirdpartyPayAmountTv = (TextView) findViewById(R.id.thirdparty_pay_amount_tv);
        mThirdpartyRv = (RecyclerView) findViewById(R.id.thirdparty_rv);

        // This section's own select icon is never shown by this view.
        mThirdpartyPaySelectIv.setVisibility(GONE);
        mThirdpartyPayTitleTv.setText("使用第三方平台支付");
        mThirdpartyRv.setLayoutManager(new LinearLayoutManager(this.context));
        // The adapter starts empty; setData supplies the channels.
        adapter = new ThirdPartyChannelAdapter(null);
        mThirdpartyRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (locked) {
                    return;
                }
                // The tapped row's bean gives the method code. The selection is stored by that
                // code, not by the row's position.
                ThirdPartyChannelBean selectedBean = (ThirdPartyChannelBean) adapter.getItem(i);
                adapter.selectPayMethod(selectedBean.getPayMethod());
            }
        });
    }

    public void setListener(ServicePayView listener) {
        this.listener = listener;
    }

    /**
     * Shows the amount left for the third party (the extra amount when the balance pays part of
     * the order, else the whole payment) and the order's channels; the first one is preselected.
     */
    public void setData(WaitPayServiceOrderInfoBean orderInfo) {
        // Example: with the balance enabled, payment 100 and account amount 40, the title reads
        // 还需支付 and the extra amount is shown. With an account amount of 100 or more, or with the
        // balance off, the full 100 is shown.
        boolean partByBalance = listener != null && listener.isBalanceEnabled()
                && orderInfo.getPayment() > orderInfo.getAccountAmount();
        mThirdpartyPayTitleTv.setText(partByBalance ? "还需支付" : "使用第三方平台支付");
        mThirdpartyPayAmountTv.setText("¥" + moneyFormat.format(partByBalance ? orderInfo.getExtraAmount() : orderInfo.getPayment()));
        mThirdpartyPayAmountTv.setVisibility(VISIBLE);

        List<ThirdPartyChannelBean> channelBeans = new ArrayList<>();
        // Only methods 1 and 2 become rows, each with its own icon and a default title when the
        // server sends none. Any other code is dropped, and a repeated code yields a repeated row.
        if (!CollectionUtils.isEmpty(orderInfo.getSupportPayMethodList())) {
            for (ThirdPartyChannelBean bean : orderInfo.getSupportPayMethodList()) {
                if (bean.getPayMethod() == 1) {
                    channelBeans.add(new ThirdPartyChannelBean(R.drawable.ic_pay_wechat, 1, bean.getTitle() == null ? "微信支付" : bean.getTitle()));
                } else if (bean.getPayMethod() == 2) {
                    channelBeans.add(new ThirdPartyChannelBean(R.drawable.ic_pay_alipay, 2, bean.getTitle() == null ? "支付宝支付" : bean.getTitle()));
                }
            }
        }
        // The first row is preselected only while unlocked. A locked view keeps no selection until
        // setLocked(false).
        if (!locked && !CollectionUtils.isEmpty(channelBeans)) {
            adapter.setSelectedPayMethod(channelBeans.get(0).getPayMethod());
        }
        adapter.setNewData(channelBeans);
        // The list is made visible on every call, whatever the lock state.
        mThirdpartyRv.setVisibility(VISIBLE);
    }

    /**
     * Locking clears the selection and hides the channels; unlocking selects the first channel
     * again.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        if (locked) {
            // Method 0 means nothing is selected, so getOtherPayType returns 0 while locked.
            adapter.selectPayMethod(0);
            mThirdpartyPayAmountTv.setVisibility(GONE);
            mThirdpartyRv.setVisibility(GONE);
        } else {
            mThirdpartyPayAmountTv.setVisibility(VISIBLE);
            mThirdpartyRv.setVisibility(VISIBLE);
            // An empty channel list leaves the selection at 0 after unlocking.
            if (!CollectionUtils.isEmpty(adapter.getData()) && adapter.getSelectedPayMethod() == 0) {
                adapter.selectPayMethod(((ThirdPartyChannelBean) adapter.getItem(0)).getPayMethod());
            }
        }
    }

    /**
     * 1 WeChat, 2 Alipay, 0 none (locked or no channel).
     */
    public int getOtherPayType() {
        return adapter == null ? 0 : adapter.getSelectedPayMethod();
    }

    /**
     * After release, taps on the rows do nothing and setData treats the balance as off.
     */
    public void release() {
        adapter.setOnItemClickListener(null);
        listener = null;
    }
}
