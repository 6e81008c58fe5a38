/*
 * Stores small caches as strings in one SharedPreferences file, reached through a lazily created
 * shared instance. Search history is one JSON array per customer id, newest first, holding entries
 * of every search type; each change reads the whole array, builds a new one and writes it back.
 * The mine-page info is keyed by SessionManager's current customer id, while the goods and
 * category responses use fixed keys shared by all users. Writes use apply, so later reads in the
 * same process already see them.
 */
package app.zalletix.a15843.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import app.zalletix.a15843.model.javabean.cache.SearchHistoryBean;
import app.zalletix.shop.model.javabean.customer.NewCustomerMineInfoBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地缓存：搜索历史（按用户和搜索类型）、我的页面信息、分类页商品。
 * Kept in the "local_cache" preferences.
 */
public class LocalCacheManager {
    private static final String PREFS_NAME = "local_cache";
    /**
     * The customer id is appended, e.g. customer 42 uses the key searchHistory_42.
     */
    private static final String KEY_SEARCH_HISTORY = "searchHistory_";
    private static final String KEY_CUSTOMER_INFO = "customerInfo_";
    private static final String KEY_GOODS = "goodsCache";
    private static final String KEY_CATEGORY = "categoryCache";
    private static final String KEY_STORE_ID = "storeId";

    /**
     * volatile lets the double-checked lazy creation in getInstance publish a fully built object
     * to other threads.
     */
    private static volatile LocalCacheManager instance;

    private LocalCacheManager() {
    }

    public static LocalCacheManager getInstance() {
        if (instance == null) {
            synchronized (LocalCacheManager.class) {
                // Checked again under the lock, because another thread may have created it between
                // the first check and entering the block.
                if (instance == null) {
                    instance = new LocalCacheManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences getPrefs() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The customer's history, newest first: objects {"type", "searchText"}. */
    private JSONArray readHistory(int customerId) {
        String json = getPrefs().getString(KEY_SEARCH_HISTORY + customerId, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                // Unparseable text gives an empty history rather than an error, the same as when
                // nothing is stored.
                return new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONArray();
    }

    private void writeHistory(int customerId, JSONArray history) {
        getPrefs().edit().putString(KEY_SEARCH_HISTORY + customerId, history.toString()).apply();
    }

    /** 保存搜索记录，同一类型下相同的关键字移到最前 */
    public void addSearchHistory(String searchText, int customerId, int type) {
        // Empty or null text is not saved and leaves the stored history untouched.
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        JSONArray history = readHistory(customerId);
        JSONArray updated = new JSONArray();
        try {
            JSONObject entry = new JSONObject();
            entry.put("type", type);
            entry.put("searchText", searchText);
            updated.put(entry);
            for (int i = 0; i < history.length(); i++) {
                JSONObject item = history.getJSONObject(i);
                // An old entry is dropped only when both type and text match; e.g. history
                // [milk/1, tea/1, tea/2] plus tea with type 1 becomes [tea/1, milk/1, tea/2],
                // keeping the same text under type 2.
                if (item.optInt("type") == type && searchText.equals(item.optString("searchText"))) {
                    continue;
                }
                updated.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        writeHistory(customerId, updated);
    }

    public List<SearchHistoryBean> getSearchHistory(int customerId, int type) {
        List<SearchHistoryBean> list = new ArrayList<>();
        JSONArray history = readHistory(customerId);
        for (int i = 0; i < history.length(); i++) {
            JSONObject item = history.optJSONObject(i);
            // Entries of other types, and elements that are not objects, are left out.
            if (item != null && item.optInt("type") == type) {
                SearchHistoryBean bean = new SearchHistoryBean();
                bean.setSearchText(item.optString("searchText"));
                list.add(bean);
            }
        }
        return list;
    }

    /** 删除该用户的某条搜索记录 */
    public void removeSearchText(int customerId, String searchText) {
        JSONArray history = readHistory(customerId);
        JSONArray updated = new JSONArray();
        for (int i = 0; i < history.length(); i++) {
            JSONObject item = history.optJSONObject(i);
            // Matches on text alone, so the text is removed from every search type of that
            // customer.
            if (item != null && !TextUtils.equals(searchText, item.optString("searchText"))) {
                updated.put(item);
            }
        }
        writeHistory(customerId, updated);
    }

    /** 清空该用户某一类型的搜索记录 */
    public void clearSearchHistory(int customerId, int type) {
        JSONArray history = readHistory(customerId);
        JSONArray updated = new JSONArray();
        for (int i = 0; i < history.length(); i++) {
            JSONObject item = history.optJSONObject(i);
            // Keeps only entries of other types; elements that are not objects are dropped too.
            if (item != null && item.optInt("type") != type) {
                updated.put(item);
            }
        }
        writeHistory(customerId, updated);
    }

    /** 我的页面信息，按当前用户保存 */
    public void saveCustomerInfo(NewCustomerMineInfoBean bean) {
        // With no logged-in user getCustomerId gives 0, so the info is stored under
        // customerInfo_0.
        getPrefs().edit().putString(KEY_CUSTOMER_INFO + SessionManager.getCustomerId(), new Gson().toJson(bean)).apply();
    }

    public NewCustomerMineInfoBean getCustomerInfo() {
        String json = getPrefs().getString(KEY_CUSTOMER_INFO + SessionManager.getCustomerId(), "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, NewCustomerMineInfoBean.class);
    }

    /** 分类页的商品和类目应答 */
    public void saveGoodsCache(JSONObject goods, JSONObject category) {
        // A null response is stored as an empty string, which getCachedGoods reads as missing.
        getPrefs().edit()
                .putString(KEY_GOODS, goods == null ? "" : goods.toString())
                .putString(KEY_CATEGORY, category == null ? "" : category.toString())
                .apply();
    }

    /** 0 = 商品，1 = 类目；没有缓存时返回 null */
    public SparseArray<JSONObject> getCachedGoods() {
        String goods = getPrefs().getString(KEY_GOODS, "");
        String category = getPrefs().getString(KEY_CATEGORY, "");
        // Returns null only when both are missing; with only one present, the array holds just
        // that index.
        if (TextUtils.isEmpty(goods) && TextUtils.isEmpty(category)) {
            return null;
        }
        SparseArray<JSONObject> cached = new SparseArray<>();
        try {
            if (!TextUtils.isEmpty(goods)) {
                cached.put(0, new JSONObject(goods));
            }
            if (!TextUtils.isEmpty(category)) {
                cached.put(1, new JSONObject(category));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cached;
    }

    public void setStoreId(String storeId) {
        getPrefs().edit().putString(KEY_STORE_ID, storeId).apply();
    }
}
