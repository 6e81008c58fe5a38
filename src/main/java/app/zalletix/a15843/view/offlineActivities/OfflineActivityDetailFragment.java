/*
 * Shows one offline activity's detail. The fragment loads nothing itself: showActivity fills the
 * bound views from an OffLineActivityBean and keeps that bean and its id. onViewClicked, wired by
 * the binder to the address row, phone text and enroll row, reads that stored bean to open the
 * enroll list, a map of the address or a call confirmation dialog. showActivity must therefore run
 * before any of those clicks, and the call dialog asks for the phone permission before dialling.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseFragment;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15843.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.shop.view.found.SubbranchMapActivity;
import app.zalletix.a15843.view.productDetail.TouchWebView;
import app.zalletix.a15843.view.productDetail.widget.SlideDetailsLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TextFormatUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.sylarix.androidframe.permission.base.PermissionRequester;

/**
 * 线下活动详情
 */

public class OfflineActivityDetailFragment extends BaseFragment {


    /**
     * These fields are filled by the generated binder from their ids and cleared by its unbind, so
     * they are usable only while the view is bound.
     */
    @Bind(R.id.activity_logo_tv)
    ImageView activityLogoTv;
    @Bind(R.id.title_activity_tv)
    TextView titleActivityTv;
    @Bind(R.id.abstract_activity_tv)
    TextView abstractActivityTv;
    @Bind(R.id.paynotif_activity_tv)
    TextView paynotifActivityTv;

    @Bind(R.id.activity_time)
    TextView activityTime;
    @Bind(R.id.tv_activity_time)
    TextView tvActivityTime;
    @Bind(R.id.activity_address)
    TextView activityAddress;
    @Bind(R.id.tv_activity_address)
    TextView tvActivityAddress;
    @Bind(R.id.activity_tel)
    TextView activityTel;
    @Bind(R.id.tv_activity_tel)
    TextView tvActivityTel;
    @Bind(R.id.tv_activity_tel_name)
    TextView tvActivityTelName;
    @Bind(R.id.activity_detail_web)
    TouchWebView activityDetailWeb;

