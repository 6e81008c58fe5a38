/*
 * Shows a bottom-anchored product specification picker. The user picks one value per property
 * group, sets a quantity and confirms through buy-now or add-to-cart. bindProduct must run first,
 * because setBuyType reads productBean; setBuyType then builds one SkuPropertyView per group. Each
 * selection change calls refreshSkuState. That method uses matchSkus to sum stock, resolve a full
 * SKU and grey out incompatible values, and it writes the results into selectedSkuMap and the
 * price, stock and limit views. The quantity field is guarded by a TextWatcher and a layout
 * listener, which cap it by stock, purchase limit and a cross-border total. A confirm click passes
 * selectedSkuMap to OnSkuActionListener.
 */
package app.zalletix.a15843.view.productDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.shop.utils.AppCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品规格弹框dialog_pro_sku
 */
public class ProSkuDialog extends com.sylarix.module.dialog.BaseDialog implements View.OnClickListener, View.OnLayoutChangeListener, SkuPropertyView.SkuSelectListener {
    /**
     * Holds one SkuPropertyView per property group, in the same order as
     * productBean.getSkuProps(), so view index i and group index i refer to the same group in
     * updatePropStates.
     */
    private LinearLayout skuContainer;

    private EditText quantityEdit;
    private TextView stockText, productNameText, currentPriceText, originalPriceText,
            exchangePointText, limitTipText, activityLabel, overLimitText, stockTypeText;
    private ImageView productImage;

    /**
     * 购买或者加入购物车
     */
    private Button buyNowButton, addCartButton;

    /**
     * Stock total. bindProduct sets it from the product, refreshSkuState zeroes it, and matchSkus
     * then adds each matching SKU's quantity to it.
     */
    private int storeCount;
    /**
     * Scratch value shared by the plus and minus handlers and checkCrossBorderLimit, each of which
     * reparses it from the quantity field before use.
     */
    private int quantity;
    /**
     * Active purchase limit read by checkStock, where 0 means no limit. Only showLimitTip writes
     * it, apart from refreshSkuState zeroing it in MODE_EXCHANGE.
     */
    private int limitQuantity = 0;
    /**
     * Buy type 3 (equal to MODE_PRESALE) switches prices and limits to the group values. The value
     * also picks the button layout in setBuyType and the add-cart colour in enableButtons.
     */
    private int buyType;
    /**
     * Set once matchSkus resolves a single SKU, or when there is nothing to choose;
     * checkCrossBorderLimit runs its total only while this is true.
     */
    private boolean allSkuSelected = false;
    private Context context;
    /**
     * Semicolon-joined names of the chosen values; validateSelection clears and refills it before
     * storing it under KEY_SELECT_SKU_NAME_GROUP.
     */
    private StringBuffer selectedNames = new StringBuffer();

    /**
     * The map handed to OnSkuActionListener. The same instance is returned on every call and
     * filled under the KEY_ constants below, with KEY_PRO_NUM holding the quantity text.
     */
    private Map<String, String> selectedSkuMap;
    private ProDetailBean productBean;
    private List<SkuPropertyView> skuViews;
    private com.sylarix.androidframe.common.click.ClickGuard clickGuard = new com.sylarix.androidframe.common.click.ClickGuard();
    /**
     * Pairs of path map and item info that share a SKU id, built by buildSkuIdInfos; matchSkus
     * searches this list.
     */
    private List<ProSkuIdInfoBean> skuIdInfos;
    private ProPpathIdMapBean[] ppathIdMaps;
    private ProSkuItemInfoBean[] skuItemInfos;
    private OnSkuActionListener actionListener;

    /**
     * Image currently shown; loadPicture replaces it with the resolved SKU's picture, and the
     * preview screen receives it.
     */
    public String picUrl;

    /**
     * Given to bindProduct; matchSkus updates limit, price and label views only when this is
     * MODE_NORMAL.
     */
    private int dialogType;

    /**
     * These values are compared against dialogType, against buyType and against the mode passed to
     * refreshSkuState.
     */
    public static final int MODE_EXCHANGE = 1;
    public static final int MODE_PRESALE = 3;
    public static final int MODE_GROUP = 2;
    public static final int MODE_NORMAL = 0;
    /**
     * Keys of selectedSkuMap read by the listener; the ID, PRICE, ID_GROUP and IS_PROMOTION
     * entries are written when matchSkus resolves a SKU.
     */
    public static final String KEY_SELECT_SKU_ID_GROUP = "SELECTSKUIDGROUP";
    public static final String KEY_SELECT_SKU_NAME_GROUP = "SELECTSKUNAMEGROUP";
    public static final String KEY_SELECT_SKU_ID = "SELECTSKUID";
    public static final String KEY_SELECT_SKU_PRICE = "SELECTSKUPRICE";
    public static final String KEY_SELECT_SKU_ID_IS_PROMOTION = "SELECTSKUIDGRISPROMOTION";
    public static final String KEY_PRO_NUM = "PRONNUM";
    /**
     * Id groups of property groups that have exactly one value. collectSelection matches on them
     * when no SKU id was resolved.
     */
    private List<String> preSelectedGroups = new ArrayList<>();
    /**
     * Product status codes from getProStatus. Statuses 1 to 3 make isUnsellable true; status 4 has
     * no branch in setBuyType.
     */
    public static final int STATUS_ON_SALE = 0;
    public static final int STATUS_OFF_SHELF = 1;
    public static final int STATUS_SOLD_OUT = 2;
    public static final int STATUS_PRESALE_END = 3;
    public static final int STATUS_UNKNOWN = 4;

