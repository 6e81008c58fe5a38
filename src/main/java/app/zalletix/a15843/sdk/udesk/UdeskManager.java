/*
 * Routes customer-service chat to the udesk SDK for the logged-in customer. init(Context, …)
 * stores the application context and passes domain, appKey and appId to UdeskSDKManager. isReady
 * then checks that all three can be read back from udesk's preferences, and the no-argument init
 * marks the udesk token in AppCache only in that case. Unread counts and chat opening identify the
 * customer by sdkToken, which is a prefix followed by the customer id.
 */
package app.zalletix.a15843.sdk.udesk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.sdk.rongyun.RongConstants;
import app.zalletix.shop.utils.AppCache;
import com.sylarix.udesk.PreferenceHelper;
import com.sylarix.udesk.UdeskSDKManager;
import udesk.core.UdeskConst;

/**
 * udesk 客服入口: hands each call on to the Udesk SDK module (com.sylarix.udesk.UdeskSDKManager), which keeps the
 * udesk domain / appKey / appId, opens the customer's chat and counts its unread messages.
 */
public class UdeskManager {

    /**
     * Created on the first getInstance call; the method is synchronized so two threads cannot
     * build two instances.
     */
    private static UdeskManager instance;

    /**
     * The application context from init(Context, …). Before that call it is null, and getContext
     * falls back to App.getInstance().
     */
    private Context context;

    public static synchronized UdeskManager getInstance() {
        if (instance == null) {
            instance = new UdeskManager();
        }
        return instance;
    }

    private Context getContext() {
        return context != null ? context : App.getInstance();
    }

    /** The customer as Udesk knows them. */
    private String sdkToken() {
        return RongConstants.CUSTOMER_ID_PREFIX + SessionManager.getCustomerId();
    }

    /**
     * 保存 udesk 的域名、appKey、appId
     */
    public void init(Context context, String domain, String appKey, String appId) {
        this.context = context.getApplicationContext();
        UdeskSDKManager.getInstance().initApiKey(this.context, domain, appKey, appId);
    }

    /**
     * 已保存 udesk 配置
     */
    public boolean isReady() {
        // Any one of the three values being missing or empty makes this false.
        return !TextUtils.isEmpty(PreferenceHelper.readString(getContext(), UdeskConst.SharePreParams.Udesk_Domain, null))
                && !TextUtils.isEmpty(PreferenceHelper.readString(getContext(), UdeskConst.SharePreParams.Udesk_App_Key, null))
                && !TextUtils.isEmpty(PreferenceHelper.readString(getContext(), UdeskConst.SharePreParams.Udesk_App_Id, null));
    }

    /**
     * 用已保存的配置登记当前用户
     */
    public void init() {
        if (isReady()) {
            AppCache.setUdeskToken(true);
        }
    }

    /**
     * 未读消息数
     */
    public int getUnreadCount() {
        return UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(getContext(), sdkToken());
    }

    /**
     * 打开客服会话
     */
    public void openChat() {
        UdeskSDKManager.getInstance().entryChat(getContext(), UdeskSDKManager.getInstance().getUdeskConfig(), sdkToken());
    }

    /**
     * 带商品信息打开客服会话
     */
    public void openProductChat(ProDetailBean proDetail, String storeId, int type) {
        openChat();
    }

    /**
     * 选中的商品转成发给客服的商品链接
     */
    public List<String> toUdeskGoods(List<GoodsBean> goods) {
        // A null list gives an empty list; otherwise each item's local item id is added in order.
        List<String> result = new ArrayList<>();
        if (goods == null) {
            return result;
        }
        for (GoodsBean bean : goods) {
            result.add(bean.getLocalItemId());
        }
        return result;
    }
}
