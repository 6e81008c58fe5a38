/*
 * Implements OrderCallback by passing each call straight to the EasySupportApi singleton, with the
 * same arguments in the same order. Results come back through the caller's NetworkRequest, so this
 * class holds no state and does not handle responses.
 */
package app.zalletix.a15843.model.remote;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.presenter.payment.OrderContract.OrderCallback;

import com.sylarix.module.api.NetworkRequest;

public class OrderRequestModel implements OrderCallback {
    @Override
    public void submitOrder(String customerId, String addressId,String payment,String favourableId, String isPreSale,String isCache,String limitType,String cacheFreight,String skuList, String buytype, String remark, NetworkRequest networkRequest) {
        EasySupportApi.getInstance().submitServiceOrder(customerId,addressId,payment,favourableId, isPreSale, isCache,limitType,cacheFreight,skuList,buytype,remark,networkRequest);
    }

    @Override
    public void submitPayment(String storeId, String partId, String quantity, String summary, String exchangePartId, NetworkRequest networkRequest) {
        // Despite the method name, this forwards to getServicePersonList, with the arguments in
        // the order given.
        EasySupportApi.getInstance().getServicePersonList(storeId,partId,quantity,summary,exchangePartId,networkRequest);

    }

    @Override
    public void submitRefund(String channelId, String payType, String storeId, String transactionId,
                             String partsId, String orderId, NetworkRequest networkRequest) {
        // Forwards to submitServiceOrderCheck; channelId through orderId are passed unchanged.
        EasySupportApi.getInstance().submitServiceOrderCheck(channelId,payType,storeId,transactionId,partsId,orderId,networkRequest);
    }
}
