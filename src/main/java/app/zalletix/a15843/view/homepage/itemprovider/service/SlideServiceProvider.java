/*
 * Renders a service module as a horizontal slider of small service cards, optionally ending with a
 * "view more" tile. bindItem hides or fills the title, then configures the RecyclerView with a
 * horizontal LinearLayoutManager, a fresh RecycledViewPool, a one-time spacing decoration and a
 * new SlideServiceAdapter. The adapter reports one extra item when showMore is set and gives that
 * last position view type 1, which inflates moreLayoutRes; other positions use type 0 and
 * childLayoutRes. convert routes each holder by its view type to bindSingleItem or bindMoreButton,
 * which share the adapter's bean and mContext.
 */
package app.zalletix.a15843.view.homepage.itemprovider.service;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.shop.utils.PriceFormatUtils;
import app.zalletix.a15843.view.customizedView.SpaceItemDecoration;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

/**
 * 小图服务横滑
 */
public class SlideServiceProvider extends BaseItemProvider {

    // layout区
    @LayoutRes private static final int layoutRes = R.layout.item_module_service_with_small_pic_slide;
    @LayoutRes private static final int childLayoutRes = R.layout.item_module_service_child_not_single;
    @LayoutRes private static final int moreLayoutRes = R.layout.item_module_child_more;

    // 常量区
    private static final int itemSpacing = 4;// 子项Item之间的间隔
    /**
     * Applied only to view type 0 in bindItem; the "more" tile type keeps RecyclerView's default
     * pool limit.
     */
    private static final int maxRecycledViews = 10;// 最大复用item数量


    @Override
    public void convert(BaseViewHolder holder, Object o, int i) {
        // 开始绑定数据
        bindItem(holder, (BaseDataBean<HomeServiceModulesBean>)o, i);
    }

    @Override
    public int viewType() {
        // Must match the type the multi-type adapter registers for the small-picture slider.
        return 903;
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
        // An empty title hides the whole title row instead of showing a blank header.
        if(StringUtil.isEmpty(title)){// 标题
            helper.setGone(R.id.item_service_with_small_pic_slide_title_root_ll, false);
        }else {
            helper.setGone(R.id.item_service_with_small_pic_slide_title_root_ll, true)
                    .setText(R.id.item_service_with_small_pic_slide_module_title_tv, title);
        }

        // 子项RecyclerView
        RecyclerView recyclerView = helper.getView(R.id.item_service_with_small_pic_slide_services_rv);
        // Horizontal and not reversed, so cards run left to right with the "more" tile last.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // Tells RecyclerView its own size does not depend on adapter contents, so item changes do
        // not relayout the RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        // 设置RecycledViewPool
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // A new pool per bind, so card views are not shared with other rows; up to 10 type-0 views
        // are kept for reuse.
        viewPool.setMaxRecycledViews(0, maxRecycledViews);
        recyclerView.setRecycledViewPool(viewPool);

        recyclerView.setFocusable(false);
        // 分割线
        if (recyclerView.getTag(R.id.item_service_with_small_pic_slide_services_rv) == null) {
            // The tag guard keeps a recycled RecyclerView from receiving a second
            // SpaceItemDecoration on rebind.
            recyclerView.setTag(R.id.item_service_with_small_pic_slide_services_rv, Boolean.TRUE);
            recyclerView.addItemDecoration(new SpaceItemDecoration(itemSpacing));
        }

        // The whole bean is passed along with its list so the adapter can read isShowMore and the
        // module id and title for the "more" tile.
        recyclerView.setAdapter(new SlideServiceAdapter(data.getModularDataList(),data));
    }

    private static class SlideServiceAdapter extends BaseQuickAdapter{

