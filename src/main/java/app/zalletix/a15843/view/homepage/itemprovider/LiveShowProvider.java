/*
 * Binds the home-page live show module: a header with icon, title and a link to the full live
 * list, above a vertical RecyclerView of live rows. Each bind builds a fresh layout manager and
 * LiveShowAdapter, fills it with the module's rows and hides the list when there are none. The
 * nested adapter draws each row from its live status. Taps reach two handlers: the adapter's item
 * listener opens real-time or recorded playback, and each row's own throttled click hands the live
 * id to LiveShowPresenter.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.liveShow.LiveShowBean;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.shop.view.liveShow.LiveShowListActivity;
import app.zalletix.shop.view.liveShow.LiveShowPresenter;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.anim.AnimUtil;
import com.sylarix.androidframe.common.click.ClickLimiter;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LiveShowProvider extends BaseItemProvider{

    @LayoutRes
    private static final int layoutId = R.layout.item_module_live_show;

    @LayoutRes
    private static final int childLayoutId = R.layout.item_module_live_show_child;

    /**
     * Shared by every bind of this provider; it rejects item taps that arrive within 2000 ms of
     * the last accepted one.
     */
    private ClickLimiter clickLimiter = new ClickLimiter(2000L);

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindLiveShow(helper, (BaseDataBean) item, position);
    }

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public int layout() {
        return layoutId;
    }

    public void bindLiveShow(BaseViewHolder holder, BaseDataBean<LiveShowBean> item, int position) {
        LiveShowBean data = item.getData();
        List<LiveShowBean.LiveShowModularData> modularDataList = data.getModularDataList();

        final RecyclerView rv = holder.getView(R.id.item_module_live_show_rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        final LiveShowAdapter liveAdapter = new LiveShowAdapter(childLayoutId);
        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickLimiter.isFastClick()) {
                    return;
                }

                LiveShowBean.LiveShowModularData modularData = (LiveShowBean
                        .LiveShowModularData) liveAdapter
                        .getData()
                        .get(position);
                if (modularData != null) {
                    // Only status "3" opens the live room and only "4" opens playback; any other
                    // status, such as "2" or "5", does nothing on tap.
                    switch (modularData.getLiveStatus()) {
                        case "3":
                            IntentNavigator.openLiveShowRealTime(mContext, modularData.getLiveId());
                            break;
                        case "4":
                            IntentNavigator.openVodPlay(mContext, modularData.getLiveId());
                            break;
                    }
                }

            }
        });
        rv.setAdapter(liveAdapter);


        // Only the list is hidden when the module has no rows; the header below is still bound.
        if (CollectionUtils.isEmpty(modularDataList)) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }

        //图标
        ImageView icoIv = (ImageView) holder.getView(R.id.module_icon_iv);
        // The icon is requested as a thumbnail sized to iconSize (18 dp in pixels). With no icon
        // URL, the image view is left unchanged.
        if (!StringUtil.isEmpty(data.getModularIcon())) {
            String url = ImageUrl.thumbnailUrl(mContext, data.getModularIcon(), iconSize);
            ImageLoader.getInstance().loadImage(url, icoIv);
        }
        // The "more" text is forced visible with a fixed label, and the arrow view is hidden.
        holder.setText(R.id.module_title_tv, data.getModularTitle())
                .setVisible(R.id.module_more_tv, true)
                .setText(R.id.module_more_tv, "进入频道")
                .setGone(R.id.jiantou, false);
        // throttleFirst lets only the first header tap in each one-second window open
        // LiveShowListActivity. observeOn delivers that tap on the main thread before the activity
        // is started.
        RxView.clicks(holder.getView(R.id.module_head_rl)).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(mContext, LiveShowListActivity.class);
                        mContext.startActivity(intent);
                    }
                });

        // Rows are supplied after the adapter and its listener are attached; the position the item
        // listener receives indexes this list.
        liveAdapter.setNewData(modularDataList);
    }

    /**
     * Static, so it is computed once when the class is initialized.
     */
    private static final int iconSize = SizeUtils.dp2px(18);

    private static class LiveShowAdapter extends BaseQuickAdapter {

        /**
         * Width of 122 dp in pixels, used to request cover thumbnails at the row's size.
         */
        private static final int itemWidth = SizeUtils.dp2px(122);

        LiveShowAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (LiveShowBean.LiveShowModularData) item);
        }

        protected void bindItem(final BaseViewHolder holder, final LiveShowBean.LiveShowModularData item) {

            LinearLayout mask = (LinearLayout) holder.getView(R.id.item_module_live_show_child_status_ll);

            // The root gets a light grey 2 dp border and the status mask a translucent black 5 dp
            // one.
            BorderStyler.getInstance().applySizedBorder(holder.getView(R.id.item_module_live_show_child_root_ll), SizeUtils.dp2px(2), Color.parseColor("#f1f1f1"));
            BorderStyler.getInstance().applySizedBorder(mask, SizeUtils.dp2px(5), Color.parseColor("#B2000000"));
            String coverUrl = ImageUrl.thumbnailUrl(mContext, item.getLivePicUrl(), itemWidth);
            ImageLoader.getInstance().loadWithPlaceholder(coverUrl
                    , R.drawable.list_loading_special_banner
                    , (ImageView) holder.getView(R.id.item_module_live_show_child_cover_iv));


            ImageLoader.getInstance().loadCircleWithPlaceholder(item.getAnchorLogoUrl()
                    , R.drawable.img_default_customer
                    , (ImageView) holder.getView(R.id.item_module_live_show_child_portrait_iv));

            holder.setText(R.id.item_module_live_show_child_title_tv, item.getLiveTitle())
                    .setText(R.id.item_module_live_show_child_nick_name_tv, item.getAnchorNick());

            //   观看次数
            TextView watcherNum = (TextView) holder.getView(R.id.item_module_live_show_child_watcher_num_tv);
            // The audience text is set only when a count exists; whether it is visible is decided
            // after the status switch.
            if (!StringUtil.isEmpty(item.getAudienceNum())) {
                watcherNum.setText(String.format("%s观看", item.getAudienceNum()));
            }

            TextView startTime = (TextView) holder.getView(R.id.item_module_live_show_child_start_time_tv);
            ImageView statusIv = (ImageView) holder.getView(R.id.item_module_live_show_child_status_iv);
            TextView statusTxt = (TextView) holder.getView(R.id.item_module_live_show_child_status_txt_tv);

            String status = item.getLiveStatus();
            // The status must not be null, since a switch on a null String throws
            // NullPointerException. "2" is a preview with a start time, "3" is live with a
            // twinkling icon, "4" is finished with the playback icon and getLiveHour as text, and
            // "5" only sets the live icon. Any other code leaves icon and text untouched.
            switch (status) {
                case "2"://直播预告
                    startTime.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(item.getStartTime())) {
                        com.sylarix.module.api.LogUtil.error(item.getStartTime());
                        // The start time is logged, then reformatted from "yyyy-MM-dd HH:mm:ss" to
                        // "MM-dd HH:mm", which drops the year and the seconds.
                        startTime.setText(String.format("开播时间：%s", StringUtil.formatDate(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")));
                    }
                    break;
                case "3":          //直播中
                    statusIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_live_show_ing));
                    statusTxt.setText("直播中");
                    AnimUtil.startTwinkle(statusIv);
                    break;

                case "4":        //直播完成
                    statusIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_playback));
                    statusTxt.setText(item.getLiveHour());
                    break;
                case "5":
                    statusIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_live_show_ing));
                    break;
            }


            // Visibility is decided here, after the switch. For "3" and "4" the watcher count and
            // mask show and the start time hides. Every other status, including "2" and "5", hides
            // the count and mask and shows the start time view.
            if ("3".equals(status)
                    || "4".equals(status)) {
                watcherNum.setVisibility(View.VISIBLE);
                mask.setVisibility(View.VISIBLE);
                startTime.setVisibility(View.GONE);
            } else {
                watcherNum.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
                startTime.setVisibility(View.VISIBLE);
            }




            //针对性监听
            RxView.clicks(holder.getView(R.id.item_module_live_show_child_root_ll)).
                    throttleFirst(1000, TimeUnit.MILLISECONDS).
                    subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Each accepted tap, at most one per 1000 ms, builds a new
                            // LiveShowPresenter and asks it to load this row's live id.
                            LiveShowPresenter presenter = new LiveShowPresenter(mContext);
                            presenter.loadLive(item.getLiveId(), true);
                        }
                    });
        }
    }
}
