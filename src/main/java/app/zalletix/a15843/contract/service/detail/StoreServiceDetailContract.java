/*
 * Requests a detail page can start; coordinates and the like flag are passed as strings.
 */
package app.zalletix.a15843.contract.service.detail;

/**
 * 门店服务详情：加载详情、收藏/取消收藏
 */
public interface StoreServiceDetailContract {
    void loadServiceDetail(String customerId, String serviceId, String longitude, String latitude);

    void confirmService(String customerId, String serviceId, String likeFlag);
}
