/*
 * Serves as the one RecyclerView row holder for home-page modules and hands each kind of module to
 * a dedicated helper that works on the same itemView. Each bind method creates its helper on first
 * use and then reuses it. Anything passed to a helper's constructor (context, type, request code,
 * adapter) therefore keeps its first-call value for the life of this row, while the data bean is
 * passed on every bind. The getters return a helper only after its bind method has run, and null
 * before that.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.shop.model.javabean.homepage.HomeHeadBean;
import app.zalletix.shop.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.shop.model.javabean.promotion.BargainModularItemBean;
import app.zalletix.shop.model.javabean.promotion.GroupModularItemBean;
import app.zalletix.a15843.view.homepage.customadapter.adapter.HomeModularAdapter;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 模块对应ViewHolder
 */
public class ModularItemViewHolder extends BaseViewHolder {
    /**
     * Every helper field starts null and is filled lazily by its bind method. None is ever
     * cleared, so a helper stays with this row through recycling once it has been created.
     */
    private SpaceViewHolder spaceHolder;
    private AllBranceViewHolder allBranceHolder;
    private UnknowTypeHolder unknownTypeHolder;
    private HorizontalViewHolder horizontalHolder;
    private GuiderInfoHolder guiderInfoHolder;
    private GuiderItemHolder guiderItemHolder;
    private QuickItemHolder quickItemHolder;
    private ServiceVerticalListViewHolder serviceVerticalListHolder;
    private ServiceFoldingCarouselViewHolder serviceFoldingCarouselHolder;
    private ServiceHorizontalViewHolder serviceHorizontalHolder;
    private ServiceGridViewHolder serviceGridHolder;
    private MyCardAdAndCardViewHolder myCardAdAndCardHolder;
    private MyCardSmallPicsWithSlipViewHolder myCardSmallPicsWithSlipHolder;
    private MyCard2SmallPicsViewHolder myCard2SmallPicsHolder;
    private MyCardCarouselViewHolder myCardCarouselHolder;
    private VideoViewHolder videoHolder;
    private PromotionGroupViewHolder promotionGroupHolder;
    private PromotionBargainViewHolder promotionBargainHolder;
    /**
     * Written by setActivity on every call; UnknowTypeHolder receives only the first value.
     */
    private Activity activity;
    private DivideImageHolder divideImageHolder;
    private BannerAdHolder bannerAdHolder;
    private GridViewHolder gridHolder;
    private ImagesViewPageHolder imagesViewPageHolder;
    private LiveShowListViewHolder liveShowListHolder;
    private MoreAdRecycleViewHolder moreAdRecycleHolder;
    private PromotionWithSinglePicCarouselViewHolder promotionSinglePicCarouselHolder;
    private SingleGoodCarouseHolder singleGoodCarouselHolder;
    private StoreHotNewsHolder storeHotNewsHolder;
    private StoreNewsWithTitleHolder storeNewsWithTitleHolder;
    private StoreNewsWithSmallPicHolder storeNewsWithSmallPicHolder;
    private StoreNewsWithGoodsHolder storeNewsWithGoodsHolder;
    private ViewPageBannerHolder viewPageBannerHolder;
    private BannerByStyleFiveHolder bannerByStyleFiveHolder;
    private BannerByStyleEightHolder bannerByStyleEightHolder;
    private BannerHolder helper;
    private SmaillPicHorizontalViewHolder smallPicHorizontalHolder;
    private PromotionWithLeftSlideHolder promotionLeftSlideHolder;
    private PromotionWithBigPicLeftSlideHolder promotionBigPicLeftSlideHolder;

    private SparseArray<BaseDataBean> holderCache = new SparseArray<>();

