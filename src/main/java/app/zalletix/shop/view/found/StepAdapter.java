/*
 * Lists the steps of one route, with each row pairing a route-type icon with the step's
 * description text.
 */
package app.zalletix.shop.view.found;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.found.StepInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 步骤线路列表
 */
public class StepAdapter extends BaseQuickAdapter {

    private int routeType = 1;//路线类型，1：公交；2：驾车；其他：步行

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are cast to StepInfoBean, so the data set must hold only that type or binding
        // throws ClassCastException.
        bindStepItem(helper, (StepInfoBean) item);
    }

    public StepAdapter() {
        super(R.layout.list_brand_shop_step_item);
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    protected void bindStepItem(BaseViewHolder helper, StepInfoBean item) {
        ImageView iconImageView = helper.getView(R.id.iv_step_pic);
        TextView detailTxt = helper.getView(R.id.tv_step_detail);

        // The icon follows each item's own route type: 1 is bus, 2 is drive, and anything else is
        // walk. This local shadows the adapter's routeType field, which plays no part in binding.
        int routeType = item.getRouteType();
        if (routeType == 1) {
            iconImageView.setBackgroundResource(R.drawable.map_route_line_bus);
        } else if (routeType == 2) {
            iconImageView.setBackgroundResource(R.drawable.map_route_line_drive);
        } else {
            iconImageView.setBackgroundResource(R.drawable.map_route_line_walk);
        }
        detailTxt.setText(item.getRouteDes());
    }
}
