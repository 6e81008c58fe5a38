/*
 * Connects the SKU dialog's layout to the fields of a ProDetailSkuDialog. bind looks up each
 * required view by id in source, casts it to the field's declared type and stores it on target;
 * unbind later sets those same fields back to null. Seven of the views also get a click listener,
 * and each of those forwards the clicked view to target.onClick. That one method therefore
 * receives all seven taps and can tell them apart only by its View argument. bind must run before
 * the target reads any of these fields, and after unbind they read as null.
 */
package app.zalletix.a15843.view.productDetail;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Because of the type parameter T, the same binder can fill ProDetailSkuDialog or any subclass of
 * it. The fields are assigned directly, so they must not be private in the target.
 */
public class ProDetailSkuDialog$$ViewBinder<T extends ProDetailSkuDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched (for example as a View, Activity or Dialog), so the same
   * calls work whichever object holds the inflated layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each clickable view, because the same reference is both cast into a field
    // and given a listener.
    View view;
    // findRequiredView throws if iv_proimage is absent from source, and the description string
    // names the field and method in that error, so a layout lacking this id cannot be bound at
    // all.
    view = finder.findRequiredView(source, R.id.iv_proimage, "field 'ivProimage' and method 'onClick'");
    // castView throws if the found view is not of the field's declared type; the description
    // string is again used in the message.
    target.ivProimage = finder.castView(view, R.id.iv_proimage, "field 'ivProimage'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts, and that flag is shared by all such listeners, so two rapid taps, even on different
    // views here, reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields without a listener are looked up and cast in one expression; a missing id or wrong
    // type fails in the same way as above.
    target.ivCard = finder.castView(finder.findRequiredView(source, R.id.iv_card, "field 'ivCard'"), R.id.iv_card, "field 'ivCard'");
    target.cardView = finder.castView(finder.findRequiredView(source, R.id.card_view, "field 'cardView'"), R.id.card_view, "field 'cardView'");
    target.tvProname = finder.castView(finder.findRequiredView(source, R.id.tv_proname, "field 'tvProname'"), R.id.tv_proname, "field 'tvProname'");
    target.tvCurrentprice = finder.castView(finder.findRequiredView(source, R.id.tv_currentprice, "field 'tvCurrentprice'"), R.id.tv_currentprice, "field 'tvCurrentprice'");
    target.tvActivityLabel = finder.castView(finder.findRequiredView(source, R.id.tvActivityLabel, "field 'tvActivityLabel'"), R.id.tvActivityLabel, "field 'tvActivityLabel'");
    target.tvSvipLabel = finder.castView(finder.findRequiredView(source, R.id.tv_svip_label, "field 'tvSvipLabel'"), R.id.tv_svip_label, "field 'tvSvipLabel'");
    target.llSvipLabel = finder.castView(finder.findRequiredView(source, R.id.ll_svip_label, "field 'llSvipLabel'"), R.id.ll_svip_label, "field 'llSvipLabel'");
    target.ivSvipLabel = finder.castView(finder.findRequiredView(source, R.id.iv_svip_label, "field 'ivSvipLabel'"), R.id.iv_svip_label, "field 'ivSvipLabel'");
    target.llytProPrice = finder.castView(finder.findRequiredView(source, R.id.llyt_ProPrice, "field 'llytProPrice'"), R.id.llyt_ProPrice, "field 'llytProPrice'");
    target.llytProSkuPronum = finder.castView(finder.findRequiredView(source, R.id.llyt_ProSkuPronum, "field 'llytProSkuPronum'"), R.id.llyt_ProSkuPronum, "field 'llytProSkuPronum'");
    target.tvOriginalprice = finder.castView(finder.findRequiredView(source, R.id.tv_originalprice, "field 'tvOriginalprice'"), R.id.tv_originalprice, "field 'tvOriginalprice'");
    target.tvPriceLabel = finder.castView(finder.findRequiredView(source, R.id.tv_price_label, "field 'tvPriceLabel'"), R.id.tv_price_label, "field 'tvPriceLabel'");
    target.llProskuitemlist = finder.castView(finder.findRequiredView(source, R.id.ll_proskuitemlist, "field 'llProskuitemlist'"), R.id.ll_proskuitemlist, "field 'llProskuitemlist'");
    target.tvLimitTip = finder.castView(finder.findRequiredView(source, R.id.tvLimitTip, "field 'tvLimitTip'"), R.id.tvLimitTip, "field 'tvLimitTip'");
    // ivSubtractpronum here and ivAddpronum below share onClick with the other clickable views;
    // only the View argument separates them.
    view = finder.findRequiredView(source, R.id.iv_subtractpronum, "field 'ivSubtractpronum' and method 'onClick'");
    target.ivSubtractpronum = finder.castView(view, R.id.iv_subtractpronum, "field 'ivSubtractpronum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPronum = finder.castView(finder.findRequiredView(source, R.id.etPronum, "field 'etPronum'"), R.id.etPronum, "field 'etPronum'");
    view = finder.findRequiredView(source, R.id.iv_addpronum, "field 'ivAddpronum' and method 'onClick'");
    target.ivAddpronum = finder.castView(view, R.id.iv_addpronum, "field 'ivAddpronum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStockTypeName = finder.castView(finder.findRequiredView(source, R.id.tv_stock_type_name, "field 'tvStockTypeName'"), R.id.tv_stock_type_name, "field 'tvStockTypeName'");
    target.tvProstocknum = finder.castView(finder.findRequiredView(source, R.id.tv_prostocknum, "field 'tvProstocknum'"), R.id.tv_prostocknum, "field 'tvProstocknum'");
    target.tvOverLimitAccount = finder.castView(finder.findRequiredView(source, R.id.tvOverLimitAccount, "field 'tvOverLimitAccount'"), R.id.tvOverLimitAccount, "field 'tvOverLimitAccount'");
    target.miniBuyItemTipTv = finder.castView(finder.findRequiredView(source, R.id.mini_buy_item_tip_tv, "field 'miniBuyItemTipTv'"), R.id.mini_buy_item_tip_tv, "field 'miniBuyItemTipTv'");
    target.tvLImitQuatityTip = finder.castView(finder.findRequiredView(source, R.id.tv_limit_quatity_tip, "field 'tvLImitQuatityTip'"), R.id.tv_limit_quatity_tip, "field 'tvLImitQuatityTip'");
    // btnAddcart and btnBugnow each get their own listener instance, but both call the same target
    // method.
    view = finder.findRequiredView(source, R.id.btn_addcart, "field 'btnAddcart' and method 'onClick'");
    target.btnAddcart = finder.castView(view, R.id.btn_addcart, "field 'btnAddcart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bugnow, "field 'btnBugnow' and method 'onClick'");
    target.btnBugnow = finder.castView(view, R.id.btn_bugnow, "field 'btnBugnow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.proNumOperationLl = finder.castView(finder.findRequiredView(source, R.id.pro_num_operation_ll, "field 'proNumOperationLl'"), R.id.pro_num_operation_ll, "field 'proNumOperationLl'");
    target.packageNumInfoTv = finder.castView(finder.findRequiredView(source, R.id.package_num_info_tv, "field 'packageNumInfoTv'"), R.id.package_num_info_tv, "field 'packageNumInfoTv'");
    target.tvSkuAddressTip = finder.castView(finder.findRequiredView(source, R.id.tv_sku_address_tip, "field 'tvSkuAddressTip'"), R.id.tv_sku_address_tip, "field 'tvSkuAddressTip'");
    target.tvSkuAddress = finder.castView(finder.findRequiredView(source, R.id.tv_sku_address, "field 'tvSkuAddress'"), R.id.tv_sku_address, "field 'tvSkuAddress'");
    // The click goes to the container rlSkuAddress, not to the two text views bound just above it.
    view = finder.findRequiredView(source, R.id.rl_sku_address, "field 'rlSkuAddress' and method 'onClick'");
    target.rlSkuAddress = finder.castView(view, R.id.rl_sku_address, "field 'rlSkuAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvExchagePointNum = finder.castView(finder.findRequiredView(source, R.id.tv_exchagePointNum, "field 'tvExchagePointNum'"), R.id.tv_exchagePointNum, "field 'tvExchagePointNum'");
    target.llytProExchangePoint = finder.castView(finder.findRequiredView(source, R.id.llyt_proExchangePoint, "field 'llytProExchangePoint'"), R.id.llyt_proExchangePoint, "field 'llytProExchangePoint'");
    // ivCloseproskudialog is the last clickable view; every field bound after it has no listener.
    view = finder.findRequiredView(source, R.id.iv_closeproskudialog, "field 'ivCloseproskudialog' and method 'onClick'");
    target.ivCloseproskudialog = finder.castView(view, R.id.iv_closeproskudialog, "field 'ivCloseproskudialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The binder writes each field under its exact declared name, so underscore names such as
    // sv_sku and ll_sku must stay as they are in the target.
    target.llytRoot = finder.castView(finder.findRequiredView(source, R.id.llytRoot, "field 'llytRoot'"), R.id.llytRoot, "field 'llytRoot'");
    target.sv_sku = finder.castView(finder.findRequiredView(source, R.id.sv_sku, "field 'sv_sku'"), R.id.sv_sku, "field 'sv_sku'");
    target.ll_sku = finder.castView(finder.findRequiredView(source, R.id.ll_sku, "field 'll_sku'"), R.id.ll_sku, "field 'll_sku'");
    target.tvSkuTaste = finder.castView(finder.findRequiredView(source, R.id.tv_sku_taste, "field 'tvSkuTaste'"), R.id.tv_sku_taste, "field 'tvSkuTaste'");
    target.llProSkuTaste = finder.castView(finder.findRequiredView(source, R.id.ll_proskutaste, "field 'llProSkuTaste'"), R.id.ll_proskutaste, "field 'llProSkuTaste'");
  }

  /**
   * Sets to null each of the 38 fields that bind assigned, in the same order, so the target holds
   * none of these view references afterwards.
   */
  @Override
  public void unbind(T target) {
    target.ivProimage = null;
    target.ivCard = null;
    target.cardView = null;
    target.tvProname = null;
    target.tvCurrentprice = null;
    target.tvActivityLabel = null;
    target.tvSvipLabel = null;
    target.llSvipLabel = null;
    target.ivSvipLabel = null;
    target.llytProPrice = null;
    target.llytProSkuPronum = null;
    target.tvOriginalprice = null;
    target.tvPriceLabel = null;
    target.llProskuitemlist = null;
    target.tvLimitTip = null;
    target.ivSubtractpronum = null;
    target.etPronum = null;
    target.ivAddpronum = null;
    target.tvStockTypeName = null;
    target.tvProstocknum = null;
    target.tvOverLimitAccount = null;
    target.miniBuyItemTipTv = null;
    target.tvLImitQuatityTip = null;
    target.btnAddcart = null;
    target.btnBugnow = null;
    target.proNumOperationLl = null;
    target.packageNumInfoTv = null;
    target.tvSkuAddressTip = null;
    target.tvSkuAddress = null;
    target.rlSkuAddress = null;
    target.tvExchagePointNum = null;
    target.llytProExchangePoint = null;
    target.ivCloseproskudialog = null;
    target.llytRoot = null;
    target.sv_sku = null;
    target.ll_sku = null;
    target.tvSkuTaste = null;
    target.llProSkuTaste = null;
  }
}