    /**
     * Only stores the row view; no helper exists until a bind method or setActivity runs.
     */
    public ModularItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * BannerAdHolder is built once with the first context, which its click listener keeps; later
     * calls pass the current context and request code straight to bindBanner.
     */
    public void bindBannerAd(Context context, BaseDataBean<BannarAd> bannarAdBaseDataBean, int adRequestCode) {
        if (bannerAdHolder == null) {
            bannerAdHolder = new BannerAdHolder(context, itemView);
        }
        bannerAdHolder.bindBanner(context, bannarAdBaseDataBean, adRequestCode);
    }

    /**
     * The stored activity is replaced on every call, but UnknowTypeHolder is built only on the
     * first call, so it keeps the first activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        if (unknownTypeHolder == null) {
            unknownTypeHolder = new UnknowTypeHolder(itemView, activity);
        }
    }

    /**
     * type goes to the HorizontalViewHolder constructor, so only the first call's type takes
     * effect; a later call with another type reuses the existing helper unchanged.
     */
    public void bindHorizontal(BaseDataBean<HomeGoodsModulesBean> bean, int type) {
        if (horizontalHolder == null) {
            horizontalHolder = new HorizontalViewHolder(itemView, type);
        }
        horizontalHolder.bind(bean);
    }

    /**
     * SpaceViewHolder receives this holder rather than itemView and looks up its view through it.
     */
    public void bindSpace(BaseDataBean<SpaceItemBean> bean) {
        if (spaceHolder == null) {
            spaceHolder = new SpaceViewHolder(this);
        }
        spaceHolder.bindSpace(bean);
    }

    /**
     * context reaches GuiderInfoHolder only when it is first built; later calls pass just the
     * bean.
     */
    public void bindGuiderInfo(BaseDataBean<HomeHeadBean> bean, Context context) {
        if (guiderInfoHolder == null) {
            guiderInfoHolder = new GuiderInfoHolder(itemView, context);
        }
        guiderInfoHolder.bindData(bean);
    }

    /**
     * App's customerCity is read on each bind, so a change to it shows at the next rebind.
     */
    public void bindGuiderItem(BaseDataBean<HomeHeadBean> bean) {
        if (guiderItemHolder == null) {
            guiderItemHolder = new GuiderItemHolder(itemView);
        }
        guiderItemHolder.bindData(bean, App.getInstance().customerCity);
    }

    /**
     * 图片分割
     */
    public void bindDivideImage(Context context, BaseDataBean divideImageBaseDataBean, int imgPosition) {
        // The helper keeps the first call's context, while imgPosition is forwarded on every bind.
        if (divideImageHolder == null) {
            divideImageHolder = new DivideImageHolder(context, itemView);
        }
        divideImageHolder.bindData(divideImageBaseDataBean, imgPosition);
    }

    /**
     * 全店铺
     */
    public void bindAllBrance(BaseDataBean allBranceDataBean) {
        if (allBranceHolder == null) {
            allBranceHolder = new AllBranceViewHolder(itemView);
        }
        allBranceHolder.bindData(allBranceDataBean);
    }

    /**
     * 图片轮播
     */
    public void bindImagesViewPage(BaseDataBean imagesViewPageBean, int imagePosition, int bannerAdRequestCode) {
        // imagePosition and bannerAdRequestCode are forwarded on each bind rather than fixed at
        // construction.
        if (imagesViewPageHolder == null) {
            imagesViewPageHolder = new ImagesViewPageHolder(itemView);
        }
        imagesViewPageHolder.bindData(imagesViewPageBean, imagePosition, bannerAdRequestCode);
    }

    /**
     * 流量分配
     */
    public void bindGrid(BaseDataBean gridBaseDataBean, String identifyKey) {
        // identifyKey goes with each bind rather than being stored in this class.
        if (gridHolder == null) {
            gridHolder = new GridViewHolder(itemView);
        }
        gridHolder.bindData(gridBaseDataBean, identifyKey);
    }

