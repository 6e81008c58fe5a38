package app.zalletix.a15843.api;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.CityBean;
import app.zalletix.shop.model.javabean.customer.ProvinceBean;
import app.zalletix.shop.utils.AppCache;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.AppInfoUtil;
import com.sylarix.module.base.ApiClient;
import com.sylarix.module.api.NetworkRequest;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the EasySupport.* endpoints. Each method builds a JSON parameter object and hands it to
 * request or requestSigned against SessionManager.baseUrl. A failed put is only printed, and the
 * call still goes out with whatever keys were added before the failure.
 */
public class EasySupportApi {
    /**
     * Built once per instance from the App singleton, its device id and SessionManager.testMode.
     * App.getInstance() must already return a usable instance when this class is constructed.
     */
    private ApiClient requester = new ApiClient(App.getInstance(), AppInfoUtil.getAppInfo(App.getInstance()),
            App.getInstance().deviceId, SessionManager.testMode);

    private static EasySupportApi instance = null;

    /**
     * The signature covers CustomerId, LocalItemId, ItemOrderId and PicUrls only.
     * EvaluationContent is put after sign(), so it is sent but is not part of the signed set.
     * Moving that put above sign() changes what gets signed.
     */
    public void submitItemEvaluation(String localItemId,String itemOrderId,String evaluationContent,String PicUrls,NetworkRequest callback) {
        JSONObject params = new JSONObject();

        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("LocalItemId", localItemId);
            params.put("ItemOrderId", itemOrderId);
            params.put("PicUrls", PicUrls);

            // refreshToken() runs right before sign() so the signature uses the token current at
            // send time. Keep the two calls together and in this order.
            refreshToken();
            requester.sign(params, "EasySupport.SubmitItemEvaluation");

            //评价内容在签名之后加入
            params.put("EvaluationContent", evaluationContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses requestSigned rather than request because params was already signed above. If a put
        // before sign() throws, sign() is skipped and the unsigned params still reach this call.
        requestSigned(SessionManager.baseUrl, "EasySupport.SubmitItemEvaluation", params, callback);
    }

    public void getNewItemDetail(Map<String,String> map,NetworkRequest callback){
        postWithMap("EasySupport.GetNewItemDetail",map,callback);
    }
    public void getItemEvaluationList(String pageIndex, String pageSize, String localItemId,String evaluationType, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("LocalItemId", localItemId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("EvaluationType", evaluationType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetItemEvaluationList", params, callback);
    }

    public void submitAddShoppingCart(Map<String,String> map,NetworkRequest callback){
        postWithMap("EasySupport.SubmitAddShoppingCart",map,callback);
    }
    public void submitBuyItem(Map<String,String> map,NetworkRequest callback){
        postWithMap("EasySupport.SubmitBuyItem",map,callback);
    }

    /**
     * Sends nothing at all when map or callback is null, and calls no prepare() on the callback.
     * Keys go into the JSON in the map's iteration order. A key that repeats would overwrite an
     * earlier one. If a put throws, the remaining entries are dropped and the partial object is
     * still sent.
     */
    public void postWithMap(String path,Map<String,String> map,NetworkRequest callback){
        if(null != map){
            if(null != callback){
                JSONObject params = new JSONObject();
                try {
                    for(Map.Entry<String,String> entry : map.entrySet()){
                        params.put(entry.getKey(),entry.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                request(SessionManager.baseUrl, path, params, callback);
            }
        }
    }


    /**
     * callback.prepare() runs before the params are built, so a null callback throws here and
     * nothing is sent. IsTabaoOrder is always sent as 0 from this method.
     */
    public void getOrderDetailByOrderId(String customerId, String orderId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        /**
         * 参数1--customerId 参数2--orderId
         */
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetOrderDetailByOrderId", params, callback);
    }

    public void getQrCodeUrl(String qrCode, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("QRCode", qrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetQRCodeUrl", params, callback);
    }

    public void getDynamicDetail(Map<String,String> map,NetworkRequest callback){
        postWithMap("EasySupport.GetDynamicDetail",map,callback);
    }

    /**
     * callback.prepare() is called before the params are built. A null callback throws before any
     * request is made.
     */
    public void isExistImAccount(int customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.IsExistIMAccount", params, callback);
    }

    public void submitFavorBusiness(int customerId, int businessId, int type, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitFavorBusiness", params, callback);
    }

    public void getCustomerWallet(String customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerWallet", params, callback);
    }

    /**
     * 充值成功信息
     *
     * @param customerId
     * @param orderNo
     * @param callback
     */
    public void getPaySuccessInfo(int customerId, String orderNo, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetPaySuccessInfo", params, callback);
    }

    /**
     * 支付验证码校验
     */
    public void getNewAccountVerifyCode(String orderId, String phoneAreaCode, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("OrderId", orderId);
            params.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request(SessionManager.baseUrl, "EasySupport.GetNewAccountVerifyCode", params, callback);
    }

    /**
     * 获取在加盟商的支付方式
     *
     * @param orderId
     * @param callback
     */
    public void getBusinessPayMethod(String orderId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request(SessionManager.baseUrl, "EasySupport.GetBusinessPayMethod", params, callback);
    }

    /**
     * All six values are put as given. A null verifyCode or accountBalancePwd is passed straight
     * to JSONObject.put.
     */
    public void submitUpdatePayOrderByOrderId(String orderNo, int pageFrom, int payType, String verifyCode, String accountBalancePwd, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("OrderNo", orderNo);
            params.put("PageFrom", pageFrom);
            params.put("PayType", payType);
            params.put("VerifyCode", verifyCode);
            params.put("AccountBalancePwd", accountBalancePwd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request(SessionManager.baseUrl, "EasySupport.SubmitUpdatePayOrderByOrderId", params, callback);
    }

    /**
     * 获取账户消费记录列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getAccountConsumptionList(int customerId, int pageIndex, int pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetAccountConsumptionList", params, callback);
    }

    /**
     * 钱包充值列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getRechargeAccountList(int customerId, int pageIndex, int pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetRechargeAccountList", params, callback);
    }

    /**
     * 获取领取优惠券客人的列表
     * @param couponId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getReceiveWalfCouponCustomerList(int couponId, int pageIndex, int pageSize, NetworkRequest callback) {
        // CustomerId comes from the session, not from a parameter.
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("CouponId", couponId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetReceiveWalfCouponCustomerList", params, callback);
    }


    /**
     * 获取动态喜欢列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getDynamicFavorList(int customerId, int pageIndex, int pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetDynamicFavorList", params, callback);
    }

    /**
     * 给动态点赞
     * @param customerId
     * @param dynamicId
     * @param praiseType
     * @param callback
     */
    public void submitDynamicPraise(String customerId, String dynamicId, int praiseType, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("DynamicId", dynamicId);
            params.put("PraiseType", praiseType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitDynamicPraise", params, callback);
    }

    /**
     * 回复动态或回复评论
     * @param customerId
     * @param replyedId
     * @param replyType
     * @param replyContent
     * @param callback
     */
    public void submitDynamicReply(String customerId, long replyedId, int replyType, String replyContent, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("ReplyedId", replyedId);
            params.put("ReplyType", replyType);

            // Same order as submitItemEvaluation: refresh the token, sign CustomerId, ReplyedId
            // and ReplyType, and only then add ReplyContent. The reply text is therefore not part
            // of the signed set.
            refreshToken();
            requester.sign(params, "EasySupport.SubmitDynamicReply");

            params.put("ReplyContent", replyContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must stay requestSigned, because sign() has already been applied to params above.
        requestSigned(SessionManager.baseUrl, "EasySupport.SubmitDynamicReply", params, callback);
    }


    /**
     * 删除动态评论的回复
     * @param customerId
     * @param replyId
     * @param callback
     */
    public void deleteDynamicReply(String customerId, String replyId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("ReplyId", replyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.DeleteDynamicReply", params, callback);
    }

    /**
     * 获取动态评论列表
     * @param customerId
     * @param pageSize
     * @param pageIndex
     * @param callback
     */
    public void getDynamicCommentList(String customerId, int pageSize, int pageIndex, String dynamicId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("DynamicId", dynamicId);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetDynamicCommentList", params, callback);
    }

    /**
     * 发表动态评论
     * @param customerId
     * @param dynamicId
     * @param commentContent
     * @param callback
     */
    public void submitDynamicComment(String customerId, String dynamicId, String commentContent, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("DynamicId", dynamicId);

            // CommentContent is added after sign() and is left out of the signed set. Only
            // CustomerId and DynamicId are signed.
            refreshToken();
            requester.sign(params, "EasySupport.SubmitDynamicComment");

            params.put("CommentContent", commentContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pairs with the sign() call above. Switching to request would drop the signed handling.
        requestSigned(SessionManager.baseUrl, "EasySupport.SubmitDynamicComment", params, callback);
    }

    /**
     * 删除动态评论
     * @param customerId
     * @param commentId
     * @param callback
     */
    public void deleteDynamicComment(String customerId, String commentId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("CommentId", commentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.DeleteDynamicComment", params, callback);
    }

    /**
     * 确认收货
     * @param customerId
     * @param orderId
     * @param callback
     */
    public void submitOrderConfirmReceipt(String customerId, String orderId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitOrderConfirmReceipt", params, callback);
    }

    public void getAreaList(int customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetAreaList", params, callback);
    }

    /**
     * 删除收货地址
     * @param customerId
     * @param deliveryId
     * @param callback
     */
    public void deleteDeliveryDetail(int customerId, String deliveryId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            // The single deliveryId is sent under the plural key DeliveryIds.
            params.put("DeliveryIds", deliveryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.DeleteDeliveryDetail", params, callback);
    }

    /**
     * 设置默认地址
     * @param customerId
     * @param deliveryId
     * @param IsDefault
     * @param callback
     */
    public void submitDefaultDelivery(String customerId, String deliveryId, String IsDefault, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("DeliveryId", deliveryId);
            params.put("IsDefault", IsDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitDefaultDelivery", params, callback);
    }

    /**
     * 添加编辑收货地址
     * @param customerId
     * @param provinceName
     * @param cityName
     * @param regionName
     * @param provinceCode
     * @param cityKey
     * @param regionCode
     * @param detailAdress
     * @param isDefault
     * @param deliveryId
     * @param receiverName
     * @param receiverMobile
     * @param callback
     */
    public void submitDeliveryDetail(String customerId, String provinceName, String cityName, String regionName,
                                     String provinceCode, String cityKey,
                                     String regionCode, String detailAdress, String isDefault, String deliveryId,
                                     String receiverName, String receiverMobile,
                                     String realName,
                                     String cardNo,
                                     String cardPositivePic,
                                     String cardNativePic,String locationAdress,double longitude,double latitude,String addressType,int isFromHomeAddress,int isSelected,
                                     NetworkRequest callback) {
        // Unlike most methods here, this does not call callback.prepare(). Any exception inside
        // the try skips every later put, but the request is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ProvinceCode", provinceCode);

            // CityCode is looked up in the cached quick-address list, not taken from a parameter.
            // When the cache string is empty, or no city matches, CityCode is left out of the
            // request.
            String str = AppCache.getSpeedinessAddress();
            if(!StringUtil.isEmpty(str)){
                List<ProvinceBean> provinceList = com.sylarix.androidframe.utils.json.JsonParser.getInstance().parseList(str, ProvinceBean.class);
                for (ProvinceBean province:provinceList
                        ) {
                    // equals is called on the cached code, so a null provinceCode simply never
                    // matches. A null code in the cache instead throws, which skips the rest of
                    // the params.
                    if(province.getProvinceCode().equals(provinceCode)){
                        for (CityBean cityBean:province.getCityList()
                                ) {
                            // Substring match, so the first city whose code contains cityKey wins.
                            // An empty cityKey matches the first city of the province. Matching
                            // checks code first, then phone area code, then city name, per city in
                            // list order.
                            if(cityBean.getCityCode().contains(cityKey)){
                                //详细地址判断有没有城市编码,没有的话去本地找
                                params.put("CityCode", cityBean.getCityCode());
                                // break leaves only the city loop. The province loop keeps going,
                                // so a later province with the same code can overwrite CityCode.
                                break;
                            }
                            else if(!StringUtil.isEmpty(cityBean.getPhoneAreaCode())&&cityBean.getPhoneAreaCode().equals(cityKey)){
                                //详细地址判断有没有手机归属地,没有的话去本地找
                                params.put("CityCode", cityBean.getCityCode());
                                break;
                            }
                            else if(cityBean.getCityName().equals(cityName)){
                                //判断有没有城市名,没有的话去本地找
                                params.put("CityCode", cityBean.getCityCode());
                                break;
                            }
                        }
                    }
                }
            }

            // RegionCode and the fields after it are sent as given, with no lookup in the cache.
            params.put("RegionCode", regionCode);
            params.put("DetailAdress", detailAdress);
            params.put("IsDefault", isDefault);
            params.put("DeliveryId", deliveryId);
            params.put("ReceiverName", receiverName);
            params.put("ReceiverMobile", receiverMobile);

            //此处省市区名称,重要!!
            params.put("ProvinceName",provinceName);
            // The names are sent alongside the codes. CityName is sent even when a CityCode was
            // found from it.
            params.put("CityName",cityName);
            params.put("RegionName",regionName);
            params.put("RealName",realName);
            params.put("CardNo",cardNo);
            params.put("CardPositivePic",cardPositivePic);
            params.put("CardNativePic",cardNativePic);
            params.put("LocationAdress",locationAdress);
            params.put("Longitude",longitude);
            params.put("Latitude",latitude);
            params.put("AddressType",addressType);
            params.put("IsFromHomeAddress",isFromHomeAddress);
            params.put("IsSelected",isSelected);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitDeliveryDetail", params, callback);
    }

    /**
     * 获取收货地址列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getDeliveryDetailList(int customerId, int pageIndex, int pageSize,double longitude,double latitude, NetworkRequest callback) {
        // Longitude and Latitude are sent as plain doubles. A caller with no location still has to
        // pass some value.
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("Longitude",longitude);
            params.put("Latitude",latitude);

        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetDeliveryDetailList", params, callback);
    }

    /**
     * 消息中心
     * @param customerId
     * @param callback
     */
    public void getMessageCenter(String customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetMessageCenter", params, callback);
    }

    /**
     * 评论回复列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getCommentReplyList(String customerId, int pageIndex, int pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCommentReplyList", params, callback);
    }
    //乐点任务相关
    /**
     * 获取乐店乐店招募任务
     * @param customerId
     * @param callback
     */
    public void getPointNumTaskList(String customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetPointNumTaskList", params, callback);
    }

    /**
     * 获取签到红包列表
     * @param customerId
     * @param callback
     */
    public void getCustomerSignPointList(int customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerSignPointList", params, callback);
    }

    /**
     * 获取提交签到状态
     * @param customerId
     * @param pushType
     * @param callback
     */
    public void submitSignPushTips(int customerId, int pushType, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        callback.prepare();
        try {
            params.put("CustomerId", customerId);
            params.put("PushType", pushType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.SubmitSignPushTips", params, callback);
    }
    /**
     * No callback.prepare() here. This method and the ones that follow send without notifying the
     * callback first.
     */
    public void getOrderStatusByOrderId(int customerId, int orderId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetOrderStatusByOrderId", params, callback);
    }
    public void getPromotionItemList(String customerId, int pageIndex, int pageSize, String promotionId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("PromotionId", promotionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetPromotionItemList", params, callback);
    }

    public void getCustomerDetailInfo(int customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetCustomerDetailInfo", params, callback);
    }

    //==============>拼团相关

    public void getAllGroupActivityList(String CustomerId, int PageIndex, int PageSize, String AdvertisementType, String ExcludeGroupId, String GroupStatusType, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerId);
            params.put("PageIndex", PageIndex);
            params.put("PageSize", PageSize);
            params.put("AdvertisementType", AdvertisementType);
            params.put("ExcludeGroupId", ExcludeGroupId);
            params.put("GroupStatusType", GroupStatusType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetAllGroupActivityList", params, callback);
    }


    /**
     * <desc>
     *     获取我的拼团列表
     * </desc>
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param groupStatus
     * @param callback
     */
    public void getCustomerGroupList(String customerId,String pageIndex,String pageSize,String groupStatus,NetworkRequest callback){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId",customerId);
            params.put("PageIndex",pageIndex);
            params.put("PageSize",pageSize);
            params.put("GroupStatus",groupStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl,"EasySupport.GetCustomerGroupList",params,callback);
    }

    /**
     * <desc>
     *      获取分类列表
     * </desc>
     *
     * @param CustomerId
     * @param FirstLevelId
     */
    public void getItemCategoryList(String CustomerId, String FirstLevelId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerId);
            params.put("FirstLevelId", FirstLevelId);
            // IsShowAllianceCategoryType is always sent as the string "0" from this method.
            params.put("IsShowAllianceCategoryType", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetItemCategoryList", params, callback);
    }


    /**
     * <desc>
     *      获取分类品牌列表
     * </desc>
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getBrandClassList(String customerId, String pageIndex, String pageSize, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetBrandClassList", params, callback);
    }


    /**
     * <desc>
     *      获取-列表-乐点拼团页
     * </desc>
     *
     * @param customerId 用户id
     * @param storeId 门店id
     * @param pageIndex 页码
     * @param pageSize 页码条目数
     * @param orderTypeIndex 排序字段
     * @param jsonItemCategoryId 品牌id
     * @param Keyword  关键词

     * @param callback
     */


    @Deprecated
    public void getQuickDeliveryItemList(String customerId, String storeId, String pageIndex, String pageSize, String orderType, String orderTypeIndex, String jsonItemCategoryId, String Keyword, NetworkRequest callback) {
        // All arguments are passed through as strings, so paging values are not checked here.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("OrderType", orderType);
            params.put("OrderTypeIndex", orderTypeIndex);
            params.put("JsonItemCategoryId", jsonItemCategoryId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("KeyWord", Keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetQuickDeliveryItemList", params, callback);
    }


    /**
     * <desc>
     *     获取品牌列表
     * </desc>
     *
     * @param customerId
     * @param BrandClassId
     * @param callback
     */
    public void getAllBrandList(String customerId, String BrandClassId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("BrandClassId", BrandClassId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetAllBrandList", params, callback);
    }

    /**
     *  <desc>
     *     获取所有供应商
     *  </desc>
     *
     * @param customerId
     * @param supplierType
     * @param callback
     */
    public void getSupplierList(String customerId,String supplierType,NetworkRequest callback){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId",customerId);
            params.put("SupplierType",supplierType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl,"EasySupport.GetSupplierList",params,callback);
    }

    /**
     * <desc>
     *    获取拼团详情
     * </desc>
     *
     * @param customerId
     * @param id
     * @param isOriginGroup
     * @param callback
     */
    public void getGroupDetail(String customerId, String id, boolean isOriginGroup, NetworkRequest callback) {

        JSONObject params = new JSONObject();

        //访问类型-origin:发起人详情，join:参与人详情
        String method="EasySupport.GetCustomerGroupDetail";
        // The endpoint depends on the flag. An origin group uses GetCustomerGroupDetail, any other
        // uses GetCustomerAttendGroupDetail.
        if(!isOriginGroup) method="EasySupport.GetCustomerAttendGroupDetail";

        try {
            params.put("CustomerId", customerId);
            // The same id is sent as GroupDetailId for an origin group and as GroupId otherwise.
            // It must match the endpoint chosen above.
            if (isOriginGroup) {
                params.put("GroupDetailId", id);
            } else {
                params.put("GroupId", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl,method,params,callback);

    }

    /**
     * <desc>
     *    获取拼团用户列表
     * </desc>
     *
     * @param customerId
     * @param id
     * @param pageIndex
     * @param pageSize
     * @param isOriginGroup
     * @param callback
     */
    public void getGroupCustomerList(String customerId, String id, String pageIndex, String pageSize, boolean isOriginGroup, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            // Both id keys are always present. The one not in use is sent as 0, so the server gets
            // GroupDetailId=0 when querying by GroupId and the reverse.
            if (isOriginGroup) {
                params.put("GroupDetailId", id);
                params.put("GroupId", 0);
            } else {
                params.put("GroupId", id);
                params.put("GroupDetailId", 0);
            }
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.GetGroupCustomerList", params, callback);
    }

    /**
     * <desc>
     *     更新上次登陆拼团的时间点
     * </desc>
     *
     * @param customerId
     * @param callback
     */
    public void updateCustomerLoginTime(String customerId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(SessionManager.baseUrl, "EasySupport.UpdateCustomerLoginTime", params, callback);
    }
}
