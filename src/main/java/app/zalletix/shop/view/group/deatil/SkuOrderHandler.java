/*
 * Acts as the SKU dialog listener that turns a buy-now confirmation into an order. It stops the
 * caller's current operation, builds order parameters from the product, the dialog's selections
 * and the group parameters, and submits them through OrderSubmitter. The submitter's result code
 * is then mapped to a smaller set of codes and passed back with the ContentValues. Adding to the
 * cart does nothing here.
 */
package app.zalletix.shop.view.group.deatil;

import android.content.ContentValues;
import android.content.Context;
import android.widget.Button;

import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.presenter.productdetail.OrderSubmitter;
import app.zalletix.a15843.presenter.groupon.GroupParamsFactory;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;

import java.util.Map;

public class SkuOrderHandler implements NewProdetailSkuDialog.OnSkuConfirmListener {
    private Context context;
    GroupParamsFactory.GroupOperationListener callback;
    GroupParamsFactory.GroupParams skuInfo;
    ProDetailBean product;
    /**
     * The callback may be null; each use of it is checked. product and skuInfo must not be null,
     * because buildOrderParams reads them without checks.
     */
    SkuOrderHandler(Context context,ProDetailBean product,GroupParamsFactory.GroupParams skuInfo, GroupParamsFactory.GroupOperationListener callback) {
        this.context = context;
        this.callback = callback;
        this.skuInfo = skuInfo;
        this.product = product;
    }

    @Override
    public void onBuyNow(Map<String, Object> params, Button view) {
        final OrderSubmitter submitter = OrderSubmitter.getInstance(context);
        if(callback!= null) {
            // onStop is called before the order is submitted, not after the result arrives.
            callback.onStop();
        }
        submitter.submitOrder(buildOrderParams(product, params, skuInfo), new OrderSubmitter.OrderSubmitCallback() {
            @Override
            public void onOrderResult(int code, ContentValues contentValues) {
                // Mapping: 9 gives 5, 10 gives 1, 11 gives 2, 12 gives 3, 0 gives 0, 6 or 7 gives
                // 4, and any other code gives 6. Every branch sets the value, so the starting 1
                // never survives.
                int responseCode = 1;
                if(code == 9) {
                    responseCode = 5;
                }else if(code == 10) {
                    responseCode = 1;
                }else if(code == 11) {
                    responseCode = 2;
                }else if(code == 12) {
                    responseCode = 3;
                }else if(code == 0) {
                    // For code 0, and again for 6 or 7 below, the rebuilt order parameters and the
                    // item type are added to contentValues before it reaches the callback.
                    contentValues.put("orderParams", submitter.buildOrderParams(product, params,skuInfo.origin,skuInfo.entryPoint,true));
                    contentValues.put("proType", product.getItemType());
                    responseCode = 0;
                }else if(code == 7 || code == 6) {
                    responseCode = 4;
                   contentValues.put("orderParams", submitter.buildOrderParams(product, params,skuInfo.origin,skuInfo.entryPoint,true));
                   contentValues.put("proType", product.getItemType());
                }else {
                    responseCode = 6;
                }

                if(callback != null) {
                    callback.onResponse(responseCode,contentValues);
                }
            }
        });
    }

    @Override
    public void onAddCart(Map<String, Object> params, Button view) {

    }

    /**
     * params must contain ItemCount, SkuId and RegionCode. A missing key makes toString throw a
     * NullPointerException. The customer, group, shop and stock fields are copied from skuInfo's
     * source, groupTag, entryPoint and tag.
     */
    public OrderSubmitter.OrderParams buildOrderParams(ProDetailBean proDetailModel, Map<String, Object> params, GroupParamsFactory.GroupParams skuInfo) {
        OrderSubmitter.OrderParams orderParams = new OrderSubmitter.OrderParams();
        orderParams.customerId = skuInfo.source;
        orderParams.groupActivityId = proDetailModel.getGroupActivityId();
        orderParams.groupId = skuInfo.groupTag;
        // Every order built here sends verifyExistGroupOrder as "1".
        orderParams.verifyExistGroupOrder = "1";
        orderParams.itemCount = params.get("ItemCount").toString();
        orderParams.itemId = proDetailModel.getLocalItemId();
        orderParams.itemType = String.valueOf(proDetailModel.getItemType());
        orderParams.skuId = params.get("SkuId").toString();
        orderParams.shopId = skuInfo.entryPoint;
        orderParams.stockType = skuInfo.tag;
        orderParams.sourceType = params.get("RegionCode").toString();
        return orderParams;
    }
}