    /**
     * 直播（预告、回放）
     */
    public void bindLiveShowList(BaseDataBean baseLiveShowBean) {
        if (liveShowListHolder == null) {
            liveShowListHolder = new LiveShowListViewHolder(itemView);
        }
        liveShowListHolder.bindData(baseLiveShowBean);
    }

    /**
     * 活动（单品轮播）
     */
    public void bindPromotionSinglePicCarousel(BaseDataBean baseActivityIconNavigationBean) {
        if (promotionSinglePicCarouselHolder == null) {
            promotionSinglePicCarouselHolder = new PromotionWithSinglePicCarouselViewHolder(itemView);
        }
        promotionSinglePicCarouselHolder.bindData(baseActivityIconNavigationBean);
    }

    /**
     * 店铺简介（轮播）
     */
    public void bindViewPageBanner(BaseDataBean baseStoreIntroBean) {
        // The module height is read from the same bean and passed as a separate argument.
        if (viewPageBannerHolder == null) {
            viewPageBannerHolder = new ViewPageBannerHolder(itemView);
        }
        viewPageBannerHolder.bindBanners(baseStoreIntroBean, baseStoreIntroBean.getModularHeight());
    }

    /**
     * 热点资讯（轮播）
     */
    public void bindStoreHotNews(BaseDataBean baseStoreHotNewsBean, Context context) {
        // context is used only when StoreHotNewsHolder is first created.
        if (storeHotNewsHolder == null) {
            storeHotNewsHolder = new StoreHotNewsHolder(itemView, context);
        }
        storeHotNewsHolder.bindData(baseStoreHotNewsBean);
    }

    /**
     * 查看多个活动
     */
    public void bindMoreAdRecycle(BaseDataBean baseMoreAdRecycleBean) {
        if (moreAdRecycleHolder == null) {
            moreAdRecycleHolder = new MoreAdRecycleViewHolder(itemView);
        }
        // As in bindViewPageBanner, the bean's own modular height is passed as a second argument.
        moreAdRecycleHolder.bindData(baseMoreAdRecycleBean, baseMoreAdRecycleBean.getModularHeight());
    }

    /**
     * 资讯（小图）
     */
    public void bindStoreNewsWithSmallPic(BaseDataBean baseStoreNewsWithSmallPicBean, int adRequestCode) {
        // adRequestCode is forwarded on each bind, so each rebind can carry a different code.
        if (storeNewsWithSmallPicHolder == null) {
            storeNewsWithSmallPicHolder = new StoreNewsWithSmallPicHolder(itemView);
        }
        storeNewsWithSmallPicHolder.bindData(baseStoreNewsWithSmallPicBean, adRequestCode);
    }


    public void bindStoreNewsWithTitle(BaseDataBean baseStoreNewsWithTitleBean, int adRequestCode) {
        if (storeNewsWithTitleHolder == null) {
            storeNewsWithTitleHolder = new StoreNewsWithTitleHolder(itemView);
        }
        storeNewsWithTitleHolder.bindData(baseStoreNewsWithTitleBean, adRequestCode);

    }

    /**
     * 绑定店铺资讯数据
     */
    public void bindStoreNewsWithGoods(BaseDataBean baseStoreNewsWithGoodsBean) {
        if (storeNewsWithGoodsHolder == null) {
            storeNewsWithGoodsHolder = new StoreNewsWithGoodsHolder(itemView);
        }
        storeNewsWithGoodsHolder.bindData(baseStoreNewsWithGoodsBean);
    }

    /**
     * Unlike the other binds that take a request code, this one hands adRequestCode to the
     * constructor, so only the first call's code is kept.
     */
    public void bindSingleGoodCarousel(BaseDataBean singleGoodCarouselBean, int adRequestCode) {
        if (singleGoodCarouselHolder == null) {
            singleGoodCarouselHolder = new SingleGoodCarouseHolder(itemView, adRequestCode);
        }
        singleGoodCarouselHolder.bindData(singleGoodCarouselBean);
    }

