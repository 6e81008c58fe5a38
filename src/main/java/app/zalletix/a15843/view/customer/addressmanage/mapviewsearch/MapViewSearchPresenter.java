/*
 * Presenter for the map search tabs that makes no requests of its own and has nothing to release
 * in onDestroy.
 */
package app.zalletix.a15843.view.customer.addressmanage.mapviewsearch;

import android.content.Context;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;

class MapViewSearchPresenter extends BasePresenter<MapViewSearchContract.MapViewSearchView> {
    MapViewSearchPresenter(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {

    }
}
