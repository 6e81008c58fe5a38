/*
 * Shows one home-page service module as an optional title row, an optional "more" link and a
 * two-column grid of service cards. The constructor binds the views and wires the nested
 * RecyclerView to a single GridServiceAdapter. bindData runs for each module: it pushes the
 * module's list into that adapter and resets the title, the link and both click handlers.
 * GridServiceAdapter sizes each card's picture as a square that takes half the usable screen
 * width, loads its thumbnail, and writes the title and price. A tap on the link opens the module's
 * more-services screen, and a tap on a card opens that service's detail.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.customizedView.decoration.DividerItemDecoration2;
import app.zalletix.a15843.util.LayoutListeners;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.LogUtil;

import java.text.DecimalFormat;

public class ServiceGridViewHolder extends RecyclerView.ViewHolder {

    /**
     * The grid layout manager and the width split in fillItem both use this value, so changing it
     * changes the column count and the picture size together.
     */
    private static final int SPAN_COUNT = 2;
    @Bind(R.id.goods_more)
    TextView goodsMoreTv;
    @Bind(R.id.multitude_goods_grid_view)
    RecyclerView multitudeGoodsRv;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.modular_title_ll)
    LinearLayout modularTitleLL;
    private GridServiceAdapter adapter;
    private Context context;
    private HomeServiceModulesBean module;

    public ServiceGridViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();

        // One adapter lives as long as the holder and is refilled on every bind.
        adapter = new GridServiceAdapter(R.layout.item_multitude_service_view);

        multitudeGoodsRv.setAdapter(adapter);
        multitudeGoodsRv.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        // The nested grid does not take focus, so it does not pull focus away from the outer list.
        multitudeGoodsRv.setFocusable(false);
        // Draws a #dddddd divider between the grid cards.
        multitudeGoodsRv.addItemDecoration(new DividerItemDecoration2(1, Color.parseColor("#dddddd")));
    }

    public void bindData(BaseDataBean<HomeServiceModulesBean> data) {
        module = data.getData();
        // setNewData replaces the adapter's whole list and refreshes the grid.
        adapter.setNewData(module.getModularDataList());
        LogUtil.info(module.toString());

        // An empty title hides the whole title row rather than showing a blank one.
        if (!StringUtil.isEmpty(module.getModularTitle())) {
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(module.getModularTitle());
        } else {
            modularTitleLL.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(String.valueOf(module.getIsShowMore()))) {
            // Only 1 shows the link; any other value hides it.
            goodsMoreTv.setVisibility(module.getIsShowMore() == 1 ? View.VISIBLE : View.GONE);
        }

        // The listener reads the module field when clicked, so it always uses the module from the
        // latest bind.
        goodsMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentNavigator.openServiceModelLookMore(context, module.getModularId(), module.getModularTitle());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback's adapter parameter shadows the field, so the field is reached
                // through ServiceGridViewHolder.this; both refer to the same grid adapter.
                IntentNavigator.openStoreServiceDetail(context, ((HomeServiceModulesBean.ModularData) ServiceGridViewHolder.this.adapter.getItem(position)).getServiceId());

            }
        });
    }

    /**
     * As a static nested class it cannot reach the holder, so it takes its context from
     * BaseQuickAdapter's mContext.
     */
    private static class GridServiceAdapter extends BaseQuickAdapter {
        private DecimalFormat priceFormat = new DecimalFormat("0.00");
        @DrawableRes
        private static final int PLACEHOLDER_IMAGE = R.drawable.list_loading_goods2;

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The cast holds because the only data given to this adapter is the module's
            // ModularData list.
            fillItem(helper, (HomeServiceModulesBean.ModularData) item);
        }

        GridServiceAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        protected void fillItem(BaseViewHolder helper, HomeServiceModulesBean.ModularData item) {

            // The picture's width before resizing is kept so the code can tell whether the new
            // square size changes it.
            int h = helper.getView(R.id.goods_pic).getLayoutParams().width;
            // Available width: the value from ScreenUtils.getScreenWidth() minus 10 and minus SizeUtils.dp2px(30); each of the two
            // columns gets half.
            int HORIZONTAL_SIZE = (ScreenUtils.getScreenWidth() - 10 - SizeUtils.dp2px(30.0F));
            // On a 1080 px wide screen where dp2px(30) is 90, the available width is 1080 - 10 -
            // 90 = 980, so each square is 490 px.
            int GRID_COULUM_W_AN_H = HORIZONTAL_SIZE / SPAN_COUNT;

            final String url = ImageUrl.thumbnailUrl(mContext, item.getPicUrl(), 400);
            final ImageView goodsPic = (ImageView) helper.getView(R.id.goods_pic);


            // Width and height are both the column width, which keeps every picture square.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(GRID_COULUM_W_AN_H, GRID_COULUM_W_AN_H);
            goodsPic.setLayoutParams(params);

            // Reloads the image after each layout change so it fits the new size; the listener
            // from the previous bind of a recycled view is removed before the new one is added.
            LayoutListeners.replace(goodsPic, R.id.goods_pic, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_goods2, goodsPic);
                }
            });


            // When the width is unchanged, no layout change may follow to trigger the listener, so
            // the image is loaded here directly; otherwise the listener loads it once the new size
            // is laid out.
            if (h == goodsPic.getLayoutParams().width) {
                // h没变，直接加载
                ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_goods2, goodsPic);
            }

            helper.setText(R.id.title,item.getTitle());
            if (!StringUtil.isEmpty(String.valueOf(item.getMemberPrice()))) {
                // A member price of 12.5 gives "¥12.50".
                String sPrice = String.format("%s%s", "¥", priceFormat.format(item.getMemberPrice()));

                SpannableStringBuilder ssb = new SpannableStringBuilder(sPrice);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20);//参数为大小px
                ssb.setSpan(ass, ssb.length() - 2, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.member_price, sPrice);
            } else {
                helper.setText(R.id.member_price, "");
            }

        }
    }
}
