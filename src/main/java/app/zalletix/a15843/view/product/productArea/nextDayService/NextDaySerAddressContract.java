/*
 * Defines the view side of the delivery-area selection screen on top of BaseView: what it is told
 * after the city list loads or fails, after a located place is judged supported or not, and after
 * a selection is accepted. The positions passed back refer to the same group and region lists that
 * the screen's expandable list shows.
 */
package app.zalletix.a15843.view.product.productArea.nextDayService;

import android.support.annotation.IntRange;

import app.zalletix.a15843.model.javabean.productList.NextDayServiceAddressBean;

import com.amap.api.services.core.PoiItem;
import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

/**
 * 契约类
 */
public interface NextDaySerAddressContract {
    /**
     * In the implementing activity, the positions passed to returnSelectedAddress are read only
     * when the source type is the region list. For a located address, the cached location supplies
     * the region code instead.
     */
    interface NextDaySerAddressView extends BaseView {

        /**
         * 显示配送城市列表
         *
         * @param cityAddresses 城市地址信息
         */
        void showCities(List<NextDayServiceAddressBean.CityAddress> cityAddresses);

        /**
         * 加载城市数据失败
         */
        void onLoadError();

        /**
         * 地址匹配已支持
         *
         * @param poiItem 当前业务所需的地址对象
         */
        void showLocatedAddress(PoiItem poiItem);

        /**
         * 地址匹配已不支持
         *
         * @param poiItem 当前业务所需的地址对象
         */
        void showUnsupportedAddress(PoiItem poiItem);

        /**
         * 返回已选地址信息
         *
         * @param comType       地址数据来源类型
         * @param groupPosition 省市后，展示的组信息位置标志
         * @param childPosition 省市区之后，对应的区域信息位置标志
         */
        void returnSelectedAddress(@NextDaySerAddressSelectActivity.ComeTypeDef int comType,
                                   @IntRange(from = 0L) int groupPosition, @IntRange(from = 0L) int childPosition);
    }
}
