/*
 * Binds each brand to a grid cell showing its logo and name, and a tick, border and text colour
 * that reflect whether the brand is checked.
 */
package app.zalletix.shop.view.customView;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.a15843.util.BorderStyler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

public class GoodsBrandAdapter extends BaseQuickAdapter<GoodsAllBrandBean,BaseViewHolder>{

    @Override
    protected void convert(BaseViewHolder helper, GoodsAllBrandBean item) {
        // Delegates all binding to convertBrand.
        convertBrand( helper,  item);
    }

    public GoodsBrandAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Both branches set the tick visibility, border and text colour, because RecyclerView reuses
     * cells and any property not reset would carry over from the last brand bound to that cell.
     */
    protected void convertBrand(BaseViewHolder helper, GoodsAllBrandBean item) {
        TextView name = helper.getView(R.id.item_goods_drawer_layout_tv);
        name.setText(item.getBrandName());

        ImageView brandLogoIv = helper.getView(R.id.item_goods_drawer_layout_iv);
        // Shows the loading placeholder until the logo from getBrandLogo() is loaded.
        ImageLoader.getInstance().loadWithPlaceholder(item.getBrandLogo(),
                R.drawable.list_loading_goods2, brandLogoIv);
        ImageView selectedIv = helper.getView(R.id.item_goods_drawer_layout_select_iv);
        if (item.isChecked()) {
            selectedIv.setVisibility(View.VISIBLE);
            BorderStyler.getInstance().applyPrimaryBorderNoStroke(brandLogoIv);
            name.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            selectedIv.setVisibility(View.GONE);
            BorderStyler.getInstance().applyOrdinaryBorderNoStroke(brandLogoIv);
            name.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
        }

    }
}
