/*
 * Turns scan results and guide lookups into calls on the attached scan view. Code scans go through
 * ScanCodeHelper and either open the product detail page or ask the view to scan again. Guide
 * lookups go through EasySupportApi with a shared request builder that parses a GuideBean. Each
 * callback first checks that a view is still attached and does nothing otherwise.
 */
package app.zalletix.a15843.view.productList;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.login.GuideBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.helper.scan.ScanCodeHelper;

import com.google.gson.Gson;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 扫码页Presenter：商品码打开商品详情，导购码/导购id查出导购
 */
public class ScanPresenter extends BasePresenter<GoodsCategoryView.ScanView> {

    public ScanPresenter(Context context) {
        super(context);
    }

    /**
     * 普通扫码：商品二维码/条码查出本地商品id后进入商品详情，查不到时继续扫码
     */
    public void handleScanResult(String result) {
        new ScanCodeHelper(context, 1, new ScanCodeHelper.ScanResultCallback() {
            @Override
            public void onScanResult(ApiResponse response, int status) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // The item id comes from the Result object of the response; a missing or empty id
                // counts as an unreadable code.
                String localItemId = response.getJsonObject("Result").optString("localItemId");
                if (StringUtil.isEmpty(localItemId)) {
                    getView().showSnackbar("二维码无法识别");
                    // The view is asked to resume scanning, and no page is opened.
                    getView().resumeScan();
                    return;
                }
                IntentNavigator.openProductDetail(context, localItemId);
            }

            @Override
            public void onScanError(ApiResponse response, int errorCode) {
                if (getView() == null) {
                    return;
                }
                // With a response, its message is shown and the error code goes to onRequestError;
                // without one, only onRequestFailure runs.
                if (response != null) {
                    getView().showSnackbar(response.getMessage());
                    getView().onRequestError(response, errorCode);
                } else {
                    getView().onRequestFailure(null, errorCode);
                }
            }
        }).handleCode(result);
    }

    /**
     * 扫到导购id：查出导购
     */
    public void queryGuide(String guiderId, String longitude, String latitude) {
        // The customer id is turned into a string by concatenation before the call.
        EasySupportApi.getInstance().getGuiderInfoById(SessionManager.getCustomerId() + "", guiderId, longitude, latitude, newGuideRequest());
    }

    /**
     * 扫到导购邀请码：查出导购
     */
    public void queryGuideByCode(String guiderCode) {
        EasySupportApi.getInstance().getGuiderInfoByCode(guiderCode, newGuideRequest());
    }

    private NetworkRequest newGuideRequest() {
        // Builds a new request object per query, and each outcome maps to one view callback: a
        // parsed GuideBean, the message plus onRequestError with code 0, or onRequestFailure when
        // the request ends in STATE_ERROR.
        return new NetworkRequest(context, false) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (ScanPresenter.this.getView() != null) {
                    ScanPresenter.this.getView().onGuideLoaded(new Gson().fromJson(response.getResult(), GuideBean.class));
                }
            }

            @Override
            public void onResult(ApiResponse response) {
                if (ScanPresenter.this.getView() != null) {
                    ScanPresenter.this.getView().showSnackbar(response.getMessage());
                    ScanPresenter.this.getView().onRequestError(response, 0);
                }
            }

            @Override
            public void onFinish(int requestState) {
                if (requestState == STATE_ERROR && ScanPresenter.this.getView() != null) {
                    ScanPresenter.this.getView().onRequestFailure(null, 0);
                }
            }
        };
    }
}
