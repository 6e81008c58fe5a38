/*
 * Shows return shipping details for the order passed as the serializable "model_order" extra: the
 * receiver's name, phone, address and remark, plus the courier and tracking number. initData
 * checks the extra, closing the screen if it is null, then calls loadExpressInfo. A successful
 * response is parsed into an ExpressInfoBean and handed to showReceiverInfo and showExpressInfo.
 * onResume and onPause report the start and end of the page to the statistics service under the
 * same name.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.shop.model.javabean.order.ExpressInfoBean;
import app.zalletix.shop.model.javabean.order.OrderBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import app.zalletix.a15843.api.EasySupportApi;

/**
 * 售后订单售后邮寄信息
 */

public class RefundExpressInfoActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.no_adress_set_notice_tv)
    TextView noAdressSetNoticeTv;
    @Bind(R.id.receivers_name_tv)
    TextView receiversNameTv;
    @Bind(R.id.receivers_phone_tv)
    TextView receiversPhoneTv;
    @Bind(R.id.receivers_address_tv)
    TextView receiversAddressTv;
    @Bind(R.id.receivers_remark_tv)
    TextView receiversRemarkTv;
    @Bind(R.id.receivers_info_rl)
    RelativeLayout receiversInfoRl;
    @Bind(R.id.express_name_tv)
    TextView expressNameTv;
    @Bind(R.id.express_num_tv)
    TextView expressNumTv;
    @Bind(R.id.express_ll)
    LinearLayout expressLl;

    /**
     * Set once in initData; every later method runs only after it has been checked as non-null.
     */
    private OrderBean orderBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_info;
    }

    @Override
    public void initToolbar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initData() {
        orderBean = (OrderBean) getIntent().getSerializableExtra("model_order");

        // Returning after finish() keeps loadExpressInfo from dereferencing a null order.
        if (orderBean == null) {
            showToast("数据错误");
            finish();
            return;
        }
        initToolbar();
        setupToolbar(toolbar, "邮寄信息");
        loadExpressInfo();
    }

    /**
     * The caller passes a non-null bean. An empty address shows the notice and hides the receiver
     * block; otherwise the fields are filled, and the notice's visibility is left as it already
     * was.
     */
    private void showReceiverInfo(ExpressInfoBean expressInfoBean) {
        if (StringUtil.isEmpty(expressInfoBean.getReceiverAddress())) {
            noAdressSetNoticeTv.setVisibility(View.VISIBLE);
            receiversInfoRl.setVisibility(View.GONE);
        }else {
            StringUtil.setText(receiversNameTv, expressInfoBean.getReceiverName());
            StringUtil.setText(receiversPhoneTv, expressInfoBean.getReceiverMobile());
            StringUtil.setText(receiversAddressTv, expressInfoBean.getReceiverAddress());

            // The remark row is hidden when empty; otherwise it is prefixed with "退货说明：" (return
            // note).
            if (StringUtil.isEmpty(expressInfoBean.getReceiverRemark())) {
                receiversRemarkTv.setVisibility(View.GONE);
            }else{
                receiversRemarkTv.setVisibility(View.VISIBLE);
                StringUtil.setText(receiversRemarkTv, "退货说明：" + expressInfoBean.getReceiverRemark());
            }
        }
    }

    private void showExpressInfo(ExpressInfoBean expressInfoBean) {
        // A null bean or an empty tracking number hides the whole courier block, even when a
        // courier name is present.
        if (expressInfoBean == null || StringUtil.isEmpty(expressInfoBean.getExpressNo())) {
            expressLl.setVisibility(View.GONE);
            return;
        }
        expressLl.setVisibility(View.VISIBLE);
        int darkTextColor = ContextCompat.getColor(this, R.color.dark_text_color);
        // setForegroundColor follows the value append here, so dark_text_color colours the courier
        // name and tracking number, not the label.
        expressNameTv.setText(new SpanUtils().append("退货快递：").append(StringUtil.nullToEmpty(expressInfoBean.getExpressName())).setForegroundColor(darkTextColor).create());
        expressNumTv.setText(new SpanUtils().append("快递单号：").append(StringUtil.nullToEmpty(expressInfoBean.getExpressNo())).setForegroundColor(darkTextColor).create());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name so time spent on the page is
        // measured.
        StatService.onPageStart(this, "邮寄信息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "邮寄信息");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 请求邮寄地址
     */
    private void loadExpressInfo() {
        showLoading();
        // The customer id comes from the passed order, not from the session, and is sent as a
        // string.
        EasySupportApi.instance().getExpressInfoByOrderId(orderBean.getCustomerId() + "", orderBean.getTid(), orderBean.getGoodsId(), new NetworkRequest(this, false, false) {
            @Override
            public void onSuccess(ApiResponse response) {
                // Unlike the cancellation screen, the destroyed check comes before hideLoading.
                if (isDestroyed()) {
                    return;
                }

                hideLoading();
                if (response != null && !StringUtil.isEmpty(response.getResult())) {
                    ExpressInfoBean expressInfoBean = JsonParser.getInstance().fromJson(response.getResult(), ExpressInfoBean.class);
                    if (expressInfoBean != null) {
                        showReceiverInfo(expressInfoBean);
                        showExpressInfo(expressInfoBean);
                        return;
                    }
                }
                // Reached when the result is empty or does not parse into a bean; the views keep
                // their layout defaults.
                showToast("未查询到该物流信息");
            }

            @Override
            public void onFinish(int code) {
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                if (isDestroyed()) {
                    return;
                }

                hideLoading();
                // Shows the response message after hiding the loading indicator, unless the screen
                // is already destroyed.
                showToast(response.getMessage());
            }
        });
    }
}
