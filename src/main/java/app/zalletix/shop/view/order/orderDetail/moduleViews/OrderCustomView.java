/*
 * Order-detail section with up to three entries: customs clearance info, a phone call to the
 * merchant, and a chat with online service or the order's guide. The constructor casts its context
 * to OrderDetailNewActivity, so this view can only be built inside that activity. setData must run
 * before any click, because it stores the order and computes onlineService. The click handler and
 * contactOnlineService both read that state later. The chat and call actions run only from the
 * grant callback of a runtime permission request.
 */
package app.zalletix.shop.view.order.orderDetail.moduleViews;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.sdk.IM.ContactTypeHelper;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.a15843.sdk.udesk.UdeskManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customer.CustomsClearanceMsgActivity;
import app.zalletix.a15843.view.order.orderDetail.OrderDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.module.api.LogUtil;

public class OrderCustomView extends LinearLayout {
    @Bind(R.id.custom_cleanrance_ll)
    LinearLayout customCleanranceLl;
    @Bind(R.id.contact_service_tv)
    TextView contactServiceTv;
    @Bind(R.id.contact_service_ll)
    LinearLayout contactServiceLl;
    @Bind(R.id.custom_service_border_view)
    ImageView customServiceBorderView;
    @Bind(R.id.contact_phone_ll)
    LinearLayout contactPhoneLl;


    private OrderDetailNewActivity activity;
    private OrderBean order;
    /**
     * True when the chat entry should open online service rather than a private chat with the
     * guide. It is set in initCustomService and read at click time.
     */
    private boolean onlineService;

    public OrderCustomView(Context context) {
        this(context, null);
    }

    public OrderCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any other context type throws ClassCastException here.
        this.activity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_custom, this);
        // Binding has to follow inflate, since the bound ids exist only once the layout has been
        // added to this view.
        ButterKnife.bind(this);
    }

    /**
     * Call when the view is discarded. Afterwards every bound field is null, so setData must not
     * be called again.
     */
    public void unbind() {
        ButterKnife.unbind(this);
    }

    public void setData(OrderBean orderBean) {
        this.order = orderBean;
        // The clearance entry appears only when the order has a non-empty card number.
        customCleanranceLl.setVisibility(StringUtil.isEmpty(order.getCardNo()) ? GONE : VISIBLE);

        initCustomService();
    }

    /**
     * 根据客服电话和导购信息初始化联系入口
     */
    private void initCustomService() {
        boolean contactPhone = !StringUtil.isEmpty(order.getCustomerSevicePhone());
        // Online service counts only when it is the default contact type and a Udesk token is
        // cached.
        boolean contactService = ContactTypeHelper.isDefaultContactService() && AppCache.isUdeskToken();

        LogUtil.debug("initCustomService","useContactFirst：" + contactService);

        // After both branches, the border ends up visible exactly when the service entry is
        // visible. If there is a phone but no service, it is hidden below. If there is no phone
        // but there is a service, it is hidden here and shown again below.
        if (contactPhone) {
            contactPhoneLl.setVisibility(VISIBLE);
        }else {
            contactPhoneLl.setVisibility(GONE);
            customServiceBorderView.setVisibility(GONE);
        }

        if (contactService || !StringUtil.isEmpty(order.getGuiderId())) {
            contactServiceLl.setVisibility(VISIBLE);
            customServiceBorderView.setVisibility(VISIBLE);

            // Online service wins whenever it is available, and it is also the fallback when the
            // order has no guide. For example, with contactService false and guider id "g1", the
            // result is false and the entry opens a guide chat.
            onlineService = contactService || StringUtil.isEmpty(order.getGuiderId());
            contactServiceLl.setTag(onlineService);
            if (onlineService) {
                contactServiceTv.setText("在线客服");
            } else{
                contactServiceTv.setText("联系导购");
            }
        }else {
            contactServiceLl.setVisibility(GONE);
            customServiceBorderView.setVisibility(GONE);
        }

    }

    @OnClick({R.id.custom_cleanrance_ll, R.id.contact_phone_ll, R.id.contact_service_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.custom_cleanrance_ll:
                activity.startActivity(new Intent(activity, CustomsClearanceMsgActivity.class)
                        .putExtra("OrderBean", order));
                break;
            case R.id.contact_phone_ll:
                showCallDialog();
                break;
            case R.id.contact_service_ll:
                // The chat entry asks for storage and camera access first. The chat opens only on
                // grant, and cancelling does nothing.
                String[] contactPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};
                requestPermissions(new PermissionRequester() {
                    @Override
                    public void startRequest() {
                        contactOnlineService();
                    }

                    @Override
                    public void cancelRequest() {
                    }
                }, contactPermissions);
                break;
        }
    }

    /**
     * A new PermissionManager is built for each request. All given permissions are passed as a
     * single group inside the two-dimensional array.
     */
    private void requestPermissions(PermissionRequester requester, String[] permissions) {
        PermissionManager manager = new PermissionManager.Builder(activity)
                .setRequester(requester)
                .build();

        manager.requestPermissions(new String[][]{permissions});
    }

    /**
     * 联系在线客服或导购
     */
    private void contactOnlineService() {
        if (onlineService) {
            // The token is checked again at click time. If it has since gone, the tap does
            // nothing.
            if (AppCache.isUdeskToken()) {
                UdeskManager.getInstance().openChat();
            }
        }else {
            // Opens a private chat keyed by the order's guider id.
            RongManager.getInstance().openPrivateChat(activity, order.getGuiderId());
        }
    }

    /**
     * 打电话提示
     */
    private void showCallDialog() {
        final AlertDialog m_Dialog = new AlertDialog.Builder(activity).create();
        // show() comes before setContentView because the dialog installs its own content when
        // first shown, which would replace a layout set earlier.
        m_Dialog.show();
        m_Dialog.getWindow().setContentView(R.layout.dialog_callphone);
        WindowManager.LayoutParams params = m_Dialog.getWindow().getAttributes();
        // Dialog width is the value of ScreenUtils.getScreenWidth() minus DIALOG_MARGIN on each side. For example, 1080
        // with a margin of 40 gives 1000.
        params.width = ScreenUtils.getScreenWidth() - AppConstants.ICON_SIZE_DP_24 * 2;
        // Height follows the layout's content.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        m_Dialog.getWindow().setAttributes(params);
        m_Dialog.getWindow().setGravity(Gravity.CENTER);
        TextView title = (TextView) m_Dialog.getWindow().findViewById(R.id.tv_title);
        final TextView num = (TextView) m_Dialog.getWindow().findViewById(R.id.tv_phone);
        title.setText("拨打商家客服电话");
        StringUtil.setText(num, order.getCustomerSevicePhone());
        m_Dialog.getWindow().findViewById(R.id.btn_cancel)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        m_Dialog.dismiss();
                    }
                });
        // Confirming asks for CALL_PHONE. ACTION_CALL dials at once instead of opening the dialer,
        // so the call needs that permission.
        m_Dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String[] contactPermissions = new String[]{Manifest.permission.CALL_PHONE};
                requestPermissions(new PermissionRequester() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void startRequest() {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
                                "tel:" + order.getCustomerSevicePhone()));
                        activity.startActivity(intent);
                        // The dialog closes whether the call starts or the permission is refused.
                        m_Dialog.dismiss();
                    }

                    @Override
                    public void cancelRequest() {
                        m_Dialog.dismiss();
                    }
                }, contactPermissions);
            }
        });
    }
}
