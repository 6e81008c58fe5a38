/*
 * Lets the customer choose a delivery address while coming from the cart. Rows whose in-range
 * value is "1" can be tapped, which sends the customer id, the address and SELECT_FROM_CART to the
 * presenter; showSelectedAddress then posts an EventBus event and closes the screen. Rows with any
 * other in-range value are shown but ignore taps. The edit icon and the add button open the edit
 * screen by class name, and the refresh broadcast reloads the list.
 */
package app.zalletix.a15843.view.customer.addressmanage.speeddelivery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpActivity;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.view.shopcart.event.EventParams;
import app.zalletix.shop.model.javabean.customer.AddressBean;
import app.zalletix.shop.model.javabean.customer.DeliveryDetailListBean;
import app.zalletix.shop.utils.Kv;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速送收货地址选择（购物车进入）：列出顾客的收货地址，超出配送范围的置灰；选中范围内的地址后提交并返回
 */
public class SpeedDeliveryAddressManageActivity extends BaseMvpActivity<SpeedDeliveryContract.View, SpeedDeliveryPresenter>
        implements SpeedDeliveryContract.View {

    /**
     * The edit screen is started by class name, as ProfileAddressManagerActivity does.
     */
    private static final String EDIT_ACTIVITY = "app.zalletix.a15843.view.customer.addressmanage.addressedit.AddressEditActivity";
    private static final String KEY_IS_NEW_ADD_MODE = "isNewAddMode";
    private static final String TITLE = "选择收货地址";
    /**
     * Compared with equals on the constant, so a null in-range value counts as out of range.
     */
    private static final String IN_RANGE_VALUE = "1";
    /**
     * Sent as IsFromHomeAddress: the choice is made from the cart, not from the home address switch.
     */
    private static final int SELECT_FROM_CART = 0;

    private SpeedDeliveryAddressAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed_delivery_address_manage;
    }

    @NonNull
    @Override
    public SpeedDeliveryPresenter createPresenter() {
        return new SpeedDeliveryPresenter(this);
    }

    @Override
    protected void initActivity() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, TITLE);
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.speed_delivery_address_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpeedDeliveryAddressAdapter(R.layout.item_delivery_address);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // BaseQuickAdapter.getItem returns null for a position outside its data, which the
                // next check turns into a no-op.
                AddressBean item = (AddressBean) adapter.getItem(position);
                // Addresses outside the delivery range are shown but cannot be chosen.
                if (item == null || !IN_RANGE_VALUE.equals(item.getInRange())) {
                    return;
                }
                // The customer id from SessionManager is sent as a string.
                getPresenter().selectAddress(String.valueOf(SessionManager.getCustomerId()), item, SELECT_FROM_CART);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                AddressBean item = (AddressBean) adapter.getItem(position);
                // Only the edit icon reacts; taps on any other child view are ignored.
                if (item != null && view.getId() == R.id.item_speed_delivery_address_edit_iv) {
                    Intent intent = new Intent().setClassName(SpeedDeliveryAddressManageActivity.this, EDIT_ACTIVITY);
                    intent.putExtra(KEY_IS_NEW_ADD_MODE, false);
                    intent.putExtra("key_addressInfo", item);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        findViewById(R.id.speed_delivery_address_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClassName(SpeedDeliveryAddressManageActivity.this, EDIT_ACTIVITY);
                intent.putExtra(KEY_IS_NEW_ADD_MODE, true);
                // When the list is empty, the edit screen also receives "addressDefault" =
                // "default", so the first address added is marked as the default.
                if (adapter.getData().isEmpty()) {
                    intent.putExtra("addressDefault", "default");
                }
                startActivity(intent);
            }
        });

        // AddressEditActivity sends this after a save, so the list shows the new or edited row.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_DELIVERYLIST");
        registerBroadcast(filter);

        // Here true asks for a refresh; in showAddressList a true flag replaces the list, the
        // opposite of the profile screen, where a true loadMore appends.
        getPresenter().loadAddresses(true);
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        if ("ACTION_REFRESH_DELIVERYLIST".equals(intent.getAction())) {
            getPresenter().loadAddresses(true);
        }
    }

    @Override
    public void showAddressList(boolean refresh, ApiResponse response) {
        DeliveryDetailListBean bean = JsonParser.getInstance().fromJson(response.getResult(), DeliveryDetailListBean.class);
        List<AddressBean> list = bean == null || bean.getDeliveryDetailList() == null
                ? new ArrayList<AddressBean>() : bean.getDeliveryDetailList();
        // A refresh replaces the rows; otherwise the new page is appended after the rows already
        // shown.
        if (refresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void showLoadError() {
        // The loading indicator is hidden first, so a failed load does not leave it showing.
        hideLoading();
        showToast("地址加载失败");
    }

    /**
     * The cart reloads with the chosen address's stand-in store, as after a pick on the map page.
     */
    @Override
    public void showSelectedAddress(AddressBean address) {
        // The event carries a Kv map with eventType 9 and defQuicklyDeliveryStoreId; finishCurrent
        // runs right after the post, so the screen closes.
        EventBus.getDefault().post(new EventParams(Kv.create("eventType", 9).set("defQuicklyDeliveryStoreId", address.getSubstituteStoreId())));
        finishCurrent();
    }

    @Override
    public void showResult(ApiResponse response) {
        // Only shows the server's message; unlike showSelectedAddress it leaves the screen open.
        showToast(response.getMessage());
    }
}
