/*
 * Binds each goods bean into a selectable row with a thumbnail, a title, a price and a check icon.
 * convert casts each untyped item to GoodsBean and passes it to convertGoods. The check icon's
 * state comes from the attached GoodsCheckListener, which the adapter only queries. Taps on the
 * icon are sent out as child clicks for the host to handle, not handled here.
 */
package app.zalletix.a15843.view.im;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.GoodsBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsSelectAdapter extends BaseQuickAdapter {

    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private GoodsCheckListener selectListener;

    public GoodsSelectAdapter(@Nullable List data) {
        super(R.layout.item_im_goods_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertGoods(helper, (GoodsBean) item);
    }

    protected void convertGoods(BaseViewHolder helper, GoodsBean item) {
        ImageView imageView = helper.getView(R.id.pic_iv);
        String imgUrl = item.getPicUrl();
        imgUrl = ImageUrl.thumbnailUrl(mContext, imgUrl, 300);
        ImageLoader.getInstance().loadWithPlaceholder(imgUrl, R.drawable.list_loading_goods2, imageView);

        helper.setText(R.id.title_tv, item.getTitle());

        String price;
        // The member price is used only when it is positive; zero or a negative value falls back
        // to the regular price.
        if (item.getMemberPrice() > 0) {
            price = priceFormat.format(item.getMemberPrice());
        } else {
            price = priceFormat.format(item.getPrice());
        }
        TextView priceTV = (TextView) helper.getView(R.id.price_tv);
        // The "0.00" pattern always yields two decimals, so the last two characters are the cents.
        // For example, 12.5 formats as "12.50", which is drawn as a 9sp "¥", then "12." at 12sp,
        // then "50" at 9sp.
        priceTV.setText(new SpanUtils()
                .append("¥")
                .setFontSize(9, true)
                .append(price.substring(0, price.length() - 2))
                .setFontSize(12,true)
                .append(price.substring(price.length() - 2, price.length()))
                .setFontSize(9, true)
                .create());

        // With no listener set, every row shows as unchecked.
        if (selectListener != null && selectListener.isChecked(item.getLocalItemId())) {
            helper.setImageResource(R.id.check_iv, R.drawable.img_checkbox_select);
        } else {
            helper.setImageResource(R.id.check_iv, R.drawable.ic_unselected);
        }
        // Registering the icon as a child-click view sends its taps to the
        // OnItemChildClickListener instead of the row click.
        helper.addOnClickListener(R.id.check_iv);
    }

    public void setSelectListener(GoodsCheckListener selectListener) {
        this.selectListener = selectListener;
    }
}
