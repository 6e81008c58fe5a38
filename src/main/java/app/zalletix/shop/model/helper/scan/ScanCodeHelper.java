/*
 * Turns a scanned code string into one of two item lookups and reports the outcome to a
 * ScanResultCallback. handleCode parses the code as a URI and looks for an itemId or ItemId query
 * parameter; if one is found it asks EasySupportApi for the item by QR code, otherwise it sends
 * the whole string as a bar code. Every request is built by newRequest, which tags each callback
 * with the kind of code, so the receiver can tell which lookup answered. storeId and codeType are
 * read when handleCode runs, so set them first.
 */
package app.zalletix.shop.model.helper.scan;

import android.content.Context;
import android.net.Uri;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 扫码结果处理：二维码（带商品编号的链接）按商品编号查询，其它按条形码查询；
 * 查询结果连同码的类型（1-二维码，2-条形码）交给回调。
 */
public class ScanCodeHelper {
    public static final int STATUS_QR_CODE = 1;
    public static final int STATUS_BAR_CODE = 2;

    private Context context;
    /**
     * 调用场景（1-扫码购，2-扫码点餐）
     */
    private int scene;
    private ScanResultCallback callback;
    private String storeId = "";
    private String codeType = "";
    /**
     * Only stored here and exposed through isNeedLocalItemId; handleCode does not read it.
     */
    private boolean needLocalItemId = true;

    public ScanCodeHelper(Context context, int scene, ScanResultCallback callback) {
        this.context = context;
        this.scene = scene;
        this.callback = callback;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setNeedLocalItemId(boolean needLocalItemId) {
        this.needLocalItemId = needLocalItemId;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public int getScene() {
        return scene;
    }

    public boolean isNeedLocalItemId() {
        return needLocalItemId;
    }

    public void handleCode(String code) {
        // An empty code is reported as an error straight away, with a null response and error code
        // 0, and no request is sent.
        if (StringUtil.isEmpty(code)) {
            callback.onScanError(null, 0);
            return;
        }
        String customerId = String.valueOf(SessionManager.getCustomerId());
        Uri uri = Uri.parse(code);
        // getQueryParameter throws on a non-hierarchical URI, so both lookups are guarded; the
        // lower-case name is tried first and ItemId second.
        String itemId = uri.isHierarchical() ? uri.getQueryParameter("itemId") : null;
        if (StringUtil.isEmpty(itemId) && uri.isHierarchical()) {
            itemId = uri.getQueryParameter("ItemId");
        }
        if (!StringUtil.isEmpty(itemId)) {
            // This runs only when itemId is non-empty, which implies a hierarchical URI. A missing
            // storeNo falls back to codeType; for example ?ItemId=42&storeNo=7 queries item 42
            // with 7.
            String storeNo = uri.getQueryParameter("storeNo");
            EasySupportApi.getInstance().getItemInfoByQrCode(customerId, itemId,
                    StringUtil.isEmpty(storeNo) ? codeType : storeNo, newRequest(STATUS_QR_CODE));
        } else {
            // The raw code is sent unchanged as the bar code, together with storeId, which is
            // empty unless setStoreId was called.
            EasySupportApi.getInstance().getItemInfoByBarCode(customerId, code, storeId, newRequest(STATUS_BAR_CODE));
        }
    }

    private NetworkRequest newRequest(final int status) {
        return new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                callback.onScanResult(response, status);
            }

            // Passes the response on as an error; the error code is the kind of code, 1 or 2, not
            // a server code.
            @Override
            public void onResult(ApiResponse response) {
                callback.onScanError(response, status);
            }

            @Override
            public void onFinish(int requestState) {
                // A request that ends in STATE_ERROR is also reported, with a null response and
                // that state as the error code.
                if (requestState == STATE_ERROR) {
                    callback.onScanError(null, requestState);
                }
            }
        };
    }

    public interface ScanResultCallback {
        void onScanResult(ApiResponse response, int status);

        void onScanError(ApiResponse response, int errorCode);
    }
}
