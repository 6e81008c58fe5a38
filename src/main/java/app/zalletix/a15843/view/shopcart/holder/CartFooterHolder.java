/*
 * Renders the footer of a cart section: a title row with a select-all checkbox, a nested goods
 * list, and a totals panel that appears only for cross-border carts outside edit mode. The totals
 * panel holds goods amount, tax, grand total, a purchase-limit tip and a settle button. bind
 * stores the shared temp bean in a field first, because updateSettleState and the settle click
 * handler read it from there. Amounts come from the section's amount bean, with "0.00" when it is
 * missing. The temp bean's delivery type decides which fee tip shows and whether a minimum order
 * amount blocks settlement. Settle and tax-title clicks are throttled to one per second.
 */
package app.zalletix.a15843.view.shopcart.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartTempBean;

import app.zalletix.a15843.view.shopcart.adapter.NormalActivityAdapter;
import app.zalletix.view.shopcart.ShopCartDataModel;
import app.zalletix.view.shopcart.ShopCartView;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.NoScrollRecyclerView;
import com.sylarix.androidframe.dialog.DialogHelper;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 底部总计，有效购物车，跨境跟普通
 */
public class CartFooterHolder extends BaseCartHolder<ShopCartBean> {

    private NoScrollRecyclerView itemRecyclerView;
    private RelativeLayout footerLayout;
    private RelativeLayout titleLayout;
    private TextView titleTextView;
    private CheckBox selectCheckBox;
    private TextView totalGoodsTitleView;
    private TextView totalGoodsView;
    private TextView taxTitleView;
    private TextView taxView;
    private TextView totalTitleView;
    private TextView totalView;
    private TextView freeDeliveryTipsView;
    private TextView buyMultiTipsView;
    private Button settleButton;
    private NormalActivityAdapter goodsAdapter;
    //购物车数据
    private ShopCartTempBean tempBean;

    public CartFooterHolder(View itemView) {
        super(itemView);
        selectCheckBox = itemView.findViewById(R.id.item_title_cb);
        titleTextView = itemView.findViewById(R.id.item_title_tv);
        titleLayout = itemView.findViewById(R.id.item_title_layout);
        itemRecyclerView = itemView.findViewById(R.id.cart_item_rv);
        totalGoodsTitleView = itemView.findViewById(R.id.total_goods_amount_title);
        totalGoodsView = itemView.findViewById(R.id.total_goods_amount_tv);
        taxTitleView = itemView.findViewById(R.id.tax_amount_title);
        taxView = itemView.findViewById(R.id.tax_amount_tv);
        totalTitleView = itemView.findViewById(R.id.total_amount_title);
        totalView = itemView.findViewById(R.id.total_amount_tv);
        freeDeliveryTipsView = itemView.findViewById(R.id.free_delivery_fee_tips_tv);
        buyMultiTipsView = itemView.findViewById(R.id.buy_multi_item_tips_tv);
        settleButton = itemView.findViewById(R.id.settle_btn);
        footerLayout = itemView.findViewById(R.id.cart_item_footer_ll);
        // The nested list needs a layout manager before it can lay out rows; the adapter is
        // created once per holder and refilled on every bind.
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        goodsAdapter = new NormalActivityAdapter();
        itemRecyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void bind(ShopCartBean cartBean, ShopCartTempBean tempBean, ShopCartView shopCartView) {
        // Must be assigned before updateSettleState runs, since that method reads the delivery
        // settings from this field.
        this.tempBean = tempBean;
        if (!StringUtil.isEmpty(cartBean.getCartItemTradeTypeTitle())) {
            titleLayout.setVisibility(View.VISIBLE);
            titleTextView.setText(cartBean.getCartItemTradeTypeTitle());
        }else {
            titleLayout.setVisibility(View.GONE);
        }
        selectCheckBox.setChecked(cartBean.isAllSelected());
        // Registers the title row with the adapter's child-click mechanism, so taps on it reach
        // the outer adapter's item-child click listener.
        addOnClickListener(R.id.item_title_layout);

        //额外的部分，只有跨境购物车支持
        if (this.tempBean.isCrossBorderBusiness()&&!this.tempBean.isEditStatus()) {//结算按钮项
            boolean isSelectedGoods = ShopCartDataModel.getInstance().hasSelectedGoodsIn(cartBean);
            footerLayout.setVisibility(View.VISIBLE);
            // The goods and tax views start hidden here; showGoodsAmount and showTaxAmount show
            // them again only for a non-zero trade type.
            totalGoodsTitleView.setVisibility(View.GONE);
            totalGoodsView.setVisibility(View.GONE);
            taxTitleView.setVisibility(View.GONE);
            taxView.setVisibility(View.GONE);
            freeDeliveryTipsView.setVisibility(View.GONE);
            ShopCartAmountRequestBean amountBean = cartBean.getAmountBean();
            // A missing amount bean gives "0.00" for every amount and an empty tip, and the empty
            // tip hides the purchase-limit line.
            showTotalAmount(amountBean != null ? amountBean.getTotalAmount() : "0.00");
            showGoodsAmount(cartBean.getCartItemTradeType(), amountBean != null ? amountBean.getItemTotalAmount() : "0.00");
            showTaxAmount(cartBean.getCartItemTradeType(), amountBean != null ? amountBean.getTaxAmount() : "0.00");
            boolean isShowtos = showBuyMultiTips(cartBean.getCartItemTradeType(), amountBean != null ? amountBean.getBuyMultiItemTips() : "");
            final String taxTips = cartBean.getTaxTips();
            // Settle is enabled only when some goods are selected and no purchase-limit tip is
            // shown; updateSettleState can then disable it when the total is below the minimum
            // delivery amount, but it never enables it again.
            settleButton.setEnabled(isSelectedGoods && !isShowtos);
            updateSettleState(amountBean);
            // Each bind adds another subscription to the same button; throttleFirst lets through
            // only the first click in any one-second window, delivered on the main thread.
            rx.Observable<Void> settleClicks = RxView.clicks(settleButton);
            settleClicks.throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if(shopCartView!=null){
                                // In edit mode the joined selected ids are shown as a message
                                // instead of updating the cart.
                                if(CartFooterHolder.this.tempBean.isEditStatus()){
                                    shopCartView.showMessage(ShopCartDataModel.getInstance().joinCartSelectedIds(cartBean));
                                }else {
                                    // Without an amount bean the click does nothing.
                                    if (amountBean != null) shopCartView.updateCart(cartBean);
                                }
                            }
                        }
                    });

