/*
 * Declares the callbacks GiftPresenter uses to deliver a loaded gift list or to report that
 * loading failed.
 */
package app.zalletix.a15843.view.customer;

import app.zalletix.shop.model.javabean.customer.GiftBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

/**
 * 功 能：礼包
 */
public class GiftContract {
    interface GiftView extends BaseView {
        void showGifts(List<GiftBean> list);

        void onGiftsLoadFailed();
    }
}
