/*
 * Binds the dialog's layout views to its fields and routes taps on five of them (product image,
 * close icon, minus, plus and address row) to the dialog's single click handler. bind finds each
 * view id in the source as a required view, casts it to the field's declared type and stores it on
 * the target. The description strings travel with each lookup so that a missing or wrongly typed
 * view can be reported by field name. unbind sets the same fields back to null, so the dialog must
 * not touch them again until it is bound again.
 */
package app.zalletix.a15843.view.productDetail;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.view.customView.CustomScaleImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T so that the same binder works for the dialog and any subclass of it; ButterKnife
 * finds and calls this class when the dialog binds itself.
 */
public class NewProdetailSkuDialog$$ViewBinder<T extends NewProdetailSkuDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a click listener, so the view is looked
        // up only once for both.
        View view;
        // findRequiredView fails with the given description instead of returning null, so a layout
        // without this id stops binding here rather than leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.iv_dialog_img, "field 'ivDialogImg' and method 'onViewClick'");
        // castView checks that the found view fits the field's type, so a layout that puts another
        // widget under this id fails here with the field name.
        target.ivDialogImg = (ImageView) finder.castView(view, R.id.iv_dialog_img, "field 'ivDialogImg'");
        ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // All five listeners forward to the same onViewClick, which picks the action
                    // from the view id; a new clickable view needs both a listener here and a case
                    // there.
                    target.onViewClick(p0);
                }
            });
        // Views with no click handler use the one-line form: look the view up and cast it, without
        // storing it in the shared local.
        target.tvDialogTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'"), R.id.tv_dialog_title, "field 'tvDialogTitle'");
        target.tvDialogMemberPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_member_price, "field 'tvDialogMemberPrice'"), R.id.tv_dialog_member_price, "field 'tvDialogMemberPrice'");
        target.tvDialogLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_level, "field 'tvDialogLevel'"), R.id.tv_dialog_level, "field 'tvDialogLevel'");
        target.llDialogMemberPrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dialog_member_price, "field 'llDialogMemberPrice'"), R.id.ll_dialog_member_price, "field 'llDialogMemberPrice'");
        target.tvDialogPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_price, "field 'tvDialogPrice'"), R.id.tv_dialog_price, "field 'tvDialogPrice'");
        // Close icon: same find, cast and listener pattern as the product image, so onViewClick
        // receives this view and dismisses the dialog.
        view = (View) finder.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClick'");
        target.ivDialogClose = (ImageView) finder.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'");
        ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
        target.llDialogProSku = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dialog_pro_sku, ""), R.id.ll_dialog_pro_sku, "");
        target.llDialogTasteSku = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dialog_taste_sku, "field 'llDialogTasteSku'"), R.id.ll_dialog_taste_sku, "field 'llDialogTasteSku'");
        target.tvDialogTasteHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_taste_hint, "field 'tvDialogTasteHint'"), R.id.tv_dialog_taste_hint, "field 'tvDialogTasteHint'");
        target.tvDialogMiniBuyNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_mini_buy_num, "field 'tvDialogMiniBuyNum'"), R.id.tv_dialog_mini_buy_num, "field 'tvDialogMiniBuyNum'");
        // Minus and plus icons both go to onViewClick, which maps them to changeBuyCount with
        // operation 0 or 1.
        view = (View) finder.findRequiredView(source, R.id.iv_dialog_reduce, "field 'ivDialogReduce' and method 'onViewClick'");
        target.ivDialogReduce = (ImageView) finder.castView(view, R.id.iv_dialog_reduce, "field 'ivDialogReduce'");
        ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
        // The quantity box is bound as an EditText because the dialog attaches a TextWatcher to it
        // and reads its text as the item count.
        target.etDialogNum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_dialog_num, "field 'etDialogNum'"), R.id.et_dialog_num, "field 'etDialogNum'");
        view = (View) finder.findRequiredView(source, R.id.iv_dialog_add, "field 'ivDialogAdd' and method 'onViewClick'");
        target.ivDialogAdd = (ImageView) finder.castView(view, R.id.iv_dialog_add, "field 'ivDialogAdd'");
        ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
        target.tvDialogStock = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_stock, "field 'tvDialogStock'"), R.id.tv_dialog_stock, "field 'tvDialogStock'");
        target.tvDialogProLimit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_pro_limit, "field 'tvDialogProLimit'"), R.id.tv_dialog_pro_limit, "field 'tvDialogProLimit'");
        target.tvDialogPromotionLimit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_promotion_limit, "field 'tvDialogPromotionLimit'"), R.id.tv_dialog_promotion_limit, "field 'tvDialogPromotionLimit'");
        target.tvDialogCrossBorderLimit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_cross_border_limit, "field 'tvDialogCrossBorderLimit'"), R.id.tv_dialog_cross_border_limit, "field 'tvDialogCrossBorderLimit'");
        target.llDialogOperate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dialog_operate, "field 'llDialogOperate'"), R.id.ll_dialog_operate, "field 'llDialogOperate'");
        target.btnDialogAddcart = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_dialog_addcart, "field 'btnDialogAddcart'"), R.id.btn_dialog_addcart, "field 'btnDialogAddcart'");
        target.btnDialogBugnow = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_dialog_bugnow, "field 'btnDialogBugnow'"), R.id.btn_dialog_bugnow, "field 'btnDialogBugnow'");
        target.llDialog = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dialog, "field 'llDialog'"), R.id.ll_dialog, "field 'llDialog'");
        target.svDialog = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_dialog, "field 'svDialog'"), R.id.sv_dialog, "field 'svDialog'");
        target.tvPackageNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_package_num, "field 'tvPackageNum'"), R.id.tv_package_num, "field 'tvPackageNum'");
        target.tvDialogAddressTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_address_tip, "field 'tvDialogAddressTip'"), R.id.tv_dialog_address_tip, "field 'tvDialogAddressTip'");
        target.tvDialogAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_address, "field 'tvDialogAddress'"), R.id.tv_dialog_address, "field 'tvDialogAddress'");
        // The address row is bound as a RelativeLayout and made clickable so that a tap can open
        // the region picker.
        view = (View) finder.findRequiredView(source, R.id.rl_dialog_address, "field 'rlDialogAddress' and method 'onViewClick'");
        target.rlDialogAddress = (RelativeLayout) finder.castView(view, R.id.rl_dialog_address, "field 'rlDialogAddress'");
        ((View) view).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
        target.tvIntegralNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_Integral_num, "field 'tvIntegralNum'"), R.id.tv_Integral_num, "field 'tvIntegralNum'");
        // Bound to the app's own scaling image view rather than a plain ImageView, so the layout
        // must declare that widget type under this id.
        target.ivCard = (CustomScaleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_dialog_card, "field 'ivCard'"), R.id.iv_dialog_card, "field 'ivCard'");
        // Card widget from the support library, used for the card-type product layout.
        target.cardView = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.card_view, "field 'cardView'"), R.id.card_view, "field 'cardView'");
        target.tvDialogCardPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_card_price, "field 'tvDialogCardPrice'"), R.id.tv_dialog_card_price, "field 'tvDialogCardPrice'");
        target.tvDialogCardTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_card_title, "field 'tvDialogCardTitle'"), R.id.tv_dialog_card_title, "field 'tvDialogCardTitle'");
        target.ivDialogSvipLabel = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_dialog_svip_label, "field 'ivDialogSvipLabel'"), R.id.iv_dialog_svip_label, "field 'ivDialogSvipLabel'");
        target.tvDialogSvipLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_svip_label, "field 'tvDialogSvipLabel'"), R.id.tv_dialog_svip_label, "field 'tvDialogSvipLabel'");
        target.llDialogSvipLabel = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dialog_svip_label, "field 'llDialogSvipLabel'"), R.id.ll_dialog_svip_label, "field 'llDialogSvipLabel'");
        target.tvCardPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_card_price, "field 'tvCardPrice'"), R.id.tv_card_price, "field 'tvCardPrice'");
        target.tvDialogIncome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_income, "field 'tvDialogIncome'"), R.id.tv_dialog_income, "field 'tvDialogIncome'");
    }

    /**
     * Drops every reference taken in bind so that the dialog no longer holds these views; the
     * listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in declaration order; the order carries no meaning, but each field
        // assigned in bind must also be cleared here.
        target.ivDialogImg = null;
        target.tvDialogTitle = null;
        target.tvDialogMemberPrice = null;
        target.tvDialogLevel = null;
        target.llDialogMemberPrice = null;
        target.tvDialogPrice = null;
        target.ivDialogClose = null;
        target.llDialogProSku = null;
        target.llDialogTasteSku = null;
        target.tvDialogTasteHint = null;
        target.tvDialogMiniBuyNum = null;
        target.ivDialogReduce = null;
        target.etDialogNum = null;
        target.ivDialogAdd = null;
        target.tvDialogStock = null;
        target.tvDialogProLimit = null;
        target.tvDialogPromotionLimit = null;
        target.tvDialogCrossBorderLimit = null;
        target.llDialogOperate = null;
        target.btnDialogAddcart = null;
        target.btnDialogBugnow = null;
        target.llDialog = null;
        target.svDialog = null;
        target.tvPackageNum = null;
        target.tvDialogAddressTip = null;
        target.tvDialogAddress = null;
        target.rlDialogAddress = null;
        target.tvIntegralNum = null;
        target.ivCard = null;
        target.cardView = null;
        target.tvDialogCardPrice = null;
        target.tvDialogCardTitle = null;
        target.ivDialogSvipLabel = null;
        target.tvDialogSvipLabel = null;
        target.llDialogSvipLabel = null;
        target.tvCardPrice = null;
        target.tvDialogIncome = null;
    }
}
