/*
 * Binds two kinds of brand rows in one multi-type adapter: section headings showing a brand class
 * name, and brand cells showing a logo and an optional name. The constructor registers a layout
 * for each item type, and convertItem picks the binding method from the holder's view type. A
 * brand cell flagged as "more" shows a fixed icon instead of a loaded logo. The showTitle flag,
 * set by the caller, hides or shows the name on every brand cell.
 */
package app.zalletix.a15843.view.classification.classificationandbrands;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productList.GoodsBrandEntity;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;

import java.util.List;

/**
 * @desc 品牌适配器
 */

class BrandsAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Logo size in pixels, converted from 83 via SizeUtils.dp2px; used to request a thumbnail of that size.
     */
    private static final int LOGO_SIZE = SizeUtils.dp2px(83.0F);

    /**
     * Read each time a brand cell is bound, so a change only reaches rows bound after it.
     */
    private boolean showTitle = true;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to GoodsBrandEntity, so the list given to the adapter must hold only
        // that type, headings included.
        convertItem(helper, ((GoodsBrandEntity) item));
    }

    BrandsAdapter(List data) {
        super(data);
        // These type numbers must match the item types the entities carry, so the library can pick
        // the heading or brand layout for each row.
        addItemType(BrandItemType.TYPE_HEAD, R.layout.fragment_brand_head);
        addItemType(BrandItemType.TYPE_BRAND, R.layout.fragment_brand_data);
    }

    protected void convertItem(BaseViewHolder helper, GoodsBrandEntity goodsBrandEntity) {
        // A view type outside the two registered ones binds nothing.
        switch (helper.getItemViewType()) {
            case BrandItemType.TYPE_HEAD:
                convertHead(helper, goodsBrandEntity);
                break;
            case BrandItemType.TYPE_BRAND:
                convertBrand(helper, goodsBrandEntity);
                break;
            default:
                break;
        }
    }

    private void convertHead(BaseViewHolder helper, GoodsBrandEntity goodsBrandEntity) {
        helper.setText(R.id.item_goods_fragment_new_title_tv, goodsBrandEntity.getBrandClassName());
    }

    private void convertBrand(BaseViewHolder helper, GoodsBrandEntity goodsBrandEntity) {
        TextView brandNameText = (TextView) helper.getView(R.id.item_goods_fragment_right_title_tv);
        ImageView brandImg = (ImageView) helper.getView(R.id.item_goods_fragment_right_logo_iv);
        boolean more = goodsBrandEntity.isMore();

        brandNameText.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        // The text is cleared, not only hidden, so a reused holder never keeps an earlier brand's
        // name, and a "more" cell never shows one.
        if (!showTitle || more) {
            brandNameText.setText("");
        } else {
            brandNameText.setText(goodsBrandEntity.getBrandName());
        }

        // Item is more brand.
        if (more) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.goods_ic_more);
            brandImg.setImageDrawable(drawable);
        } else {
            // Asks for a thumbnail sized to LOGO_SIZE and shows a loading drawable until the image
            // arrives.
            String bannerUrl = ImageUrl.thumbnailUrl(mContext, goodsBrandEntity.getBrandLogo(), LOGO_SIZE);
            ImageLoader.getInstance().loadWithPlaceholder(bannerUrl, R.drawable.list_loading_goods2, brandImg);
        }
    }

    void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
