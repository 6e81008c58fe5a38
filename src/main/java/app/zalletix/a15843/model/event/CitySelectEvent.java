/*
 * Wraps a single city entry from the province/city list; it stays null until setCity is called.
 */
package app.zalletix.a15843.model.event;

import app.zalletix.a15843.model.javabean.address.CityListBean;

public class CitySelectEvent {
	private CityListBean.ProvinceEntity.CityEntity city;

	public CityListBean.ProvinceEntity.CityEntity getCity() {
		return city;
	}

	public void setCity(CityListBean.ProvinceEntity.CityEntity city) {
		this.city = city;
	}
}