    @Bind(R.id.enroll_tv)
    TextView enrollTv;
    /**
     * The three avatar slots are filled right to left: the first customer goes into img3, the
     * second into img2 and the third into img1.
     */
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.enroll)
    TextView enroll;
    @Bind(R.id.off_line_goods_address_location_iv)
    ImageView offLineGoodsAddressLocationIv;
    @Bind(R.id.distance_tv)
    TextView distanceTv;
    /**
     * Clicking this row opens the enroll list only when the bean's enroll count is positive.
     */
    @Bind(R.id.enroll_layout)
    RelativeLayout enrollLayout;


    @Bind(R.id.pro_detail_scroll_view)
    NestedScrollView proDetailScrollView;
    @Bind(R.id.sdl_activity)
    SlideDetailsLayout sdlActivity;

    /**
     * Set by showActivity and read by every click case, so it is null until showActivity has run.
     */
    private OffLineActivityBean activityBean;
    /**
     * Copied from the bean in showActivity and passed to the enroll list screen as the ActivityId
     * extra.
     */
    private String activityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_detail;
    }

    /**
     * Left empty because content arrives only through showActivity.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initWidgets() {
    }

    /**
     * Must be called after the views are bound, since it writes to them directly; it also stores
     * the bean for the click handlers.
     */
    public void showActivity(OffLineActivityBean data) {
        activityId = data.getActivityId();
        activityBean = data;

        ImageLoader.getInstance().loadWithPlaceholder(data.getPicUrl(), R.drawable.ic_default_pro_bg, activityLogoTv);
        titleActivityTv.setText(data.getTitle());
        // An empty summary hides its line instead of leaving a blank row.
        if (!StringUtil.isEmpty(data.getSummary())) {
            abstractActivityTv.setText(data.getSummary());
        } else {
            abstractActivityTv.setVisibility(View.GONE);
        }
        // Any nonzero payment shows the on-site fee notice with the formatted amount in red
        // through Html.fromHtml, and exactly 0.0 hides it; visibility is set in both branches, so
        // a second call with another bean updates the line.
        if (data.getPayment() != 0.0) {
            paynotifActivityTv.setText(Html.fromHtml("该活动需到场支付<font color='red'>" + data.getPaymentText() + "</font>入场费哟~"));
            paynotifActivityTv.setVisibility(View.VISIBLE);
        } else {
            paynotifActivityTv.setVisibility(View.GONE);
        }
        tvActivityTime.setText(data.getActivityTime());
        // The distance string is parsed to an integer before it is formatted.
        distanceTv.setText(TextFormatUtils.formatDistance(IntParser.parse(data.getDistance())));
        tvActivityAddress.setText(data.getAddress());

        tvActivityTel.setText(data.getTelephone());
        //获取一个TextPaint对象，并为其添加一个下划线的flag
        tvActivityTel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        tvActivityTel.getPaint().setAntiAlias(true);
        // Contacts, when present, are shown in parentheses next to the number, so a contact of
        // Desk gives "(Desk)"; an empty value hides the view.
        if (!StringUtil.isEmpty(data.getContacts())) {
            tvActivityTelName.setText("(" + data.getContacts() + ")");
            tvActivityTelName.setVisibility(View.VISIBLE);
        } else {
            tvActivityTelName.setVisibility(View.GONE);
        }

        // With a positive activity number the text is the enroll tips and the number tips joined
        // by a slash, so "12" and "30" give "12/30"; otherwise only the enroll tips show.
        if (data.getActivityNum() > 0) {
            enrollTv.setText(data.getEnrollTips() + "/" + data.getActivityNumTips());
        } else {
            enrollTv.setText(data.getEnrollTips());
        }

        // A non-empty customer list shows the right_btn_iv view found in the root layout, and a
        // null or empty one hides it.
        if (data.getCustomerList() != null && data.getCustomerList().size() > 0) {
            findViewInRoot(R.id.right_btn_iv).setVisibility(View.VISIBLE);

            // Only indices 0 to 2 match a case, so customers beyond the third are skipped; with
            // two customers img3 and img2 are shown, and img1 keeps its layout visibility.
            for (int i = 0; i < data.getCustomerList().size(); i++) {
                switch (i) {
                    case 0:
                        ImageLoader.getInstance().loadCircle(data.getCustomerList().get(i).getLogoUrl(), img3);
                        img3.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ImageLoader.getInstance().loadCircle(data.getCustomerList().get(i).getLogoUrl(), img2);
                        img2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ImageLoader.getInstance().loadCircle(data.getCustomerList().get(i).getLogoUrl(), img1);
                        img1.setVisibility(View.VISIBLE);
                        break;
                }
            }

        } else {
            findViewInRoot(R.id.right_btn_iv).setVisibility(View.GONE);
        }
        // The detail body is loaded last, into the web view from the bean's URL.
        activityDetailWeb.loadUrl(data.getActivityDetailUrl());

    }


    /**
     * Shared handler for the three ids the binder wires; each case reads activityBean, so
     * showActivity must have run first.
     */
    @OnClick({R.id.adddress_layout, R.id.tv_activity_tel, R.id.enroll_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //报名
            case R.id.enroll_layout:
                // With zero enrollments the click does nothing; otherwise the activity id is
                // handed to the enroll list under the ActivityId key that screen reads.
                if (this.activityBean.getEnrollNum() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("ActivityId", activityId);
                    intent.setClass(getContext(), OfflineActivityEnrollListActivity.class);
                    startActivityAndFinish(intent, false);
                }

                break;
            //地址
            case R.id.adddress_layout:
                // The map screen takes a SubbranchInfoBean, so the address, the coordinates and
                // the contacts (used as the store name) are copied into one and passed as the
                // detail_subbranch_info serializable extra.
                SubbranchInfoBean subbranchInfo = new SubbranchInfoBean();
                subbranchInfo.setAddress(activityBean.getAddress());
                subbranchInfo.setStoreName(activityBean.getContacts());
                subbranchInfo.setLng(activityBean.getLng());
                subbranchInfo.setLat(activityBean.getLat());
                Intent intent = new Intent();
                intent.setClass(getActivity(), SubbranchMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail_subbranch_info", subbranchInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            //电话
            case R.id.tv_activity_tel:
                // The dialog takes the number straight from the bean, not from the TextView.
                showCallDialog(activityBean.getTelephone());
                break;

        }
    }

    /**
     * 确认拨打电话
     */
    private void showCallDialog(final String phone) {
        // show() comes before setContentView because an AlertDialog builds its own content when it
        // is first shown, which would replace a layout set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();

        dialog.getWindow().setContentView(R.layout.dialog_callphone);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog width is the value from ScreenUtils.getScreenWidth() less two times ICON_SIZE_DP_24, one margin for
        // each side.
        lp.width = ScreenUtils.getScreenWidth() - 2 * AppConstants.ICON_SIZE_DP_24;
        // The height wraps the layout; the attributes are written back and the window is centred
        // so the size applies to the window already on screen.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // These ids are looked up in the dialog_callphone layout set above, so they resolve only
        // after that setContentView.
        TextView tvTitle = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
        TextView tvPhone = (TextView) dialog.getWindow().findViewById(R.id.tv_phone);
        tvTitle.setText("拨打咨询电话");
        StringUtil.setText(tvPhone, phone);

        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Confirming builds the tel: call intent first and then asks for CALL_PHONE; the requester
        // either starts the call and closes the dialog, or closes it and shows a failure toast.
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                new PermissionManager.Builder(getActivity())
                        .setRequester(new PermissionRequester() {
                            @Override
                            public void startRequest() {
                                startActivity(intent);
                                dialog.dismiss();
                            }

                            @Override
                            public void cancelRequest() {
                                dialog.dismiss();
                                showToast("权限请求失败");
                            }
                        })
                        .build()
                        .requestPermissions(new String[][]{{"android.permission.CALL_PHONE"}});
            }
        });
    }
}
