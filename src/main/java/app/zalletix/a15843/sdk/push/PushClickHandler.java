/*
 * Routes a tapped push notification to an app screen. The push SDK passes the message to
 * dealWithCustomAction, whose raw JSON must hold an "extra" object. Its noti_type field and a long
 * list of noti_* keys are tested in a fixed order, and the first match picks an activity or an
 * IntentNavigator helper. Coupon-detail and category targets go through two private helpers that
 * start activities from the context given to the constructor, while every other branch uses the
 * context passed with the click. A JSONException anywhere stops the routing and is only printed.
 */
package app.zalletix.a15843.sdk.push;

import android.content.Context;
import android.content.Intent;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.presenter.H5.H5Launcher;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.a15843.sdk.udesk.UdeskManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.bargain.BargainDetailActivity;
import app.zalletix.a15843.view.coupon.NewCouponActivity;
import app.zalletix.a15843.view.coupon.VoucherDetailNewActivity;
import app.zalletix.a15843.view.group.GroupOnActivity;
import app.zalletix.shop.view.integral.IntegralDetailActivity;
import app.zalletix.shop.view.integral.SignInActivity;
import app.zalletix.shop.view.liveShow.LiveShowListActivity;
import app.zalletix.a15843.view.login.AppIndexingWelcomeActivity;
import app.zalletix.a15843.view.message.MyMsgDetailActivity;
import app.zalletix.a15843.view.offlineActivities.MyOfflineActivityDetailActivity;
import app.zalletix.a15843.view.offlineActivities.OffLineActivitiesListActivity;
import app.zalletix.shop.view.order.refundOrder.RefundGoodsOrderDetailsActivity;
import app.zalletix.a15843.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.a15843.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;
import app.zalletix.view.storeService.MyServiceActivity;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.LogUtil;
import com.sylarix.udesk.PreferenceHelper;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import udesk.core.UdeskConst;

/**
 * 自定义友盟通知点击处理过程
 */

public class PushClickHandler extends UmengNotificationClickHandler {
    /**
     * Context captured at construction and used only by showCouponDetail and openCategoryLevel;
     * the click handler itself starts activities from the context the SDK passes in.
     */
    private Context appContext;

