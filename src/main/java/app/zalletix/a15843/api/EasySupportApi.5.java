package app.zalletix.a15843.api;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.androidframe.common.util.AppInfoUtils;
import com.sylarix.module.api.BaseRequest;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.base.ApiClient;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the EasySupport endpoints. Each method builds a JSON body and hands it to postWithToken
 * with a method name like "EasySupport.X". The key names are literal and are sent exactly as
 * written, so renaming or respelling one changes what the server receives.
 */
public class EasySupportApi {

    /**
     * Built when the object is created, from App.getInstance(). The App instance must already
     * exist before this class is constructed, or the field initializer fails.
     */
    private ApiClient requester = new ApiClient(App.getInstance(), AppInfoUtils.getAppInfo(App.getInstance()), App.getInstance().deviceId,
            SessionManager.testMode);
    private static EasySupportApi instance = null;

/*---------------------------------Quick Delivery-------------------------------------------------------------------*/
    //商品品牌筛选列表
    public void getItemBrandFilterList(int customerId,String type,String categoryLevelId,NetworkRequest callback){
        // Every request has the same shape. A JSONException from put is only printed, and the
        // request is still sent. So a failing put sends a body without that key and any later
        // ones, rather than cancelling the call.
        JSONObject requestParams = new JSONObject();
        try{
            // In org.json, putting a null String removes the key, so a null argument drops the
            // field from the body rather than sending JSON null.
            requestParams.put("CustomerId",customerId );
            requestParams.put("CategoryType",type );
            requestParams.put("CategoryLevelId",categoryLevelId );
        }catch(Exception e){
            e.printStackTrace();
        }
        // Brand and category filters take the same three fields. Only the method name differs
        // between them.
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemBrandFilterList", requestParams, callback);
    }

