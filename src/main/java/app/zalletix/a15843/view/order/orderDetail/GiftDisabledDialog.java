/*
 * A centered dialog that lists gift items attached to an order, each showing its picture, title,
 * quantity, SKU and the reason it is invalid. The caller may set a continue listener and then
 * calls showGifts. showGifts fills the list and title from the order bean and shows the dialog
 * only when there is at least one gift. The return button always dismisses the dialog. The
 * continue button runs the caller's listener when one is set and otherwise just dismisses.
 * unbindViews releases the ButterKnife bindings.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderGoodsBean;
import app.zalletix.shop.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.a15843.view.customizedView.decoration.DividerItemDecoration2;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

public class GiftDisabledDialog extends Dialog {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.goods_rv)
    RecyclerView goodsRv;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    private Context context;

    private GoodsAdapter goodsAdapter;
    private View.OnClickListener clickListener;

    /**
     * This is the only constructor that stores the context and calls initViews; the other two
     * constructors pass straight through to Dialog without building the content.
     */
    public GiftDisabledDialog(@NonNull Context context) {
        this(context, android.R.style.Theme_Dialog);
        this.context = context;
        initViews();
    }

    protected GiftDisabledDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public GiftDisabledDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.return_tv, R.id.continue_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_tv:
                dismiss();
                break;
            case R.id.continue_tv:
                // When a continue listener is set, the dialog is not dismissed here, so the
                // listener must close it if that is wanted.
                if (clickListener != null)
                    clickListener.onClick(view);
                else
                    dismiss();
                break;
        }
    }

    /**
     * The window is centered at full width, and its height wraps the content. ButterKnife.bind
     * follows setContentView because the views only exist after inflation.
     */
    private void initViews() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_gift_disabled, null));
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);

        ButterKnife.bind(this);

        // Rounds the main panel with a white border. SizeUtils.dp2px converts the 5 to pixels.
        BorderStyler.getInstance().applyColoredBorder(mainLl, SizeUtils.dp2px(5.0F), R.color.white);

        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.addItemDecoration(new DividerItemDecoration2(1, Color.parseColor("#dddddd")));
        // The list's own size is declared not to depend on its items, so RecyclerView skips
        // relayout of the list itself when the data changes.
        goodsRv.setHasFixedSize(true);
        goodsAdapter = new GoodsAdapter(null);
        goodsRv.setAdapter(goodsAdapter);
    }

    public void setContinueListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * With a null bean or no gift items the method returns without showing anything. An empty gift
     * tip leaves the title text from the layout unchanged.
     */
    public void showGifts(OrderPayImmediateBean immediateBean) {
        if (immediateBean == null || CollectionUtils.isEmpty(immediateBean.getGiftItemList()))
            return;

        if (!StringUtils.isEmpty((CharSequence) immediateBean.getGiftTips()))
            titleTv.setText(immediateBean.getGiftTips());

        goodsAdapter.setNewData(immediateBean.getGiftItemList());

        show();
    }

    /**
     * Each row is one OrderGoodsBean; the adapter starts empty and is filled by showGifts.
     */
    private class GoodsAdapter extends BaseQuickAdapter {

        public GoodsAdapter(@Nullable List<OrderGoodsBean> data) {
            super(R.layout.item_gift_disabled_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            OrderGoodsBean goods = (OrderGoodsBean) item;
            bindGoods(helper, goods);
        }

        protected void bindGoods(BaseViewHolder helper, OrderGoodsBean goods) {
            ImageView picIv = helper.getView(R.id.pic_iv);
            ImageLoader.getInstance().loadImage(goods.getPicPath(), picIv);

            helper.setText(R.id.name_tv, goods.getTitle());
            // The quantity is prefixed with "X", so a num of 3 displays as "X3".
            helper.setText(R.id.num_tv, "X" + goods.getNum());
            helper.setText(R.id.sku_tv, goods.getProductSKU());
            helper.setText(R.id.reason_tv, goods.getGiftInvalidTips());
        }
    }
}
