/*
 * Drives the homepage hot-news module, which has a header image, a rolling carousel of news titles
 * and a clickable container. The constructor binds the views and installs two click listeners.
 * Both listeners read infoBean at tap time, so they act on the data of the latest bindData call.
 * bindData stores the module data, rebuilds the carousel from its list through setItemViews and
 * loads the module icon. A carousel tap opens the tapped item's H5 link, and a container tap logs
 * an analytics event and opens StoreHotNewsActivity.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.customizedView.InfoBean;
import app.zalletix.a15843.model.javabean.customizedView.InfoItemBean;
import app.zalletix.a15843.view.customizedView.RollingCarouselView;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.storehotnews.StoreHotNewsActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class StoreHotNewsHolder
{
    /**
     * Filled by ButterKnife.bind in the constructor; binding fails there if the item layout lacks
     * any of the three ids.
     */
    @Bind(R.id.hot_news_cl)
    ConstraintLayout mClHotNews;
    @Bind(R.id.hot_news_iv)
    ImageView        mIvHotNews;
    @Bind(R.id.rolling_carousel_news_view)
    RollingCarouselView mRollingNewsView;


    private Context context;
    private       View     itemView;
    /**
     * Latest module data, shared with both click listeners. bindData replaces it on each call, and
     * sets it to null when the bean carries no data.
     */
    private       InfoBean infoBean;
    @DrawableRes
    private final static int imageRes     = R.drawable.img_hot_news;
    private final static int textSizeSp   = 15;
    @ColorRes
    private final static int normalTextColorRes = R.color.normal_text_color;

    StoreHotNewsHolder(View itemView, final Context context)
    {
        this.context = context;
        this.itemView = itemView;
        // Binding has to come first, since the listener calls below use mRollingNewsView and
        // mClHotNews, which are null until then.
        ButterKnife.bind(this, itemView);
        mRollingNewsView.setOnItemClickListener(new RollingCarouselView.ItemClickListener()
        {
            @Override
            public void onItemClick(int position, View view)
            {
                // The position is an index into the same modular data list that setItemViews
                // turned into views. The carousel therefore has to be rebuilt whenever that list
                // changes, or indexes may point past its end.
                // An empty list leaves the earlier titles shown; a tap on one does nothing.
                if (CollectionUtils.isEmpty(infoBean.getModularDataList()))
                {
                    return;
                }
                IntentNavigator.openH5Link(context, ((InfoItemBean) infoBean.getModularDataList().get(position)).getItemWikipediaId(), "0");
            }
        });
        mClHotNews.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MobclickAgent.onEvent(context, "homeHotNews");
                Intent intent = new Intent(context, StoreHotNewsActivity.class);
                intent.putExtra("modularTitle",infoBean.getModularTitle());
                // NEW_TASK lets startActivity run from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    void bindData(BaseDataBean<InfoBean> beanBaseDataBean)
    {
        // infoBean is replaced even when the new data is null or its list is empty. In that case
        // the carousel, and with null data the icon too, keep what an earlier bind showed.
        infoBean = beanBaseDataBean.getData();
        if (infoBean != null && !CollectionUtils.isEmpty(infoBean.getModularDataList()))
        {
            setItemViews(infoBean.getModularDataList());
        }
        if (infoBean != null)
        {
            ImageLoader.getInstance().loadWithPlaceholder(infoBean.getModularIcon(), imageRes, mIvHotNews);
        }
    }

    // one single-line text view per news title for the rolling carousel
    private void setItemViews(List<InfoItemBean> datas)
    {
        List<View> viewLists = new ArrayList<>();
        TextView textView;
        for (int i = 0, size = datas.size(); i < size; i++)
        {
            textView = new TextView(App.getInstance());
            // MATCH_PARENT on both axes, so each title fills one carousel slot.
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setTextColor(ContextCompat.getColor(context, normalTextColorRes));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(textSizeSp);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Views are added in list order, so carousel position i maps back to modular data
            // entry i in onItemClick.
            textView.setText(datas.get(i).getTitle());
            viewLists.add(textView);
        }
        mRollingNewsView.setViews(viewLists);
    }

    /**
     * Returns the root view the holder was built on.
     */
    public View getItemView()
    {
        return itemView;
    }
}