    //商品分类筛选列表
    public void getItemCategoryFilterList(int customerId,String type,String categoryLevelId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();

        try{
            requestParams.put("CustomerId",customerId );
            requestParams.put("CategoryType",type );
            requestParams.put("CategoryLevelId",categoryLevelId );

        }catch(Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemCategoryFilterList", requestParams, callback);
    }

    //模块文章列表
    public void getModularArticleList(int customerId,String moduleId,String moduleType,String pageNum,String pageSize,BaseRequest callback){
        JSONObject requestParams = new JSONObject();
        try{
            requestParams.put("CustomerId",customerId );
            // Paging values arrive as Strings here but as ints in the business activity lists. The
            // JSON value type differs between these calls.
            requestParams.put("PageIndex",pageNum );
            requestParams.put("PageSize",pageSize );
            requestParams.put("ModularId",moduleId );
            requestParams.put("ModularType",moduleType );

        }catch(Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetModularArticleList", requestParams, callback);
    }
/******************************************次日达******************************************/
    /**
     * 获取次日达商品列表
     * @param customerId
     * @param pageno
     * @param pagesize
     * @param ordertype
     * @param orderTypeIndex
     * @param storeid
     * @param jsonItemCategoryId
     * @param keyword
     * @param regionCode
     * @param callback
     */
    public void getNextDayServiceItemList(final String customerId, final String pageno, final String pagesize, final String ordertype,
                  final String orderTypeIndex, final String storeid,
                  final String jsonItemCategoryId,  final String keyword, final String regionCode, final NetworkRequest callback) {
        JSONObject requestParams = new JSONObject();
        try {
            // customerId is passed in by the caller here. Other methods read
            // SessionManager.getCustomerId() instead, so the two can differ if the caller passes
            // another id.
            requestParams.put("CustomerId", customerId);

            //分页
            requestParams.put("PageIndex", pageno);
            requestParams.put("PageSize", pagesize);

            //排序
            requestParams.put("OrderType", ordertype);
            requestParams.put("OrderTypeIndex", orderTypeIndex);

            requestParams.put("StoreId", storeid);

            // jsonItemCategoryId is put as a plain String. Any JSON inside it is sent as an
            // escaped string value, not as a nested object.
            requestParams.put("JsonItemCategoryId", jsonItemCategoryId);
            requestParams.put("KeyWord", keyword);
            requestParams.put("RegionCode", regionCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNextDayServiceItemList",requestParams, callback);
    }




    //品牌分类筛选列表
    public void getBrandCategoryFilterList(String customerID,String BrandId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try{
            requestParams.put("CustomerId",customerID);
            requestParams.put("BrandId",BrandId);

        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetBrandCategoryFilterList",requestParams,callback);

    }

    //快速配送分类筛选列表
    public void getQuickDeliveryCategoryFilterList(String customerId ,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try{
            requestParams.put("CustomerId",customerId);

        }catch(Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetQuickDeliveryCategoryFilterList",requestParams,callback);

    }

    //次日达分类筛选列表
    public void getNextDayServiceCategoryFilterList(String customerId,NetworkRequest callback,String regionCode){
        JSONObject requestParams = new JSONObject();
        try{
            requestParams.put("CustomerId",customerId);
            requestParams.put("RegionCode",regionCode);

        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetNextDayServiceCategoryFilterList",requestParams,callback);
    }

    //服务商分类筛选列表
    public void getSupplierCategoryFilterList(String customerId,String supplierId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try{
            requestParams.put("CustomerId",customerId);
            requestParams.put("SupplierId",supplierId);

        }catch(Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetSupplierCategoryFilterList",requestParams,callback);
    }

    //次日达区域列表
    public void getNextDayServiceAreaList(NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try{
            // The customer id is read from the session at call time, not passed in.
            requestParams.put("CustomerId",SessionManager.getCustomerId());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetNextDayServiceAreaList",requestParams,callback);
    }

    //判断地区是否支持次日达服务
    public void getIsSupportNextDayService(String regionCode,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId", SessionManager.getCustomerId());
            requestParams.put("RegionCode",regionCode);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetIsSupportNextDayService",requestParams,callback);
    }

    //获取商品相关的套餐列表信息
    public void getItemPackageList(String itemId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId", SessionManager.getCustomerId());
            requestParams.put("ItemId",itemId);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetItemPackageList",requestParams,callback);
    }

    //套餐商品列表
    public void getPackageItemList(String packageId,String num,String jsonPackageItemInfo,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId", SessionManager.getCustomerId());
            requestParams.put("PackageId",packageId);
            requestParams.put("PackageNum",num);
            // JsonPackageItemInfo is sent as a string value. The same three fields are used by
            // submitBuyPackageItem, so keep both in step.
            requestParams.put("JsonPackageItemInfo",jsonPackageItemInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetPackageItemList",requestParams,callback);
    }

    //未读优惠券列表
    public void getNoReadCouponList(String customerId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetNoReadCouponList",requestParams,callback);
    }

    //商品套餐信息
    public void getItemPackageInfo(String customerId,String itemId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
            requestParams.put("ItemId",itemId);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetItemPackageInfo",requestParams,callback);
    }

    //提交加购搭配套餐物品
    public void submitBuyPackageItem(String packageId,String num,String jsonPackageItemInfo,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId", SessionManager.getCustomerId());
            requestParams.put("PackageId",packageId);
            requestParams.put("PackageNum",num);
            requestParams.put("JsonPackageItemInfo",jsonPackageItemInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitBuyPackageItem",requestParams,callback);
    }

    //快速配送统计
    public void getQuickDeliveryStatistics(NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetQuickDeliveryStatistics",requestParams,callback);
    }

    //次日达统计
    public void getNextDayServiceStatistics(String regionCode,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("RegionCode",regionCode);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetNextDayServiceStatistics",requestParams,callback);
    }

    //发送直播心跳
    public void sendHeartBeatMessage(String customerId,String liveId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // Unlike every other call, this one uses lowerCamel keys and goes to liveServerUrl
            // through getPublic, not postWithToken. The path is added to the base by plain string
            // concatenation, so liveServerUrl has to end with a separator.
            requestParams.put("customerId",customerId);
            requestParams.put("liveId",liveId);
        }catch (Exception e){
            e.printStackTrace();
        }
        requester.getPublic(SessionManager.liveServerUrl + "sendHeartBeatMessage",
                requestParams,callback);
    }



    //客户布局类型
    public void getCustomerLayoutType(String customerId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetCustomerLayoutType",requestParams,callback);
    }

    //模板标签列表
    public void getTemplateTabList(String customerId,String templateId,int i,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
            requestParams.put("TemplateId",templateId);
            // The int is sent as a JSON number, not a string.
            requestParams.put("PageType",i); //int
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetTemplateTabList",requestParams,callback);
    }


    //商务活动报名客户列表
    public void getBusinessActivityCustomerList(String customerId,String activityId ,int pageNum,int pagesize,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
            requestParams.put("ActivityId",activityId);
            requestParams.put("PageIndex",pageNum);
            requestParams.put("PageSize",pagesize);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetBusinessActivityCustomerList",requestParams,callback);
    }


    //商务活动详情
    public void getBusinessActivityDetail(String customerId,String activityId ,double x,double y,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
            requestParams.put("ActivityId",activityId);
            // JSONObject.put(double) throws for NaN or infinity. A missing location fix passed as
            // NaN therefore ends up in the catch. The request is then sent without Longitude and
            // Latitude.
            requestParams.put("Longitude",x);
            requestParams.put("Latitude",y);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetBusinessActivityDetail",requestParams,callback);
    }


    //商务活动列表
    public void getBusinessActivityList(int customerId,int pageNum,int pageSize,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
            requestParams.put("PageIndex",pageNum);
            requestParams.put("PageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetBusinessActivityList",requestParams,callback);
    }


    //客户活动列表
    public void getCustomerActivityList(int customerId,int pageNum,int pageSize,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
            requestParams.put("PageIndex",pageNum);
            requestParams.put("PageSize",pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetCustomerActivityList",requestParams,callback);
    }


    //客户活动详情
    public void getCustomerActivityDetail(String activityDetailId,double x,double y,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("ActivityDetailId",activityDetailId);
            requestParams.put("Longitude",x);
            requestParams.put("Latitude",y);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetCustomerActivityDetail",requestParams,callback);
    }

    //商务活动报名
    public void submitBusinessActivitySignUp(String activityId,String name,String phone,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("ActivityId",activityId);
            requestParams.put("Name",name);
            // The key is sent as "Moblie", spelled exactly as written. It has to match the name
            // the server reads.
            requestParams.put("Moblie",phone);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitBusinessActivitySignUp",requestParams,callback);
    }


/*-------------------------------扫码支付相关-----------------------------------------*/

    //获取客户付款码
    public void getCustomerPaymentCode(String deviceUniqueindetify,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            // "DeviceUniqueIndentify" is spelled the same way in all three scan-pay calls that
            // send it. It must stay identical across them.
            requestParams.put("DeviceUniqueIndentify",deviceUniqueindetify);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetCustomerPaymentCode",requestParams,callback);
    }

    //获取付款码信息
    public void getCustomerPaymentInfo(String code,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("PaymentCode",code);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetCustomerPaymentInfo",requestParams,callback);
    }

    //开启扫码支付
    public void submitOpenScanCodePay(String verifyCode,String deviceId,String systemVersion,String deviceType,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("VerifyCode",verifyCode);
            requestParams.put("DeviceUniqueIndentify",deviceId);
            // Always "android" for this client. It is not read from the device.
            requestParams.put("SystemType","android");
            requestParams.put("SystemVersion",systemVersion);
            requestParams.put("DeviceType",deviceType);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitOpenScanCodePay",requestParams,callback);
    }

    //获取开启扫码支付验证码
    public void getNewScanCodePayVerifyCode(int type,String phoneCode,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            // VerifyCodeType is sent as a JSON number.
            requestParams.put("VerifyCodeType",type);
            requestParams.put("PhoneAreaCode",phoneCode);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetNewScanCodePayVerifyCode",requestParams,callback);
    }

    //关闭扫码支付
    public void submitCloseScanCodePay(NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitCloseScanCodePay",requestParams,callback);
    }

    //绑定新设备
    public void submitBindNewDevice(String deviceId,String verifyCode,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("DeviceUniqueIndentify",deviceId);
            requestParams.put("VerifyCode",verifyCode);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitBindNewDevice",requestParams,callback);
    }
/*------------------------------------服务预约-------------------------------------------*/

    //服务区列表
    public void getServiceZoneList(Map<String, String> params, NetworkRequest callback){
        // The service zone, category and customer service lists take a ready-made string map. They
        // build no JSON and add no CustomerId here, so the caller must supply every field.
        postWithMap("EasySupport.GetServiceZoneList",params,callback);
    }

    //服务分类列表
    public void getServiceCategoryList(Map<String, String> params, NetworkRequest callback){
        postWithMap("EasySupport.GetServiceCategoryList",params,callback);
    }

    //客户服务列表
    public void getCustomerServiceList(Map<String, String> params, NetworkRequest callback){
        postWithMap("EasySupport.GetCustomerServiceList",params,callback);
    }
    //服务SKU信息
    public void getServiceSkuInfo(String serviceId ,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("ServiceId",serviceId);

        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetServiceSkuInfo",requestParams,callback);
    }

    //服务预约日期
    public void getServiceReservationDateList(String serviceId ,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("ServiceId",serviceId);

        }catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetServiceReservationDateList",requestParams,callback);
    }



    //服务预约时间
    public void getServiceReservationTimeList(String serviceId,String date, String SkuId ,String codeNum ,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("ServiceId",serviceId);
            requestParams.put("Date",date);
            requestParams.put("SkuId",SkuId);
            // codeNum is sent under "ItemNum". The same key carries personNo in
            // submitServiceOrder.
            requestParams.put("ItemNum",codeNum);

        }catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetServiceReservationTimeList",requestParams,callback);
    }

    //服务订单列表
    public void getCustomerServiceOrderList(String customerId,String index,String pageSize,String dataType,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
            requestParams.put("PageIndex",index);
            requestParams.put("PageSize",pageSize);
            requestParams.put("DataType",dataType);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetCustomerServiceOrderList",requestParams,callback);
    }

    //根据订单id获取服务订单的详情
    public void getServiceOrderDetailByOrderId(String customerId,String orderId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
            requestParams.put("OrderId",orderId);

        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetServiceOrderDetailByOrderId",requestParams,callback);
    }

    //服务订单提交前校验
    public void submitServiceOrderCheck(String serviceId, final String SkuId, final String codeNum, final String date, final String time, final String persionNo, NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("ServiceId",serviceId);
            requestParams.put("Date",date);
            requestParams.put("SkuId",SkuId);
            requestParams.put("ItemNum",codeNum);
            requestParams.put("Time",time);
            // persionNo goes out as "JsonServicePersionNo", which is the same key used by
            // submitServiceOrder.
            requestParams.put("JsonServicePersionNo",persionNo);

        }catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitServiceOrderCheck",requestParams,callback);

    }

    //根据订单id获取待支付服务订单信息
    public void getWaitPayServiceOrderInfoByOrderId(String orderId, final String payMode, NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("OrderId",orderId);
            requestParams.put("PayMode",payMode);

        }catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetWaitPayServiceOrderInfoByOrderId",requestParams,callback);
    }

    //提交服务订单支付
    public void submitNewPayServiceOrderByOrderId(String orderId,String type,String balancePassword,String verifyCode,String mode,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            requestParams.put("OrderId",orderId);
            requestParams.put("PayType",type);
            // The balance password and verify code are put into the body as given, and paymentType
            // and mode go as Strings. A null one is dropped from the body.
            requestParams.put("AccountBalancePwd",balancePassword);
            requestParams.put("VerifyCode",verifyCode);
            requestParams.put("PayMode",mode);

        }catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitNewPayServiceOrderByOrderId", requestParams, callback);
    }

    //服务订单支付成功信息
        public void getPayServiceSuccessInfo(String orderId,NetworkRequest callback){
            JSONObject requestParams = new JSONObject();
            try {
                requestParams.put("CustomerId",SessionManager.getCustomerId());
                requestParams.put("OrderId",orderId);

            }catch (Exception e) {
                e.printStackTrace();
            }
            postWithToken(SessionManager.baseUrl,"EasySupport.GetPayServiceSuccessInfo",requestParams,callback);
        }

    /*-----------------服务订单详情--------------------------*/
    public void getCustomerServiceDetail(String orderId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",SessionManager.getCustomerId());
            // The orderId argument is sent as ServiceOrderDetailId, not as OrderId.
            requestParams.put("ServiceOrderDetailId",orderId);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetCustomerServiceDetail",requestParams,callback);
    }

    /*-----------------服务详情-----------------------*/
    public void getServiceDetail(String customerId,String serviceId ,String longitude,String Latitude,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
            requestParams.put("ServiceId",serviceId);
            // Coordinates here are Strings, so the NaN exception seen with the double versions
            // cannot occur.
            requestParams.put("Longitude",longitude);
            requestParams.put("Latitude",Latitude);

        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetServiceDetail",requestParams,callback);
    }

    /*-----------------收藏服务-----------------------*/
    public void submitFavorService(String customerId,String serviceId,String type, NetworkRequest callback) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId", customerId);
            requestParams.put("ServiceId", serviceId);
            requestParams.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitFavorService", requestParams, callback);
    }

    /*-----------------服务收藏列表-----------------------*/
    public void getServiceFavorList(String customerId, String index, String pageSize, NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId", customerId);
            requestParams.put("PageIndex", index);
            requestParams.put("PageSize", pageSize);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetServiceFavorList",requestParams,callback);
    }

    /*-----------------提交服务订单-----------------------*/
    public void submitServiceOrder(String customerId, String serviceId, String skuId, String personNo, String date, String time, String mobile
                  ,String memo, String phoneAreaCode,String servicePersionNo, String customerName, NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId",customerId);
            requestParams.put("ServiceId",serviceId);
            requestParams.put("SkuId", skuId);
            // personNo is sent as ItemNum. servicePersionNo is the value behind
            // JsonServicePersionNo.
            requestParams.put("ItemNum", personNo);
            requestParams.put("Date", date);
            requestParams.put("Time", time);
            requestParams.put("Mobile", mobile);
            requestParams.put("Memo",memo);
            requestParams.put("PhoneAreaCode", phoneAreaCode);
            requestParams.put("JsonServicePersionNo", servicePersionNo);
            requestParams.put("CustomerName", customerName);
        }catch (Exception e){
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitServiceOrder",requestParams,callback);
    }

/*---------------------------------切换门店---------------------------------------------------------------*/
    /**
     * 请求可以切换的门店列表
     * @param cityPhoneCode
     * @param longitude            经度
     * @param latitude             纬度
     * @param callback
     */

    public void getEnableSwitchStoreList(String cityPhoneCode, String longitude,String latitude,NetworkRequest callback) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId", SessionManager.getCustomerId());
            requestParams.put("CityPhoneCode", cityPhoneCode);
            requestParams.put("Longitude", longitude);
            requestParams.put("Latitude",latitude);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.GetEnableSwitchStoreList", requestParams, callback);
    }


    /**
     * 切换门店
     */
    public void submitSwitchStore(String storeid,String guiderId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("CustomerId", SessionManager.getCustomerId());
            requestParams.put("StoreId", storeid);
            requestParams.put("GuiderId", guiderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,"EasySupport.SubmitSwitchStore", requestParams, callback);
    }

    /**
     * 获取电话区号列表
     * @param businessId
     * @param callback
     */
    public void getPhoneAreaCodeList(String businessId,NetworkRequest callback){
        JSONObject requestParams = new JSONObject();
        try {
            // This call sends no CustomerId, only BusinessId.
            requestParams.put("BusinessId", businessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // clearToken runs before getSigned, so whatever it changes is already in effect for this
        // request. Keep the two calls in this order.
        clearToken();
        // This call uses getSigned directly rather than postWithToken.
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetPhoneAreaCodeList", requestParams, callback);
    }

/*---------------------------------扫码购-------------------------------------------------------------------*/
    //根据订单id获取扫码购码

        public void getScanPurchaseCodeByOrderId(String orderId,NetworkRequest callback){
            JSONObject requestParams = new JSONObject();
            try {
                // The customer comes from the session, and orderId is the only caller-supplied
                // field.
                requestParams.put("CustomerId",SessionManager.getCustomerId());
                requestParams.put("OrderId",orderId);

            }catch (JSONException e){
                e.printStackTrace();
            }
            postWithToken(SessionManager.baseUrl,"EasySupport.GetScanPurchaseCodeByOrderId",requestParams,callback);
        }






}
