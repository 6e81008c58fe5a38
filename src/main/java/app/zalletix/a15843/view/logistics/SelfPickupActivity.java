/*
 * Lets the user choose a self-pickup store from a paged list and hands the choice back to the rest
 * of the app. initActivity reads the current store id from the intent and asks
 * StoreSelfPickUpPresenter for the first page, using the cached location. Results arrive in
 * showStores, which filters each page into SelfPickUpRecyAdapter, and scrolling to the end asks
 * for more. The loading flag and the adjusted totalCount allow one request at a time and stop
 * paging once every row is listed. A row tap posts the chosen store on EventBus and closes the
 * screen, while phone and distance taps open a call dialog or a map.
 */
package app.zalletix.a15843.view.logistics;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15843.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.a15843.presenter.storepickup.StoreSelfPickUpContract;
import app.zalletix.a15843.presenter.storepickup.StoreSelfPickUpPresenter;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.Kv;
import app.zalletix.shop.view.found.SubbranchMapActivity;
import app.zalletix.a15843.view.shopcart.event.EventParams;

import butterknife.Bind;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.sylarix.androidframe.permission.base.PermissionRequester;

import java.util.ArrayList;
import java.util.List;

public class SelfPickupActivity extends BaseActivity2 implements StoreSelfPickUpContract.View2, SelfPickUpRecyAdapter.ItemActionListener {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    // loads the next page once the list can no longer scroll down
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A load starts only when rows are already listed, fewer rows are listed than the
            // adjusted total, and no request is in flight. onScrolled fires repeatedly while the
            // end of the list stays in view, so these checks keep it from sending duplicate
            // requests.
            if (!recyclerView.canScrollVertically(1)) {
                int count = adapter.getItems().size();
                if (count > 0 && count < totalCount && !loading) {
                    loadData(false);
                }
            }
        }
    };
    /**
     * totalCount is the server's row count minus the rows showStores has filtered out so far.
     * skippedCount is the sum of those filtered rows since the last refresh.
     */
    private int totalCount;
    private int skippedCount;
    private String storeId;
    /**
     * loading is true from loadData until showStores or setLoadMode answers.
     */
    private boolean loading = false;


    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selfpickup;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @NonNull
    public StoreSelfPickUpPresenter buildPresenter() {
        return new StoreSelfPickUpPresenter(this);
    }

    @Override
    protected void initActivity() {
        {
            setupImmersionBar();
            setupToolbar(mToolbar, "选择自提门店");
        }
        storeId = getIntent().getStringExtra("storeId");
        // A missing extra becomes an empty string so that showStores can call equals on it.
        if (StringUtil.isEmpty(storeId)) storeId = "";
        // Requests the first page before the adapter exists; showStores relies on setupStoreList having
        // run by the time results arrive.
        loadData(true);
        {
            setupStoreList();
        }
    }

    private void setupStoreList() {
        adapter = new SelfPickUpRecyAdapter();
        adapter.setListener(this);
        mRecycleView.setAdapter(adapter);
        mRecycleView.addOnScrollListener(scrollListener);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecycleView.setHasFixedSize(true);
    }

    private void loadData(boolean refresh){
        // location is stored as "lng,lat"
        String[] latLng = AppCache.getLocation().split(",");
        // The flag is raised before the request goes out, so the scroll listener cannot start a
        // second request in the meantime.
        loading = true;
        ((StoreSelfPickUpPresenter) getTypedPresenter()).loadStores(refresh, SessionManager.getCustomerId(), storeId, Double.valueOf(latLng[1]), Double.valueOf(latLng[0]));
    }

    @Override
    public void showStores(boolean pullToRefresh, List<StoreSelfPickUpBean> rawItems, int totalCount) {
        loading = false;
        // totalCount counts the server's rows; filtered rows never reach the adapter, so they are
        // subtracted to keep the paging check in step with the list.
        if (pullToRefresh) skippedCount = 0;
        // Example: the server reports 30 stores, and the first page of 10 holds the current store
        // unchecked. That row is skipped, so skippedCount becomes 1, totalCount becomes 29 and the
        // adapter holds 9 rows. Scrolling then keeps loading until 29 rows are listed.
        List<StoreSelfPickUpBean> items = new ArrayList<>();
        for (StoreSelfPickUpBean raw : rawItems) {
            // the current store is left out unless it is the checked entry
            if (storeId.equals(raw.getStoreId()) && raw.getIsCheck() == 0) {
                skippedCount++;
                continue;
            }
            items.add(raw);
        }
        this.totalCount = totalCount - skippedCount;
        // A refresh replaces the list, while any other page is appended after the rows already
        // shown.
        if (pullToRefresh)
            adapter.setData(items);
        else
            adapter.addData(items);
    }

    @Override
    public void setLoadMode(int loadMode) {
        // Clearing the flag here lets the next scroll to the end try again when the presenter
        // answers with a load mode instead of stores.
        loading = false;
    }


    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    private SelfPickUpRecyAdapter adapter;
    @Override
    public void onDistanceClick(int position) {
        // Copies the row's address, coordinates and store name into a SubbranchInfoBean.
        // SubbranchMapActivity receives the bean as a Serializable extra under
        // detail_subbranch_info.
        SubbranchInfoBean bean = new SubbranchInfoBean();
        bean.setAddress(adapter.getItems().get(position).getAddress());
        bean.setLat(adapter.getItems().get(position).getLat());
        bean.setLng(adapter.getItems().get(position).getLng());
        bean.setStoreName(adapter.getItems().get(position).getStoreName());
        Intent intent = new Intent();
        intent.setClass(this, SubbranchMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail_subbranch_info", bean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onTelClick(int position) {
        showCallDialog(adapter.getItems().get(position).getTelephone());
    }

    @Override
    public void onItemClick(int position) {
        // The chosen bean travels in an EventParams built from Kv, under selfPickupData with
        // eventType 6, on the default EventBus, and then the screen closes.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventParams(Kv.create("eventType", 6).set("selfPickupData", adapter.getItems().get(position))));
        finishCurrent();
    }

    private void showCallDialog(final String phone){
        // show() runs before setContentView because an AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier. The title, phone text and buttons
        // are then looked up in the custom layout.
        final AlertDialog customDialog = new AlertDialog.Builder(this).create();
        customDialog.show();
        customDialog.getWindow().setContentView(R.layout.dialog_callphone);
        WindowManager.LayoutParams layoutParams = customDialog.getWindow().getAttributes();
        // The dialog is the screen width from ScreenUtils.getScreenWidth() minus ICON_SIZE_DP_24 on each side.
        layoutParams.width = ScreenUtils.getScreenWidth() - AppConstants.ICON_SIZE_DP_24 * 2;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        customDialog.getWindow().setAttributes(layoutParams);
        customDialog.getWindow().setGravity(Gravity.CENTER);
        TextView tv_title = (TextView) customDialog.getWindow().findViewById(R.id.tv_title);
        TextView tv_phone = (TextView) customDialog.getWindow().findViewById(R.id.tv_phone);
        tv_title.setText("拨打商家客服电话");
        StringUtil.setText(tv_phone, phone);
        customDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly rather than opening the dialer, which is
                // why the intent goes through the CALL_PHONE permission request.
                final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                callWithPermission(customDialog,intent);
            }
        });
    }

    /**
     * startRequest starts the call and closes the dialog, and cancelRequest closes the dialog and
     * shows a failure snackbar. Either way the dialog is dismissed.
     */
    private void callWithPermission(final AlertDialog customDialog, final Intent intent){
        new PermissionManager.Builder(this)
                .setRequester(new PermissionRequester() {
                    @Override
                    public void startRequest() {
                        startActivity(intent);
                        customDialog.dismiss();
                    }

                    @Override
                    public void cancelRequest() {
                        customDialog.dismiss();
                        showSnackbar("权限请求失败");
                    }
                })
                .build()
                .requestPermissions(new String[][]{{Manifest.permission.CALL_PHONE}});
    }
}