            rx.Observable<Void> taxTitleClicks = RxView.clicks(taxTitleView);
            taxTitleClicks.throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The dialog opens only when the cart bean supplied non-empty tax
                            // tips.
                            if(!StringUtil.isEmpty(taxTips)){
                                showTaxDialog(taxTips);
                            }
                        }
                    });
        }else {
            footerLayout.setVisibility(View.GONE);
        }

        // Runs in both branches, so the nested goods list is refreshed even when the totals panel
        // is hidden.
        goodsAdapter.setData(cartBean,tempBean,shopCartView);
    }

    /**
     * 显示商品总金额
     */
    private void showGoodsAmount(int itemTradeType, String itemTotalAmount) {
        // Trade type 0 leaves both views hidden as bind set them; otherwise an empty amount
        // becomes "0.00" before it is formatted after a yuan sign.
        if (itemTradeType != 0) {
            totalGoodsTitleView.setVisibility(View.VISIBLE);
            totalGoodsView.setVisibility(View.VISIBLE);
            String newItemTotalAmount = StringUtil.isEmpty(itemTotalAmount) ? "0.00" : itemTotalAmount;
            totalGoodsView.setText("¥" + StringUtil.formatPrice(newItemTotalAmount));
        }
    }

    /**
     * 显示税金总额
     */
    private void showTaxAmount(int itemTradeType, String taxAmount) {
        if (itemTradeType != 0) {
            taxTitleView.setVisibility(View.VISIBLE);
            taxView.setVisibility(View.VISIBLE);
            String newTaxAmount = StringUtil.isEmpty(taxAmount) ? "0.00" : taxAmount;
            taxView.setText("¥" + StringUtil.formatPrice(newTaxAmount));
        }
    }


    /**
     * 显示购买限制
     */
    private boolean showBuyMultiTips(int itemTradeType, String itemTips) {
        // The return value feeds the settle-button decision in bind. Example: trade type 1 with
        // tip text shows the tip and returns true, which disables settle; trade type 0 hides the
        // tip and returns false whatever the text.
        if (itemTradeType != 0 && !StringUtil.isEmpty(itemTips)) {
            buyMultiTipsView.setText(itemTips);
            buyMultiTipsView.setVisibility(View.VISIBLE);
            return true;
        } else {
            buyMultiTipsView.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * 显示订单总金额
     */
    private void showTotalAmount(String amount) {
        // An empty amount still shows as a formatted "0.00" after the yuan sign, so the total is
        // never blank.
        String newAmount = StringUtil.isEmpty(amount) ? "0.00" : amount;
        totalView.setText("¥" + StringUtil.formatPrice(newAmount));
    }

    /**
     * 显示税费说明对话框
     */
    private void showTaxDialog(String taxTips) {
        DialogHelper.getInstance().createBuilder(itemView.getContext())
                .title((CharSequence) "税费说明")
                .content(taxTips)
                .positiveText("知道了")
                .show();
    }

    /**
     * 根据配送金额更新结算按钮文本及配送费提示
     */
    private void updateSettleState(ShopCartAmountRequestBean amountBean) {
        // Stays 0 without an amount bean, so any positive minimum delivery amount then blocks
        // settlement.
        double totalAmount = 0f;
        if (amountBean != null) {
            totalAmount = IntParser.toDouble(amountBean.getTotalAmount());
        }
        String settleText = "去结算";
        // Delivery type 2 uses the quick-delivery thresholds and 4 the next-day thresholds; any
        // other type hides the fee tip and keeps the default label.
        if (tempBean.getDeliveryTypeId() == 2) {//快速送的策略
            double minDeliveryAmount = tempBean.getQuicklyDeliveryMinDeliveryAmount();
            double maxFreeDeliveryAmount = tempBean.getQuicklyDeliveryMaxFreeDeliveryAmount();
            // Example with minimum 20 and free threshold 59: a total of 35 passes the minimum but
            // not the free threshold, so the fee tip shows and the label stays default; a total of
            // 15 fails the minimum, so the label becomes the formatted 20 followed by 元起送 and
            // settle is disabled.
            if (totalAmount >= minDeliveryAmount) {//不低于最小起送的金额
                if (totalAmount >= maxFreeDeliveryAmount) {//如果达到包邮的金额，提示免配送费
                    freeDeliveryTipsView.setText("免配送费");
                    settleText = "去结算";
                } else {//否则显示配送费提示
                    freeDeliveryTipsView.setText(tempBean.getQuicklyDeliveryFeeTips());
                    settleText = "去结算";
                }
            } else {//起送的是几元起送
                //显示起送+多少钱
                freeDeliveryTipsView.setText(tempBean.getQuicklyDeliveryFeeTips());
                settleText = StringUtil.formatPrice(String.valueOf(minDeliveryAmount)) + "元起送";
                settleButton.setEnabled(false);
            }
            // The tip is hidden whenever the free-delivery threshold is 0 or below, whatever text
            // was set above.
            freeDeliveryTipsView.setVisibility(maxFreeDeliveryAmount > 0 ? View.VISIBLE : View.GONE);
        } else if (tempBean.getDeliveryTypeId() == 4) {//次日达的策略
            double minDeliveryAmount = tempBean.getNextDayMinDeliveryAmount();
            double maxFreeDeliveryAmount = tempBean.getNextDayMaxFreeDeliveryAmount();
            if (totalAmount >= minDeliveryAmount) {//不低于最小起送的金额
                if (totalAmount >= maxFreeDeliveryAmount) {//免配送费
                    freeDeliveryTipsView.setText("免配送费");
                } else {//否则显示配送费提示
                    // Next-day shows its own fee tips text.
                    freeDeliveryTipsView.setText(tempBean.getNextDayMaxFreeDeliveryAmountTips());
                }
            } else {//起送的是几元起送
                //显示起送+多少钱
                freeDeliveryTipsView.setText(tempBean.getNextDayMaxFreeDeliveryAmountTips());
                settleText = StringUtil.formatPrice(String.valueOf(minDeliveryAmount)) + "元起送";
                settleButton.setEnabled(false);
            }
            freeDeliveryTipsView.setVisibility(maxFreeDeliveryAmount > 0 ? View.VISIBLE : View.GONE);
        } else {
            freeDeliveryTipsView.setVisibility(View.GONE);
        }
        // The label is written on every call, so a recycled holder does not keep an earlier
        // minimum-amount label.
        settleButton.setText(settleText);
    }
}
