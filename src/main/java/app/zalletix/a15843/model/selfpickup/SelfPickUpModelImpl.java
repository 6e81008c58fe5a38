/*
 * Loads pages of self-pickup stores through a lazily created shared instance and hands them to the
 * caller's callback. Each successful response first records its "total" field in the instance,
 * then parses the "storeList" field. The list is passed on together with the caller's refresh flag
 * and that total. Because total lives in the instance, getStoreTotal returns the value from
 * whichever load succeeded last, or 0 before any.
 */
package app.zalletix.a15843.model.selfpickup;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.logstics.StoreSelfPickUpBean;

import com.sylarix.androidframe.common.javabean.ErrorBean;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

public class SelfPickUpModelImpl implements SelfPickUpModel {
    private int total;

    public int getStoreTotal(){
        return total;
    }

    private static volatile SelfPickUpModelImpl instance = null;

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock let
     * only one instance be created here even when threads race on the first call.
     */
    public static SelfPickUpModelImpl getInstance(){
        if (instance==null){
            synchronized (SelfPickUpModelImpl.class){
                if (instance==null){
                    instance = new SelfPickUpModelImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadSelfPickUpStores(final boolean isRefresh, Context context, int businessId, String keywords, double lat, double lng, final int pageIndex, int pageSize, final SelfPickUpCallback callback) {
        // All numeric arguments are sent as decimal strings, with latitude before longitude, so
        // pageIndex 2 becomes "2".
        EasySupportApi.getInstance().getStorePickList(String.valueOf(businessId),
                keywords, String.valueOf(lat), String.valueOf(lng), String.valueOf(pageIndex), String.valueOf(pageSize),
                new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // total is stored before the callback runs, so getStoreTotal called from
                        // inside onSuccess already sees the new value.
                        total = response.getResultInt("total");

                        String strStores = response.getResultString("storeList");
                        List<StoreSelfPickUpBean> list = JsonUtils.getInstance().fromJsonList(strStores, StoreSelfPickUpBean.class);
                        callback.onSuccess(isRefresh,list, total);
                    }

                    @Override
                    public void onFinish(int requestState) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        ErrorBean errorBean = new ErrorBean();
                        errorBean.setErrorCode(1);
                        errorBean.setErrorMessage(response.getMessage());
                        // The int argument receives the requested pageIndex, and the message comes
                        // from response.getMessage().
                        callback.onFailure(response.getMessage(),pageIndex);
                    }
                });
    }
}
