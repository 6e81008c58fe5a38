/*
 * Binds one pick-up store per row: name, address, phone, distance and a recommended badge, with
 * the first row drawn in a highlight style. convert delegates to bindStore for each row. Phone
 * taps go out through the adapter's child-click listener.
 */
package app.zalletix.a15843.view.bargain.product;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.StoreBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

public class StoreListAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, StoreBean item) {
        bindStore(helper, item);
    }

    public StoreListAdapter(Context context) {
        super(R.layout.item_bargin_dialog_store);
        this.context = context;
    }

    protected void bindStore(BaseViewHolder helper, final StoreBean storeBean) {

        TextView tvName = helper.getView(R.id.tv_shop_name);
        TextView tvAddress = helper.getView(R.id.tv_shop_address);
        TextView tvPhone = helper.getView(R.id.tv_shop_tel);
        TextView tvDistance = helper.getView(R.id.tv_shop_distance);

        StringUtil.setText(tvName, storeBean.getStoreName());
        StringUtil.setText(tvAddress, storeBean.getAddress());
        StringUtil.setText(tvPhone, storeBean.getTelephone());
        // The recommended badge shows only when getIsRecomm parses to 1; any other value hides it.
        helper.getView(R.id.tv_jian).setVisibility(IntParser.parseInt(storeBean.getIsRecomm()) == 1? View.VISIBLE:View.GONE);
        // Row 0 gets #F86A5C divider lines and the alternate location and phone icons. Every other
        // row uses inner_border_color and the plain icons, so the style follows list position, not
        // the store itself.
        helper.getView(R.id.line_top).setBackgroundColor(helper.getAdapterPosition() == 0? Color.parseColor("#F86A5C") : context.getResources().getColor(R.color.inner_border_color));
        helper.getView(R.id.line_bottom).setBackgroundColor(helper.getAdapterPosition() == 0? Color.parseColor("#F86A5C") : context.getResources().getColor(R.color.inner_border_color));
        tvDistance.setCompoundDrawablesWithIntrinsicBounds(0, helper.getAdapterPosition() == 0? R.drawable.img_positioning2 : R.drawable.img_positioning1, 0, 0);
        tvPhone.setCompoundDrawablesWithIntrinsicBounds(helper.getAdapterPosition() == 0? R.drawable.ic_dianhua1 : R.drawable.ic_dianhua2, 0, 0, 0);
        // Distance is shown exactly as getDistance returns it, with no formatting or units added
        // here.
        tvDistance.setText(storeBean.getDistance());

        // Phone taps reach the adapter's child-click listener, which identifies them by this view
        // id.
        helper.addOnClickListener(R.id.tv_shop_tel);
    }

}
