/*
 * Renders a service module as an optional title, a vertical list of service rows and an optional
 * "view more" link. bindItem installs a LinearLayoutManager and a new ServiceListAdapter on each
 * bind, wires row taps to the service detail screen by the row's service id, and then feeds the
 * adapter the module's item list. ServiceListAdapter.convert casts each item to ModularData and
 * fills title, member price, summary and image. The divider decoration is added once per
 * RecyclerView instance, guarded by a view tag.
 */
package app.zalletix.a15843.view.homepage.itemprovider.service;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.shop.utils.PriceFormatUtils;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import app.zalletix.a15843.view.customizedView.decoration.DividerItemDecoration2;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

public class ServiceListProvider extends BaseItemProvider {

    // layout区
    @LayoutRes private static final int layoutRes = R.layout.item_module_service_list;
    @LayoutRes private static final int childLayoutRes = R.layout.item_module_service_list_child;

    // 常量区
    private static final int titleFlag = 1;
    /**
     * Compared with getIsShowMore; only 1 shows the link, any other value hides it.
     */
    private static final int singleFlag = 1;// 标记数量标识

    @Override
    public void convert(BaseViewHolder holder, Object o, int i) {
        bindItem(holder, (BaseDataBean<HomeServiceModulesBean>)o, i);
    }

    @Override
    public int viewType() {
        // Must match the type the multi-type adapter registers for list-style service modules.
        return 904;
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

        // Kept in a local so the "more" listener below captures the title at bind time.
        String title = data.getModularTitle();
        // 是否显示查看更多
        boolean showMore = singleFlag == data.getIsShowMore();

        // 标题
        helper.setText(R.id.item_module_service_list_title_tv,title)
                .setGone(R.id.item_module_service_list_title_root_ll,!TextUtils.isEmpty(title));

        // 子项RecyclerView
        RecyclerView recyclerView = helper.getView(R.id.item_module_service_list_rv);
        // A new LinearLayoutManager replaces the previous one each time a recycled holder is
        // rebound.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setFocusable(false);
        // 分割线
        if (recyclerView.getTag(R.id.item_module_service_list_rv) == null) {
            // The holder and its RecyclerView are reused across binds; without this tag every bind
            // would add another decoration and the dividers would stack.
            recyclerView.setTag(R.id.item_module_service_list_rv, Boolean.TRUE);
            recyclerView.addItemDecoration(new DividerItemDecoration2(titleFlag));
        }
        // A fresh adapter per bind, so no row data from a previously bound module carries over.
        ServiceListAdapter adapter = new ServiceListAdapter(childLayoutRes);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The click position indexes adapter.getData(), the same list passed to setNewData, so
            // the cast yields the tapped row's ModularData.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转服务详情
                IntentNavigator.openStoreServiceDetail(mContext,((HomeServiceModulesBean.ModularData)adapter.getData().get(position)).getServiceId());
            }
        });
        recyclerView.setAdapter(adapter);
        // Data is supplied after the adapter is attached; a null list here reaches
        // BaseQuickAdapter as is.
        adapter.setNewData(data.getModularDataList());

        // 查看更多
        TextView showMoreView = helper.getView(R.id.item_module_service_list_show_more_tv);
        if(showMore){
            showMoreView.setVisibility(View.VISIBLE);

            // 跳转查看更多
            showMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openServiceModelLookMore(mContext,data.getModularId(),title);
                }
            });
        }else {
            showMoreView.setVisibility(View.GONE);
            // The listener is cleared so a recycled view cannot keep a link to a previously bound
            // module.
            showMoreView.setOnClickListener(null);
        }
    }

    /**
     * 商品内容适配器
     */
    private static class ServiceListAdapter extends BaseQuickAdapter{
        /**
         * 98dp converted to pixels once at class load, e.g. 294px at density 3, and used as the
         * thumbnail width.
         */
        private static final int itemImageSize = SizeUtils.dp2px(98.0F);
        ServiceListAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Items come from getModularDataList, so the cast to ModularData holds for every row.
            bindChild(helper, (HomeServiceModulesBean.ModularData)item);
        }

        /**
         * item绑定数据
         *
         * @param helper helper对象
         * @param serviceInfo data数据实体类
         */
        protected void bindChild(BaseViewHolder helper, HomeServiceModulesBean.ModularData serviceInfo){
            // 商品标题
            helper.setText(R.id.item_module_service_list_child_title_tv,serviceInfo.getTitle())
                    // 会员价格
                    .setText(R.id.item_module_service_list_child_price_tv,PriceFormatUtils.formatPriceValue(serviceInfo.getMemberPrice(),true))
                    // 商品概述
                    .setText(R.id.item_module_service_list_child_summary_tv,serviceInfo.getSummary());

            // 商品图
            ImageView drawee = helper.getView(R.id.item_module_service_list_child_pic_iv);
            // 商品图片
            final String url = ImageUrl.thumbnailUrl(mContext,serviceInfo.getPicUrl(),itemImageSize);
            // 加载图片
            ImageLoader.getInstance().loadImage(url,drawee);
        }
    }
}