    /**
     * Stores the context as given; the helpers later start activities from it with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public PushClickHandler(Context context) {
        appContext = context;
    }

    /**
     * Called by the push SDK when the user taps a notification with a custom action. The first two
     * noti_type checks run on their own. After them, either signTips opens sign-in or a single
     * else-if chain runs, where the earliest matching key wins. For example, a payload holding
     * both noti_cashCoupon and noti_expireCashCoupon opens the cash coupon detail once, from the
     * earlier branch.
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        JSONObject extraJson = msg.getRaw();
        LogUtil.debug("消息推送2", extraJson.toString());
        try {
            // getJSONObject throws when "extra" is missing or is not an object, so such a message
            // jumps straight to the catch block and opens nothing.
            JSONObject jsonObject = extraJson.getJSONObject("extra");
            // org.json's optString returns "" rather than null for a missing key, so the later
            // StringUtil.isEmpty checks are what tell an absent type apart.
            String notiType = jsonObject.optString("noti_type");
            if (notiType != null) {
                // This check and the couponExipre check below are separate statements, not part of
                // the else-if chain. A sendCoupon or couponExipre message therefore still reaches
                // the signTips test and its else branch, and can start a second screen if one of
                // those keys is also present.
                if ("sendCoupon".equals(notiType)) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, MainActivity.class);
                    context.startActivity(intent);
                }
            }

            if (notiType != null && "couponExipre".equals(notiType)) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, NewCouponActivity.class);
                context.startActivity(intent);
            }

            // Only signTips skips the key chain below; every other noti_type value, including
            // empty, falls into it.
            if (notiType != null && "signTips".equals(notiType)) {
                Intent intent = new Intent(context, SignInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // From here each branch tests one key, in order. Most branches require a non-empty
                // value. The ones that test contains() on the serialized JSON instead take the
                // branch as soon as the key name appears anywhere in that text.
                if (!StringUtil.isEmpty(jsonObject.optString("noti_hotActiveInfo"))) {
                    String url = jsonObject.getString("noti_hotActiveInfo");
                    IntentNavigator.openH5Link(context, url,"0");
                } else if (!StringUtil.isEmpty(jsonObject.optString("noti_customUrl"))) {
                    String url = jsonObject.getString("noti_customUrl");
                    // 自定义跳转图文
                    new H5Launcher(context).openCustomUrl(url.split("!@#")[1], url.split("!@#")[0]);
                } else if (!StringUtil.isEmpty(jsonObject.optString("noti_sysMessage"))) {
                    String messageId = jsonObject.getString("noti_sysMessage");
                    // 消息中心  我的消息页面
                    Intent mIntent = new Intent();
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The message id arrives as a string and is converted to int before it is
                    // passed as the "messageId" extra.
                    mIntent.putExtra("messageId", IntParser.toInt(messageId));
                    mIntent.setClass(context, MyMsgDetailActivity.class);
                    context.startActivity(mIntent);
                } else if (!StringUtil.isEmpty(jsonObject.optString("noti_sendCoupon"))) {
                    // 领劵中心 优惠券  券类型   1：代金券；2：购物券；3：优惠券；4：礼品券；5：好友赠送；6：邀请返券；7：地推返券
                    int couponType = jsonObject.optInt("noti_sendCoupon");
                    Intent couponIntent = new Intent();
                    couponIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    couponIntent.putExtra("CouponType", couponType);
                    couponIntent.setClass(context, NewCouponActivity.class);
                    context.startActivity(couponIntent);
                } else if (!StringUtil.isEmpty(jsonObject.optString("noti_sendGoods"))) {
                    // 个人中心 发货通知
                    String goodsIds[] = jsonObject.optString("noti_sendGoods").split(",");
                    // The value is "orderId,origin" or just "orderId". Only the first part, the order
                    // id, is used; an origin after a comma (1线上单  2线下单) is ignored.
                    String order_bill_id = goodsIds[0];
                    IntentNavigator.openOrderDetail(context, order_bill_id);
                } else if (!StringUtil.isEmpty(jsonObject.optString("noti_returnGoods"))) {
                    // 个人中心 退货申请通知
                    String return_goods_id = jsonObject.optString("noti_returnGoods");
                    Intent refundIntent = new Intent();
                    refundIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // isPush marks that the refund detail screen was opened from a notification
                    // and not from in-app navigation.
                    refundIntent.putExtra("isPush", true);
                    refundIntent.putExtra("return_goods_id", return_goods_id);
                    refundIntent.setClass(context, RefundGoodsOrderDetailsActivity.class);
                    context.startActivity(refundIntent);
                } else if (!StringUtil.isEmpty(jsonObject.optString("noti_refundMoney"))) {
                    IntentNavigator.openRefundOrderDetail(context, jsonObject.optString("noti_refundMoney"));
                } else if (!StringUtil.isEmpty(notiType) && "getIntegral".equals(notiType)){

                    Intent integralIntent = new Intent();
                    integralIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    integralIntent.setClass(context, IntegralDetailActivity.class);
                    context.startActivity(integralIntent);

                }else if(!StringUtil.isEmpty(notiType) && "birthday".equals(notiType)){

                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, MainActivity.class);
                    context.startActivity(intent);

                }else if (!StringUtil.isEmpty(jsonObject.optString("noti_walfareCoupon"))){

                    Intent walFareIntent = new Intent();
                    walFareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The type is fixed at 5, the friend-gift coupon type in the list above,
                    // whatever the key's value is.
                    walFareIntent.putExtra("CouponType", 5);
                    walFareIntent.setClass(context, NewCouponActivity.class);
                    context.startActivity(walFareIntent);

                }else if (!StringUtil.isEmpty(jsonObject.optString("noti_expireService"))){

                    Intent expireServiceIntent = new Intent();
                    expireServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    expireServiceIntent.setClass(context, MyServiceActivity.class);
                    context.startActivity(expireServiceIntent);

                }else if (!StringUtil.isEmpty(jsonObject.optString("noti_orderPickedUp"))){

                    IntentNavigator.openOrderDetail(context,jsonObject.optString("noti_orderPickedUp"));

                } else if (!StringUtil.isEmpty(jsonObject.optString("noti_cashCoupon"))) {  // L cash券

                    // The second argument is the coupon type from the list above: 1 for these cash
                    // coupons, 3 for discount coupons, 4 for gift coupons and 5 for the welfare
                    // ones. The expiry branches further down reuse the same type as their
                    // non-expiry counterparts.
                    showCouponDetail(jsonObject.optString("noti_cashCoupon"),1);

                }else if (!StringUtil.isEmpty(jsonObject.optString("noti_disCountCoupon"))) { // 优惠券

                    showCouponDetail(jsonObject.optString("noti_disCountCoupon"),3);

                }else if (!StringUtil.isEmpty(jsonObject.optString("noti_giftCoupon"))) { // 礼品卷

                    showCouponDetail(jsonObject.optString("noti_giftCoupon"),4);

                }else if (!StringUtil.isEmpty(jsonObject.optString("noti_welfareCoupon"))) { // 戳戳乐

                    showCouponDetail(jsonObject.optString("noti_welfareCoupon"),5);

                }else if (!StringUtil.isEmpty(jsonObject.optString("noti_expireCashCoupon"))){ // L cash 券过期

                    showCouponDetail(jsonObject.optString("noti_expireCashCoupon"),1);

                }else if (!StringUtil.isEmpty(jsonObject.optString("noti_expireDisCountCoupon"))){ // 优惠券 券过期
                    showCouponDetail(jsonObject.optString("noti_expireDisCountCoupon"),3);

                }else if (!StringUtil.isEmpty(jsonObject.optString("noti_expireGiftCoupon"))){ // 礼品卷 券过期


                    showCouponDetail(jsonObject.optString("noti_expireGiftCoupon"),4);

                }else if (!StringUtil.isEmpty(jsonObject.optString("noti_expireWelfareCoupon"))){ // 戳戳乐 券过期

                    showCouponDetail(jsonObject.optString("noti_expireWelfareCoupon"),5);

                }else if (!StringUtil.isEmpty(jsonObject.optString("noti_failGroupActivity"))){ // 团购失败

                    // The group id is passed with a fixed extra argument of 3, while a successful
                    // group purchase below opens the order detail instead.
                    IntentNavigator.openGroupOnDetailDefault(context,jsonObject.optString("noti_failGroupActivity"),3);

                }else if (!StringUtil.isEmpty(jsonObject.optString("noti_successGroupActivity"))){ // 团购成功

                    IntentNavigator.openOrderDetail(context,jsonObject.optString("noti_successGroupActivity"));

                }else if (jsonObject.toString().contains("noti_allCustomer")){ // 全员推送

                    if (!StringUtil.isEmpty(jsonObject.optString("noti_allCustomer"))) {

                        if (!App.getInstance().isLoggedIn()){ // 未登录
                            Intent welcomeIntent = new Intent(context, AppIndexingWelcomeActivity.class);
                            welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(welcomeIntent);
                        }
                    }

                }else if (jsonObject.toString().contains("noti_msgHome")){ // 点击推送消息进入首页

                    if (!StringUtil.isEmpty(jsonObject.optString("noti_msgHome"))) {

                        Intent mainIntent = new Intent(context, MainActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);

                    }
                } else if (!StringUtil.isEmpty(jsonObject.optString("noti_msgBrandZone"))){ // 专区 正品名牌

                    // The store id comes from SessionManager.currentUser, so this branch needs a
                    // current user object. The nation hall branch below reads the store id from
                    // AppCache instead.
                    IntentNavigator.openBrandPrefecture(context,IntParser.toInt(jsonObject.getString("noti_msgBrandZone")),IntParser.toInt(SessionManager.currentUser.getStoreId()),"");

                }else if (!StringUtil.isEmpty(jsonObject.optString("noti_msgNationHall"))){ // 专区 国家馆


                    String countryId = jsonObject.getString("noti_msgNationHall");
                    Intent mIntent = new Intent(context, NewNationalPavilionActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The cached store id is converted to a string before it is put into the
                    // intent.
                    mIntent.putExtra("storeId",String.valueOf(AppCache.getStoreId(context)));
                    mIntent.putExtra("CountryId",countryId);
                    context.startActivity(mIntent);


                }else if (!StringUtil.isEmpty(jsonObject.optString("noti_msgPromotion"))) {//会员日暨惠享开店日

                    // The promotion id is sent along with the current user's store id, which needs
                    // a current user just as the brand zone branch does.
                    IntentNavigator.openDiscountPromotion(context, jsonObject.getString("noti_msgPromotion"), SessionManager.currentUser.getStoreId());

                }else if (jsonObject.toString().contains("noti_msgGroup")){

                        Intent intent = new Intent(context, GroupOnActivity.class);
                        intent.putExtra("advertisementType", "11");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                }else if (jsonObject.toString().contains("noti_msgItemDetail") && !StringUtil.isEmpty(jsonObject.optString("noti_msgItemDetail"))){

                    IntentNavigator.openProductDetail(context,jsonObject.getString("noti_msgItemDetail"));

                }else if ( jsonObject.toString().contains("noti_msgArticleDetail") && !StringUtil.isEmpty(jsonObject.optString("noti_msgArticleDetail"))) {  // 文章详情

                        // The article value is passed to openH5Link as a link, with the same "0"
                        // flag the hot-activity branch uses.
                        String articleInfo = jsonObject.getString("noti_msgArticleDetail");

                        IntentNavigator.openH5Link(context,
                                articleInfo + "", "0");

                }else if ( jsonObject.toString().contains("noti_msgFirstCategory") && !StringUtil.isEmpty(jsonObject.optString("noti_msgFirstCategory"))) { // 一级类目

                    // The value is itself a JSON string; new JSONObject throws on malformed text,
                    // and the outer catch ends routing there.
                    String categoryInfo = jsonObject.getString("noti_msgFirstCategory");
                    openCategoryLevel(new JSONObject(categoryInfo),1);

                }else if ( jsonObject.toString().contains("noti_msgSecondCategory") && !StringUtil.isEmpty(jsonObject.optString("noti_msgSecondCategory"))) { // 二级类目

                    String categoryInfo = jsonObject.getString("noti_msgSecondCategory");
                    openCategoryLevel(new JSONObject(categoryInfo),2);

                }else if ( jsonObject.toString().contains("noti_msgThirdCategory") && !StringUtil.isEmpty(jsonObject.optString("noti_msgThirdCategory"))) { // 三级类目

                    String categoryInfo = jsonObject.getString("noti_msgThirdCategory");
                    openCategoryLevel(new JSONObject(categoryInfo),3);

                }else if ( jsonObject.toString().contains("noti_msgLiveTrailer") && !StringUtil.isEmpty(jsonObject.optString("noti_msgLiveTrailer"))) { // 直播悬浮框
                    // The live list screen opens without any extra from the payload.
                    String liveId = jsonObject.optString("noti_msgLiveTrailer");
                        context.startActivity(new Intent(context, LiveShowListActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }else if ( jsonObject.toString().contains("noti_quickDelivery")) { // 速达专区

                    IntentNavigator.openSpeedinessPrefecture(context);
                }else if ( !StringUtil.isEmpty(jsonObject.optString("noti_package"))  ) { // 组合搭配

                    // The package id arrives as a string and is turned into an int for the lookup.
                    IntentNavigator.openDiscountPackageById(context,IntParser.toInt(jsonObject.getString("noti_package")));

                }else if ( jsonObject.toString().contains("noti_nextDayService")) { // 次日达专区

                    IntentNavigator.openNextDayService(context);

                }else if ( !StringUtil.isEmpty(jsonObject.optString("noti_fullReduce")) ) { // 满减活动

                    IntentNavigator.openFullCutProduct(context,jsonObject.optString("noti_fullReduce"));

                }else if ( jsonObject.toString().contains("noti_customPage")) { // 自定义页面

                    IntentNavigator.openCustomPage(context,jsonObject.optString("noti_customPage"),"");

                }else if ( jsonObject.toString().contains("noti_activityList")) { // 线下活动列表

                    context.startActivity(new Intent(context, OffLineActivitiesListActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                }else if ( !StringUtil.isEmpty(jsonObject.optString("noti_activityDetail"))) { // 线下活动详情

                    IntentNavigator.openOfflineActivityDetail(context,jsonObject.getString("noti_activityDetail"));

                }else if ( !StringUtil.isEmpty(jsonObject.optString("noti_customerActivityDetail"))) { // 我的线下活动详情


                    Intent mIntent = new Intent(context, MyOfflineActivityDetailActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("ACTIVITY_DETAIL_ID", jsonObject.getString("noti_customerActivityDetail"));
                    context.startActivity(mIntent);

                }else if ( !StringUtil.isEmpty(jsonObject.optString("noti_bargainDetail"))) { // 砍价详情

                    String bargainDetailId = jsonObject.optString("noti_bargainDetail");
                    Intent intent = new Intent(context, BargainDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("bargainDetailId",bargainDetailId);
                    context.startActivity(intent);

                }else if ( !StringUtil.isEmpty(jsonObject.optString("noti_bargainOrderDetail"))) { // 砍价订单详情

                    IntentNavigator.openOrderDetail(context,jsonObject.optString("noti_bargainOrderDetail"));

                }else if ( !StringUtil.isEmpty(jsonObject.optString("noti_udesk"))) {

                        // Each Udesk setting is read from preferences, with the preference key's
                        // own name as the fallback value. The manager must be initialised with the
                        // domain, app key and app id before openChat is called.
                        String currentDomain = PreferenceHelper.readString(context, UdeskConst.SharePreParams.Udesk_Domain,
                                UdeskConst.SharePreParams.Udesk_Domain);
                        String appkey = PreferenceHelper.readString(context, UdeskConst.SharePreParams.Udesk_App_Key,
                                UdeskConst.SharePreParams.Udesk_App_Key);
                        String appid = PreferenceHelper.readString(context, UdeskConst.SharePreParams.Udesk_App_Id,
                                UdeskConst.SharePreParams.Udesk_App_Id);
                        UdeskManager.getInstance().init(context, currentDomain, appkey, appid);
                        UdeskManager.getInstance().openChat();

                }else if ( !StringUtil.isEmpty(jsonObject.optString("noti_inviteGuider"))) { //  导购分享

                    // An invite-guider message only brings up the main screen; the value is not
                    // forwarded.
                    Intent couponIntent = new Intent();
                    couponIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    couponIntent.setClass(context, MainActivity.class);
                    context.startActivity(couponIntent);

                }else if ( !StringUtil.isEmpty(jsonObject.optString("noti_customerOffilineMsg"))) { // 客户离线消息

                    // The value is used as the id of the other party in the private chat. The
                    // third argument is passed as true.
                    String sender = jsonObject.optString("noti_customerOffilineMsg");
                    RongManager.getInstance().openPrivateChatWithMode(context, sender, true);

                }
            }

        } catch (JSONException e) {
            // Only JSON errors are caught here. Any activity already started before the failing
            // step stays started.
            e.printStackTrace();
        }

    }


    /**
     * Opens the voucher detail screen for one coupon record. couponAciCode goes in as "recordId"
     * and couponType as "CouponType", which is 1, 3, 4 or 5 from the callers. couponCode is always
     * sent empty. setFlags replaces any existing flags with NEW_TASK, which the activity start
     * needs because appContext is not an activity.
     */
    private void showCouponDetail(String couponAciCode,int couponType) {
        Intent mIntent = new Intent();
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setClass(appContext, VoucherDetailNewActivity.class);
        mIntent.putExtra("recordId", couponAciCode);
        mIntent.putExtra("CouponType", couponType);
        mIntent.putExtra("couponCode", "");
        appContext.startActivity(mIntent);
    }



