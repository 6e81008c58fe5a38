/*
 * Shows the signed-in customer's offline activities as a paged list with pull-to-refresh and
 * load-more. Both the refresh listener and the load-more listener call loadData, which requests
 * one page from EasySupportApi and parses the JSON result. The parsed response goes to
 * showActivities, which either replaces the adapter's rows or appends to them. The shared
 * pageIndex is reset to 1 on refresh and advanced after each successful non-empty response.
 * Tapping a row opens the detail screen and finishes this one, while tapping a row's check-code
 * icon opens a dialog that renders the row's code as a QR code and a Code 128 barcode.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.offlineActivities.MyOffineActivitiesResponse;
import app.zalletix.a15843.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.a15843.view.customizedView.loadmore.CustomLoadMoreView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtil;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

public class MyOfflLineActivitiesListActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the next page to request. For example, after a refresh and one load-more have both
     * succeeded, the next load-more asks for page 3.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Created on the first code tap and reused after that; its content view is set again on every
     * show.
     */
    private AlertDialog dialog;
    private OffLineActivityAdapter adapter;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public void initToolbar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initView() {
        initToolbar();
        setupToolbar(toolbar, "我的活动");
        initRecyclerView();
        // This triggers the refresh listener registered in initRecyclerView, so the first page is
        // loaded through loadData(true), and initRecyclerView must run before this call.
        mRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadData(true);
            }
        });

        mRecyclerView.setLayoutManager(new  LinearLayoutManager(context));
        // Starts with no data; rows arrive only through showActivities.
        adapter = new OffLineActivityAdapter(null);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 6dp gap below every row.
                outRect.bottom = DimensionUtil.dp2px(view.getContext(), 6.0F);
            }});
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh stays disabled while a page is loading so a refresh cannot reset
                // pageIndex mid-request; showActivities, onResult or an error in onFinish enables
                // it again.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
        adapter.setEmptyView(R.layout.layout_discount_package_empty_view, mRecyclerView);
        // The empty view stays hidden until the first response reaches showActivities, which turns
        // it on, so the empty layout does not appear before any data has loaded.
        adapter.isUseEmpty(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // convertItem registers only the check-code icon as a clickable child, and only
                // when the default status branch parses codeStatus as 1, so this handler runs only
                // for those rows.
                OffLineActivityBean bean = (OffLineActivityBean) adapter.getItem(position);
               if( dialog == null){
                   dialog = new AlertDialog.Builder(MyOfflLineActivitiesListActivity.this).create();
               }
                dialog.show();
                // The custom layout is set after show() so that it replaces the content
                // AlertDialog installs when shown; the findViewById lookups below depend on it
                // being in place.
                dialog.getWindow().setContentView(R.layout.dialog_my_activity_code);
                TextView tvCode = (TextView) dialog.getWindow().findViewById(R.id.tv_code);
                ImageView ivQrcode = (ImageView) dialog.getWindow().findViewById(R.id.iv_qrcode);
                ImageView ivBarcode = (ImageView) dialog.getWindow().findViewById(R.id.iv_barcode);
                ImageView ivClose = (ImageView) dialog.getWindow().findViewById(R.id.iv_close);
                tvCode.setText("我的入场券："+bean.getCode());
                QrImageCreator qrImageCreator =   new QrImageCreator();
                // Both codes are drawn at 144 x 144, converted through SizeUtils.dp2px.
                qrImageCreator.setQrSize(SizeUtils.dp2px(144.0F), SizeUtils.dp2px(144.0F));
                // When the code is empty, neither image is drawn, and both views keep what the
                // layout gives them.
                if (!StringUtil.isEmpty(bean.getCode())) {
                    qrImageCreator.showQrCode(bean.getCode(),ivQrcode);
                }

                if (!StringUtil.isEmpty(bean.getCode())) {
                    qrImageCreator.showCode128(bean.getCode(),ivBarcode);
                }
                // The close listener is attached again on each tap because the content view has
                // just been set afresh.
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OffLineActivityBean bean = (OffLineActivityBean) adapter.getItem(position);
                Intent intent = new Intent(MyOfflLineActivitiesListActivity.this, MyOfflineActivityDetailActivity.class);
                intent.putExtra("ACTIVITY_DETAIL_ID", bean.getActivityDetailId());
                // Passes the bean's activityDetailId under "ACTIVITY_DETAIL_ID" to the detail
                // screen through the BaseActivity helper.
                startActivityAndFinish(intent,false);
            }
        });
    }

    /**
     * A refresh restarts at page 1 and relies on the refresh header as its indicator, while a
     * load-more shows the loading overlay instead.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            showLoading();
        }
        EasySupportApi.getInstance().getCustomerActivityList(SessionManager.getCustomerId(), pageIndex, pageSize, new NetworkRequest(this, false, false) {
            @Override
            public void onSuccess(ApiResponse apiResponse) throws Exception {
                hideLoading();
                // The loading overlay is hidden first, and all UI updates are then skipped if the
                // activity is already gone.
                if (isDestroyed()) return;
                if (apiResponse != null && !StringUtil.isEmpty(apiResponse.getResult())) {
                    // The page is advanced before parsing, so the next load-more requests the page
                    // after the one just received.
                    pageIndex = pageIndex + 1;
                    MyOffineActivitiesResponse myOffineActivitiesResponse = JsonParser.getInstance().fromJson(apiResponse.getResult(), MyOffineActivitiesResponse.class);
                    showActivities(isRefresh, myOffineActivitiesResponse);
                }
            }

            @Override
            public void onResult(ApiResponse apiResponse) {
                super.onResult(apiResponse);
                hideLoading();
                if (isDestroyed()) return;
                showSnackbar(apiResponse.getMessage());
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onFinish(int type) {
                // A request that failed in transport ends the loading and the refresh as onResult does.
                if (type != STATE_ERROR) return;
                hideLoading();
                if (isDestroyed()) return;
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Turns on the empty view and ends the refresh before looking at the data, so these steps run
     * even when the list is empty.
     */
    private void showActivities(boolean isRefresh, MyOffineActivitiesResponse myOffineActivitiesResponse) {
        adapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // For a null or empty list, a refresh clears the rows so the empty view appears, whereas a
        // load-more keeps the existing rows and returns without calling updateLoadMoreState.
        if (myOffineActivitiesResponse == null || CollectionUtils.isEmpty(myOffineActivitiesResponse.getCustomerActivityList())) {
            if (isRefresh) {
                adapter.setNewData(null);
            }
            return;
        }
        if (isRefresh) {
            adapter.setNewData(myOffineActivitiesResponse.getCustomerActivityList());
        } else {
            adapter.addData(myOffineActivitiesResponse.getCustomerActivityList());
        }
        // Gives the BaseActivity helper the server total and pageSize so it can set the adapter's
        // load-more state after this page.
        updateLoadMoreState(isRefresh, adapter, myOffineActivitiesResponse.getTotal(), pageSize);
    }

    /**
     * Uses item_my_off_line_activities for each row and delegates binding to convertItem.
     */
    private class OffLineActivityAdapter extends BaseQuickAdapter<OffLineActivityBean, BaseViewHolder> {

        public OffLineActivityAdapter(@Nullable List<OffLineActivityBean> data) {
            super(R.layout.item_my_off_line_activities, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OffLineActivityBean item) {

            convertItem(helper, item);
        }

        protected void convertItem(BaseViewHolder helper, OffLineActivityBean item) {
            // An empty title or address is not written to the row.
            if (!StringUtil.isEmpty(item.getTitle())) {
                helper.setText(R.id.tv_activities_title, item.getTitle());
            }
            if (!StringUtil.isEmpty(item.getAddress())) {
                helper.setText(R.id.tv_activities_address, item.getAddress());

            }
            TextView tv_activities_state = (TextView) helper.getView(R.id.tv_activities_state);
          // Statuses 9 and 10 get fixed text and a gray background with the check-code icon
          // hidden; any other status shows the server-provided codeStatusName instead.
          switch (item.getStatus()){
              case 9:
                  tv_activities_state.setText("已过期");
                  tv_activities_state.setBackgroundResource(R.drawable.bg_activity_state_gary);
                  helper.getView(R.id.iv_activities_check_code).setVisibility(View.GONE);
                  break;
              case 10:
                  tv_activities_state.setText("已取消");
                  tv_activities_state.setBackgroundResource(R.drawable.bg_activity_state_gary);
                  helper.getView(R.id.iv_activities_check_code).setVisibility(View.GONE);
                  break;
              default:
                  tv_activities_state.setText(item.getCodeStatusName());
                  // codeStatus arrives as text and is parsed here; only the value 1 gets the red
                  // background and the clickable check-code icon that opens the code dialog.
                  if (NumberUtil.parseInt(item.getCodeStatus()) == 1){
                      tv_activities_state.setBackgroundResource(R.drawable.bg_activity_state_red);
                      helper.getView(R.id.iv_activities_check_code).setVisibility(View.VISIBLE);
                      helper.addOnClickListener(R.id.iv_activities_check_code);
                  }else{
                      tv_activities_state.setBackgroundResource(R.drawable.bg_activity_state_gary);
                      helper.getView(R.id.iv_activities_check_code).setVisibility(View.GONE);
                  }
                  break;
          }

            // Converts the start time from the year-to-seconds pattern to the shorter month-day
            // hour-minute pattern shown in the row.
            helper.setText(R.id.tv_activities_start_time, StringUtil.formatDate(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
            ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
            // Loads the picture from its URL and passes img_pic_none as the placeholder image.
            ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(),R.drawable.img_pic_none,iv_pic);
        }
    }
}
