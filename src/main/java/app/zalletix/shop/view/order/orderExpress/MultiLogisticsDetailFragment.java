/*
 * Shows one package's shipment: the tracking number and carrier, a collapsible goods section and a
 * timeline of tracking entries, or an empty layout when no data comes back. initFragment reads the
 * order id from the host activity's intent and the package id from the arguments, then wires up
 * the views. loadData starts a pull-to-refresh, and its listener asks the LogisticsPresenter for
 * data. The presenter answers through showLogistics, which ends the refresh and fills in the
 * header, goods and timeline. expressNo keeps the tracking number from the last result so the copy
 * action can use it.
 */
package app.zalletix.shop.view.order.orderExpress;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.shop.model.javabean.order.LogisticInfoBean;

import app.zalletix.a15843.base.BaseMvpFragment;
import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.LabelSpan;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.List;

public class MultiLogisticsDetailFragment extends BaseMvpFragment implements MultiLogisticsContract.LogisticsView {


    @Bind(R.id.logistics_iv)
    ImageView logisticsIv;
    @Bind(R.id.logistics_number_tv)
    TextView logisticsNumberTv;
    @Bind(R.id.logistic_info_tv)
    TextView logisticInfoTv;
    @Bind(R.id.goods_title_tv)
    TextView goodsTitleTv;
    @Bind(R.id.goods_icon_ll)
    LinearLayout goodsIconLl;
    @Bind(R.id.goods_num_tv)
    TextView goodsNumTv;
    /**
     * Both adapters are created in setupViews and receive data only through bindGoods and
     * bindLogistics, so they stay null until initFragment has run.
     */
    private GoodsAdapter goodsAdapter;
    private LogisticsAdapter logisticsAdapter;

    @Bind(R.id.arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.goods_rv)
    RecyclerView goodsRv;
    @Bind(R.id.goods_ll)
    LinearLayout goodsLl;
    @Bind(R.id.logistics_rv)
    RecyclerView logisticsRv;
    @Bind(R.id.logistics_ll)
    LinearLayout logisticsLl;

