/*
 * Binds ProDetailPromotionInfoUI's four views to its fields and routes debounced clicks on
 * promotion_label_main_rl to onClick(View). unbind clears the four fields.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.productList.FlowLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailPromotionInfoUI$$ViewBinder<T extends app.zalletix.a15843.view.productDetail.ui.ProDetailPromotionInfoUI> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required. A layout that lacks one of these ids, or holds a view of another
     * class, fails here with the quoted field name in the message.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pro_info_tv, "field 'proInfoTv'");
        target.proInfoTv = finder.castView(view, R.id.pro_info_tv, "field 'proInfoTv'");
        view = finder.findRequiredView(source, R.id.pro_info_iv, "field 'proInfoIv'");
        target.proInfoIv = finder.castView(view, R.id.pro_info_iv, "field 'proInfoIv'");
        view = finder.findRequiredView(source, R.id.rcv_promotion, "field 'rcvPromotion'");
        target.rcvPromotion = finder.castView(view, R.id.rcv_promotion, "field 'rcvPromotion'");
        view = finder.findRequiredView(source, R.id.fl_promotion_label, "field 'flPromotionLabel'");
        target.flPromotionLabel = finder.castView(view, R.id.fl_promotion_label, "field 'flPromotionLabel'");
        // promotion_label_main_rl gets a listener but no field, so unbind has nothing to clear for
        // it and the listener stays on the view.
        view = finder.findRequiredView(source, R.id.promotion_label_main_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.proInfoTv = null;
        target.proInfoIv = null;
        target.rcvPromotion = null;
        target.flPromotionLabel = null;
    }
}
