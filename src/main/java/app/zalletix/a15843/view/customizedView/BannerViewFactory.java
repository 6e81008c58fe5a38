/*
 * Builds standalone banner views for home-page ad sections: a full-width image, a two- or
 * three-column grid, an auto-turning carousel, one large plus two small images, a top image over a
 * horizontal strip, and a plain horizontal strip. Each builder inflates or creates its views,
 * sizes them from the screen width, loads images through ImageLoader and sends clicks to openAd.
 * openAd turns a BannerAdBean into a BaseModel for IntentNavigator. Instances come from of(),
 * which keeps only the application context. That context is read by the inner
 * BannerRecycleAdapter, so the two builders that use it are instance methods. Views inflated with
 * a null parent get their size from whatever container the caller adds them to.
 */
package app.zalletix.a15843.view.customizedView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.ListAdapter;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

public class BannerViewFactory {
    /**
     * Application context from of(); read only when a BannerRecycleAdapter item is tapped.
     */
    private Context context;

    private BannerViewFactory(Context context) {
        this.context = context;
    }

    /**
     * 获取当前构造器
     */
    public static BannerViewFactory of(Context context) {
        // Keeps the application context, so the factory holds no Activity reference; each builder
        // still inflates with the context passed to it.
        return new BannerViewFactory(context.getApplicationContext());
    }

    /**
     * 计算广告高度 = 屏幕宽度 * 广告高度 / 广告宽度
     */
    public static int calcHeight(int width, int height) {
        // Integer math: with a 1080 px screen, width 750 and height 300 the result is 1080 * 300 /
        // 750 = 432. A zero width returns 0 instead of dividing by zero.
        return width == 0 ? 0 : ScreenUtils.getScreenWidth() * height / width;
    }

