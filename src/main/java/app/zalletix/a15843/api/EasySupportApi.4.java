package app.zalletix.a15843.api;
import android.support.annotation.ae;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.a15843.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.a15843.model.javabean.productList.TakeAwaySearchConfigBean;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.util.DeviceUtils;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.base.ApiClient;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EasySupportApi {
    private static EasySupportApi instance = null;

    private ApiClient requester = new ApiClient(App.getInstance(), DeviceUtils.getDeviceInfo(App.getInstance()), App.getInstance().deviceId, SessionManager.testMode);

    /**
     * 获取商超外卖的订单详情
     *
     * @param customerId
     * @param recordId
     * @param callback
     */
    public void getStoreOrderDetail(String customerId, String recordId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", customerId);
            param.put("RecordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomerStoreOrderDetail", param, callback);
    }

    /**
     * 获取轮播图信息
     *
     * @param customerId
     * @param callback
     */
    public void getAdvertisementInfo(String customerId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetAppAdvertisementInfo", param, callback);
    }

    /**
     * 修改手机号
     *
     * @param customerId
     * @param mobile
     * @param oldVerifyCode
     * @param newVerifyCode
     * @param phoneAreaCode
     * @param callback
     */
    public void submitModifyMobile(String customerId, String mobile, String oldVerifyCode, String newVerifyCode,
                                   String phoneAreaCode, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", customerId);
            param.put("Mobile", mobile);
            param.put("OldVerifyCode", oldVerifyCode);
            param.put("NewVerifyCode", newVerifyCode);
            param.put("PhoneAreaCode", phoneAreaCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitModifyMobile", param, callback);
    }

    /**
     * 获取验证码接口(新)
     *
     * @param customerId
     * @param type       为1表示修改手机号, 为2表示更换绑定手机
     * @param mobile     更换绑定手机 传入手机号,信息验证用(修改手机号传空)
     * @param callback
     */
    public void getModifyMobileVerifyCode(int customerId, int type, String mobile, String countryCode, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        callback.prepare();
        try {
            param.put("CustomerId", customerId);
            param.put("Type", type);
            param.put("Mobile", mobile);
            param.put("PhoneAreaCode", countryCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewModifyMobileVerifyCode", param, callback);
    }

    /**
     * 获取修改预存款支付密码验证码
     *
     * @param customerId
     * @param callback
     */
    public void getModifyBalancePwdVerifyCode(int customerId, String mobile, String phoneAreaCode, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", customerId);
            param.put("Mobile", mobile);
            param.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewModifyAccountBalancePwdVerifyCode", param, callback);
    }

    /**
     * 提交修改预存款支付密码
     *
     * @param customerId
     * @param accountBalancePwd
     * @param verifyCode
     * @param callback
     */
    public void submitModifyBalancePwd(int customerId, String accountBalancePwd, String verifyCode,
                                       NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", customerId);
            param.put("AccountBalancePwd", accountBalancePwd);
            param.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,
                "EasySupport.SubmitModifyAccountBalancePwd", param, callback);
    }

    /**
     * 获取满减商品列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param fullReduceId
     * @param callback
     */
    public void getFullReduceItemList(String customerId, int pageIndex, int pageSize, String fullReduceId,
                                      NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", customerId);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", pageSize);
            param.put("FullReduceId", fullReduceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,
                "EasySupport.GetFullReduceItemList", param, callback);
    }

    /**
     * 获取商品可领取优惠券列表(购物车)
     *
     * @param customerId
     * @param localItemId
     * @param callback
     */
    public void getItemCouponList(String customerId, String localItemId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", customerId);
            param.put("LocalItemId", localItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,
                "EasySupport.GetItemCouponList", param, callback);
    }

    /**
     * 获取商品标签详情列表
     *
     * @param callback
     */
    public void getItemLabelList(String itemId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", "" + SessionManager.currentUser.getCustomerId());
            param.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,
                "EasySupport.GetItemLabelListInfo", param, callback);
    }

    /**
     * 获取商品促销标签详情列表
     *
     * @param itemId
     * @param callback
     */
    public void getItemPromotionTagInfo(String itemId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", "" + SessionManager.getCustomerId());
            param.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,
                "EasySupport.GetItemPromotionTagInfo", param, callback);
    }

    /**
     * 获取商品详情下方搭配推荐
     *
     * @param itemId
     * @param callback
     */
    public void getItemRecommList(String itemId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", "" + SessionManager.getCustomerId());
            param.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,
                "EasySupport.GetItemRecommListInfo", param, callback);
    }

    /**
     * 获取商品组合数据
     *
     * @param itemId
     * @param callback
     */
    public void getItemGroupList(String itemId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", "" + SessionManager.currentUser.getCustomerId());
            param.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl,
                "EasySupport.GetItemGroupListInfo", param, callback);
    }

    /**
     * 一次性添加商品以及数量至购物车
     *
     * @param customerId  int CustomerId 客户Id param string JsonStr json添加商品列表 [{"ItemId":"vii000b8zgqu","SkuId":
     *     "ehu0012pgalm","Num":1},{"ItemId":"vii000b7cr0e","SkuId":"eqh003b70f4s","Num":2}]
     * @param jsonItemIds
     * @param callback
     */
    public void batchAddToCart(int customerId, String jsonItemIds, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", customerId);
            param.put("JsonItemIds", jsonItemIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.BatchAddShoppingCart", param, callback);
    }

    /**
     * 获取可退换货的商品列表
     *
     * @param customerId
     * @param orderId
     * @param callback
     */
    public void getReturnGoodsListByOrderId(int customerId, String orderId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", customerId);
            param.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetReturnGoodsListByOrderId", param, callback);
    }

    public void submitNewApplyReturnGoods(int customerId, String orderId, String reasonId,
                                          String reasonRemark, String jsonItemInfo, String picInfo, String returnType, String returnGoodsId,
                                          String businessId,  RefundAccountBean refundAccount, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("OrderId", orderId);
            param.put("ReasonId", reasonId);
            param.put("PicInfo", picInfo);
            param.put("ReturnType", returnType);
            param.put("ReturnGoodsId", returnGoodsId);
            param.put("BusinessId", businessId);

            param.put("RefundAccountType", refundAccount.getAccountType());
            param.put("AlipayAccount", refundAccount.getAlipayAccount());
            param.put("AlipayRealName", refundAccount.getAlipayRealName());
            param.put("BankRealName", refundAccount.getBankRealName());
            param.put("BankName", refundAccount.getBankName());
            param.put("BankCardNo", refundAccount.getBankCardNo());

            refreshToken();
            // the signature is computed before JsonItemInfo and ReasonRemark are added
            requester.sign(param, "EasySupport.SubmitNewApplyReturnGoods");
            param.put("JsonItemInfo", jsonItemInfo);
            param.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithTokenAlt(SessionManager.baseUrl, "EasySupport.SubmitNewApplyReturnGoods", param, callback);
    }

    /**
     * 获取去哪买详情
     */
    public void getUpdateCustomerFound(String customerId, String longitude, String latitude, String currentCity, int
            pageIndex,
                                       int pageSize, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", customerId);
            param.put("Longitude", longitude);
            param.put("Latitude", latitude);
            param.put("CurrentCity", currentCity);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetUpdateCustomerFound", param, callback);
    }

    /**
     * 分享得积分接口
     *
     * @param customerId  整型 string 会员ID
     * @param platformId  整型 string 平台类型(01微信,02微信朋友圈)
     * @param shareTypeId 整型 string 分享类型(01商品,02门店)
     * @param shareType   整型 string 分享类型ID(sku_id, store_id)
     * @param callback
     */
    public void submitSendPointByShare(String customerId, int platformId, String shareTypeId, int shareType,
                                       NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", customerId);
            param.put("PlatformId", platformId);
            param.put("ShareTypeId", shareTypeId);
            param.put("ShareType", shareType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitSendPointByShare", param, callback);
    }

    /**
     * 获取外卖商品列表
     *
     * @param callback
     */
    public void getTakeAwayItemList(TakeAwayConfigBean configBean, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", configBean.getCustomerId());
            param.put("OrderType", configBean.getOrderType());
            param.put("OrderTypeIndex", configBean.getOrderTypeIndex());
            param.put("JsonItemCategoryId", configBean.getJsonItemCategoryId());
            param.put("PageIndex", configBean.getPageIndex());
            param.put("PageSize", configBean.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetTakeAwayFormItemList", param, callback);
    }

    /**
     * 外卖搜索栏搜索
     *
     * @param configBean
     * @param callback
     */
    public void searchTakeAwayItemList(TakeAwaySearchConfigBean configBean, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", configBean.getCustomerId());
            param.put("StoreId", configBean.getStoreId());
            param.put("KeyWord", configBean.getKeyword());
            param.put("PageIndex", configBean.getPageIndex());
            param.put("PageSize", configBean.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetTakeAwayFormItemListByKeyWord", param, callback);
    }

    /**
     * 获取充值卡信息
     *
     * @param customerId
     * @param cardNo
     * @param verifyCode
     * @param callback
     */
    public void getRechargeableCardInfo(String customerId, String cardNo, String verifyCode, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("CardNo", cardNo);
            param.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetRechargeableCardInfo", param, callback);
    }

    /**
     * 可充值卡充入预存款
     *
     * @param customerId
     * @param cardNo
     * @param verifyCode
     * @param callback
     */
    public void submitRechargeableCardToBalance(String customerId, String cardNo, String verifyCode, NetworkRequest
            callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("CardNo", cardNo);
            param.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitRechargeableCardToAccountBalance", param, callback);
    }

    /**
     * 获取微信充值信息(购物车结算之页面的charge赋值， 和充值选择界面界面显示的 amount赋值， 金额等同)
     *
     * @param customerId
     * @param rechargeAmount
     * @param callback
     */
    public void getOnlineRechargeInfo(String customerId, String rechargeAmount, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("RechargeAmount", rechargeAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetOnlineRechargeInfo", param, callback);
    }

    public void submitOnlineRecharge(String rechargeAmount, String payMethod, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", SessionManager.getCustomerId());
            param.put("RechargeAmount", rechargeAmount);
            param.put("PayMethod", payMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitNewPayOnlineRecharge", param, callback);
    }

    /**
     * 获取充值成功信息
     *
     * @param customerId
     * @param rechargeOrderId
     * @param callback
     */
    public void getRechargeSuccessInfo(String customerId, String rechargeOrderId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("RechargeOrderId", rechargeOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetRechargeSuccessInfo", param, callback);
    }

    /**
     * 查看店铺全部商品(商超)
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param callback
     */
    public void getSupplierItemList(String customerId, String supplierId, int pageIndex, int pageSize, int orderType,
                                    int orderTypeIndex, String jsonItemCategoryId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("SupplierId", supplierId);

            param.put("CustomerId", customerId);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", pageSize);
            param.put("OrderType", orderType);
            param.put("OrderTypeIndex", orderTypeIndex);
            param.put("JsonItemCategoryId", jsonItemCategoryId);
            putCurrentCity(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetSupplierItemList", param, callback);
    }

    /**
     * 获取配送方式(到店自提/外卖配送)
     *
     * @param callback
     */
    public void getDeliveryBusinessList(String longitude, String latitude, String sortType, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", SessionManager.getCustomerId());
            param.put("Longitude", longitude);
            param.put("Latitude", latitude);
            param.put("SortType", sortType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetNewDeliveryBusinessList", param, callback);
    }

    /**
     * 外卖获取购物车使用
     *
     * @param customerId
     * @param itemId
     * @param skuId
     * @param callback
     */
    public void getTakeAwayCartItemCount(String customerId, String itemId, String skuId,
                                         String itemNum, int countType, String processingId, int stockType, String regionCode, @ae String pickStoreId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("ItemId", itemId);
            param.put("SkuId", skuId);
            param.put("ItemNum", itemNum);
            param.put("CountType", countType);
            param.put("StockType", stockType);
            param.put("RegionCode", regionCode);
            param.put("ProcessingId", processingId);
            param.put("PickStoreId", pickStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetTakeAwayFormCartItemCountInfo", param, callback);
    }

    /**
     * 获取去哪买信息
     */
    public void getCustomFoundList(String customerId, String longitude, String latitude,
                                   int pageIndex, int pageSize, String version, String templateId, NetworkRequest callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("CustomerId", customerId);
            param.put("Longitude", longitude);
            param.put("Latitude", latitude);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", pageSize);
            param.put("Version", version);
            param.put("TemplateId", templateId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetCustomFoundList", param, callback);
    }

    /**
     * 获取直播信息
     */
    public void getLiveInfo(String customerId, String liveId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetLiveInfo", param, callback);
    }

    /**
     * 获取详情
     *
     * @param customerId
     * @param itemId
     * @param callback
     * @param longitude
     * @param latitude
     * @param isRecruit
     * @param stockType
     * @param regionCode
     * @param bargainId
     * @param groupActivityId
     */
    public void getUpdateItemDetail(String customerId, String itemId, double longitude, double latitude,
                                    String stockType, String regionCode, String bargainId, String groupActivityId, String isRecruit, NetworkRequest callback) {
        JSONObject params = new JSONObject();

        try {
            params.put("CustomerId", customerId);
            params.put("Longitude", longitude);
            params.put("Latitude", latitude);
            params.put("ItemId", itemId);
            params.put("StockType", Integer.toString(IntParser.toInt(0, stockType)));
            params.put("RegionCode", regionCode);

            //bargain
            params.put("BargainId", bargainId);
            //groupActivity
            params.put("GroupActivityId", groupActivityId);
            //recruit
            params.put("isRecruit", isRecruit);

        } catch (Exception e) {
            e.printStackTrace();
        }

        postWithToken(SessionManager.baseUrl, "EasySupport.GetUpdateItemDetail", params, callback);
    }

    /**
     * 获取该商品所在直播
     *
     * @param customerId
     * @param itemId
     * @param callback
     */
    public void getItemLiveInfo(int customerId, String itemId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemLiveInfo", params, callback);
    }

    /**
     * 获取商品详情商品标签说明列表
     *
     * @param itemId
     * @param callback
     */
    public void getItemTipsList(String itemId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", "" + SessionManager.currentUser.getCustomerId());
            params.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemTipsListInfo", params, callback);
    }

    /**
     * 获取具体sku信息，加入满折满减
     *
     * @param itemId
     * @param stockType
     * @param regionCode
     * @param packageId
     * @param callback
     */
    public void getItemSkuInfoWithPackage(String itemId, String stockType, String regionCode, String packageId, @ae String pickStoreId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", SessionManager.getCustomerId());
            params.put("ItemId", itemId);
            params.put("StockType", IntParser.toInt(0, stockType));
            params.put("RegionCode", regionCode);
            params.put("PackageId", packageId);
            params.put("PickStoreId", pickStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemSkuInfo", params, callback);
    }

    public void getItemSkuInfoByParams(Map<String, Object> paramMap, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemSkuInfo", params, callback);
    }

    /**
     * 获取商品评论详情
     *
     * @param itemId
     * @param callback
     */
    public void getItemEvaluationInfo(int customerId, String itemId, NetworkRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemEvaluationInfo", params, callback);
    }

    /**
     * 获取直播频道列表
     *
     * @param customerId
     * @param pageIndex
     * @param callback
     */
    public void getLiveChannelList(int customerId, int pageIndex, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetLiveChannelList", param, callback);
    }

    /**
     * 获取直播预告列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getLiveAdvanceNoticeList(int customerId, int pageIndex, int pageSize, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetLiveAdvanceNoticeList", param, callback);
    }

    /**
     * 获取产品信息(根据条码)
     *
     * @param customerId
     * @param productCode
     * @param callback
     */
    public void getItemInfoByProductCode(String customerId, String productCode, String storeNo, String cateringStoreId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("ProductCode", productCode);
            param.put("StoreNo", storeNo);
            param.put("CatringStoreId", cateringStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemInfoByProductCode", param, callback);
    }

    /**
     * 条形码查询商品信息
     *
     * @param customerId
     * @param itemId
     * @param callback
     */
    public void getItemInfoByQrCode(String customerId, String itemId, String storeNo, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("ItemId", itemId);
            param.put("StoreNo", storeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetItemInfoByQrCode", param, callback);
    }

    /**
     * 获取直播的rtmp地址
     *
     * @param customerId
     * @param tmallShopId
     * @param liveId
     * @param callback
     */
    public void getRtmpPlayUrl(String customerId, String tmallShopId, String liveId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("customerId", customerId);
            param.put("tmallShopId", tmallShopId);
            param.put("liveId", liveId);
            param.put("isEnableHearBeatCheck", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.getPublic(SessionManager.liveServerUrl + "getRTMPPlayURL", param, callback);
    }

    /**
     * 获取回播地址
     *
     * @param customerId
     * @param tmallShopId
     * @param liveId
     * @param callback
     */
    public void getMp4VodPlayUrl(String customerId, String tmallShopId, String liveId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("customerId", customerId);
            param.put("tmallShopId", tmallShopId);
            param.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.getPublic(SessionManager.liveServerUrl + "getMP4VODPlayURL", param, callback);
    }

    /**
     * 获取直播中的商品
     *
     * @param customerId
     * @param liveId
     * @param callback
     */
    public void getLiveItemList(String customerId, String liveId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetLiveItemList", param, callback);
    }

    /**
     * 提交预告推送
     *
     * @param liveId
     * @param type   类型1为操作提醒, 2为取消提醒
     * @param callback
     */
    public void submitLiveAdvanceNoticePush(String liveId, int type, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", SessionManager.getCustomerId());
            param.put("LiveId", liveId);
            param.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.SubmitLiveAdvanceNoticePush", param, callback);
    }

    /**
     * 获取直播状态
     *
     * @param liveId
     * @param tmallShopId
     * @param callback
     */
    public void getLiveStatus(String liveId, String tmallShopId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("liveId", liveId);
            param.put("tmallShopId", tmallShopId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.getPublic(SessionManager.liveServerUrl + "getLiveStatus", param, callback);
    }

    /**
     * 退出直播间
     *
     * @param customerId
     * @param liveId
     * @param callback
     */
    public void submitLeaveLiveChannel(String customerId, String liveId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("customerId", customerId);
            param.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.getPublic(SessionManager.liveServerUrl + "submitCustomerLeaveLiveChannel", param, callback);
    }

    /**
     * 获取门店拣货列表
     *
     * @param customerId
     * @param longitude
     * @param latitude
     * @param storeId
     * @param pageSize
     * @param pageIndex
     * @param callback
     */
    public void getStorePickList(String customerId, String storeId, String longitude,
                                 String latitude, String pageIndex, String pageSize, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("Longitude", longitude);
            param.put("Latitude", latitude);
            param.put("StoreId", storeId);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postWithToken(SessionManager.baseUrl, "EasySupport.GetStorePickList", param, callback);
    }

    /**
     * 根据分区获取配置信息
     */
    public void getVisitorInfoByVersion(String version, String businessId, NetworkRequest callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("Version", version);
            param.put("BusinessId", businessId);
            param.put("MoreStoreId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearToken();
        requester.getSigned(SessionManager.baseUrl, "EasySupport.GetVisitorInfoByVersion", param, callback);
    }

}
