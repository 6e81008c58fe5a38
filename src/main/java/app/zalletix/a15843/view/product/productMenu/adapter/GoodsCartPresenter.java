/*
 * Turns the add and remove taps of a goods list row into cart requests and keeps the row's count
 * in step with the answers. Goods without SKUs are added or removed one unit at a time through
 * ProductCartPresenter. Goods with SKUs first fetch their SKU details, which arrive in showSkuInfo
 * and open NewProdetailSkuDialog, whose confirm comes back as onAddCart. Every accepted tap
 * overwrites selectedGoods and position, and the success callbacks write the new count into that
 * bean and refresh that adapter row, so a result always lands on the most recently tapped row.
 */
package app.zalletix.a15843.view.product.productMenu.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.EventPoster;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.presenter.productdetail.CartCallback;
import app.zalletix.a15843.presenter.productdetail.ProductCartPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.a15843.core.SessionManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.ApiResponse;

import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class GoodsCartPresenter implements ProductSkuView, CartCallback, NewProdetailSkuDialog.OnSkuConfirmListener {
    private Context context;
    private BaseQuickAdapter adapter;
    private GoodsBean selectedGoods;
    private int position;
    private NewProdetailSkuDialog skuDialog;
    /**
     * Created per instance with this object as its cart callback and SKU view, so its results come
     * back into the methods below.
     */
    private ProductCartPresenter cartPresenter;
    /**
     * 标记加入购物车来源
     */
    private String sourceType;

    /**
     * 区域编码
     */
    private String regionCode;

    /**
     * 附加参数，默认为空
     */
    private String extraId;
    public GoodsCartPresenter(Activity activity, BaseQuickAdapter adapter) {
        this(activity, adapter, "0");
    }
    /**
     * sourceType must be an integer string, because add, remove and confirm all pass
     * Integer.valueOf(sourceType), which throws on anything else.
     */
    public GoodsCartPresenter(Activity activity, BaseQuickAdapter adapter, String sourceType) {
        context                = activity;
        this.adapter           = adapter;
        this.sourceType        = sourceType;
        skuDialog              = new NewProdetailSkuDialog(activity);
        skuDialog.setListener(this);
        cartPresenter = new ProductCartPresenter(activity);
        cartPresenter.setCartCallback(this);
        cartPresenter.setSkuView(this);
    }

    //-----------------------------------public 方法区域----------------------------------------//

    public void addToCart(View view, int itemPosition, GoodsBean itemBean) {
        addToCart(view, itemPosition, itemBean, "", "");
    }

    public void addToCart(View view, int itemPosition, GoodsBean itemBean, @Nullable String extra, @Nullable String aRegionCode) {
        // extraId and regionCode are overwritten before any check, so even a rejected tap replaces
        // the values left by the previous call.
        extraId = extra;
        regionCode = aRegionCode;
        if (itemBean == null) {
            return;
        }
        if (itemBean.getStoreCount() == 0) {
            ToastUtils.show(context, context.getString(R.string.under_stock));
            return;
        }
        // A row already at its stock cannot grow: with storeCount 5, itemNum 5 is refused and
        // itemNum 4 goes on to the request.
        if (itemBean.getItemNum() >= itemBean.getStoreCount()) {
            ToastUtils.show(context, context.getString(R.string.out_of_range));
            return;
        }
        this.position = itemPosition;
        selectedGoods = itemBean;
        if (selectedGoods.isHasSku()) {
            addCartItemWithRegion(view);
        } else {
            addCartItem(view);
        }
    }

    public void removeFromCart(View view, int itemPosition, GoodsBean itemBean) {
        removeFromCart(view, itemPosition, itemBean, "", "");
    }

    public void removeFromCart(View view, int itemPosition, GoodsBean itemBean, @Nullable String extra, @Nullable String aRegionCode) {
        extraId = extra;
        regionCode = aRegionCode;
        // itemBean must be non-null here; a count of 0 or less stops with a toast.
        if (itemBean.getItemNum() <= 0) {
            ToastUtils.show(context, context.getString(R.string.cannot_reduce_more));
            return;
        }
        // SKU goods cannot be decreased from the list; only a hint is shown and no request is
        // sent.
        if (itemBean.isHasSku()) {
            ToastUtils.show(context, context.getString(R.string.mul_commodity_can_only_be_removed_from_cart_tip));
        } else {
            this.position = itemPosition;
            selectedGoods = itemBean;
            removeCartItem(view);
        }
    }
    //---------------------------------------卖场方法区域 BEGIN-----------------------------------//

    private void addCartItemWithRegion(View triggerView) {
        //获取sku属性信息
        List<NextDayAddressBean> nextDayAddresses = DataSupport.where("proId = ?", selectedGoods.getLocalItemId()).find(NextDayAddressBean.class);
        // A stored next-day address for this product wins over the region code passed in; with no
        // stored row the passed value is kept, and an empty one is sent as "".
        if (nextDayAddresses != null && nextDayAddresses.size() != 0) {
            NextDayAddressBean address = nextDayAddresses.get(0);
            regionCode = address.getRegionCode();
        }
        // The answer comes back in showSkuInfo, not in a cart callback.
        cartPresenter.fetchSkuInfo(selectedGoods.getLocalItemId(), sourceType, StringUtil.isEmpty(regionCode) ? "" : regionCode, "", extraId, triggerView);

    }

    private void addCartItem(View triggerView) {
        cartPresenter.addToCart(Integer.toString(SessionManager.getCustomerId()), selectedGoods.getLocalItemId(), "1",
                "0", 1, "", Integer.valueOf(sourceType), regionCode, extraId, triggerView);
    }

    private void removeCartItem(View triggerView) {
        // Same request as addCartItem, except that the fifth argument is 0 instead of 1.
        cartPresenter.addToCart(Integer.toString(SessionManager.getCustomerId()), selectedGoods.getLocalItemId(), "1",
                "0", 0, "", Integer.valueOf(sourceType), regionCode, extraId, triggerView);
    }
    //---------------------------------------卖场方法区域 END-------------------------------------//


    //----------------------------------cartPresenter callback区域----------------------------------//
    @Override
    public void onBuyNow(Map<String, Object> data, Button button) {
    }

    @Override
    public void onAddCart(Map<String, Object> data, Button button) {
        // Each map value is read with toString, so the dialog must supply every one of these keys;
        // a missing key throws a NullPointerException.
        cartPresenter.addToCart(Integer.toString(SessionManager.getCustomerId()), data.get("KEY_SELECT_PRO_ID").toString(),
                data.get("ItemCount").toString(), data.get("SkuId").toString(), 1, data.get("ProcessingId").toString(), Integer.valueOf(sourceType),
                data.get("RegionCode").toString(), extraId, button);
    }

    @Override
    public void onSkuChanged(final String cartNumStr, final String itemIdStr) {
    }

    @Override
    public void onCartCountLoaded(int count) {
        // Adds the loaded count to the row's current number: with 2 already in the row and a count
        // of 3, the result is "5". selectedGoods must have been set by an earlier tap.
        final int currentCount = count;
        EventPoster.getInstance().postCartClearSelection();
        selectedGoods.setItemNum(Integer.toString(selectedGoods.getItemNum() + currentCount));
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onAddToCartSuccess(String s, int goodsCount, int menuCount) {
        EventPoster.getInstance().postCartClearSelection();
        // Here the server's goodsCount replaces the row's number instead of being added to it.
        selectedGoods.setItemNum(Integer.toString(goodsCount));
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onRequestFailed(int errorCode, ApiResponse apiResponse, String requestApi) {
        //load fail
    }

    @Override
    public void onOrderSubmitted(int code, ContentValues cv) {
    }


    //----------------------------------skuView callback区域-----------------------------------------//
    @Override
    public void showSkuInfo(ProSkuInfoBean proSkuInfoBean) {
        if (proSkuInfoBean.getStoreCount() == 0) {
            ToastUtils.show(context, context.getString(R.string.under_stock));
            return;
        }
        List<DeliveryTypeBean> deliveryTypeList = proSkuInfoBean.getDeliveryTypeList();
        // A product whose only delivery type has business type "6" is not added from here; the
        // please_go_to_special_meal_place_orders message is shown instead.
        if (!CollectionUtils.isEmpty(deliveryTypeList) && deliveryTypeList.size() == 1
                && "6".equals(deliveryTypeList.get(0).getDeliveryBusinessType())) {
            ToastUtils.show(context, context.getString(R.string.please_go_to_special_meal_place_orders));
            return;
        }
        proSkuInfoBean.setLocalItemId(selectedGoods.getLocalItemId());
        proSkuInfoBean.setRegionCode(regionCode);

        // Only source types "1" and "2" become the SKU's stock type; other sources leave it as
        // delivered.
        if ("1".equals(sourceType) || "2".equals(sourceType)) {
            proSkuInfoBean.setStockType(Integer.valueOf(sourceType));
        }
        skuDialog.showSkuInfo(proSkuInfoBean, 0);

        // Checked so that a repeat call refreshes an open dialog instead of showing it again.
        if (!skuDialog.isShowing()) {
            skuDialog.show();
        }
    }

    @Override
    public void showAddress(String address) {
    }

    @Override
    public void showAddressError() {
    }
}
