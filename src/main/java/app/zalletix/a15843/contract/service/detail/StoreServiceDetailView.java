/*
 * Result callbacks for the store service detail page: detail data, a load failure, a store-side
 * error response, and whether a collect change worked.
 */
package app.zalletix.a15843.contract.service.detail;

import app.zalletix.shop.model.javabean.storeService.ServiceDetailBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

/**
 * 门店服务详情页
 */
public interface StoreServiceDetailView extends BaseView {
    void showDetail(ServiceDetailBean data);

    void showLoadError();

    /**
     * 门店不支持该服务等接口返回的错误
     */
    void showStoreError(ApiResponse response);

    void onCollectChanged();

    void onCollectFailed();
}
