/*
 * Binds one home-page list row: an optional header above a nested list of hot-news entries, each
 * with a small cover, a title and a summary. bindData fills the header from the row's InfoBean. It
 * then creates a SmallPicAdapter for the nested RecyclerView and passes it at most five entries,
 * plus a flag that is set when the module's total exceeds five. The adapter shows a throttled
 * "show more" link on the last entry when that flag is set; the link opens StoreHotNewsActivity
 * with the module id and the provider's type. Tapping an entry opens its H5 page.
 */
package app.zalletix.a15843.view.homepage.itemprovider.hotnews;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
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

public class HotNewsSmallPicProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    /**
     * Limit on entries shown inline; the rest are reached through show-more.
     */
    private static final int maxItems = 5;
    @LayoutRes private static final int itemLayout = R.layout.item_module_store_hot_news;
    @LayoutRes private static final int smallPicChildLayout = R.layout.item_module_store_hot_news_with_small_pic_child;
    /**
     * Header icon size in pixels, converted from 18dp when the class loads.
     */
    private static final int iconSize = SizeUtils.dp2px(18f);
    /**
     * Given to each SmallPicAdapter and sent as the string extra "type" by show-more.
     */
    private int type;

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        bindData(helper, data, position);
    }

    public HotNewsSmallPicProvider(int type) {
        this.type = type;
    }

    @Override
    public int viewType() {
        // Must differ from the sibling providers (40 carousel, 41 big picture) so the multi-type
        // adapter routes rows here.
        return 42;
    }

    @Override
    public int layout() {
        // Same outer layout as the big-picture provider; only the child layout differs.
        return R.layout.item_module_store_hot_news;
    }

    public void bindData(BaseViewHolder helper, BaseDataBean dataBean, int position) {
        InfoBean data = ((InfoBean) dataBean.getData());
        //module head
        final String moduleTitle = data.getModularTitle();
        final String moduleIcon = data.getModularIcon();
        // No title hides the whole header; with a title, the "more" text and arrow inside it are
        // always hidden.
        if (!TextUtils.isEmpty(moduleTitle)) {
            helper.setGone(R.id.module_head_rl, true)
                    .setGone(R.id.module_more_tv, false)
                    .setGone(R.id.jiantou, false)
                    .setText(R.id.module_title_tv, moduleTitle);
            ImageView iconImageView = helper.getView(R.id.module_icon_iv);
            // An empty icon URL hides the icon view, so a recycled header does not keep the
            // previous module's icon.
            if (!TextUtils.isEmpty(moduleIcon)) {
                iconImageView.setVisibility(View.VISIBLE);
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
        // A new layout manager and adapter are set on every bind, so nothing from a recycled row's
        // previous module stays attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        final SmallPicAdapter hotNewsAdapter = new SmallPicAdapter(smallPicChildLayout, data, type);
        hotNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the clicked entry from the adapter's capped list and opens its H5 page
                // with its wiki id and info type.
                IntentNavigator.openH5Link(App.getInstance(),
                        hotNewsAdapter.getData().get(position).getItemWikipediaId(),
                        hotNewsAdapter.getData().get(position).getInfoType());
            }
        });
        recyclerView.setAdapter(hotNewsAdapter);
        // A new list per bind, sized for the cap.
        List<InfoItemBean> items = new ArrayList<>(maxItems);
        boolean showMore;
        // The cap follows getItemTotal(): a total above 5 takes at most 5 of the entries present.
        if (data.getItemTotal() <= maxItems) {
            items.addAll(data.getModularDataList());
            showMore = false;
        } else {
            for (int i = 0; i < maxItems && i < data.getModularDataList().size(); i++) {
                items.add(data.getModularDataList().get(i));
            }
            showMore = true;
        }
        // showMore is stored before the data change, so the rebinding entries already read it.
        hotNewsAdapter.setItems(items, showMore);
    }

    private static class SmallPicAdapter extends BaseQuickAdapter<InfoItemBean, BaseViewHolder>{

        /**
         * Unlike the big-picture adapter's static sizes, these are instance fields, computed again
         * for each adapter and so on every bind.
         */
        private final int coverWidth = SizeUtils.dp2px(125f);
        /**
         * 72.5dp is converted to a whole number of pixels by dp2px.
         */
        private final int coverHeight = SizeUtils.dp2px(72.5f);
        private boolean showMore;
        private InfoBean modular;
        private int type;

        @Override
        protected void convert(BaseViewHolder helper, InfoItemBean item) {
            bindItem(helper, item);
        }

        SmallPicAdapter(int layoutResId, @NonNull InfoBean modular, int type) {
            super(layoutResId);
            this.modular = modular;
            this.type = type;
        }

        protected void bindItem(BaseViewHolder helper, final InfoItemBean itemData) {
            // Without a picture URL no load happens, and a reused view keeps its previous image.
            if (!StringUtil.isEmpty(itemData.getPicUrl())) {
                String coverUrl = ImageUrl.sizedImageUrl(mContext, itemData.getPicUrl(), coverWidth, coverHeight, false);
                ImageLoader.getInstance().loadWithPlaceholder(coverUrl,
                        R.drawable.list_loading_goods2,
                        (ImageView) helper.getView(R.id.item_module_store_hot_news_with_small_pic_news_cover_iv));
            }
            // The summary fills the content view below the title; setText returns the holder, so
            // the calls chain.
            helper.setText(R.id.item_module_store_hot_news_with_small_pic_title_tv, itemData.getTitle())
                    .setText(R.id.item_module_store_hot_news_with_small_pic_content_tv, itemData.getSummary());

            //show more
            TextView showMoreTv = helper.getView(R.id.item_module_store_hot_news_with_small_pic_show_more_tv);
            // With five entries only adapter position 4 counts as last, because getItemCount()
            // counts the capped list.
            boolean isLast = helper.getAdapterPosition() == getItemCount() -1;
            if (isLast && showMore) {
                showMoreTv.setVisibility(View.VISIBLE);
                // throttleFirst drops further clicks within 500 ms, so a double tap opens the
                // screen once.
                RxView.clicks(showMoreTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openStoreHotNews();
                    }
                });
            }else {
                showMoreTv.setVisibility(View.GONE);
            }

            //bottom line
            helper.setGone(R.id.item_module_store_hot_news_with_small_pic_bottom_line_view, isLast);
            // The video marker appears only when the has-video value parses to 1.
            helper.setGone(R.id.item_module_store_hot_news_video, IntParser.toInt(itemData.getIsHasVideo()) == 1);
        }

        private void openStoreHotNews() {
            // The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK is
            // set below.
            Intent intent = new Intent(App.getInstance(), StoreHotNewsActivity.class);
            intent.putExtra("id", modular.getModularId());
            intent.putExtra("type", Integer.toString(type));
            intent.putExtra("modularTitle", "门店热讯");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        }

        /**
         * Always go through this method so the flag and the list change together; setNewData alone
         * keeps the old flag.
         */
        public void setItems(List<InfoItemBean> items, boolean showMore) {
            this.showMore = showMore;
            setNewData(items);
        }
    }
}
