/*
 * Implements ServiceOrderDataSource by forwarding each call to the EasySupportApi singleton with
 * the caller's NetworkRequest. submitReply calls getServiceDetail and submitCancel calls
 * submitFavorService, both with their arguments unchanged.
 */
package app.zalletix.a15843.model.remote;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.contract.service.detail.ServiceOrderDataSource;

import com.sylarix.module.api.NetworkRequest;

public class StoreRequestModel implements ServiceOrderDataSource {

    @Override
    public void submitReply(String storeId, String customerId, String shopId,String sex, NetworkRequest networkRequest) {
        EasySupportApi.getInstance().getServiceDetail(storeId,customerId,shopId,sex,networkRequest);
    }

    @Override
    public void submitCancel(String channelId, String storeId, String serviceId, NetworkRequest networkRequest) {
        EasySupportApi.getInstance().submitFavorService(channelId,storeId,serviceId,networkRequest);
    }

}
