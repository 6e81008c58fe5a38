/*
 * Shows one home-page service module: a title bar or a banner image above a row of service cards
 * that scrolls sideways, and the row can end in a "more" card. The constructor binds the views and
 * builds a nested RecyclerView whose adapter reports clicks back to this holder through
 * ServiceModuleClickListener. bind stores the module, sets visibility, sizes the banner, hands the
 * module to the adapter and refreshes a reused BannerAdBean. Each card keeps its module and
 * position as view tags, and the click handlers read them back to open a service detail page or
 * the module's look-more page.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.shop.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.a15843.view.customizedView.AdClickHandler;
import app.zalletix.a15843.view.customizedView.SpaceItemDecoration;
import app.zalletix.a15843.view.homepage.customadapter.adapter.listener.ServiceModuleClickListener;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.util.LayoutListeners;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 横向滑动的商品
 */
public class ServiceHorizontalViewHolder implements ServiceModuleClickListener {

    private static final int ITEM_SPACING = 4;
    /**
     * Pixel height requested for the banner image when the module gives no positive advertisement
     * height.
     */
    private static final int DEFAULT_IMAGE_HEIGHT = 524;
    /**
     * Limit on spare card views of view type 0 kept in this row's own recycle pool.
     */
    private static final int MAX_RECYCLED_VIEWS = 10;

    private ServiceHorizontalAdapter adapter;

