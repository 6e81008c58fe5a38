/*
 * Holds the product tag settings that decide which badge icons to show and at what size. The
 * parsed GoodsTagBean is cached in memory and mirrored as JSON in shared preferences under one
 * key; getGoodsTag loads it lazily, setGoodsTag replaces it, and the icon and size helpers read
 * through getGoodsTag so they work after a restart.
 */
package app.zalletix.shop.utils;

import android.view.ViewGroup;

import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.productList.GoodsTagBean;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;

public class GoodsTagManager {
    private static final String TAG = "GoodsTagUtils";
    private GoodsTagBean goodsTag;

    private GoodsTagManager() {
    }

    public static GoodsTagManager getInstance() {
        return GoodsTagManagerHolder.INSTANCE;
    }

    /**
     * Reads preferences only while the cache is null; when nothing is stored it stays null, the
     * next call reads again, and callers get null.
     */
    public GoodsTagBean getGoodsTag() {
        if (goodsTag == null) {
            String goodsTagJson = PreferencesUtils.getString(App.getInstance(), "EXTRA_GOODS_TAG");
            if (!StringUtil.isEmpty(goodsTagJson)) {
                goodsTag = JsonHelper.getInstance().fromJson(goodsTagJson, GoodsTagBean.class);
            }
        }
        return goodsTag;
    }

    /**
     * Empty input is ignored and keeps the old value. Otherwise the JSON is parsed and the parsed
     * bean is written back re-serialised; if parsing yields null an empty string is stored, so
     * cache and preferences are both cleared.
     */
    public void setGoodsTag(String goodsTagJson) {
        if (!StringUtil.isEmpty(goodsTagJson)) {
            goodsTag = JsonHelper.getInstance().fromJson(goodsTagJson, GoodsTagBean.class);
            goodsTagJson = "";
            if (goodsTag != null) {
                goodsTagJson = JsonHelper.getInstance().toJson(goodsTag);
            }
            PreferencesUtils.putString(App.getInstance(), "EXTRA_GOODS_TAG", goodsTagJson);
        }
    }

    /**
     * Returns an empty string when there is no tag data or the direct-mail icon is switched off.
     */
    public String getDirectMailIcon() {
        String iconUrl = "";
        GoodsTagBean goodsTag = getGoodsTag();
        if (goodsTag != null && goodsTag.isShowDirectMailIcon()) {
            iconUrl = goodsTag.getDirectMailIconUrl();
        }
        return iconUrl;
    }

    public String getBondedIcon() {
        String iconUrl = "";
        GoodsTagBean goodsTag = getGoodsTag();
        if (goodsTag != null && goodsTag.isShowBondedIcon()) {
            iconUrl = goodsTag.getBondedIconUrl();
        }
        return iconUrl;
    }

    /**
     * An empty result falls back to a fixed default icon address.
     */
    public String getSvipIcon() {
        String iconUrl = "";
        GoodsTagBean goodsTag = getGoodsTag();
        if (goodsTag != null && goodsTag.isShowBondedIcon()) {
            iconUrl = goodsTag.getSvipUrl();
        }
        if (StringUtil.isEmpty(iconUrl)) {
            iconUrl = "http://media.example/system/common/icon_vip.png?t=1524034921238";
        }
        return iconUrl;
    }

    /**
     * Sizes come from the bean, which takes the application context; when the icon is off or no
     * data exists the layout params are left as they were.
     */
    public void applyDirectMailIconSize(ViewGroup.LayoutParams lp) {
        GoodsTagBean goodsTag = getGoodsTag();
        if (goodsTag != null && goodsTag.isShowDirectMailIcon()) {
            int width = goodsTag.getDirectMailIconWidth(App.getInstance());
            int height = goodsTag.getDirectMailIconHeight(App.getInstance());
            lp.width = width;
            lp.height = height;
        }
    }

    public void applyBondedIconSize(ViewGroup.LayoutParams lp) {
        GoodsTagBean goodsTag = getGoodsTag();
        if (goodsTag != null && goodsTag.isShowBondedIcon()) {
            int width = goodsTag.getBondedIconWidth(App.getInstance());
            int height = goodsTag.getBondedIconHeight(App.getInstance());
            lp.width = width;
            lp.height = height;
        }
    }

    private static class GoodsTagManagerHolder {
        private static GoodsTagManager INSTANCE = new GoodsTagManager();
    }
}
