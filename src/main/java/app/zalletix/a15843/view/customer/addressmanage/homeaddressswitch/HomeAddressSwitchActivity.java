/*
 * Lists the customer's delivery addresses and lets them pick the address the home page should use.
 * Tapping an in-range row asks the presenter to set it as default, flagged as coming from the home
 * switch. The presenter answers through onAddressUpdated or onSwitchAddressLoaded, and both end in
 * saveSelectedAddress. That method stores the city code and coordinates on the session user, posts
 * an AddressSelectedEvent and closes the screen. Adding or editing opens the edit screen by class
 * name, and the list reloads on the refresh broadcast or after onAddressSaved.
 */
package app.zalletix.a15843.view.customer.addressmanage.homeaddressswitch;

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
import app.zalletix.a15843.model.event.AddressSelectedEvent;
import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.shop.model.javabean.customer.AddressBean;
import app.zalletix.shop.model.javabean.customer.DeliveryDetailListBean;
import app.zalletix.shop.model.javabean.homepage.SwitchAddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页切换地址（首页定位图标进入）：列出顾客的收货地址，选中一个后作为首页地址保存到用户信息，
 * 并通知首页按该地址重新加载门店
 */
public class HomeAddressSwitchActivity extends BaseMvpActivity<HomeAddressSwitchContract.HomeAddressSwitchView, HomeAddressSwitchPresenter>
        implements HomeAddressSwitchContract.HomeAddressSwitchView {

    /**
     * The edit screen is started by class name, as ProfileAddressManagerActivity does.
     */
    private static final String EDIT_ACTIVITY = "app.zalletix.a15843.view.customer.addressmanage.addressedit.AddressEditActivity";
    /**
     * Intent extra for the edit screen: false when the pencil icon opens an existing address, true
     * when the add button starts a new one.
     */
    private static final String KEY_IS_NEW_ADD_MODE = "isNewAddMode";
    private static final String TITLE = "切换地址";
    /**
     * The check calls equals on this constant, so a null inRange counts as out of range rather
     * than throwing.
     */
    private static final String IN_RANGE_VALUE = "1";
    /**
     * Sent as IsFromHomeAddress: the choice is made from the home address switch.
     */
    private static final int SELECT_FROM_HOME = 1;

    /**
     * Created in initActivity, and every listener and callback below reads it, so none of them may
     * run before initActivity.
     */
    private HomeAddressSwitchAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_address_switch;
    }

    @NonNull
    @Override
    public HomeAddressSwitchPresenter createPresenter() {
        return new HomeAddressSwitchPresenter(this);
    }

    @Override
    protected void initActivity() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, TITLE);
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.home_address_switch_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeAddressSwitchAdapter(R.layout.item_delivery_address);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                AddressBean item = (AddressBean) adapter.getItem(position);
                // Addresses outside the delivery range are shown but cannot be chosen.
                if (item == null || !IN_RANGE_VALUE.equals(item.getInRange())) {
                    return;
                }
                // The customer id goes as a String. The screen stays open here; it closes only
                // when a result callback reaches saveSelectedAddress.
                getPresenter().setDefaultAddress(String.valueOf(SessionManager.getCustomerId()), item, SELECT_FROM_HOME);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                AddressBean item = (AddressBean) adapter.getItem(position);
                // Only the edit icon is handled; clicks on any other child view of the row do
                // nothing.
                if (item != null && view.getId() == R.id.item_speed_delivery_address_edit_iv) {
                    Intent intent = new Intent().setClassName(HomeAddressSwitchActivity.this, EDIT_ACTIVITY);
                    intent.putExtra(KEY_IS_NEW_ADD_MODE, false);
                    // putExtra only accepts the bean if AddressBean is Serializable or Parcelable,
                    // so the edit screen gets a copy, not this list row.
                    intent.putExtra("key_addressInfo", item);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        findViewById(R.id.home_address_switch_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClassName(HomeAddressSwitchActivity.this, EDIT_ACTIVITY);
                intent.putExtra(KEY_IS_NEW_ADD_MODE, true);
                // The list is checked at click time: with no addresses yet, the "addressDefault"
                // extra marks the new one as the first address.
                if (adapter.getData().isEmpty()) {
                    intent.putExtra("addressDefault", "default");
                }
                startActivity(intent);
            }
        });

        // AddressEditActivity sends this after a save, so the list shows the new or edited row.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_DELIVERYLIST");
        // registerBroadcast comes from the base class; matching intents arrive in
        // onBroadcastReceived below.
        registerBroadcast(filter);

        // true takes the setNewData path in onAddressListLoaded, so the first load replaces the
        // rows instead of appending.
        getPresenter().loadAddressList(true);
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        // Super runs first so the base class still gets every broadcast this screen registers.
        super.onBroadcastReceived(context, intent);
        if ("ACTION_REFRESH_DELIVERYLIST".equals(intent.getAction())) {
            getPresenter().loadAddressList(true);
        }
    }

    @Override
    public void onAddressListLoaded(boolean isLoadMore, ApiResponse response) {
        // A missing bean or a null list becomes an empty list: a fresh load then clears the rows,
        // and an appended page adds nothing.
        DeliveryDetailListBean bean = JsonParser.getInstance().fromJson(response.getResult(), DeliveryDetailListBean.class);
        List<AddressBean> list = bean == null || bean.getDeliveryDetailList() == null
                ? new ArrayList<AddressBean>() : bean.getDeliveryDetailList();
        // The presenter resets the page when isLoadMore is true, so that flag means a fresh list.
        if (isLoadMore) {
            // true replaces all rows; false appends the page to what is already shown.
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
    }

    /**
     * The server answers the selection with the address the home page should use; it is kept in
     * the user's selected-address fields and the home page reloads its store for it.
     */
    @Override
    public void onAddressUpdated(ApiResponse response, AddressBean itemData) {
        String cityPhoneCode;
        String longitude;
        String latitude;
        // All three reads share one try, so if any key fails, the catch overwrites all three from
        // the tapped item and the values never mix two sources.
        try {
            cityPhoneCode = response.getResultString("selectedCityPhoneCode");
            longitude = response.getResultString("selectedLongitude");
            latitude = response.getResultString("selectedLatitude");
        } catch (JSONException e) {
            cityPhoneCode = itemData.getCityCode();
            longitude = String.valueOf(itemData.getLongitude());
            latitude = String.valueOf(itemData.getLatitude());
        }
        // The label in the event is the address text, while onSwitchAddressLoaded uses the store
        // name.
        saveSelectedAddress(itemData.getDetailAdress(), cityPhoneCode, longitude, latitude);
    }

    @Override
    public void onSwitchAddressLoaded(ApiResponse response, SwitchAddressBean itemData) {
        // Same save path as onAddressUpdated, but the event label is the store name and all values
        // come from the switch result.
        saveSelectedAddress(itemData.getStoreName(), itemData.getCityPhoneCode(),
                String.valueOf(itemData.getLongitude()), String.valueOf(itemData.getLatitude()));
    }

    @Override
    public void onAddressSaved(ApiResponse response, AddressBean newAddress) {
        // A newly saved address appears only after this full reload.
        getPresenter().loadAddressList(true);
    }

    /**
     * The user is saved before the event is posted, so a subscriber that reads
     * SessionManager.getUser() finds the new coordinates. With no session user, nothing is
     * persisted, but the event is still posted and the screen still closes.
     */
    private void saveSelectedAddress(String address, String cityPhoneCode, String longitude, String latitude) {
        UserBean user = SessionManager.getUser();
        if (user != null) {
            user.setSelectedCityPhoneCode(cityPhoneCode);
            user.setSelectedLongitude(longitude);
            user.setSelectedLatitude(latitude);
            SessionManager.saveUser(user);
        }
        EventBus.getDefault().post(new AddressSelectedEvent(address, cityPhoneCode, longitude, latitude));
        // Closing comes last, after the event is posted.
        finishCurrent();
    }

    @Override
    public void showError(String error) {
        showSnackbar(error);
    }

    @Override
    public void onLoadFailed() {
        // Loading is hidden before the toast so the indicator does not stay up after a failed
        // load.
        hideLoading();
        showToast("地址加载失败");
    }
}
