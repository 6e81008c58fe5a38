/*
 * Connects OrderOffGoodsCodeDialog's @Bind fields to the views in its layout and wires the close
 * button to onViewClicked. unbind clears those fields again.
 */
package app.zalletix.a15843.view.order.offlineOrder;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderOffGoodsCodeDialog$$ViewBinder<T extends OrderOffGoodsCodeDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.bar_code_iv, "field 'barCodeIv'");
        target.barCodeIv = finder.castView(view, R.id.bar_code_iv, "field 'barCodeIv'");
        view = finder.findRequiredView(source, R.id.qr_code_iv, "field 'qrCodeIv'");
        target.qrCodeIv = finder.castView(view, R.id.qr_code_iv, "field 'qrCodeIv'");
        view = finder.findRequiredView(source, R.id.goods_code_tv, "field 'goodsCodeTv'");
        target.goodsCodeTv = finder.castView(view, R.id.goods_code_tv, "field 'goodsCodeTv'");
        view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.barCodeIv = null;
        target.qrCodeIv = null;
        target.goodsCodeTv = null;
    }
}
