/*
 * Binds each brand to a list row: a logo thumbnail loaded through ImageLoader, with a placeholder
 * while it loads, and the brand name as text. convert only forwards to convertBrand.
 */
package app.zalletix.a15843.view.product.productArea.allbrands;

import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productList.GoodsAllBrandBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;

/**
 * 品牌
 */

public class BrandAdapter extends BaseQuickAdapter<GoodsAllBrandBean, BaseViewHolder> {

    /**
     * 45 dp converted to pixels once, when the class loads; it is the size passed to
     * ImageUrl.thumbnailUrl when each logo URL is built.
     */
    private static final int IMAGE_SIZE = SizeUtils.dp2px(45.0F);

    public BrandAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsAllBrandBean item) {
        convertBrand(holder, item);
    }

    /**
     * 品牌
     *
     * @param holder {@link com.chad.library.adapter.base.BaseViewHolder}
     * @param bean   {@link GoodsAllBrandBean}
     */
    protected void convertBrand(BaseViewHolder holder, GoodsAllBrandBean bean) {
        String logoUrl = ImageUrl.thumbnailUrl(mContext, bean.getBrandLogo(), IMAGE_SIZE);
        // The placeholder drawable shows until the logo image has loaded.
        ImageLoader.getInstance().loadWithPlaceholder(logoUrl, R.drawable.list_loading_goods2, (ImageView)holder.getView(R.id.item_all_brands_logo_iv));
        holder.setText(R.id.item_all_brands_name_tv, bean.getBrandName());
    }
}
