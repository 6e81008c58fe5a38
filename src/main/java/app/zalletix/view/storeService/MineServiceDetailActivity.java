/*
 * Shows one purchased service in detail. initActivity reads a service-order-detail id from the
 * intent and asks MyServiceDetailPresenter to load it, and the result arrives in showOrderDetail.
 * That method fills the header views, keeps orderId, serviceId and mobile for the row click
 * handlers, and lists only the service codes with status 0 or 4. Tapping a code opens a preview
 * dialog, and a long press copies it to the clipboard. The activity registers on EventBus in
 * initActivity and unregisters in onDestroy, and every OrderChangedEvent reloads the same detail.
 */
package app.zalletix.view.storeService;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.contract.service.ServiceDetailContract.ServiceDetailView;
import app.zalletix.a15843.model.event.OrderChangedEvent;
import app.zalletix.shop.model.javabean.storeService.MyServiceDetailBean;
import app.zalletix.shop.model.javabean.storeService.ServiceCodeBean;
import app.zalletix.a15843.presenter.service.MyServiceDetailPresenter;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.storeService.order.ServiceOrderDetailActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：我的服务详情
 */
public class MineServiceDetailActivity extends BaseActivity2 implements ServiceDetailView {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.pic_iv)
    ImageView mPicIv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.sku_name_tv)
    TextView mSkuNameTv;
    @Bind(R.id.date_tv)
    TextView mDateTv;
    @Bind(R.id.info_rlyt)
    RelativeLayout mInfoRlyt;
    @Bind(R.id.check_detail_rlyt)
    RelativeLayout mCheckDetailRlyt;
    @Bind(R.id.service_code_rv)
    RecyclerView mServiceCodeRv;
    @Bind(R.id.phone_rlyt)
    RelativeLayout mPhoneRlyt;

    /**
     * Taken from the "ServiceOrderDetailId" intent extra and reused for every reload; it is null
     * if the launcher did not supply that extra.
     */
    private String serviceOrderDetailId;
    private ServiceCodeAdapter serviceCodeAdapter;
    /**
     * Created lazily on the first preview and then reused for later taps.
     */
    private ServiceCodeDialog imagePreviewHelper;
    /**
     * orderId, serviceId and mobile are set only by showOrderDetail and stay null until the first
     * result, so the click handlers check them for emptiness.
     */
    private String orderId;
    private String serviceId;
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_service_detail;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();

        // The title is fixed text and does not change with the loaded service.
        mToolbarTitle.setText("我的服务");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrent();
            }
        });

        serviceOrderDetailId = getIntent().getStringExtra("ServiceOrderDetailId");
        serviceCodeAdapter = new ServiceCodeAdapter();
        // A fixed size lets RecyclerView skip re-measuring itself when the code items change.
        mServiceCodeRv.setHasFixedSize(true);
        mServiceCodeRv.setLayoutManager(new LinearLayoutManager(this));
        mServiceCodeRv.setAdapter(serviceCodeAdapter);

        // Applies the primary border style to the phone row; 4 is the corner value passed to
        // BorderStyler.
        BorderStyler.getInstance().applyPrimaryBorderCorner(mPhoneRlyt,4);
        ((MyServiceDetailPresenter) getTypedPresenter()).loadMyServiceDetail(serviceOrderDetailId);
        // Registration is undone in onDestroy; without that step the bus would keep this activity
        // alive after it closes.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderChangedEvent changedEvent) {
        // Skips the reload when no presenter is available, which avoids a null call if an event
        // arrives late.
        if (getTypedPresenter() != null) {
            ((MyServiceDetailPresenter) getTypedPresenter()).loadMyServiceDetail(serviceOrderDetailId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showOrderDetail(MyServiceDetailBean mMyServiceDetailBean) {

        // These are stored so that the info and check-detail rows can navigate later without
        // another request.
        this.orderId = mMyServiceDetailBean.getOrderId();
        this.serviceId = mMyServiceDetailBean.getServiceId();

        //图片加载
        ImageLoader.getInstance().loadImage(mMyServiceDetailBean.getPicUrl(), mPicIv);
        //名称
        mNameTv.setText(mMyServiceDetailBean.getTitle());
        //sku信息
        mSkuNameTv.setText(mMyServiceDetailBean.getSkuInfo());
        //日期
        String dateStr;
        // The date line appears only when both parts exist. For example, tips "Valid until" and
        // date "X" give "Valid until：X". Otherwise the text is set to "", which also clears a date
        // left over from an earlier load.
        if (StringUtil.isNotEmpty(mMyServiceDetailBean.getDate())
                && StringUtil.isNotEmpty(mMyServiceDetailBean.getDateTips())) {
            dateStr = mMyServiceDetailBean.getDateTips() + "：" + mMyServiceDetailBean.getDate();
        } else {
            dateStr = "";
        }
        mDateTv.setText(dateStr);

        mobile = mMyServiceDetailBean.getMobile();
        // With no phone number the call row is hidden, so it cannot be tapped with an empty
        // number.
        if (StringUtil.isEmpty(mobile)) {
            mPhoneRlyt.setVisibility(View.GONE);
        } else {
            mPhoneRlyt.setVisibility(View.VISIBLE);
        }

        //服务码
        List<ServiceCodeBean> serviceCodeList = mMyServiceDetailBean.getServiceCodeList();
        // A fresh list is built on every result. Codes with any status other than 0 or 4 are
        // dropped, so statuses [0, 1, 4] show the first and third codes. A null source list leaves
        // the list empty.
        ArrayList<ServiceCodeBean> serviceCodes = new ArrayList<>();
        if (serviceCodeList != null) {
            for (ServiceCodeBean serviceCodeBean : serviceCodeList) {
                if (serviceCodeBean.getStatus() == 0 || serviceCodeBean.getStatus() == 4) {
                    serviceCodes.add(serviceCodeBean);
                }
            }
        }
        // setNewData replaces the previous codes instead of appending to them.
        serviceCodeAdapter.setNewData(serviceCodes);

        //服务码预览
        serviceCodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the adapter's whole current list and the tapped index so the dialog opens
                // on that code. The cast holds because the data was last set from an ArrayList.
                showCodePreview((ArrayList<ServiceCodeBean>) serviceCodeAdapter.getData(), position);
            }
        });
        //服务码复制
        serviceCodeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the code at the long-pressed position and puts it on the clipboard as
                // plain text labelled "serviceCode".
                ServiceCodeBean serviceCodeData = (ServiceCodeBean) serviceCodeAdapter.getItem(position);
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("serviceCode", serviceCodeData.getServiceCode()));
                showSnackbar("服务码已复制");
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
    }

    /**
     * 服务码预览
     */
    private void showCodePreview(ArrayList<ServiceCodeBean> serviceCodes, int index) {
        if (imagePreviewHelper == null) {
            imagePreviewHelper = new ServiceCodeDialog(this);
        }
        // The same dialog instance is refilled with the current list on each tap.
        imagePreviewHelper.showServiceCodes(serviceCodes, index);
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        // Delegates to buildPresenter so the concrete presenter type is built in one place.
        return buildPresenter();
    }

    /**
     * getTypedPresenter is cast to MyServiceDetailPresenter elsewhere in this class, and that cast
     * holds because this method creates that exact type.
     */
    @NonNull
    public MyServiceDetailPresenter buildPresenter() {
        return new MyServiceDetailPresenter(this);
    }

    @OnClick({R.id.info_rlyt, R.id.check_detail_rlyt, R.id.phone_rlyt})
    public void onViewClicked(View view) {
        // One handler serves all three rows, which are told apart by view id.
        switch (view.getId()) {
            case R.id.info_rlyt:
                // An empty serviceId means no result has arrived yet; the tap is then ignored
                // without any message.
                if (!StringUtil.isEmpty(serviceId)) {
                    IntentNavigator.openStoreServiceDetail(MineServiceDetailActivity.this, serviceId);
                }
                break;
            case R.id.check_detail_rlyt:
                // Before the first result orderId is null, so the user sees a retry message
                // instead of being sent to an empty order screen.
                if (StringUtil.isEmpty(orderId)) {
                    showSnackbar("尚未获取到订单数据，稍后再试");
                } else {
                    Intent intent = new Intent(MineServiceDetailActivity.this, ServiceOrderDetailActivity.class);
                    // The order screen reads the id under the "ORDER_ID" key.
                    intent.putExtra("ORDER_ID", orderId);
                    startActivity(intent);
                }
                break;
            case R.id.phone_rlyt:
                if (!StringUtil.isEmpty(mobile)) {
                    // ACTION_DIAL opens the dialer with the number filled in instead of placing
                    // the call. Hyphens are removed and outer spaces trimmed, so "400-123-456"
                    // becomes "tel:400123456"; spaces inside the number are kept.
                    Intent intent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + mobile.replace("-", "").trim()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }
}
