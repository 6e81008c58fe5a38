/*
 * Renders one home-page module that lists live shows and replays: a header row with icon, title
 * and a fixed "进入频道" label, above an ExactlyListView of show rows. The constructor binds the
 * views, attaches ListAdapter and wires both the row tap and the header tap. bindData copies the
 * module's rows into modularDataList, which ListAdapter reads directly for its count, items and
 * row content. Row taps dispatch on the status string, opening the real-time player for "3" and
 * the replay player for "4"; the header opens LiveShowListActivity.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.liveShow.LiveShowBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.shop.view.liveShow.LiveShowListActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.anim.AnimUtil;
import com.sylarix.androidframe.common.click.FastClickGuard;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.api.LogUtil;

import app.zalletix.shop.view.liveShow.LiveShowPresenter;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.a15843.util.IntentNavigator;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 直播/直播回放列表
 */

public class LiveShowListViewHolder {

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.jiantou)
    ImageView mIvRightMoreArrow;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;

    @Bind(R.id.live_show_list_view)
    ExactlyListView mLiveShowListView;
    /**
     * Created once in the constructor and kept for the holder's lifetime; bindData changes the
     * rows by refilling modularDataList rather than creating a new adapter.
     */
    private ListAdapter adapter;
    private Context context;
    private LiveShowBean modularBean;
    /**
     * Shared by every row in onItemClick: a tap is handled only when isFastClick returns false, so
     * the guard's window applies across rows, not per row.
     */
    private FastClickGuard clickGuard = new FastClickGuard(2000);
    /**
     * Never reassigned. ListAdapter and the item-click handler both index into it, so the
     * positions they receive map straight onto this list.
     */
    private List<LiveShowBean.LiveShowModularData> modularDataList = new ArrayList<>();
    private LayoutInflater inflater;

    public LiveShowListViewHolder(View itemView) {
        context = itemView.getContext();
        inflater = LayoutInflater.from(context);
        // Binding must come before the listview calls below, because mLiveShowListView is null
        // until ButterKnife fills it.
        ButterKnife.bind(this, itemView);
        adapter = new ListAdapter();
        mLiveShowListView.setAdapter(adapter);
        mLiveShowListView.setFastScrollEnabled(false);
        mLiveShowListView.setFocusable(false);
        mLiveShowListView.invalidate();

        mLiveShowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveShowBean.LiveShowModularData data;
                if (!clickGuard.isFastClick()) {
                    data = (LiveShowBean.LiveShowModularData) adapter.getItem(position);
                    if (data != null) {
                        // Statuses other than "3" and "4" match no case, so tapping such a row
                        // does nothing here.
                        switch (data.getLiveStatus()) {
                            //直播中
                            case "3":
                                IntentNavigator.openLiveShowRealTime(context, data.getLiveId());
                                break;
                            //回放
                            case "4":
                                IntentNavigator.openVodPlay(context, data.getLiveId());
                                break;
                        }
                    }
                }
            }
        });

        // Called last so that mModuleHeadRl is already bound when the click stream subscribes to
        // it.
        bindHeadClick();
    }

    /**
     * Expects bean.getData() and its modular list to be non-null, because addAll on a null
     * collection throws NullPointerException before the emptiness check. The old rows are cleared
     * first, so only the new module's rows remain: three incoming rows give getCount() 3.
     */
    public void bindData(BaseDataBean<LiveShowBean> bean) {
        modularDataList.clear();
        modularDataList.addAll(bean.getData().getModularDataList());

        // An empty list hides the whole listview, leaving only the header visible.
        if (CollectionUtils.isEmpty(bean.getData().getModularDataList())) {
            mLiveShowListView.setVisibility(View.GONE);
        } else {
            mLiveShowListView.setVisibility(View.VISIBLE);
        }

        modularBean = bean.getData();

        if (!StringUtil.isEmpty(modularBean.getModularIcon())) {
            ImageLoader.getInstance().loadImage(modularBean.getModularIcon(), mModuleIconIv);
        }
        mModuleTitleTv.setText(modularBean.getModularTitle());
        // The label and arrow do not depend on the data: on every bind the label is shown with
        // fixed text and the arrow is hidden.
        mModuleMoreTv.setVisibility(View.VISIBLE);
        mModuleMoreTv.setText("进入频道");
        mIvRightMoreArrow.setVisibility(View.GONE);
    }


    public void bindHeadClick() {
        // throttleFirst passes the first click and drops further clicks for one second, and
        // observeOn keeps startActivity on the main thread.
        RxView.clicks(mModuleHeadRl).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(context, LiveShowListActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Keeps no copy of the rows; getCount and getView read the enclosing holder's modularDataList,
     * so rows follow that list's current contents.
     */
    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return modularDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return modularDataList != null ? modularDataList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when the listview has none to recycle; a recycled row
            // brings back its ViewHolder through its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_custom_page_live_show_item_1, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final LiveShowBean.LiveShowModularData modularData = modularDataList.get(position);

            BorderStyler.getInstance().applySizedBorder(holder.liveShowItemLl, SizeUtils.dp2px(2), Color.parseColor("#f1f1f1"));
            BorderStyler.getInstance().applySizedBorder(holder.playStatusLl, SizeUtils.dp2px(5), Color.parseColor("#B2000000"));

            // The thumbnail is requested at a width derived from 122 through SizeUtils.dp2px.
            String picUrl = ImageUrl.thumbnailUrl(context, modularData.getLivePicUrl(), SizeUtils.dp2px(122));

            //主图
            ImageLoader.getInstance().loadWithPlaceholder(picUrl, R.drawable.list_loading_special_banner, holder.liveShowPicIv);
            //头像
            ImageLoader.getInstance().loadCircleWithPlaceholder(modularData.getAnchorLogoUrl(), R.drawable.img_default_customer, holder.anchorIv);
            //标题
            holder.liveShowTitleTv.setText(modularData.getLiveTitle());
            //昵称
            holder.liveShowNickNameTv.setText(modularData.getAnchorNick());
            //观看人数
            if (!StringUtil.isEmpty(modularData.getAudienceNum())) {
                holder.lookNumTv.setText(String.format("%s观看", modularData.getAudienceNum()));
            }

            //直播时间和状态的显示
            String liveStatus = modularData.getLiveStatus();
            // liveStatus must be non-null, since a switch on a null String throws
            // NullPointerException. The visibility of the time, count and status views is settled
            // after the switch, not inside it.
            switch (liveStatus) {
                case "2":
                    //未开播
                    holder.playTimeTv.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(modularData.getStartTime())) {
                        LogUtil.error(modularData.getStartTime());
                        // formatDate receives the start time with the input pattern yyyy-MM-dd
                        // HH:mm:ss and the output pattern MM-dd HH:mm, so the label reads 开播时间：
                        // followed by month-day and hour-minute.
                        holder.playTimeTv.setText(String.format("开播时间：%s", StringUtil.formatDate(modularData.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")));
                    }
                    break;
                case "3":
                    //直播中
                    holder.liveShowStatusIv.setImageResource(R.drawable.ic_live_show_ing);
                    holder.liveShowStatusTextTv.setText("直播中");
                    AnimUtil.startTwinkle(holder.liveShowStatusIv);
                    break;
                case "4":
                    //回放
                    holder.liveShowStatusIv.setImageResource(R.drawable.ic_playback);
                    //回放的时间
                    holder.liveShowStatusTextTv.setText(modularData.getLiveHour());
                    break;
                case "5":
                    holder.liveShowStatusIv.setImageResource(R.drawable.ic_live_show_ing);
                    break;
            }
            // Runs after the switch and decides visibility for every status: "3" and "4" show the
            // count and the status overlay and hide the time, while every other value, including
            // "2" and "5", does the reverse.
            if ("3".equals(liveStatus) || "4".equals(liveStatus)) {
                holder.lookNumTv.setVisibility(View.VISIBLE);
                holder.playStatusLl.setVisibility(View.VISIBLE);
                holder.playTimeTv.setVisibility(View.GONE);
            } else {
                holder.lookNumTv.setVisibility(View.GONE);
                holder.playStatusLl.setVisibility(View.GONE);
                holder.playTimeTv.setVisibility(View.VISIBLE);
            }

            // A tap on the row body builds a new LiveShowPresenter from the parent's context and
            // calls loadLive with the row's live id and true; throttleFirst lets through the first
            // tap in each second.
            RxView.clicks(holder.liveShowItemLl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    LiveShowPresenter liveShowPresenter = new LiveShowPresenter(parent.getContext());
                    liveShowPresenter.loadLive(modularData.getLiveId(), true);
                }
            });

            return convertView;
        }

        public void updateData(List<LiveShowBean.LiveShowModularData> list) {

            this.notifyDataSetChanged();
        }

        class ViewHolder {
            @Bind(R.id.live_show_pic_iv)
            ImageView liveShowPicIv;
            @Bind(R.id.live_show_status_iv)
            ImageView liveShowStatusIv;
            @Bind(R.id.live_show_status_text_tv)
            TextView liveShowStatusTextTv;
            @Bind(R.id.look_num_tv)
            TextView lookNumTv;
            @Bind(R.id.live_show_title_tv)
            TextView liveShowTitleTv;
            @Bind(R.id.anchor_iv)
            ImageView anchorIv;
            @Bind(R.id.live_show_nick_name_tv)
            TextView liveShowNickNameTv;
            @Bind(R.id.play_time_tv)
            TextView playTimeTv;
            @Bind(R.id.play_status_ll)
            LinearLayout playStatusLl;
            @Bind(R.id.live_show_item_ll)
            LinearLayout liveShowItemLl;

            /**
             * Binds the row's views and stores this holder as the row's tag, which getView reads
             * back when the row is recycled.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                view.setTag(this);
            }
        }
    }

}
