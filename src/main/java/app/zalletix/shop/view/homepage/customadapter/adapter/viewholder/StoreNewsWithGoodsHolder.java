/*
 * Shows a news module with an icon, a title and a list of news rows. Each row carries a picture, a
 * title and a horizontal strip of goods thumbnails. bindData sets the header from the module data
 * and installs a fresh CommonAdapter over the module's data list on every call. The adapter's
 * convert hands each row to bindItem, which rebuilds the row's thumbnails. Tapping a thumbnail
 * opens NewSubbranchInfoActivity with that goods bean as an extra.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.customizedView.InfoBean;
import app.zalletix.a15843.model.javabean.customizedView.InfoItemBean;
import app.zalletix.shop.view.found.NewSubbranchInfoActivity;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

public class StoreNewsWithGoodsHolder {

    @Bind(R.id.module_icon_iv)
    ImageView moduleIconIv;
    @Bind(R.id.module_title_tv)
    TextView moduleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView moduleMoreTv;
    @Bind(R.id.remain_time_tv)
    TextView remainTimeTv;
    @Bind(R.id.module_head_rl)
    View moduleHeadRl;
    @Bind(R.id.list_view)
    ExactlyListView listView;
    private Context context;

    public StoreNewsWithGoodsHolder(View itemView) {
        this.context = itemView.getContext();
        // ButterKnife.bind must run before listView is used, since the field is null until the
        // binder fills it.
        ButterKnife.bind(this, itemView);
        listView.setFocusable(false);
    }

    /**
     * data is used without a null check, so the bean must carry data. An empty icon or title
     * leaves whatever a previous bind put in those views.
     */
    public void bindData(BaseDataBean<InfoBean> beanBaseDataBean) {
        final InfoBean data = beanBaseDataBean.getData();
        if (!StringUtil.isEmpty(data.getModularIcon())) {
            ImageLoader.getInstance().loadWithPlaceholder(data.getModularIcon(), R.drawable.list_loading_goods2, moduleIconIv);
        }

        if (!StringUtil.isEmpty(data.getModularTitle()))
            moduleTitleTv.setText(data.getModularTitle());

        // The adapter is raw-typed, so its items arrive as Object and convert casts each back to
        // InfoItemBean.
        listView.setAdapter(new CommonAdapter(App.getInstance(), R.layout.item_custom_page_info_with_goods_item, data.getModularDataList()) {
            @Override
            protected void convert(ViewHolder viewHolder, Object o, int i) {
                bindItem(viewHolder, (InfoItemBean) o, i);
            }

            protected void bindItem(ViewHolder holder, InfoItemBean item, int position) {
                LinearLayout containerLl = (LinearLayout) holder.getView(R.id.container_ll);
                // With no picUrl, pic_iv keeps whatever image a recycled row last had.
                if (!StringUtil.isEmpty(item.getPicUrl())) {
                    ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) holder.getView(R.id.pic_iv));
                }

                if (!StringUtil.isEmpty(item.getTitle())) {
                    holder.setText(R.id.title_tv, item.getTitle());
                }

                // one clickable thumbnail per goods item, each opening its detail page
                ImageView imageView;
                LinearLayout.LayoutParams layoutParams;
                // containerLl is cleared first, so a convertView that gets reused shows only the
                // current item's images.
                containerLl.removeAllViews();
                for (int j = 0; j < item.getItemList().size(); j++) {
                    imageView = new ImageView(mContext);
                    // goodsBean is final per iteration, so each thumbnail's listener opens its own
                    // goods entry.
                    final InfoItemBean.InfoGoodsBean goodsBean = (InfoItemBean.InfoGoodsBean) item.getItemList().get(j);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, NewSubbranchInfoActivity.class);
                            // putExtra accepts the bean only because InfoGoodsBean is Serializable
                            // or Parcelable, so that type must stay one of them.
                            intent.putExtra("infoGoodsBean", goodsBean);
                            mContext.startActivity(intent);
                        }
                    });
                    if (!StringUtil.isEmpty(goodsBean.getPicUrl())) {
                        ImageLoader.getInstance().loadWithPlaceholder(ImageUrl.thumbnailUrl(mContext, goodsBean.getPicUrl(), 500), R.drawable.list_loading_goods2, imageView);
                    }

                    // The width is 75 dp converted to pixels, but the margins below are raw
                    // pixels. Each thumbnail therefore takes its width plus 20 px across, and 40
                    // px of vertical margin.
                    layoutParams = new LinearLayout.LayoutParams(DimensionUtil.dpToPx(mContext, 75.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 20, 10, 20);
                    imageView.setLayoutParams(layoutParams);
                    containerLl.addView(imageView);
                }

            }
        });

    }
}
