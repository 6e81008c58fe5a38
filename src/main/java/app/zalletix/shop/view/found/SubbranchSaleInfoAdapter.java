/*
 * Binds a NewSubbranchInfoBean item's sale entries into item_subbranch_sale_info rows for a
 * BaseQuickAdapter. Each row shows the title, the image with a default placeholder, a date range
 * cut from the start and end times, and a status. The status is 活动中 when the end time parses to a
 * moment after now, and 已结束 otherwise. The end time is tried with a minute-precision pattern first
 * and then with a date-only one.
 */
package app.zalletix.shop.view.found;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.found.NewSubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SubbranchSaleInfoAdapter extends BaseQuickAdapter<NewSubbranchInfoBean.ItemWikipediaModel, BaseViewHolder> {

    /**
     * Parses only the date part; used for end times that carry no time of day.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Tried first on each end time; format is used only when this pattern fails to parse.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void convert(BaseViewHolder helper, NewSubbranchInfoBean.ItemWikipediaModel item) {
        bindSaleInfo(helper, item);
    }

    public SubbranchSaleInfoAdapter() {
        super(R.layout.item_subbranch_sale_info);
    }

    /**
     * convert delegates here, so a subclass can override this method to change the binding.
     */
    protected void bindSaleInfo(BaseViewHolder helper, NewSubbranchInfoBean.ItemWikipediaModel model) {
        TextView subbranchTitle = helper.getView(R.id.subbranch_sales_title);
        TextView subbranchDate = helper.getView(R.id.subbranch_date);
        TextView subbranchStatus = helper.getView(R.id.subbranch_sales_status);
        ImageView subbranchImage = helper.getView(R.id.iv_sale_image);
        StringUtil.setText(subbranchTitle, model.getItemWikipediaTitle());
        String startTime = model.getStartTime();
        String endTime = model.getEndTime();
        String url = model.getItemWikipediaUrl();
        ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.ic_img_default, subbranchImage);
        // The date range is set only when both times are non-empty. Each time is cut at its first
        // space, so "yyyy-MM-dd HH:mm" values render as "yyyy-MM-dd 至 yyyy-MM-dd".
        if (!StringUtil.isEmpty(startTime) && !StringUtil.isEmpty(endTime)) {
            subbranchDate.setText(startTime.split(" ")[0] + " 至 " + endTime.split(" ")[0]);
        }
        // A null end time, or one matching neither pattern, leaves this null; the inner catch
        // handles the first pattern failing, and the outer catch handles the fallback failing.
        Date endDate = null;
        try {
            if (endTime != null) {
                try {
                    endDate = timeFormat.parse(endTime.trim());
                } catch (ParseException e) {
                    endDate = format.parse(endTime.trim());
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date = new Date();
        // The end must be strictly later than now to count as running. A date-only end parses to
        // midnight at the start of that day, so it reads as ended from that midnight on.
        if (endDate != null && endDate.getTime() > date.getTime()) {
            subbranchStatus.setText("活动中");
        } else {
            subbranchStatus.setText("已结束");
        }
    }

}
