/*
 * Holds the view callback of the my-service detail screen, which receives the loaded detail bean
 * to show.
 */
package app.zalletix.a15843.contract.service;

import app.zalletix.shop.model.javabean.storeService.MyServiceDetailBean;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 我的服务详情协议类
 */
public interface ServiceDetailContract {

    interface ServiceDetailView extends BaseView {
        void showOrderDetail(MyServiceDetailBean myServiceDetailBean);
    }
}
