/*
 * Edits the return-shipment courier details of an order. The order and any existing courier info
 * arrive as intent extras and prefill the name and tracking number, while the courier list is
 * fetched from the server to fill the picker. Choosing "其它" reveals a free-text courier name
 * field. Saving validates the inputs and submits the name, the number, the remark and a courier id
 * looked up by name. On success it closes the page and broadcasts a refresh action.
 */
package app.zalletix.a15843.view.order.refundAction;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.order.ExpressInfoBean;
import app.zalletix.shop.model.javabean.order.ExpressListBean;
import app.zalletix.shop.model.javabean.order.OrderBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RefundModifyExpressInfoActivity extends BaseActivity implements SinglePickerDialog.OnSelectListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.express_name_tv)
    TextView expressNameTv;
    @Bind(R.id.other_express_name_description_tv)
    TextView otherExpressNameDescriptionTv;
    @Bind(R.id.other_express_name_cet)
    ClearEditText otherExpressNameCet;
    @Bind(R.id.express_other_name_border_view)
    View expressOtherNameBorderView;
    @Bind(R.id.express_num_cet)
    ClearEditText expressNumCet;
    @Bind(R.id.express_remark_cet)
    ClearEditText expressRemarkCet;
    /**
     * Taken from the "model_order" extra; when it is null, saving does nothing at all.
     */
    private OrderBean order;
    /**
     * Courier names shown in the picker, rebuilt from expressList when the list loads; the list
     * always ends with "其它".
     */
    private List<String> expressNames = new ArrayList<>(Collections.singletonList("其它"));
    /**
     * Server courier list, replaced wholesale on load; findExpressId searches it by name.
     */
    private List<ExpressListBean> expressList = new ArrayList<>();
    /**
     * May be null, in which case the name and number start empty.
     */
    private ExpressInfoBean expressInfo;
    /**
     * Built lazily on the first tap of the courier name.
     */
    private SinglePickerDialog expressPicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_express;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initData() {
        setupToolbar();
        setupToolbar(toolbar, "编辑退货物流");
        order = (OrderBean) getIntent().getSerializableExtra("model_order");
        expressInfo = (ExpressInfoBean) getIntent().getSerializableExtra("expressInfoBean");
        // Prefill runs before the list arrives, so a prefilled name only gets a non-zero id at
        // save time if the loaded list contains exactly that name.
        fillExpressInfo();
        loadExpressList();
    }

    private void fillExpressInfo() {
        if (expressInfo != null) {
            StringUtil.setText(expressNameTv, expressInfo.getExpressName());
            StringUtil.setText(expressNumCet, expressInfo.getExpressNo());
        }
    }

    /**
     * The dialog is built once and keeps the names list it was given, so names loaded afterwards
     * still reach the same list object.
     */
    private void showExpressPicker() {
        if (expressPicker == null) {
            expressPicker = new SinglePickerDialog(this);
            expressPicker.setData(expressNames);
            expressPicker.setOnSelectListener(this);
        }
        expressPicker.show();
    }

    @OnClick({R.id.express_name_tv, R.id.save_express_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.express_name_tv:
                showExpressPicker();
                break;
            case R.id.save_express_btn:
                submitExpress();
                break;
        }
    }

    private void loadExpressList() {
        // The customer id is concatenated with an empty string to pass it as a String.
        EasySupportApi.getInstance().getExpressNameList("" + SessionManager.getCustomerId(), new NetworkRequest(this, false, false) {

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The reply can arrive after the activity has been destroyed, so nothing is
                // touched then.
                if (isDestroyed()) {
                    return;
                }

                if (response != null) {
                    expressList = JsonUtil.getInstance().fromJsonList(response.getResultString("expressList"), ExpressListBean.class);
                    // The list is cleared and refilled in place rather than reassigned. Example: a
                    // reply with couriers A and B yields [A, B, 其它]. A null response leaves the
                    // list as ["其它"].
                    expressNames.clear();
                    if (!CollectionUtils.isEmpty(expressList)) {
                        for (int i = 0; i < expressList.size(); i++) {
                            expressNames.add(expressList.get(i).getExpressName());
                        }
                    }
                    expressNames.add("其它");
                }
            }

            @Override
            public void onFinish(int status) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                if(isDestroyed()){
                    return;
                }
                // Shows whatever message the response carries.
                showSnackbar(response.getMessage());
            }
        });
    }

    private void submitExpress() {
        if (order == null) {
            return;
        }

        String expressName = expressNameTv.getText().toString().trim();
        String expressNo = expressNumCet.getText().toString().trim();
        int expressId = 0;
        // A visible free-text field means "其它" was picked, so its typed text replaces the picked
        // label and the id stays 0. Otherwise the id is looked up from the picked name.
        if (otherExpressNameCet.getVisibility() == View.VISIBLE) {
            expressName = otherExpressNameCet.getText().toString().trim();
        } else {
            expressId = findExpressId(expressName);
        }
        // Checks run in order: courier name first, then tracking number. Only the first missing
        // one is reported.
        if (StringUtil.isEmpty(expressName)) {
            showSnackbar("请选择快递！");
            return;
        }
        if (StringUtil.isEmpty(expressNo)) {
            showSnackbar("请填写快递单号！");
            return;
        }
        String remark = expressRemarkCet.getText().toString().trim();
        String goodId = order.getGoodsId();
        // The order is identified by its tid, and the goods id also comes from the order.
        EasySupportApi.getInstance().submitReturnGoodExpressInfo(SessionManager.getCustomerId(),
                order.getTid(), expressName, expressNo,
                remark, expressId,goodId, new NetworkRequest(this, false, false) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        if(isDestroyed()){
                            return;
                        }

                        showSnackbar("保存成功");
                        closePage();
                        // The refresh broadcast is sent right after closePage, so listeners can
                        // reload the shipment info shown elsewhere.
                        sendBroadcast(new Intent("REFRESH_RETURN_GOODS_EXPRESS_INFO"));
                    }

                    @Override
                    public void onFinish(int status) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        if(isDestroyed()){
                            return;
                        }
                        showSnackbar(response.getMessage());
                    }
                });
    }

    /**
     * Linear scan for the first courier whose name equals the argument exactly. It returns 0 when
     * the name is empty, the list is empty, or nothing matches. Example: with list [A id 5, B id
     * 7], "B" gives 7 and "C" gives 0.
     */
    private int findExpressId(String expressName) {
        int expressId = 0;
        if (StringUtil.isEmpty(expressName)) {
            return expressId;
        }
        if (CollectionUtils.isEmpty(expressList)) {
            return expressId;
        }

        for (int i = 0; i < expressList.size(); i++) {
            ExpressListBean bean = expressList.get(i);
            if (expressName.equals(bean.getExpressName())) {
                return bean.getExpressId();
            }
        }
        return expressId;
    }

    /**
     * Shows the three free-text views only for "其它". Any other choice clears the typed name and
     * hides them, so coming back to "其它" starts blank.
     */
    @Override
    public void onSelect(String v) {
        StringUtil.setText(expressNameTv, v);
        if ("其它".equals(v)) {
            expressOtherNameBorderView.setVisibility(View.VISIBLE);
            otherExpressNameCet.setVisibility(View.VISIBLE);
            otherExpressNameDescriptionTv.setVisibility(View.VISIBLE);
        } else {
            otherExpressNameCet.setText("");
            expressOtherNameBorderView.setVisibility(View.GONE);
            otherExpressNameCet.setVisibility(View.GONE);
            otherExpressNameDescriptionTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page label is used in onPause, so the start and end statistics pair up.
        StatService.onPageStart(this, "编辑退货物流");
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatService.onPageEnd(this, "编辑退货物流");
    }
}
