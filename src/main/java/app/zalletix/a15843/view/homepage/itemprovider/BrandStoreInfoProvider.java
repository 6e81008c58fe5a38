/*
 * Renders a home-page brand-store module: a header with title and icon, an optional arrow that
 * opens the full branch list, and a horizontal strip of store cards. bindBrandStore reads the
 * module bean and wires the header tap only when the more-flag is "1". It then builds a fresh
 * child adapter for each bind, choosing its item layout from the store count. Tapping a card
 * copies that store's fields into a SubbranchInfoBean and starts the branch detail screen with it.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15843.view.customizedView.SpaceItemDecoration;
import app.zalletix.shop.view.found.MoreSubbranchActivity;
import app.zalletix.shop.view.found.NewSubbranchInfoActivity;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TextFormatUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Desc: 品牌门店信息
 */

public class BrandStoreInfoProvider extends BaseItemProvider {
    @LayoutRes
    private static final int INFO_LAYOUT = R.layout.item_module_brand_store_info;
    @LayoutRes
    private static final int SINGLE_CHILD_LAYOUT = R.layout.item_module_brand_store_info_child_single;
    @LayoutRes
    private static final int MULT_CHILD_LAYOUT = R.layout.item_module_brand_store_info_child_mult;
    /**
     * 显示跳转的标志
     */
    private static final String SHOW_MORE_FLAG = "1";

    /**
     * Rows whose item type equals this number are handed to this provider by the multi-type
     * adapter, so it has to differ from every other registered provider's value.
     */
    @Override
    public int viewType() {
        return 70;
    }

    @Override
    public int layout() {
        return INFO_LAYOUT;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The cast is unchecked, so a row whose payload is not a BrandStoreBean only fails with a
        // ClassCastException when getData is read in bindBrandStore.
        bindBrandStore(helper, (BaseDataBean<BrandStoreBean>) data, position);
    }

    public void bindBrandStore(BaseViewHolder helper, BaseDataBean<BrandStoreBean> bean, int position) {
        BrandStoreBean brandStoreBean = bean.getData();
        // Calling equals on the constant makes a null flag count as "don't show more" instead of
        // throwing.
        boolean showMore = SHOW_MORE_FLAG.equals(brandStoreBean.getIsShowMore());
        List<BrandStoreBean.BrandStoreModular> storeList = brandStoreBean.getModularDataList();
        //标题
        helper.setText(R.id.module_title_tv, brandStoreBean.getModularTitle());
        //标题图标
        ImageLoader.getInstance().loadWithPlaceholder(brandStoreBean.getModularIcon(), R.drawable.ic_news_mian_home, (ImageView) helper.getView(R.id.module_icon_iv));
        //是否显示更多
        helper.setGone(R.id.jiantou, showMore);
        // The header gets a tap handler only when more is shown. throttleFirst keeps the first tap
        // and drops any others within the next second, so a double tap opens MoreSubbranchActivity
        // once.
        if (showMore) {
            RxView.clicks(helper.getView(R.id.module_head_rl)).throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    onHeadClick(aVoid);
                }

                public void onHeadClick(Void v) {
                    mContext.startActivity(new Intent(mContext, MoreSubbranchActivity.class));
                }
            });
        }
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.item_module_brand_store_info_rv);
        // A new horizontal layout manager is set on each bind, replacing whatever a recycled view
        // held.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        // The tag marks the decorated list, so a recycled RecyclerView does not pile up one more SpaceItemDecoration
        // on each bind.
        if (recyclerView.getTag(R.id.item_module_brand_store_info_rv) == null) {
            recyclerView.setTag(R.id.item_module_brand_store_info_rv, Boolean.TRUE);
            recyclerView.addItemDecoration(new SpaceItemDecoration(4));
        }
        recyclerView.setFocusable(false);
        // The child layout is fixed when the adapter is built. That works because a new adapter is
        // made for every bind, so it always matches this row's store count.
        final BrandStoreAdapter brandAdapter = new BrandStoreAdapter(pickChildLayout(storeList));
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which is the same storeList passed to
                // setNewData below.
                openSubbranchInfo(brandAdapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(brandAdapter);
        brandAdapter.setNewData(storeList);
    }

    /**
     * 根据门店数选择item布局
     *
     * @param storeList 门店列表
     * @return 选择的布局
     */
    private int pickChildLayout(List<BrandStoreBean.BrandStoreModular> storeList) {
        // A single store gets the single-card layout. Zero stores, a null list or, for example,
        // three stores all get the multi-card layout.
        return !CollectionUtils.isEmpty(storeList) && storeList.size() == 1 ? SINGLE_CHILD_LAYOUT : MULT_CHILD_LAYOUT;
    }

    /**
     * Builds the detail bean field by field, renaming telephone to mobilePhone and turning the
     * double coordinates into strings (31.2 becomes "31.2"). The bean travels as one intent extra
     * under "subbranchInfo".
     */
    private void openSubbranchInfo(@NonNull BrandStoreBean.BrandStoreModular data) {
        SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();
        subbranchInfoBean.setStoreId(data.getStoreId());
        subbranchInfoBean.setCity(data.getCity());
        subbranchInfoBean.setAddress(data.getAddress());
        subbranchInfoBean.setTmallShopId(data.getTmallShopId());
        subbranchInfoBean.setBannerUrl(data.getBannerUrl());
        subbranchInfoBean.setDistance(data.getDistance());
        subbranchInfoBean.setMobilePhone(data.getTelephone());
        subbranchInfoBean.setLat(Double.toString(data.getLat()));
        subbranchInfoBean.setLng(Double.toString(data.getLng()));
        subbranchInfoBean.setStoreName(data.getStoreName());
        Intent intent = new Intent(mContext, NewSubbranchInfoActivity.class);
        intent.putExtra("subbranchInfo", subbranchInfoBean);
        mContext.startActivity(intent);
    }

    private class BrandStoreAdapter extends BaseQuickAdapter<BrandStoreBean.BrandStoreModular, BaseViewHolder> {

        BrandStoreAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, BrandStoreBean.BrandStoreModular item) {
            bindStoreItem(helper, item);
        }

        protected void bindStoreItem(BaseViewHolder helper, BrandStoreBean.BrandStoreModular item) {
            helper.setText(R.id.item_module_brand_store_info_child_store_name_tv, item.getStoreName());
            // An empty distance leaves the distance TextView as it is. Otherwise the string is
            // parsed to a number and formatted for display.
            if (!StringUtil.isEmpty(item.getDistance())) {
                helper.setText(R.id.item_module_brand_store_info_child_distance_tv, TextFormatUtils.formatDistance(IntParser.parse(item.getDistance())));
            }
            // Asks for a 500-pixel thumbnail of the banner rather than the full image. The shop
            // placeholder shows until it loads.
            String storeImageUrl = ImageUrl.thumbnailUrl(mContext, item.getBannerUrl(), 500);
            ImageLoader.getInstance().loadWithPlaceholder(storeImageUrl, R.drawable.empty_image_shop, (ImageView) helper.getView(R.id.item_module_brand_store_info_child_store_iv));
        }
    }
}
