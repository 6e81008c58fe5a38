/*
 * Raw BaseQuickAdapter that fills each row of the given item layout with a city's name.
 */
package app.zalletix.a15843.view.customer.addressmanage.citychoose;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.address.CityListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CityListAdapter extends BaseQuickAdapter {
    CityListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a CityEntity, or this cast throws ClassCastException. The layout
        // passed to the constructor must contain the city-name TextView.
        bindCity(helper, (CityListBean.ProvinceEntity.CityEntity) item);
    }

    /**
     * 给item填充数据
     *
     * @param helper 视图holder
     * @param city 城市
     */
    protected void bindCity(BaseViewHolder helper, CityListBean.ProvinceEntity.CityEntity city) {
        helper.setText(R.id.item_city_list_city_name_tv, city.getCityName());
    }
}
