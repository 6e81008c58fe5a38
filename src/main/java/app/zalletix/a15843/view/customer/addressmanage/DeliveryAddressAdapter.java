/*
 * Binds each AddressBean row of a delivery-address list: receiver name and phone, a composed
 * address line with an optional red default tag, an optional real-name and card block, and a
 * selection icon. Rows judged out of delivery range get gray text and a different icon. A section
 * tip appears on the row at position 0 when it is in range, and on the first row of each run of
 * out-of-range rows. Subclasses decide through isOutOfRangeAllowed whether range is checked at
 * all.
 */
package app.zalletix.a15843.view.customer.addressmanage;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.customer.AddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 收货地址列表
 */

public abstract class DeliveryAddressAdapter extends BaseQuickAdapter {
    /**
     * Section tip shown on the row at layout position 0 when that row is in range.
     */
    private static final String RECEIVER_TIP = "我的收货地址";
    /**
     * Section tip shown on an out-of-range row unless the row before it is also marked out of
     * range.
     */
    private static final String OUT_OF_RANGE_TIP = "以下地址超出配送范围";
    /**
     * Value of getIsSelected that marks the selection icon as selected.
     */
    private static final int DEFAULT_FLAG = 1;
    /**
     * String value of getInRange meaning the address is inside the delivery area.
     */
    private static final String IN_RANGE_VALUE = "1";

    public DeliveryAddressAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (AddressBean) item);
    }

    protected void bindItem(final BaseViewHolder helper, final AddressBean addressBean) {
        // Position 0 decides whether the in-range section tip is shown.
        boolean isHead = helper.getLayoutPosition() == 0;
        // When isOutOfRangeAllowed returns false, every row counts as in range whatever getInRange
        // says.
        boolean isInRange = IN_RANGE_VALUE.equals(addressBean.getInRange()) || (!isOutOfRangeAllowed());

        helper.setText(R.id.item_speed_delivery_receiver_name, addressBean.getReceiverName())
                .setText(R.id.item_speed_delivery_receiver_phone_tv, addressBean.getReceiverMobile());

        //地址
        final String detailAddress = String.format("%s %s %s%s%s", addressBean.getProvinceName(), addressBean.getCityName(),
                addressBean.getRegionName(), TextUtils.isEmpty(addressBean.getLocationAdress()) ? " " : " （" + addressBean.getLocationAdress() + "） "
                , addressBean.getDetailAdress());
        // The address text is province, city and region separated by spaces, then the location in
        // full-width brackets padded by spaces (or a single space when it is empty), then the
        // detail. For example, with an empty location and detail D it reads "P C R D". An
        // isDefault of "1" prefixes a red [默认] tag through Html.fromHtml.
        if ("1".equals(addressBean.getIsDefault())) {
            helper.setText(R.id.item_speed_delivery_receiver_address_tv,
                    Html.fromHtml(String.format("<font color='#FF5252'>[默认]  </font>%s", detailAddress)));
        } else {
            helper.setText(R.id.item_speed_delivery_receiver_address_tv, detailAddress);
        }
        // Out-of-range rows use the light text color and in-range rows the dark one.
        helper.setTextColor(R.id.item_speed_delivery_receiver_address_tv,
                ContextCompat.getColor(mContext, !isInRange ? R.color.light_text_color : R.color.dark_text_color));
        //选择按钮
        ImageView selectIV = helper.getView(R.id.item_speed_delivery_select_iv);
        //跨境
        if (hasCrossBorderInfo(addressBean)) {
            // setGone with true shows the cross-border block. The else branch hides it and blanks
            // both texts so a recycled row never keeps another address's name or card number.
            helper.setGone(R.id.item_speed_delivery_crossborder_rl, true)
                    .setText(R.id.item_speed_delivery_real_name_tv, addressBean.getRealName())
                    .setText(R.id.item_speed_delivery_card_tv, addressBean.getCardNo());
        } else {
            helper.setGone(R.id.item_speed_delivery_crossborder_rl, false)
                    .setText(R.id.item_speed_delivery_real_name_tv, "")
                    .setText(R.id.item_speed_delivery_card_tv, "");
        }
        // In range: selector icon whose selected state follows getIsSelected, and the tip shows
        // only on row 0.
        if (isInRange) {
            selectIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_speed_address_selector));
            selectIV.setSelected(addressBean.getIsSelected() == DEFAULT_FLAG);
            helper.setGone(R.id.item_speed_delivery_is_in_range_tip_tv, isHead)
                    .setText(R.id.item_speed_delivery_is_in_range_tip_tv, isHead ? RECEIVER_TIP : "");
        } else {
            // Out of range: the tip is shown first and hidden again below if the previous row is
            // also out of range.
            selectIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_not_inrange));
            helper.setGone(R.id.item_speed_delivery_is_in_range_tip_tv, true)
                    .setText(R.id.item_speed_delivery_is_in_range_tip_tv, OUT_OF_RANGE_TIP);

            // Reads the previous item from getData by layout position minus one, so layout
            // positions must line up with data indexes. It compares the raw getInRange value with
            // "0" rather than the computed isInRange.
            boolean hideOutOfRangeTip = helper.getLayoutPosition() > 0
                    && "0".equals(((AddressBean) getData().get(helper.getLayoutPosition() - 1)).getInRange());
            if (hideOutOfRangeTip) {
                helper.setGone(R.id.item_speed_delivery_is_in_range_tip_tv, false);
            }
        }
        // Lets the edit icon report through the adapter's child click listener.
        helper.addOnClickListener(R.id.item_speed_delivery_address_edit_iv);
    }

    /**
     * 地址是否包含跨境电商信息
     */
    private boolean hasCrossBorderInfo(AddressBean addressBean) {
        // True only when the cross-border flag is 1 and there is either a real name that is
        // neither empty nor the literal "null", or a non-empty card number. Because && binds
        // tighter than ||, a card number alone is enough.
        return addressBean.getIsCrossBorderBusiness() == 1
                && (!TextUtils.isEmpty(addressBean.getRealName()) && !"null".equals(addressBean.getRealName())
                || !TextUtils.isEmpty(addressBean.getCardNo()));
    }

    /**
     * 为true时，不在配送范围内的地址标记为超出配送范围
     */
    public abstract boolean isOutOfRangeAllowed();
}
