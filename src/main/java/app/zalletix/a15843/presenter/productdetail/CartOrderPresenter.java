/*
 * Sends product-detail cart, group-buy, bargain and order requests and reports their outcomes to
 * one CartCallback. Cart and bargain calls go straight through EasySupportApi with an anonymous
 * NetworkRequest attached to the caller's view, and their success handlers turn the request map
 * and the server result into an ampersand-joined parameter string for the listener. The order path
 * builds GroupParams from the product, hands them with the item map to GroupParamsFactory and
 * OrderSubmitter, then folds the submitter's result code into a smaller group code before it
 * reaches onOrderSubmitted. setListener has to be called before a response arrives, since each
 * handler silently skips a null listener.
 */
package app.zalletix.a15843.presenter.productdetail;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.presenter.groupon.GroupParamsFactory;
import app.zalletix.shop.utils.AppCache;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart and order presenter for the product detail page.
 */
public class CartOrderPresenter {
    /**
     * Receives every outcome; it may be null or replaced at any time, and each handler reads it
     * when the response arrives, not when the request starts.
     */
    private CartCallback listener;
    /**
     * Used to build each NetworkRequest and to look up the cached store id, the OrderSubmitter and
     * the GroupParamsFactory.
     */
    private Context context;

    public CartOrderPresenter(Context context) {
        this.context = context;
    }

    public void setListener(CartCallback listener) {
        this.listener = listener;
    }

    /**
     * On success the listener receives the quantity from the request's own ItemCount entry, not a
     * count read from the response; nothing is reported to the listener on failure.
     */
    public void addItemToCart(View mainView, final Map<String, String> paramMap) {
        EasySupportApi.getInstance().submitAddShoppingCart(paramMap, new NetworkRequest(context, true, true) {

            @Override
            public void onSuccess(ApiResponse apiResponse) throws Exception {
                if (listener != null) {
                    listener.onCartCountLoaded(IntParser.parseInt(0, paramMap.get("ItemCount")));
                }
            }

            @Override
            public void onFinish(int statusCode) {
            }
        }.attachView(mainView));
    }

    public void addGroupItemToCart(View mainView, final ProDetailBean proDetail, final int actionType, final Map<String, String> paramMap) {
        // The invite code comes from giftBagInviteCode in the result, and the same result supplies
        // storeId and authToken to buildCartParams.
        EasySupportApi.getInstance().submitBuyItem(paramMap, new NetworkRequest(context, false, false) {

            @Override
            public void onSuccess(ApiResponse apiResponse) throws Exception {
                String groupInviteCode = apiResponse.getResultString("giftBagInviteCode");
                String params = buildCartParams(paramMap, actionType, proDetail, apiResponse);
                if (listener != null) {
                    listener.onSkuChanged(groupInviteCode, params);
                }
            }

            @Override
            public void onFinish(int statusCode) {
            }

            @Override
            public void onResult(ApiResponse apiResponse) {
                // super.onResult runs first so the base request keeps its own handling; failure is
                // then reported with code 1, carrying cart parameters only when the response has a
                // non-empty result to parse.
                super.onResult(apiResponse);
                if (listener != null) {
                    if (!StringUtil.isEmpty(apiResponse.getResult())) {
                        String params = buildCartParams(paramMap, actionType, proDetail, apiResponse);
                        listener.onRequestFailed(1, apiResponse, params);
                    } else {
                        listener.onRequestFailed(1, apiResponse, "");
                    }
                }
            }
        }.attachView(mainView));
    }

