/*
 * Loads pages of stores with their sale information for an enterprise near a given longitude and
 * latitude, optionally filtered by keywords. The page counter inherited from BasePresenter is
 * reset on refresh and advanced on each successful response. The JSON result is parsed into a
 * NewSubbranchInfoBean and passed to the view together with the refresh flag.
 */
package app.zalletix.shop.view.found;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.found.NewSubbranchInfoBean;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.GsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 门店列表
 */
public class NewSubbranchPresenter extends BasePresenter<NewSubbranchContract.View2> {

    /**
     * Kept for building the NetworkRequest below.
     */
    private Context context;

    public NewSubbranchPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void releaseModel() {

    }

    /**
     * lng and lat are parsed as decimals, so the request carries the full coordinates.
     */
    public void loadNewSubbranches(boolean isRefresh,String enterpriseId,String lng,String lat,String keywords) {
        // A refresh starts again from the first page, so the next response reflects the reset
        // counter.
        if (isRefresh)
            resetPage();

        // The customer id, page and page size are sent as strings, and the coordinates are
        // converted from strings before sending.
        EasySupportApi.getInstance().getStoreSaleInfoList(""+SessionManager.getCustomerId()
                ,enterpriseId
                ,""+getPage()
                ,""+getPageSize()
                ,IntParser.parseDouble(lng)
                , IntParser.parseDouble(lat)
                , keywords
                ,new NetworkRequest(context,true,false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {

                        // The counter advances before parsing, so the next call asks for the
                        // following page even if parsing then throws.
                        nextPage();
                            NewSubbranchInfoBean model = GsonUtils.getInstance().parse(response.getResult(), NewSubbranchInfoBean.class);
                            // The refresh flag is passed back so the view can tell a first page
                            // from an appended one.
                            NewSubbranchPresenter.this.getView().onNewSubbranchLoaded(isRefresh,model);

                    }

                    @Override
                    public void onFinish(int requestType) {
                        // This runs for any requestType and always reports onRequestFailed to the
                        // view.
                        NewSubbranchPresenter.this.getView().onRequestFailed();
                    }

                    @Override
                    public void onResult(ApiResponse result) {
                        super.onResult(result);
                    }
                });

    }
}
