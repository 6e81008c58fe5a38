/*
 * Defines the operations a cart presenter may call on its view: progress and loading-state
 * toggles, ending a pull refresh, switching between content and failure states, recommendation
 * paging, and cart data updates. Most update methods take the request bean for the whole cart, a
 * single cart bean, or a cart plus one goods item, so the view can redraw anything from the full
 * list down to one row. Implementations extend BaseView, so they also carry the framework's base
 * view operations.
 */
package app.zalletix.view.shopcart;

import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.shopcart.DisableGoodsBean;
import app.zalletix.a15843.model.javabean.shopcart.RecommRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartRequestBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

/**
 * 描述:购物车Contract类，规定了Presenter和View之间的操作方法
 */

public interface ShopCartContract {

    interface CartContractView extends BaseView {

        void showProgress();

        void hideProgress();

        void reloadCart();

        void showContent();

        void showFailure();

        void showRecommend(boolean isHasMore, RecommRequestBean bean);

        void showLoadingState(boolean isLoading, String loadingString);

        void hideRefresh();

        void showCartRequest(ShopCartRequestBean requestBean);

        void showCartSummary(ShopCartRequestBean bean);

        void showCartTotal(ShopCartBean bean);

        void showGoodsTotal(ShopCartBean bean, ShopCartGoodsBean goods);

        void showGoodsList(String type, List<ShopCartGoodsBean> data);

        void showDeliveryTypeList(DeliveryTypeBean deliveryTypeBean);

        void showDisableGoods(DisableGoodsBean disableGoodsBean);

        void refreshCart(ShopCartRequestBean bean);

        void updateItemState(ShopCartBean cart, ShopCartGoodsBean goods);

        void showGoodsPromotion(ShopCartGoodsBean goods, ShopCartGoodsPromotionRequestBean bean);
    }
}
