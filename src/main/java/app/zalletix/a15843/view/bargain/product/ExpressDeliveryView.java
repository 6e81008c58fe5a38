/*
 * Lists delivery addresses for express delivery inside a dialog and handles picking, editing and
 * adding. The host calls setAddressData with a context, the delivery type, the addresses and the
 * enclosing dialog. Tapping an item checks range and, for type 1, the identity fields. It then
 * submits the choice to the server, posts a DeliveryEvent and dismisses the dialog. Edit and add
 * open BarginNewAddressDialog with this view as its AddressSaveListener, whose onSaved closes the
 * enclosing dialog.
 */
package app.zalletix.a15843.view.bargain.product;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.DeliveryEvent;
import app.zalletix.shop.model.javabean.customer.AddressBean;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.api.EasySupportApi;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ExpressDeliveryView extends FrameLayout implements BarginNewAddressDialog.AddressSaveListener {

    /**
     * Set by setAddressData. The dialogs cast it to Activity, so an Activity must be passed there
     * before any item or button is tapped.
     */
    private Context context;
    /**
     * May be null. Every dismiss checks for that first.
     */
    private BaseDialog dialog;
    @Bind(R.id.rcy_address)
    RecyclerView rcyAddress;
    /**
     * Passed on to BarginNewAddressDialog.bindAddress. A value of 1 also turns on the identity
     * check on item tap.
     */
    private int deliveryType;
    private StoreAddressAdapter adapter;
    private View emptyView;

    public ExpressDeliveryView(Context context) {
        this(context, null);
    }

    public ExpressDeliveryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressDeliveryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_bargin_dialog_express_view, this);
        ButterKnife.bind(this, this);
        initView();
    }

    public void setAddressData(Context context, int deliveryType, List<AddressBean> addresses, BaseDialog dialog) {
        this.context = context;
        this.deliveryType = deliveryType;
        this.dialog = dialog;
        // Replaces the whole list rather than appending to it.
        adapter.setNewData(addresses);

        // The empty view is installed only for an empty list. A non-empty list leaves any earlier
        // empty-view setting as it was.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            adapter.isUseEmpty(true);
            emptyView = LayoutInflater.from(context).inflate(R.layout.layout_base_empty_view, null);
            ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_address);
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("您还没有收获地址");
            ((TextView) emptyView.findViewById(R.id.tv_empty_more)).setText("快来添加一个吧");
            emptyView.findViewById(R.id.tv_empty_more).setVisibility(VISIBLE);
            adapter.setEmptyView(emptyView);
        }
    }

    public StoreAddressAdapter getmAdapter() {
        return adapter;
    }

    private void initView() {
        // Runs from the constructor, before setAddressData has stored a context.
        rcyAddress.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StoreAddressAdapter(context);
        rcyAddress.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The in-range flag is read as an int. Exactly 0 blocks the selection with a
                // toast, and any other value lets it proceed.
                if (IntParser.toInt(ExpressDeliveryView.this.adapter.getData().get(position).getInRange()) == 0) {
                    ToastUtils.show(context, "地址不在配送范围内");
                    return;
                }

                // 跨境时需要身份证信息
                if (deliveryType == 1) {
                    // An incomplete address opens the edit dialog with the same arguments as the
                    // edit icon. Nothing is submitted until the user taps again.
                    if (!isAddressComplete(ExpressDeliveryView.this.adapter.getData().get(position))) {
                        ToastUtils.show(context, "跨境商品需完善身份证信息~");
                        BarginNewAddressDialog addressDialog = new BarginNewAddressDialog((Activity) context, ExpressDeliveryView.this);
                        addressDialog.bindAddress(deliveryType, ExpressDeliveryView.this.adapter.getData().get(position), 1);
                        addressDialog.show();
                        return;
                    }
                }

                // The request runs asynchronously and its callbacks do nothing. So the event and
                // the dismissal below do not wait for, or depend on, the server reply.
                chooseDelivery(ExpressDeliveryView.this.adapter.getData().get(position));
                // The event carries the chosen delivery id with delivery type "1".
                EventBus.getDefault().post(new DeliveryEvent().setDeliveryId(ExpressDeliveryView.this.adapter.getData().get(position).getDeliveryId()).setDeliveryType("1"));
                if (dialog != null) dialog.dismiss();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit icon is handled. Clicks on other child views of an item do
                // nothing.
                switch (view.getId()) {
                    case R.id.iv_address_edit:
                        BarginNewAddressDialog addressDialog = new BarginNewAddressDialog((Activity) context, ExpressDeliveryView.this);
                        addressDialog.bindAddress(deliveryType, ExpressDeliveryView.this.adapter.getData().get(position), 1);
                        addressDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * 跨境订单 收货地址身份验证
     */
    private boolean isAddressComplete(AddressBean addressBean) {
        // All four identity fields must be non-empty; a single empty one fails the check.
        return !StringUtil.isEmpty(addressBean.getRealName())
                && !StringUtil.isEmpty(addressBean.getCardNo())
                && !StringUtil.isEmpty(addressBean.getCardPositivePic())
                && !StringUtil.isEmpty(addressBean.getCardNativePic());
    }

    private void chooseDelivery(AddressBean addressBean) {
        // The customer id is turned into a string by concatenation. SessionManager.currentUser
        // must already be set when an address is chosen.
        EasySupportApi.getInstance().submitSelectDeliveryAddress(SessionManager.currentUser.getCustomerId() + "", addressBean.getDeliveryId(), 1, new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
            }

            @Override
            public void onFinish(int code) {
            }
        });
    }

    @OnClick({R.id.btn_address_add})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_address_add:
                BarginNewAddressDialog addressDialog = new BarginNewAddressDialog((Activity) context, this);
                // A new address passes null and 0, where editing passes the existing bean and 1.
                addressDialog.bindAddress(deliveryType, null, 0);
                addressDialog.show();
                break;
        }
    }

    @Override
    public void onSaved() {
        if (dialog != null) dialog.dismiss();
    }
}
