/*
 * Builds list rows for goods items, each showing a title, the member price, the SKU, a quantity
 * and a picture loaded with a placeholder. Rows are taken from the base ListAdapter's getItems().
 * The mode given at construction applies to every row and chooses whether the price or the tip
 * view is visible.
 */
package app.zalletix.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.AvailableGoodsBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.base.ListAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends ListAdapter<AvailableGoodsBean> implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Always two decimals, so a member price of 12.5 renders as "¥12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private List<AvailableGoodsBean> goods = new ArrayList<>();
    /**
     * TYPE_PRICE shows the price and hides the tip; any other mode value shows the tip and hides
     * the price.
     */
    public static final int TYPE_PRICE=0;
    public static final int TYPE_TIP=1;
    private int mode;

    public ProductListAdapter(Context context, List<AvailableGoodsBean> goodsTotalCountManages, int mode) {
        this.context = context;
        this.mode=mode;
        inflater = LayoutInflater.from(this.context);
        this.goods = goodsTotalCountManages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvailableGoodsBean ga = getItems().get(position);
        // Recycled rows are reused and inflated only when none is offered; the child views are
        // looked up again on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dialog_product_list, null);
        }

        TextView product_title_tv = (TextView) convertView.findViewById(R.id.product_title_tv);
        TextView product_tip_tv = (TextView) convertView.findViewById(R.id.product_tip_tv);
        TextView product_price_tv = (TextView) convertView.findViewById(R.id.product_price_tv);
        TextView product_sku_tv = (TextView) convertView.findViewById(R.id.product_sku_tv);
        TextView product_number_tv = (TextView) convertView.findViewById(R.id.product_number_tv);
        ImageView item_goods_iv = (ImageView) convertView.findViewById(R.id.item_goods_iv);


        StringUtil.setText(product_title_tv, ga.getTitle());
        StringUtil.setText(product_price_tv, "¥" + priceFormat.format(ga.getMemberPrice()));
        StringUtil.setText(product_sku_tv, ga.getProductSKU());
        // A quantity of 3 reads "x3".
        StringUtil.setText(product_number_tv, "x" + ga.getNum());
        ImageLoader.getInstance().loadWithPlaceholder(ga.getPicUrl(), R.drawable.list_loading_goods2, item_goods_iv);
        if (mode==TYPE_PRICE) {
            product_tip_tv.setVisibility(View.GONE);
            product_price_tv.setVisibility(View.VISIBLE);
        }else {
            product_tip_tv.setVisibility(View.VISIBLE);
            product_price_tv.setVisibility(View.GONE);
        }



        return convertView;
    }

    @Override
    public void onClick(View v) {

    }
}
