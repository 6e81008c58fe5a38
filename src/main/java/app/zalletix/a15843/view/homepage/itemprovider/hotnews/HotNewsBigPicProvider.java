/*
 * Binds one home-page list row: a header with a title and optional icon, above a nested vertical
 * list of hot-news entries with large cover images. bindData reads the InfoBean carried by the
 * row's BaseDataBean and fills the header. It then builds a new BigPicAdapter for the nested
 * RecyclerView and gives it at most five entries, plus a flag saying whether more exist. The
 * adapter draws each entry and marks the last one; when the flag is set, that last entry shows a
 * "show more" link that opens StoreHotNewsActivity with the module id and the provider's type.
 * Tapping an entry opens its H5 page through IntentNavigator.
 */
package app.zalletix.a15843.view.homepage.itemprovider.hotnews;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.customizedView.InfoBean;
import app.zalletix.a15843.model.javabean.customizedView.InfoItemBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.storehotnews.StoreHotNewsActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class HotNewsBigPicProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder>{

    @LayoutRes private static final int headerLayout = R.layout.item_module_store_hot_news;
    @LayoutRes private static final int bigPicChildLayout = R.layout.item_module_store_hot_news_with_big_pic_child;
    /**
     * Limit on entries shown inline; anything past it is reached only through the show-more link.
     */
    private static final int maxItems = 5;
    /**
     * Pixel size of the header icon thumbnail, converted from 18dp once when the class loads.
     */
    private static final int iconSize = SizeUtils.dp2px(18f);
    /**
     * Handed unchanged to every BigPicAdapter and sent as the string extra "type" when show-more
     * opens the hot-news screen.
     */
    private int type;

    /**
     * Delegates to bindData; the position argument is passed along but bindData does not use it.
     */
    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        bindData(helper, data, position);
    }

    public HotNewsBigPicProvider(int type) {
        this.type = type;
    }

    @Override
    public int viewType() {
        // The owning multi-type adapter picks a provider by this number, so it has to differ from
        // the sibling providers' values (the carousel returns 40 and the small-picture provider
        // 42).
        return 41;
    }

    @Override
    public int layout() {
        // Same row layout as HotNewsSmallPicProvider; only the child layout given to the nested
        // adapter differs.
        return R.layout.item_module_store_hot_news;
    }

    public void bindData(BaseViewHolder helper, BaseDataBean dataBean, int position) {
        // Unchecked cast: the row's data must be an InfoBean or a ClassCastException is thrown.
        InfoBean data = ((InfoBean) dataBean.getData());
        //module head
        final String moduleIcon = data.getModularIcon();
        final String moduleTitle = data.getModularTitle();
        // A null or empty title hides the whole header, icon included. With a title, the "more"
        // text and the arrow inside the header are always hidden.
        if (!TextUtils.isEmpty(moduleTitle)) {
            helper.setGone(R.id.module_head_rl, true)
                    .setGone(R.id.module_more_tv, false)
                    .setGone(R.id.jiantou, false)
                    .setText(R.id.module_title_tv, moduleTitle);
            ImageView iconImageView = helper.getView(R.id.module_icon_iv);
            if (!TextUtils.isEmpty(moduleIcon)) {
                iconImageView.setVisibility(View.VISIBLE);
                // The icon is requested as a thumbnail of iconSize pixels, with a loading drawable
                // shown until it arrives.
                ImageLoader.getInstance().loadWithPlaceholder(ImageUrl.thumbnailUrl(mContext, data.getModularIcon(), iconSize),
                        R.drawable.list_loading_goods2,
                        iconImageView);
            } else {
                iconImageView.setVisibility(View.GONE);
            }
        } else {
            helper.setGone(R.id.module_head_rl, false);
        }

        //module content
        RecyclerView recyclerView = helper.getView(R.id.module_item_store_hot_news_rv);
        // A new layout manager and adapter are attached on every bind, so a recycled row never
        // keeps the previous module's adapter or entries.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Keeps the nested list from taking focus, so it does not compete with the outer list.
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        final BigPicAdapter hotNewsAdapter = new BigPicAdapter(bigPicChildLayout, data, type);
        hotNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the entry by the clicked position in the adapter's own data, which is
                // the capped list, and passes its wiki id and info type to openH5Link with the
                // application context.
                IntentNavigator.openH5Link(App.getInstance(),
                        hotNewsAdapter.getData().get(position).getItemWikipediaId(),
                        hotNewsAdapter.getData().get(position).getInfoType());
            }
        });
        recyclerView.setAdapter(hotNewsAdapter);
        // Each bind gets its own list, since the adapter keeps the list it is given.
        List<InfoItemBean> items = new ArrayList<>(maxItems);
        boolean showMore;
        // The cap is chosen from getItemTotal(), not the list size: if the total exceeds 5, at most
        // 5 of the entries present are taken; if the total is at most 5 the whole list is taken as
        // it is.
        if (data.getItemTotal() <= maxItems) {
            items.addAll(data.getModularDataList());
            showMore = false;
        } else {
            for (int i = 0; i < maxItems && i < data.getModularDataList().size(); i++) {
                items.add(data.getModularDataList().get(i));
            }
            showMore = true;
        }
        // setItems stores showMore before handing over the list, so the entries bound after the
        // data change already see the new flag.
        hotNewsAdapter.setItems(items, showMore);
    }

    /**
     * Adapter for the nested list. It keeps the module and the type only to build the show-more
     * intent.
     */
    private static class BigPicAdapter extends BaseQuickAdapter<InfoItemBean, BaseViewHolder> {

        /**
         * The cover is requested at 332x249dp converted to pixels, so the server-sized image fits
         * the big-picture slot.
         */
        private static final int coverWidth = SizeUtils.dp2px(332f);
        private static final int coverHeight = SizeUtils.dp2px(249f);
        /**
         * Written only by setItems; read on each bind to decide whether the last entry shows the
         * more link.
         */
        private boolean showMore;
        private InfoBean modular;
        private int type;

        BigPicAdapter(int layoutResId, @NonNull InfoBean modular, int type) {
            super(layoutResId);
            this.modular = modular;
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, InfoItemBean item) {
            bindItem(helper, item);
        }

        /**
         * Binds one entry: cover, title, a type badge with optional activity dates, then the
         * show-more link, the bottom line and the video marker.
         */
        protected void bindItem(BaseViewHolder helper, InfoItemBean itemData) {
            //bindData target item
            if (!StringUtil.isEmpty(itemData.getPicUrl())) {
                String coverUrl = ImageUrl.sizedImageUrl(mContext, itemData.getPicUrl(), coverWidth, coverHeight, false);
                ImageLoader.getInstance().loadWithPlaceholder(coverUrl,
                        R.drawable.list_loading_goods2,
                        (ImageView) helper.getView(R.id.item_module_store_hot_news_with_big_pic_news_cover_iv));
            }
            helper.setText(R.id.item_module_store_hot_news_with_big_pic_title_tv, itemData.getTitle());
            //info type and time
            String infoType = itemData.getType();
            ImageView actStatusIv = helper.getView(R.id.item_module_store_hot_news_with_big_pic_act_status_iv);
            TextView subTitleTv = helper.getView(R.id.item_module_store_hot_news_with_big_pic_subtitle_tv);
            if (!StringUtil.isEmpty(infoType)) {
                // Only these three type values touch the badge and subtitle; any other value
                // leaves both views as the reused view last had them.
                switch (infoType) {
                    case "guiderNew":
                        actStatusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_special));
                        // The subtitle is hidden only when a created time exists; without one, its
                        // visibility is left unchanged.
                        if (!StringUtil.isEmpty(itemData.getCreated())) {
                            subTitleTv.setVisibility(View.GONE);
                        }
                        break;
                    case "guiderActivity":
                        actStatusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_activity));
                        // Dates are shown only when both start and end are present. Each keeps the
                        // text before its first space: "A B" becomes "A", and a value with no
                        // space is kept whole.
                        if (!StringUtil.isEmpty(itemData.getStartTime()) && !StringUtil.isEmpty(itemData.getEndTime())) {
                            subTitleTv.setVisibility(View.VISIBLE);
                            String startTime = itemData.getStartTime().split(" ")[0];
                            String endTime = itemData.getEndTime().split(" ")[0];
                            // Both dates go into a fixed label in start-then-end order.
                            subTitleTv.setText(String.format("活动时间：%s 至 %s", startTime, endTime));
                        }
                        // The badge is visible only when the active status is exactly the string
                        // "1"; null or any other value hides it.
                        if ("1".equals(itemData.getActiveStatus())) {
                            actStatusIv.setVisibility(View.VISIBLE);
                        } else {
                            actStatusIv.setVisibility(View.GONE);
                        }
                        break;
                    case "guiderKnowledge":
                        actStatusIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_info));
                        if (!StringUtil.isEmpty(itemData.getCreated())) {
                            subTitleTv.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            //show more
            TextView showMoreTv = helper.getView(R.id.item_module_store_hot_news_with_big_pic_show_more_tv);
            // getItemCount() counts the capped list, so with five entries only adapter position 4
            // counts as last.
            boolean isLast = helper.getAdapterPosition() == getItemCount() -1;
            if (isLast && showMore) {
                showMoreTv.setVisibility(View.VISIBLE);
                // Further clicks within 500 ms of an accepted one are dropped, so a quick double
                // tap opens the screen once.
                RxView.clicks(showMoreTv)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openStoreHotNews();
                    }
                });
            }else {
                showMoreTv.setVisibility(View.GONE);
            }

            //bottom line
            helper.setGone(R.id.item_module_store_hot_news_with_big_pic_bottom_line_view, isLast);
            // The video marker is shown only when the has-video value parses to 1.
            helper.setGone(R.id.item_module_store_hot_news_video, IntParser.toInt(itemData.getIsHasVideo()) == 1);
        }

        /**
         * Use this rather than setNewData alone; otherwise showMore keeps whatever value the
         * previous call left.
         */
        public void setItems(List<InfoItemBean> items, boolean showMore) {
            this.showMore = showMore;
            setNewData(items);
        }

        /**
         * The activity is started from the application context, which is why
         * FLAG_ACTIVITY_NEW_TASK is set.
         */
        private void openStoreHotNews() {
            Intent intent = new Intent(App.getInstance(), StoreHotNewsActivity.class);
            // The extras are the module id, the provider type as a decimal string, and a fixed
            // title.
            intent.putExtra("id", modular.getModularId());
            intent.putExtra("type", Integer.toString(type));
            intent.putExtra("modularTitle", "门店热讯");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        }
    }
}
