/*
 * Adds one product to the shopping cart, choosing the path from the product's SKU info. addToCart
 * reads a stored region code for the product from the local LitePal table and requests SKU info.
 * It then either shows a toast, submits the item straight to CartOrderPresenter with default
 * values, or fills and opens NewProdetailSkuDialog. When the user confirms in that dialog,
 * onAddCart submits the dialog's chosen values through the same presenter. The presenter's
 * onCartCountLoaded callback ends the flow: it hides loading, shows a toast, posts a cart event
 * and passes the new count to the AddCartCallback.
 */
package app.zalletix.a15843.view.productDetail.widget;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.presenter.productdetail.CartCallback;
import app.zalletix.a15843.presenter.productdetail.CartOrderPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductRequest;
import app.zalletix.a15843.util.EventPoster;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.mvp.ui.UiView;
import com.sylarix.androidframe.utils.json.GsonUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Description: 加入到购物车 策略对话框
 */

public class AddCartDialog implements CartCallback, NewProdetailSkuDialog.OnSkuConfirmListener {
    /**
     * Optional; when set, it receives the cart count after a successful add.
     */
    private AddCartCallback listener;
    private CartOrderPresenter cartPresenter;
    private ProductRequest skuPresenter;
    private NewProdetailSkuDialog skuDialog;
    private Context context;
    /**
     * Success toast text; when null or empty, onCartCountLoaded falls back to the default success
     * message.
     */
    private String toastMessage;
    /**
     * Null when the first constructor is used; every use is null-checked, and loading is hidden in
     * both onSuccess and onFinish of the SKU request.
     */
    private UiView loadingListener;
    private String promotionId;
    private String promotionType;
    /**
     * Kept between addToCart calls: it is only assigned when a stored row is found, so otherwise
     * it keeps the value from an earlier call, or null before any call.
     */
    private String regionCode;

    /**
     * The context is cast to Activity for the SKU dialog, so a non-Activity context throws
     * ClassCastException; both the dialog and the cart presenter report back to this object.
     */
    public AddCartDialog(Context context, String PromotionId, String PromotionType) {
        this.context = context;
        skuPresenter = new ProductRequest();
        skuDialog = new NewProdetailSkuDialog((Activity) context);
        skuDialog.setListener(this);
        cartPresenter = new CartOrderPresenter(context);
        cartPresenter.setListener(this);
        this.promotionId=PromotionId;
        this.promotionType=PromotionType;
    }

    /**
     * Same wiring as the other constructor, plus a view whose showLoading and hideLoading bracket
     * the SKU request.
     */
    public AddCartDialog(Context context, String PromotionId, String PromotionType, UiView loadingInterface) {
        this.context = context;
        this.loadingListener = loadingInterface;
        skuPresenter = new ProductRequest();
        skuDialog = new NewProdetailSkuDialog((Activity) context);
        skuDialog.setListener(this);
        cartPresenter = new CartOrderPresenter(context);
        cartPresenter.setListener(this);
        this.promotionId=PromotionId;
        this.promotionType=PromotionType;
    }

    /**
     * 设置 Toast 提示信息
     *
     * @param message 消息
     */
    public void setToastMessage(String message) {
        this.toastMessage = message;
    }

    public void setListener(AddCartCallback listener) {
        this.listener = listener;
    }


    /*
    +-------------------------------------------------------------------------------------+
    |                                      加入到购物车                                     |
    +-------------------------------------------------------------------------------------+
    */

