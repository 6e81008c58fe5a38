package app.zalletix.a15843.model.selfpickup;

import android.content.Context;

import app.zalletix.a15843.model.javabean.logstics.StoreSelfPickUpBean;

import java.util.List;

/**
 * Contract for loading one page of self-pickup stores. The callback receives either the refresh
 * flag, the store list and a total, or a message and an int.
 */
public interface SelfPickUpModel {
    interface SelfPickUpCallback {
        void onSuccess(boolean isRefresh,List<StoreSelfPickUpBean> selfPickUpBeans,int total);

        void onFailure(String msg,int errorCode);
    }

    void loadSelfPickUpStores(boolean isRefresh,Context context,int businessId,String keywords,double lat,double lng,int pageIndex,int pageSize,SelfPickUpCallback callback);
}
