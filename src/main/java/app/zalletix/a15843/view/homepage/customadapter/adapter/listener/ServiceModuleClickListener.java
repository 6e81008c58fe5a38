/*
 * Callbacks for service modules: an item-view click and a button click, each receiving the service
 * bean and position.
 */
package app.zalletix.a15843.view.homepage.customadapter.adapter.listener;

import android.view.View;

import app.zalletix.shop.model.javabean.homepage.HomeServiceModulesBean;

public interface ServiceModuleClickListener {
    void onServiceModuleItemClick(View view, HomeServiceModulesBean bean, int position);

    void onServiceModuleButtonClick(HomeServiceModulesBean bean, int position);
}
