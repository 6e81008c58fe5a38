/*
 * Binds one points-exchange record into a list row through BaseQuickAdapter: convert hands each
 * record to bindRecord, which looks up the row's views and fills them from the record. The
 * exchange method decides whether the code image and the coupon number show, the exchange type
 * picks the main image, and the exchange status picks the status badge. Taps on the code image are
 * not handled here; they are reported through the adapter's child click listener.
 */
package app.zalletix.shop.view.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.integral.ExchageRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.LogUtil;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchageRecordBean, BaseViewHolder> {

    public ExchangeRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchageRecordBean item) {
        bindRecord(helper, item);
    }


    /**
     * Every view id read below must be present in the row layout given to the constructor.
     */
    protected void bindRecord(BaseViewHolder helper, ExchageRecordBean item) {
        ImageView iv = (ImageView) helper.getView(R.id.iv_integral_record_image);
        ImageView iv_code = (ImageView) helper.getView(R.id.iv_integral_record_code);
        ImageView iv_status = (ImageView) helper.getView(R.id.iv_integral_record_status);
        TextView tv_point_num = (TextView) helper.getView(R.id.tv_integral_record_point_num);
        TextView tv_date = (TextView) helper.getView(R.id.tv_integral_record_date);
        TextView tv_number = (TextView) helper.getView(R.id.tv_integral_record_number);
        TextView tv_title = (TextView) helper.getView(R.id.tv_integral_record_title);
        TextView integralRecordMethodTv = (TextView) helper.getView(R.id.tv_exchage_method);
        //exchage_method 只有是0的时候 显示查看二维码按钮。
        if (item.getExchageMethod() == 0) {
            iv_code.setVisibility(View.VISIBLE);
        } else {
            iv_code.setVisibility(View.GONE);
        }

        // Registers the code image as a child-click target, so the host gets the tap and the row
        // position through the adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_integral_record_code);
        //兑换方式 0：显示券号，1：显示兑换方式
        if (!StringUtil.isEmpty(item.getExchageMethod() + "") && item.getExchageMethod() == 0) {
            integralRecordMethodTv.setVisibility(View.GONE);
            tv_number.setVisibility(View.VISIBLE);
        } else if (!StringUtil.isEmpty(item.getExchageMethod() + "") && item.getExchageMethod() == 1) {
            integralRecordMethodTv.setVisibility(View.VISIBLE);
            tv_number.setVisibility(View.GONE);
        }
        //获取优惠券状态
        int status = item.getExchageStatus();
        int type = item.getExchangeType();
        // Type 1 uses the failed voucher image when status is 3 and the normal voucher image
        // otherwise. Type 3 uses a fixed voucher image, and type 4 loads picUrl with a loading
        // placeholder. Any other type leaves the image view untouched.
        if (type == 1) {
            if (status == 3) {
                iv.setImageResource(R.drawable.ic_daijingquan_failed);

            } else {
                iv.setImageResource(R.drawable.img_vouchers2);

            }
        } else if (type == 3) {
            iv.setImageResource(R.drawable.img_vouchers);

        } else if (type == 4) {
            ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(), R.drawable.list_loading_goods2, iv);
        }
        StringUtil.setText(tv_title, item.getTitle());
        StringUtil.setCombinedText(tv_point_num, "积分", item.getPointNum()+"");
        StringUtil.setPrefixedText(tv_number, "券号：", item.getExchageCode(), false);
        // With no creation time only the prefix label is written, so the date row never keeps text
        // from an earlier record bound to this view.
        if (!StringUtil.isEmpty(item.getCreated())) {
            tv_date.setText("兑换时间：" + item.getCreated());
        } else {
            tv_date.setText("兑换时间：");

        }

        LogUtil.info("api1", item.getExchangeType() + ":" + status);
        // Statuses 0 to 3 map to the unused, used, overdue and failed badges. Status 3 also
        // switched a type 1 main image to the failed voucher above.
        if (status == 0) {
            iv_status.setImageResource(R.drawable.ic_unused);

        } else if (status == 1) {

            iv_status.setImageResource(R.drawable.ic_used);
        } else if (status == 2) {
            iv_status.setImageResource(R.drawable.ic_overdue);

        } else if (status == 3) {
            iv_status.setImageResource(R.drawable.ic_failure);
        }

    }

}