    /**
     * orderId comes from the activity intent extra key_order_id, and packageId comes from this
     * fragment's own arguments.
     */
    private String orderId;
    private String packageId;
    @Bind(R.id.info_ll)
    LinearLayout infoLl;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.empty_ll)
    LinearLayout emptyLl;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds the tracking number from the most recent non-null result; copy_tv does nothing while
     * it is null or empty.
     */
    private String expressNo;

    @NonNull
    @Override
    public Presenter providePresenter() {
        // Delegates to createPresenter, so every call builds a new LogisticsPresenter, and
        // requestLogistics casts getPresenter() back to that type.
        return createPresenter();
    }

    /**
     * Both values are stored in the argument bundle, so they survive fragment recreation, and
     * showLogisticsIv is read back with a default of false.
     */
    public static MultiLogisticsDetailFragment newInstance(String packageId, boolean showLogisticsIv) {
        MultiLogisticsDetailFragment fragment = new MultiLogisticsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("packageId", packageId);
        bundle.putBoolean("showLogisticsIv", showLogisticsIv);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multi_logistic_detail;
    }

    @NonNull
    public LogisticsPresenter createPresenter() {
        return new LogisticsPresenter(activity);
    }

    @Override
    protected void loadData() {
        // autoRefresh shows the header and fires the refresh listener, and that listener is what
        // actually sends the request.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initFragment() {
        // If the intent has no order id, requestLogistics later shows an error instead of
        // querying.
        orderId = getActivity().getIntent().getStringExtra("key_order_id");
        packageId = getArguments().getString("packageId");
        setupViews();
    }

    private void setupViews() {
        boolean showLogisticsIv = getArguments().getBoolean("showLogisticsIv", false);
        logisticsIv.setVisibility(showLogisticsIv ? View.VISIBLE : View.GONE);

        // Content stays in place while the refresh header is pulled down.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestLogistics();
            }
        });

        goodsRv.setLayoutManager(new LinearLayoutManager(activity));
        // Both lists start with no data, and setNewData fills them once a response arrives.
        goodsAdapter = new GoodsAdapter(null);
        goodsRv.setAdapter(goodsAdapter);


        logisticsRv.setLayoutManager(new LinearLayoutManager(activity));
        logisticsAdapter = new LogisticsAdapter(null);
        logisticsRv.setAdapter(logisticsAdapter);
        // Builds the timeline's empty view: a message, an image and a retry button that triggers
        // the same refresh as loadData.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view_custom_default, null);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无物流详情");
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_logistics);
        TextView retryTv = (TextView) emptyView.findViewById(R.id.empty_view_btn_tv);
        retryTv.setVisibility(View.VISIBLE);
        retryTv.setText("重新查询");
        BorderStyler.getInstance().applyCornerBorder(retryTv, R.color.white, R.color.line_1px_color, 4);
        retryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
        // The empty view is held back here so that it does not show while the first request is
        // still loading; bindLogistics switches it on.
        logisticsAdapter.isUseEmpty(false);
        logisticsAdapter.setEmptyView(emptyView);

        // A blank 20dp footer leaves space below the last timeline row.
        View footerView = new View(activity);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(20)));
        logisticsAdapter.setFooterView(footerView);
    }

    private void requestLogistics() {
        // With no order id no request is made, but the refresh is still finished so the header
        // does not keep spinning.
        if (StringUtil.isEmpty(orderId)) {
            showSnackbar("订单id错误");
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.finishRefresh();
        } else {
            ((LogisticsPresenter) getPresenter()).queryLogistics(orderId, packageId);
        }
    }

    @Override
    public void showLogistics(LogisticInfoBean logisticInfoBean) {
        // The presenter calls this on both success and failure, so the refresh always ends here.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A null bean hides the whole info area and shows emptyLl in its place.
        if (logisticInfoBean == null) {
            emptyLl.setVisibility(View.VISIBLE);
            infoLl.setVisibility(View.GONE);
        } else {
            emptyLl.setVisibility(View.GONE);
            infoLl.setVisibility(View.VISIBLE);
            expressNo = logisticInfoBean.getExpressNo();
            logisticsNumberTv.setText("快递单号：" + expressNo);
            logisticInfoTv.setText("快递公司：" + logisticInfoBean.getExpressCompany());
            bindGoods(logisticInfoBean.getItemList());
            bindLogistics(logisticInfoBean.getExpressList());
        }
    }

    private void bindGoods(List<LogisticInfoBean.GoodsList> goodsLists) {
        // A null or empty item list hides the goods section entirely.
        if (CollectionUtils.isEmpty(goodsLists)) {
            goodsLl.setVisibility(View.GONE);
        } else {
            goodsLl.setVisibility(View.VISIBLE);
            // Every new result starts collapsed, with the icon strip and count visible and the
            // full list hidden.
            toggleGoods(false);
            //总商品数
            int goodsNum = 0;
            for (LogisticInfoBean.GoodsList goodsList : goodsLists) {
                // Each item's quantity is parsed from its string and summed; for example, items
                // with num "2" and "3" give a total of 5.
                goodsNum += IntParser.parse(goodsList.getNum());
            }
            goodsNumTv.setText("共" + goodsNum + "件商品");
            //icon
            arrowIv.setImageResource(R.drawable.ic_down);
            // The strip is cleared first so that repeated refreshes do not stack icons.
            goodsIconLl.removeAllViews();
            int size = SizeUtils.dp2px(42);
            int rightMargin = SizeUtils.dp2px(15);
            // At most four icons are added. Indexes 0 to 2 load item pictures, and index 3, if
            // present, shows ic_more and stops the loop. For example, six items give three
            // pictures plus the more icon, while two items give two pictures.
            for (int i = 0; i < goodsLists.size() && i <= 3; i++) {
                LogisticInfoBean.GoodsList goodsList = goodsLists.get(i);
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                layoutParams.rightMargin = rightMargin;
                goodsIconLl.addView(imageView, layoutParams);
                if (i >= 3) {
                    imageView.setImageResource(R.drawable.ic_more);
                    break;
                } else {
                    ImageLoader.getInstance().loadImage(goodsList.getPicPath(), imageView);
                }
            }
            //商品
            goodsAdapter.setNewData(goodsLists);
        }
    }

    private void bindLogistics(List<LogisticInfoBean.LogisticList> logisticLists) {
        // From the first bound result onward, a null or empty tracking list shows the custom empty
        // view.
        logisticsAdapter.isUseEmpty(true);
        logisticsAdapter.setNewData(logisticLists);
    }


    /**
     * When open is true it shows the title and the full goods list with an upward arrow; when
     * false it shows the icon strip and count with a down arrow.
     */
    private void toggleGoods(boolean open) {
        if (open) {
            goodsTitleTv.setVisibility(View.VISIBLE);
            goodsIconLl.setVisibility(View.GONE);
            goodsNumTv.setVisibility(View.GONE);
            goodsRv.setVisibility(View.VISIBLE);
            arrowIv.setImageResource(R.drawable.ic_upward);
        } else {
            goodsTitleTv.setVisibility(View.GONE);
            goodsIconLl.setVisibility(View.VISIBLE);
            goodsNumTv.setVisibility(View.VISIBLE);
            goodsRv.setVisibility(View.GONE);
            arrowIv.setImageResource(R.drawable.ic_down);
        }
    }

    /**
     * Row adapter for the expanded goods list: picture with a placeholder, title with an optional
     * gift label, SKU and quantity.
     */
    private class GoodsAdapter extends BaseQuickAdapter<LogisticInfoBean.GoodsList, BaseViewHolder> {
        public GoodsAdapter(@Nullable List<LogisticInfoBean.GoodsList> data) {
            super(R.layout.item_logistic_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LogisticInfoBean.GoodsList item) {
            bindGoodsItem(helper, item);
        }

        protected void bindGoodsItem(BaseViewHolder helper, LogisticInfoBean.GoodsList item) {
            ImageView imageView = helper.getView(R.id.iv_picture);
            ImageLoader.getInstance().loadWithPlaceholder(item.getPicPath(), R.drawable.list_loading_goods2, imageView);
            TextView textView = helper.getView(R.id.tv_title);
            final String giftLabel = item.getGiftLabel();
            if (StringUtil.isEmpty(giftLabel)) {
                textView.setText(item.getTitle());
            } else {
                // The label is placed before the title, and the span covers exactly the label's
                // characters; for example, a label of length 2 gets the span from 0 to 2, and the
                // title starts right after it.
                SpannableString spannableString = new SpannableString(giftLabel + item.getTitle());
                LabelSpan labelSpan = new LabelSpan(ContextCompat.getColor(mContext, R.color.main_color), ContextCompat.getColor(mContext, R.color.white), 12, 2);
                labelSpan.setStyle(Paint.Style.STROKE);
                labelSpan.setStrokeWidth(2);
                spannableString.setSpan(labelSpan, 0, giftLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            }
            helper.setText(R.id.tv_sku, item.getProductSKU());
            // The quantity string is shown as it is, prefixed with x; for example, num "2" gives
            // x2.
            helper.setText(R.id.tv_sum, "x" + item.getNum());
        }
    }


    @OnClick({R.id.arrow_iv, R.id.goods_num_tv, R.id.copy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arrow_iv:
            case R.id.goods_num_tv:
                // isShown on the icon strip decides the direction, so a visible strip expands the
                // list and a hidden one collapses it. isShown is also false when an ancestor such
                // as goodsLl is hidden.
                toggleGoods(goodsIconLl.isShown());
                break;
            case R.id.copy_tv:
                // Copying works only after a tracking number has been received, and the clip is
                // labelled expressNo.
                if (!StringUtil.isEmpty(expressNo)) {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("expressNo",expressNo));
                    showSnackbar("复制单号成功");
                }
                break;
        }
    }
}
