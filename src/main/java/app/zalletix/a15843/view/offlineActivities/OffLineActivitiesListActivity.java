/*
 * Lists store offline activities a page at a time in a pull-to-refresh recycler view. onResume and
 * pull-to-refresh call loadData with refresh true, which resets to page 1, while the adapter's
 * load-more callback calls it with false to fetch the next page. The page and pageSize fields are
 * shared by all of these requests. Each request is wrapped in an Observable whose result goes to
 * showActivities, which replaces or appends the adapter data. The adapter styles each row by the
 * activity's status code, and tapping a row opens a detail screen chosen by that same status.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import app.zalletix.a15843.model.javabean.offlineActivities.OffLineActivitiesListResponse;
import app.zalletix.a15843.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 线下活动列表
 */
public class OffLineActivitiesListActivity extends BaseActivity implements BaseView {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Created with no data. It holds every loaded page, replaced on refresh and appended on
     * load-more.
     */
    private OffLineActivityAdapter adapter;

    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh and incremented after each
     * successful response, so after the first load it is 2 and a load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Items per request, also handed to updateLoadMoreState together with the reported total.
     */
    private int pageSize = 20;

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_off_line_activities;
    }

    @Override
    protected void initWidgets() {
        setupImmersionBar();
        setupToolbar(mToolbar, "门店活动");
        initRecyclerView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes to the foreground, including the first
        // start, so the list is current after coming back from a detail screen.
        loadData(true);
    }

    private void initRecyclerView() {
        // Keeps the list in place while the refresh header is pulled down.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(  new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The empty view is attached now but stays disabled until the first response arrives, so
        // the placeholder does not show during the initial load.
        adapter = new OffLineActivityAdapter(null);
        adapter.setEmptyView(R.layout.layout_discount_package_empty_view, mRecyclerView);
        adapter.isUseEmpty(false);
        mRecyclerView.setAdapter(adapter);
        // Load-more is triggered by the adapter when the end of mRecyclerView is reached, and it
        // requests the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, mRecyclerView);


        //item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                              OffLineActivityBean activityBean = OffLineActivitiesListActivity.this.adapter.getItem(position);
                                              // 9：活动已结束
                                              if (activityBean.getStatus()== 9){
                                                  // Only status 9 with getIsActivityShow() equal to 1
                                                  // opens OfflineActivityDetailActivity, passing the
                                                  // id as activityId and the flag as default. Every
                                                  // other combination goes through
                                                  // IntentNavigator.openOfflineActivityDetail with
                                                  // just the id.
                                                  if(activityBean.getIsActivityShow()==1){
                                                      //精彩回顾，活动已结束
                                                      Intent intent = new Intent();
                                                      intent.setClass(context,OfflineActivityDetailActivity.class);
                                                      intent.putExtra("activityId",activityBean.getActivityId());
                                                      intent.putExtra("default",activityBean.getIsActivityShow());
                                                      startActivityAndFinish(intent,false);
                                                  }else {
                                                      //非精彩回顾，活动已结束
                                                      IntentNavigator.openOfflineActivityDetail(context,activityBean.getActivityId());
                                                  }

                                              }else{

                                                  IntentNavigator.openOfflineActivityDetail(context,activityBean.getActivityId());

                                              }
                                           }
                                       }
        );

    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            // Only a refresh rewinds the page; a load-more reuses the page left by the last
            // success.
            page = 1;
        }
        // Adapts the callback-style API into an Observable. onSuccess parses the result JSON into
        // OffLineActivitiesListResponse, emits it and completes, while onFinish turns the response
        // code into an error.
        Observable<OffLineActivitiesListResponse> saleOff = Observable.create(new Observable.OnSubscribe<OffLineActivitiesListResponse>() {
            @Override
            public void call(final Subscriber<? super OffLineActivitiesListResponse> subscriber) {
                // A failed request ends the stream with its code, so onFailure in the subscriber
                // below finishes the refresh and load-more states.
                EasySupportApi.getInstance().getBusinessActivityList(SessionManager.getCustomerId(), page, pageSize, new NetworkRequest(context, true) {
                    @Override
                    public void onFinish(int rspCode) {
                        subscriber.onError(new Throwable(String.valueOf(rspCode)));
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // A null parse result is still emitted, and showActivities treats null
                        // like an empty list.
                        OffLineActivitiesListResponse result = JsonUtil.getInstance().fromJson(response.getResult(), OffLineActivitiesListResponse.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();

                    }
                });
            }
        });
        // The stream is tied to this activity through RxLifecycle with a loading flag of false.
        // The subscriber's onSuccess and onFailure below handle the result and the error.
        saleOff.compose(RxLifecycle.bindActivityWithLoading(this, this, false)).subscribe(new BaseLoadingSubscriber<OffLineActivitiesListResponse>(this) {

            @Override
            public void onSuccess(OffLineActivitiesListResponse result) {
                // The page advances on every successful response, including an empty one.
                page++;
                showActivities(refresh, result);
            }

            @Override
            public void onFailure(Throwable e) {
                // Both modes stop the refresh header. Only a failed load-more also puts the
                // adapter's footer into its load-more failure state.
                mRefreshLayout.finishRefresh();
                if (!refresh) {
                    adapter.loadMoreFail();
                }
            }
        });
    }


    private void showActivities(boolean refresh, OffLineActivitiesListResponse result) {
        // From the first response on, an empty list shows the empty view.
        adapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A null or empty result on refresh clears the adapter so the empty view appears. On
        // load-more the existing rows are kept, and the method returns before updateLoadMoreState.
        if (result == null || CollectionUtils.isEmpty(result.getBusinessActivityList())) {
            if (refresh) {
                adapter.setNewData(null);
            }
            return;
        }
        if (refresh) {
            adapter.setNewData(result.getBusinessActivityList());
        } else {
            adapter.addData(result.getBusinessActivityList());
        }
        // The base-class helper receives the server total and the page size along with the refresh
        // flag.
        updateLoadMoreState(refresh, adapter, result.getTotal(), pageSize);
    }


    private class OffLineActivityAdapter extends BaseQuickAdapter<OffLineActivityBean, BaseViewHolder> {
        /**
         * 线下活动列表
         *
         */
        public OffLineActivityAdapter(@Nullable List<OffLineActivityBean> data) {
            // Rows use item_off_line_activity, and data may be null, as it is when the adapter is
            // created.
            super(R.layout.item_off_line_activity, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OffLineActivityBean item) {
            convertItem(helper, item);
        }

        /**
         * 线下活动列表
         */
        protected void convertItem(BaseViewHolder helper, OffLineActivityBean item) {
            ImageView imageView = ((ImageView) helper.getView(R.id.iv_pic));
            ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(), R.drawable.img_pic_none, imageView);
            //标题
            helper.setText(R.id.tv_title, item.getTitle());
            //活动限制说明
            helper.setText(R.id.tv_activity_num, item.getActivityNumTips());
            //活动时间或者报名时间
            TextView activity_time_tv = (TextView) helper.getView(R.id.tv_activity_time);
            activity_time_tv.setText("活动时间：" + item.getStartTime() + "开始");
            // The color is reset on every bind because status 7 turns it red, and holders are
            // reused for other rows.
            activity_time_tv.setTextColor(Color.parseColor("#666666"));
            //活动状态
            TextView statusTv = helper.getView(R.id.tv_status);
            //报名情况
            TextView noteTv = helper.getView(R.id.tv_note);
            // Codes 2, 5 and 8 show the enrollment note, 6 a grey note, 7 a not-started badge with
            // enrollment-time wording, and 9 an ended badge. Each of these branches sets the
            // visibility of both statusTv and noteTv.
            switch (item.getStatus()) {
                case 2:
                case 5:
                case 8:
                     //已报满：灰色边框，否则红色边框
                    if(item.getEnrollNum()>0&&item.getActivityNum()>0&&item.getEnrollNum()>=item.getActivityNum()){

                        noteTv.setBackgroundResource(R.drawable.bg_border_999999_corners_3);
                        noteTv.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                    }else{
                        noteTv.setBackgroundResource(R.drawable.bg_border_ff5252_corner);
                        noteTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                    }

                    noteTv.setText(item.getEnrollTips());
                    noteTv.setVisibility(View.VISIBLE);
                    statusTv.setVisibility(View.GONE);
                    break;
                // Status 6 always uses the grey styling, whatever the counts are.
                case 6:
                    noteTv.setText(item.getEnrollTips());
                    noteTv.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                    noteTv.setBackgroundResource(R.drawable.bg_border_999999_corners_3);
                    noteTv.setVisibility(View.VISIBLE);
                    statusTv.setVisibility(View.GONE);
                    break;
                case 7:
                    //未开始
                    statusTv.setText("未开始");
                    statusTv.setBackgroundResource(R.drawable.bg_activity_state_red);
                    statusTv.setVisibility(View.VISIBLE);
                    activity_time_tv.setTextColor(Color.parseColor("#ff5252"));

                    // Replaces the activity-time text and color set above with the enrollment
                    // start wording.
                    activity_time_tv.setText("报名时间：" + item.getStartTime() + "开始报名");
                    noteTv.setVisibility(View.GONE);
                    break;
                case 9:
                    //已结束 item.getIsActivityShow()==1  处理精彩回顾
                    statusTv.setText("已结束");
                    statusTv.setBackgroundResource(R.drawable.bg_activity_state_gary);
                    statusTv.setVisibility(View.VISIBLE);
                    // Only ended activities flagged with getIsActivityShow() equal to 1 show the
                    // grey review note. These are the same rows the click handler sends to
                    // OfflineActivityDetailActivity.
                    if(item.getIsActivityShow()==1){
                        noteTv.setBackgroundResource(R.drawable.bg_border_999999_corners_3);
                        noteTv.setText("精彩回顾");
                        noteTv.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                        noteTv.setVisibility(View.VISIBLE);
                    }else{
                        noteTv.setVisibility(View.GONE);
                    }

                    break;
            }

        }


    }


}
