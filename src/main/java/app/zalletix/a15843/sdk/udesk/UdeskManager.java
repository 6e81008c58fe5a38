package app.zalletix.a15843.sdk.udesk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.shop.utils.AppCache;
import udesk.core.UdeskConst;

/**
 * udesk 客服入口.
 * Stand-in: the Udesk customer-service SDK is not part of this build (stubs/java holds only UdeskConst), so this
 * manager opens no real chat service. It keeps the udesk domain / appKey / appId the app hands it (in the same
 * preferences com.sylarix.udesk.PreferenceHelper reads), reports no unread messages and only logs chat requests,
 * so that the callers run.
 */
public class UdeskManager {

    private static final String TAG = "UdeskManager";
    private static final String PREFS_NAME = "udesk_sdk";

    private static UdeskManager instance;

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

    private SharedPreferences getPrefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存 udesk 的域名、appKey、appId
     */
    public void init(Context context, String domain, String appKey, String appId) {
        this.context = context.getApplicationContext();
        getPrefs().edit()
                .putString(UdeskConst.SharePreParams.Udesk_Domain, domain)
                .putString(UdeskConst.SharePreParams.Udesk_App_Key, appKey)
                .putString(UdeskConst.SharePreParams.Udesk_App_Id, appId)
                .apply();
    }

    /**
     * 已保存 udesk 配置
     */
    public boolean isReady() {
        SharedPreferences prefs = getPrefs();
        return !TextUtils.isEmpty(prefs.getString(UdeskConst.SharePreParams.Udesk_Domain, null))
                && !TextUtils.isEmpty(prefs.getString(UdeskConst.SharePreParams.Udesk_App_Key, null))
                && !TextUtils.isEmpty(prefs.getString(UdeskConst.SharePreParams.Udesk_App_Id, null));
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
     * 未读消息数 (没有客服服务时为 0)
     */
    public int getUnreadCount() {
        return 0;
    }

    /**
     * 打开客服会话
     */
    public void openChat() {
        Log.i(TAG, "customer service chat requested; no udesk service in this build");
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
