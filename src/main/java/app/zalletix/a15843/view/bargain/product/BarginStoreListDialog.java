/*
 * Shows a bottom dialog listing stores, with pull-to-refresh and paged load-more, filled by
 * StoreDeliveryPresenter through the StoreDeliveryCallback methods. loadStores saves the region
 * codes, keyword and sort type in fields, so each later refresh or load-more repeats the same
 * query. Tapping a store passes it to the StoreSelectListener and closes the dialog. Tapping a
 * child view in a row offers to call that store's phone after the CALL_PHONE permission is
 * requested. The presenter is created in initData, so loadStores and both list listeners need it
 * to exist.
 */
package app.zalletix.a15843.view.bargain.product;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.StoreBean;
import app.zalletix.shop.view.customView.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.dialog.BaseDialog;

import java.util.List;

public class BarginStoreListDialog extends BaseDialog implements StoreDeliveryContract.StoreDeliveryCallback{

    @Bind(R.id.rcy_store)
    RecyclerView rcyStore;
    @Bind(R.id.srl_store)
    WelreVioSwipeRefreshLayout srlStore;
    private Context context;
    private StoreListAdapter storeAdapter;
    private ConfirmDialog callDialog;
    private String callPhone;
    private StoreSelectListener storeSelectListener;
    private StoreDeliveryPresenter storePresenter;
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String keyword;
    private String sortType;

    /**
     * ButterKnife.bind runs before init(), so rcyStore and srlStore are filled before init() runs.
     */
    public BarginStoreListDialog(Activity context) {
        super(context, R.layout.layout_bargin_dialog_store_list_view, R.style.dialog_bottom);
        this.context = context;
        final Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = DimensionUtil.getScreenWidth(context);
            lp.height = DimensionUtil.getScreenHeight(context) * 2 / 3;
            dialogWindow.setAttributes(lp);
        }
        ButterKnife.bind(this, this);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        setupStoreList();
    }

    @Override
    public void initData() {
        super.initData();
        storePresenter = new StoreDeliveryPresenter(context, this);
    }

    private void setupStoreList() {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        rcyStore.setLayoutManager(llm);
        storeAdapter = new StoreListAdapter(context);
        // openLoadAnimation and the three listeners below come from the BaseQuickAdapter base of
        // StoreListAdapter.
        storeAdapter.openLoadAnimation();
        rcyStore.setAdapter(storeAdapter);

        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener a tap does nothing and the dialog stays open.
                if(storeSelectListener != null){
                    storeSelectListener.onStoreSelected(
                            storeAdapter.getData().get(position));
                    dismiss();
                }
            }
        });

        storeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click in a row is taken as a call request for that row's store.
                callStorePhone(storeAdapter.getData().get(position).getTelephone());
            }
        });
        srlStore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // true asks for the first page again with the filter last given to loadStores.
                storePresenter.requestStoreList(
                        true, provinceCode, cityCode, districtCode, keyword, sortType);
            }
        });
        storeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false asks for the next page; onStoresLoaded appends it.
                storePresenter.requestStoreList(
                        false, provinceCode, cityCode, districtCode, keyword, sortType);
            }
        });

    }

    @OnClick({R.id.iv_address_close})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_address_close:
                dismiss();
                break;
        }

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * The filter values are kept so that the refresh and load-more listeners can repeat this
     * query.
     */
    public void loadStores(String provinceCode, String cityCode, String districtCode, String keyword, String sortType){
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.districtCode = districtCode;
        this.keyword = keyword;
        this.sortType = sortType;
        storePresenter.requestStoreList(true, this.provinceCode, this.cityCode, this.districtCode, this.keyword, this.sortType);
    }

    //呼叫门店电话
    private void callStorePhone(final String phone){
        // An empty number shows a toast and never opens the confirm dialog.
        if(StringUtil.isEmpty(phone)){
            ToastUtils.show(context,"无法获取门店联系电话~");
            return;
        }
        // The confirm dialog is built once and reused. Its click listener reads the phone number
        // saved by the latest call, and the message is updated on each call.
        if(callDialog==null){
            callDialog = new ConfirmDialog((Activity)context);
            callDialog.setConfirmText("呼叫");
            callDialog.setConfirmTextColor(Color.parseColor("#ff5252"));
            callDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:" + callPhone));
                    // startRequest places the call and closes the confirm dialog; cancelRequest
                    // closes it and shows a toast instead.
                    new PermissionManager.Builder(context)
                            .setRequester(new PermissionRequester() {
                                @Override
                                public void startRequest() {
                                    context.startActivity(intent);
                                    callDialog.dismiss();
                                }
                                @Override
                                public void cancelRequest() {
                                    callDialog.dismiss();
                                    ToastUtils.show(context, "权限请求失败");
                                }
                            })
                            .build()
                            .requestPermissions(new String[][]{{Manifest.permission.CALL_PHONE}});
                }
            });

            callDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });
        }
        // Saved before show() so the shared confirm listener dials this number and not the one
        // from an earlier call.
        callPhone = phone;
        callDialog.setMessage(phone);
        callDialog.show();
    }

    public void setStoreSelectListener(StoreSelectListener storeSelectListener) {
        this.storeSelectListener = storeSelectListener;
    }

    /**
     * Gets the tapped store; the dialog closes right after this call.
     */
    public interface StoreSelectListener{
        void onStoreSelected(StoreBean sbBean);
    }

    /**
     * Does nothing; stores arrive through onStoresLoaded.
     */
    @Override
    public void onLoadSuccess(ApiResponse apiResponse) {

    }

    /**
     * A refresh stops the spinner and replaces the list, while a load-more appends to it.
     */
    @Override
    public void onStoresLoaded(boolean isRefreshing, List<StoreBean> storeList, int totalCount) {
        if(isRefreshing){
            srlStore.stopRefresh(true);
            storeAdapter.setNewData(storeList);
        }else{
            storeAdapter.addData(storeList);
        }
        if (isRefreshing) {
            // After a refresh, a totalCount of 10 or less ends paging; loadMoreEnd(true) also
            // hides the end footer. For example, 8 stores ends paging and 12 leaves it on.
            if (totalCount <= 10) {
                storeAdapter.loadMoreEnd(true);
            }
        } else {
            // After a load-more, paging ends once the loaded rows reach totalCount; for example,
            // 20 of 25 calls loadMoreComplete, and 25 of 25 calls loadMoreEnd.
            if (storeAdapter.getData().size() >= totalCount) {
                storeAdapter.loadMoreEnd();
            } else {
                storeAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Does nothing; the refresh spinner is stopped in onStoresLoaded.
     */
    @Override
    public void onLoadFinished() {

    }
}
