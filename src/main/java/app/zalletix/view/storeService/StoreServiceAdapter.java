/*
 * Binds store service cards, each with an image, a title, a member price and a summary. The
 * context passed to the constructor is kept to convert dp to pixels when the price is styled.
 */
package app.zalletix.view.storeService;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.StoreServiceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TextSpanUtils;

/**
 * 功    能：门店服务列表适配器
 */

public class StoreServiceAdapter extends BaseQuickAdapter<StoreServiceBean,BaseViewHolder> {

    private Context context;

    public StoreServiceAdapter(Context context) {
        super(R.layout.item_store_service_list);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreServiceBean item) {
        convertStoreService(helper,item);
    }

    /**
     * 服务列表信息内容加载
     */
    protected void convertStoreService(BaseViewHolder helper, StoreServiceBean dataBean){
        ImageView mIvPic=helper.getView(R.id.iv_item_store_service);
        TextView mTvTitle=helper.getView(R.id.tv_item_store_service_title);
        TextView mTvPrice=helper.getView(R.id.tv_item_store_service_price);
        TextView mTvExtra=helper.getView(R.id.tv_item_store_service_extra);
        // The yuan sign is always prepended, so the price string has at least one character.
        String mPrice="¥"+dataBean.getMemberPrice();
        ImageLoader.getInstance().loadBorderRound(dataBean.getPicUrl(), R.drawable.ic_default_pro_bg, mIvPic);
        StringUtil.setText(mTvTitle, dataBean.getTitle());
        if (!StringUtil.isEmpty(mPrice)) {
            // Resizes the last two characters to 11 dp. "¥12.50" has length 6, so characters 4 to
            // 6, "50", are resized; a one-digit price such as "¥5" spans the whole string.
            mTvPrice.setText(TextSpanUtils.setSpanSize(new SpannableStringBuilder(mPrice), DimensionUtil.dp2px(context, 11f),
                    mPrice.length() - 2, mPrice.length()));
        }
        StringUtil.setText(mTvExtra,dataBean.getSummary());
    }

}