    /**
     * Expects a doubly encoded payload: the object's "CategoryInfo" field is a string holding
     * another JSON object. For example,
     * {"CategoryInfo":"{\"FirstCategoryId\":\"12\",\"FirstCategoryName\":\"Food\",\"SecondCategoryName\":\"\"}"}
     * opens level 1 with first id 12, second id "0" and the name Food. The first id and both names
     * are required. A missing one throws, is caught here, and nothing is started.
     */
    private void openCategoryLevel(JSONObject jsonObject,int level){
        try {

            String categoryInfo = jsonObject.getString("CategoryInfo");
            JSONObject categoryJson = new JSONObject(categoryInfo);

            String firstLevelId = categoryJson.getString("FirstCategoryId");
            // The second and third category ids are optional and default to "0" when absent.
            String secondLevelId = categoryJson.optString("SecondCategoryId","0");
            String firstLevelName = categoryJson.getString("FirstCategoryName");
            String secondLevelName = categoryJson.getString("SecondCategoryName");
            String threeLevelId = categoryJson.optString("ThirdCategoryId","0");

            Intent mIntent = new Intent( appContext, NewGoodsCategoryLevelActivity.class);
            // Both ids are always sent, whatever the level; the switch below adds only the one
            // extra that is specific to that level.
            mIntent.putExtra("firstLevelId", firstLevelId);
            mIntent.putExtra("secondLevelId", secondLevelId);

            // Level 1 adds the first-level name, level 2 the second-level name, and level 3 the
            // third-level id. Any other level adds nothing more, and the screen still opens with
            // just the two ids.
            switch (level){

                case 1:
                    mIntent.putExtra("firstLevelName",firstLevelName);

                    break;

                case 2:

                    mIntent.putExtra("secondLevelName", secondLevelName);

                    break;
                case 3:

                    mIntent.putExtra("threeLevelId",threeLevelId);
                    break;
            }

            // NEW_TASK is required because the activity is started from appContext, not from an
            // activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(mIntent);

        } catch (JSONException e) {
            // Errors stay inside this helper, so a bad category payload never reaches the caller's
            // catch block.
            e.printStackTrace();
        }

    }




}
