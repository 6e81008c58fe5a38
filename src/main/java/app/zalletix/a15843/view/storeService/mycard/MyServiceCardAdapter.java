/*
 * Binds each service card row: the title, a thumbnail of the picture URL built with size 400 and
 * loaded over a placeholder, and a look and click behaviour chosen by the parsed status. Status 1
 * makes the image open the card's detail screen by card number. Statuses 2 and 3 put a badge image
 * on the row and remove the image click.
 */
package app.zalletix.a15843.view.storeService.mycard;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.storeService.MyServiceCardBean;
import app.zalletix.a15843.util.IntentNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.image.ImageUrl;

public class MyServiceCardAdapter extends BaseQuickAdapter {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Unchecked cast: the list must hold only customerCardListBean items, which is what the
        // activity supplies.
        MyServiceCardBean.customerCardListBean card = (MyServiceCardBean.customerCardListBean) item;
        bindCard(helper, card);
    }

    public MyServiceCardAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    protected void bindCard(BaseViewHolder holder, final MyServiceCardBean.customerCardListBean card) {
        holder.setText(R.id.my_card_title, card.getTitle());
        // The loader shows ic_default_pro_bg in my_card_iv until the thumbnail arrives.
        String url = ImageUrl.thumbnailUrl(App.getInstance(), card.getPicUrl(), 400);
        ImageLoader.getInstance().loadWithPlaceholder(
                url,
                R.drawable.ic_default_pro_bg,
                ((ImageView) holder.getView(R.id.my_card_iv))
        );
        // Status 1 passes false to setGone for both zhezhao and card_status. Statuses 2 and 3 pass
        // true and pick the badge image: ic_yzf for 2 and ic_yyw for 3.
        switch (IntParser.parseInt(card.getStatus())) {
            case 1:
                holder.setGone(R.id.card_status, false);
                holder.setGone(R.id.zhezhao, false);
                // Statuses 2 and 3 clear this listener, so a recycled row does not open the
                // previous card.
                holder.getView(R.id.my_card_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // card is final, so the listener keeps this row's card. Rebinding the row
                        // replaces the listener.
                        IntentNavigator.openMyOnceCardDetail(context, card.getCardNo());
                    }
                });
                break;
            case 2:
                holder.setGone(R.id.zhezhao, true);
                holder.setGone(R.id.card_status, true);
                holder.setImageResource(R.id.card_status, R.drawable.ic_yzf);
                holder.getView(R.id.my_card_iv).setOnClickListener(null);
                break;
            case 3:
                holder.setGone(R.id.zhezhao, true);
                holder.setGone(R.id.card_status, true);
                holder.setImageResource(R.id.card_status, R.drawable.ic_yyw);
                holder.getView(R.id.my_card_iv).setOnClickListener(null);
                break;
        }
    }
}