    /**
     * 创建单图view
     */
    public View createSingleBanner(final Context context, int baseWidth, final BannerAdBean bannerAd) {
        // Inflated with no parent, so the root's own XML layout params are dropped; the image's
        // params inside the layout remain and are edited below.
        View singleView = LayoutInflater.from(context).inflate(R.layout.banner_single_view, null);

        ImageView ivSingleImageView = (ImageView) singleView.findViewById(R.id.single_banner_iv);
        ivSingleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ViewGroup.LayoutParams lp = ivSingleImageView.getLayoutParams();
        lp.width = DimensionUtil.getScreenWidth(context);
        lp.height = calcHeight(750, baseWidth);

        ivSingleImageView.setLayoutParams(lp);
        ivSingleImageView.requestLayout();

        // A null bean leaves the view sized but with no image load and no click handler.
        if (bannerAd != null) {
            String imageUrl = ImageUrl.thumbnailUrl(context, bannerAd.getBannerUrl(), 800);
            ImageLoader.getInstance().loadWithPlaceholder(imageUrl, R.drawable.ic_img_default, ivSingleImageView);

            ivSingleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerViewFactory.openAd(context, bannerAd);
                }
            });
        }
        return singleView;
    }

    /**
     * 创建格子样式
     * bannerList       广告列表
     * baseWidth        广告基准宽度
     * columnMode       2或4代表2个格子，默认3个格子
     */
    public View createGridBanner(Context context, int baseWidth, List<BannerAdBean> bannerList, int columnMode) {
        ExactlyGridView gvGridView = new ExactlyGridView(context);
        gvGridView.setGravity(Gravity.CENTER);
        gvGridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // columnMode 2 and 4 both give two columns and any other value gives three. Spacing is 16
        // dp either way. BannerGridAdapter applies the same rule to cell width, so with a 1080 px
        // screen cells are 540 or 360 px wide.
        if (columnMode == 2 || columnMode == 4) {
            gvGridView.setNumColumns(2);
            gvGridView.setVerticalSpacing(DimensionUtil.dipToPx(context, 16.0F));
            gvGridView.setHorizontalSpacing(DimensionUtil.dipToPx(context, 16.0F));
        } else {
            gvGridView.setNumColumns(3);
            gvGridView.setVerticalSpacing(DimensionUtil.dipToPx(context, 16.0F));
            gvGridView.setHorizontalSpacing(DimensionUtil.dipToPx(context, 16.0F));
        }
        BannerGridAdapter bannerGridAdapter = new BannerGridAdapter(context, baseWidth, columnMode);
        bannerGridAdapter.setItems(bannerList);
        gvGridView.setAdapter(bannerGridAdapter);
        return gvGridView;
    }

    /**
     * 创建轮播样式
     * styleMode        为1时使用ConvenientBanner，否则使用AutoScrollViewPager
     */
    public static View createCommonBanner(Context context, int typeMode, int baseWidth, List<BannerAdBean> bannerList, int styleMode) {
        // styleMode 1 shows the ConvenientBanner and leaves both indicators as the layout defines
        // them. Any other value shows the AutoScrollViewPager with the line indicator. typeMode
        // only reaches BannerCarouselAdapter.
        View commonBanner = LayoutInflater.from(context).inflate(R.layout.common_banner_view, null);

        ConvenientBanner convenientBanner = (ConvenientBanner) commonBanner.findViewById(R.id.convenient_banner);
        AutoScrollViewPager autoScrollViewPager = (AutoScrollViewPager) commonBanner.findViewById(R.id.auto_scroll_view_pager);
        CirclePageIndicator indicator = (CirclePageIndicator) commonBanner.findViewById(R.id.head_home_fragment_indicator);
        LinePageIndicator linePageIndicator = (LinePageIndicator) commonBanner.findViewById(R.id.page_line);

        if (styleMode == 1) {
            autoScrollViewPager.setVisibility(View.GONE);
            convenientBanner.setVisibility(View.VISIBLE);

            // A page transformer, a holder factory with the page list and its indicator drawables,
            // and then a 4000 ms auto-turn interval.
            convenientBanner.setPageTransformer(new PageTransformer());
            convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    // A new holder for each page, each keeping its own ImageView.
                    return new BannerImageHolder();
                }
            }, bannerList).setPageIndicator(new int[]{R.drawable.banner_dot_indicator_cicle_nor, R.drawable.banner_dot_indicator_cicle_current});

            convenientBanner.startTurning(4000L);

        } else {
            //view 样式
            convenientBanner.setVisibility(View.GONE);
            autoScrollViewPager.setVisibility(View.VISIBLE);

            indicator.setVisibility(View.GONE);
            linePageIndicator.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams lp = autoScrollViewPager.getLayoutParams();
            // Half of dipToPx(baseWidth): if that returns 900 the pager is 450 px tall. This path
            // does not use calcHeight, so the height does not scale with screen width.
            lp.height = DimensionUtil.dipToPx(context, baseWidth) / 2;

            autoScrollViewPager.setLayoutParams(lp);
            autoScrollViewPager.invalidate();

            // Auto-scroll is started before any adapter is attached; the adapter and indicator are
            // bound further down in this same call.
            autoScrollViewPager.startAutoScroll();
            autoScrollViewPager.setAutoIncreaseCount(0);

            autoScrollViewPager.setPageTransformer(true, new PageTransformer());

            BannerCarouselAdapter adapter = new BannerCarouselAdapter();
            autoScrollViewPager.setAdapter(adapter);
            adapter.setData(bannerList, typeMode, baseWidth, context);
            // Bound last, once the pager already has its adapter.
            linePageIndicator.setViewPager(autoScrollViewPager);
        }

        return commonBanner;
    }

    /**
     * 一大二小格式
     */
    public static View createLeftRightBanner(final Context context, int baseWidth,
                                             final List<BannerAdBean> bannerItems) {
        // Needs at least three ads: index 0 fills the large left image and indexes 1 and 2 fill
        // the small right ones. The click handlers read the list only when tapped, so they see any
        // later change to it. Images load from the raw banner URLs with no thumbnail size.
        View leftRightBannerView = LayoutInflater.from(context).inflate(R.layout.left_and_right_banner, null);
        leftRightBannerView.setVisibility(View.VISIBLE);

        ImageView ivLeftBig = (ImageView) leftRightBannerView.findViewById(R.id.banner_left_big_iv);
        ImageView ivRightOne = (ImageView) leftRightBannerView.findViewById(R.id.banner_right_small_one_iv);
        ImageView ivRightTwo = (ImageView) leftRightBannerView.findViewById(R.id.banner_right_small_two_iv);

        ivLeftBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd(context, bannerItems.get(0));
            }
        });

        ivRightOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd(context, bannerItems.get(1));
            }
        });

        ivRightTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd(context, bannerItems.get(2));
            }
        });

        ImageLoader.getInstance().loadWithPlaceholder(bannerItems.get(0).getBannerUrl(),
                R.drawable.ic_img_default, ivLeftBig);
        ImageLoader.getInstance().loadWithPlaceholder(bannerItems.get(1).getBannerUrl(),
                R.drawable.ic_img_default, ivRightOne);
        ImageLoader.getInstance().loadWithPlaceholder(bannerItems.get(2).getBannerUrl(),
                R.drawable.ic_img_default, ivRightTwo);
        return leftRightBannerView;
    }

    /**
     * 创建上下结构广告
     */
    public View createTopBottomBanner(final Context context, int typeMode, int baseWidth,
                                      final List<BannerAdBean> bannerList) {
        // Ad 0 becomes the top image and the rest go into a horizontal strip. At least one ad is
        // required, and with exactly one the strip is empty. subList is a live view of bannerList,
        // so the list must not be structurally changed while the strip is shown.
        View topBottomBannerView = LayoutInflater.from(context).inflate(R.layout.banner_top_bottom, null);

        ImageView topImageView = (ImageView) topBottomBannerView.findViewById(R.id.banner_top_iv);
        RecyclerView recyclerView = (RecyclerView) topBottomBannerView.findViewById(R.id.banner_bottom_rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new BannerRecycleAdapter(bannerList.subList(1, bannerList.size()), typeMode, baseWidth));

        ImageLoader.getInstance().loadWithPlaceholder(bannerList.get(0).getBannerUrl(), R.drawable.ic_img_default, topImageView);

        topImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd(context, bannerList.get(0));
            }
        });

        return topBottomBannerView;
    }

    /**
     * 创建横向排列的列表
     */
    public View createHorizontalList(final Context context, int baseWidth, final int typeMode, List<BannerAdBean> bannerList) {
        // Created with no layout params; the caller's container supplies them when it adds the
        // view.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(Color.WHITE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new BannerRecycleAdapter(bannerList, typeMode, baseWidth));

        return recyclerView;
    }

    /**
     * Non-static inner class, so item clicks can reach the factory's stored application context.
     */
    private class BannerRecycleAdapter extends RecyclerView.Adapter {
        private List<BannerAdBean> items;
        private int mode;
        private int baseWidth;

        public BannerRecycleAdapter(List<BannerAdBean> items, int mode, int baseWidth) {
            this.items = items;
            this.mode = mode;
            this.baseWidth = baseWidth;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the application context and no parent, so the XML root's layout params
            // are dropped and the layout manager supplies its defaults.
            View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.item_banner_recycle, null);
            return new BannerRecycleHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BannerRecycleHolder bannerRecycleHolder = (BannerRecycleHolder) holder;

            // Only the last item shows rightView: with four items, only position 3.
            if (position == items.size() - 1) {
                bannerRecycleHolder.rightView.setVisibility(View.VISIBLE);
            } else {
                bannerRecycleHolder.rightView.setVisibility(View.GONE);
            }

            ViewGroup.LayoutParams lp = bannerRecycleHolder.image.getLayoutParams();

            // The height is screen width * baseWidth / 750, and the width keeps the
            // advertisementWidth to baseWidth ratio. With a 1080 px screen, baseWidth 300 and
            // advertisementWidth 250, the height is 432 and the width is 250 * 432 / 300 = 360.
            // baseWidth must be nonzero, since it divides here.
            lp.height = calcHeight(750, baseWidth);
            lp.width = items.get(position).getAdvertisementWidth() * lp.height / baseWidth;

            final BannerAdBean bannerAd = items.get(position);
            if (bannerAd != null) {
                ImageLoader.getInstance().loadWithPlaceholder(bannerAd.getBannerUrl(), R.drawable.ic_img_default, bannerRecycleHolder.image);
            }

            bannerRecycleHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the factory's application context, not the item view's context.
                    BannerViewFactory.openAd(BannerViewFactory.this.context, bannerAd);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class BannerRecycleHolder extends RecyclerView.ViewHolder {
            private ImageView image;
            private View rightView;

            public BannerRecycleHolder(View itemView) {
                super(itemView);

                image = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                rightView = itemView.findViewById(R.id.right_view);
            }
        }
    }

    /**
     * Static nested class, so it receives its context through the constructor; columnMode must be
     * the value given to createGridBanner so cell widths fit the grid's column count.
     */
    private static class BannerGridAdapter extends ListAdapter<BannerAdBean> {
        private Context context;
        private int baseWidth;
        private int columnMode;

        public BannerGridAdapter(Context context, int baseWidth, int columnMode) {
            super(context);
            this.context = context;
            this.baseWidth = baseWidth;
            this.columnMode = columnMode;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A new ImageView is made on every call and the recycled convertView is ignored. Cell width
            // is half or a third of the screen, matching the grid's column count.
            ImageView singleImageView = new ImageView(context);
            singleImageView.setBackgroundColor(Color.WHITE);
            singleImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            singleImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ViewGroup.LayoutParams lp = singleImageView.getLayoutParams();
            if (columnMode == 2 || columnMode == 4) {
                lp.width = DimensionUtil.getScreenWidth(context) / 2;
            } else {
                lp.width = DimensionUtil.getScreenWidth(context) / 3;
            }
            // Every cell gets the same height, screen width * baseWidth / 750, and CENTER_INSIDE
            // fits the image into it without cropping.
            lp.height = calcHeight(750, baseWidth);
            singleImageView.setLayoutParams(lp);
            singleImageView.requestLayout();

            final BannerAdBean bannerAd = getItems().get(position);

            if (bannerAd != null) {

                // Thumbnail size argument 400, as for the two- and three-image rows in
                // BannerHomeView.
                String imageUrl = ImageUrl.thumbnailUrl(context, bannerAd.getBannerUrl(), 400);
                ImageLoader.getInstance().loadWithPlaceholder(imageUrl, R.drawable.ic_img_default, singleImageView);
            }

            singleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerViewFactory.openAd(context, bannerAd);
                }
            });
            return singleImageView;
        }
    }

    /**
     * The library keeps one holder per page. createView creates the view and UpdateUI binds data
     * into that same view.
     */
    private static class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<BannerAdBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerAdBean data) {
            // Loads into the ImageView made in createView for this holder, using the full banner
            // URL with no thumbnail size.
            ImageLoader.getInstance().loadWithPlaceholder(data.getBannerUrl(), R.drawable.ic_img_default, imageView);
        }
    }

    /**
     * Shared click target for every builder here. It copies the bean into a BaseModel, sending a
     * linkId that contains http to url and any other value to linkId, and IntentNavigator then
     * chooses the destination.
     */
    static public void openAd(Context context, BannerAdBean bannerAd) {
        BaseModel baseModel = new BaseModel();
        baseModel.setContent(bannerAd.getContent());
        if (!StringUtil.isEmpty(bannerAd.getLinkId()) && bannerAd.getLinkId().contains("http")) {
            baseModel.setUrl(bannerAd.getLinkId());
        } else {
            baseModel.setLinkId(bannerAd.getLinkId());
        }
        baseModel.setId(bannerAd.getAdvertisementId());
        baseModel.setPrice(bannerAd.getPrice());
        baseModel.setTitle(bannerAd.getTitle());
        baseModel.setType(bannerAd.getAdvertisementType());
        baseModel.setPicUrl(bannerAd.getBannerUrl());
        baseModel.setLinkValue(bannerAd.getLinkValue());
        IntentNavigator.navigateByModel(context, baseModel);
    }
}
