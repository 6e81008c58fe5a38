/*
 * Holder for four text views of a store card. bindData fills them from a HomeHeadBean and keeps
 * that bean for getHeadBean.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.HomeHeadBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

/**
 * 导购门店模块：所在城市、门店名称、距离和签到积分
 */
public class GuiderItemHolder {
    private TextView cityTv;
    private TextView storeNameTv;
    private TextView distanceTv;
    private TextView signPointTv;
    private HomeHeadBean headBean;

    public GuiderItemHolder(View itemView) {
        cityTv = (TextView) itemView.findViewById(R.id.guider_item_city_tv);
        storeNameTv = (TextView) itemView.findViewById(R.id.guider_item_store_name_tv);
        distanceTv = (TextView) itemView.findViewById(R.id.guider_item_distance_tv);
        signPointTv = (TextView) itemView.findViewById(R.id.guider_item_sign_point_tv);
    }

    public void bindData(BaseDataBean<HomeHeadBean> bean, String city) {
        // The city is set before the null check, so it updates even when the bean or its data is
        // missing, while the other fields keep their old text.
        cityTv.setText(city);
        if (bean == null || bean.getData() == null) {
            return;
        }
        headBean = bean.getData();
        storeNameTv.setText(headBean.getStoreName());
        distanceTv.setText(headBean.getDistance());
        // If the count is an int, passing it straight to setText would select the resource-id
        // overload. String.valueOf makes the number display as text.
        signPointTv.setText(String.valueOf(headBean.getSignPointNum()));
    }

    public HomeHeadBean getHeadBean() {
        return headBean;
    }
}
