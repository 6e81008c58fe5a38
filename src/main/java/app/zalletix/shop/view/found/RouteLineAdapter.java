/*
 * Binds each RouteInfoBean of a route result list into a row. The row shows a shortened path, the
 * travel time in whole minutes and the distance in kilometres, with a numbered route label only
 * for route type 1.
 */
package app.zalletix.shop.view.found;

import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.found.RouteInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;

public class RouteLineAdapter extends BaseQuickAdapter {
    private int routeType = 1;//路线类型，1：公交；2：驾车；其他：步行

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRouteItem(helper, (RouteInfoBean) item);
    }

    public RouteLineAdapter(int routeType) {
        super(R.layout.list_brand_shop_route_item);
        this.routeType = routeType;
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    protected void bindRouteItem(BaseViewHolder helper, RouteInfoBean item) {
        TextView pathTxt = helper.getView(R.id.tv_path);
        TextView durationTxt = helper.getView(R.id.tv_duration);
        TextView distanceTxt = helper.getView(R.id.tv_distance);
        TextView routeIndexTxt = helper.getView(R.id.tv_route_index);

        String pathStr = item.getPath();
        // Paths longer than 18 characters show their first 18 characters followed by an ellipsis;
        // null or empty paths show blank.
        if (!StringUtil.isEmpty(pathStr) && pathStr.length() > 18) {
            pathTxt.setText(pathStr.substring(0, 18) + "...");
        } else {
            pathTxt.setText(StringUtil.isEmpty(pathStr) ? "" : pathStr);
        }

        float durationFloatValue = item.getDuration();//路线用时
        float disFloatValue = item.getDistance();//路线总距离
        //将秒转换成分钟
        float minutes = durationFloatValue / 60.0f;
        //将米转换成公里
        float distance = disFloatValue / 1000.0f;

        // The cast truncates, so 150 seconds gives 2.5 and then 2 minutes. Anything under 60
        // seconds gives 0, which is shown as 1 minute instead.
        int durationIntValue = (int) minutes;

        if (durationIntValue == 0) {
            durationTxt.setText("1分钟");
        } else {
            durationTxt.setText(durationIntValue + "分钟");
        }
        //格式化距离，保留两位小数
        DecimalFormat fnum = new DecimalFormat("##0.00");
        // The pattern keeps at least one integer digit and exactly two decimals: 1234 metres
        // becomes 1.234 and shows 1.23, and 500 metres shows 0.50.
        String disStr = fnum.format(distance);

        if (routeType == 1) {
            distanceTxt.setText("步行" + disStr + "公里");
            // The label is the row's adapter position plus one, so the first row reads route 1.
            routeIndexTxt.setText("线路" + (helper.getAdapterPosition() + 1));
        } else {
            distanceTxt.setText(disStr + "公里");
            routeIndexTxt.setText("");
        }
    }
}