    /**
     * 加入到购物车
     *
     * @param context 上下文
     * @param  prodId    商品 ID
     */
    public void addToCart(final Activity context, View view, final String prodId) {

        if (loadingListener != null) {
            loadingListener.showLoading();
        }
        // Only the first stored row for the product is used; an empty result leaves regionCode
        // unchanged.
        List<NextDayAddressBean> nextDayAddressBeans = DataSupport.where("proId = ?", prodId).find(NextDayAddressBean.class);
        if (nextDayAddressBeans != null && nextDayAddressBeans.size() != 0) {
            regionCode = nextDayAddressBeans.get(0).getRegionCode();
        }
        // A null or empty region code is sent as an empty string.
        skuPresenter.requestSkuInfo(prodId, "0", StringUtil.isEmpty(regionCode) ? "" : regionCode,"", new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                if (loadingListener != null) {
                    loadingListener.hideLoading();
                }

                ProSkuInfoBean proSkuInfoBean = GsonUtil.getInstance().parseObject(response.getResult(), ProSkuInfoBean.class);
                // When delivery type id 6 is the only option, the item is not added and a toast
                // points the user to another ordering area.
                if (!CollectionUtils.isEmpty(proSkuInfoBean.getDeliveryTypeList()) && proSkuInfoBean.getDeliveryTypeList().size() == 1 && proSkuInfoBean.getDeliveryTypeList().get(0).getDeliveryTypeId() == 6) {
                    ToastUtils.showToast(AddCartDialog.this.context, "餐饮商品请前往点餐专区下单");
                } else {
                    // Zero stock is checked before the SKU properties, so an out-of-stock item
                    // never opens the dialog.
                    if (proSkuInfoBean.getStoreCount() == 0) {
                        ToastUtils.showToast(AddCartDialog.this.context, "库存不足");
                    } else if (proSkuInfoBean.getSkuProps().length == 0 && CollectionUtils.isEmpty(proSkuInfoBean.getProcessingList())) {
                        Map<String, String> params = new HashMap<>();
                        params.put("ItemId", prodId);
                        params.put("ItemType", "1");
                        params.put("ItemCount", "1");
                        params.put("SkuId", "0");
                        params.put("StockType", "0");
                        params.put("CustomerId", SessionManager.getCustomerId() + "");
                        params.put("LiveId", "");
                        params.put("LiveType", "");
                        params.put("IsVerifyExistGroupOrder", "0");
                        params.put("RegionCode", "");
                        params.put("PromotionId", promotionId);
                        params.put("PromotionType", promotionType);
                        cartPresenter.addItemToCart(null, params);
                    } else {
                        if (skuDialog != null) {
                            // Item id and region code are stored on the bean before showing, so
                            // the dialog has them when the user confirms.
                            proSkuInfoBean.setLocalItemId(prodId);
                            proSkuInfoBean.setRegionCode(regionCode);
                            skuDialog.showSkuInfo(proSkuInfoBean, 0);
                            skuDialog.show();
                        }
                    }
                }

            }

            @Override
            public void onFinish(int id) {
                if (loadingListener != null) {
                    loadingListener.hideLoading();
                }
            }
        }.attachView(view));
    }

    @Override
    public void onBuyNow(Map<String, Object> params, Button buyNowBtn) {

    }

    @Override
    public void onAddCart(Map<String, Object> params, Button buyNowBtn) {
        // The incoming params map is ignored; the request is rebuilt from the dialog's current
        // selection plus this object's promotion id and type, and the button is handed to the
        // presenter.
        cartPresenter.addItemToCart(buyNowBtn, skuDialog.buildCartParams( "1","",  "", promotionId, promotionType,"0",""));
    }

    /**
     * Reached after a successful add from either path, the direct add or the SKU dialog.
     */
    @Override
    public void onCartCountLoaded(int count) {
        if (loadingListener != null) {
            loadingListener.hideLoading();
        }
        ToastUtils.showToast(context, StringUtil.isEmpty(toastMessage) ? "加入购物车成功" : toastMessage);
        // Posted after the toast and before the listener is told the new count.
        EventPoster.getInstance().postCartClearSelection();
        if (listener != null) {
            listener.onAddSuccess(count);
        }
    }

    @Override
    public void onAddToCartSuccess(String activeId, int activeType, int proType) {

    }

    @Override
    public void onSkuChanged(String price, String productCode) {

    }

    @Override
    public void onRequestFailed(int requestCode, ApiResponse response, String skuId) {

    }

    @Override
    public void onOrderSubmitted(int orderSubmitType, ContentValues cv) {

    }

    /**
     * For callers that need the cart count after an add; cartCount is the value given to
     * onCartCountLoaded.
     */
    public interface AddCartCallback {
        void onAddSuccess(int cartCount);
    }


}