    @Bind(R.id.modular_title_ll)
    LinearLayout titleLl;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.ad_image_view)
    ImageView adIv;
    @Bind(R.id.ad_image_rl)
    RelativeLayout adRl;
    @Bind(R.id.recy)
    RecyclerView recyclerView;
    private Context context;
    private int screenWidth;
    /**
     * The last module passed to bind; it stays null until then, and that null is what hasData
     * reports.
     */
    private BaseDataBean<HomeServiceModulesBean> modularData;
    /**
     * Reused across binds and overwritten field by field each time; the banner click reads it to
     * decide how to react.
     */
    private BannerAdBean bannerAd;

    public boolean hasData() {
        return modularData != null ;
    }

    public ServiceHorizontalViewHolder(View itemView) {
        // The views are bound first, because every later step and the banner click handler
        // dereference these fields.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        // Cards scroll sideways, and fixed size tells the RecyclerView that adapter changes do not
        // alter its own dimensions.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new ServiceHorizontalAdapter();
        // This holder is the adapter's listener, so clicks inside the card holders end up in
        // onServiceModuleItemClick and onServiceModuleButtonClick below.
        adapter.setListener(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(ITEM_SPACING));
        recyclerView.setAdapter(adapter);
        // Each holder gets its own pool, so recycled cards are not shared with other rows; view
        // type 0 keeps up to MAX_RECYCLED_VIEWS spares.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, MAX_RECYCLED_VIEWS);
        recyclerView.setRecycledViewPool(recycledViewPool);

        recyclerView.setFocusable(false);
        adIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bannerAd and modularData are filled in bind, so this handler relies on bind
                // having run. Type 0 opens the module's look-more page, and -1 is passed because
                // no card was tapped; any other type goes to AdClickHandler with the stored link
                // data.
                if (bannerAd.getAdvertisementType() == 0) {
                    onServiceModuleButtonClick(modularData.getData(), -1);
                } else {
                    AdClickHandler.handleClick(context, bannerAd);
                }
            }
        });
        // Read once here and used as the requested width of every banner URL in bind.
        screenWidth = ScreenUtils.getScreenWidth();
    }

    /**
     * Must be called with a non-null module, because getData() is read throughout. The holder may
     * be bound again: banner size, adapter data and bannerAd are recomputed from each new module.
     */
    public void bind(BaseDataBean<HomeServiceModulesBean> baseData) {

        modularData = baseData;
        // Only module type 9 changes visibility here: style 0 shows the banner and hides the
        // title, and style 3 does the reverse. Any other combination keeps the visibility the
        // views already had, including from an earlier bind.
        if (modularData.getData().getModularStyle() == 0 && modularData.getData().getModularType() == 9) {
            adRl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);
        } else if (modularData.getData().getModularStyle() == 3 && modularData.getData().getModularType() == 9) {
            adRl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
        }
        StringUtil.setText(modularTitle, modularData.getData().getModularTitle());
        final String picUrl = modularData.getData().getAdvertisementPicUrl();
        // A positive advertisement height is scaled by screen width over 750. For example, a
        // height of 300 on a screen 1080 px wide gives 1080 / 750 = 1.44, so h = (int) 432.0 =
        // 432.
        if (modularData.getData().getAdvertisementHeight() > 0) {
            // Height before the new params are applied; it is compared with h below.
            final int height = adIv.getLayoutParams().height;
            float aLong = DimensionUtil.getScreenWidth(context) / 750f;
            final int h = (int) (modularData.getData().getAdvertisementHeight() * aLong);
            // The fresh params carry only width and height, so any rules or margins from the
            // earlier params are dropped.
            adIv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
            // The image is loaded after the next layout, so the request uses the view's new height
            // h. The listener from the previous bind is removed before the new one is added.
            LayoutListeners.replace(adIv, R.id.ad_image_view, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (!StringUtil.isEmpty(picUrl)) {
                        String url = ImageUrl.sizedImageUrl(context, picUrl, screenWidth, h, true);
                        ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_goods2, adIv);
                    } else {
                        // This runs only after layout, so an empty URL hides the banner container
                        // at that point, not during bind.
                        adRl.setVisibility(View.GONE);
                    }
                }
            });
            // When the view already had height h, the image is also requested right away, not only
            // from the layout listener.
            if (height == h) {
                String url = ImageUrl.sizedImageUrl(context, picUrl, screenWidth, h, true);
                ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_goods2, adIv);
            }
        } else {
            if (!StringUtil.isEmpty(picUrl)) {
                // Without a usable height, the request asks for an image as wide as the screen and
                // DEFAULT_IMAGE_HEIGHT tall; the view keeps its current layout params.
                String url = ImageUrl.sizedImageUrl(context, picUrl, screenWidth, DEFAULT_IMAGE_HEIGHT, true);
                ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_goods2, adIv);
            } else {
                // With no picture the whole banner container is hidden, even if the type-9 branch
                // above showed it.
                adRl.setVisibility(View.GONE);
            }
        }
        // Replaces the adapter's module and redraws every card.
        adapter.setData(modularData);
        // Created once and then reused; every later bind overwrites the same five fields.
        if (bannerAd == null) {
            bannerAd = new BannerAdBean();
        }
        bannerAd.setLinkId(baseData.getData().getLinkId());
        bannerAd.setTitle(baseData.getData().getModularTitle());
        // The module gives the advertisement type as text; it is parsed to the int that the banner
        // click compares with 0.
        bannerAd.setAdvertisementType(IntParser.parseInt(baseData.getData().getAdvertisementType()));
        bannerAd.setBannerUrl(baseData.getData().getAdvertisementPicUrl());
        bannerAd.setLinkValue(baseData.getData().getLinkValue());
    }

    @Override
    public void onServiceModuleItemClick(View view, HomeServiceModulesBean modularData, int index) {
        // index is the card's adapter position and indexes the module's list directly, so the list
        // needs an entry for each card position.
        IntentNavigator.openStoreServiceDetail(context, modularData.getModularDataList().get(index).getServiceId());
    }

    @Override
    public void onServiceModuleButtonClick(HomeServiceModulesBean modularData, int index) {
        // Opens the module's look-more page from its id and title, for both the "more" card and a
        // type-0 banner tap.
        IntentNavigator.openServiceModelLookMore(context, modularData.getModularId(), modularData.getModularTitle());
    }

    /**
     * Static, so it holds no reference to the outer holder; clicks reach the holder only through
     * the listener given to setListener.
     */
    private static class ServiceHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ServiceModuleClickListener listener;
        private DecimalFormat priceFormat = new DecimalFormat("0.00");
        /**
         * Starts empty, and setData replaces it as a whole.
         */
        private BaseDataBean<HomeServiceModulesBean> data = new BaseDataBean<HomeServiceModulesBean>();

        public ServiceHorizontalAdapter() {

        }

        public void setListener(ServiceModuleClickListener listener) {
            this.listener = listener;

        }

        /**
         * Swaps in the whole module and calls notifyDataSetChanged, so every visible card binds
         * again with no per-item diffing.
         */
        public void setData(BaseDataBean<HomeServiceModulesBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            final View itemView;
            // View type 0 inflates a service card and type 1 the trailing "more" card.
            // getItemViewType returns only these two values, so the exception covers a type this
            // adapter never produces.
            if (viewType == 0) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_slide_service_view, parent, false);
                holder = new ViewHolder(itemView, listener);
            } else if (viewType == 1) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                holder = new MoreViewHolder(itemView, listener);
            } else {
                throw new IllegalArgumentException(String.format(Locale.getDefault(), "非法viewType:viewType=%d", viewType));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Cards are tagged with the module and their position before the goods are drawn, and
            // the click handler reads those tags back.
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).bind(data.getData(), position);
                // position indexes getModularDataList directly; this works because the "more"
                // card, when shown, is always the last position.
                bindGoods((ViewHolder) holder, data.getData().getModularDataList().get(position));
            } else if (holder instanceof MoreViewHolder) {
                // The "more" card's size is set in code on every bind, 140 dp square with an 8 dp
                // top margin and a 5 dp right margin, and these params replace the ones from
                // item_promotion_more.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(140), SizeUtils.dp2px(140));
                params.setMargins(0, SizeUtils.dp2px(8), SizeUtils.dp2px(5), 0);
                ((MoreViewHolder) holder).layout_main.setLayoutParams(params);
                ((MoreViewHolder) holder).bind(data.getData(), position);
            }

        }

        // 0: service item, 1: trailing "more" item
        @Override
        public int getItemViewType(int position) {
            // Example: itemTotal 5 with isShowMore 1 gives 6 items, and only position 5 returns 1.
            if (data.getData().getIsShowMore() == 1 && position == getItemCount() - 1) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public int getItemCount() {
            // With a module present, the count comes from getItemTotal rather than the list's
            // size, plus one slot for the "more" card when isShowMore is 1; data.getData() must
            // then be non-null.
            if (data == null) {
                return 0;
            } else {
                if (data.getData().getIsShowMore() == 1) {
                    return data.getData().getItemTotal() + 1;
                } else {
                    return data.getData().getItemTotal();
                }
            }
        }

        private void bindGoods(ViewHolder holder, HomeServiceModulesBean.ModularData modularData) {
            // An empty picture URL skips the load; otherwise the URL is a thumbnail at size 300,
            // built with the application context.
            if (!StringUtil.isEmpty(modularData.getPicUrl())) {
                String url = ImageUrl.thumbnailUrl(App.getInstance(), modularData.getPicUrl(), 300);
                ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_goods2, holder.goodsPic);
            }
            holder.title.setText(modularData.getTitle());
            // The price gets two decimals after the ¥ sign; for example, 12.5 becomes ¥12.50.
            holder.memberPrice.setText(String.format("%s%s", "¥", priceFormat.format(modularData.getMemberPrice())));
        }
    }

    /**
     * One service card; the tags set in bind carry its module and position to the click handler.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.left_slide_goods_ll)
        LinearLayout leftSlideGoodsLl;
        @Bind(R.id.goods_pic)
        ImageView goodsPic;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.member_price)
        TextView memberPrice;
        ServiceModuleClickListener listener;

        ViewHolder(View view, ServiceModuleClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        /**
         * Wired through the binder's debounced listener, and v is the tapped container. The tags
         * are read at click time, so they reflect the latest bind.
         */
        @OnClick(R.id.left_slide_goods_ll)
        public void onViewClicked(View v) {
            if (listener != null) {
                listener.onServiceModuleItemClick(v, (HomeServiceModulesBean) leftSlideGoodsLl.getTag(R.id.senTag), (int) leftSlideGoodsLl.getTag(R.id.indexTag));
            }
        }

        /**
         * These tags must be set before the card can be clicked, because the click handler casts
         * the indexTag value straight to int.
         */
        public void bind(HomeServiceModulesBean tag, int position) {
            leftSlideGoodsLl.setTag(R.id.indexTag, position);
            leftSlideGoodsLl.setTag(R.id.senTag, tag);
        }
    }

    /**
     * The trailing card that leads to the module's look-more page.
     */
    static class MoreViewHolder extends RecyclerView.ViewHolder {
        ServiceModuleClickListener listener;

        @Bind(R.id.layout_main)
        LinearLayout layout_main;

        MoreViewHolder(View view, ServiceModuleClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        /**
         * Uses the same tag scheme as ViewHolder, and here the position is the last adapter slot.
         */
        public void bind(HomeServiceModulesBean data, int position) {
            layout_main.setTag(R.id.indexTag, position);
            layout_main.setTag(R.id.senTag, data);
        }

        @OnClick(R.id.layout_main)
        public void onViewClicked() {
            if (listener != null) {
                // Forwards the stored module and position to onServiceModuleButtonClick.
                listener.onServiceModuleButtonClick((HomeServiceModulesBean) layout_main.getTag(R.id.senTag), (int) layout_main.getTag(R.id.indexTag));
            }
        }
    }
}
