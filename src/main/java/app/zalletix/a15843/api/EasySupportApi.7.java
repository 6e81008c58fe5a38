package app.zalletix.a15843.api;

import android.support.annotation.ad;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.androidframe.common.util.DeviceUtil;
import com.sylarix.module.base.ApiClient;
import com.sylarix.module.api.NetworkRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one JSON body per call and hands it to request or requestPost with a method name of the
 * form "EasySupport.X". Each method swallows exceptions from building the body and still sends the
 * request with whatever fields were added before the failure.
 */
public class EasySupportApi {
    private static EasySupportApi instance = null;
    /**
     * The requester is built when the field is initialised, so App.getInstance() must already
     * return the application at construction time. The device info, device id and
     * SessionManager.testMode are read once then. Later changes to testMode do not reach this
     * instance.
     */
    private ApiClient requester = new ApiClient(App.getInstance(), DeviceUtil.getDeviceInfo(App.getInstance()), App.getInstance().deviceId, SessionManager.testMode);

    /**
     * 获取选品信息
     * */
    public void getNOptionalPromotionItemList(String customerId,String promotionId, int pageIndex, int pageSize,
                                                                NetworkRequest request){
        // Unlike most methods here, the customer id comes from the caller rather than from
        // SessionManager.
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", customerId);
            userData.put("PromotionId", promotionId);
            // Paging values are sent as JSON numbers here. Some other list methods in this class
            // send them as strings.
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is sent even if building the body failed part way through. Missing keys are
        // simply absent from the body.
        request(SessionManager.baseUrl, "EasySupport.GetNOptionalPromotionItemList", userData, request);
    }

