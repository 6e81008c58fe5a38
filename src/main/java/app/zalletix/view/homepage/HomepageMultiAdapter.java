/*
 * Renders the homepage as one RecyclerView of mixed modules. Each data item reports its own item
 * type, getViewType forwards that value, and the library picks the registered provider with a
 * matching view type to create and bind the row. Providers are registered once in
 * registerItemProvider, and several of them receive the display mode given to the constructor. On
 * detach, a holder passes through releaseHolder, which may call AppUtil.reset for one view type
 * before the base class handles it.
 */
package app.zalletix.view.homepage;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import app.zalletix.shop.utils.AppUtil;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.itemprovider.PromotionsItemProvider;
import app.zalletix.a15843.view.homepage.itemprovider.PromotionAreaProvider;
import app.zalletix.a15843.view.homepage.itemprovider.WalletProvider;
import app.zalletix.a15843.view.homepage.itemprovider.StoreHeaderDataProvider;
import app.zalletix.a15843.view.homepage.itemprovider.BigPicGoodsProvider;
import app.zalletix.a15843.view.homepage.itemprovider.StoreHeaderEmptyProvider;
import app.zalletix.a15843.view.homepage.itemprovider.MiddlePicGoodsProvider;
import app.zalletix.a15843.view.homepage.itemprovider.StoreHeaderPolicyProvider;
import app.zalletix.a15843.view.homepage.itemprovider.ListModeGoodsProvider;
import app.zalletix.a15843.view.homepage.itemprovider.ad2.SingleImageAdProvider;
import app.zalletix.a15843.view.homepage.itemprovider.ad2.AdCarouselProvider;
import app.zalletix.a15843.view.homepage.itemprovider.ad2.PuzzleTwoAdProvider;
import app.zalletix.a15843.view.homepage.itemprovider.ad2.PuzzleThreeAdProvider;
import app.zalletix.a15843.view.homepage.itemprovider.ad2.AdPuzzleProvider;
import app.zalletix.a15843.view.homepage.itemprovider.ad2.AdPuzzleSimpleProvider;
import app.zalletix.a15843.view.homepage.itemprovider.ad2.MultiSlideAdProvider;
import app.zalletix.a15843.view.homepage.itemprovider.ad2.SlideCarouselAdProvider;
import app.zalletix.a15843.view.homepage.itemprovider.hotnews.HotNewsBigPicProvider;
import app.zalletix.a15843.view.homepage.itemprovider.hotnews.HotNewsSmallPicProvider;
import app.zalletix.a15843.view.homepage.itemprovider.hotnews.HotNewsCarouselProvider;
import app.zalletix.a15843.view.homepage.itemprovider.brand.BrandGridProvider;
import app.zalletix.a15843.view.homepage.itemprovider.brand.BrandListProvider;
import app.zalletix.a15843.view.homepage.itemprovider.brand.BrandCarouselProvider;
import app.zalletix.a15843.view.homepage.itemprovider.brand.BrandBannerProvider;
import app.zalletix.a15843.view.homepage.itemprovider.shortcut.ShortcutProvider;
import app.zalletix.a15843.view.homepage.itemprovider.shortcut.GuiderShortcutProvider;
import app.zalletix.a15843.view.homepage.itemprovider.goodsslide.HomeGoodsModuleProvider;
import app.zalletix.a15843.view.homepage.itemprovider.goodsslide.HomeGoodsSlideProvider;
import app.zalletix.a15843.view.homepage.itemprovider.goodsslide.FoldBannerProvider;
import app.zalletix.a15843.view.homepage.itemprovider.goodsslide.GoodsSmallPicProvider;
import app.zalletix.a15843.view.homepage.itemprovider.service.ServiceWithAdProvider;
import app.zalletix.a15843.view.homepage.itemprovider.service.SlideServiceProvider;
import app.zalletix.a15843.view.homepage.itemprovider.service.TwoSmallPicServiceProvider;
import app.zalletix.a15843.view.homepage.itemprovider.service.FoldCarouselServiceProvider;
import app.zalletix.a15843.view.homepage.itemprovider.service.ServiceListProvider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

public class HomepageMultiAdapter<T extends BaseDataBean> extends MultipleItemRvAdapter {

    /**
     * Passed to the goods-module, slide, fold-banner, small-pic and hot-news picture providers at
     * registration. Changing it afterwards would not reach providers already built.
     */
    private int displayMode;

    public HomepageMultiAdapter(@Nullable List<T> data, int displayMode) {
        super(data);
        this.displayMode = displayMode;
        // finishInitialize is what runs registerItemProvider, so it must follow the displayMode
        // assignment; called earlier, the providers would receive the default 0.
        finishInitialize();
    }

