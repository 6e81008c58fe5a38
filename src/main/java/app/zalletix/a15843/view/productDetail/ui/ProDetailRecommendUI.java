/*
 * Custom FrameLayout that shows recommended products in a horizontal RecyclerView. The constructor
 * inflates the layout, binds rcvRecommend, and sets up the adapter and the item click once.
 * setData then shows or hides the section and replaces the adapter's rows. Tapping a row opens
 * that product's detail page through IntentNavigator when the row has a local item id.
 * RecommendAdapter renders each row's image, title and member price.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailRecommendBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

public class ProDetailRecommendUI extends FrameLayout {

    @Bind(R.id.rcv_recommend)
    RecyclerView rcvRecommend;

    private Context context;
    /**
     * Created in initRecycler during construction. setData and the click listener both use it, so
     * neither works before the constructor finishes.
     */
    private RecommendAdapter adapter;

    public ProDetailRecommendUI(Context context) {
        this(context, null);
    }

    public ProDetailRecommendUI(Context context,
                                AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailRecommendUI(Context context,
                                AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        inflate(context, R.layout.layout_pro_detail_recommend, this);

        ButterKnife.bind(this, this);

        // initRecycler needs rcvRecommend, so it must run after ButterKnife.bind.
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rcvRecommend.setLayoutManager(manager);

        adapter = new RecommendAdapter();
        rcvRecommend.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                                    View view,
                                    int position) {
                // The listener's own adapter parameter shadows the field, so the outer adapter is
                // named explicitly. Rows with an empty local item id ignore the tap.
                if (!StringUtil.isEmpty(ProDetailRecommendUI.this.adapter.getData().get(position).getLocalItemId())) {
                    IntentNavigator.openProductDetail(context, ProDetailRecommendUI.this.adapter.getData().get(position).getLocalItemId());
                }
            }
        });
    }

    public void setData(List<ProDetailRecommendBean> recommendBeanList) {
        // Hiding first means a null or empty list leaves the section hidden, while the adapter
        // keeps whatever rows it held before.
        setVisibility(View.GONE);
        if (CollectionUtils.isEmpty(recommendBeanList)) {
            return;
        }
        setVisibility(View.VISIBLE);
        adapter.setNewData(recommendBeanList);
    }

    /**
     * Rows are inflated from item_pro_detail_recommend, and their data comes only from the lists
     * passed to setData.
     */
    class RecommendAdapter extends BaseQuickAdapter<ProDetailRecommendBean, BaseViewHolder> {

        public RecommendAdapter() {
            super(R.layout.item_pro_detail_recommend);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProDetailRecommendBean item) {
            // BaseQuickAdapter calls convert once for each row it binds, and convert only
            // delegates to bindItem.
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, ProDetailRecommendBean item) {

            ImageView imageView = helper.getView(R.id.iv_recommend);
            TextView title = helper.getView(R.id.tv_recommend_title);
            TextView price = helper.getView(R.id.tv_recommend_price);

            String memberPrice = item.getMemberPrice();
            // Shows the integer part at 14 and the "¥" and the decimal part at 12. For example,
            // "39.90" becomes "¥" + "39" + ".90". If the member price is empty, the price text is
            // cleared.
            if (!StringUtil.isEmpty(item.getMemberPrice())) {
                // The split is at the first dot. A price without a dot, such as "39", is shown as
                // "¥39" in a single size.
                if (memberPrice.contains(".")) {
                    price.setText(new SpanUtils().append("¥")
                            .setFontSize(12, true)
                            .append(memberPrice.substring(0, memberPrice.indexOf("."))).setFontSize(14, true)
                            .append(memberPrice.substring(memberPrice.indexOf("."), memberPrice.length()))
                            .setFontSize(12, true)
                            .create());
                } else {
                    StringUtil.setText(price, "¥" + item.getMemberPrice());
                }

            } else {
                price.setText("");
            }

            ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(), R.drawable.ic_default_pro_bg, imageView);

            StringUtil.setText(title, item.getTitle());

        }
    }
}
