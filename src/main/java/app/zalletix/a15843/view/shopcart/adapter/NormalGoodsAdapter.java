/*
 * Binds each cart goods row of one activity group: thumbnail, title, SKU, price, a quantity
 * stepper, limit and stock hints, selection checkbox, flavour, gifts and the multi-promotion
 * switch, plus the activity header on the group's first row. setData must run first, because
 * binding reads the stored activity bean, edit flag, delivery type and region code. Each user
 * action becomes a ShopCartView call on the stored listener, which NormalActivityAdapter sets to
 * itself and relays outward. Calls that take a cart bean pass null here, and the parent fills it
 * in. Quantity changes are checked against the minimum, the stock and the remaining purchase limit
 * before being sent.
 */
package app.zalletix.a15843.view.shopcart.adapter;

import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.shop.view.customView.EditNumEditText2;
import app.zalletix.view.shopcart.ShopCartView;
import app.zalletix.a15843.view.shopcart.view.ShopCartGiftLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NormalGoodsAdapter extends BaseQuickAdapter<ShopCartGoodsBean, BaseViewHolder> {
    private int index = 0;
    private boolean editStatus;
    private int deliveryTypeId;
    private String regionCode;
    /**
     * May be null: every callback checks it first, so with no listener the action is dropped.
     */
    private ShopCartView listener;
    /**
     * Read while binding the header on the first row and the labels on multi-promotion rows.
     */
    private ShopCartActivityBean activityBean;
    private int imageSize;

    public NormalGoodsAdapter() {
        super(R.layout.item_shop_cart_normal_goods, new ArrayList<>());
        this.imageSize = SizeUtils.dp2px(90f);
    }

    public void setData(@Nullable ShopCartActivityBean activityBean, ShopCartView listener,
                        boolean editStatus, int deliveryTypeId, String regionCode) {
        this.activityBean = activityBean;
        this.listener = listener;
        this.editStatus = editStatus;
        this.deliveryTypeId = deliveryTypeId;
        this.regionCode = regionCode;
        this.setNewData(activityBean.getCartItemList());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartGoodsBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder holder, final ShopCartGoodsBean goods) {
        // All counts are parsed from the bean's strings once per bind. The listeners below capture
        // these values, so they reflect the data as of that bind.
        final int limitBuyNum = IntParser.parse(goods.getLimitItemNum());
        final int itemNum = IntParser.parse(goods.getItemNum());
        final int storeCount = IntParser.parse(goods.getStoreCount());
        final int buyItemNum = IntParser.parse(goods.getBuyItemNum());
        final int minBuyNum = IntParser.parse(goods.getMinItemBuyNum());

        // 剩余限购数
        int remainBuyNum = limitBuyNum - buyItemNum;
        // The thumbnail is requested at the 90dp size computed in the constructor.
        String url = ImageUrl.thumbnailUrl(mContext, goods.getPicUrl(), imageSize);
        ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_goods2, ((ImageView) holder.getView(R.id.goods_pic_iv)));
        // The member price is formatted and shown with a ¥ prefix.
        String price = StringUtil.formatPrice(goods.getMemberPrice());
        holder.setText(R.id.goods_title_tv, StringUtil.nullToEmpty(goods.getTitle()))
                .setText(R.id.goods_sku_tv, StringUtil.nullToEmpty(goods.getSkuProperty()))
                .setText(R.id.goods_price_tv, "¥" + price);
        final EditNumEditText2 numEditText = holder.getView(R.id.goods_num_eet);
        // With no quantity string the stepper is hidden, and neither its listeners nor the input
        // dialog are attached.
        if (!StringUtil.isEmpty(goods.getItemNum())) {
            numEditText.setVisibility(View.VISIBLE);
            numEditText.setText(goods.getItemNum());

            // 购买数量超过库存时高亮数量
            if (storeCount < itemNum) {
                numEditText.getEditNumEt().setTextColor(ResourceUtil.getColor(R.color.main_color));
            }

            // remainBuyNum (limit minus already bought) acts as a cap only when positive, and the
            // tighter of it and stock bounds the increase button. For example, limit 5, bought 2
            // and stock 10 give remain 3, so the button is enabled only while the quantity is
            // below 3. With stock 2, the stock cap of 2 applies instead.
            if (remainBuyNum > 0 && remainBuyNum < storeCount) {
                numEditText.setIncreaseBtnEnableStyle(itemNum < remainBuyNum);
            } else {
                numEditText.setIncreaseBtnEnableStyle(itemNum < storeCount);
            }
            // Reduce is enabled only above the minimum; for example, minimum 2 with quantity 2
            // disables it.
            numEditText.setReduceBtnEnableStyle(itemNum > minBuyNum);
            numEditText.setOnEditNumChangeListener(new EditNumEditText2.OnEditNum2ChangeListener() {
                @Override
                public void onNumReduced(EditText editText, int num) {
                    // Zero passes the cart id to showMessage instead of updating. A count from 1
                    // up to just below the minimum shows the minimum-quantity toast and only
                    // resets the field text, sending nothing. Any other value goes to
                    // updateGoodsSpec as a string with a null cart bean.
                    if (num == 0) {
                        if (listener != null) {
                            listener.showMessage(goods.getItemCartId());
                        }
                    } else if (num > 0 && num < minBuyNum) {
                        ToastUtils.show(mContext, minBuyNum + "件起售");
                        numEditText.setText("" + minBuyNum);
                    } else {
                        if (listener != null) {
                            listener.updateGoodsSpec(goods, "" + num, null);
                        }
                    }
                }

                @Override
                public void onNumIncreased(EditText editText, int num) {
                    // Stock is checked before the purchase limit. Either overrun shows a toast and
                    // resets the field text to that cap without calling the listener; for example,
                    // stock 10, remain 3 and a new value of 4 resets the text to 3.
                    if (num > storeCount) {
                        ToastUtils.show(mContext, "亲，该商品不能购买更多了哦");
                        numEditText.setText("" + storeCount);
                    } else if (remainBuyNum > 0 && num > remainBuyNum) {
                        ToastUtils.show(mContext, "已达到限购数量，不能购买更多了哦");
                        numEditText.setText("" + remainBuyNum);
                    } else {
                        if (listener != null) {
                            listener.updateGoodsSpec(goods, "" + num, null);
                        }
                    }
                }
            });
            // Tapping the number opens a numeric input dialog, and throttleFirst drops further
            // taps within 500 ms so a quick double tap opens one dialog.
            RxView.clicks(numEditText.getEditNumEt())
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            DialogHelper.getInstance().createBuilder(mContext).title((CharSequence) "请输入要购买的数量").inputType(InputType.TYPE_CLASS_NUMBER)
                                    .input(null, null, new MaterialDialog.InputCallback() {
                                        @Override
                                        public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                                            if (StringUtil.isEmpty(charSequence.toString())) {
                                                ToastUtils.show(mContext, "请输入要购买的数量");
                                            } else {
                                                // Unlike the stepper, out-of-range dialog input is
                                                // clamped and the clamped value is still sent. The
                                                // checks run in order: zero, below minimum, above
                                                // stock, above remaining limit. For example, with
                                                // minimum 2, stock 10 and remain 3, input 1 sends 2,
                                                // input 12 sends 10, input 7 sends 3, and input 0
                                                // goes to showMessage.
                                                int inputBuyNum = IntParser.parse(charSequence.toString());
                                                if (inputBuyNum == 0) {
                                                    if (listener != null) {
                                                        listener.showMessage(goods.getItemCartId());
                                                    }
                                                } else if (inputBuyNum > 0 && inputBuyNum < minBuyNum) {
                                                    ToastUtils.show(mContext, minBuyNum + "件起售");
                                                    if (listener != null) {
                                                        listener.updateGoodsSpec(goods, String.valueOf(minBuyNum), null);
                                                    }
                                                } else if (inputBuyNum > storeCount) {
                                                    ToastUtils.show(mContext, "亲，该商品不能购买更多了哦");
                                                    if (listener != null) {
                                                        listener.updateGoodsSpec(goods, String.valueOf(storeCount), null);
                                                    }
                                                } else if (remainBuyNum > 0 && inputBuyNum > remainBuyNum) {
                                                    ToastUtils.show(mContext, "已超出限购数量，不能购买更多了哦");
                                                    if (listener != null) {
                                                        listener.updateGoodsSpec(goods, String.valueOf(remainBuyNum), null);
                                                    }
                                                } else {
                                                    if (listener != null) {
                                                        listener.updateGoodsSpec(goods, String.valueOf(inputBuyNum), null);
                                                    }
                                                }
                                            }
                                        }
                                    }).show();

                        }
                    });
        } else {
            numEditText.setVisibility(View.GONE);
        }

        //限购提示语功能
        if (StringUtil.isNotEmpty(goods.getPromotionLimitQuantityTips())) {
            holder.setGone(R.id.goods_promotion_limit_buy_tv, true)
                    .setText(R.id.goods_promotion_limit_buy_tv, goods.getPromotionLimitQuantityTips());
        } else {
            holder.setGone(R.id.goods_promotion_limit_buy_tv, false);
        }

        // bindLimitBuy hides both limit views and then re-shows each by its own rule, so its
        // result is what the row ends up with.
        bindLimitBuy(holder, goods, storeCount, minBuyNum);

        TextView storeNumView = holder.getView(R.id.store_num_tv);
        // The stock hint appears only when the cart quantity exceeds stock; for example, quantity
        // 5 with stock 3 shows 仅剩3件.
        if (itemNum > storeCount) {
            storeNumView.setText("仅剩" + storeCount + "件");
            storeNumView.setVisibility(itemNum > storeCount ? View.VISIBLE : View.GONE);
        } else {
            storeNumView.setVisibility(View.GONE);
        }
        // This divider is visible only at layout position 0 and gone on every later row.
        holder.setGone(R.id.full_reduce_item_line, holder.getLayoutPosition() == 0);
        //活动
        if (holder.getLayoutPosition() == 0) {
            // Only the first row of each group carries the activity header, and its content
            // appears only when the activity type parses above 0.
            holder.setGone(R.id.activity_header_layout, true);
            if (IntParser.parse(activityBean.getCartActivityItemType()) > 0) {
                String title = activityBean.getCartActivityItemTitle();
                String subTitle = activityBean.getCartActivityItemSubTitle();
                String tips = activityBean.getCartActivityItemTips();
                // Outside edit mode, each non-empty amount-activity title, subtitle and tip
                // replaces its default counterpart one by one, so a blank one keeps the default.
                if (!editStatus) {
                    if (!StringUtil.isEmpty(activityBean.getAmountActivityItemTitle())) {
                        title = activityBean.getAmountActivityItemTitle();
                    }
                    if (!StringUtil.isEmpty(activityBean.getAmountActivityItemSubTitle())) {
                        subTitle = activityBean.getAmountActivityItemSubTitle();
                    }
                    if (!StringUtil.isEmpty(activityBean.getAmountActivityItemTips())) {
                        tips = activityBean.getAmountActivityItemTips();
                    }
                }

                holder.setGone(R.id.activity_header_content_layout, true)
                        .setText(R.id.activity_type_tv, title)
                        .setText(R.id.activity_type_title_tv, subTitle)
                        .setText(R.id.go_to_see_tv, tips)
                        .setGone(R.id.go_to_see_tv, !editStatus);
                // Header taps, throttled to one per 500 ms, send the activity type and type id
                // through showError for the parent to relay. The tap works in both modes, while
                // the go-to-see text is hidden when editing.
                RxView.clicks(holder.getView(R.id.activity_header_content_layout))
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                if (listener != null) {
                                    listener.showError(activityBean.getCartActivityItemType(), activityBean.getCartActivityItemTypeId());
                                }
                            }
                        });
            } else {
                holder.setGone(R.id.activity_header_content_layout, false);
            }
        } else {
            holder.setGone(R.id.activity_header_layout, false);
        }

        // 选中
        final CheckBox checkBox = holder.getView(R.id.goods_cb);
        checkBox.setChecked(goods.getIsSelected());

        // The tap target is the surrounding layout rather than the checkbox, throttled to one
        // toggle per 500 ms.
        RxView.clicks(holder.getView(R.id.goods_cb_layout))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // getIsSelected returns a boolean while setIsSelected takes "1" or "0".
                        // The tap flips the bean in place, updates the box, and sends
                        // updateCartGoods with a null cart bean for the parent to fill.
                        goods.setIsSelected(goods.getIsSelected() ? "0" : "1");
                        checkBox.setChecked(goods.getIsSelected());

                        if (listener != null) {
                            listener.updateCartGoods(null, goods);
                        }
                    }
                });

        // A processing name, when present, is shown as a flavour line prefixed 口味:.
        if (!StringUtil.isEmpty(goods.getProcessingItemName())) {
            holder.setGone(R.id.goods_processing_tv, true)
                    .setText(R.id.goods_processing_tv, "口味: " + goods.getProcessingItemName());
        } else {
            holder.setGone(R.id.goods_processing_tv, false);
        }

        ShopCartGiftLayout giftLayout = holder.getView(R.id.goods_gift_layout);
        if (CollectionUtils.isEmpty(goods.getGiftItemList())) {
            giftLayout.setVisibility(View.GONE);
        } else {
            giftLayout.setVisibility(View.VISIBLE);
            // Gifts are shown with the row's delivery type, region code and parsed item quantity.
            giftLayout.showGifts(goods.getGiftItemList(), deliveryTypeId,
                    regionCode, IntParser.parse(goods.getItemNum()));
        }

        // Multi-promotion goods show the group's promotion tag and grade title with a 修改 label.
        // Tapping it calls updateGoods only outside edit mode.
        if (goods.getIsMultiPromotion()) {
            holder.setGone(R.id.goods_now_activity_layout, true)
                    .setText(R.id.goods_now_activity_tv, activityBean.getPromotionTag())
                    .setText(R.id.goods_now_activity_title_tv, activityBean.getCartActivityItemGradeTitle())
                    .setText(R.id.goods_now_activity_change_tv, "修改");
            RxView.clicks(holder.getView(R.id.goods_now_activity_layout))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (listener != null && !editStatus) {
                                listener.updateGoods(goods);
                            }
                        }
                    });
        } else {
            holder.setGone(R.id.goods_now_activity_layout, false);
        }
    }

    /**
     * Resets both limit hints, then shows the minimum-quantity text when more than one unit is
     * required, adding a stock shortfall note when the minimum exceeds stock. For example, minimum
     * 3 with stock 2 gives 商品3件起售,当前库存不足, while minimum 1 hides the text.
     */
    private void bindLimitBuy(BaseViewHolder holder, ShopCartGoodsBean goods, int storeCount, int minBuyNum) {
        TextView limitBuyView = holder.getView(R.id.goods_limit_buy_tv);
        TextView promotionLimitView = holder.getView(R.id.goods_promotion_limit_buy_tv);
        limitBuyView.setVisibility(View.GONE);
        promotionLimitView.setVisibility(View.GONE);
        if (minBuyNum > 1) {
            limitBuyView.setText("商品" + minBuyNum + "件起售");
            if (minBuyNum > storeCount) {
                limitBuyView.setText("商品" + minBuyNum + "件起售,当前库存不足");
            }
            limitBuyView.setVisibility(View.VISIBLE);
        } else {
            limitBuyView.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(goods.getPromotionLimitQuantityTips())) {
            promotionLimitView.setVisibility(View.VISIBLE);
            promotionLimitView.setText(goods.getPromotionLimitQuantityTips());
        } else {
            promotionLimitView.setVisibility(View.GONE);
        }
    }

}
