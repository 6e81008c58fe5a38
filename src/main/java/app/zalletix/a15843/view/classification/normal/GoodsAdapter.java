package app.zalletix.a15843.view.classification.normal;

import android.support.annotation.LayoutRes;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.view.product.productList.goodsCategoryLevel.GoodsItemAdapter;

/**
 * 普通商品模板的商品宫格：与分类商品列表同一套条目绑定，加购按钮随服务端开关显示
 */
public class GoodsAdapter extends GoodsItemAdapter {

    public GoodsAdapter(@LayoutRes int layoutResId) {
        // The application instance is passed as the context, not the activity that shows the grid.
        super(App.getInstance(), layoutResId);
    }

    /**
     * Set before the list data, so the rows bound next show or hide the cart button.
     */
    public void setShowCartButton(boolean showCartButton) {
        setHasAddCarStyle(showCartButton);
    }
}
