/*
 * Binds one row of an area picker list. The generic item can be a province, city or region bean,
 * and convert picks the branch by the item's runtime type to fill the shared name text and check
 * icon.
 */
package app.zalletix.shop.view.customer.scanbuy;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.customer.AreaBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AreaAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public AreaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Type checks run from the outer bean to the inner one, and an item of any other type
        // leaves the recycled row unchanged. setGone with isCheck shows the check icon only on the
        // checked entry. Only province rows also recolor the name: main color when checked, light
        // text color otherwise.
        if (item instanceof AreaBean.ProvinceBean) {
            AreaBean.ProvinceBean province = (AreaBean.ProvinceBean) item;
            helper.setText(R.id.area_tv, province.getProvinceName());
            helper.setGone(R.id.check_iv, province.isCheck());
            helper.setTextColor(R.id.area_tv, province.isCheck() ? helper.itemView.getResources().getColor(R.color.main_color) :
            helper.itemView.getResources().getColor(R.color.light_text_color));
        } else if (item instanceof AreaBean.ProvinceBean.CityBean) {
            AreaBean.ProvinceBean.CityBean city = (AreaBean.ProvinceBean.CityBean) item;
            helper.setText(R.id.area_tv, city.getCityName());
            helper.setGone(R.id.check_iv, city.isCheck());
        } else if (item instanceof AreaBean.ProvinceBean.CityBean.RegionBean) {
            AreaBean.ProvinceBean.CityBean.RegionBean region = (AreaBean.ProvinceBean.CityBean.RegionBean) item;
            helper.setText(R.id.area_tv, region.getRegionName());
            helper.setGone(R.id.check_iv, region.isCheck());
        }
    }
}
