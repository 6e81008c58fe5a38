/*
 * Binds one receive record of a coupon into a list row: a circular avatar when a logo URL exists,
 * a masked phone number, the receive time without its last three characters, and the user-type
 * label shown or hidden by customer id. Empty fields leave the row's previous text or image
 * untouched, which matters because rows are recycled.
 */
package app.zalletix.a15843.view.coupon;

import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.coupon.FuVoucherReceiveDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.number.IntParser;

public class ReceiveListAdapter extends BaseQuickAdapter<FuVoucherReceiveDetailBean.FuReceive, BaseViewHolder> {
	public ReceiveListAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder viewHolder, FuVoucherReceiveDetailBean.FuReceive item) {
		bindReceive(viewHolder, item);
	}

	protected void bindReceive(BaseViewHolder holder, FuVoucherReceiveDetailBean.FuReceive item) {
		if (!StringUtil.isEmpty(item.getLogoUrl())) {
			ImageLoader.getInstance().loadCircleWithPlaceholderAndBorder(item.getLogoUrl(),
					R.drawable.list_loading_goods2, R.color.inner_border_color,
					(ImageView) holder.getView(R.id.user_logo));
		}

		if (!StringUtil.isEmpty(item.getPhone())) {
			// Keeps the first three and everything from index 7 on, e.g. "13812345678" shows as
			// "138****5678".
			holder.setText(R.id.tel_number, item.getPhone().substring(0, 3) + "****"
					+ item.getPhone().substring(7, item.getPhone().length()));
		}

		if (!StringUtil.isEmpty(item.getTime())) {
			// Drops the last three characters, e.g. a time ending "10:20:30" shows as "10:20".
			holder.setText(R.id.time, "领取时间: " + item.getTime().substring(0, item.getTime().length() - 3));
		}
		// The label is hidden only when the customer id converts to an int greater than 0; any
		// other value shows it.
		if (!StringUtil.isEmpty("" + item.getCustomerId()) && IntParser.toInt(item.getCustomerId()) > 0) {
			holder.setGone(R.id.user_type, true);
		} else {
			holder.setGone(R.id.user_type, false);
		}
	}
}
