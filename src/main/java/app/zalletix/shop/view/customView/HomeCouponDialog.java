package app.zalletix.shop.view.customView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.NoReadCouponBean;
import app.zalletix.a15843.view.coupon.NewCouponActivity;
import app.zalletix.a15843.view.coupon.VoucherDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.dialog.BaseDialog;

import java.util.List;

public class HomeCouponDialog extends BaseDialog {
    private Activity activity;

    @Bind(R.id.coupon_num_tips_tv)
    TextView couponNumTipsTv;
    @Bind(R.id.coupon_list_rv)
    RecyclerView couponListRv;

    public HomeCouponDialog(Activity activity, NoReadCouponBean CouponBean) {
        super(activity, R.layout.dialog_get_coupon, R.style.dialog_common);
        ButterKnife.bind(this);

        this.activity = activity;
        this.couponBean = CouponBean;
        initDialog();
        setCanceledOnTouchOutside(false);
    }

    private NoReadCouponBean couponBean;

    private CouponAdapter adapter;

    @Override
    public void initView() {
        super.initView();

        couponNumTipsTv.setText(couponBean.getCouponTips());

        couponListRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponAdapter(R.layout.item_get_coupon, couponBean.getCouponList());
        couponListRv.setAdapter(adapter);
        couponListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = SizeUtils.dp2px(10F);
                // Every item gets 10 of spacing below it except the last one, so the list has no
                // gap after its final coupon.
                if (parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1)) {
                    outRect.bottom = 0;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoReadCouponBean.NoReadCoupon skipCoupon = (NoReadCouponBean.NoReadCoupon) adapter.getData().get(position);
                Intent intent = new Intent();
                // CouponType and useCouponTerminal go out as ints from IntParser, while recordId
                // and couponCode stay strings; the detail screen has to read them as those same
                // types.
                intent.putExtra("CouponType", IntParser.parseInt(skipCoupon.getCouponType()));
                intent.putExtra("recordId", skipCoupon.getRecordId());
                intent.putExtra("couponCode", skipCoupon.getCouponCode());
                intent.putExtra("useCouponTerminal", IntParser.parseInt(skipCoupon.getUseCouponTerminal()));
                intent.putExtra("isHistoryCoupon", false);
                intent.setClass(activity, VoucherDetailNewActivity.class);
                activity.startActivity(intent);
                // As with the "more" button, dismissal waits one second so the detail screen can
                // start opening before the dialog goes away.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeCouponDialog.this.dismiss();
                    }
                }, 1000);
            }
        });

    }

    /**
     * These numbers are resource ids; the generated binder attaches the listeners to close_btn and
     * to_more_iv directly by id.
     */
    @OnClick({2131822195, 2131822199})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:/*关闭弹框*/
                dismiss();
                break;
            case R.id.to_more_iv:
                activity.startActivity(new Intent(activity, NewCouponActivity.class));
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeCouponDialog.this.dismiss();
                    }
                }, 1000);
                break;
        }
    }

    /**
     * Returns the RMB sign at 12dp, the integer part at 22dp and any "." with its fraction at
     * 12dp. For example, with formatNumber giving "12.5", the sign is 12dp, "12" is 22dp and ".5"
     * is 12dp. The sign is taken to be one character, because the sizes split at index 1.
     */
    private SpannableStringBuilder formatPrice(double price) {
        String strPrice = activity.getResources().getString(R.string.RMB) + StringUtil.formatNumber(price);
        SpannableStringBuilder spanText = SpanUtil.setTextSize(new SpannableStringBuilder(strPrice), DimensionUtil.dpToPx(activity, 12), 0, 1);
        if (spanText.toString().contains(".")) {
            spanText = SpanUtil.setTextSize(spanText, DimensionUtil.dpToPx(activity, 22), 1, spanText.toString().indexOf("."));
            spanText = SpanUtil.setTextSize(spanText, DimensionUtil.dpToPx(activity, 12), spanText.toString().indexOf("."), spanText.length());
        } else {
            spanText = SpanUtil.setTextSize(spanText, DimensionUtil.dpToPx(activity, 22), 1, spanText.length());
        }
        return spanText;
    }


    /*
    * 优惠券列表数据适配器
    * */
    public class CouponAdapter extends BaseQuickAdapter<NoReadCouponBean.NoReadCoupon, BaseViewHolder> {

        public CouponAdapter(int layoutResId, List<NoReadCouponBean.NoReadCoupon> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoReadCouponBean.NoReadCoupon item) {
            bindCoupon(helper, item);
        }

        protected void bindCoupon(BaseViewHolder helper, NoReadCouponBean.NoReadCoupon couponInfo) {
            // Types not listed here bind nothing, so a recycled row keeps whatever text and
            // visibility it showed last.
            switch (IntParser.parseInt(couponInfo.getCouponType())) {
                case 1:
                    helper.setText(R.id.title_tv, couponInfo.getCouponName());
                    helper.setText(R.id.subtitle_tv, couponInfo.getTitle());
                    helper.setText(R.id.coupon_value_tv, formatPrice(IntParser.parseDouble(couponInfo.getCouponValue())));

                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    // The condition text is hidden for type 1 but shown again for types 3 and 5;
                    // the setGone calls are needed because rows are recycled.
                    helper.setGone(R.id.use_condition_tv, false);
                    break;
                case 3:  /*需要显示使用条件*/
                    helper.setText(R.id.title_tv, couponInfo.getCouponName());
                    helper.setText(R.id.subtitle_tv, couponInfo.getTitle());
                    helper.setText(R.id.coupon_value_tv, formatPrice(IntParser.parseDouble(couponInfo.getCouponValue())));

                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    helper.setText(R.id.use_condition_tv, "（" + couponInfo.getSubTitle() + "）");
                    break;
                case 4: /*图片优惠券显示有效期*/
                    helper.setText(R.id.title_tv, couponInfo.getCouponName());
                    helper.setText(R.id.subtitle_tv, "有效期至" + couponInfo.getEndTime());

                    helper.setGone(R.id.coupon_pic_iv, true);
                    helper.setGone(R.id.coupon_value_tv, false);
                    helper.setGone(R.id.use_condition_tv, false);
                    ImageLoader.getInstance().loadRoundedAllWithBorderFloat(couponInfo.getBackPic(), (ImageView) helper.getView(R.id.coupon_pic_iv), 2F,R.color.white);
                    break;
                case 5:   /*分享赚优惠券*/
                    helper.setText(R.id.title_tv, couponInfo.getCouponName());
                    helper.setText(R.id.subtitle_tv, couponInfo.getTitle());
                    helper.setText(R.id.coupon_value_tv, formatPrice(IntParser.parseDouble(couponInfo.getCouponValue())));

                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    // The amount shown is the per-share value times the total increment count,
                    // both parsed as ints, so fractional values are lost. For example, 2 and 5
                    // show "分享赚¥10".
                    helper.setText(R.id.use_condition_tv, "（" + "分享赚¥" +IntParser.parseInt(couponInfo.getShareAddValue()) * IntParser.parseInt(couponInfo.getTotalIncrementCoupon()) + "）");
                    // Only type 5 sets this color, so a recycled row from type 5 keeps main_color
                    // when it is reused for type 3.
                    helper.setTextColor(R.id.use_condition_tv, helper.itemView.getContext().getResources().getColor(R.color.main_color));
                    break;
            }
        }
    }


}
