/*
 * Binds a home-page row that shows the module icon next to a RollingCarouselView of single-line
 * news titles. bindData loads the icon, has setCarouselViews build one TextView per entry, and
 * wires a tap on a title to that entry's H5 page. A click on the row itself goes through onClick
 * to openDetail, which logs an analytics event and opens StoreHotNewsActivity with the module
 * title.
 */
package app.zalletix.a15843.view.homepage.itemprovider.hotnews;

import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.customizedView.InfoBean;
import app.zalletix.a15843.model.javabean.customizedView.InfoItemBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.customizedView.RollingCarouselView;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.storehotnews.StoreHotNewsActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HotNewsCarouselProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {

    /**
     * setTextSize reads this as scaled pixels, so the titles follow the user's font-size setting.
     */
    private static final int textSize = 15;
    @ColorRes private static final int normalTextColor = R.color.normal_text_color;
    @LayoutRes private static final int carouselLayout = R.layout.item_module_store_hot_news_carousel;
    /**
     * SizeUtils.dp2px is applied once when the class loads, so these sizes are fixed for the life of the
     * process.
     */
    private static final int imageWidth = SizeUtils.dp2px(80f);
    private static final int imageHeight = SizeUtils.dp2px(60f);

    @Override
    public void convert(BaseViewHolder helper, BaseDataBean data, int position) {
        bindData(helper, data, position);
    }

    @Override
    public void onClick(BaseViewHolder helper, BaseDataBean data, int position) {
        // Row-level click; taps on single titles go through the carousel listener set in bindData.
        openDetail(helper, data, position);
    }

    @Override
    public int viewType() {
        // Row type for this provider, distinct from the big-picture (41) and small-picture (42)
        // providers.
        return 40;
    }

    @Override
    public int layout() {
        return R.layout.item_module_store_hot_news_carousel;
    }

    public void bindData(BaseViewHolder helper, BaseDataBean dataBean, int position) {
        InfoBean data = ((InfoBean) dataBean.getData());
        // The icon is requested at 80x60dp in pixels, and a hot-news drawable is shown until the
        // image arrives.
        String logoURL = ImageUrl.sizedImageUrl(mContext, data.getModularIcon(), imageWidth, imageHeight, true);
        ImageLoader.getInstance().loadWithPlaceholder(logoURL,
                R.drawable.img_hot_news,
                (ImageView) helper.getView(R.id.item_module_store_hot_news_carousel_icon_iv));
        RollingCarouselView carouselView = helper.getView(R.id.item_module_store_hot_news_carousel_rcv);
        final List<InfoItemBean> modularDataList = data.getModularDataList();
        // With a null or empty list the carousel is cleared, so a recycled row's titles do not
        // stay shown.
        if (!CollectionUtils.isEmpty(modularDataList)) {
            // Rebuilding on every bind replaces the views a recycled row got from an earlier
            // module.
            setCarouselViews(carouselView, modularDataList);
        } else {
            carouselView.removeAllViews();
        }
        // The listener indexes modularDataList by the carousel position and ignores positions
        // outside the list; it relies on the carousel holding one view per list entry.
        carouselView.setOnItemClickListener(new RollingCarouselView.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (modularDataList == null || position < 0 || position >= modularDataList.size()) {
                    return;
                }
                InfoItemBean infoItemBean = modularDataList.get(position);
                // The info type is always "0" here, while the other hot-news providers pass each
                // entry's own info type.
                IntentNavigator.openH5Link(mContext, infoItemBean.getItemWikipediaId(), "0");
            }
        });
    }

    private void setCarouselViews(RollingCarouselView carouselView, List<InfoItemBean> list) {
        // Views are added in list order, so carousel position i always matches list index i, which
        // the click listener depends on.
        List<View> viewList = new ArrayList<>();
        int size = list.size();
        TextView textView;
        for (int i = 0; i < size; i++) {
            // Each title is its own TextView built on the application context; the colour is still
            // resolved through mContext.
            textView = new TextView(App.getInstance());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setTextColor(ContextCompat.getColor(mContext,normalTextColor));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(textSize);
            // One line with an end ellipsis, so a long title is cut rather than wrapped inside the
            // carousel slot.
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(list.get(i).getTitle());
            viewList.add(textView);
        }
        carouselView.setViews(viewList);
    }

    public void openDetail(BaseViewHolder helper, BaseDataBean baseDataBean, int position) {
        // The analytics event "homeHotNews" is recorded before navigating.
        MobclickAgent.onEvent(mContext, "homeHotNews");
        Intent intent = new Intent(mContext, StoreHotNewsActivity.class);
        // Only the module title is passed; unlike the show-more path of the other providers, there
        // is no id or type extra.
        intent.putExtra("modularTitle", ((InfoBean) baseDataBean.getData()).getModularTitle());
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
