/*
 * Binds one points history entry into a row, showing its title, formatted creation time and a
 * signed point amount. The sign comes from the getObtain string fixed at construction, so one
 * adapter instance shows every row as earned or every row as spent.
 */
package app.zalletix.shop.view.integral;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.integral.IntegralDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetailBean.IntegralDetailItem, BaseViewHolder> {

    public IntegralDetailAdapter(int layoutResId, String getObtain) {
        super(layoutResId);
        this.getObtain = getObtain;
    }

    private String getObtain;

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailBean.IntegralDetailItem item) {

        bindDetail(helper, item);
    }

    protected void bindDetail(BaseViewHolder helper, IntegralDetailBean.IntegralDetailItem item) {
        if (!StringUtil.isEmpty(item.getTitle())) {
            helper.setText(R.id.integral_detail_title, item.getTitle());
        }
        if (!StringUtil.isEmpty(item.getCreated())) {
            helper.setText(R.id.integral_detail_created, StringUtil.formatDate(item.getCreated(), false));
        }
        // Only the exact string "1" gives a plus sign; null or any other value gives a minus. An
        // empty title, time or point field skips its setText entirely.
        if (!StringUtil.isEmpty(item.getPointNum())) {
            if ("1".equals(getObtain)) {
                helper.setText(R.id.integral_detail_pointNum, "+" + item.getPointNum() + " 积分");

            } else {
                helper.setText(R.id.integral_detail_pointNum, "-" + item.getPointNum() + " 积分");

            }
        }
    }


}