    /**
     * An item's own getItemType is its view type, so every type present in the data needs a
     * registered provider with that view type.
     */
    protected int itemTypeOf(T customItem) {
        return customItem.getItemType();
    }

    @Override
    protected int getViewType(Object item) {
        // Unchecked cast: an item that is not a BaseDataBean fails when itemTypeOf calls
        // getItemType.
        return itemTypeOf((T) item);
    }

    /**
     * Each provider goes into mProviderDelegate, which keys providers by their view type.
     * Registration runs once, from finishInitialize. Providers given displayMode lay out their
     * rows by the mode chosen for this adapter, while the rest take no arguments.
     */
    @Override
    public void registerItemProvider() {
        //公共广告类型
        mProviderDelegate.registerProvider(new SingleImageAdProvider());
        mProviderDelegate.registerProvider(new AdCarouselProvider());
        mProviderDelegate.registerProvider(new PuzzleTwoAdProvider());
        mProviderDelegate.registerProvider(new PuzzleThreeAdProvider());
        mProviderDelegate.registerProvider(new AdPuzzleProvider());
        mProviderDelegate.registerProvider(new AdPuzzleSimpleProvider());
        mProviderDelegate.registerProvider(new MultiSlideAdProvider());
        mProviderDelegate.registerProvider(new SlideCarouselAdProvider());
        mProviderDelegate.registerProvider(new BigPicGoodsProvider());
        mProviderDelegate.registerProvider(new MiddlePicGoodsProvider());
        //按钮通道类型
        mProviderDelegate.registerProvider(new ShortcutProvider());
        mProviderDelegate.registerProvider(new GuiderShortcutProvider());
        //活动标签专区
        mProviderDelegate.registerProvider(new PromotionAreaProvider());
        mProviderDelegate.registerProvider(new PromotionsItemProvider());
        //首页商品模块
        mProviderDelegate.registerProvider(new HomeGoodsModuleProvider(displayMode));
        //首页商品滑动
        mProviderDelegate.registerProvider(new HomeGoodsSlideProvider(displayMode));
        //折叠轮播
        mProviderDelegate.registerProvider(new FoldBannerProvider(displayMode));
        //商品类型（单个商品）
        mProviderDelegate.registerProvider(new GoodsSmallPicProvider(displayMode));
        //热点消息类型
        mProviderDelegate.registerProvider(new HotNewsBigPicProvider(displayMode));
        mProviderDelegate.registerProvider(new HotNewsSmallPicProvider(displayMode));
        mProviderDelegate.registerProvider(new HotNewsCarouselProvider());
        //服务通道类型
        mProviderDelegate.registerProvider(new ServiceWithAdProvider());
        mProviderDelegate.registerProvider(new SlideServiceProvider());
        mProviderDelegate.registerProvider(new TwoSmallPicServiceProvider());
        mProviderDelegate.registerProvider(new FoldCarouselServiceProvider());
        mProviderDelegate.registerProvider(new ServiceListProvider());
        //品牌街
        mProviderDelegate.registerProvider(new BrandGridProvider());
        mProviderDelegate.registerProvider(new BrandListProvider());
        mProviderDelegate.registerProvider(new BrandCarouselProvider());
        mProviderDelegate.registerProvider(new BrandBannerProvider());
        //钱包
        mProviderDelegate.registerProvider(new WalletProvider());
        mProviderDelegate.registerProvider(new StoreHeaderPolicyProvider());
        mProviderDelegate.registerProvider(new StoreHeaderEmptyProvider());
        mProviderDelegate.registerProvider(new StoreHeaderDataProvider());
        mProviderDelegate.registerProvider(new ListModeGoodsProvider());

    }

    /**
     * @param holder The ViewHolder for the view being detached
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        //在这里进行释放资源操作
        releaseHolder((BaseViewHolder) holder);
    }

    /**
     * 释放holder资源
     *
     * @param holder holder
     */
    public void releaseHolder(BaseViewHolder holder) {
        // Only holders of view type 11001 are handled here. Their associated object must already
        // hold a Boolean, because the cast unboxes it and a null would throw NullPointerException.
        // When the value is false, AppUtil.reset runs; holders of other view types go straight to
        // the base detach handling.
        if (11001 == holder.getItemViewType()) {
            boolean isRecycler = (boolean) holder.getAssociatedObject();
            if (!isRecycler) {
                AppUtil.reset();
            }

        }
        // The base detach handling runs for every holder, so calling releaseHolder directly also
        // performs the library's detach work.
        super.onViewDetachedFromWindow(holder);
    }
}
