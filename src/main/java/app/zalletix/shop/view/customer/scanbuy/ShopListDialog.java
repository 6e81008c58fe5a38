/*
 * Bottom sheet listing shops, with a tab row of regions headed by a "全部" tab, a city label that
 * opens the city chooser, and a close button. It keeps the region and shop beans it was built
 * with. The presenter later replaces the shop rows through setShopList and the tabs through
 * setRegionList. User actions go out through ShopListListener: tab picks become region codes, row
 * taps dismiss the sheet and report the shop, and city-label taps pass the clicked view.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.scan.RegionItem;
import app.zalletix.shop.model.javabean.scan.RegionListBean;
import app.zalletix.shop.model.javabean.scan.ShopItem;
import app.zalletix.shop.model.javabean.scan.ShopListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.util.CollectionChecks;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopListDialog extends BottomSheetDialog {
    private Context context;
    private TabLayout tabLayout;
    private ShopListAdapter shopAdapter;
    private ShopListListener listener;

    private TextView cityTv;

    /**
     * Tab position n above 0 maps to region list index n-1, so this bean and the tabs must always
     * be replaced together.
     */
    private RegionListBean regionListBean;
    private ShopListBean shopListBean;


    /**
     * Views are built in the constructor, so the setters work right after construction. Tab events
     * arrive before setListener are ignored because the listener is still null.
     */
    public ShopListDialog(@NonNull Context context, RegionListBean regionListBean, ShopListBean shopListBean) {
        super(context);
        this.context = context;
        this.regionListBean = regionListBean;
        this.shopListBean = shopListBean;
        setContentView(R.layout.dialog_scan_buy_shop_list);
        initViews();
    }

    public ShopListDialog setListener(ShopListListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Empty text keeps the previous label.
     */
    public void setCityText(String text) {
        if (StringUtil.isNotEmpty(text)) {

            cityTv.setText(text);
        }
    }

    /**
     * A null or empty list shows the "暂无门店~" empty view configured in initViews.
     */
    public void setShopList(ArrayList<ShopItem> shopList) {
        shopAdapter.setNewData(shopList);
    }

    public void setRegionList(RegionListBean regionListBean) {
        this.regionListBean = regionListBean;

        // Rebuilding selects "全部" again, which goes through onTabSelected and asks the listener
        // for the empty region code, reloading shops for the whole city.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.getTabAt(0).select();

        // Tab order follows the region list order, matching the index mapping in onTabSelected.
        for (RegionItem item : regionListBean.getRegionList()) {
            tabLayout.addTab(tabLayout.newTab().setText(item.getRegionName()));
        }
    }

    private void initViews() {
        //初始化TabLayout
        tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        // Tabs are added before the selection listener is registered, so building the initial tabs
        // reports nothing.
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        if (regionListBean != null && CollectionChecks.isNotEmpty(regionListBean.getRegionList())) {
            for (RegionItem item : regionListBean.getRegionList()) {
                tabLayout.addTab(tabLayout.newTab().setText(item.getRegionName()));
            }
        }


        //初始化RecyclerView
        RecyclerView shopListRv = (RecyclerView)findViewById(R.id.shop_list_rv);
        shopListRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with the bean's store list, or null when there is no bean.
        shopAdapter = new ShopListAdapter(shopListBean != null ? shopListBean.getStoreList() : null);
        shopListRv.setAdapter(shopAdapter);
        shopListRv.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        shopListRv.addItemDecoration(itemDecoration);
        shopAdapter.bindToRecyclerView(shopListRv);
        shopAdapter.setEmptyView(R.layout.header_empty_view_custom_default, shopListRv);
        // The empty view is inflated by setEmptyView, so its image and text can be customised only
        // afterwards.
        View emptyView = shopAdapter.getEmptyView();
        ImageView img = (ImageView)emptyView.findViewById(R.id.empty_view_iv);
        img.setImageResource(R.drawable.empty_image_promotion_shop);
        TextView txt = (TextView)emptyView.findViewById(R.id.empty_view_tv);
        txt.setText("暂无门店~");

        //关闭dialog
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //地区选择
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (listener != null) {
                    // Tab 0 and a missing region bean both report "". Otherwise, for example, tab
                    // 2 reports the code of the second region.
                    if (tab.getPosition() > 0 && regionListBean != null) {
                        int index = tab.getPosition() - 1;
                        RegionItem item = regionListBean.getRegionList().get(index);
                        listener.onRegionSelected(item.getRegionCode());
                    } else {
                        listener.onRegionSelected("");
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //城市选择
        cityTv = (TextView)findViewById(R.id.choose_city_tv);
        Drawable downArrow = context.getResources().getDrawable(R.drawable.ic_down_arrow_fill);
        cityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
        cityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShopListClick(view);
                }
            }
        });

        //门店选择
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sheet is dismissed first, then the tapped item is read from the adapter's
                // current data, which reflects the last setShopList.
                dismiss();
                ShopItem shopItem = ((List<ShopItem>)adapter.getData()).get(position);
                if (listener != null) {
                    listener.onShopSelected(shopItem);
                }
            }
        });

        //显示定位的城市名称
        String cityName = null;
        // Initial label from the shop list bean. The presenter's setCityText may replace it right
        // after construction.
        if (shopListBean != null && !StringUtil.isEmpty(shopListBean.getCityName())) {
            cityName = shopListBean.getCityName();
        }
        if (StringUtil.isNotEmpty(cityName)) {
            cityTv.setText(cityName);
        }
    }


    /**
     * Implemented by the presenter. onShopListClick receives the clicked view so the receiver can
     * check its id.
     */
    public interface ShopListListener {


        /**
         * 切换地区列表
         *
         * @param regionCode 地区编码
         */
        void onRegionSelected(String regionCode);



         /**门店选择*/
        void onShopSelected(ShopItem shopItem);

        /**选择城市*/
        void onShopListClick(View view);
    }
}
