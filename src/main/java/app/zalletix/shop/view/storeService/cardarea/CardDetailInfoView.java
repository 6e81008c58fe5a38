/*
 * Fills a card's headline block (member price, value, sold count, title and description) from a
 * CardDetailBean, and hides the whole view when the bean is null.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.CardDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;

public class CardDetailInfoView extends FrameLayout{

    @Bind(R.id.tv_card_price)
    TextView tvCardPrice;
    @Bind(R.id.tv_card_value)
    TextView tvCardValue;
    @Bind(R.id.tv_card_sale_num)
    TextView tvCardSaleNum;
    @Bind(R.id.tv_card_title)
    TextView tvCardTitle;
    @Bind(R.id.tv_card_describe)
    TextView tvCardDescribe;
    private Context context;

    public CardDetailInfoView(Context context) {
        this(context, null);
    }

    public CardDetailInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.card_detail_info_view, this);
        ButterKnife.bind(this,this);
    }

    public void  setUiData(CardDetailBean bean){
        if (bean == null) {
            this.setVisibility(GONE);
            return;
        }

        this.setVisibility(VISIBLE);


        // An empty member price leaves tvCardPrice showing whatever text it already had.
        if (!StringUtil.isEmpty(bean.getMemberPrice())) {
            String s = "¥" + bean.getMemberPrice();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
            // The span starts at index 1, so only the characters after the currency sign are sized
            // to 22dp. For "¥99.00", characters 1 to 6 change and the sign keeps its layout size.
            tvCardPrice.setText(SpannableUtil.setTextSize(spannableStringBuilder, DimensionUtil.dpToPx(context, 22), 1, s.length()));

        }
        StringUtil.setText(tvCardValue,"价值 ¥"+bean.getPrice());
        StringUtil.setText(tvCardSaleNum,"已售 "+bean.getSaleNum());
        StringUtil.setText(tvCardTitle,bean.getTitle());
        // The description joins the brief text and the validity with a blank line, giving "A\n\nB"
        // for "A" and "B". If the brief text is empty the validity is shown alone, and if the
        // validity is empty the brief text is shown alone.
        StringUtil.setText(tvCardDescribe,StringUtil.isEmpty(bean.getBriefDesc())?bean.getValidDate(): StringUtil.isEmpty(bean.getValidDate())? bean.getBriefDesc(): bean.getBriefDesc() + "\n\n" + bean.getValidDate());
    }
}
