/*
 * Requests one page of next-day service items for a province, city, region and coordinate pair,
 * and hands the parsed bean or a failure code to the view. A second request fetches statistics for
 * a region and passes the raw response on. Paging state lives in the base presenter: a refresh
 * resets it before the request and each success advances it, so repeated non-refresh calls walk
 * through consecutive pages.
 */
package app.zalletix.a15843.view.product.productArea.nextDayService;

import android.content.Context;

import app.zalletix.a15843.model.javabean.productList.NextDayServiceBean;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 业务层，处理页面数据及数据来源
 */
public class NextDaySerAddressPresenter extends BasePresenter<NextDayServiceContract.View2> {
    /**
     * Kept to build each NetworkRequest callback, which takes a context.
     */
    private Context mContext;

    public NextDaySerAddressPresenter(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * 获取次日达配置信息
     *
     * @param provinceCode 省编码
     * @param cityCode     市编码
     * @param regionCode   区域编码
     */
    public void loadNextDayService(final boolean refresh, String provinceCode, String cityCode, String regionCode,
                                   String latitude, String longitude) {

        // A refresh restarts paging from the first page, and the same flag is later handed to
        // showNextDayService together with the result.
        if (refresh) {
            resetPage();

        }

        // Argument order matters: customer id, page and page size as strings, then province and
        // city codes, then the current user's store id, and only then the region code and the two
        // coordinates.
        EasySupportApi.instance().getNextDayServiceItemList(
                SessionManager.getCustomerId() + "",
                getPage() + "",
                getPageSize() + "",
                provinceCode,
                cityCode,
                SessionManager.currentUser.getStoreId(),
                regionCode,
                latitude,
                longitude, new NetworkRequest(this.mContext, false, false) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // nextPage runs before parsing, so the page counter advances even if fromJson
                // throws on this response.
                nextPage();

                NextDayServiceBean nextDayServiceBean = JsonUtils.getInstance().fromJson(response.getResult(), NextDayServiceBean.class);
                NextDaySerAddressPresenter.this.getView().showNextDayService(refresh, nextDayServiceBean);
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                // Maps the response code to the view's failure kind: "001" gives 1, "002" gives 2,
                // and any other code, including null, gives 0. The constant-first equals keeps a
                // null code from throwing.
                if ("001".equals(response.getCode())) {
                    NextDaySerAddressPresenter.this.getView().showLoadFailed(1);
                } else if ("002".equals(response.getCode())) {
                    NextDaySerAddressPresenter.this.getView().showLoadFailed(2);
                } else {
                    NextDaySerAddressPresenter.this.getView().showLoadFailed(0);
                }
            }

            @Override
            public void onFinish(int process) {

            }
        });
    }

    public void loadCartInfo(String regionCode) {
        // The statistics response is passed to the view whole, without parsing.
        EasySupportApi.instance().getNextDayServiceStatistics(regionCode, new NetworkRequest(mContext, false, false) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                NextDaySerAddressPresenter.this.getView().showCartInfo(response);
            }

            @Override
            public void onFinish(int process) {

            }
        });
    }

    @Override
    public void releaseModel() {

    }
}
