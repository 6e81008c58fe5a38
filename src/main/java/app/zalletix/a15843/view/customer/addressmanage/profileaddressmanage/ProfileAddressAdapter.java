/*
 * Binds customer addresses into list rows and tracks which rows the user has ticked. In normal
 * mode a row shows its default toggle, edit controls and any cross-border identity details; in
 * select mode a tick box replaces them, and taps flip the item's isSelected flag. A running
 * selectedCount is kept beside those flags and pushed to the SelectedCountListener after every tap
 * and every select-all. getSelectedIds later joins the ticked rows' delivery ids into one
 * comma-separated string.
 */
package app.zalletix.a15843.view.customer.addressmanage.profileaddressmanage;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.customer.AddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

class ProfileAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {


    private int mode;
    private SelectedCountListener listener;
    private int selectedCount;
    private static final String SEPARATOR = ",";
    private StringBuilder selectedIds;


    ProfileAddressAdapter(@LayoutRes int layoutResId, SelectedCountListener listener) {
        super(layoutResId);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(final BaseViewHolder holder, final AddressBean item) {

        // The flag is a string, and only exactly "1" counts as default; a null flag reads as false
        // because the literal is the receiver.
        boolean isDefault = "1".equals(item.getIsDefault());

        holder.setText(R.id.profile_address_manage_receiver_name_tv, item.getReceiverName())
                .setText(R.id.profile_address_manage_receiver_tel, item.getReceiverMobile());
        String locationAdress = item.getLocationAdress();
        // For example, province A, city B, region C, location L and detail D give "A B C （L） D";
        // with an empty location the middle piece is a single space, giving "A B C D".
        holder.setText(R.id.profile_address_manage_receiver_address_tv, String.format("%s %s %s%s%s",
                item.getProvinceName(), item.getCityName(), item.getRegionName(),
                TextUtils.isEmpty(locationAdress) ? " " : " （" + item.getLocationAdress() + "） ",
                item.getDetailAdress()));

        //是否选中的关键View
        final ImageView cancelSelectView = holder.getView(R.id.profile_address_manage_cancel_select_iv);
        //设置默认的按钮View
        TextView defaultTv = holder.getView(R.id.profile_address_manage_bottom_default_tv);

        // Both branches set each toggled view explicitly, because a recycled holder keeps the
        // visibility and text left by the previous row.
        if (mode == AddressManageMode.MODE_NORMAL) {
            //显示编辑按钮，隐藏勾选按钮
            cancelSelectView.setVisibility(View.GONE);

            holder.setGone(R.id.profile_address_manage_bottom_default_tv, true);
            defaultTv.setVisibility(View.VISIBLE);
            defaultTv.setSelected(isDefault);
            holder.setGone(R.id.profile_address_manage_divide_line, true)
                    .setGone(R.id.rl_address_edit, true);

            if (hasCrossBorderInfo(item)) {
                holder.setGone(R.id.profile_address_manage_border_rl, true)
                        .setText(R.id.profile_address_manage_real_name_tv, item.getRealName())
                        .setText(R.id.profile_address_manage_card_tv, item.getCardNo());
            } else {
                holder.setGone(R.id.profile_address_manage_border_rl, false)
                        .setText(R.id.profile_address_manage_real_name_tv, "")
                        .setText(R.id.profile_address_manage_card_tv, "");
            }

        } else {
            cancelSelectView.setVisibility(View.VISIBLE);
            cancelSelectView.setSelected(item.getIsSelected() == 1);
            holder.setGone(R.id.profile_address_manage_bottom_default_tv, true);
            defaultTv.setVisibility(View.GONE);
            defaultTv.setSelected(false);
            holder.setGone(R.id.profile_address_manage_divide_line, false)
                    .setGone(R.id.rl_address_edit, false);

            holder.setGone(R.id.profile_address_manage_real_name_tv, false)
                    .setText(R.id.profile_address_manage_real_name_tv, "")
                    .setGone(R.id.profile_address_manage_card_tv, false)
                    .setText(R.id.profile_address_manage_card_tv, "");
        }

        holder.addOnClickListener(R.id.profile_address_manage_edit_iv)
                .addOnClickListener(R.id.profile_address_manage_bottom_default_tv);


        // A new listener is set on every bind, capturing the current item and holder so a recycled
        // view acts on the row it now shows.
        cancelSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction comes from the view's selected state, which bind copied from the
                // item flag; e.g. a ticked row goes to 0 and the count drops by one.
                if (cancelSelectView.isSelected()) {//当前已经被选中则取消选中
                    item.setIsSelected(0);
                    selectedCount--;
                } else {//当前未被选中则进行选中

                    item.setIsSelected(1);
                    selectedCount++;
                }
                notifyItemChanged(holder.getLayoutPosition());
                listener.onSelectedCountChanged(selectedCount);
            }
        });
    }

    /**
     * 是否有跨境信息
     */
    private boolean hasCrossBorderInfo(AddressBean locInfo) {
        int isCrossBorderBusiness = locInfo.getIsCrossBorderBusiness();
        // && binds before ||, so this reads: flag 1 and (a real name other than the text "null",
        // or a non-empty card number). E.g. flag 1, name "null", card "" gives false; flag 1, name
        // "null", card "X" gives true.
        return  isCrossBorderBusiness == 1 && (!TextUtils.isEmpty(locInfo.getRealName()) && !"null".equals(locInfo.getRealName()) || !TextUtils.isEmpty(locInfo.getCardNo()));
    }

    /**
     * Zeroes the count first; select mode then clears every flag through selectAll, which also
     * reports 0, while normal mode only redraws and leaves flags and listener untouched.
     */
    void setMode(@AddressManageMode int mode) {
        selectedCount = 0;
        this.mode = mode;
        if (this.mode == AddressManageMode.MODE_SELECT) {
            selectAll(0);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Clears every row currently marked default, then marks the given position, refreshing the
     * changed rows.
     */
    public void setDefault(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if ("1".equals(getData().get(i).getIsDefault())) {
                getData().get(i).setIsDefault("0");
                notifyItemChanged(i);
            }
        }

        // position must be a valid index into getData(), or get throws; after the clearing loop,
        // this leaves exactly one row flagged "1".
        getData().get(position).setIsDefault("1");

        notifyItemChanged(position);
    }

    void selectAll(int isSelected) {
        // Any value other than 1 counts as none selected; e.g. 5 rows with 1 give 5, and with 0
        // give 0.
        selectedCount = isSelected == 1 ? getData().size() : 0;
        listener.onSelectedCountChanged(selectedCount);
        for (AddressBean item : getData()) {
            item.setIsSelected(isSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * Joins the delivery ids of rows flagged 1 in list order; e.g. ticked rows a and c build
     * "a,c," and dropping the trailing separator gives "a,c".
     */
    String getSelectedIds() {
        if (selectedIds == null) {
            selectedIds = new StringBuilder();
        } else {
            selectedIds.delete(0, selectedIds.length());
        }
        for (AddressBean data : getData()) {
            if (1 == data.getIsSelected()) {
                selectedIds.append(data.getDeliveryId()).append(SEPARATOR);
            }
        }
        // Needs at least one ticked row: with none the builder is empty, the index here is -1, and
        // StringBuilder throws.
        selectedIds.deleteCharAt(selectedIds.length() - 1);
        return selectedIds.toString();
    }


}