    /**
     * Anchors the window to the bottom of the screen and creates the selection collections before
     * any binding call.
     */
    public ProSkuDialog(Activity context) {
        super(context, R.layout.dialog_pro_sku_old, R.style.dialog_common);
        getWindow().setGravity(Gravity.BOTTOM);
        this.context = context;
        init();
    }

    /**
     * 关闭时设置退出动画
     */
    @Override
    public void dismiss() {
        super.dismiss();
        getWindow().setWindowAnimations(R.style.dialog_exit);
    }

    @Override
    public void init() {
        // The view list and result map are created only here, after the base init, so bindProduct
        // and setBuyType can only run after construction.
        super.init();
        skuViews = new ArrayList<>();
        selectedSkuMap = new HashMap<>();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void initView() {
        skuContainer = (LinearLayout) findViewById(R.id.ll_proskuitemlist);
        quantityEdit = (EditText) findViewById(R.id.etPronum);
        // Puts the cursor after any preset text and drops focus so the keyboard does not open with
        // the dialog.
        quantityEdit.setSelection(quantityEdit.getText().length());
        quantityEdit.clearFocus();
        stockText = (TextView) findViewById(R.id.tv_prostocknum);

        productImage = (ImageView) findViewById(R.id.iv_proimage);
        productNameText = (TextView) findViewById(R.id.tv_proname);
        stockTypeText = (TextView) findViewById(R.id.tv_stock_type_name);
        currentPriceText = (TextView) findViewById(R.id.tv_currentprice);
        originalPriceText = (TextView) findViewById(R.id.tv_originalprice);
        addCartButton = (Button) findViewById(R.id.btn_addcart);
        buyNowButton = (Button) findViewById(R.id.btn_bugnow);

        exchangePointText = (TextView) findViewById(R.id.tv_exchagePointNum);
        limitTipText = (TextView) findViewById(R.id.tvLimitTip);

        activityLabel = (TextView) findViewById(R.id.tvActivityLabel);
        overLimitText = (TextView) findViewById(R.id.tvOverLimitAccount);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_closeproskudialog).setOnClickListener(this);
        findViewById(R.id.iv_subtractpronum).setOnClickListener(this);
        findViewById(R.id.iv_addpronum).setOnClickListener(this);
        addCartButton.setOnClickListener(ProSkuDialog.this);
        buyNowButton.setOnClickListener(ProSkuDialog.this);
        // Every edit of the quantity, including the setText calls made by this class, passes
        // through afterTextChanged and re-decides whether the buttons are enabled.
        quantityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String quantity = String.valueOf(quantityEdit.getText());
                if (!com.sylarix.androidframe.common.text.StringUtil.isEmpty(quantity)) {
                    // Strips one leading zero. The setText re-enters this watcher with the shorter
                    // text, so "007" becomes "07" and then "7". The outer call still parses its
                    // older text, which gives the same number.
                    if (quantity.length() > 1 && quantity.startsWith("0")) {
                        quantityEdit.setText(quantity.substring(1));
                    }

                    // A quantity of 0, or a product that cannot be sold, disables both buttons.
                    // Any other value is checked against stock and limit, then against the
                    // cross-border total.
                    if (!com.sylarix.androidframe.common.text.StringUtil.isEqual(quantity, "0") && !isUnsellable()) {
                        enableButtons();
                        // checkStock may rewrite the field to the stock or limit cap, which runs
                        // this watcher again with the capped value.
                        checkStock(Integer.parseInt(quantity));

                        // Runs after enableButtons so that an order total above the cross-border
                        // amount can disable the buttons again.
                        checkCrossBorderLimit();
                    } else {
                        disableButtons();
                    }
                } else {
                    disableButtons();
                }
            }
        });

        // Lets onLayoutChange repair an empty or zero quantity whenever the root layout is
        // redrawn.
        findViewById(R.id.llytRoot).addOnLayoutChangeListener(this);
        productImage.setOnClickListener(this);
    }

    /**
     * A null bean is ignored and the previous product stays bound. The path maps and item infos
     * must be assigned before buildSkuIdInfos pairs them.
     */
    public void bindProduct(ProDetailBean bean, int dialogType) {
        if (bean != null) {
            this.dialogType = dialogType;
            this.productBean = bean;
            ppathIdMaps = bean.getPpathIdMap();
            skuItemInfos = bean.getItemInfoList();
            skuIdInfos = buildSkuIdInfos();
            picUrl = bean.getPicUrl();
            com.sylarix.androidframe.Component.imageLoader.ImageLoader.getInstance().loadImage(picUrl, productImage);

            com.sylarix.androidframe.common.text.StringUtil.setText(stockTypeText, bean.getStockTypeName());

            com.sylarix.androidframe.common.text.StringUtil.setText(productNameText, bean.getTitle());

            // The text is prepared here but stays hidden until checkCrossBorderLimit finds the
            // total above the product's cross-border amount.
            com.sylarix.androidframe.common.text.StringUtil.setText(overLimitText, String.format("海关规定多件的总计不能超\u00a5%s，请分多次购买。", bean.getMaxCrossBorderProductAmount()));

            switch (dialogType) {
                // 正常购买模式
                case MODE_NORMAL:
                    // The struck-through list price appears when either the member price or the
                    // group price differs from it.
                    if (!com.sylarix.androidframe.common.text.StringUtil.isEqual(bean.getMemberPrice(), bean.getPrice()) || !com.sylarix.androidframe.common.text.StringUtil.isEqual(bean.getGroupPrice(), bean.getPrice())) {
                        originalPriceText.setVisibility(View.VISIBLE);
                        com.sylarix.androidframe.common.text.StringUtil.setText(originalPriceText, "\u00a5" + bean.getPrice());
                        originalPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

                        if (bean.getIsPromotion() == 1) {
                            com.sylarix.androidframe.common.text.StringUtil.setText(activityLabel, bean.getLevelName());
                            activityLabel.setVisibility(View.VISIBLE);
                        }
                    }

                    String storeCountText = String.valueOf(bean.getStoreCount());
                    com.sylarix.androidframe.common.text.StringUtil.setText(stockText, storeCountText);

                    // With zero stock the quantity is forced to "0", which makes the watcher
                    // disable both buttons.
                    storeCount = Integer.parseInt(storeCountText);
                    if (storeCount == 0) {
                        com.sylarix.androidframe.common.text.StringUtil.setText(quantityEdit, "0");
                    }

                    findViewById(R.id.llyt_ProPrice).setVisibility(View.VISIBLE);
                    findViewById(R.id.llyt_ProSkuPronum).setVisibility(View.VISIBLE);
                    if (bean.getIsPromotion() == 1) {
                        showActivityLabel(bean.getLevelName());
                    }
                    break;
                case MODE_EXCHANGE:
                    findViewById(R.id.llyt_proExchangePoint).setVisibility(View.VISIBLE);

                    com.sylarix.androidframe.common.text.StringUtil.setText(exchangePointText, String.valueOf(bean.getExchangePoint()));
                    buyNowButton.setText("确定");
                    break;
            }
        }
    }

    /**
     * Needs bindProduct first, since every branch reads productBean. It sets price, limit and
     * label for the buy type, then rebuilds the property views and lays out the buttons by product
     * status.
     */
    public void setBuyType(int buyType) {
        this.buyType = buyType;

        // Buy type 3 shows the group price and group limit; every other type uses the member price
        // and the plain limit.
        if (buyType == 3) {
            com.sylarix.androidframe.common.text.StringUtil.setText(currentPriceText, productBean.getGroupPrice());
            updateOriginalPrice(productBean.getPrice(), productBean.getGroupPrice());
            showLimitTip(productBean.getGroupLimitQuantity());
        } else {
            com.sylarix.androidframe.common.text.StringUtil.setText(currentPriceText, productBean.getMemberPrice());
            updateOriginalPrice(productBean.getPrice(), productBean.getMemberPrice());
            showLimitTip(productBean.getLimitQuantity());
        }

        // Runs after showLimitTip, so when every group has only one value, the SKU resolved here
        // can replace that limit with its own.
        buildSkuViews();

        showActivityLabel(productBean.getLevelName());

        quantityEdit.clearFocus();

        switch (productBean.getProStatus()) {
            case STATUS_ON_SALE: // 在售--0
                // Types 0 and 4 show both buttons for a product not on presale; on presale only
                // buy-now is relabelled to confirm. Type 1 keeps only add-cart, and types 2 and 3
                // keep only buy-now.
                switch (buyType) {
                    case 0://普通购买模式
                    case 4:

                        buyNowButton.setVisibility(View.VISIBLE);

                        if (productBean.getIsPreSale() == 0) {
                            buyNowButton.setText("立即购买");
                            addCartButton.setText("加入" + AppCache.getCartAlias(context));
                            buyNowButton.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                            addCartButton.setVisibility(View.VISIBLE);
                        } else {
                            buyNowButton.setText("确定");
                            buyNowButton.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                        }
                        break;
                    case 1:
                        addCartButton.setText("确定");
                        addCartButton.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                        buyNowButton.setVisibility(View.GONE);
                        addCartButton.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                    case 3:

                        buyNowButton.setText("确定");
                        buyNowButton.setVisibility(View.VISIBLE);
                        addCartButton.setVisibility(View.GONE);
                        buyNowButton.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                        break;
                }
                break;
            // Statuses 1 to 3 leave a single disabled button carrying the status text; the watcher
            // keeps it disabled through isUnsellable.
            case STATUS_OFF_SHELF: // 商品下架--1
                buyNowButton.setVisibility(View.VISIBLE);
                disableButtons();
                addCartButton.setVisibility(View.GONE);
                buyNowButton.setText("商品已下架");
                break;
            case STATUS_SOLD_OUT: // 售罄--2
                buyNowButton.setVisibility(View.VISIBLE);
                disableButtons();
                addCartButton.setVisibility(View.GONE);
                buyNowButton.setText("商品已售罄");
                break;
            case STATUS_PRESALE_END: // 预售结束--3
                buyNowButton.setVisibility(View.VISIBLE);
                disableButtons();
                addCartButton.setVisibility(View.GONE);
                buyNowButton.setText("预售结束");
                break;
        }

    }

    /**
     * Replaces all property views, then sizes the window by the number of groups.
     */
    private void buildSkuViews() {

        skuViews.clear();
        skuContainer.removeAllViews();

        ProSkuPropsBean[] skuPropertyGroups = productBean.getSkuProps();
        if (null != skuPropertyGroups && skuPropertyGroups.length > 0) {
            int count = 0;
            for (int i = 0; i < skuPropertyGroups.length; i++) {
                ProSkuPropsBean skuPropGroup = skuPropertyGroups[i];
                SkuPropertyView skuPropertyView = new SkuPropertyView(context);
                skuPropertyView.setSkuSelectListener(this);
                skuPropertyView.setOperatottpeType(getBuyType());
                skuPropertyView.setData(skuPropGroup);
                // A group with a single value has its view's id group recorded in
                // preSelectedGroups for collectSelection's fallback match.
                if (skuPropGroup.getValues().length == 1) {
                    count++;
                    preSelectedGroups.add(skuPropertyView.getSelectSkuIdGroup());
                }
                skuViews.add(skuPropertyView);

                skuContainer.addView(skuPropertyView);
            }

            // When every group has one value, refreshing in MODE_NORMAL resolves the only SKU at
            // once. For example, two groups of one value each give count 2, equal to the length.
            if (count == skuPropertyGroups.length) {
                allSkuSelected = true;
                refreshSkuState(MODE_NORMAL);
            }
        } else {
            // With no property groups there is nothing to pick. The map gets SKU id "0", an empty
            // name group, and the group or member price by buy type.
            allSkuSelected = true;
            selectedSkuMap.put(KEY_SELECT_SKU_NAME_GROUP, "");
            selectedSkuMap.put(KEY_SELECT_SKU_ID, "0");
            if (buyType == MODE_PRESALE) {
                selectedSkuMap.put(KEY_SELECT_SKU_PRICE, productBean.getGroupPrice());
            } else {
                selectedSkuMap.put(KEY_SELECT_SKU_PRICE, productBean.getMemberPrice());
            }
            selectedSkuMap.put(KEY_SELECT_SKU_ID_IS_PROMOTION, String.valueOf(productBean.getIsPromotion()));

            if (buyType == MODE_PRESALE) {
                showLimitTip(productBean.getGroupLimitQuantity());
            } else {
                showLimitTip(productBean.getLimitQuantity());
            }
        }

        Display display = getWindow().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Full width; height is 3/4 of the display for more than one group, 2/3 for one and 1/2
        // for none. For example, on a display 1920 high that gives 1440, 1280 or 960.
        lp.width = display.getWidth();

        if (null != skuPropertyGroups) {
            if (skuPropertyGroups.length > 1) {
                lp.height = display.getHeight() * 3 / 4;
            } else if (skuPropertyGroups.length == 1) {
                lp.height = display.getHeight() * 2 / 3;
            } else if (skuPropertyGroups.length == 0) {
                lp.height = display.getHeight() / 2;
            }
        } else {
            lp.height = display.getHeight() / 2;
        }

        getWindow().setAttributes(lp);
    }

    /**
     * A positive limit shows the tip and is stored for checkStock. A limit of 0 or less hides the
     * tip and is stored as given; checkStock treats only exactly 0 as unlimited.
     */
    private void showLimitTip(int limitQuantity) {

        if (limitQuantity > 0) {
            limitTipText.setVisibility(View.VISIBLE);
            com.sylarix.androidframe.common.text.StringUtil.setText(limitTipText, String.format("(商品限购%s件)", limitQuantity));
        } else {
            limitTipText.setVisibility(View.GONE);
        }

        this.limitQuantity = limitQuantity;
    }

    public void clearSkuViews() {
        skuContainer.removeAllViews();

        skuViews.clear();
    }

    /**
     * Builds the map handed to the listener. If no SKU id has been resolved, matching on the
     * single-value groups can still fill one in before the quantity text is added.
     */
    private Map<String, String> collectSelection() {
        for (int i = 0; i < skuViews.size(); i++) {
            if (!com.sylarix.androidframe.common.text.StringUtil.isEmpty(skuViews.get(i).getSelectSkuIdGroup()))
                selectedNames.append(skuViews.get(i).getSelectSkuNameGroup() + ";");
        }
        if (selectedNames.length() > 0) {
            selectedNames.deleteCharAt(selectedNames.length() - 1);
        }
        if (com.sylarix.androidframe.common.text.StringUtil.isEmpty(selectedSkuMap.get(KEY_SELECT_SKU_ID))) {
            matchSkus(preSelectedGroups);
        }

        selectedSkuMap.put(KEY_PRO_NUM, quantityEdit.getText().toString());

        return selectedSkuMap;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the image preview with the product, the currently shown picture and the chosen
            // value names.
            case R.id.iv_proimage:
                Intent intent = new Intent(context, ProSkuImagePreviewActivity.class);
                intent.putExtra("proDetailModel", productBean);
                intent.putExtra("imageUrl", picUrl);
                intent.putExtra("skuGroup", getSkuGroupNames());
                context.startActivity(intent);
                break;
            case R.id.iv_closeproskudialog://关闭sku对话框
                this.dismiss();
                break;
            // The quantity never goes below 1 through this button: values 1 and 0 only show a
            // toast, 3 becomes 2, and an empty field becomes 1.
            case R.id.iv_subtractpronum://减少商品数量
                if (!com.sylarix.androidframe.common.text.StringUtil.isEmpty(String.valueOf(quantityEdit.getText()))) {
                    quantity = Integer.parseInt(String.valueOf(quantityEdit.getText()));
                    if (quantity == 1 || quantity == 0) {
                        com.sylarix.androidframe.common.toast.ToastUtils.show(context, "不能再减少了哦");
                    } else {
                        quantity -= 1;
                        com.sylarix.androidframe.common.text.StringUtil.setText(quantityEdit, String.valueOf(quantity));
                        quantityEdit.setSelection(quantityEdit.getText().length());
                    }

                } else {
                    com.sylarix.androidframe.common.text.StringUtil.setText(quantityEdit, "1");
                    quantityEdit.setSelection(quantityEdit.getText().length());
                }
                break;
            // Raises the quantity only when checkStock accepts the new value. With stock 3 and
            // field 3, the value 4 is rejected and checkStock writes 3 back itself.
            case R.id.iv_addpronum://增加商品数量
                if (!com.sylarix.androidframe.common.text.StringUtil.isEmpty(String.valueOf(quantityEdit.getText()))) {
                    quantity = Integer.parseInt(String.valueOf(quantityEdit.getText()));
                    quantity += 1;
                    if (checkStock(quantity)) {
                        com.sylarix.androidframe.common.text.StringUtil.setText(quantityEdit, String.valueOf(quantity));
                        quantityEdit.setSelection(quantityEdit.getText().length());
                    }
                } else {
                    com.sylarix.androidframe.common.text.StringUtil.setText(quantityEdit, "1");
                    quantityEdit.setSelection(quantityEdit.getText().length());
                }
                break;
            // The fast-click guard and the listener check come first. The selection is then
            // validated, the map built and the dialog dismissed, and the quantity is reset to 1
            // for the next opening.
            case R.id.btn_addcart:
                if (!clickGuard.isFastClick() && actionListener != null) {
                    if (validateSelection()) {
                        actionListener.onAddToCart(collectSelection(), addCartButton);
                        this.dismiss();
                        quantityEdit.setText("1");
                    }
                }
                break;
            case R.id.btn_bugnow:
                if (!clickGuard.isFastClick() && actionListener != null) {
                    if (validateSelection()) {
                        actionListener.onBuyNow(collectSelection(), buyNowButton);
                        this.dismiss();
                        quantityEdit.setText("1");
                    }
                }
                break;
        }
    }

    /**
     * Caps the quantity by the purchase limit and by the stock shown in stockText. It returns
     * false when it had to rewrite the field. Example: with limit 5 and stock 3, 4 and 6 both
     * become 3. A limit of 0 means only stock applies.
     */
    private boolean checkStock(int quantity) {
        boolean stockClearance;
        // Stock is read back from the displayed text, so it reflects whatever bindProduct or
        // refreshSkuState last wrote there.
        int storeNum = com.sylarix.androidframe.common.number.IntParser.parseInt(stockText.getText().toString());

        if (limitQuantity != 0) {
            // Stock is checked while quantity is under the limit, or whenever the limit exceeds
            // stock. Otherwise only the limit cap applies.
            if (limitQuantity > quantity || limitQuantity > storeNum) {
                if (quantity > storeNum) {
                    quantityEdit.setText(String.valueOf(storeNum));
                    quantityEdit.setSelection(quantityEdit.getText().length());
                    com.sylarix.androidframe.common.toast.ToastUtils.show(context, "数量超出范围");
                    stockClearance = false;
                } else {
                    stockClearance = true;
                }
            } else {
                // Reached when the limit is not below the stock and the quantity has reached the
                // limit. With limit 2, stock 10 and quantity 3, the field becomes 2.
                if (limitQuantity < quantity) {
                    quantityEdit.setText(String.valueOf(limitQuantity));
                    quantityEdit.setSelection(quantityEdit.getText().length());
                    com.sylarix.androidframe.common.toast.ToastUtils.showToast(context, "亲,该商品限购" + limitQuantity + "件哦");
                    stockClearance = false;
                } else {
                    stockClearance = true;
                }
            }
        } else {
            if (quantity > storeNum) {
                quantityEdit.setText(String.valueOf(storeNum));
                quantityEdit.setSelection(quantityEdit.getText().length());
                com.sylarix.androidframe.common.toast.ToastUtils.showToast(context, "数量超出范围");
                stockClearance = false;
            } else {
                stockClearance = true;
            }
        }
        return stockClearance;
    }

    /**
     * Called with MODE_NORMAL from buildSkuViews and with the view-reported type from
     * onSelectionChanged. It recomputes stock and the resolved SKU from the current selection,
     * resets the quantity to 1, then updates which values can be chosen.
     */
    private void refreshSkuState(int mode) {
        if (mode == MODE_EXCHANGE) {
            if (buyType == 3) {
                showLimitTip(productBean.getGroupLimitQuantity());
            } else {
                showLimitTip(productBean.getLimitQuantity());
            }

            // In exchange mode the limit tip is shown, but checkStock sees no limit until
            // matchSkus resolves a SKU and calls showLimitTip again.
            limitQuantity = 0;
        }

        // Both are cleared because matchSkus sets allSkuSelected again on a full match and adds
        // each match into storeCount.
        allSkuSelected = false;

        storeCount = 0;

        List<String> selectedGroups = new ArrayList<>();
        List<Integer> selectedIndexes = new ArrayList<>();
        List<ProSkuIdInfoBean> matches;

        for (int i = 0; i < skuViews.size(); i++) {
            if (!com.sylarix.androidframe.common.text.StringUtil.isEmpty(skuViews.get(i).getSelectSkuIdGroup())) {
                selectedGroups.add(skuViews.get(i).getSelectSkuIdGroup());
                selectedIndexes.add(i);
            }
        }
        int selectedCount = selectedGroups.size();

        // Sums the stock of every SKU that fits the partial selection. For example, one chosen
        // value shared by two SKUs holding 4 and 6 shows stock 10.
        matches = matchSkus(selectedGroups);

        com.sylarix.androidframe.common.text.StringUtil.setText(stockText, String.valueOf(storeCount));
        // Resetting to 1 re-runs the watcher, so checkStock and the cross-border check apply to
        // the new stock.
        com.sylarix.androidframe.common.text.StringUtil.setText(quantityEdit, "1");
        quantityEdit.setSelection(quantityEdit.getText().length());
        overLimitText.setVisibility(View.GONE);
        enableButtons();

        // With some groups still unchosen and a mode other than MODE_NORMAL, only the unchosen
        // groups are re-rated against the matches, and the picture returns to the product image.
        if (selectedCount != skuViews.size() && mode != MODE_NORMAL) {
            updatePropStates(selectedIndexes, matches);
            loadPicture(productBean.getPicUrl());
        } else if (mode != MODE_EXCHANGE || selectedCount != skuViews.size() - 1 || selectedCount == 1) {
            for (int i = 0; i < skuViews.size(); i++) {
                selectedIndexes.clear();
                selectedGroups.clear();
                for (int j = 0; j < skuViews.size(); j++) {
                    if (j != i) {
                        if (!com.sylarix.androidframe.common.text.StringUtil.isEmpty(skuViews.get(j).getSelectSkuIdGroup())) {
                            selectedGroups.add(skuViews.get(j).getSelectSkuIdGroup());

                            selectedIndexes.add(j);
                        }
                    }
                }

                matches = matchSkus(selectedGroups);

                updatePropStates(selectedIndexes, matches);
            }
        }
    }

    /**
     * For each group not listed in selectedIndexes, a value is disabled (state 0) unless some
     * matched SKU with positive quantity contains its id. Otherwise its state becomes its own
     * store count; for buy type 3 only values flagged group activity "1" are updated.
     */
    private void updatePropStates(List<Integer> selectedIndexes, List<ProSkuIdInfoBean> matches) {

        for (int i = 0; i < productBean.getSkuProps().length; i++) {
            if (!selectedIndexes.contains(i)) {
                ProSkuPropsBean.Value[] values = productBean.getSkuProps()[i].getValues();

                for (int j = 0; j < values.length; j++) {
                    boolean disabled = true;

                    for (int k = 0; k < matches.size(); k++) {
                        // The test is substring containment of the value id within the SKU's
                        // id-group string.
                        if (matches.get(k).getProPpathIdMap().getSkuPropsGroup().contains(values[j].getValueId()) && matches.get(k).getProSkuItemInfo().getQuantity() > 0) {
                            disabled = false;
                            break;
                        }
                    }

                    if (disabled) {
                        skuViews.get(i).setCheckBoxState(j, 0);
                    } else {
                        if (buyType == MODE_PRESALE) {
                            if (values[j].getIsGroupActivity().equals("1")) {
                                int stockCount = values[j].getStoreCount();
                                skuViews.get(i).setCheckBoxState(j, stockCount);
                            }
                        } else {
                            int stockCount = values[j].getStoreCount();
                            skuViews.get(i).setCheckBoxState(j, stockCount);
                        }
                    }
                }
            }
        }
    }

    /**
     * A SKU matches when its id-group string contains every selected id group, so an empty
     * selection matches all SKUs. Each match adds its quantity to storeCount.
     */
    private List<ProSkuIdInfoBean> matchSkus(List<String> selectedGroups) {
        List<ProSkuIdInfoBean> matches = new ArrayList<>();
        for (int i = 0; i < skuIdInfos.size(); i++) {
            boolean matched = true;
            for (int j = 0; j < selectedGroups.size(); j++) {
                if (!skuIdInfos.get(i).getProPpathIdMap().getSkuPropsGroup().contains(selectedGroups.get(j))) {
                    matched = false;
                    break;
                }
            }

            if (matched) {
                storeCount += skuIdInfos.get(i).getProSkuItemInfo().getQuantity();
                com.sylarix.module.api.LogUtil.debug("库存数量", storeCount + " ");

                matches.add(skuIdInfos.get(i));
                // With one selection per group, the first match becomes the resolved SKU: its id,
                // price, id group and promotion flag fill the map, its picture is shown and the
                // loop stops.
                if (selectedGroups.size() == productBean.getSkuProps().length) {
                    allSkuSelected = true;

                    selectedSkuMap.put(KEY_SELECT_SKU_ID, skuIdInfos.get(i).getSkuId());
                    switch (buyType) {
                        case MODE_PRESALE:
                            selectedSkuMap.put(KEY_SELECT_SKU_PRICE, String.valueOf(skuIdInfos.get(i).getProSkuItemInfo().getGroupPrice()));
                            break;
                        default:
                            selectedSkuMap.put(KEY_SELECT_SKU_PRICE, String.valueOf(skuIdInfos.get(i).getProSkuItemInfo().getMemberPrice()));
                            break;
                    }

                    loadPicture(skuIdInfos.get(i).getProSkuItemInfo().getPicUrl());

                    selectedSkuMap.put(KEY_SELECT_SKU_ID_GROUP, skuIdInfos.get(i).getProPpathIdMap().getSkuPropsGroup());

                    selectedSkuMap.put(KEY_SELECT_SKU_ID_IS_PROMOTION, String.valueOf(skuIdInfos.get(i).getProSkuItemInfo().getIsPromotion()));

                    if (dialogType == MODE_NORMAL) {
                        String promotionName = skuIdInfos.get(i).getProSkuItemInfo().getLevelName();

                        int skuLimit = skuIdInfos.get(i).getProSkuItemInfo().getLimitQuantity();

                        if (buyType != MODE_PRESALE) {
                            // The SKU limit wins when it is positive and the product has none or a
                            // larger one. SKU 2 with product 5 gives 2, SKU 8 with product 5 gives
                            // 5, and SKU 0 keeps the product limit.
                            if ((skuLimit > 0 && productBean.getLimitQuantity() == 0) || (skuLimit > 0 && skuLimit < productBean.getLimitQuantity())) {
                                showLimitTip(skuLimit);
                            } else {
                                showLimitTip(productBean.getLimitQuantity());
                            }

                            com.sylarix.androidframe.common.text.StringUtil.setText(currentPriceText, skuIdInfos.get(i).getProSkuItemInfo().getMemberPrice());
                            if (com.sylarix.androidframe.common.text.StringUtil.isEqual(skuIdInfos.get(i).getProSkuItemInfo().getMemberPrice(), skuIdInfos.get(i).getProSkuItemInfo().getPrice())) {
                                originalPriceText.setVisibility(View.GONE);
                            } else {
                                originalPriceText.setVisibility(View.VISIBLE);
                                com.sylarix.androidframe.common.text.StringUtil.setText(originalPriceText, "\u00a5" + skuIdInfos.get(i).getProSkuItemInfo().getPrice());

                                showActivityLabel(promotionName);
                            }
                        } else {
                            // 取规格限购与拼团限购中较小的一个
                            if (skuLimit > 0) {
                                // With SKU limit 3 and group limit 5, the tip shows 3. With SKU 6
                                // and group 5 it shows 5, and with group 0 the SKU limit applies.
                                if (skuLimit >= productBean.getGroupLimitQuantity() && productBean.getGroupLimitQuantity() != 0) {
                                    showLimitTip(productBean.getGroupLimitQuantity());
                                } else {
                                    showLimitTip(skuLimit);
                                }
                            } else {
                                showLimitTip(productBean.getGroupLimitQuantity());
                            }

                            com.sylarix.androidframe.common.text.StringUtil.setText(currentPriceText, skuIdInfos.get(i).getProSkuItemInfo().getGroupPrice());
                            if (com.sylarix.androidframe.common.text.StringUtil.isEqual(skuIdInfos.get(i).getProSkuItemInfo().getGroupPrice(), skuIdInfos.get(i).getProSkuItemInfo().getPrice())) {
                                originalPriceText.setVisibility(View.GONE);
                            } else {
                                originalPriceText.setVisibility(View.VISIBLE);
                                com.sylarix.androidframe.common.text.StringUtil.setText(originalPriceText, "\u00a5" + skuIdInfos.get(i).getProSkuItemInfo().getPrice());

                                showActivityLabel(promotionName);
                            }
                        }
                    }

                    break;
                }
            }
        }

        return matches;
    }

    /**
     * Pairs each path map with the first item info carrying an equal SKU id. Path maps with no
     * partner are left out, and the result follows the order of ppathIdMaps.
     */
    private List<ProSkuIdInfoBean> buildSkuIdInfos() {
        List<ProSkuIdInfoBean> skuIdInfos = new ArrayList<>();
        if (null != ppathIdMaps && ppathIdMaps.length > 0) {
            for (int i = 0; i < ppathIdMaps.length; i++) {
                for (int j = 0; j < skuItemInfos.length; j++) {
                    if (!com.sylarix.androidframe.common.text.StringUtil.isEqual(ppathIdMaps[i].getSkuId(), skuItemInfos[j].getSkuId())) {
                        continue;
                    }

                    ProSkuIdInfoBean skuIdInfo = new ProSkuIdInfoBean();
                    skuIdInfo.setSkuId(ppathIdMaps[i].getSkuId());
                    skuIdInfo.setProSkuItemInfo(skuItemInfos[j]);
                    skuIdInfo.setProPpathIdMap(ppathIdMaps[i]);

                    skuIdInfos.add(skuIdInfo);
                    break;
                }
            }
        }
        return skuIdInfos;
    }

    /**
     * Both buttons turn grey and stop accepting clicks; enableButtons is the only way back.
     */
    private void disableButtons() {
        buyNowButton.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        buyNowButton.setEnabled(false);

        addCartButton.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        addCartButton.setEnabled(false);
    }

    /**
     * Buy-now gets the main colour; add-cart gets the main colour when buyType is 1
     * (MODE_EXCHANGE) and orange otherwise.
     */
    private void enableButtons() {
        buyNowButton.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        buyNowButton.setEnabled(true);

        if (buyType == MODE_EXCHANGE) {
            addCartButton.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        } else {
            addCartButton.setBackgroundColor(Color.parseColor("#ffa72d"));
        }


        addCartButton.setEnabled(true);
    }

    /**
     * Returns false when no product is bound, so the quantity checks still run before bindProduct.
     */
    private boolean isUnsellable() {
        if (productBean == null) {
            return false;
        }
        int status = productBean.getProStatus();
        return status == STATUS_OFF_SHELF || status == STATUS_SOLD_OUT || status == STATUS_PRESALE_END;
    }

    /**
     * 检查海关商品购买限额
     */
    private void checkCrossBorderLimit() {
        // 限额
        double limitPrice = com.sylarix.androidframe.common.number.IntParser.parseDouble(productBean.getMaxCrossBorderProductAmount());

        // 商品是海关商品，单次购买超过该则不能购买
        if (productBean.getIsCrossBorderProduct() == 1 && limitPrice > 0) {
            // 已选择
            if (allSkuSelected) {
                // Reparses the field, so the total uses the value the watcher just accepted.
                quantity = Integer.parseInt(String.valueOf(quantityEdit.getText()));
                // The unit price is read from the displayed current price, which setBuyType or
                // matchSkus last wrote.
                double totalPrice = com.sylarix.androidframe.common.number.IntParser.parseDouble(currentPriceText.getText().toString());

                // 单价 * 数量
                if (quantity > 1) {
                    // 总价
                    totalPrice = totalPrice * quantity;
                    // For example, price 300, quantity 8 and limit 2000 give 2400, which disables
                    // the buttons and shows the notice. A quantity of 1 is always allowed.
                    if (totalPrice > limitPrice) {
                        disableButtons();
                        overLimitText.setVisibility(View.VISIBLE);
                    } else {
                        enableButtons();
                        overLimitText.setVisibility(View.GONE);
                    }
                } else {
                    enableButtons();
                    overLimitText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * For buy type 3, any view reporting itself unavailable closes the dialog and fails. Otherwise
     * every group must have a chosen name: the first empty one is named in a toast, and on success
     * the names are stored joined by ";". No views means valid.
     */
    public boolean validateSelection() {
        boolean valid;

        if (buyType == MODE_PRESALE) {
            boolean isUnavailable = false;
            if (skuViews != null && skuViews.size() > 0) {
                for (int i = 0; i < skuViews.size(); i++) {
                    isUnavailable = isUnavailable || skuViews.get(i).isUnavailable();
                }

                if (isUnavailable) {
                    ProSkuDialog.this.dismiss();
                    return false;
                }
            }
        }

        selectedNames.setLength(0);
        if (null != skuViews && skuViews.size() > 0) {
            valid = true;
            for (int index = 0; index < skuViews.size(); index++) {
                if (com.sylarix.androidframe.common.text.StringUtil.isEmpty(skuViews.get(index).getSelectSkuNameGroup())) {
                    valid = false;
                    com.sylarix.androidframe.common.toast.ToastUtils.showToast(context, "请选择" + skuViews.get(index).getSkuCategoryName());
                    break;
                } else {
                    selectedNames.append(skuViews.get(index).getSelectSkuNameGroup() + ";");
                }
            }

            if (valid && selectedNames.length() > 0) {
                selectedNames.deleteCharAt(selectedNames.length() - 1);

                selectedSkuMap.put(KEY_SELECT_SKU_NAME_GROUP, selectedNames.toString());
            }
        } else {
            valid = true;
        }

        return valid;
    }

    public void setOnSkuActionListener(OnSkuActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Whenever the root layout changes, an empty quantity is reset to 1, and the quantity check
     * then sets the buttons. A zero quantity is reset to 1, with the buttons re-enabled, only when
     * stock is available and the product is sellable.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (com.sylarix.androidframe.common.text.StringUtil.isEmpty(String.valueOf(quantityEdit.getText()))) {
            // The new text runs the watcher, which applies the stock, limit and cross-border
            // checks to 1.
            quantityEdit.setText("1");
            quantityEdit.setSelection(quantityEdit.getText().length());
        } else {
            if (com.sylarix.androidframe.common.text.StringUtil.isEqual(String.valueOf(quantityEdit.getText()), "0")
                    && com.sylarix.androidframe.common.number.IntParser.parseInt(stockText.getText().toString()) > 0 && !isUnsellable()) {
                quantityEdit.setText("1");
                quantityEdit.setSelection(quantityEdit.getText().length());
                com.sylarix.androidframe.common.toast.ToastUtils.show(context, "数量超出范围");
                enableButtons();
            }
        }

    }

    /**
     * Left empty; selection changes reach this dialog through onSelectionChanged instead.
     */
    @Override
    public void onSkuSelected(int type, String idGroup, int quantity) {
    }

    @Override
    public void onSelectionChanged(int type) {
        // The type reported by the view is passed on as the refresh mode.
        refreshSkuState(type);
    }

    /**
     * Receives selectedSkuMap and the pressed button. The dialog dismisses itself right after
     * either callback returns.
     */
    public interface OnSkuActionListener {
        void onBuyNow(Map<String, String> selectedSkuGroup, Button btnBuyNow);

        void onAddToCart(Map<String, String> selectedSkuGroup, Button btnAddCart);
    }

    /**
     * Read by buildSkuViews so each property view knows the buy type.
     */
    public int getBuyType() {
        return buyType;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Buy type 3 always shows a fixed group-deal label. Otherwise any non-empty text is shown, and
     * empty text hides the label.
     */
    private void showActivityLabel(String tvActivityLabel) {
        if (buyType == 3) {
            activityLabel.setVisibility(View.VISIBLE);
            activityLabel.setText("拼团特惠");
        } else if (!com.sylarix.androidframe.common.text.StringUtil.isEmpty(tvActivityLabel) && productBean.getIsPromotion() == 1) {
            com.sylarix.androidframe.common.text.StringUtil.setText(activityLabel, tvActivityLabel);
            activityLabel.setVisibility(View.VISIBLE);
        } else if (!com.sylarix.androidframe.common.text.StringUtil.isEmpty(tvActivityLabel)) {
            com.sylarix.androidframe.common.text.StringUtil.setText(activityLabel, tvActivityLabel);
            activityLabel.setVisibility(View.VISIBLE);
        } else {
            activityLabel.setVisibility(View.GONE);
        }

    }

    /**
     * An empty SKU picture falls back to the product picture, so picUrl always comes from one of
     * the two.
     */
    private void loadPicture(String picUrl) {
        if (!com.sylarix.androidframe.common.text.StringUtil.isEmpty(picUrl)) {
            this.picUrl = picUrl;
        } else {
            this.picUrl = productBean.getPicUrl();
        }

        com.sylarix.androidframe.Component.imageLoader.ImageLoader.getInstance().loadImage(this.picUrl, productImage);
    }

    /**
     * Keeps the part after the first ":" of each chosen name group and joins them with ",". For
     * example, "Color:Red" and "Size:M" give "Red,M".
     */
    private String getSkuGroupNames() {
        StringBuilder sku = new StringBuilder();

        if (null != skuViews && skuViews.size() > 0) {
            for (int i = 0; i < skuViews.size(); i++) {
                if (!com.sylarix.androidframe.common.text.StringUtil.isEmpty(skuViews.get(i).getSelectSkuNameGroup())) {
                    sku.append(skuViews.get(i).getSelectSkuNameGroup().split(":")[1] + ",");
                }
            }

            if (sku.length() > 0) {
                sku.deleteCharAt(sku.length() - 1);
            }
        }

        return sku.toString();
    }

    /**
     * Shows the struck-through label when the two prices differ. The label text is always
     * productBean.getPrice(), and the promotion label appears for promoted products.
     */
    private void updateOriginalPrice(String originalPrice, String productPrice) {
        if (!com.sylarix.androidframe.common.text.StringUtil.isEqual(productPrice, originalPrice)) {
            originalPriceText.setVisibility(View.VISIBLE);
            com.sylarix.androidframe.common.text.StringUtil.setText(originalPriceText, "\u00a5" + productBean.getPrice());
            originalPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

            if (productBean.getIsPromotion() == 1) {
                com.sylarix.androidframe.common.text.StringUtil.setText(activityLabel, productBean.getLevelName());
                activityLabel.setVisibility(View.VISIBLE);
            }
        } else {
            originalPriceText.setVisibility(View.GONE);
        }
    }
}
