/*
 * Plain holder class, not a RecyclerView.ViewHolder. Its constructor looks up five views once, and
 * each bindData call fills them from the HomeHeadBean inside a BaseDataBean. The last bound bean
 * is kept so callers can read it back through getHeadBean.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.HomeHeadBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 导购动态模块：导购头像、昵称、门店，动态数和优惠券数
 */
public class GuiderInfoHolder {
    private Context context;
    private ImageView logoIv;
    private TextView nickTv;
    private TextView storeNameTv;
    private TextView dynamicNumTv;
    private TextView couponNumTv;
    private HomeHeadBean headBean;

    public GuiderInfoHolder(View itemView, Context context) {
        this.context = context;
        logoIv = (ImageView) itemView.findViewById(R.id.guider_info_logo_iv);
        nickTv = (TextView) itemView.findViewById(R.id.guider_info_nick_tv);
        storeNameTv = (TextView) itemView.findViewById(R.id.guider_info_store_name_tv);
        dynamicNumTv = (TextView) itemView.findViewById(R.id.guider_info_dynamic_num_tv);
        couponNumTv = (TextView) itemView.findViewById(R.id.guider_info_coupon_num_tv);
    }

    public void bindData(BaseDataBean<HomeHeadBean> bean) {
        // A null wrapper or null data leaves the views and headBean as they were, so a reused view
        // keeps its previous content.
        if (bean == null || bean.getData() == null) {
            return;
        }
        headBean = bean.getData();
        // The logo loads only when a URL is present, with ic_img_default as the placeholder. An
        // empty URL keeps whatever image the view already shows.
        if (!StringUtil.isEmpty(headBean.getGuiderLogo())) {
            ImageLoader.getInstance().loadWithPlaceholder(headBean.getGuiderLogo(), R.drawable.ic_img_default, logoIv);
        }
        nickTv.setText(headBean.getGuiderNick());
        storeNameTv.setText(headBean.getStoreName());
        dynamicNumTv.setText(headBean.getDynmaicNum());
        couponNumTv.setText(headBean.getCouponNum());
    }

    /**
     * Returns null until bindData has received non-null data.
     */
    public HomeHeadBean getHeadBean() {
        return headBean;
    }
}
