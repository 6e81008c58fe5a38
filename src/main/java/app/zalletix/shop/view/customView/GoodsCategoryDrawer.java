/*
 * Builds a brand filter panel, inflates it into the given container and lists the brands in a
 * three-column grid. Tapping a brand flips its checked flag and redraws only that cell. Reset
 * clears every flag, confirm notifies the listener, and "all brands" does both. The caller then
 * reads the checked brands through buildBrandJson.
 */
package app.zalletix.shop.view.customView;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productList.GoodsAllBrandBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryDrawer implements View.OnClickListener{
    public interface OnFilterChangeListener{
        void onChanged();
    }

    @LayoutRes
    private static final int drawerLayoutRes = R.layout.goods_category_drawer_layout;
    @LayoutRes
    private static final int itemLayoutRes = R.layout.item_goods_category_drawer;
    private static final int spanCount = 3;
    private static final int pageSize = 7;
    private static final int maxSelectCount = 21;

    /**
     * Owned by the drawer and handed to the adapter by setNewData, so the adapter's data is this
     * same list.
     */
    private List<GoodsAllBrandBean> brandList;

    private Context context;
    private RelativeLayout container;
    private GoodsBrandAdapter brandAdapter;
    /**
     * Must be non-null: onClick calls it without a check.
     */
    private OnFilterChangeListener listener;

    public GoodsCategoryDrawer(Context context, RelativeLayout container, OnFilterChangeListener listener) {
        this.context = context;
        this.container = container;
        this.listener = listener;

        initView();
        initData();
    }

    private void initView(){
        View layout = LayoutInflater.from(context).inflate(drawerLayoutRes, null);

        TextView allBrandsTv = (TextView) layout.findViewById(R.id.goods_category_drawer_all_brands_tv);
        TextView resetTv = (TextView) layout.findViewById(R.id.goods_category_drawer_reset_tv);
        TextView confirmTv = (TextView) layout.findViewById(R.id.goods_category_drawer_confirm_tv);
        allBrandsTv.setOnClickListener(this);
        resetTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

        RecyclerView brandsRv = (RecyclerView) layout.findViewById(R.id.goods_category_drawer_brands_rv);
        brandAdapter = new GoodsBrandAdapter(itemLayoutRes);
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toggleItem(position);
            }
        });
        brandsRv.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));
        brandsRv.setAdapter(brandAdapter);
        brandsRv.setHasFixedSize(true);
        // Sets a zero bottom offset and then calls the default ItemDecoration implementation,
        // which sets every offset to zero, so cells get no extra spacing.
        brandsRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = 0;
                super.getItemOffsets(outRect, view, parent, state);
            }
        });

        container.addView(layout);
    }

    private void initData(){
        brandList = new ArrayList<>();
    }

    /**
     * Passes brandList to the adapter, then ends load-more so that no further pages are requested.
     */
    private void refreshList(){
        brandAdapter.setNewData(brandList);
        brandAdapter.loadMoreEnd(true);
    }

    /**
     * Flips the flag on the adapter's own item and rebinds just that position, so convertBrand
     * redraws the tick and border.
     */
    private void toggleItem(int position){
        GoodsAllBrandBean bean = brandAdapter.getItem(position);
        bean.toggle();
        brandAdapter.notifyItemChanged(position);
    }

    /**
     * Null is ignored and keeps the current brands. Otherwise the list is replaced in place, so
     * the adapter keeps the same list instance.
     */
    public void setBrands(List<GoodsAllBrandBean> brands){
        if (brands != null){
            brandList.clear();
            brandList.addAll(brands);
            refreshList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goods_category_drawer_all_brands_tv:
                // "All brands" clears the checked flags before notifying the listener.
                resetChecked();
                listener.onChanged();
                break;
            case R.id.goods_category_drawer_reset_tv:
                // Reset only clears the flags; it does not notify the listener.
                resetChecked();
                break;
            case R.id.goods_category_drawer_confirm_tv:
                listener.onChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the checked flag on every brand and rebinds the whole grid.
     */
    private void resetChecked(){
        List<GoodsAllBrandBean> data = brandAdapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++){
            data.get(i).setChecked(false);
        }
        brandAdapter.notifyDataSetChanged();
    }

    /**
     * Returns "" when no brand is checked. Example: checked brands with ids 5 and 9 first give
     * {"BrandId":"5"},{"BrandId":"9"}, and the trailing comma is replaced with "]}" and the prefix
     * inserted. The result is {"BrandInfo": [{"BrandId":"5"},{"BrandId":"9"}]}.
     */
    public String buildBrandJson(){
        StringBuilder sb = new StringBuilder();
        List<GoodsAllBrandBean> data = brandAdapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++){
            if (data.get(i).isChecked()){
                sb.append("{\"BrandId\":\"");
                sb.append(data.get(i).getBrandId());
                sb.append("\"},");
            }
        }

        // The last comma is always the one after the last brand object, because each appended
        // object ends with "},".
        int tagIndex = sb.lastIndexOf(",");
        if (-1 != tagIndex){
            sb.replace(tagIndex,tagIndex + 1,"]}");
            sb.insert(0,"{\"BrandInfo\": [");
            return sb.toString();
        }

        return "";
    }


}
