package app.zalletix.a15843.api;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.androidframe.common.util.ClientInfoUtil;
import com.sylarix.module.api.BaseRequest;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.base.ApiClient;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Request methods for the EasySupport service.
public class EasySupportApi {

    /**
     * This static field is never assigned in this class, so nothing here hands out a shared
     * instance; create an EasySupportApi with new.
     */
    private static EasySupportApi instance = null;
    // 初始化网络请求工具类
    private ApiClient requester = new ApiClient(App.getInstance(), ClientInfoUtil.getClientInfo(App.getInstance()), App.getInstance().deviceId, SessionManager.testMode);

    /**
    * 获取电话号码区号
    * */
    public void getPhoneAreaCodeType(String businessId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // The JSONException catches in this class only print the trace; the request is still
            // sent with whatever fields were put before the failure.
            object.put("BusinessId", businessId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // This is the only call in the class that goes through getSigned instead of postWithToken,
        // and clearToken runs right before it; keep that order if the call is changed.
        clearToken();
        // BusinessId is the only field sent, so no customer id travels with this request.
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetPhoneAreaCodeType", object, request);
    }

    /**
    * 根据经纬度获取门店列表
    * */
    public void getScanPurchaseStoreList(String cityPhone, String regionCode, String longitude, String latitude, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // The org.json put with a null value removes the key, so a null argument leaves that
            // field out of the body instead of sending JSON null.
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("CityPhoneCode", cityPhone);
            object.put("RegionCode", regionCode);
            // Longitude and latitude go out as strings here, not numbers, exactly as the caller
            // passed them.
            object.put("Longitude", longitude);
            object.put("Latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetScanPurchaseStoreList", object, request);
    }

    /**
    * 获取扫码运营城市
    */
    public void getScanPurchaseAreaList(int customerId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // This method takes customerId as an int from the caller rather than reading
            // SessionManager, so it is sent as a JSON number.
            object.put("CustomerId", customerId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetScanPurchaseAreaList", object, request);

    }

    /**
    * 根据运营城市获取区域列表
    */
    public void getRegionListByCityPhoneCode(String cityPhone, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("CityPhoneCode", cityPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetRegionListByCityPhoneCode", object, request);
    }

    /**
    * 获取该门店消费统计金额和单数
    */
    public void getScanPurchaseStatistics(String storeId, NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("ScanPurchaseStoreId", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetScanPurchaseStatistics", object, request);
    }

    /**
    * 通过商品条形码获取商品详情
    */
    public void getItemListByBarCode(String barCode, String storeId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("BarCode", barCode);
            object.put("PurchaseStoreId", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemListByBarCode", object, request);
    }

    /**
    * 获取模板服务下的服务列表（分页）
    */
    public void getModularServiceList(int pageIndex, int pageSize, String modularId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // Unlike the other methods, this reads the id through SessionManager.currentUser, so
            // currentUser must be set before the call or it throws NullPointerException.
            object.put("CustomerId", SessionManager.currentUser.getCustomerId());
            // PageIndex and PageSize are ints here and go out as JSON numbers; several later
            // methods take them as Strings and send JSON strings.
            object.put("PageIndex", pageIndex);
            object.put("PageSize", pageSize);
            object.put("ModularId", modularId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetModularServiceList", object, request);
    }

    /**
    * 提交选择服务配送地址
    */
    public void submitSelectDeliveryAddress(String customerId, String addressId, int isFromHomeAddress, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // The customer id comes from the caller, not from the session.
            object.put("CustomerId",customerId);
            object.put("AddressId",addressId);
            // The int is put as a JSON number; its meaning is defined by the server.
            object.put("IsFromHomeAddress",isFromHomeAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitSelectDeliveryAddress", object, request);
    }

    /**
    * 获取手机验证码
    */
    public void getNewServiceAccountVerifyCode(int customerId, String orderId, String phoneAreaCode, BaseRequest request){
        // This method takes a BaseRequest instead of a NetworkRequest because it calls showLoading
        // on it.
        JSONObject object = new JSONObject();
        // The loading indicator is shown before the body is built and before the post, so it is
        // already visible if building the body fails.
        request.showLoading();
        try {
            object.put("CustomerId",customerId);
            object.put("OrderId",orderId);
            object.put("PhoneAreaCode",phoneAreaCode);

        } catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewServiceAccountVerifyCode", object, request);
    }

    /**
    * 获取服务订单卡支付退款状态
    */
    public void getServiceOrderStatusByOrderId(int customerId, String orderId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);
            object.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetServiceOrderStatusByOrderId", object, request);
    }

    /**
    * 获取服务卡支付退款详情
    * */
    public void getServiceRefundDetail(String customerId, String moneyId, BaseRequest request){
        JSONObject object = new JSONObject();
        // Loading is shown before the post; this method expects a BaseRequest for that reason.
        request.showLoading();
        try {
            object.put("CustomerId", customerId);
            object.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetServiceRefundDetail", object, request);
    }

    /**
    * 修改停止服务卡支付退款
    * */
    public void submitCancelServiceRefund(String customerId, String moneyId, BaseRequest request) {
        JSONObject object = new JSONObject();
        // Same pattern as above: the loading indicator is raised before the refund-cancel post is
        // made.
        request.showLoading();
        try {
            object.put("CustomerId", customerId);
            object.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The method name is matched by the server exactly as written; keep the spelling
        // unchanged.
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitCancleServiceRefund", object, request);
    }

    /**
    * 获取顾客服务卡支付退款列表
    * */
    public void getCustomerServiceRefundList(Map<String, String> maps, NetworkRequest request){
        // The map is posted as given, so the caller must put CustomerId and the paging keys in it;
        // nothing is added here.
        postWithMap("EasySupport.GetCustomerServiceRefundList", maps,request);
    }

    /**
    * 获取服务卡支付退款信息（申请退款页面）
    * */
    public void getServiceRefundInfoByOrderId(String jsonServiceOrderId,String jsonServiceCodeId,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("OrderId", jsonServiceOrderId);
            // The service code id is sent under the key JsonServiceCodeId, matching the key used
            // by submitApplyServiceRefund.
            object.put("JsonServiceCodeId", jsonServiceCodeId);
        } catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetServiceRefundInfoByOrderId", object, request);
    }
    /**
    * 获取服务卡支付退款信息（更改退款信息）
    * */
    public void getServiceRefundInfoByMoneyId(String moneyId, NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("MoneyId", moneyId);
        } catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetServiceRefundInfoByMoneyId", object, request);
    }
    /**
    * 申请退款
    * */
    public void submitApplyServiceRefund(String orderId,String codeId, String reasondId,String remark,String refundMethod,String accountType,String realName,String account,
                                         String accountName,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("OrderId", orderId);
            // codeId is sent as JsonServiceCodeId; keep this key in step with
            // getServiceRefundInfoByOrderId.
            object.put("JsonServiceCodeId",codeId);
            // Null optional fields such as remark or account details are dropped from the body by
            // put, not sent as empty.
            object.put("ReasonId",reasondId);
            object.put("Remark",remark);
            object.put("RefundMethod",refundMethod);
            object.put("AccountType",accountType);
            object.put("RealName",realName);
            object.put("Account",account);
            object.put("AccountName",accountName);
        } catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitApplyServiceRefund", object, request);
    }

    /**
    * 修改退款
    * */
    public void submitModifyServiceRefund(String moneyId,String reasondId,String remark,String refundMethod,String accountType,String realName,String account,
                                          String accountName,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            // The modify call identifies the refund by MoneyId, while the apply call uses OrderId
            // and JsonServiceCodeId.
            object.put("MoneyId", moneyId);
            object.put("ReasonId",reasondId);
            object.put("Remark",remark);
            object.put("RefundMethod",refundMethod);
            object.put("AccountType",accountType);
            object.put("RealName",realName);
            object.put("Account",account);
            object.put("AccountName",accountName);
        } catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitModifyServiceRefund", object, request);
    }

    /**
    * 获取可退款服务卡码列表（分类展示）
    * */
    public void getEnableReturnServiceCodeList(String customerId, String orderId, NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);
            object.put("OrderId", orderId);
        } catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetEnableReturnServiceCodeList", object, request);
    }

    /**
    * 取消订单接口
    * */
    public void submitCancelServiceOrder(String customerId, String orderId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);
            object.put("OrderId",orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The method name is sent to the server verbatim; keep the spelling as it is.
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitCancleServiceOrder", object, request);
    }

    /**
    * 获取服务师
    * */
    public void getServicePersonList(String serviceId,String skuId,String itemNumm,String date,String time,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("ServiceId", serviceId);
            object.put("SkuId",skuId);
            // The parameter itemNumm is sent under the key ItemNum.
            object.put("ItemNum",itemNumm);
            object.put("Date",date);
            object.put("Time",time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server method name is sent as written; keep its spelling.
        postWithToken(SessionManager.baseUrl, "EasySupport.GetServicePersionList", object, request);
    }

    /**
     * 根据经纬度获取门店列表
     */
    public void getCateringStoreList(String cityPhone,String regionCode,String longtitude,String latitude,NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("CityPhoneCode", cityPhone);
            object.put("RegionCode", regionCode);
            // The Java parameter is spelled longtitude but the JSON key is Longitude, which is
            // what the server reads.
            object.put("Longitude", longtitude);
            object.put("Latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCateringStoreList", object, request);
    }
    /**
    * 获取运营城市
    * */
    public void getCateringAreaList(NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCateringAreaList", object, request);
    }
    /**
     * 根据城市获取区域列表
     * */
    public void getCateringRegionListByCityPhoneCode(String cityPhoneCode,NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("CityPhoneCode", cityPhoneCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCateringRegionListByCityPhoneCode", object, request);
    }
    /**
    * 获取当前门店消费统计数据
    * */
    public void getCateringStatistics(String cateringId,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", SessionManager.getCustomerId());
            object.put("CateringStoreId", cateringId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCateringStatistics", object, request);
    }

        /**
         * 根据餐桌二维码获取点餐信息
         */
    public void getCateringInfoByTableQrCode(String customerId,String storeNo,String tableNo,NetworkRequest request) {

        JSONObject object = new JSONObject();
        try {
            // The customer id comes from the caller, not from SessionManager.
            object.put("CustomerId",customerId);
            object.put("StoreNo",storeNo);
            object.put("TableNo",tableNo);

        } catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCateringInfoByTableQrCode", object, request);
    }

    /**
    * 会员中心申请开卡/再次充值
    * */
    public void submitNewPaySVIPRecharge(String orderNo,int payMethod,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("OrderNo",orderNo);
            // PayMethod goes out as a JSON number because the parameter is an int.
            object.put("PayMethod",payMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitNewPaySVIPRecharge", object, request);
    }

    /**
    * 获取会员卡充值成功页信息
    * */
    public void getPaySVIPSuccessInfo(String orderNo,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("OrderNo",orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetPaySVIPSuccessInfo", object, request);
    }


    /**
     * Sends only the session customer id and returns the auth token info in the callback.
     */
    public void getAuthTokenInfo(NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetAuthTokenInfo", object, request);
    }
    /**
    * 获取顾客服务卡列表
    * */
    public void getCustomerCardList(String pageIndex,String pageSize,String type,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
            // The type parameter is sent under the key CardValidType.
            object.put("CardValidType",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCardList", object, request);
    }
    /**
    * 获取我的服务卡详情
    * */
    public void getCustomerCardDetail(String cardId,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // cardId is sent under the key CardNo.
            object.put("CardNo",cardId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCardDetail", object, request);
    }

    /**
    * 获取该卡付款码
    * */
    public void getCustomerCardPaymentCode(String cardNo,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("CardNo",cardNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCardPaymentCode", object, request);
    }

    /**
    * 获取该卡付款条码信息
    * */
    public void getCustomerCardPaymentInfo(String cardNo,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // The parameter is named cardNo but its value is sent under the key CardCode, unlike
            // getCustomerCardPaymentCode which uses CardNo.
            object.put("CardCode",cardNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCardPaymentInfo", object, request);
    }
        /**
        * 获取我的服务卡使用记录
        * */
    public void getCustomerCardConsumptionList(String cardNo,String pageIndex,String pageSize,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("CardNo",cardNo);
            // Paging values here are Strings and go out as JSON strings.
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCardConsumptionList", object, request);
    }

        /**
         * Longitude and latitude are boxed Doubles; the comparisons below unbox them.
         */
        public void getStoreListByCard(String cardId,Double longtitude,Double
        latitude,String serviceId,String
        pageIndex,String pageSize, NetworkRequest request){
            JSONObject object = new JSONObject();
            try {
                object.put("CustomerId",SessionManager.getCustomerId());
                object.put("CardId",cardId);
                object.put("ServiceId",serviceId);
                // 经纬度都为 0 时按未定位处理，传空串
                if (longtitude == 0.00d&&latitude ==0.00d) {
                    object.put("Longitude","");
                    object.put("Latitude","");
                }else{
                    // Put with a NaN or infinite Double throws JSONException, which skips
                    // PageIndex and PageSize; the request is still posted.
                    object.put("Longitude",longtitude);
                    object.put("Latitude",latitude);
                }
                // PageIndex and PageSize are put after the coordinates, so they are missing
                // whenever a coordinate put fails.
                object.put("PageIndex",pageIndex);
                object.put("PageSize",pageSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            postWithToken(SessionManager.baseUrl, "EasySupport.GetStoreListByCard", object, request);
    }

    /**
    * 服务卡系列
    * */
    public void getCardSeriesList(NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCardSeriesList", object, request);
    }

    /**
    * 默认服务卡列表
    * */
    public void getDefaultCardZoneList(String seriesId,String pageIndex,String pageSize, NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("SeriesId",seriesId);
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetDefaultCardZoneList", object, request);
    }

    /**
    * 客制化服务卡列表
    * */
    public void getCustomCardZoneList(String pageIndex,String pageSize, NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomCardZoneList", object, request);
    }

    /**
     * Posts a paged query of bargain items for the session customer.
     */
    public void getBusinessBargainList(String advertisementType,String excludeBargainId,String bargainStatusId,String pageIndex,String pageSize,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
            object.put("AdvertisementType",advertisementType);
            object.put("ExcludeBargainId",excludeBargainId);
            // bargainStatusId is sent under the key BargainStatusType.
            object.put("BargainStatusType",bargainStatusId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetBusinessBargainList", object, request);
    }
    /**
     * 中心-获取顾客砍价项目详情
     * @param bargainDetailId
     */
    public void getCustomerBargainDetail(String bargainDetailId,NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("BargainDetailId",bargainDetailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerBargainDetail", object, request);
    }


    /**
     * Posts the card id and the caller's coordinate strings and returns card detail.
     */
    public void getCardDetail(String cardId,String longtitude,String latitude,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("CardId",cardId);
            // Coordinates are sent as the given Strings, with no zero check like
            // getStoreListByCard does.
            object.put("Longitude",longtitude);
            object.put("Latitude",latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCardDetail", object, request);
    }

        /**
         * 服务卡支付提交购买
         *
         * @param maps 购买参数
         * @param request 接口返回监听器
         */
    public void submitBuyCard(Map<String, String> maps, NetworkRequest request) {
        // The map is posted unchanged; the caller supplies every purchase field, including the
        // customer id.
        postWithMap("EasySupport.SubmitBuyCard", maps, request);
    }

    /**
    * 服务卡详情页面获取可使用服务列表
    * */
    public void getCardCanUseServiceList(String cardId,String pageIndex,String pageSize, NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("CardId",cardId);
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCardCanUseServiceList", object, request);
    }


    /**
     * customerId comes from the caller as an int, not from the session.
     */
    public void getModularCardList(int customerId,String modularId,String pageIndex,String pageSize, NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",customerId);
            object.put("ModularId",modularId);
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetModularCardList", object, request);
    }

    /**
     * The caller's map is posted as is; no customer id is added here.
     */
    public void submitNewBuyBargain(Map<String, String> maps,NetworkRequest request){
        postWithMap("EasySupport.SubmitNewBuyBargain", maps, request);
    }

    /**
     * Posted unchanged, like submitNewBuyBargain; the two differ only in the server method name.
     */
    public void submitBuyBargain(Map<String, String> maps,NetworkRequest request) {
        postWithMap("EasySupport.SubmitBuyBargain", maps, request);
    }

        /**
         * 中心-获取顾客砍价列表
         *
         * @param customerId 顾客id
         * @param type 类型
         * @param request 接口返回监听器
         */
        public void getCustomerBargainList(int customerId,String type,String pageIndex,String pageSize,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            // customerId is taken from the caller and sent as a JSON number.
            object.put("CustomerId",customerId);
            object.put("PageSize",pageSize);
            object.put("PageIndex",pageIndex);
            // The type string is passed through under the key Type with no checking here.
            object.put("Type",type);


        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerBargainList", object, request);
    }

    /**
    * 砍价页面点击获取砍价按钮后记录
    * */
    public void submitClickBargainButton(String bargainId,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("BargainId",bargainId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitClickBargainButton", object, request);
    }

        /**
         * 拼团页面点击获取拼团按钮后记录
         *
         * @param groupActivityId 拼团活动ID
         * @param request 接口返回监听器
         */
    public void submitClickGroupButton(String groupActivityId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("GroupActivityId",groupActivityId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitClickGroupButton", object, request);
    }

        /**
         * 获取顾客的金/银码
         *
         * @param request 接口返回监听器
         */
    public void getCustomerCode(NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            // Only the session customer id is sent.
            object.put("CustomerId",SessionManager.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCode", object, request);
    }

    /**
    * 获取金/银码付款条码信息
    * */
    public void getCustomerCodePaymentInfo(String customerCode,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // The code value is sent under the key CustomerCode, next to the session CustomerId.
            object.put("CustomerCode",customerCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCodePaymentInfo", object, request);
    }

        /**
         * VIP购买赠送商品
         *
         * @param orderId 订单ID
         * @param request 接口返回监听器
         */
    public void submitSVIPGiftItem(String orderId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("OrderId",orderId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitSVIPGiftItem", object, request);
    }

        /**
         * 获取新拼团活动对应的顾客拼团团购列表
         *
         * @param groupDetailId 拼团详情ID
         * @param groupId 拼团ID
         * @param request 接口返回监听器
         */
    public void getNewCustomerGroupDetail(String groupDetailId,String groupId, NetworkRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            // Both ids are sent; a null one is dropped from the body by put.
            object.put("GroupDetailId",groupDetailId);
            object.put("GroupId",groupId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewCustomerGroupDetail", object, request);
    }

    /**
    * 砍价提交分享
    */
    public void submitShareBargain(String bargainDetailId,NetworkRequest request){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",SessionManager.getCustomerId());
            object.put("BargainDetailId",bargainDetailId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitShareBargain", object, request);
    }
}
