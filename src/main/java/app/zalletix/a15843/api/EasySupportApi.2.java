package app.zalletix.a15843.api;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.shop.utils.AppCache;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.VersionUtil;
import com.sylarix.module.api.BaseRequest;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.base.ApiClient;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

// Request builders for the EasySupport endpoints covering points, mobile login, coupons, orders, refunds and carts.
public class EasySupportApi {

    /**
     * The client is built once per instance, so the app version, device id and test mode are read
     * at construction; changing SessionManager.testMode later does not affect requests from an
     * existing instance.
     */
    private ApiClient requester = new ApiClient(App.getInstance(), VersionUtil.getAppVersion(App.getInstance()), App.getInstance().deviceId, SessionManager.testMode);

	/**
     * 提交兑换
     */
    public void submitCheckPointExchange(String exchangeId,NetworkRequest requestParams){
    	JSONObject params =new JSONObject();
    	try {
    			// If there is no current user, this throws, the exception is only printed, and the
    			// exchange is still posted without CustomerId or ExchangeId.
    			params.put("CustomerId", SessionManager.currentUser.getCustomerId());
                params.put("ExchangeId",exchangeId);
		}catch (Exception e) {
			e.printStackTrace();
		}
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitCheckPointExchange", params, requestParams);
    }

    /**
     * 手机号登录
     *
     * @param guiderCode
     * @param mobile
     * @param type
     * @param password
     * @param businessId
     * @param requestParams
     */
    public void mobileLogin(String guiderCode,String mobile, int type, String password, String businessId, String verifyCode,
                            String phoneAreaCode, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderCode", guiderCode);
            params.put("Mobile", mobile);
            params.put("Password", password);
            params.put("Type", type);
            params.put("BusinessId", businessId);
            params.put("MoreStoreId", "");
            params.put("VerifyCode", verifyCode);
            params.put("PhoneAreaCode", phoneAreaCode);

            // The phone number is cached before the request is sent, so it is stored even when the
            // login later fails; it is skipped only if one of the puts above throws.
            AppCache.setLoginPhone(mobile);

            // Location is attached only for type 0 logins.
            if (type == 0 && (!"000".equals(businessId) || !"0".equals(businessId))) {
                double lng = App.getInstance().customerLng;
                double lat = App.getInstance().customerLat;
                // Coordinates of exactly 0,0 mean no location is known, so empty strings are sent
                // instead of a point in the ocean; a real position on both zero lines would also
                // be sent as empty.
                if (lng == 0 && lat == 0) {
                    params.put("Longitude", "");
                    params.put("Latitude", "");
                } else {
                    params.put("Longitude", lng);
                    params.put("Latitude", lat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Login happens before any session exists, so the token is cleared first and the call goes
        // through sign instead of a token post.
        clearToken();
        requester.sign(SessionManager.baseUrl, "EasySupport.GetMobileLogin", params, requestParams);
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(String mobile, int type, String businessId, String phoneAreaCode, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("Mobile", mobile);
            params.put("Type", type);
            params.put("BusinessId", businessId);
            params.put("MoreStoreId", "");
            params.put("PhoneAreaCode",phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requesting a code must work without a session, so any stale token is dropped before
        // signing.
        clearToken();
        requester.sign(SessionManager.baseUrl, "EasySupport.GetNewVerifyCode", params, requestParams);
    }

    /**
     * 绑定昵称、手机号和头像
     *
     * @param customerId
     * @param mobile
     * @param userNick
     * @param avatar
     * @param password
     * @param requestParams
     */
    public void bindNickAndMobile(int customerId, String mobile, String userNick, String avatar, String password, BaseRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("Mobile", mobile);
            // An empty avatar is left out of the request rather than sent as an empty value, so
            // the server keeps the current one.
            if (!StringUtil.isEmpty(avatar)) {
                params.put("Avatar", avatar);
            }
            params.put("Password", password);
            // With a nickname, the request is signed and sent through the alternate token post.
            // Without one, it takes the plain token post.
            if (!StringUtil.isEmpty(userNick)) {
                // The token is refreshed before signing so the signature is built with the current
                // session.
                refreshToken();
                // sign is called before UserNick is added, so the nickname is not in the map sign
                // receives. Moving the put above this line changes what gets signed.
                requester.sign(params, "EasySupport.BindNickAndMobile");
                params.put("UserNick", userNick);
                postWithTokenAlt(SessionManager.baseUrl, "EasySupport.BindNickAndMobile", params, requestParams);
            } else {
                postWithToken(SessionManager.baseUrl, "EasySupport.BindNickAndMobile", params, requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改密码
     *
     * @param mobile
     * @param password
     * @param businessId
     * @param verifyCode
     * @param phoneAreaCode
     * @param requestParams
     */
    public void mobileUpdatePwd(String mobile, String password, String businessId, String verifyCode, String phoneAreaCode, BaseRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("Mobile", mobile);
            params.put("Password", password);
            params.put("BusinessId", businessId);
            params.put("MoreStoreId", "");
            params.put("VerifyCode", verifyCode);
            params.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Password reset is done by a user who may not be logged in, so it is signed without a
        // token like login.
        clearToken();
        requester.sign(SessionManager.baseUrl, "EasySupport.GetMobileUpatePwd", params, requestParams);
    }

    /**
     * 删除用户消息
     *
     * @param customerId
     * @param messageId
     * @param requestParams
     */
    public void deleteCustomerMessage(String customerId,int messageId, BaseRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId",customerId);
            params.put("MessageId",messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.DeleteCustomerMessage", params, requestParams);
    }

    /**
     * 根据优惠券查询门店列表
     *
     * @param couponId
     * @param businessId
     * @param longitude
     * @param latitude
     * @param customerId
     * @param requestParams
     */
    public void getStoreListByCoupon(String couponId, String businessId, Double longitude, Double latitude, String customerId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CouponId", couponId);
            params.put("BusinessId", businessId);
            // longitude and latitude are boxed. A null value throws on unboxing, the exception is
            // only printed, and the request is posted without coordinates or CustomerId.
            if (longitude == 0 && latitude == 0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetStoreListByCoupon", params, requestParams);
    }

    /**
     * Kept for old callers only.
     */
    @Deprecated
    public void getStoreListByBusinessId(String businessId, String longitude, String lotitude, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", businessId);
            params.put("CustomerId", SessionManager.getCustomerId());
            // The check compares text, so "0.0" or "0.00" does not count as missing and is sent as
            // a coordinate.
            if ("0".equals(longitude) && "0".equals(lotitude)) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", lotitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetStoreListByBusinessId", params, requestParams);
    }

    public void getCustomerNewCouponInfo(int customerId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerNewCouponInfo", params, requestParams);
    }

    /**
     * 客户上传图片
     *
     * @param imageData
     * @param imageName
     * @param requestParams
     */
    public void postEasyPostImage(String imageData, String imageName, BaseRequest requestParams){
        // This endpoint takes a string map and goes out through postPublic, not the token post
        // used elsewhere.
        Map<String, String> params = new HashMap<>();
        try {
            params.put("ImageName", imageName);
            // The upload is sent publicly, so any session token is cleared before signing.
            clearToken();
            // Only ImageName is present when signing. The image data is added afterwards, so the
            // large payload never reaches sign.
            requester.sign(params, "EasySupport.PostEasyPostImageTwoUrl");
            // ImageData must stay after the sign call; putting it earlier hands the whole image
            // body to sign.
            params.put("ImageData", imageData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postPublic(SessionManager.baseUrl, "EasySupport.PostEasyPostImageTwoUrl", params, requestParams);

    }

    public void getGuiderMobile(int guiderId, BaseRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderId", guiderId);
            params.put("CustomerId", SessionManager.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // CustomerId comes from the session here, not from a parameter.
        postWithToken(SessionManager.baseUrl, "EasySupport.GetGuiderMobile", params, requestParams);
    }

    /**
     * 获取领取优惠券，福利券列表
     *
     * @param pageIndex
     * @param pageSize
     * @param requestParams
     */
    public void getWelfareCouponList(int pageIndex, int pageSize, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetConponaWelfareList", params, requestParams);
    }

    /**
     * 获取优惠券详情
     *
     * @param recordId
     * @param longitude
     * @param latitude
     * @param requestParams
     */
    public void getCouponDetail(int recordId, double longitude, double latitude, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId",SessionManager.getCustomerId());
            params.put("RecordId", recordId);
            // A position of 0,0 is treated as unknown and sent as empty strings.
            if (longitude == 0 && latitude == 0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCouponDetail", params, requestParams);
    }

    /**
     * 获取优惠券列表
     *
     * @param customerId
     * @param type
     * @param couponType
     * @param pageIndex
     * @param pageSize
     * @param requestParams
     */
    public void getUpdateCouponList(String customerId, int type, int couponType, int pageIndex, int pageSize,
                                    NetworkRequest requestParams){

        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("Type", type);
            params.put("CouponType", couponType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetUpdateCouponList", params, requestParams);
    }

    /**
     * Same request as getUpdateCouponList, but for the session customer and a different endpoint.
     */
    public void getCustomerCouponList(int type, int couponType, int pageIndex, int pageSize, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("Type", type);
            params.put("CouponType", couponType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerCouponList", params, requestParams);
    }

    /**
     * 全部订单列表信息
     */
    public void getNewCustomerAllOrderList(int customerId, int pageIndex, int PageSize, int dataType, String orderId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("DataType",dataType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", PageSize);
            params.put("OrderId",orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewCustomerAllOrderList", params, requestParams);
    }


    /**
     * 获取当前会员自提订单信息
     * @param customerId 会员编号
     * @param pageIndex 当前页数
     * @param PageSize  每页记录数
     */
    public void getCustomerStoreOrderList(int customerId, int pageIndex, int PageSize, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerStoreOrderList", params, requestParams);
    }

    /**
     * 取消订单
     *
     * @param customerId
     * @param orderId
     * @param requestParams
     */
    public void submitCancelOrder(int customerId,String orderId,NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId",customerId);
            params.put("OrderId",orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The endpoint name is spelled "Cancle" on the server side and must stay as written.
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitCancleOrder", params, requestParams);
    }

    /**
     * 查看物流信息
     * @param orderId
     * @param packageId
     * @param requestParams
     */
    public void getExpressInfoList(String orderId,String packageId,NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId",SessionManager.getCustomerId());
            params.put("OrderId",orderId);
            params.put("PackageId",packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetExpressInfoList", params, requestParams);
    }

    /**
     * 退货提交物流信息
     *
     * @param customerId
     * @param orderId
     * @param expressName
     * @param expressNo
     * @param expressRemark
     * @param expressId
     * @param returnGoodsId
     * @param requestParams
     */
    public void submitReturnGoodExpressInfo(int customerId, String orderId, String expressName, String expressNo,
                                            String expressRemark, int expressId, String returnGoodsId,
                                            NetworkRequest requestParams){

        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ExpressName", expressName);
            params.put("ExpressNo", expressNo);
            params.put("ReturnGoodsId", returnGoodsId);
            params.put("ExpressId", expressId);
            // Refreshed before signing so the signature uses the live token.
            refreshToken();
            // ExpressRemark is added after signing, so free text typed by the user is not in the
            // map passed to sign.
            requester.sign(params, "EasySupport.SubmitReturnGoodExpressInfo");
            params.put("ExpressRemark", expressRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Because part of the body was signed separately, this goes through the alternate post
        // rather than postWithToken.
        postWithTokenAlt(SessionManager.baseUrl, "EasySupport.SubmitReturnGoodExpressInfo", params, requestParams);
    }

    /**
     * 获取理由列表
     *
     * @param customerId
     * @param reasonType
     * @param requestParams
     */
    public void getReasonList(int customerId, int reasonType, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ReasonType", reasonType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetReasonList", params, requestParams);
    }

    /**
     * 提交申请退货
     *
     * @param customerId
     * @param orderId
     * @param reasonId
     * @param reasonRemark
     * @param jsonItemInfo
     * @param picInfo
     * @param returnType
     * @param returnGoodsId
     * @param businessId
     * @param bean
     * @param requestParams
     */
    public void submitApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark,
                                       String jsonItemInfo, String picInfo, String returnType,
                                       String returnGoodsId, String businessId, RefundAccountBean bean,
                                       NetworkRequest requestParams){

        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("PicInfo", picInfo);
            params.put("ReturnType", returnType);
            params.put("ReturnGoodsId", returnGoodsId);

            params.put("BusinessId", businessId);
            // A null bean throws here. The exception is only printed, and the later fields, the
            // sign call and JsonItemInfo are skipped, yet the request is still posted.
            params.put("RefundAccountType", bean.getAccountType());
            params.put("AlipayAccount", bean.getAlipayAccount());
            params.put("AlipayRealName", bean.getAlipayRealName());
            params.put("BankRealName", bean.getBankRealName());
            params.put("BankName", bean.getBankName());
            params.put("BankCardNo", bean.getBankCardNo());

            // The token is refreshed before signing so the signature matches the current session.
            refreshToken();
            // JsonItemInfo and ReasonRemark are added after this call, so the item list and the
            // remark are not in the map passed to sign.
            requester.sign(params, "EasySupport.SubmitApplyReturnGoods");
            params.put("JsonItemInfo", jsonItemInfo);
            params.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithTokenAlt(SessionManager.baseUrl, "EasySupport.SubmitApplyReturnGoods", params, requestParams);
    }

    public void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark,
                                  String refundType, String moneyId, RefundAccountBean bean, NetworkRequest requestParams) {
        JSONObject params = new JSONObject();
        // The loading indicator is shown before the try block, so a null requestParams throws
        // straight to the caller instead of being caught.
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("RefundType", refundType);
            params.put("MoneyId", moneyId);
            // A null bean is caught below, but the request is still posted with only the fields
            // set so far and without a signature.
            params.put("RefundAccountType", bean.getAccountType());
            params.put("AlipayAccount", bean.getAlipayAccount());
            params.put("AlipayRealName", bean.getAlipayRealName());
            params.put("BankRealName", bean.getBankRealName());
            params.put("BankName", bean.getBankName());
            params.put("BankCardNo", bean.getBankCardNo());
            refreshToken();
            // ReasonRemark is the only field added after signing, so user text stays out of the
            // signed map.
            requester.sign(params, "EasySupport.SubmitApplyRefund");
            params.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithTokenAlt(SessionManager.baseUrl, "EasySupport.SubmitApplyRefund", params, requestParams);
    }

    /**
     * Same as submitApplyRefund for refunds that need no payout account; the account fields are
     * sent blank.
     */
    public void submitApplyRefundNoAccount(String customerId, String orderId, String reasonId, String reasonRemark,
                                           String refundType, String moneyId, NetworkRequest requestParams) {
        JSONObject params = new JSONObject();
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("RefundType", refundType);
            params.put("MoneyId", moneyId);
            // The account type is fixed to 5, paired with empty Alipay and bank fields, instead of
            // a value read from a bean.
            params.put("RefundAccountType", 5);
            params.put("AlipayAccount", "");
            params.put("AlipayRealName", "");
            params.put("BankRealName", "");
            params.put("BankName", "");
            params.put("BankCardNo", "");
            refreshToken();
            // Signed with the same endpoint name as the account variant, so both build the same
            // signed field set before ReasonRemark.
            requester.sign(params, "EasySupport.SubmitApplyRefund");
            params.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithTokenAlt(SessionManager.baseUrl, "EasySupport.SubmitApplyRefund", params, requestParams);
    }


    public void getExpressInfoByOrderId(String customerId, String orderId, String returnGoodsId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        // showLoading runs outside the try, so a null requestParams fails before any request is
        // built.
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReturnGoodsId", returnGoodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetExpressInfoByOrderId", params, requestParams);
    }

    /**
     * 获取退款账户
     *
     * @param customerId
     * @param orderType
     * @param typeId
     * @param jsonItemInfo
     * @param requestParams
     */
    public void getNewCustomerRefundAccount(String customerId, int orderType, String typeId, String jsonItemInfo,
                                            NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderType", orderType);
            params.put("TypeId", typeId);
            // Refreshed before signing so the signature uses the current token.
            refreshToken();
            // JsonItemInfo is added after signing and so is not part of the map given to sign.
            requester.sign(params, "EasySupport.GetNewCustomerRefundAccount");
            params.put("JsonItemInfo", jsonItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithTokenAlt(SessionManager.baseUrl, "EasySupport.GetNewCustomerRefundAccount", params, requestParams);
    }


    /**
     * 提交退款数据
     *
     * @param customerId
     * @param orderId
     * @param returnGoodsId
     * @param bean
     * @param requestParams
     */
    public void submitRefundAccountByGoodsId(String customerId, String orderId, String returnGoodsId, RefundAccountBean bean,
                                             NetworkRequest requestParams){

        JSONObject params = new JSONObject();
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReturnGoodsId", returnGoodsId);
            // Account fields are copied as the bean returns them. A null bean stops here and the
            // request is posted without the account data.
            params.put("RefundAccountType", bean.getAccountType());
            params.put("AlipayAccount", bean.getAlipayAccount());
            params.put("AlipayRealName", bean.getAlipayRealName());
            params.put("BankRealName", bean.getBankRealName());
            params.put("BankName", bean.getBankName());
            params.put("BankCardNo", bean.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitRefundAccountByGoodsId", params, requestParams);
    }

    /**
     * 修改退款账户
     *
     * @param customerId
     * @param orderId
     * @param moneyId
     * @param bean
     * @param requestParams
     */
    public void submitRefundAccountByMoneyId(String customerId, String orderId, String moneyId, RefundAccountBean bean,
                                             BaseRequest requestParams){

        JSONObject params = new JSONObject();
        // A null requestParams throws to the caller here, before the try.
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("MoneyId", moneyId);
            params.put("RefundAccountType", bean.getAccountType());
            params.put("AlipayAccount", bean.getAlipayAccount());
            params.put("AlipayRealName", bean.getAlipayRealName());
            params.put("BankRealName", bean.getBankRealName());
            params.put("BankName", bean.getBankName());
            params.put("BankCardNo", bean.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitRefundAccountByMoneyId", params, requestParams);
    }

    /**
     * 退款详情
     *
     * @param customerId
     * @param moneyId
     * @param requestParams
     */
    public void getRefundInfoByMoneyId(String customerId, String moneyId, BaseRequest requestParams){
        JSONObject params = new JSONObject();
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetRefundInfoByMoneyId", params, requestParams);
    }

    /**
     * 退货详情
     */
    public void getReturnGoodsInfoByGoodsId(String customerId, String goodsId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("GoodsId", goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetReturnGoodsInfoByGoodsId", params, requestParams);
    }

    /**
     * 物流公司列表
     *
     * @param customerId
     * @param requestParams
     */
    public void getExpressNameList(String customerId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetExpressNameList", params, requestParams);
    }

    /**
     * 新版待付款单详情
     *
     * @param orderId
     * @param requestParams
     */
    public void getWaitPayOrderInfoByOrderId(String orderId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        requestParams.showLoading();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("OrderId", orderId);
            // Always 0 in this client; other order sources are never requested here.
            params.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetWaitPayOrderInfoByOrderId", params, requestParams);
    }

    /**
     * 商品按规格选择（商品详情页）
     *
     * @param itemCartId
     * @param itemNum
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param scanPurchaseStoreId
     * @param requestParams
     */
    public void getCartItemCountInfo(String itemCartId, String itemNum, String deliveryTypeId, String pickStoreId, String regionCode,
                                     String scanPurchaseStoreId, NetworkRequest requestParams){

        JSONObject params = new JSONObject();
        try {
            // CustomerId always comes from the session, so a logged-out user sends whatever
            // getCustomerId returns.
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("ItemCartId", itemCartId);
            params.put("ItemNum", itemNum);
            params.put("DeliveryTypeId", deliveryTypeId);
            params.put("PickStoreId", pickStoreId);
            params.put("RegionCode", regionCode);
            params.put("ScanPurchaseStoreId", scanPurchaseStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCartItemCountInfo", params, requestParams);
    }

    /**
     * 删除购物车商品
     *
     * @param itemCartIds
     */
    public void deleteCartItem(String itemCartIds, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            // itemCartIds is passed as one string, so the caller must join several ids in the
            // format the server expects.
            params.put("ItemCartIds", itemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.DeleteCartItem", params, requestParams);
    }

    /**
     * 购物车编号返回可购买，数量提示
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param requestParams
     */
    public void getShopCartCount(String deliveryTypeId, String pickStoreId, String regionCode, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        requestParams.showLoading();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("DeliveryTypeId", deliveryTypeId);
            params.put("PickStoreId", pickStoreId);
            params.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetShopCartCount", params, requestParams);
    }

    // 获取会员升级特权信息
    public void getUpdateCustomerPrivilegeInfo(int customerId, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetUpdateCustomerPrivilegeInfo", params, requestParams);
    }

    // 按会员等级获取礼包列表
    public void getPackageByLevelList(int customerId, int vipLevel, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetPackageByLevelList", params, requestParams);
    }

    // 提交积分升级
    public void submitUpdateLevelByPoint(int customerId, int vipLevel, NetworkRequest requestParams){
        JSONObject params = new JSONObject();
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitUpdateLevelByPoint", params, requestParams);
    }

    // 购物车验算
    public void submitNewShoppingCartCalc(String customerId, String jsonItemCartIds, String deliveryTypeId, String pickStoreId,
                                          String regionCode, String scanPurchaseStoreId, NetworkRequest requestParams){

        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("DeliveryTypeId", deliveryTypeId);
            params.put("PickStoreId", pickStoreId);
            params.put("RegionCode", regionCode);
            params.put("ScanPurchaseStoreId", scanPurchaseStoreId);
            // The token is refreshed before signing so the cart calculation is signed with the
            // live session.
            refreshToken();
            // JsonItemCartIds is put after this call, so the cart id list is not included in what
            // sign receives.
            requester.sign(params, "EasySupport.SubmitNewShoppingCartCalc");
            params.put("JsonItemCartIds", jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The partly signed body needs the alternate post, like the other methods that sign before
        // adding fields.
        postWithTokenAlt(SessionManager.baseUrl, "EasySupport.SubmitNewShoppingCartCalc", params, requestParams);

    }

    /**
     * 获取评论列表
     *
     * @param customerId
     * @param evaluationType
     * @param pageSize
     * @param pageIndex
     */
    public void getItemOrderEvaluationList(String customerId, int evaluationType, int pageSize, int pageIndex, NetworkRequest requestParams){

        JSONObject params = new JSONObject();
        requestParams.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("EvaluationType", evaluationType);
            params.put("PageSize", pageSize);
            params.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemOrderEvaluationList", params, requestParams);

    }

    // region 私有变量
    private static EasySupportApi instance = null;
    // endregion
}
