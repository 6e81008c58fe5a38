/*
 * Holds a shop's home-page data parsed from an API response: name, signature, logo, background
 * image, logo link, counts, and lists of goods, articles and branch stores. All parsing happens in
 * the constructor, and afterwards the object only exposes the values through getters. Fields start
 * as empty strings, zeros and empty lists, so anything not parsed keeps those defaults.
 */
package app.zalletix.a15843.model.shopinfo;

import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.shop.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShopInfo{

    private int itemCount = 0;//商品总数
    private int wikipediaCount = 0;// 百科总数
    private int storeTotal = 0;// 门店
    /**
     * Never filled from the response; the constructor sets it to 0.
     */
    private int unusedCount = 0;

    private String shopName = "";// 名称
    private String shopSignature = "";// 签名
    private String shopLogo = "";// logo
    private String shopBgImage = "";// bg
    private String shopLogoLink="";
    private List<GoodsBean> goods = new ArrayList<>();
    private List<ArticleInfoBean> articles = new ArrayList<>();
    private List<SubbranchInfoBean> subbranches = new ArrayList<>();
    public ShopInfo(ApiResponse apiResponse) {
        // One try block covers every step. The first failing step stops parsing: fields already
        // set keep their parsed values and later ones keep their defaults. The error is only
        // printed, so callers cannot tell a partial parse from a full one.
        try {
            shopName = apiResponse.getResultString("tmallShopName");
            shopSignature = apiResponse.getResultString("tmallShopSignature");
            shopLogo = apiResponse.getResultString("tmallShopLogo");
            shopBgImage = apiResponse.getResultString("tmallShopBgimage");
            itemCount = apiResponse.getResultInt("localItemCount");
            wikipediaCount = apiResponse.getResultInt("itemWikipediaCount");
            storeTotal = apiResponse.getResultInt("storeTotal");
            unusedCount =  0;
            shopLogoLink=apiResponse.getResultString("tmallShopLogoLink");

            // Goods and articles are both mapped from the same localItemList string, each into its
            // own bean type.
            goods = JsonAnalysis.getInstance().listFromJson(apiResponse.getResultString("localItemList"),
                    GoodsBean.class);
            articles = JsonAnalysis.getInstance().listFromJson(apiResponse.getResultString("localItemList"),
                    ArticleInfoBean.class);
            // The store JSON is first parsed into a JSONArray, so malformed text throws
            // JSONException into the catch. An empty string or an empty array leaves subbranches
            // as the empty list.
            if (!StringUtil.isEmpty(apiResponse.getResultString("store"))){
                JSONArray jsonArray = new JSONArray(apiResponse.getResultString("store"));
                if (jsonArray!=null&&jsonArray.length()>0){
                    subbranches= JsonAnalysis.getInstance().listFromJson(jsonArray.toString(),SubbranchInfoBean.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The getters return the lists held by this object, so changes a caller makes are visible
     * through it.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<ArticleInfoBean> getArticles() {
        return articles;
    }

    public List<SubbranchInfoBean> getSubbranches() {
        return subbranches;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getWikipediaCount() {
        return wikipediaCount;
    }

    public int getStoreTotal() {
        return storeTotal;
    }

    public int getUnusedCount() {
        return unusedCount;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopSignature() {
        return shopSignature;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopBgImage() {
        return shopBgImage;
    }

    public String getShopLogoLink() {
        return shopLogoLink;
    }
}
