/*
 * Binds each service-order entry to one row of the item_my_service layout and opens that entry's
 * service detail when the row is tapped. Each row shows the picture, title, SKU text, an "x" plus
 * the quantity, the status text and a date line.
 */
package app.zalletix.view.storeService;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.MyServiceBean;
import app.zalletix.a15843.util.IntentNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 功    能：我的服务列表适配器
 * A tap on an item opens its service detail, which shows the service codes.
 */
public class MyServiceAdapter extends BaseQuickAdapter<MyServiceBean, BaseViewHolder> {

    /**
     * The base adapter inflates this single row layout for every entry.
     */
    public MyServiceAdapter() {
        super(R.layout.item_my_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyServiceBean item) {
        ImageView picIv = helper.getView(R.id.iv_my_service_pic);
        ImageLoader.getInstance().loadImage(item.getPicUrl(), picIv);
        helper.setText(R.id.tv_my_service_title, item.getTitle());
        helper.setText(R.id.tv_my_service_sku, item.getSkuInfo());
        helper.setText(R.id.tv_my_service_num, "x" + item.getNum());
        helper.setText(R.id.tv_my_service_status, item.getOrderStatusTips());
        // The date line uses the date tip when it has text; when StringUtil.isEmpty says the tip
        // is empty, it falls back to getDate().
        helper.setText(R.id.tv_my_service_date, StringUtil.isEmpty(item.getDateTips()) ? item.getDate() : item.getDateTips());

        // The listener is set again on every bind and captures the final item. A recycled row
        // therefore always opens the detail for the entry it shows now.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openMineServiceDetail(mContext, item.getServiceOrderDetailId());
            }
        });
    }
}
