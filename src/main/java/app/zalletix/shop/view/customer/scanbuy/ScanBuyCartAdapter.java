/*
 * Two-type list adapter for the scan-buy cart rows. Type 1 binds a buyable row with a quantity
 * editor; type 2 binds an invalid row with a tip and a fixed count. Quantity changes do not alter
 * the cart data themselves: they post a CityPickEvent on the default EventBus, type 2 with the new
 * number or type 3 to delete after the user confirms. The adapter itself changes only the shown
 * number.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.CityPickEvent;
import app.zalletix.shop.model.javabean.scan.ScanBuyCartListBean;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.dialog.DialogHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ScanBuyCartAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Data elements must be ScanBuyCartListBean because of this cast.
        convertItem(helper, (ScanBuyCartListBean) item);
    }

    public ScanBuyCartAdapter(List data) {
        super(data);
        // 1: normal item, 2: invalid item
        addItemType(1, R.layout.item_scan_buy_cart_list_normal);
        addItemType(2, R.layout.item_scan_buy_cart_list_exception);
    }

    @Override
    public void setNewData(@Nullable List data) {
        super.setNewData(data);
    }

    protected void convertItem(BaseViewHolder helper, ScanBuyCartListBean item) {
        // Rows of any other view type are left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                bindNormalItem(helper, item);
                break;
            case 2:
                bindExceptionItem(helper, item);
                break;
        }
    }

    private void bindNormalItem(BaseViewHolder helper, final ScanBuyCartListBean item) {
        // Empty fields are skipped, so the recycled holder keeps whatever it showed before for
        // those views.
        if (StringUtil.isNotEmpty(item.getPicUrl())) {
            ImageLoader.getInstance().loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.pic_iv));
        }
        if (StringUtil.isNotEmpty(item.getTitle())) {
            helper.setText(R.id.title_tv, item.getTitle());
        }
        if (StringUtil.isNotEmpty(item.getSkuProperty())) {
            helper.setText(R.id.sku_tv, item.getSkuProperty());
        }
        if (StringUtil.isNotEmpty(item.getMemberPrice())) {
            helper.setText(R.id.price_tv, "¥" + item.getMemberPrice());
        }
        EditNumView editNumView = helper.getView(R.id.num_view);
        if (StringUtil.isNotEmpty(item.getItemNum())) {
            editNumView.setText(item.getItemNum());
        }

        // The listener is set again on every bind so that it captures this row's bean rather than
        // the bean of the row the holder last showed.
        editNumView.setOnNumChangeListener(new EditNumView.OnNumChangeListener() {
            @Override
            public void onIncrease(TextView addView) {
                changeItemNum(addView, false, item);
            }

            @Override
            public void onReduce(TextView addView) {
                changeItemNum(addView, true, item);
            }
        });
    }

    private void changeItemNum(TextView sender, boolean isReduce, final ScanBuyCartListBean cartItem) {
        // The current count is read from the editor's text, not from the bean.
        int num = IntParser.parseInt(sender.getText().toString());

        // reducing the last piece asks to delete the item (event type 3); otherwise the new amount is posted (type 2)
        if (num == 1 && isReduce) {
            DialogHelper.getInstance().createBuilder(sender.getContext())
                    .content("确定删除该商品？")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            EventBus.getDefault().post(new CityPickEvent().setEventType(3).setItemCartId(cartItem.getItemCartId()));
                        }
                    }).show();
        } else {
            if (isReduce) {
                num--;
            } else {
                num++;
            }
            String newNum = String.valueOf(num);
            // The text changes only within stock, but the event is posted either way. With stock
            // "5" and text "5", an increase posts "6" while the text stays "5". A reduce from "3"
            // shows and posts "2".
            if (IntParser.parseInt(newNum) <= IntParser.parseInt(cartItem.getStoreCount())) {
                sender.setText(newNum);
            }
            EventBus.getDefault().post(new CityPickEvent().setEventType(2).setItemCartId(cartItem.getItemCartId()).setItemNum(newNum));
        }
    }

    /**
     * Invalid rows have no editor; the count is shown as "X" followed by the number, such as "X2".
     */
    private void bindExceptionItem(BaseViewHolder helper, ScanBuyCartListBean item) {
        if (StringUtil.isNotEmpty(item.getPicUrl())) {
            ImageLoader.getInstance().loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.pic_iv));
        }
        if (StringUtil.isNotEmpty(item.getTitle())) {
            helper.setText(R.id.title_tv, item.getTitle());
        }
        if (StringUtil.isNotEmpty(item.getInvalidCartTypeTips())) {
            helper.setText(R.id.invalid_cart_type_tips_tv, item.getInvalidCartTypeTips());
        }
        if (StringUtil.isNotEmpty(item.getItemNum())) {
            helper.setText(R.id.num_tv, "X" + item.getItemNum());
        }
    }
}
