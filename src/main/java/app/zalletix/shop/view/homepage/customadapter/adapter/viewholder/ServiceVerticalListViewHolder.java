/*
 * Shows a home-page service module as a vertical list of service rows under an optional title and
 * an optional "more" link. The constructor binds the views and attaches a BaseQuickAdapter whose
 * rows open the service detail page on tap. bind stores the module, sets the visibility of the
 * title and of the "more" link, and replaces the adapter's rows. The "more" link opens the
 * module's look-more page once a module has been bound.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.a15843.view.customizedView.decoration.DividerItemDecoration2;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;

/**
 * 垂直列表服务
 */
public class ServiceVerticalListViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.goods_more)
    TextView goodsMoreTv;
    @Bind(R.id.multitude_goods_grid_view)
    RecyclerView multitudeGoodsRv;
    @Bind(R.id.modular_title_ll)
    LinearLayout modularTitleLL;
    @Bind(R.id.modular_title)
    TextView modularTitle;

    private Context context;
    private ServiceVerticalAdapter adapter;
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private HomeServiceModulesBean modularBean;

    public ServiceVerticalListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();

        // Each row uses item_service_vertical and is drawn by bindItem; rows stack top to bottom,
        // with a divider from DividerItemDecoration2.
        adapter = new ServiceVerticalAdapter(R.layout.item_service_vertical);
        multitudeGoodsRv.setAdapter(adapter);
        multitudeGoodsRv.setLayoutManager(new LinearLayoutManager(context));
        multitudeGoodsRv.addItemDecoration(new DividerItemDecoration2(1));

        multitudeGoodsRv.setFocusable(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped row's ModularData is read from the adapter's current data at position
                // i, and its service id opens the detail page.
                IntentNavigator.openStoreServiceDetail(context, ((HomeServiceModulesBean.ModularData) baseQuickAdapter.getData().get(i)).getServiceId());
            }
        });
    }

    @OnClick(R.id.goods_more)
    public void click() {
        // Before the first bind modularBean is null, and the tap is ignored.
        if (modularBean != null) {
            IntentNavigator.openServiceModelLookMore(context, modularBean.getModularId(), modularBean.getModularTitle());
        }
    }

    public void bind(HomeServiceModulesBean modularBean) {
        this.modularBean = modularBean;
        // An empty title hides the whole title row, so no blank text is shown.
        if (StringUtil.isEmpty(modularBean.getModularTitle())) {
            modularTitleLL.setVisibility(View.GONE);
        } else {
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(modularBean.getModularTitle());
        }

        // Only the value 1 shows the "more" link; every other value hides it.
        if (modularBean.getIsShowMore() == 1) {
            goodsMoreTv.setVisibility(View.VISIBLE);
        } else {
            goodsMoreTv.setVisibility(View.GONE);
        }
        // setNewData replaces the list rather than appending to it, so binding a recycled holder
        // again drops the previous module's rows.
        adapter.setNewData(modularBean.getModularDataList());
    }

    /**
     * Non-static, which gives bindItem access to the outer holder's priceFormat.
     */
    class ServiceVerticalAdapter extends BaseQuickAdapter<HomeServiceModulesBean.ModularData, BaseViewHolder> {
        @Override
        protected void convert(BaseViewHolder baseViewHolder, HomeServiceModulesBean.ModularData modularData) {
            bindItem(baseViewHolder, modularData);
        }

        public ServiceVerticalAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        protected void bindItem(BaseViewHolder helper, HomeServiceModulesBean.ModularData item) {
            helper.setText(R.id.tv_title, item.getTitle());
            // The price gets two decimals after the ¥ sign; for example, 8 becomes ¥8.00.
            helper.setText(R.id.tv_price, String.format("¥%s", priceFormat.format(item.getMemberPrice())));
            helper.setText(R.id.tv_service_summary, item.getSummary());
            ImageView ivPic = helper.getView(R.id.iv_pic_dir);
            // The picture URL is built as a thumbnail at size 98 with the adapter's context.
            String picUrl = ImageUrl.thumbnailUrl(mContext, item.getPicUrl(), 98);
            ImageLoader.getInstance().loadImage(picUrl, ivPic);
        }
    }
}
