/*
 * Declares the calls the city-list presenter makes on its view: one delivers the sorted cities,
 * possibly null, and the other delivers an error message.
 */
package app.zalletix.a15843.view.customer.addressmanage.citychoose;

import android.support.annotation.Nullable;

import app.zalletix.a15843.model.javabean.address.CityListBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

public interface CityListContract {

    interface CityListView extends BaseView {
        void showCities(@Nullable List<CityListBean.ProvinceEntity.CityEntity> cities);
        void showError(String msg);
    }
}
