/*
 * Builds an OrderSubmitter.OrderParams for a group-buy order from three inputs: the product
 * detail, an item map, and a GroupParams holder. It also declares a listener interface with
 * integer action codes and start, request, response and stop callbacks.
 */
package app.zalletix.a15843.presenter.groupon;

import android.content.ContentValues;
import android.content.Context;

import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.presenter.productdetail.OrderSubmitter;

import java.util.Map;

public class GroupParamsFactory {

    private final static String TAG = "GroupOperator";

    private Context context;

    /**
     * The action codes run from -1 to 6, and each callback receives one of them together with
     * ContentValues.
     */
    public interface GroupOperationListener{
         int ACTION_0 = 0;
         int ACTION_MINUS_1 = -1;
         int ACTION_1 = 1;
         int ACTION_2 = 2;
         int ACTION_3 = 3;
         int ACTION_4 = 4;
         int ACTION_5 = 5;
         int ACTION_6 = 6;
         void onStart();
         void onRequest(int action,ContentValues values);
         void onResponse(int action,ContentValues values);
         void onStop();
    }



    private GroupParamsFactory(Context context) {
        this.context = context;
    }

    private static synchronized GroupParamsFactory createInstance(Context context) {
        return new GroupParamsFactory(context);
    }

    /**
     * Every call creates a new instance, because createInstance only constructs one and nothing is
     * cached.
     */
    public static GroupParamsFactory getInstance(Context context) {
        return createInstance(context);
    }



    /**
     * 构建网路参数
     */
    public OrderSubmitter.OrderParams buildItemParams(ProDetailBean proDetail, Map<String, Object> item, GroupParams values){
        OrderSubmitter.OrderParams params = new OrderSubmitter.OrderParams();

        // Only source, referrer, channel and groupStage are read from GroupParams; they become
        // customerId, groupId, shopId and stockType.
        params.customerId = values.source;
        params.groupActivityId = proDetail.getGroupActivityId();
        params.groupId = values.referrer;
        // The existing-group-order check flag is always set to "1".
        params.verifyExistGroupOrder = "1";
        // The item map must contain ItemCount, SkuId and RegionCode; a missing key yields null,
        // and toString then throws a NullPointerException. Any value type works, so an Integer 2
        // becomes "2".
        params.itemCount = item.get("ItemCount").toString();
        params.itemId = proDetail.getLocalItemId();
        params.itemType = String.valueOf(proDetail.getItemType());
        params.skuId = item.get("SkuId").toString();
        params.shopId = values.channel;
        params.stockType = values.groupStage;
        params.sourceType = item.get("RegionCode").toString();

        return params;
    }

    public static class GroupParams{
        public String source;
        public String tag;
        public String category;
        public String channel;
        public String mode;
        public String groupTag;
        public String referrer;
        public String entryPoint;
        public String origin;
        public String groupStage;
    }
}
