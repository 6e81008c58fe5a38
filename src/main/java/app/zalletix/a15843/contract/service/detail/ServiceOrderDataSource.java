/*
 * Both methods return nothing, so any result must come back through the NetworkRequest passed in;
 * all other arguments are plain strings.
 */
package app.zalletix.a15843.contract.service.detail;

import com.sylarix.module.api.NetworkRequest;

/**
 * 门店服务详情的数据来源：submitReply 取服务详情，submitCancel 提交收藏状态
 */
public interface ServiceOrderDataSource {
    void submitReply(String storeId, String customerId, String shopId, String sex, NetworkRequest networkRequest);

    void submitCancel(String channelId, String storeId, String serviceId, NetworkRequest networkRequest);
}
