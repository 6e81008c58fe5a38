/*
 * Binds FoundActivityBean items into list rows for a ListAdapter. Each row shows the bean's image
 * URL through ImageLoader with a loading placeholder, its title, and an activity period built from
 * the start and end times. Rows are recycled through convertView, and formatDate shortens each
 * timestamp to a dotted date.
 */
package app.zalletix.shop.view.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.found.FoundActivityBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewUtils;
import com.sylarix.module.base.ListAdapter;

public class FoundActivityAdapter extends ListAdapter<FoundActivityBean> {

    /**
     * Kept separately for the LayoutInflater in getView; it is the same context handed to the
     * superclass.
     */
    private Context context;

    public FoundActivityAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and the layout is inflated only when none is offered;
        // the child views are still looked up on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_found_vip_activity, null);
        }
        ImageView itemIv = (ImageView) ViewUtils.findView(convertView, R.id.item_activity_bg_iv);
        TextView nameTv = (TextView) ViewUtils.findView(convertView, R.id.found_activity_title_tv);
        TextView timeTv = (TextView) ViewUtils.findView(convertView, R.id.found_activity_time_tv);
        // The position indexes straight into the adapter's item list, so it must lie within
        // getItems() bounds.
        final FoundActivityBean bean = (FoundActivityBean) getItems().get(position);
        ImageLoader.getInstance().loadWithPlaceholder(bean.getItemWikipediaUrl(), R.drawable.list_loading_goods2, itemIv);
        nameTv.setText(bean.getItemWikipediaTitle());
        // Renders as "活动时间：" + start + " 至 " + end, with each date in the dotted form from
        // formatDate.
        timeTv.setText("活动时间：" + formatDate(bean.getStartTime()) + " 至 " + formatDate(bean.getEndTime()));
        return convertView;

    }

    /**
     * Keeps the first ten characters and turns dashes into dots, so a value shaped "yyyy-MM-dd
     * HH:mm:ss" becomes "yyyy.MM.dd". The input must be a non-null string of at least ten
     * characters, or substring throws.
     */
    private String formatDate(String time) {
        return time.substring(0, 10).replace("-", ".");
    }
}
