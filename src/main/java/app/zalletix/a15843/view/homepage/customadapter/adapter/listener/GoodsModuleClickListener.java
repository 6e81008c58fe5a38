/*
 * Callbacks for goods modules: an item-view click and a button click, each receiving the bean and
 * position.
 */
package app.zalletix.a15843.view.homepage.customadapter.adapter.listener;

import android.view.View;

import app.zalletix.shop.model.javabean.homepage.HomeGoodsModulesBean;

public interface GoodsModuleClickListener {
    void onGoodsModuleItemClick(View view, HomeGoodsModulesBean bean, int position);

    void onGoodsModuleButtonClick(HomeGoodsModulesBean bean, int position);
}
