/*
 * Shows a home-page module made of an optional header (icon and title) and a vertical list of info
 * items. The list shows at most five items, and the last row can end in a "more" link. bindData
 * reads an InfoBean, sets header visibility, trims the item list, and passes it to the inner
 * StoreAdapter only when the list differs from what the adapter already holds. The adapter
 * inflates rows and binds a picture, a title, a badge and a subtitle for each type. Its click
 * handlers read the shared infoBean field when the click happens, so they act on the most recently
 * bound bean. The constructor binds the views and must run before bindData.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.customizedView.InfoBean;
import app.zalletix.a15843.model.javabean.customizedView.InfoItemBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.storehotnews.StoreHotNewsActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class StoreNewsWithTitleHolder {

    /**
     * Image request size is twice the nominal dimensions, converted by SizeUtils.dp2px, so sizedImageUrl asks
     * the server for a larger picture than the nominal size.
     */
    private static final int PIC_WIDTH = SizeUtils.dp2px(166 * 2f);
    /**
     * With the factor of two this converts 249 dp, paired with PIC_WIDTH's 332 dp.
     */
    private static final int PIC_HEIGHT = SizeUtils.dp2px(124.5f * 2f);
    /**
     * Upper bound on the rows passed to the adapter, and the threshold on getItemTotal that
     * decides hasMore.
     */
    private static final int MAX_SHOW_COUNT = 5;
    private boolean hasMore;
    /**
     * Kept after bindData so that the row click and "more" handlers can reach the full data list
     * and the module id.
     */
    private InfoBean infoBean;
    private Context context;
    StoreAdapter adapter;

    @Bind(R.id.recy_view)
    RecyclerView mRecyclView;

    @Bind(R.id.module_icon_iv)
    ImageView moduleIconIv;
    @Bind(R.id.module_title_tv)
    TextView moduleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView moduleMoreTv;
    @Bind(R.id.module_head_rl)
    View moduleHeadRl;



    @Bind(R.id.jiantou)
    ImageView mIvRightArrow;

    public StoreNewsWithTitleHolder(View VerticalList_item) {
        context = VerticalList_item.getContext();
        ButterKnife.bind(this, VerticalList_item);

        mRecyclView.setFocusable(false);
        adapter = new StoreAdapter();
        mRecyclView.setAdapter(adapter);
        mRecyclView.setLayoutManager(new LinearLayoutManager(context));
        // Changes to the adapter's content are not allowed to resize the RecyclerView itself.
        mRecyclView.setHasFixedSize(true);
        // The arrow is hidden here, and bindData never shows it again.
        mIvRightArrow.setVisibility(View.GONE);
    }

    /**
     * type is only handed to the adapter, which sends it as a string extra when the "more" link
     * opens StoreHotNewsActivity.
     */
    public void bindData(BaseDataBean<InfoBean> data, int type) {
        infoBean = data.getData();

        if (!TextUtils.isEmpty(infoBean.getModularIcon())) {
            moduleIconIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadWithPlaceholder(infoBean.getModularIcon(), R.drawable.list_loading_goods2, moduleIconIv);
        } else {
            moduleIconIv.setVisibility(View.GONE);
        }
        // The "more" text in the header is always hidden; the link at the end of the list takes
        // its place.
        moduleMoreTv.setVisibility(View.GONE);


        if (!StringUtil.isEmpty(infoBean.getModularTitle())) {
            moduleTitleTv.setText(infoBean.getModularTitle());
        }

        // The header is hidden only when both the icon and the title are empty. With an icon and
        // no title, it stays visible.
        if (TextUtils.isEmpty(infoBean.getModularIcon()) &&
                TextUtils.isEmpty(infoBean.getModularTitle())) {
            moduleHeadRl.setVisibility(View.GONE);
        } else {
            moduleHeadRl.setVisibility(View.VISIBLE);
        }

        // For example, a total of 8 with 10 listed items shows the first 5 and sets hasMore, while
        // a total of 3 with 3 items shows all of them and clears hasMore.
        List<InfoItemBean> temp = new ArrayList<>();
        // The decision uses getItemTotal, not the list size. If the total is above 5 but the list
        // holds fewer than 5 items, only the items it holds are shown.
        if (infoBean.getItemTotal() <= MAX_SHOW_COUNT) {
            temp.addAll(infoBean.getModularDataList());
            hasMore = false;
        } else {
            hasMore = true;
            // Both bounds are checked, so a list shorter than five never overruns.
            for (int i = 0; i < MAX_SHOW_COUNT && i < infoBean.getModularDataList().size(); i++) {
                temp.add(infoBean.getModularDataList().get(i));
            }
        }
        //防止重复设置: the same items again are not set twice; other items (or another count) are
        if (!temp.equals(adapter.getItems())) {
            adapter.setData(temp, type,hasMore,infoBean.getModularId());
        }
    }


    /**
     * Renders the trimmed item list. It also keeps the type and the showMore flag, which only the
     * last row uses.
     */
    class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<InfoItemBean> items;
        private boolean showMore;
        private int type;

        /**
         * The list is stored by reference. The whole data set is reported as changed, so rows
         * are added or removed when the new list is longer or shorter than the old one.
         */
        public void setData(List<InfoItemBean> dates, int Intenttype, boolean showMore,String modularId) {
            this.items = dates;
            this.type = Intenttype;
            this.showMore = showMore;
            notifyDataSetChanged();
        }

        public List<InfoItemBean> getItems() {
            return items;
        }

        /**
         * Returns null when the list is missing, when pos is past its end, or when the element is
         * null.
         */
        public InfoItemBean getItem(int pos) {
            return items != null && items.size() > pos && items.get(pos) != null ? items.get(pos) : null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_info_with_title_item, parent, false);
            // pos indexes infoBean.getModularDataList() directly. That works because both branches
            // of bindData copy items from index 0 onward, so adapter row pos and list index pos
            // refer to the same item.
            return new MViewHolder(view, new StoreNewsWithSmallPicHolder.ItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    IntentNavigator.openH5Link(App.getInstance(), (infoBean.getModularDataList().get(pos)).getItemWikipediaId(),
                            "0");

                }
            });
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            InfoItemBean item = items.get(position);
            MViewHolder viewHolder = ((MViewHolder) holder);
            // The position goes into the click layout's tag, where onViewClicked reads it back.
            viewHolder.bindPosition(position);
            ImageView iv = viewHolder.picIv;
            if (!StringUtil.isEmpty(item.getPicUrl())) {
                // Asks for the picture at PIC_WIDTH by PIC_HEIGHT. With no picture URL, the image
                // view is left untouched.
                String imgSize = ImageUrl.sizedImageUrl(context, item.getPicUrl(), PIC_WIDTH, PIC_HEIGHT, false);
                ImageLoader.getInstance().loadWithPlaceholder(imgSize, R.drawable.list_loading_goods2, iv);
            }

            if (!StringUtil.isEmpty(item.getTitle())) {
                viewHolder.titleTv.setText(item.getTitle());
            }

            // The status badge is shown only for a guiderActivity item whose activeStatus is "1",
            // and is hidden for other guiderActivity statuses. Other types leave its visibility as
            // it was.
            if (!StringUtil.isEmpty(item.getActiveStatus()) && !StringUtil.isEmpty(item.getType())) {
                if ("guiderActivity".equals(item.getType())) {
                    viewHolder.activityStatusIv.setVisibility("1".equals(item.getActiveStatus()) ? View.VISIBLE : View.GONE);
                }
            }

            // The type picks the badge drawable: activity, special and info icons for
            // guiderActivity, guiderNew and guiderKnowledge.
            if (!StringUtil.isEmpty(item.getType())) {
                //活动
                if ("guiderActivity".equals(item.getType())) {
                    viewHolder.activityStatusIv.setImageDrawable(ContextCompat.getDrawable(context,
                            R.drawable.ic_activity));
                    if (!StringUtil.isEmpty(item.getStartTime()) && !StringUtil.isEmpty(item.getEndTime())) {
                        // split(" ")[0] keeps only the text before the first space of each time,
                        // so a value like "day time" shows just "day". The subtitle appears only
                        // when both times are present.
                        viewHolder.subtitleTv.setText("活动时间：" + item.getStartTime().split(" ")[0] + " 至 " + item.getEndTime().split(" ")[0]);
                        viewHolder.subtitleTv.setVisibility(View.VISIBLE);
                    }
                } else if ("guiderNew".equals(item.getType())) {
                    viewHolder.activityStatusIv.setImageDrawable(ContextCompat.getDrawable(context,
                            R.drawable.ic_special));
                    //资讯
                    if (!StringUtil.isEmpty(item.getCreated())) {
                        // For the news and knowledge types, the subtitle is hidden only when a
                        // created value exists.
                        viewHolder.subtitleTv.setVisibility(View.GONE);
                    }
                } else if ("guiderKnowledge".equals(item.getType())) {
                    viewHolder.activityStatusIv.setImageDrawable(ContextCompat.getDrawable(context,
                            R.drawable.ic_info));
                    if (!StringUtil.isEmpty(item.getCreated())) {
                        viewHolder.subtitleTv.setVisibility(View.GONE);
                    }
                }
            }


            // Only the last row can show the link. With five items that is position 4, and only
            // when hasMore was true in bindData.
            if (position == getItemCount() - 1) {
                if (showMore) {
                    viewHolder.tvShowmore.setVisibility(View.VISIBLE);
                    // throttleFirst lets the first click through and drops further clicks for 500
                    // ms after it.
                    com.jakewharton.rxbinding.view.RxView.clicks(viewHolder.tvShowmore).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {

                                    Intent intent = new Intent(App.getInstance(), StoreHotNewsActivity.class);
                                    // The extras carry the module id, the type as text and a fixed
                                    // module title for StoreHotNewsActivity.
                                    intent.putExtra("id", infoBean.getModularId());
                                    intent.putExtra("type", String.valueOf(type));
                                    intent.putExtra("modularTitle", "门店热讯");
                                    // The activity is started from the application context rather
                                    // than an Activity, which requires FLAG_ACTIVITY_NEW_TASK.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    App.getInstance().startActivity(intent);

                                }
                            }
                    );

                } else {
                    // Rows are recycled, so the link is hidden explicitly on every row that must
                    // not show it.
                    viewHolder.tvShowmore.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tvShowmore.setVisibility(View.GONE);
            }


        }

        @Override
        public int getItemCount() {
            // Returns 0 for both a null and an empty list, so the adapter can be attached before
            // setData runs.
            return CollectionUtils.isEmpty(items) ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the stable id.
            return position;
        }

        /**
         * Holds one row's views. A click on the click layout goes through the listener supplied by
         * onCreateViewHolder.
         */
        class MViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.pic_iv)
            ImageView picIv;
            @Bind(R.id.activity_status_iv)
            ImageView activityStatusIv;
            @Bind(R.id.title_tv)
            TextView titleTv;
            @Bind(R.id.subtitle_tv)
            TextView subtitleTv;
            @Bind(R.id.tv_showmore)
            TextView tvShowmore;
            @Bind(R.id.click_layout)
            View clickLayout;


            StoreNewsWithSmallPicHolder.ItemClickListener clickListener;

            MViewHolder(View itemView, StoreNewsWithSmallPicHolder.ItemClickListener clickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.clickListener = clickListener;
            }

            public void bindPosition(int position) {
                clickLayout.setTag(position);
            }

            /**
             * The tag is the Integer stored by bindPosition during onBindViewHolder, so it matches
             * the row's current position.
             */
            @OnClick(R.id.click_layout)
            public void onViewClicked() {
                clickListener.onItemClick((Integer) clickLayout.getTag());
            }
        }


    }
}
