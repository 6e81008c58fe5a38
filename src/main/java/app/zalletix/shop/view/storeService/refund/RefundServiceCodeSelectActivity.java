/*
 * Lets the user tick the service codes of one order for a refund. initActivity loads the order's
 * codes through ServiceCodePresenter. Taps on a row's child views toggle the check mark of each
 * enabled code on its bean. The next button gathers the checked codes into a JSON array and opens
 * the refund apply screen with them.
 */
package app.zalletix.shop.view.storeService.refund;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.storeService.ServiceCodeListBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * 申请退款：选择要退的服务码，下一步进入退款申请页
 */
public class RefundServiceCodeSelectActivity extends BaseActivity2 implements ServiceCodeContract.ServiceCodeView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.next_btn)
    TextView mNextBtn;

    /**
     * Taken from the orderId extra and passed both to the code loader and to the refund apply
     * screen.
     */
    private String orderId;
    private ServiceCodeAdapter adapter;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return new ServiceCodePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_service_code_select;
    }

    @Override
    protected void initActivity() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
        setupToolbar(mToolbar, "选择服务码");
        orderId = getIntent().getStringExtra("orderId");
        // Refresh and load-more are both off, so the list is filled only by the load below.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceCodeAdapter();
        mRecyclerView.setAdapter(adapter);
        // This is a child-click listener, so only views the adapter registers as clickable
        // children trigger it, not the row as a whole.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                ServiceCodeListBean.ServiceCodeBean item = adapter.getItem(position);
                // Only codes the server marks enabled (1) can be chosen.
                if (item != null && IntParser.parse(item.getIsEnabled()) == 1) {
                    // The check flag lives on the bean, so notifyItemChanged redraws just that row
                    // with its new state.
                    item.setCheck(!item.isCheck());
                    adapter.notifyItemChanged(position);
                }
            }
        });
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRefundApply();
            }
        });
        // The presenter hands its two arguments on as CustomerId and OrderId.
        ((ServiceCodePresenter) getTypedPresenter()).loadServiceCodes(String.valueOf(SessionManager.getCustomerId()), orderId);
    }

    private void toRefundApply() {
        // Example: checked codes A1 and B2 give ["A1","B2"], in list order.
        JSONArray codes = new JSONArray();
        for (ServiceCodeListBean.ServiceCodeBean item : adapter.getData()) {
            if (item.isCheck()) codes.put(item.getServiceCode());
        }
        if (codes.length() == 0) {
            showToast("请选择要退款的服务码");
            return;
        }
        // The refund apply screen gets the order, the codes as JSON text and an empty last
        // argument. This screen then finishes, so back does not return to the selection.
        IntentNavigator.openServiceRefundApply(this, orderId, codes.toString(), "");
        finishCurrent();
    }

    @Override
    public void onServiceCodesLoaded(ServiceCodeListBean bean) {
        // A null bean or list shows an empty list instead of failing.
        adapter.setNewData(bean == null || bean.getServiceCodeList() == null
                ? new ArrayList<ServiceCodeListBean.ServiceCodeBean>() : bean.getServiceCodeList());
    }
}
