/*
 * Renders a service module as an optional title, a two-column grid of service cards and an
 * optional "view more" link. bindItem installs a GridLayoutManager with spanCount columns, adds
 * the divider decoration once under a view tag, and attaches a new TwoSmallPicServiceAdapter whose
 * taps open the service detail screen. It then passes the module's items to that adapter.
 * bindChild sizes each picture to a square of half the usable screen width. It loads the image
 * from a layout-change listener registered through LayoutListeners and also loads it directly when
 * the width was already that size.
 */
package app.zalletix.a15843.view.homepage.itemprovider.service;

import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.shop.utils.PriceFormatUtils;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import app.zalletix.a15843.view.customizedView.decoration.DividerItemDecoration2;
import app.zalletix.a15843.util.LayoutListeners;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 两个小图网格样式
 */
public class TwoSmallPicServiceProvider extends BaseItemProvider{

    // layout区
    @LayoutRes  private static final int layoutRes = R.layout.item_module_service_with_2_small_pic;
    @LayoutRes  private static final int childLayoutRes = R.layout.item_module_service_with_2_small_pic_child;

    // 常量区
    private static final int spanCount = 2;// 商品列数
    /**
     * Passed with the parsed colour to DividerItemDecoration2 when the decoration is first added.
     */
    private static final int dividerWidth = 1;// 分割线尺寸
    private static final String dividerColor = "#dddddd";// 分割线颜色
    /**
     * Compared with getIsShowMore; only 1 shows the link.
     */
    private static final int singleFlag = 1;// 标记数量标识

    @Override
    public void convert(BaseViewHolder holder, Object o, int i) {
        // 开始绑定数据
        bindItem(holder, (BaseDataBean<HomeServiceModulesBean>)o, i);
    }

    @Override
    public int viewType() {
        // Must match the type the multi-type adapter registers for the two-column grid.
        return 901;
    }

    @Override
    public int layout() {
        return layoutRes;
    }

    /**
     * 开始绑定每一项具体数据
     *
     * @param helper baseViewHolder
     * @param modulesBean 数据集合
     */
    public void bindItem(BaseViewHolder helper, BaseDataBean<HomeServiceModulesBean> modulesBean, @SuppressWarnings("unused")int position){
        HomeServiceModulesBean data = modulesBean.getData();
        String title = data.getModularTitle();
        if(StringUtil.isEmpty(title)){// 标题
            helper.setGone(R.id.item_module_service_with_2_small_pic_title_root_ll, false);
        }else {
            helper.setGone(R.id.item_module_service_with_2_small_pic_title_root_ll, true)
                    .setText(R.id.item_module_service_with_2_small_pic_title_tv, title);
        }

        // 是否显示查看更多
        boolean showMore = singleFlag == data.getIsShowMore();

        // 子项RecyclerView
        RecyclerView recyclerView = helper.getView(R.id.item_module_service_with_2_small_pic_services_rv);
        // Items fill left then right before wrapping, so five services give three rows with the
        // last right cell empty.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        recyclerView.setFocusable(false);
        // 分割线
        if (recyclerView.getTag(R.id.item_module_service_with_2_small_pic_services_rv) == null) {
            // The tag guard keeps a recycled RecyclerView from stacking another divider decoration
            // on each rebind.
            recyclerView.setTag(R.id.item_module_service_with_2_small_pic_services_rv, Boolean.TRUE);
            recyclerView.addItemDecoration(new DividerItemDecoration2(dividerWidth, Color.parseColor(dividerColor)));
        }
        TwoSmallPicServiceAdapter adapter = new TwoSmallPicServiceAdapter(childLayoutRes);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips navigation when getItem yields no item for the position.
                HomeServiceModulesBean.ModularData modularData = (HomeServiceModulesBean.ModularData)adapter.getItem(position);
                // 跳转服务详情
                if(modularData != null)
                    IntentNavigator.openStoreServiceDetail(mContext,modularData.getServiceId());
            }
        });
        recyclerView.setAdapter(adapter);
        // The adapter is attached before its data is set; each bind gets a fresh adapter.
        adapter.setNewData(data.getModularDataList());

        // 查看更多
        TextView showMoreView = helper.getView(R.id.item_module_service_with_2_small_pic_show_more_tv);
        if(showMore){
            showMoreView.setVisibility(View.VISIBLE);

            showMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openServiceModelLookMore(mContext,data.getModularId(),data.getModularTitle());
                }
            });
        }else {
            showMoreView.setVisibility(View.GONE);
            // The listener is cleared so a hidden link cannot keep a previous module's target.
            showMoreView.setOnClickListener(null);
        }
    }

    /**
     * 商品内容适配器
     */
    private static class TwoSmallPicServiceAdapter extends BaseQuickAdapter{
        // 空状态占位图
        @DrawableRes private final static int loadingPlaceholderRes = R.drawable.list_loading_goods2;
        TwoSmallPicServiceAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindChild(helper, (HomeServiceModulesBean.ModularData)item);
        }

        /**
         * item绑定数据
         *
         * @param helper helper对象
         * @param modularData 商品数据
         */
        protected void bindChild(BaseViewHolder helper,HomeServiceModulesBean.ModularData modularData){
            // 商品图
            ImageView picIv = helper.getView(R.id.item_module_service_with_2_small_pic_iv);
            // 图片原有宽度
            int width = picIv.getLayoutParams().width;
            // Half of the screen width minus 10px and 30dp, truncated: a 1080px screen at density
            // 3 gives (1080 - 10 - 90) / 2 = 490px.
            int height = (ScreenUtils.getScreenWidth() - 10 - SizeUtils.dp2px(30.0F)) / 2;
            // 商品图
            final String url = ImageUrl.thumbnailUrl(mContext,modularData.getPicUrl(),400);
            // The value is used for both sides, making the picture square; the new params object
            // carries none of the rules or margins from the layout file.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(height,height);
            picIv.setLayoutParams(layoutParams);
            // The listener captures this bind's url, so a load triggered by the resize requests
            // the current item's image.
            LayoutListeners.replace(picIv, R.id.item_module_service_with_2_small_pic_iv, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // 图片加载
                    ImageLoader.getInstance().loadWithPlaceholder(url,loadingPlaceholderRes,picIv);
                }
            });
            // width was read before the resize; when it already equals the new width (as for a
            // holder bound before at the same size) the image is also loaded directly here.
            if(width == picIv.getLayoutParams().width){
                // 图片加载
                ImageLoader.getInstance().loadWithPlaceholder(url,loadingPlaceholderRes,picIv);
            }

            // 商品标题
            helper.setText(R.id.item_module_service_with_2_small_pic_title_tv,modularData.getTitle());
            // 商品价格
            helper.setText(R.id.item_module_service_with_2_small_pic_member_price_tv, PriceFormatUtils.formatPrice(modularData.getMemberPrice()));
        }
    }
}
