/*
 * Shows the basic facts of a goods refund: the expected refund amount, refunded points, reason, up
 * to three proof images in a grid, the remark and the apply time. The constructor inflates the
 * layout, binds the widgets and sets up the image grid with a tap handler that opens a preview
 * dialog. setOrderData then fills each section from an OrderBean, hiding sections whose data is
 * absent. The host context must be a RefundGoodsOrderDetailsActivity, and unbindViews releases the
 * widget references.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.view.customView.QrCodeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RefundGoodsBasicInfoView extends LinearLayout {

    @Bind(R.id.activity_refund_goods_detail_back_money_tv)
    TextView backMoneyTv;
    @Bind(R.id.activity_refund_goods_detail_back_integral_tv)
    TextView backIntegralTv;
    @Bind(R.id.activity_refund_goods_detail_back_reason_tv)
    TextView backReasonTv;
    @Bind(R.id.refund_goods_detail_certificate_rv)
    RecyclerView certificateRv;
    @Bind(R.id.activity_refund_goods_detail_certificate_ll)
    LinearLayout certificateLl;
    @Bind(R.id.activity_refund_goods_detail_remark_des_tv)
    TextView remarkDesTv;
    @Bind(R.id.activity_refund_goods_detail_remark_tv)
    TextView remarkTv;
    @Bind(R.id.activity_refund_goods_detail_apply_time_tv)
    TextView applyTimeTv;

    /**
     * The hosting screen, kept so the preview dialog can be built against it.
     */
    private RefundGoodsOrderDetailsActivity activity;

    private CertificateAdapter certificateAdapter;
    /**
     * Created on the first tap of a non-empty image and reused for later taps.
     */
    private QrCodeDialog previewDialog;

    public RefundGoodsBasicInfoView(Context context) {
        this(context, null);
    }

    public RefundGoodsBasicInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundGoodsBasicInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws ClassCastException if the view is inflated under any other Context type.
        activity = (RefundGoodsOrderDetailsActivity) context;
        inflate(context, R.layout.view_refund_goods_basic, this);
        // Binding must come after inflate, because the ids are looked up among the children just
        // added to this view.
        ButterKnife.bind(this);
        // Three columns match the cap of three images applied in setOrderData, so the proofs fill
        // one row.
        certificateRv.setLayoutManager(new GridLayoutManager(context, 3));
        certificateAdapter = new CertificateAdapter(null);
        certificateRv.setAdapter(certificateAdapter);
        certificateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on empty or null URLs do nothing.
                String imageUrl = certificateAdapter.getItem(position);
                if (!StringUtil.isEmpty(imageUrl)) {
                    if (previewDialog == null) {
                        previewDialog = new QrCodeDialog(activity);
                    }
                    previewDialog.loadQrCode(imageUrl).show();
                }
            }
        });
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public void setOrderData(OrderBean orderBean) {
        // The last argument, 7, is the length of the label text before the yen sign. It plays the
        // same role as label.length() in setLabeledText.
        backMoneyTv.setText(SpannableUtil.colorize("预计退款金额：" + "\u00A5" + orderBean.getBackMoney(), getResources().getColor(R.color.dark_text_color), 7));

        int integral = orderBean.getIntegralNum();
        // Zero or negative points hide the line entirely instead of showing a zero value.
        if (integral > 0) {
            backIntegralTv.setVisibility(View.VISIBLE);
            backIntegralTv.setText(SpannableUtil.colorize("预计退还积分：" + integral, getResources().getColor(R.color.dark_text_color), 6));
        } else {
            backIntegralTv.setVisibility(View.GONE);
        }

        setLabeledText(backReasonTv, orderBean.getBackReason(), "退货原因：", getResources().getColor(R.color.dark_text_color));

        String[] picInfoList = orderBean.getPicInfoList();
        int certificateSize;
        if (picInfoList != null && picInfoList.length > 0) {
            certificateLl.setVisibility(View.VISIBLE);
            ArrayList<String> certificateList = new ArrayList<>();
            // Only the first three URLs are kept. For example, five pictures give certificateSize
            // 3 and indices 0 to 2, while two pictures give 2.
            if (picInfoList.length > 3) {
                certificateSize = 3;
            } else {
                certificateSize = picInfoList.length;
            }
            for (int i = 0; i < certificateSize; i++) {
                certificateList.add(picInfoList[i]);
            }
            certificateAdapter.setNewData(certificateList);
        } else {
            // A null or empty array hides the whole proof section, and the adapter's earlier list
            // is not replaced here.
            certificateLl.setVisibility(View.GONE);
        }

        // The remark caption and the remark text are shown or hidden together, so the caption
        // never appears without a value.
        if (!StringUtil.isEmpty(orderBean.getBackRemark())) {
            remarkDesTv.setVisibility(VISIBLE);
            remarkTv.setVisibility(VISIBLE);
            remarkTv.setText(orderBean.getBackRemark());
        } else {
            remarkDesTv.setVisibility(GONE);
            remarkTv.setVisibility(GONE);
        }

        setLabeledText(applyTimeTv, orderBean.getApplyTime(), "申请时间：", getResources().getColor(R.color.dark_text_color));
    }

    /**
     * Puts label and value into one string and passes the label's length as the boundary. An empty
     * or null value shows the label alone.
     */
    private void setLabeledText(TextView labeledTv, String text, String label, int color) {
        if (!StringUtil.isEmpty(text)) {
            labeledTv.setText(SpannableUtil.colorize(label + text, color, label.length()));
        } else {
            labeledTv.setText(label);
        }
    }

    /**
     * Each item is one image URL, drawn into the item_grida_image view of the item_icon_grid
     * layout.
     */
    private class CertificateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CertificateAdapter(@Nullable List<String> data) {
            super(R.layout.item_icon_grid, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            loadImage(helper, item);
        }

        protected void loadImage(BaseViewHolder helper, String picUrl) {
            ImageView imgIcon = helper.getView(R.id.item_grida_image);
            ImageLoader.getInstance().loadImage(picUrl, imgIcon);
        }
    }
}
