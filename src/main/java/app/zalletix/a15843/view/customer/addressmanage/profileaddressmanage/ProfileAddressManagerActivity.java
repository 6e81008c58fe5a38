/*
 * Shows the customer's delivery addresses and lets them add, edit, make one the default, or pick
 * several and delete them. The presenter loads the list and hands the response back to
 * showAddresses, which parses it and replaces or extends the adapter's data. A mode field, toggled
 * from the toolbar text, switches the screen and the adapter between normal and select; the
 * adapter reports how many rows are picked through onSelectedCountChanged, which drives the
 * select-all and delete controls. A refresh broadcast and a successful delete both trigger a fresh
 * reload.
 */
package app.zalletix.a15843.view.customer.addressmanage.profileaddressmanage;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpActivity;
import app.zalletix.shop.model.javabean.customer.AddressBean;
import app.zalletix.shop.model.javabean.customer.DeliveryDetailListBean;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-收货地址管理：列表、新增/编辑、设为默认、批量删除
 */
public class ProfileAddressManagerActivity extends BaseMvpActivity<AddressContract.View, ProfileAddressPresenter>
        implements AddressContract.View, SelectedCountListener, View.OnClickListener {

    /**
     * The edit screen is started by class name with its extras (AddressEditActivity.KEY_IS_NEW_ADD_MODE
     * and "key_addressInfo"), as SessionManager starts the login screen.
     */
    private static final String EDIT_ACTIVITY = "app.zalletix.a15843.view.customer.addressmanage.addressedit.AddressEditActivity";
    /**
     * The extra is true from the add button and false from a row's edit icon, where the row's bean
     * also goes along under "key_addressInfo".
     */
    private static final String KEY_IS_NEW_ADD_MODE = "isNewAddMode";

    private static final String TITLE = "地址管理";
    private static final String MENU_MANAGE = "管理";
    private static final String MENU_DONE = "完成";

    private TextView rightText;
    private TextView addText;
    private View selectLayout;
    private TextView selectAllText;
    private TextView deleteText;

    private ProfileAddressAdapter adapter;
    /**
     * Starts as MODE_NORMAL; it changes only through switchMode, which also keeps the adapter's
     * mode in step with it.
     */
    @AddressManageMode
    private int mode = AddressManageMode.MODE_NORMAL;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_address_manage;
    }

    @NonNull
    @Override
    public ProfileAddressPresenter createPresenter() {
        return new ProfileAddressPresenter(this);
    }

    @Override
    protected void initActivity() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, TITLE);
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);

        rightText = (TextView) findViewById(R.id.toolbar_right_tv);
        addText = (TextView) findViewById(R.id.profile_address_manage_add_tv);
        selectLayout = findViewById(R.id.profile_address_manage_select_ll);
        selectAllText = (TextView) findViewById(R.id.profile_address_manage_select_all_tv);
        deleteText = (TextView) findViewById(R.id.profile_address_manage_delete_tv);
        rightText.setText(MENU_MANAGE);
        rightText.setOnClickListener(this);
        addText.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.profile_address_manage_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed this activity, which implements SelectedCountListener.
        adapter = new ProfileAddressAdapter(R.layout.item_profile_address, this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // BaseQuickAdapter.getItem returns null for a position outside its data, so a tap
                // that lands after the list changed does nothing.
                AddressBean item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (view.getId() == R.id.profile_address_manage_edit_iv) {
                    Intent intent = new Intent().setClassName(ProfileAddressManagerActivity.this, EDIT_ACTIVITY);
                    intent.putExtra(KEY_IS_NEW_ADD_MODE, false);
                    intent.putExtra("key_addressInfo", item);
                    startActivity(intent);
                } else if (view.getId() == R.id.profile_address_manage_bottom_default_tv) {
                    // An address that is already the default is left as it is.
                    if (!"1".equals(item.getIsDefault())) {
                        getPresenter().setDefaultAddress(item.getDeliveryId(), position);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // AddressEditActivity sends this after a save, so the list shows the new or edited row.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_DELIVERYLIST");
        registerBroadcast(filter);

        // A fresh load (loadMore false) replaces whatever the adapter already holds.
        getPresenter().loadAddresses(false);
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        if ("ACTION_REFRESH_DELIVERYLIST".equals(intent.getAction())) {
            getPresenter().loadAddresses(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_tv:
                switchMode(mode == AddressManageMode.MODE_NORMAL ? AddressManageMode.MODE_SELECT : AddressManageMode.MODE_NORMAL);
                break;
            case R.id.profile_address_manage_add_tv:
                Intent intent = new Intent().setClassName(this, EDIT_ACTIVITY);
                intent.putExtra(KEY_IS_NEW_ADD_MODE, true);
                // The first address a customer adds becomes the default one.
                if (adapter.getData().isEmpty()) {
                    intent.putExtra("addressDefault", "default");
                }
                startActivity(intent);
                break;
            case R.id.profile_address_manage_select_all_tv:
                // Passes 0 when the select-all text shows as selected and 1 otherwise; only
                // onSelectedCountChanged sets that selected state, and it does so only when every
                // row is picked.
                adapter.selectAll(selectAllText.isSelected() ? 0 : 1);
                break;
            case R.id.profile_address_manage_delete_tv:
                // The delete text is disabled while nothing is picked, so this stops the confirm
                // dialog from opening with no ids.
                if (!deleteText.isEnabled()) {
                    return;
                }
                // The ids are read once, before the dialog opens, so confirming deletes the rows
                // that were picked when delete was tapped.
                final String ids = adapter.getSelectedIds();
                DialogHelper.getInstance().confirmDialog(this).content("确认删除所选地址?").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getPresenter().removeAddress(ids);
                    }
                }).show();
                break;
        }
    }

    /**
     * In select mode the toolbar reads 完成, the add button is hidden and the select bar is shown;
     * normal mode reverses all three.
     */
    private void switchMode(@AddressManageMode int newMode) {
        mode = newMode;
        boolean select = mode == AddressManageMode.MODE_SELECT;
        rightText.setText(select ? MENU_DONE : MENU_MANAGE);
        addText.setVisibility(select ? View.GONE : View.VISIBLE);
        selectLayout.setVisibility(select ? View.VISIBLE : View.GONE);
        adapter.setMode(mode);
        // Resets the delete label and the select-all state on every mode change, whichever way the
        // mode goes.
        onSelectedCountChanged(0);
    }

    @Override
    public void onSelectedCountChanged(int count) {
        // With 3 rows and 3 picked, select-all shows as selected; with 0 rows and 0 picked, the
        // count > 0 test keeps it unselected.
        selectAllText.setSelected(count > 0 && count == adapter.getData().size());
        deleteText.setEnabled(count > 0);
        // For 2 picked rows the label reads 删除(2); for none it reads plain 删除.
        deleteText.setText(count > 0 ? "删除(" + count + ")" : "删除");
    }

    @Override
    public void showAddresses(ApiResponse response, boolean loadMore) {
        DeliveryDetailListBean bean = JsonParser.getInstance().fromJson(response.getResult(), DeliveryDetailListBean.class);
        // A null bean or a null list becomes an empty list, so the adapter never receives null.
        List<AddressBean> list = bean == null || bean.getDeliveryDetailList() == null
                ? new ArrayList<AddressBean>() : bean.getDeliveryDetailList();
        if (loadMore) {
            adapter.addData(list);
        } else {
            adapter.setNewData(list);
        }
        // The 管理 entry is hidden while the list is empty, since there is nothing to pick.
        rightText.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSetDefaultSuccess(int position) {
        adapter.setDefault(position);
    }

    @Override
    public void onRequestComplete() {
        hideLoading();
    }

    @Override
    public void onDeleteSuccess() {
        // Returns to normal mode before the fresh reload, so the reloaded list is not shown in
        // select mode.
        switchMode(AddressManageMode.MODE_NORMAL);
        getPresenter().loadAddresses(false);
    }

    @Override
    public void onDeleteFailed() {
        showToast("删除失败");
    }
}
