/*
 * Declares the parameter key names shared by the cart requests and loads data for a SKU picker:
 * SKU details come from the network, and the region code comes from the local AppCache. Results go
 * to the ProductSkuView set with setView, which must be set before either load finishes.
 * loadAddress reads the cache on an IO thread and reports back on the Android main thread.
 */
package app.zalletix.a15843.presenter.productdetail;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.shop.utils.AppCache;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProductSkuInfoPresenter {

    /**
     * 用户ID
     */
    public static final String CUSTOMER_ID = "CustomerId";
    /**
     * 商品ID
     */
    public static final String ITEM_ID = "ItemId";
    /**
     * 商品类型
     */
    public static final String ITEM_TYPE = "ItemType";
    /**
     * 请求商品数量
     */
    public static final String ITEM_COUNT = "ItemCount";
    /**
     * ProductRequest reads this key from its data map as well as writing it into the request.
     */
    public static final String SKU_ID = "SkuId";
    /**
     * 店铺ID
     */
    public static final String STORE_ID = "StoreId";
    /**
     * 直播ID
     */
    public static final String LIVE_ID = "LiveId";
    /**
     * 直播类型
     */
    public static final String LIVE_TYPE = "LiveType";
    /**
     * 商品库存类型
     */
    public static final String STOCK_TYPE = "StockType";
    /**
     * ProductRequest sets this to "1" or "0" depending on whether verifyType is 3.
     */
    public static final String VERIFY_EXIST_GROUP_ORDER = "IsVerifyExistGroupOrder";
    /**
     * Written only together with a "1" VERIFY_EXIST_GROUP_ORDER, and only when the group activity
     * id is non-empty.
     */
    public static final String GROUP_ACTIVITY_ID = "GroupActivityId";
    public static final String REGION_CODE = "RegionCode";
    public static final String EMPTY = "";
    public static final String PACKAGE_ID = "PackageId";
    public static final String PROCESSING_ID = "ProcessingId";
    /**
     * 砍价ID
     */
    public static final String BARGAIN_ID = "BargainId";
    public static final String PROMOTION_ID = "PromotionId";
    public static final String PROMOTION_TYPE = "PromotionType";
    /**
     * 自提门店ID
     */
    public static final String PICK_STORE_ID = "PickStoreId";
    public static final String IS_RECRUIT = "isRecruit";

    private ProductSkuView view;
    private Context context;

    public ProductSkuInfoPresenter(Context context) {
        this.context = context;
    }

    public void setView(ProductSkuView view) {
        this.view = view;
    }

    /**
     * The caller's map is passed to getItemSkuInfoByParams as it is; no keys are added or checked
     * here.
     */
    public void loadSkuInfo(Map<String, Object> stringObjectMap) {
        EasySupportApi.instance().getItemSkuInfoByParams(stringObjectMap, new NetworkRequest(context, false, false) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                ProSkuInfoBean proSkuInfoBean = JsonHelper.getInstance().fromJson(response.getResult(), ProSkuInfoBean.class);
                view.showSkuInfo(proSkuInfoBean);
            }

            @Override
            public void onFinish(int index) {
                // Calls showSkuInfo with null on every finish index, so the view must handle a
                // null bean.
                view.showSkuInfo((ProSkuInfoBean) null);
            }
        });
    }

    public void loadAddress() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // An empty cached region code is turned into an error, so the view shows its
                // address error instead of a blank address.
                String regionCode = AppCache.getSpeedinessAddress();
                if (StringUtil.isEmpty(regionCode)) {
                    subscriber.onError(new Throwable("地址库为空"));
                } else {
                    subscriber.onNext(regionCode);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String address) {
                        view.showAddress(address);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showAddressError();
                    }
                });


    }
}
