/*
 * Bottom-sheet cart for scan-to-buy. Its rows are built from ShopCartBean data through
 * ScanBuyCartUtil, so only trade type 0 goods appear. Deleting a row or clearing the cart never
 * edits the list directly: after a confirm dialog it posts a CityPickEvent with event type 3 and
 * the cart ids on the default EventBus, and fresh data comes back through setCartData. The header
 * and footer are filled from outside via setShopName and showStatistics, and the settle button
 * reports through CartDialogListener before the sheet closes.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.CityPickEvent;
import app.zalletix.shop.model.javabean.scan.ScanBuyCartListBean;
import app.zalletix.shop.model.javabean.scan.StatisticsBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartBean;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.dialog.DialogHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class CartListDialog extends BottomSheetDialog {

    TextView shopNameTv;
    TextView totalAmountTv;
    TextView cartNumTv;
    TextView clearCartTv;
    RecyclerView cartRecycler;
    ImageView cartIcon;
    TextView settleTv;

    Context context;
    ScanBuyCartAdapter cartAdapter;
    /**
     * Optional; the settle button calls it only when it has been set.
     */
    CartDialogListener listener;

    public CartListDialog(@NonNull Context context, List<ShopCartBean> cartItems) {
        super(context);
        this.context = context;
        setContentView(R.layout.layout_scan_buy_cart_list);

        initViews(cartItems);
    }

    /**
     * Returns this so it can be chained right after the constructor.
     */
    public CartListDialog setListener(CartDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Rebuilds every row with the same conversion the constructor uses, replacing the whole list
     * instead of patching single rows.
     */
    public void setCartData(List<ShopCartBean> cartItems) {
        cartAdapter.setNewData(ScanBuyCartUtil.convertToCartItems(cartItems));
    }

    /**
     * Must run after setContentView, since every findViewById here searches the dialog's inflated
     * layout.
     */
    private void initViews(List<ShopCartBean> cartItems) {
        shopNameTv = (TextView) findViewById(R.id.shop_name_tv);
        totalAmountTv = (TextView) findViewById(R.id.total_amount_tv);
        cartNumTv = (TextView) findViewById(R.id.cart_num_tv);
        clearCartTv = (TextView) findViewById(R.id.clear_cart_tv);
        cartRecycler = (RecyclerView) findViewById(R.id.cart_rv);
        cartIcon = (ImageView) findViewById(R.id.cart_icon_iv);
        settleTv = (TextView) findViewById(R.id.settle_tv);

        cartRecycler.setLayoutManager(new LinearLayoutManager(context));
        cartRecycler.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(context.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        cartRecycler.addItemDecoration(divider);

        cartAdapter = new ScanBuyCartAdapter(ScanBuyCartUtil.convertToCartItems(cartItems));
        cartRecycler.setAdapter(cartAdapter);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding has to
        // come before the empty view is set.
        cartAdapter.bindToRecyclerView(cartRecycler);

        // The empty view shows while the list has no rows; its default icon and text are replaced
        // right after inflation.
        cartAdapter.setEmptyView(R.layout.header_empty_view_custom_default);
        View emptyView = cartAdapter.getEmptyView();
        ImageView emptyIcon = emptyView.findViewById(R.id.empty_view_iv);
        emptyIcon.setImageResource(R.drawable.empty_image_product_list);
        TextView emptyTv = emptyView.findViewById(R.id.empty_view_tv);
        emptyTv.setText("暂无商品~");

        cartAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter data, which holds the converted ScanBuyCartListBean
                // rows. The delete event is posted only if the user confirms.
                final ScanBuyCartListBean item = (ScanBuyCartListBean) adapter.getData().get(position);
                DialogHelper.getInstance().createBuilder(context).content("确定删除该商品？")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                EventBus.getDefault().post(new CityPickEvent().setEventType(3).setItemCartId(item.getItemCartId()));
                            }
                        }).show();
                return true;
            }
        });

        clearCartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing an empty cart does nothing. This guard also keeps joinCartIds from ever
                // receiving an empty list.
                if (!CollectionUtils.isEmpty(cartAdapter.getData())) {
                    DialogHelper.getInstance().createBuilder(context)
                            .content("确定清空购物车？")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Sends every row's id in one comma-joined string, with the
                                    // same event type as a single delete.
                                    EventBus.getDefault().post(new CityPickEvent().setEventType(3).setItemCartId(joinCartIds(cartAdapter.getData())));
                                }
                            }).show();
                }

            }
        });

        // throttleFirst passes only the first tap in each one-second window, so fast repeated taps
        // dismiss only once.
        RxView.clicks(cartIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        dismiss();
                    }
                });

        settleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, and the sheet is dismissed whether or not a listener
                // is set.
                if (listener != null) {
                    listener.onSettle();
                }

                dismiss();
            }
        });
    }

    /**
     * Appends each id followed by a comma, then cuts the last character: ids 12 and 34 build
     * "12,34," and return "12,34". It needs at least one row, because with none the substring end
     * would be -1.
     */
    private String joinCartIds(List<ScanBuyCartListBean> cartItems) {
        StringBuilder sb = new StringBuilder();

        for (ScanBuyCartListBean cartListBean : cartItems) {
            sb.append(cartListBean.getItemCartId() + ",");
        }

        return String.valueOf(sb).substring(0, String.valueOf(sb).length() - 1);
    }

    public void setShopName(String shopName) {
        // A null or empty name leaves the previous text in place.
        if (StringUtil.isNotEmpty(shopName)) {
            shopNameTv.setText(shopName);
        }
    }

    /**
     * A null bean is ignored. Each field updates its view only when it holds a usable value.
     */
    public void showStatistics(StatisticsBean statisticsBean) {
        if (statisticsBean != null) {
            String totalAmount = statisticsBean.getTotalAmount();
            String cartNum = statisticsBean.getShopCartNum();

            if (StringUtil.isNotEmpty(totalAmount)) {
                SpannableUtil.createColorSpan("合计：¥" + StringUtil.formatPrice(totalAmount), context.getResources().getColor(R.color.dark_text_color), 0, 3);
                // Shows "合计：" followed by "¥" and the formatted amount. SpanUtils applies the dark
                // color to the last appended part, so only the price is colored.
                totalAmountTv.setText(new SpanUtils().append(
                        (CharSequence) "合计：")
                        .append("¥" + StringUtil.formatPrice(totalAmount))
                        .setForegroundColor(context.getResources().getColor(R.color.dark_text_color))
                        .create());
            }

            // The badge shows only for a non-empty count that parses to nonzero: "0" hides it, and
            // "3" shows 3.
            if (StringUtil.isNotEmpty(cartNum) && IntParser.parseInt(cartNum) != 0) {
                cartNumTv.setText(cartNum);
                cartNumTv.setVisibility(View.VISIBLE);
            } else {
                cartNumTv.setVisibility(View.GONE);
            }
        }
    }

    public interface CartDialogListener {

        void onSettle();
    }
}
