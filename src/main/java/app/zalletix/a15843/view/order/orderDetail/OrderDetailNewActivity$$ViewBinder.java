/*
 * Attaches the order detail screen's views to the fields of an OrderDetailNewActivity and detaches
 * them again. bind looks up each of ten required views by id in the given source, casts it to the
 * field's type and stores it. unbind sets the same ten fields back to null. The quoted string
 * passed with each lookup names the field and appears in the failure message when a view is absent
 * or has the wrong type. Adding a bound field means adding both a lookup here and a matching null
 * in unbind. Otherwise the field is never set, or it keeps its view after unbind.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.shop.view.order.orderDetail.moduleViews.OrderActionView;
import app.zalletix.shop.view.order.orderDetail.moduleViews.OrderCustomView;
import app.zalletix.shop.view.order.orderDetail.moduleViews.OrderExpressView;
import app.zalletix.shop.view.order.orderDetail.moduleViews.OrderGoodsView;
import app.zalletix.shop.view.order.orderDetail.moduleViews.OrderHeadView;
import app.zalletix.shop.view.order.orderDetail.moduleViews.OrderInfoView;
import app.zalletix.shop.view.order.orderDetail.moduleViews.OrderMapView;

import butterknife.ButterKnife;

public class OrderDetailNewActivity$$ViewBinder<T extends OrderDetailNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView throws instead of returning null
        // when an id is missing from the layout, so a completed bind leaves all ten fields set.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.main_nsv, "field 'mainNsv'");
        target.mainNsv = finder.castView(view, R.id.main_nsv, "field 'mainNsv'");
        view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
        target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
        view = finder.findRequiredView(source, R.id.head_main_view, "field 'headMainView'");
        target.headMainView = finder.castView(view, R.id.head_main_view, "field 'headMainView'");
        view = finder.findRequiredView(source, R.id.map_main_view, "field 'mapMainView'");
        target.mapMainView = finder.castView(view, R.id.map_main_view, "field 'mapMainView'");
        view = finder.findRequiredView(source, R.id.express_main_view, "field 'expressMainView'");
        target.expressMainView = finder.castView(view, R.id.express_main_view, "field 'expressMainView'");
        view = finder.findRequiredView(source, R.id.custom_main_view, "field 'customMainView'");
        target.customMainView = finder.castView(view, R.id.custom_main_view, "field 'customMainView'");
        view = finder.findRequiredView(source, R.id.goods_main_view, "field 'goodsMainView'");
        target.goodsMainView = finder.castView(view, R.id.goods_main_view, "field 'goodsMainView'");
        view = finder.findRequiredView(source, R.id.info_main_view, "field 'infoMainView'");
        target.infoMainView = finder.castView(view, R.id.info_main_view, "field 'infoMainView'");
        view = finder.findRequiredView(source, R.id.action_main_view, "field 'actionMainView'");
        target.actionMainView = finder.castView(view, R.id.action_main_view, "field 'actionMainView'");
    }

    @Override
    public void unbind(T target) {
        // The activity calls ButterKnife.unbind in onDestroy, which leads here. Clearing these
        // fields drops the activity's references to its views.
        target.toolbar = null;
        target.mainNsv = null;
        target.mainLl = null;
        target.headMainView = null;
        target.mapMainView = null;
        target.expressMainView = null;
        target.customMainView = null;
        target.goodsMainView = null;
        target.infoMainView = null;
        target.actionMainView = null;
    }
}