    /**
     * Each segment begins with '&', so the string can be appended to an existing query. Example:
     * ItemCount 2, SkuId 55, ItemId 9 and no live or pick-store entries give
     * "&cartItemDtos[0].addQuantity=2&cartItemDtos[0].skuId=55&cartItemDtos[0].businessItemId=9&liveId=&liveWatchType=&proxyStoreId="
     * followed by the store and token parts.
     */
    private String buildCartParams(Map<String, String> paramMap, int actionType, ProDetailBean proDetail, ApiResponse apiResponse) {
        StringBuffer paramBuff = new StringBuffer();
        paramBuff.append(String.format("&cartItemDtos[0].addQuantity=%s", paramMap.get("ItemCount")));
        paramBuff.append(String.format("&cartItemDtos[0].skuId=%s", paramMap.get("SkuId")));
        paramBuff.append(String.format("&cartItemDtos[0].businessItemId=%s", paramMap.get("ItemId")));
        // Empty or absent optional entries become empty values rather than being left out, so
        // these keys are always present.
        paramBuff.append(String.format("&liveId=%s", StringUtil.isEmpty(paramMap.get("LiveId")) ? "" : paramMap.get("LiveId")));
        paramBuff.append(String.format("&liveWatchType=%s", StringUtil.isEmpty(paramMap.get("LiveType")) ? "" : paramMap.get("LiveType")));
        paramBuff.append(String.format("&proxyStoreId=%s", StringUtil.isEmpty(paramMap.get("PickStoreId")) ? "" : paramMap.get("PickStoreId")));
        // The group activity id is added only for item type 1 requested with action type 3; every
        // other combination sends no groupActivityId key.
        if (proDetail.getItemType() == 1 && actionType == 3)
            paramBuff.append(String.format("&groupActivityId=%s", proDetail.getGroupActivityId()));

        try {
            // If the result is not JSON, the exception is printed and the storeId and authToken
            // parts are dropped, while the item parts already appended are still returned.
            JSONObject storeObj = new JSONObject(apiResponse.getResult().toString());
            // A storeId in the result wins; when it is empty, the current user's store id from
            // SessionManager is used.
            paramBuff.append(String.format("&storeId=%s", StringUtil.isEmpty(storeObj.optString("storeId")) ? SessionManager.currentUser.getStoreId() : storeObj.optString("storeId")));
            String authToken = storeObj.optString("authToken");
            // The token goes through StringUtil.encode before being appended, unlike the other
            // values.
            paramBuff.append(String.format("&authToken=") + StringUtil.encode(authToken));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramBuff.toString();
    }

    public void checkout(View mainView, final Map<String, String> paramMap) {
        // Success forwards the raw result with a null invite code; failure reports code 1 with an
        // empty parameter string.
        EasySupportApi.getInstance().submitBuyBargain(paramMap, new NetworkRequest(context, false, false) {

            @Override
            public void onSuccess(ApiResponse apiResponse) throws Exception {
                if (listener != null) {
                    listener.onSkuChanged(null, apiResponse.getResult());
                }
            }

            @Override
            public void onFinish(int statusCode) {
            }

            @Override
            public void onResult(ApiResponse apiResponse) {
                super.onResult(apiResponse);
                if (listener != null) {
                    listener.onRequestFailed(1, apiResponse, "");
                }
            }
        }.attachView(mainView));
    }

    public void addBargainItem(View mainView, final Map<String, String> paramMap) {
        // Works like checkout, but on success the result is reshaped by buildBargainParams before
        // it reaches onSkuChanged.
        EasySupportApi.getInstance().submitNewBuyBargain(paramMap, new NetworkRequest(context, false, false) {

            @Override
            public void onSuccess(ApiResponse apiResponse) throws Exception {
                String params = buildBargainParams(paramMap, apiResponse);
                if (listener != null) {
                    listener.onSkuChanged(null, params);
                }
            }

            @Override
            public void onFinish(int statusCode) {
            }

            @Override
            public void onResult(ApiResponse apiResponse) {
                super.onResult(apiResponse);
                if (listener != null) {
                    listener.onRequestFailed(1, apiResponse, "");
                }
            }
        }.attachView(mainView));
    }

    /**
     * Builds a shorter set than buildCartParams, with no live, proxy-store or token fields.
     * bargainId is appended inside the try, so a non-JSON result drops it together with storeId.
     */
    private String buildBargainParams(Map<String, String> paramMap, ApiResponse apiResponse) {
        StringBuffer paramBuff = new StringBuffer();
        paramBuff.append(String.format("&cartItemDtos[0].addQuantity=%s", paramMap.get("ItemCount")));
        paramBuff.append(String.format("&cartItemDtos[0].skuId=%s", paramMap.get("SkuId")));
        paramBuff.append(String.format("&cartItemDtos[0].businessItemId=%s", paramMap.get("ItemId")));

        try {
            JSONObject storeObj = new JSONObject(apiResponse.getResult().toString());
            paramBuff.append(String.format("&storeId=%s", StringUtil.isEmpty(storeObj.optString("storeId")) ? SessionManager.currentUser.getStoreId() : storeObj.optString("storeId")));
            paramBuff.append(String.format("&bargainId=%s", paramMap.get("BargainId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramBuff.toString();
    }

    public void submitProOrder(final ProDetailBean proDetail, Map<String, Object> params) {
        // Adapter whose only non-empty method forwards the mapped group code and its values to the
        // presenter's listener.
        GroupParamsFactory.GroupOperationListener groupListener = new GroupParamsFactory.GroupOperationListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRequest(int operationType, ContentValues values) {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onResponse(int responseCode, ContentValues values) {
                if (listener != null) {
                    listener.onOrderSubmitted(responseCode, values);
                }
            }
        };

        // Passing true makes buildOrderRequest read the first entry of the product's group list,
        // so the product must have at least one group.
        GroupParamsFactory.GroupParams groupParams = buildOrderRequest(proDetail, true);
        dispatchOrder(proDetail, groupParams, groupListener, params);
    }

    private GroupParamsFactory.GroupParams buildOrderRequest(ProDetailBean detail, boolean hasGroup) {
        GroupParamsFactory.GroupParams requestParams = new GroupParamsFactory.GroupParams();
        // Fills the request from the session customer, the product, the App's stored coordinates
        // and the cached store id; referrer receives the longitude and groupStage the latitude.
        requestParams.source = String.valueOf(SessionManager.getCustomerId());
        requestParams.mode = detail.getGroupActivityId();
        requestParams.channel = detail.getLocalItemId();
        requestParams.category = "1";
        requestParams.referrer = String.valueOf(App.getInstance().customerLng);
        requestParams.groupStage = String.valueOf(App.getInstance().customerLat);
        requestParams.entryPoint = String.valueOf(AppCache.getStoreId(context));

        // With a group, origin and groupTag take the first group's head detail id and group id;
        // without one, both are "0".
        if (hasGroup) {
            requestParams.origin = detail.getGroupList().get(0).getGroupHeadDetailId();
            requestParams.groupTag = detail.getGroupList().get(0).getGroupId();
        } else {
            requestParams.origin = "0";
            requestParams.groupTag = requestParams.origin;
        }
        return requestParams;
    }

    /**
     * The listener parameter here is the GroupOperationListener from submitProOrder, shadowing the
     * presenter's field of the same name.
     */
    private void dispatchOrder(final ProDetailBean proDetail, final GroupParamsFactory.GroupParams requestParams, final GroupParamsFactory.GroupOperationListener listener, final Map<String, Object> itemParams) {
        // The same submitter instance that sends the order also builds the order string below,
        // because buildOrderParams reads the token that submitOrder stored on that instance.
        final OrderSubmitter submitter = OrderSubmitter.getInstance(context);
        if (listener != null) {
            // onStop is signalled before the request is even built.
            listener.onStop();
        }

        GroupParamsFactory paramFactory = GroupParamsFactory.getInstance(context);
        OrderSubmitter.OrderParams orderParams = paramFactory.buildItemParams(proDetail, itemParams, requestParams);

        submitter.submitOrder(orderParams, new OrderSubmitter.OrderSubmitCallback() {
            @Override
            public void onOrderResult(int resultCode, ContentValues extraValues) {
                // Maps the submitter's result code to the group operation code
                int groupResult = 1;
                // Code 0 becomes 0, and codes 7 and 6 become 4, all with orderParams and proType
                // added; 11 becomes 2, 12 becomes 3, 10 becomes 1 and 9 becomes 5. Any other code,
                // such as 13 from a network failure or 2 for out of stock, becomes 6, and the
                // submitter's values pass through unchanged.
                switch (resultCode) {
                    case 0:
                        groupResult = 0;
                        // origin and entryPoint are passed as buildOrderParams' group id and store
                        // id, and true selects its in-cart branch.
                        String orderParamStr = submitter.buildOrderParams(proDetail, itemParams, requestParams.origin, requestParams.entryPoint, true);
                        extraValues.put("orderParams", orderParamStr);
                        extraValues.put("proType", proDetail.getItemType());
                        break;
                    case 7:
                    case 6:
                        String existingOrderParamStr = submitter.buildOrderParams(proDetail, itemParams, requestParams.origin, requestParams.entryPoint, true);
                        extraValues.put("orderParams", existingOrderParamStr);
                        extraValues.put("proType", proDetail.getItemType());
                        groupResult = 4;
                        break;
                    case 11:
                        groupResult = 2;
                        break;
                    case 12:
                        groupResult = 3;
                        break;
                    case 10:
                        groupResult = 1;
                        break;
                    case 9:
                        groupResult = 5;
                        break;
                    default:
                        groupResult = 6;
                        break;
                }
                if (listener != null) {
                    listener.onResponse(groupResult, extraValues);
                }
            }
        });
    }
}