    /**
     * 根据售后订单获取赠品清单
     * */
    public void getGiftListByReturnGoods(String orderId, String jsonItemInfo,
                                         NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OrderId", orderId);
            // The fields put before signing are the only ones in the object when sign runs.
            // JsonItemInfo is added afterwards, so it is never part of what sign sees. Moving it
            // above this call changes the signed content.
            refreshToken();//sign签名前调用
            // The method name passed to sign must match the one passed to requestPost below. If
            // one is renamed, the other must be renamed with it.
            requester.sign(userData, "EasySupport.GetGiftListByReturnGoods");
            // This field has to stay after sign so it stays outside the signed set. Only
            // CustomerId and OrderId are present at signing time.
            userData.put("JsonItemInfo", jsonItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each method that signs its body here sends it with requestPost. The unsigned methods in
        // this class use request instead.
        requestPost(SessionManager.baseUrl, "EasySupport.GetGiftListByReturnGoods", userData, request);
    }

    /**
     * 获取订单的配送轨迹
     * */
    public void getDeliveryDetailByOrderId(String orderId, NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetDeliveryDetailByOrderId", userData, request);
    }

    /**
     * 检测订单是否继续支付
     * */
    public void submitOrderPayCheck(String orderId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitOrderPayCheck", userData, request);
    }

    /**
     * 订单是否继续支付
     * */
    public void submitOrderPayContinue(String orderId, String jsonItemOrderId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OrderId", orderId);
            userData.put("JsonItemOrderId", jsonItemOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitOrderPayContinue", userData, request);
    }

    /**
     * 获取购物车商品信息
     * */
    public void getCartItemList(String deliveryTypeId, String pickStoreId, String regionCode,
                                String scanPurchaseStoreId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // With Android's JSONObject, a null value removes the key instead of storing null.
            // Null arguments therefore leave their keys out of the body.
            userData.put("DeliveryTypeId", deliveryTypeId);
            userData.put("PickStoreId", pickStoreId);
            userData.put("RegionCode", regionCode);
            userData.put("ScanPurchaseStoreId", scanPurchaseStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCartItemList", userData, request);
    }

    /**
     * 购物车商品促销活动信息
     * */
    public void getCartPromotionList(String ItemCartId, String deliveryTypeId, NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("ItemCartId", ItemCartId);
            userData.put("DeliveryTypeId", deliveryTypeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCartPromotionList", userData, request);
    }

    /**
     * 根据促销信息修改购物车商品促销活动类型
     * */
    public void submitSwitchCartPromotion(String ItemCartId, String promotionId, String promotionType,
                                                            NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("ItemCartId", ItemCartId);
            userData.put("PromotionId", promotionId);
            userData.put("PromotionType", promotionType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitSwitchCartPromotion", userData, request);
    }

    /**
     * 购物车结算统计
     * */
    public void submitCartItemStatistics(String jsonItemCartIds, NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // At signing time the object holds only CustomerId. The cart id list is added after
            // this call.
            refreshToken();//sign签名前调用
            requester.sign(userData, "EasySupport.SubmitCartItemStatistics");
            // This field is added after signing on purpose. Putting it before sign changes what
            // sign sees.
            userData.put("JsonItemCartIds", jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The signed body goes out through requestPost, the same as the other two signed calls in
        // this class.
        requestPost(SessionManager.baseUrl, "EasySupport.SubmitCartItemStatistics", userData, request);
    }

    /**
     * 加入购物车
     * */
    public void submitAddShoppingCart(String itemId, String itemCount, String skuId, String liveId,
                                      String liveType, String stockType, String regionCode, String ScanPurchaseStoreId,
                                      String processingId, String promtionId, String promotionType,
                                      NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Fields are put in a fixed order, and a failure in any put skips every field after
            // it. The request is still sent with what was built.
            userData.put("CustomerId", SessionManager.getCustomerId());
            // 商品ID
            userData.put("ItemId", itemId);
            // 商品数量
            userData.put("ItemCount", itemCount);
            // 商品规格ID
            userData.put("SkuId", skuId);
            // 直播Id
            userData.put("LiveId", liveId);
            // 直播类型
            userData.put("LiveType", liveType);
            // 库存类型
            userData.put("StockType", stockType);
            // 地区信息
            userData.put("RegionCode", regionCode);
            //扫码购门店
            userData.put("ScanPurchaseStoreId", ScanPurchaseStoreId);
            //加工域ID
            userData.put("ProcessingId", processingId);
            //促销id
            userData.put("PromtionId", promtionId);
            //促销类型
            userData.put("PromotionType", promotionType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitAddShoppingCart", userData, request);
    }

    /**
     * 根据某个商品获取可用的促销活动统计
     * */
    public void getCartPromotionCount(String itemCartId, String deliveryTypeId,
                                                        NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("ItemCartId", itemCartId);
            userData.put("DeliveryTypeId", deliveryTypeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCartPromotionCount", userData, request);
    }

    /**
     * 获取可自提门店列表
     * */
    public void getEnableStorePickList(int pageIndex, int pageSize, String longitude, String latitude, String currentCity,
                                       String storeId, String jsonItemId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        // The loading indicator is shown before the body is built. It therefore appears even when
        // a put fails and only a partial body is sent.
        request.showLoading();
        try {
            // If currentUser is null, the NullPointerException is caught by the Exception handler
            // below. All later fields are skipped, but the request still goes out.
            userData.put("CustomerId", SessionManager.currentUser.getCustomerId());
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
            // Coordinates are passed as strings here and sent unchanged. No zero check is done,
            // unlike getServiceStoreList.
            userData.put("Longitude", longitude);//经度
            userData.put("Latitude", latitude);//纬度
            userData.put("CurrentCity", currentCity);//当前城市
            userData.put("StoreId", storeId);
            userData.put("JsonItemId", jsonItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetEnableStorePickList", userData, request);
    }

    /**
     * 生成短链接
     * */
    public void getShortUrl(String originalUrl, NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OriginalUrl", originalUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetShortUrl", userData, request);
    }

    /**
     * 获取购物车商品列表
     * */
    public void getCateringCartItemList(String cateringStoreId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("CateringStoreId", cateringStoreId);
            // At signing time the object holds CustomerId and CateringStoreId. The empty
            // JsonItemCartIds below is not present yet.
            refreshToken();//sign签名前调用
            requester.sign(userData, "EasySupport.GetCateringCartItemList");
            // The key is always sent as an empty string and always added after sign. It stays
            // outside the signed set like the other post-sign fields.
            userData.put("JsonItemCartIds", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The name matches the one passed to sign above. Both must change together.
        requestPost(SessionManager.baseUrl, "EasySupport.GetCateringCartItemList", userData, request);
    }

    /**
     * 加入餐饮门店购物车
     */
    public void addCateringShoppingCart(String itemId, String itemCount, String skuId, String cateringStoreId,String processingId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // 商品ID
            userData.put("ItemId", itemId);
            // 商品数量
            userData.put("ItemCount", itemCount);
            // 商品规格ID
            userData.put("SkuId", skuId);
            // 配送类型
            userData.put("DeliveryTypeId", "6");
            //到店门店ID
            userData.put("CateringStoreId", cateringStoreId);
            //加工域ID
            userData.put("ProcessingId", processingId);
            //加入方式
            userData.put("AddMethod", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.AddCateringShoppingCart", userData, request);

    }

    /**
     * 获取门店购物车数量
     */
    public void getCateringShopCartCount(String cateringStoreId,NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // 配送类型
            userData.put("DeliveryTypeId", "6");
            //到店门店ID
            userData.put("CateringStoreId", cateringStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCateringShopCartCount", userData, request);
    }

    /**
     * 获取可修改自提单时间日期列表
     * */
    public void getCustomerOrderModifyDateList(String orderId, NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerOrderModifyDateList", userData, request);
    }

    /**
     * 获取可修改自提单时间段列表
     * */
    public void getCustomerOrderModifyTimeList(String orderId, String date, NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OrderId", orderId);
            userData.put("Date", date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerOrderModifyTimeList", userData, request);
    }

    /**
     * 提交修改订单可自提取货时间
     * */
    public void submitCustomerOrderModifyTime(String orderId, String dateTime, NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("OrderId", orderId);
            userData.put("DateTime", dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitCustomerOrderModifyTime", userData, request);
    }

    /**
     * 获取推荐人微信号
     * */
    public void getReccommWechatNumber(NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Only CustomerId is sent. A JSONException here would leave the body empty, and it
            // would still be sent.
            userData.put("CustomerId", SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetReccommWechatNumber", userData, request);
    }

    /**
     * 获取弹窗推荐导购员
     * */
    public void getCustomerInviteGuiderPopup(NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerInviteGuiderPopup", userData, request);
    }

    /**
     * 会员专属导购首页
     */
    public void getCustomerGuiderHome(NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerGuiderHome", userData, request);
    }

    /**
     * 分享上传
     *
     * @param shareType  分享类型
     * @param objectId   分享对象ID
     */
    public void submitShareLogDetail(String shareType, String objectId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // TmallShopId is filled from the session user's business id, not from a parameter.
            // With only JSONException caught, a null currentUser ends the method before sending.
            userData.put("TmallShopId", SessionManager.currentUser.getBusinessId());
            userData.put("ShareType", shareType);
            userData.put("ObjectId", objectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request(SessionManager.baseUrl, "EasySupport.SubmitShareLogDetail", userData, request);
    }

    /**
     * 我的专属导购
     */
    public void getCustomerInviteGuider(NetworkRequest request) {

        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerInviteGuider", userData, request);
    }

    /**
     * 下载导购员APP信息
     */
    public void getCustomerDownloadGuiderApp(NetworkRequest request) {

        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerDownloadGuiderApp", userData, request);
    }

    /**
     * 根据定位地址获取配送信息
     */
    public void getInDeliveryByLocationAddress(double longitude, double latitude, int isFromMap, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Only JSONException is caught here. A null currentUser throws a NullPointerException
            // that leaves the method, and no request is sent.
            userData.put("CustomerId", SessionManager.currentUser.getCustomerId());
            // org.json rejects NaN and infinite doubles with a JSONException. If that happens,
            // Latitude and IsFromMap are not added, but the request is still sent.
            userData.put("Longitude", longitude);
            userData.put("Latitude", latitude);
            // The flag is sent as a JSON number exactly as the caller passes it.
            userData.put("IsFromMap", isFromMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetInDeliveryByLocationAddress", userData, request);
    }

    /**
     * 返回城市的即时达商品列表
     *
     * @param pickStoreId 自提门店ID
     */
    public void getNewQuickDeliveryItemList(String customerId, String pickStoreId, String pageIndex, String pageSize,
                                            String orderType, String orderTypeIndex, String jsonItemCategoryId,
                                            String keyWord,
                                            NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // The customer id is taken from the caller, not from the session. The paging values
            // are sent as strings, exactly as given.
            userData.put("CustomerId", customerId);
            userData.put("PickStoreId", pickStoreId);
            userData.put("OrderType", orderType);
            userData.put("OrderTypeIndex", orderTypeIndex);
            userData.put("JsonItemCategoryId", jsonItemCategoryId);
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
            userData.put("KeyWord", keyWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetNewQuickDeliveryItemList", userData, request);
    }

    /**
     * 获取开通即时达的城市 门店列表
     */
    public void getQuickDeliveryCityList(NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Only JSONException is caught here. A null currentUser ends the method before any
            // request is made.
            userData.put("CustomerId", SessionManager.currentUser.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetQuickDeliveryCityList", userData, request);
    }

    /**
     * 获取会员的IMToken
     */
    public void getCustomerIMToken(@ad NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Only JSONException is caught here. A null currentUser ends the method without
            // sending.
            userData.put("CustomerId", SessionManager.currentUser.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerIMToken", userData, request);
    }

    /**
     * 判断会员是否存在首页广告弹窗
     */
    public void getCustomerHomeAdvertPopup(NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // Only JSONException is caught here. A null currentUser ends the method without
            // sending.
            userData.put("CustomerId", SessionManager.currentUser.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerHomeAdvertPopup", userData, request);
    }

    /**
     * 获取会员的聊天商品列表
     */
    public void getIMItemList(String keyWord, int pageIndex, int pageSize, int dataType, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("KeyWord", keyWord);
            // PageIndex and PageSize are sent as numbers. DataType is passed through unchanged.
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
            userData.put("DataType", dataType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetIMItemList", userData, request);
    }

    /**
     * 获取可预约服务的门店
     */
    public void getServiceStoreList(Double longitude, Double latitude, String serviceId, String pageIndex, String pageSize, NetworkRequest request) {

        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("ServiceId", serviceId);
            // 经纬度均为0时传空
            if (longitude == 0 && latitude == 0) {
                userData.put("Longitude", "");
                userData.put("Latitude", "");
            } else {
                // A NaN or infinite Double is rejected by org.json. The paging fields after it are
                // then skipped.
                userData.put("Longitude", longitude);
                userData.put("Latitude", latitude);
            }
            // Paging values here are strings and are sent as given.
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetServiceStoreList", userData, request);
    }

    /**
     * 判断导购员是否在线
     */
    public void getCustomerIMCheckOnline(String guiderId, @ad NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            // GuiderId is put before CustomerId. Key order in the body makes no difference to
            // lookups by name.
            userData.put("GuiderId", guiderId);
            userData.put("CustomerId", SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerIMCheckOnline", userData, request);
    }
    /**
     * 阅读首页广告弹窗记录
     */
    public void submitReadAdvertPopup(String recordId, @ad NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("RecordId", recordId);
            userData.put("CustomerId", SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitReadAdvertPopup", userData, request);
    }
    /**
     * 导购员不在线时推送会员消息
     */
    public void submitPushIMMsgInGuiderOffline(String guiderId, @ad NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("GuiderId", guiderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitPushIMMsgInGuiderOffline", userData, request);
    }
    /**
     * 会员推荐列表
     */
    public void getRecommItemList(int pageIndex, int pageSize, @ad NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetRecommItemList", userData, request);
    }
    /**
     * 获取会员底部导航栏列表
     */
    public void getCustomerTabBarList(@ad NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerTabBarList", userData, request);
    }
    /**
     * 获取商品海报分享信息
     */
    public void getItemPosterInfo(String itemId, @ad NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("ItemId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetItemPosterInfo", userData, request);
    }

    /**
     * 获取短视频信息列表
     */
    public void getCustomerShortVideoList(String pageIndex, String pageSize, String keyword, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // Paging values here are strings. Note the key is spelled "Keyword", not "KeyWord" as
            // in the item list calls.
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
            userData.put("Keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerShortVideoList", userData, request);
    }


    /**
     * 获取短视频的商品列表
     */
    public void getCustomerShortVideoItemList(String shortVideoId, NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("ShortVideoId", shortVideoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerShortVideoItemList", userData, request);
    }


    /**
     * 进行短视频点赞操作
     * @param likeType 点赞类型
     */
    public void submitCustomerShortVideoLike(String shortVideoId, String likeType,NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("ShortVideoId", shortVideoId);
            // The like type is passed through as a string. This method does not check its value.
            userData.put("LikeType", likeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitCustomerShortVideoLike", userData, request);
    }


    /**
     * 进行短视频分享操作
     */
    public void submitCustomerShortVideoShare(String shortVideoId,NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("ShortVideoId", shortVideoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitCustomerShortVideoShare", userData, request);
    }

    /**
     * 获取活动资讯列表
     */
    public void getNewActiveInfomationList(String pageIndex, String pageSize,NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            // BusinessId comes from currentUser, so this call needs a logged-in user object. A
            // NullPointerException here is not caught by the JSONException handler.
            userData.put("BusinessId", SessionManager.currentUser.getBusinessId());
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetNewActiveInfomationList", userData, request);
    }
    /**
     * 获取优惠券分享信息
     */
    public void getGiftCouponShareInfo(String recordId,NetworkRequest request) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("CustomerId", SessionManager.getCustomerId());
            userData.put("RecordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetGiftCouponShareInfo", userData, request);
    }

    /**
     * 会员获取直播主界面信息
     * @param customerId 会员id
     */
    public void getLiveSquareList(int customerId,int pageIndex,int pageSize,NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            // CustomerId is sent as a JSON number here, while most other methods send the session
            // value. The server receives whatever type the caller's int produces.
            userData.put("CustomerId", customerId);
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetLiveSquareList", userData, request);
    }

    /**
     * 会员直播预告列表
     * @param customerId 会员id
     */
    public void getLiveNoticeList(int customerId,int pageIndex,int pageSize,NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            // As in getLiveSquareList, the id is an int supplied by the caller and is sent as a
            // number.
            userData.put("CustomerId", customerId);
            userData.put("PageIndex", pageIndex);
            userData.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetLiveNoticeList", userData, request);
    }

    /**
     * 会员直播预告详情界面信息
     */
    public void getLiveNoticeDetail(String liveId,NetworkRequest request){
        JSONObject userData = new JSONObject();
        try {
            // The Exception handler catches a null currentUser too, so the request is sent without
            // CustomerId or LiveId.
            userData.put("CustomerId", SessionManager.currentUser.getCustomerId());
            userData.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetLiveNoticeDetail", userData, request);
    }
}