    public void bindBannerByStyleFive(BaseDataBean bannerBaseDataBean) {
        if (bannerByStyleFiveHolder == null) {
            bannerByStyleFiveHolder = new BannerByStyleFiveHolder(itemView);
        }
        bannerByStyleFiveHolder.bindData(bannerBaseDataBean);
    }

    public void bindBannerByStyleEight(BaseDataBean baseBannerBean) {
        if (bannerByStyleEightHolder == null) {
            bannerByStyleEightHolder = new BannerByStyleEightHolder(itemView);
        }
        bannerByStyleEightHolder.bindData(baseBannerBean);
    }

    /**
     * BannerHolder has a no-argument constructor and receives this holder and the context on every
     * bind instead of holding itemView.
     */
    public void bindWithHelper(BaseDataBean baseBannerBean, Context context) {
        if (helper == null) {
            helper = new BannerHolder();
        }
        helper.bindBanner(this, baseBannerBean, context);
    }

    public void bindSmallPicHorizontal(BaseDataBean smaillPicHorizontalBaseDataBean) {
        if (smallPicHorizontalHolder == null) {
            smallPicHorizontalHolder = new SmaillPicHorizontalViewHolder(itemView);
        }
        smallPicHorizontalHolder.bindData(smaillPicHorizontalBaseDataBean);
    }

    /**
     * context and homeModularAdapter are used only when the helper is first created. The adapter
     * position is read on every bind; RecyclerView reports NO_POSITION (-1) while the row has no
     * position.
     */
    public void bindPromotionLeftSlide(BaseDataBean baseActivityIconNavigationBean, Context context, boolean isShowTopLine, HomeModularAdapter homeModularAdapter) {
        if (promotionLeftSlideHolder == null) {
            promotionLeftSlideHolder = new PromotionWithLeftSlideHolder(context, itemView,homeModularAdapter);
        }
        promotionLeftSlideHolder.showPromotion(baseActivityIconNavigationBean, getAdapterPosition());
    }

    public void bindPromotionBigPicLeftSlide(BaseDataBean baseActivityBigPicSlideBean, Context context, HomeModularAdapter homeModularAdapter) {
        if (promotionBigPicLeftSlideHolder == null) {
            // Built from context and adapter, not from itemView. The cast below requires itemView
            // to be a ViewGroup. Because the view is added inside the null check, it is attached
            // once no matter how often the row is rebound.
            promotionBigPicLeftSlideHolder = new PromotionWithBigPicLeftSlideHolder(context,homeModularAdapter);
            // the holder inflates and binds its own view (getView); the row shows that view
            ((android.view.ViewGroup) itemView).addView(promotionBigPicLeftSlideHolder.getView());
        }
        promotionBigPicLeftSlideHolder.bindData(baseActivityBigPicSlideBean);
    }

    public void bindQuickItem(BaseDataBean<HomeHeadBean> headBeanBaseDataBean) {
        if (quickItemHolder == null) {
            quickItemHolder = new QuickItemHolder(itemView);
        }
        quickItemHolder.bindData(headBeanBaseDataBean);
    }

    /**
     * Unlike the other service binds, only the bean's getData() payload is handed over, not the
     * wrapper.
     */
    public void bindServiceVerticalList(BaseDataBean<HomeServiceModulesBean> baseServiceVerticalListBean) {
        if (serviceVerticalListHolder == null) {
            serviceVerticalListHolder = new ServiceVerticalListViewHolder(itemView);
        }
        serviceVerticalListHolder.bind(baseServiceVerticalListBean.getData());
    }

    public void bindServiceFoldingCarousel(BaseDataBean<HomeServiceModulesBean> baseServiceFoldingCarouselBean) {
        if (serviceFoldingCarouselHolder == null) {
            serviceFoldingCarouselHolder = new ServiceFoldingCarouselViewHolder(itemView);
        }
        serviceFoldingCarouselHolder.bindData(baseServiceFoldingCarouselBean);
    }

