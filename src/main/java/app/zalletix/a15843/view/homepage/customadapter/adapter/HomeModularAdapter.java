/*
 * Feeds a RecyclerView of home-page modules. The constructor registers a layout for each numeric
 * module type, the base multi-item adapter inflates it, and every holder is made a
 * ModularItemViewHolder. convert then routes each bound item through bindItem, which picks a
 * binder method by the holder's view type. Attach and detach callbacks pass through onItemAttached
 * and onItemDetached, which remember the latest guider holders and post a video event before
 * handing on to the base adapter. The adapter also keeps a per-module map of countdown timers that
 * callers store, fetch and cancel together, plus page-index and enabled flags that it passes to
 * some binders.
 */
package app.zalletix.a15843.view.homepage.customadapter.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.ModularCardEvent;
import app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.GuiderInfoHolder;
import app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.GuiderItemHolder;
import app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.ModularItemViewHolder;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModularAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Page-index constants; within this file pageIndex is only stored and passed to binders, never
     * compared with these values.
     */
    public static final int PAGE_FIRST = 0;
    public static final int PAGE_SECOND = 1;
    public static final int PAGE_THIRD = 2;
    /**
     * Passed only to the type-300 binder; stays true until setEnabled changes it.
     */
    private boolean enabled = true;
    /**
     * Passed to the binders of types 5, 3, 113, 42 and 41, and as a string to type 6; stays 0
     * until setPageIndex is called.
     */
    private int pageIndex;
    private Context context;
    /**
     * Keyed by module id. Entries are added only through putTimer and are never removed in this
     * class.
     */
    private HashMap<String, CountDownTimer> countDownTimers = new HashMap<>();
    /**
     * Most recently attached guider sub-holders, captured by onItemAttached; each is null until an
     * item of type 12 or 15 has attached, and neither is cleared on detach.
     */
    private GuiderInfoHolder guiderInfoHolder;
    private GuiderItemHolder guiderItemHolder;

    /**
     * The attach and detach overrides cast holders without checking, so this factory has to keep
     * returning ModularItemViewHolder.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(android.view.View view) {
        return new ModularItemViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // createBaseViewHolder makes every holder of this adapter a ModularItemViewHolder.
        bindItem((ModularItemViewHolder) helper,(BaseDataBean) item);
    }

    /**
     * Both attach overloads route to onItemAttached, so the guider holders are captured whichever
     * overload is dispatched.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onItemAttached((ModularItemViewHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        onItemAttached((ModularItemViewHolder) holder);
    }

    /**
     * Detach goes through onItemDetached, which posts the video event before the base adapter's
     * own detach handling runs.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onItemDetached((ModularItemViewHolder) holder);
    }

    /**
     * Each addItemType call maps a module type number to the layout the base adapter inflates for
     * it. Several types share one layout (3, 113, 900 and 903 all use item_recy; also 102/103,
     * 109/110, 41/42 and 300/301), and bindItem tells them apart by type. Type 0 gets the
     * unknown-module layout.
     */
    public HomeModularAdapter(List<? extends BaseDataBean> data, Context context){
        super(data);
        this.context = context;
        addItemType(100, R.layout.item_singleimg);
        addItemType(102, R.layout.item_divide);
        addItemType(103, R.layout.item_divide);
        addItemType(109, R.layout.item_custom_page_smallpic);//小轮播
        addItemType(110, R.layout.item_custom_page_smallpic);//小轮播

        addItemType(3, R.layout.item_recy);
        addItemType(5, R.layout.item_custom_page_single_goods_carousel);
        addItemType(6, R.layout.item_custom_page_multitude_goods_new);
        addItemType(7, R.layout.item_custom_page_live_show);

        addItemType(70, R.layout.item_custom_page_all_branch);//店铺

        addItemType(12, R.layout.layout_dymatic_item);

        addItemType(202, R.layout.item_quick);
        addItemType(15, R.layout.layout_guider_item);
        addItemType(10, R.layout.modular_space_decoration);//空白模块
        addItemType(0, R.layout.item_modular_unknow);//未知模块
        addItemType(40, R.layout.layout_store_news);//店铺最新动态
        addItemType(101, R.layout.item_ad_banner_viewpage);
        addItemType(43, R.layout.item_custom_page_info);
        addItemType(41, R.layout.item_custom_page_info_new);
        addItemType(42, R.layout.item_custom_page_info_new);
        addItemType(106, R.layout.item_banner_images_viewpage);//轮播模块
        addItemType(104, R.layout.item_ad_multi_pic);//多图模块
        addItemType(105, R.layout.item_banner_four_pic); //四图模块
        addItemType(108, R.layout.left_and_right_banner);//双图模块
        addItemType(107, R.layout.banner_top_bottom);//上下轮播模块

        addItemType(302, R.layout.item_custom_page_promotion_with_single_pic_carousel);//单图店铺活动
        addItemType(300, R.layout.item_custom_page_promotion_with_left_slide);
        addItemType(301, R.layout.item_custom_page_promotion_with_left_slide);

        // Service types 900 and 903 share both the item_recy layout and the bindServiceHorizontal
        // binder.
        addItemType(900, R.layout.item_recy);
        addItemType(903, R.layout.item_recy);
        addItemType(901, R.layout.item_custom_page_multitude_service_new);
        addItemType(902, R.layout.item_custom_page_single_services_carousel);

        addItemType(904, R.layout.item_service_single_list);

        addItemType(1001, R.layout.layout_news_arrival);

        addItemType(2001,R.layout.item_main_ad);
        addItemType(10001,R.layout.mycard_ad_and_card);
        addItemType(10003,R.layout.mycard_small_pics_with_slip);
        addItemType(10002,R.layout.mycard_2_small_pics);
        addItemType(10004,R.layout.mycard_slip_and_carousel);

        addItemType(11001,R.layout.video_modular_layout);
        addItemType(13001,R.layout.group_modular_layout);
        addItemType(14001,R.layout.bargain_modular_layout);

        addItemType(113, R.layout.item_recy);

    }

    public void setPageIndex(int pageIndex){
        this.pageIndex = pageIndex;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Uses the base adapter's addData, so the new items follow the existing ones; each item's type
     * needs a layout registered in the constructor.
     */
    public void appendData(@NonNull List<? extends BaseDataBean> list) {
        addData(list);
    }

    /**
     * Returns null when nothing was stored for modularId; a cancelled timer is still returned,
     * because cancelAllTimers leaves entries in the map.
     */
    public CountDownTimer getTimer(String modularId) {
        return countDownTimers.get(modularId);
    }

    /**
     * HashMap.put replaces any timer already stored under the same id; the replaced timer is not
     * cancelled by this method.
     */
    public void putTimer(String modularId, CountDownTimer timer) {
        countDownTimers.put(modularId, timer);
    }

    /**
     * Cancels each non-null stored timer but keeps the entries, so getTimer still returns the
     * cancelled timers afterwards.
     */
    public void cancelAllTimers() {
        if (countDownTimers != null && countDownTimers.size() > 0) {
            for (Map.Entry<String, CountDownTimer> entry : countDownTimers.entrySet()) {
                CountDownTimer timer = entry.getValue();
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }

    /**
     * The binder is chosen by the holder's view type rather than by inspecting the item, so the
     * type assigned when the holder was created decides which method runs. Types that share a
     * layout differ here: 102 passes 2 and 103 passes 3 to bindDivideImage, while 109/110 and
     * 900/903 share a binder. Type 0 and any unlisted type only set the activity, which requires
     * the constructor's context to be an Activity, or the cast throws ClassCastException.
     */
    protected void bindItem(ModularItemViewHolder holder, BaseDataBean item) {
        switch (holder.getItemViewType()) {
            case 5:
                holder.bindSingleGoodCarousel(item,pageIndex);
                break;
            case 202:
                holder.bindQuickItem(item);
                break;
            case 904:
                holder.bindServiceVerticalList(item);
                break;
            // Types 12 and 107 receive the base adapter's mContext; the other binders that take a
            // context get the one passed to the constructor.
            case 12:
                holder.bindGuiderInfo(item,mContext);
                break;
            case 0:
                holder.setActivity((Activity)context);
                break;
            case 15:
                holder.bindGuiderItem(item);
                break;
            case 10:
                holder.bindSpace(item);
                break;
            case 101:
                holder.bindViewPageBanner(item);
                break;
            case 106:
                holder.bindImagesViewPage(item,item.getModularWidth(),item.getModularHeight());
                break;
            case 40:
                holder.bindStoreHotNews(item, context);
                break;
            case 104:
                holder.bindMoreAdRecycle(item);
                break;
            case 105:
                holder.bindBannerByStyleFive(item);
                break;
            case 108:
                holder.bindBannerByStyleEight(item);
                break;
            case 107:
                holder.bindWithHelper(item,mContext);
                break;
            case 43:
                holder.bindStoreNewsWithGoods(item);
                break;
            case 42:
                holder.bindStoreNewsWithTitle(item, pageIndex);
                break;
            case 41:
                holder.bindStoreNewsWithSmallPic(item, pageIndex);
                break;
            case 3:
                holder.bindHorizontal(item,pageIndex);
                break;
            case 70:
                holder.bindAllBrance(item);
                break;
            case 113:
                holder.bindHorizontal(item, pageIndex);
                break;
            case 7:
                holder.bindLiveShowList(item);
                break;
            case 6:
                // pageIndex is passed as text here, for example 1 becomes "1".
                holder.bindGrid(item,pageIndex+"");
                break;
            case 901:
                holder.bindServiceGrid(item);
                break;
            case 302:
                holder.bindPromotionSinglePicCarousel(item);
                break;
            case 300:
                // Type 300 also receives the enabled flag and this adapter; type 301 receives the
                // adapter but not the flag.
                holder.bindPromotionLeftSlide(item, context, enabled, this);
                break;
            case 301:
                holder.bindPromotionBigPicLeftSlide(item, context, this);
                break;
            case 902:
                holder.bindServiceFoldingCarousel(item);
                break;
            case 900:
            case 903:
                holder.bindServiceHorizontal(item);
                break;
            case 10001:
                holder.bindMyCardAdAndCard(item);
                break;
            case 10003:
                holder.bindMyCardSmallPicsWithSlip(item);
                break;
            case 10002:
                holder.bindMyCard2SmallPics(item);
                break;
            case 10004:
                holder.bindMyCardCarousel(item);
                break;
            case 11001:
                holder.bindVideo(item);
                break;
            case 13001:
                holder.bindPromotionGroup(item);
                break;
            case 14001:
                holder.bindPromotionBargain(item);
                break;
            case 109:
            case 110:
                holder.bindSmallPicHorizontal(item);
                break;
            case 100:
                // The holder's current adapter position is passed along with the item.
                holder.bindBannerAd(context, item, holder.getAdapterPosition());
                break;
            case 102:
                holder.bindDivideImage(context, item, 2);
                break;
            case 103:
                holder.bindDivideImage(context, item, 3);
                break;
            default:
                holder.setActivity((Activity) context);
                break;
        }
    }

    /**
     * Stores the guider sub-holder for types 15 and 12 before the base adapter's attach handling
     * runs. A later attach of the same type overwrites the earlier reference, so the getters
     * return the latest one.
     */
    public void onItemAttached(ModularItemViewHolder holder) {
        if (15 == holder.getItemViewType()) {
            guiderItemHolder = holder.getGuiderItemHolder();
        }
        if (12 == holder.getItemViewType()) {
            guiderInfoHolder = holder.getGuiderInfoHolder();
        }
        super.onViewAttachedToWindow(holder);
    }

    public void onItemDetached(ModularItemViewHolder holder) {
        // Video modules post a ModularCardEvent with false when scrolled off screen, unless the
        // video holder has handed its player to full screen (isVideoReady).
        if (11001 == holder.getItemViewType()) {
            if (!holder.getVideoHolder().isVideoReady()) {
                ModularCardEvent event = new ModularCardEvent(holder.getVideoHolder(), false);
                EventBus.getDefault().post(event);
            }
        }
        // The base detach handling runs for every type, video or not.
        super.onViewDetachedFromWindow(holder);
    }

    public GuiderInfoHolder getGuiderInfoHolder() {
        return guiderInfoHolder;
    }

    public GuiderItemHolder getGuiderItemHolder() {
        return guiderItemHolder;
    }

}
