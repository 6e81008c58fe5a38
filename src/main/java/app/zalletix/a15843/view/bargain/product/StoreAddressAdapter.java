/*
 * Binds one customer address per list row: receiver name, phone, a one-line address, and a
 * selector icon that reflects whether the address is in range and marked selected. The base
 * adapter calls convert for each row, and convert delegates to bindAddress. The edit icon is the
 * only part of a row that reports taps, through the adapter's child-click mechanism; the selector
 * icon is shown but disabled.
 */
package app.zalletix.a15843.view.bargain.product;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.customer.AddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

public class StoreAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    private Context context;
    private int selectedPosition = -1;
    public static final String ADDRESS_INFO_KEY = "key_addressInfo";
    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        bindAddress(helper, item);
    }

    public StoreAddressAdapter(Context context) {
        super(R.layout.item_speed_address);
        this.context = context;
    }

    protected void bindAddress(BaseViewHolder helper, final AddressBean addressBean) {
        TextView tvName = helper.getView(R.id.tv_receiver_name);
        TextView tvPhone = helper.getView(R.id.tv_receiver_tel);
        TextView tvAddress = helper.getView(R.id.tv_receiver_address);
        final ImageView ivAddressEdit = helper.getView(R.id.iv_address_edit);
        final ImageView ivAddressSelector = helper.getView(R.id.iv_selector);

        StringUtil.setText(tvName, addressBean.getReceiverName());
        // An address counts as in range only when getInRange parses to 1. In range gives dark
        // #333333 address text, and any other value gives grey #999999.
        boolean isSelected = IntParser.parseInt(addressBean.getInRange()) == 1;
        tvAddress.setTextColor(isSelected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        // When a location address exists, it is wrapped in full-width parentheses between region
        // and detail; for example, parts A, B, C, L and D give "A B C （L） D". Otherwise the four
        // parts are joined by single spaces.
        if(!StringUtil.isEmpty(addressBean.getLocationAdress())){
            StringUtil.setText(tvAddress, addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getRegionName() + " （" + addressBean.getLocationAdress()+"） "+addressBean.getDetailAdress());
        }else{
            StringUtil.setText(tvAddress, addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getRegionName() + " " + addressBean.getDetailAdress());
        }
        StringUtil.setText(tvPhone, addressBean.getReceiverMobile());
        // The cross-border row is hidden for every address in this list.
        helper.getView(R.id.rl_crossborder).setVisibility(View.GONE);

        if (IntParser.parseInt(addressBean.getInRange()) == 1) {
            if (helper.getAdapterPosition() == selectedPosition) {
                ivAddressSelector.setImageResource(R.drawable.ic_address_selected);
            } else {
                ivAddressSelector.setImageResource(R.drawable.ic_address_unchecked);
            }
            // The bean's isSelected flag (1 means selected) sets the icon last, so it decides what
            // an in-range row finally shows. The position check just above runs first and is then
            // overwritten.
            if(1==addressBean.getIsSelected()){
                ivAddressSelector.setImageResource(R.drawable.ic_address_selected);
            }else {
                ivAddressSelector.setImageResource(R.drawable.ic_address_unchecked);
            }
        } else {
            // Out-of-range rows always get the not-in-range icon, whatever their isSelected value.
            ivAddressSelector.setImageResource(R.drawable.ic_not_inrange);
        }
        ivAddressSelector.setVisibility(View.VISIBLE);
        // Disabled, so the selector icon does not react to taps on its own.
        ivAddressSelector.setEnabled(false);

        // Edit taps reach the adapter's child-click listener, which tells them apart by this view
        // id.
        helper.addOnClickListener(R.id.iv_address_edit);

    }

}
