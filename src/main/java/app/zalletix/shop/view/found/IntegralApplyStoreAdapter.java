/*
 * Reuses MoreSubbranchAdapter unchanged, passing App.getInstance() to its constructor.
 */
package app.zalletix.shop.view.found;

import app.zalletix.a15843.core.App;

/**
 * 积分兑换适用门店列表：与门店列表同一行样式（图片、活动标记、地址、距离）
 */
public class IntegralApplyStoreAdapter extends MoreSubbranchAdapter {

    public IntegralApplyStoreAdapter() {
        super(App.getInstance());
    }
}
