/*
 * Declares the single callback through which a location choice is reported to the map search view.
 */
package app.zalletix.a15843.view.customer.addressmanage.mapviewsearch;

import com.sylarix.androidframe.mvp.view.BaseView;

interface MapViewSearchContract {
    interface MapViewSearchView extends BaseView {
        void onLocationSelected(boolean isAutoSuccess);
    }
}