        private HomeServiceModulesBean bean;
        /**
         * Fixed at construction from isShowMore == 1; getItemCount and getItemViewType both depend
         * on it.
         */
        private boolean showMore;
        /**
         * Side length in pixels of the square "more" tile, e.g. 140dp is 420px at density 3.
         */
        private static final int itemWidth = SizeUtils.dp2px(140.0F);// 查看更多item尺寸
        SlideServiceAdapter(@Nullable List<HomeServiceModulesBean.ModularData> data, HomeServiceModulesBean bean) {
            super(data);
            this.bean = bean;
            this.showMore = this.bean.getIsShowMore() == 1;// 是否显示查看更多
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // mContext is set here because bindSingleItem and the click listeners read it, and
            // this override does not call the base implementation.
            mContext = parent.getContext();
            View view;
            // Type 0 is a service card; type 1, produced only for the trailing position, is the
            // "more" tile.
            if(viewType == 0){
                view = LayoutInflater.from(parent.getContext()).inflate(childLayoutRes, parent, false);
            }else {
                view = LayoutInflater.from(parent.getContext()).inflate(moreLayoutRes, parent, false);
            }
            return new SlideServiceViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // 判断类型
            int type = 0;
            // Example: three services with showMore give a count of 4, and position 3 gets type 1;
            // without showMore every position is type 0.
            if(showMore){
                if(position == getItemCount() - 1)
                    type = 1;
            }
            return type;
        }

        @Override
        public int getItemCount() {
            // 获取基础的数量
            int itemCount = getData().size();
            // 判断是否需要添加查看更多
            if(showMore)
                itemCount++;
            // One more than the data size when showMore is set, which reserves the trailing
            // position for the tile.
            return itemCount;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The cast is only meaningful for type 0 positions, which lie inside the data list;
            // bindMoreButton never reads the item.
            bindChild(helper, (HomeServiceModulesBean.ModularData)item);
        }

        /**
         * 绑定子项数据
         *
         * @param helper helper对象
         * @param modularData 商品数据
         */
        protected void bindChild(BaseViewHolder helper,HomeServiceModulesBean.ModularData modularData){
            // 根据不同viewType绑定不同的view
            // 单个模块情况
            if(helper.getItemViewType() == 0){
                // Type 0 positions map one to one onto data entries.
                bindSingleItem(helper,modularData);
            }else {
                // 绑定查看更多按钮
                bindMoreButton(helper);
            }
        }

        /**
         * 绑定单个商品item
         *
         * @param helper helper对象
         * @param modularData 商品数据
         */
        private void bindSingleItem(BaseViewHolder helper,HomeServiceModulesBean.ModularData modularData){
            // 商品图
            ImageView picIv = helper.getView(R.id.item_module_service_child_not_single_pic_iv);
            // 商品图
            final String url = ImageUrl.thumbnailUrl(mContext,modularData.getPicUrl(),300);
            // 图片加载
            ImageLoader.getInstance().loadWithPlaceholder(url,R.drawable.list_loading_goods2,picIv);
            // 商品标题
            helper.setText(R.id.item_module_service_not_single_title_tv,modularData.getTitle())
                    // 商品价格
                    .setText(R.id.item_module_service_not_single_member_price_tv, PriceFormatUtils.formatPriceValue(modularData.getMemberPrice(),true));

            // 设置点击跳转事件
            helper.getView(R.id.item_module_service_child_not_single_root_ll).setOnClickListener(new View.OnClickListener() {
                // The listener is replaced on every bind, so a recycled card opens the service id
                // of the item it currently shows.
                @Override
                public void onClick(View v) {
                    // 跳转服务详情
                    IntentNavigator.openStoreServiceDetail(mContext,modularData.getServiceId());
                }
            });
        }

        /**
         * 绑定查看更多按钮
         *
         * @param helper helper对象
         */
        private void bindMoreButton(BaseViewHolder helper){
            // The tile is forced square at itemWidth; at density 3 that is 420×420px with a 24px
            // top and 15px right margin.
            int size = itemWidth;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, SizeUtils.dp2px(8.0F), SizeUtils.dp2px(5.0F), 0);

            LinearLayout rootLl = helper.getView(R.id.item_module_more_ll);
            // The new params replace whatever the "more" layout declared for its root.
            rootLl.setLayoutParams(params);

            // 跳转查看更多
            rootLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the module bean passed to the constructor, not any per-item data.
                    IntentNavigator.openServiceModelLookMore(mContext, bean.getModularId(), bean.getModularTitle());
                }
            });
        }

        private static class SlideServiceViewHolder extends BaseViewHolder{

            SlideServiceViewHolder(View view) {
                super(view);
            }
        }
    }
}
