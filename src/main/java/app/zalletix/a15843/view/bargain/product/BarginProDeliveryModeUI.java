/*
 * Custom view that shows which delivery modes a bargain product offers, as one line of names
 * separated by "、". It inflates its layout and binds its fields at construction, then starts
 * hidden. setDeliveryModeData decides visibility and text from the product's delivery type list
 * and its bargain type.
 */
package app.zalletix.a15843.view.bargain.product;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

public class BarginProDeliveryModeUI extends FrameLayout{

    @Bind(R.id.delivery_mode_content_tv)
    TextView deliveryModeContentTv;
    @Bind(R.id.delivery_mode_ll)
    LinearLayout deliveryModeLl;
    @Bind(R.id.quick_delivery_entry_rl)
    RelativeLayout quickDeliveryEntryRl;


    public BarginProDeliveryModeUI(Context context) {
        this(context,null);
    }

    public BarginProDeliveryModeUI(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BarginProDeliveryModeUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_delivery_mode_view, this);
        ButterKnife.bind(this,this);
        // Hidden until setDeliveryModeData finds at least one mode to show.
        setVisibility(GONE);
    }

    public void setDeliveryModeData(ProDetailBean proDetailBean){
        if (proDetailBean == null || CollectionUtils.isEmpty(proDetailBean.getDeliveryTypeList())){
            setVisibility(GONE);
            return;
        }else {

            setVisibility(VISIBLE);
        }

        List<DeliveryTypeBean> deliveryTypeBeenList = proDetailBean.getDeliveryTypeList();

        // This method always hides the quick delivery entry.
        quickDeliveryEntryRl.setVisibility(GONE);

        deliveryModeLl.setVisibility(VISIBLE);
        StringBuilder stringBuilder = new StringBuilder();
        for (DeliveryTypeBean deliveryTypeBean : deliveryTypeBeenList){
            // Types 1 and 3 always qualify; type 2 qualifies only when the bargain type parses to
            // 1. Example: types 1 "A", 2 "B" and 3 "C" with bargain type "0" build "A、C、".
            if (deliveryTypeBean.getDeliveryTypeId() == 1 || (deliveryTypeBean.getDeliveryTypeId() == 2 && IntParser.parseInt(proDetailBean.getBargainType())==1) || deliveryTypeBean.getDeliveryTypeId() == 3){
                stringBuilder.append(deliveryTypeBean.getDeliveryTypeName() + "、");
            }
        }
        // If no type qualified, the whole view hides even though the list was non-empty. Otherwise
        // the last character, the trailing "、", is cut, so "A、C、" shows as "A、C".
        if (StringUtil.isEmpty(stringBuilder.toString())){
            setVisibility(GONE);
            return;
        }else {

            deliveryModeContentTv.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
        }

    }

}