    /**
     * The whole wrapper is passed, as in the folding-carousel and grid binds.
     */
    public void bindServiceHorizontal(BaseDataBean<HomeServiceModulesBean> baseServiceHorizontalBean) {
        if (serviceHorizontalHolder == null) {
            serviceHorizontalHolder = new ServiceHorizontalViewHolder(itemView);
        }
        serviceHorizontalHolder.bind(baseServiceHorizontalBean);
    }

    public void bindServiceGrid(BaseDataBean<HomeServiceModulesBean> baseServiceGridBean) {
        if (serviceGridHolder == null) {
            serviceGridHolder = new ServiceGridViewHolder(itemView);
        }
        serviceGridHolder.bindData(baseServiceGridBean);
    }

    public void bindMyCardAdAndCard(BaseDataBean baseCustomizedViewBean) {
        if (myCardAdAndCardHolder == null) {
            myCardAdAndCardHolder = new MyCardAdAndCardViewHolder(itemView);
        }
        // The constant 5 is passed to bindCard on every bind.
        myCardAdAndCardHolder.bindCard(baseCustomizedViewBean, 5);
    }

    public void bindMyCardSmallPicsWithSlip(BaseDataBean baseCustomizedViewBean) {
        if (myCardSmallPicsWithSlipHolder == null) {
            myCardSmallPicsWithSlipHolder = new MyCardSmallPicsWithSlipViewHolder(itemView);
        }
        // Uses the same constant 5 as bindMyCardAdAndCard.
        myCardSmallPicsWithSlipHolder.bindCard(baseCustomizedViewBean, 5);
    }

    public void bindMyCard2SmallPics(BaseDataBean baseCustomizedViewBean) {
        if (myCard2SmallPicsHolder == null) {
            myCard2SmallPicsHolder = new MyCard2SmallPicsViewHolder(itemView);
        }
        // This card variant passes 6 instead of the 5 used by the two card binds above.
        myCard2SmallPicsHolder.bindCard(baseCustomizedViewBean, 6);
    }

    public void bindMyCardCarousel(BaseDataBean baseCustomizedViewBean) {
        if (myCardCarouselHolder == null) {
            myCardCarouselHolder = new MyCardCarouselViewHolder(itemView);
        }
        myCardCarouselHolder.bindData(baseCustomizedViewBean);
    }

    public void bindVideo(BaseDataBean baseCustomizedViewBean) {
        if (videoHolder == null) {
            videoHolder = new VideoViewHolder(itemView);
        }
        videoHolder.bindData(baseCustomizedViewBean);
    }

    /**
     * The bean must be typed to GroupModularItemBean; the bargain bind below takes
     * BargainModularItemBean instead.
     */
    public void bindPromotionGroup(BaseDataBean<GroupModularItemBean> modularItemBeanBaseDataBean) {
        if (promotionGroupHolder == null) {
            promotionGroupHolder = new PromotionGroupViewHolder(itemView);
        }
        promotionGroupHolder.bindGroupData(modularItemBeanBaseDataBean);
    }

    public void bindPromotionBargain(BaseDataBean<BargainModularItemBean> modularItemBeanBaseDataBean) {
        if (promotionBargainHolder == null) {
            promotionBargainHolder = new PromotionBargainViewHolder(itemView);
        }
        promotionBargainHolder.bindData(modularItemBeanBaseDataBean);

    }

    /**
     * Null until bindVideo has run on this row.
     */
    public VideoViewHolder getVideoHolder() {
        return videoHolder;
    }

    /**
     * Null until bindGuiderItem has run on this row.
     */
    public GuiderItemHolder getGuiderItemHolder() {
        return guiderItemHolder;
    }

    /**
     * Null until bindGuiderInfo has run on this row.
     */
    public GuiderInfoHolder getGuiderInfoHolder() {
        return guiderInfoHolder;
    }
}
