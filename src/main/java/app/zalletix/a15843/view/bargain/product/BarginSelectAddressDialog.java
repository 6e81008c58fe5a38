/*
 * Shows a bottom dialog, two thirds of the screen tall, where the user picks express delivery,
 * same-city speed delivery or store pickup and then an address or store. bindDeliveryDetail copies
 * the address, city-area and store lists into fields, and updateDeliveryViews sets the tabs'
 * visibility, labels and check marks and builds the hint texts. For express or speed delivery,
 * each address gets an in-range flag and the list is sorted before it goes to ExpressDeliveryView.
 * Store data goes to StoreDeliveryView. Later tab taps in viewClick reuse those fields, re-flag
 * and re-sort the same address list in place, and refresh the adapter, so bindDeliveryDetail must
 * run before any tab is tapped.
 */
package app.zalletix.a15843.view.bargain.product;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.customer.AddressBean;
import app.zalletix.shop.model.javabean.customer.DeliveryDetailListBean;
import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.shop.utils.DeliveryAreaUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.module.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BarginSelectAddressDialog extends BaseDialog {
    @Bind(R.id.expressDeliveryView)
    ExpressDeliveryView expressDeliveryView;
    @Bind(R.id.tv_bargin_dialog_title)
    TextView tvBarginDialogTitle;
    @Bind(R.id.express_view)
    DeliveryTypeView expressView;
    @Bind(R.id.store_view)
    DeliveryTypeView storeView;
    /**
     * Filled by updateDeliveryViews; the two hint texts are the tips plus a fixed suffix, and
     * viewClick colours only the tip part of each.
     */
    private String pickSelfTip, speedExpressTip, storeHintText, speedHintText;
    @Bind(R.id.tv_bargin_store_hint)
    TextView tvBarginStoreHint;
    @Bind(R.id.ll_bargin_dialog_delivery)
    LinearLayout llBarginDialogDelivery;
    @Bind(R.id.storeDeliveryView)
    StoreDeliveryView storeDeliveryView;
    @Bind(R.id.speed_view)
    DeliveryTypeView speedView;

    public static final int MODE_EXPRESS = 0;
    public static final int MODE_SPEED_EXPRESS = 1;

    /**
     * A value of 1 makes speed delivery judge an address by the stores' own areas instead of the
     * city area list.
     */
    private int openReplaceDelivery;
    /**
     * The same list object given to ExpressDeliveryView; the sort methods reorder it in place, so
     * the adapter only needs notifyDataSetChanged after a re-sort.
     */
    private List<AddressBean> addressList;
    private List<DeliveryDetailListBean.DeliveryStoreBean> deliveryStoreList;
    private List<CityDeliveryBean> cityDeliveryList;
    private Context mContext;

    /**
     * The window is pinned to the bottom at full screen width and two thirds of the screen height;
     * for example, a 1920 px tall screen gives 1920 * 2 / 3 = 1280 px.
     */
    public BarginSelectAddressDialog(Activity context) {

        super(context, R.layout.layout_bargin_address_dialog, R.style.dialog_bottom);
        this.mContext = context;
        final Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = DimensionUtil.getScreenWidth(context);
            lp.height = DimensionUtil.getScreenHeight(context) * 2 / 3;
            dialogWindow.setAttributes(lp);
        }
        init();
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this, this);
    }

    public void bindDeliveryDetail(String textTag, DeliveryDetailListBean bean) {
        // Kept in a field because viewClick needs it again to choose the sort for the speed tab.
        openReplaceDelivery = bean.getIsOpenReplaceDelivery();
        this.addressList = bean.getDeliveryDetailList();
        // Marks every address as cross-border with the string "1" when the business is
        // cross-border; the loop is skipped when the bean gives no list.
        if (bean.getIsCrossBorderBusiness() == 1 && addressList != null) {
            for (int i = 0; i < addressList.size(); i++) {
                addressList.get(i).setIsCrossBorderBusiness("1");
            }
        }
        this.cityDeliveryList = bean.getCityDeliveryList();
        this.deliveryStoreList = bean.getDeliveryStoreBeanList();
        // Sets up tabs and hint texts first, so pickSelfTip is filled before it is passed to
        // StoreDeliveryView below.
        updateDeliveryViews(bean);

        //快递配送
        if (bean.isShowExpress()) {
            // Express delivery treats every address as in range.
            sortAddressesInRange(addressList);
            expressDeliveryView.setAddressData(mContext, bean.getIsCrossBorderBusiness(), addressList, this);
        }

        //同城配送
        if (bean.isShowSeedExpress() && !bean.isShowExpress()) {
            if (openReplaceDelivery == 1) {
                sortAddressesByStoreRange(addressList, deliveryStoreList);
            } else {
                sortAddressesByCityRange(addressList, bean.getCityDeliveryList());
            }
            expressDeliveryView.setAddressData(mContext, bean.getIsCrossBorderBusiness(), addressList, this);
        }

        //门店自提
        if (bean.isShowStore()) {
            // Store data is loaded whenever pickup is offered, even while another tab is showing,
            // so a later tap on the store tab finds it ready.
            storeDeliveryView.setData((Activity) mContext, pickSelfTip, textTag, bean.isShowExpress(), bean.getStoreBeanList(), this);
        }

    }

    private void updateDeliveryViews(DeliveryDetailListBean bean) {
        pickSelfTip = bean.getPickSelfTip();
        speedExpressTip = bean.getSpeedExpressTip();
        storeHintText = pickSelfTip + "(砍价成功即可到店提货)";
        speedHintText = speedExpressTip + "(砍价成功即可修改配送时间)";

        expressView.setVisibility(bean.isShowExpress() ? View.VISIBLE : View.GONE);
        speedView.setVisibility(bean.isShowSeedExpress() ? View.VISIBLE : View.GONE);
        storeView.setVisibility(bean.isShowStore() ? View.VISIBLE : View.GONE);
        // One address view serves both express and speed delivery; only the sort changes between
        // them.
        expressDeliveryView.setVisibility((bean.isShowExpress() || bean.isShowSeedExpress()) ? View.VISIBLE : View.GONE);
        // The store list starts visible only when pickup is the sole option; otherwise it waits
        // for a tap on the store tab.
        storeDeliveryView.setVisibility(
                (!bean.isShowExpress() && !bean.isShowSeedExpress() && bean.isShowStore()) ?
                        View.VISIBLE : View.GONE);
        // The tab row appears only when there is a choice to make, meaning at least two delivery
        // types are offered.
        llBarginDialogDelivery.setVisibility(hasMultipleDeliveryTypes(
                bean.isShowExpress(), bean.isShowSeedExpress(), bean.isShowStore()) ?
                View.VISIBLE : View.GONE);

        expressView.setText("快递配送");
        speedView.setText(bean.getSpeedExpressName());
        storeView.setText("门店自提");
        expressView.setCheck(bean.isShowExpress());
        // Speed starts checked only when it is shown and express is not; for example, express
        // false and speed true gives true, while both true gives false.
        speedView.setCheck(!bean.isShowSeedExpress() ? false : (bean.isShowExpress() ? false : true));
        storeView.setCheck(false);
        // Adds 10 dp of top padding under the tab row only when that row is visible.
        expressDeliveryView.setPadding(0, hasMultipleDeliveryTypes(bean.isShowExpress(),
                bean.isShowSeedExpress(), bean.isShowStore()) ?
                DimensionUtil.dpToPx(mContext, 10) : 0, 0, 0);
        // The title asks for a delivery method when several are offered, and for a shipping
        // address otherwise.
        tvBarginDialogTitle.setText(hasMultipleDeliveryTypes(
                bean.isShowExpress(), bean.isShowSeedExpress(), bean.isShowStore()) ?
                "选择配送方式" : "选择收货地址"
        );
        // The hint starts visible only when speed delivery is the first checked tab.
        tvBarginStoreHint.setVisibility(bean.isShowSeedExpress() && !bean.isShowExpress() ? View.VISIBLE : View.GONE);
        if (bean.isShowSeedExpress()) {
            // The first speedExpressTip.length() characters, the tip itself, are greyed with
            // #999999, and the fixed suffix keeps its default colour.
            tvBarginStoreHint.setText(
                    SpanUtil.setColor(new SpannableStringBuilder(speedHintText),
                            "#999999", 0, speedExpressTip.length()));
        }
    }

    /**
     * Counts how many of the three flags are true and returns true for two or more; for example,
     * (true, false, true) gives a count of 2 and returns true.
     */
    private boolean hasMultipleDeliveryTypes(boolean isShowExpress, boolean isShowSeedExpress, boolean isShowStore) {
        List<Boolean> tList = new ArrayList<>();
        tList.clear();
        if (isShowExpress) tList.add(isShowExpress);
        if (isShowSeedExpress) tList.add(isShowSeedExpress);
        if (isShowStore) tList.add(isShowStore);
        if (tList.size() > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets every address's flag to "1" before sorting, so the express list shows no address as out
     * of range.
     */
    private void sortAddressesInRange(List<AddressBean> AddressList) {
        for (int i = 0; i < AddressList.size(); i++) {
            AddressList.get(i).setInRange("1");
        }
        Collections.sort(AddressList, new Comparator<AddressBean>() {

            @Override
            public int compare(AddressBean lhs, AddressBean rhs) {
                return compareAddresses(lhs, rhs);
            }

            private int compareAddresses(AddressBean lhs, AddressBean rhs) {
                // Puts an address with a higher parsed flag before one with a lower flag.
                return IntParser.parseInt(lhs.getInRange()) > IntParser.parseInt(rhs.getInRange()) ? -1 :
                        (lhs.getInRange() == rhs.getInRange() ? 0 : 1);
            }
        });
    }

    /**
     * Gives an address "1" when DeliveryAreaUtils.isInCityDeliveryArea places its latitude and
     * longitude inside the given city areas, and "0" otherwise.
     */
    private void sortAddressesByCityRange(List<AddressBean> addressList, List<CityDeliveryBean> cityDeliveryListList) {
        //地址是否在配送范围
        for (int i = 0; i < addressList.size(); i++) {
            AddressBean adBean = addressList.get(i);
            LatLng addressLatLng = new LatLng(adBean.getLatitude(), adBean.getLongitude());
            addressList.get(i).setInRange(
                    DeliveryAreaUtils.isInCityDeliveryArea(addressLatLng, cityDeliveryListList) ?
                            "1" : "0");
        }

        //对地址列表排序
        Collections.sort(addressList, new Comparator<AddressBean>() {
            @Override
            public int compare(AddressBean lhs, AddressBean rhs) {
                return compareAddresses(lhs, rhs);
            }

            private int compareAddresses(AddressBean lhs, AddressBean rhs) {
                // Subtracting lhs from rhs sorts in descending order, so in-range addresses come
                // first; for example, flags 0, 1, 0 become 1, 0, 0, and Collections.sort keeps
                // equal flags in their old order.
                return IntParser.parseInt(rhs.getInRange()) -
                        IntParser.parseInt(lhs.getInRange());
            }
        });
    }

    /**
     * For each address, the flag is "1" when any store's area list contains it, otherwise "0" when
     * some store has a non-empty area list.
     */
    private void sortAddressesByStoreRange(List<AddressBean> addressList, List<DeliveryDetailListBean.DeliveryStoreBean> deliveryStoreList) {
        //地址是否在配送范围
        for (int i = 0; i < addressList.size(); i++) {
            AddressBean adBean = addressList.get(i);
            LatLng addressLatLng = new LatLng(adBean.getLatitude(), adBean.getLongitude());

            // Reset for each address; once one store's area contains it, later stores are not
            // checked and the flag stays "1".
            boolean matched = false;
            for (int j = 0; j < deliveryStoreList.size(); j++) {
                List<CityDeliveryBean> cityList = deliveryStoreList.get(j).getCityDeliveryBeanList();
                // Stores with an empty area list are skipped, so an address checked against no
                // non-empty list keeps whatever flag it had before.
                if (!cityList.isEmpty() && !matched) {
                    matched = DeliveryAreaUtils.isInCityDeliveryArea(addressLatLng, cityList);
                    adBean.setInRange(matched ? "1" : "0");
                }
            }
        }

        //对地址列表排序
        Collections.sort(addressList, new Comparator<AddressBean>() {
            @Override
            public int compare(AddressBean lhs, AddressBean rhs) {
                return compareAddresses(lhs, rhs);
            }

            private int compareAddresses(AddressBean lhs, AddressBean rhs) {
                // Descending by flag, the same as the city sort, so addresses a store can reach
                // come first.
                return IntParser.parseInt(rhs.getInRange()) -
                        IntParser.parseInt(lhs.getInRange());
            }
        });
    }

    /**
     * Each branch checks one tab and unchecks the other two, and swaps between the address view
     * and the store view.
     */
    @OnClick({R.id.iv_address_close, R.id.express_view, R.id.speed_view, R.id.store_view})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_address_close:     //关闭按钮
                dismiss();
                break;
            case R.id.express_view:      //快递配送
                expressView.setCheck(true);
                storeView.setCheck(false);
                speedView.setCheck(false);
                tvBarginStoreHint.setVisibility(View.GONE);
                expressDeliveryView.setVisibility(View.VISIBLE);
                storeDeliveryView.setVisibility(View.GONE);
                // Re-flags every address as in range, because a speed-tab sort may have marked
                // some "0".
                sortAddressesInRange(addressList);
                // The adapter can be null when the address view never received data, so the
                // refresh is skipped then.
                if (expressDeliveryView.getmAdapter() != null) {
                    expressDeliveryView.getmAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.speed_view:     //同城配送
                expressView.setCheck(false);
                speedView.setCheck(true);
                storeView.setCheck(false);
                tvBarginStoreHint.setVisibility(View.VISIBLE);
                // Rebuilt on each tap because the store tab may have put its own hint here.
                tvBarginStoreHint.setText(
                        SpanUtil.setColor(new SpannableStringBuilder(speedHintText),
                                "#999999", 0, speedExpressTip.length()));
                expressDeliveryView.setVisibility(View.VISIBLE);
                storeDeliveryView.setVisibility(View.GONE);
                // Uses the same sort rule as bindDeliveryDetail, so the list looks the same as
                // when speed delivery was the first tab.
                if (openReplaceDelivery == 1) {
                    sortAddressesByStoreRange(addressList, deliveryStoreList);
                } else {
                    sortAddressesByCityRange(addressList, cityDeliveryList);
                }
                if (expressDeliveryView.getmAdapter() != null) {
                    expressDeliveryView.getmAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.store_view:    //门店自提
                expressView.setCheck(false);
                speedView.setCheck(false);
                storeView.setCheck(true);
                // The store tab reuses the hint line, greying only the pickSelfTip prefix.
                tvBarginStoreHint.setVisibility(View.VISIBLE);
                tvBarginStoreHint.setText(
                        SpanUtil.setColor(new SpannableStringBuilder(storeHintText),
                                "#999999", 0, pickSelfTip.length()));
                // The address list is hidden but not re-sorted, so returning to another tab
                // re-sorts it there.
                expressDeliveryView.setVisibility(View.GONE);
                storeDeliveryView.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Does nothing; this dialog's buttons are handled by viewClick.
     */
    @Override
    public void onClick(View v) {

    }
}
