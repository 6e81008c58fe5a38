/*
 * Builds one row view for a goods processing item. The name is truncated, the weight is shown as
 * given, and the fee shows either a free label or the raw fee string prefixed with "¥".
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.number.IntParser;

public class OrderProcessItemView {

    public static View createProcessItemView(Context context,String processName,String weight,String fee) {
        // With a null root, the layout's own root layout params are dropped until the caller adds
        // the view to a parent.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_order_detail_process,null);

        TextView processNameTextView = (TextView) convertView.findViewById(R.id.process_name);
        TextView weightTextView = (TextView) convertView.findViewById(R.id.weight_tv);
        TextView feeTextView = (TextView) convertView.findViewById(R.id.fee_tv);
        // Names longer than 10 characters are cut to their first 10 followed by "...", so a
        // 12-character name loses its last two.
        StringUtil.setText(processNameTextView,!StringUtil.isEmpty(processName)&&processName.length()>10?processName.substring(0,10)+"...":processName);
        StringUtil.setText(weightTextView,weight);

        //计算费用
        if (IntParser.parseDouble(fee) == 0) {
            feeTextView.setText("免加工费");
        } else {
            feeTextView.setText("¥" + fee);
        }
        return convertView;
    }

}
