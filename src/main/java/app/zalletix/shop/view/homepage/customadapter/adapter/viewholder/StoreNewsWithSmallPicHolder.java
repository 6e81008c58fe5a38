/*
 * Shows a news module as a header with icon and title above a RecyclerView of news rows, each with
 * a picture, a title and a summary. The constructor binds the views and attaches one StoreAdapter,
 * which every later bindData reuses. bindData sets the header's visibility, copies the entries to
 * show and passes them to the adapter's update with the template id, the more flag and the module
 * id. A tap on a row opens that item's H5 link through a position stored as a tag on its click
 * area. A show-more link on the last row opens StoreHotNewsActivity.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.customizedView.InfoBean;
import app.zalletix.a15843.model.javabean.customizedView.InfoItemBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.homepage.storehotnews.StoreHotNewsActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class StoreNewsWithSmallPicHolder
{

    @Bind(R.id.module_icon_iv)
    ImageView     mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView      mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView      mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    View          mModuleHeadRl;
    @Bind(R.id.recy_view)
    RecyclerView  mRecyclView;
    @Bind(R.id.jiantou)
    ImageView     mIvRightArrow;
    private Context      context;
    @DrawableRes
    private final static int        placeholderRes = R.drawable.list_loading_goods2;
    private StoreAdapter adapter;
    /**
     * Row cap for the list; an itemTotal above it turns hasMore on.
     */
    private final static  int              itemLimit      = 5;
    private InfoBean data;
    /**
     * Set on every bind and passed to the adapter as showMore. It is true only when itemTotal
     * exceeds itemLimit.
     */
    private              boolean           hasMore;

    public StoreNewsWithSmallPicHolder(View itemView)
    {
        this.context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        mRecyclView.setFocusable(false);
        adapter = new StoreAdapter();
        mRecyclView.setAdapter(adapter);
        mRecyclView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclView.setHasFixedSize(true);
        // The arrow is hidden once here and is not shown again anywhere in this class.
        mIvRightArrow.setVisibility(View.GONE);
    }

    /**
     * data and its modular data list are used without null checks. templateId is passed through
     * untouched and later sent as the type extra.
     */
    public void bindData(final BaseDataBean<InfoBean> beanBaseDataBean, final int templateId)
    {
        data = beanBaseDataBean.getData();
        // The header's more text is hidden on every bind; only the last-row link offers more.
        mModuleMoreTv.setVisibility(View.GONE);
        // Both branches set visibility, so a recycled holder never keeps an icon from an earlier
        // module.
        if (!StringUtil.isEmpty(data.getModularIcon()))
        {
            mModuleIconIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadWithPlaceholder(data.getModularIcon(), R.drawable.list_loading_goods2, mModuleIconIv);
        }
        else
        {
            mModuleIconIv.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(data.getModularTitle()))
        {
            mModuleTitleTv.setText(data.getModularTitle());
            mModuleHeadRl.setVisibility(View.VISIBLE);
        }
        else
        {
            // With no title the whole header is hidden. A later bind with a title shows it
            // again.
            mModuleHeadRl.setVisibility(View.GONE);
        }

        // show at most itemLimit entries; beyond that a "show more" link is offered
        List list = new ArrayList<>();
        // The branch follows itemTotal, not the list size. If itemTotal is 8 and the list holds 5,
        // rows 0 to 4 are taken and hasMore is true. If itemTotal is above 5 but the list holds
        // fewer than 5 entries, only the entries present are taken.
        if (data.getItemTotal() <= itemLimit)
        {
            // Here every entry present is copied. With an itemTotal of 3 and a list of 7 entries,
            // all 7 become rows and no link is shown.
            for (int i = 0, size = data.getModularDataList().size(); i < size; i++)
            {
                list.add(data.getModularDataList().get(i));
            }
            hasMore = false;
        }
        else
        {
            hasMore = true;
            for (int i = 0, size = Math.min(itemLimit, data.getModularDataList().size()); i < size; i++)
            {
                list.add(data.getModularDataList().get(i));
            }
        }
        // The adapter is refreshed on every bind, so new content with the same row count is
        // shown too.
        adapter.update(list, templateId, hasMore, data.getModularId());
    }


    interface ItemClickListener
    {
        void onItemClick(int position);
    }


    /**
     * Inner adapter for the rows. items, type, showMore and id are only set together, through
     * update.
     */
    class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        List<InfoItemBean> items;
        private int     type;
        private boolean showMore;
        private String  id;

        /**
         * items is held by reference. notifyDataSetChanged rebinds every visible row, which is
         * also how the last row's link state is refreshed.
         */
        public void update(List<InfoItemBean> items, int type, boolean showMore, String id)
        {
            this.items = items;
            this.id = id;
            this.type = type;
            this.showMore = showMore;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_info_with_small_pic_item, parent, false);
            // The listener looks the position up in items at tap time, so it resolves against the
            // list from the latest update.
            return new MViewHolder(itemView, new ItemClickListener()
            {
                @Override
                public void onItemClick(int position)
                {
                    IntentNavigator.openH5Link(App.getInstance(), items.get(position).getItemWikipediaId(), "0");
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            InfoItemBean item = items.get(position);
            MViewHolder mViewHolder = (MViewHolder) holder;
            // Stores this row's position as the click area's tag, which onViewClicked reads back.
            mViewHolder.bindPosition(position);
            // The picture is loaded for every row. On a recycled row the title keeps its old text
            // when the new title is empty, but the summary is always set.
            ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(), placeholderRes, mViewHolder.picIv);
            if (!StringUtil.isEmpty(item.getTitle()))
            {
                mViewHolder.titleTv.setText(item.getTitle());
            }
            mViewHolder.contentTv.setText(item.getSummary());

            // Only the last row can show the link, and only when showMore is set.
            if (position == getItemCount() - 1)
            {
                if (showMore)
                {
                    mViewHolder.tvShowmore.setVisibility(View.VISIBLE);
                    // throttleFirst lets one click through and drops further clicks for 500 ms.
                    // With taps at 0, 300 and 600 ms, the taps at 0 and 600 reach openMore.
                    RxView.clicks(mViewHolder.tvShowmore).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>()
                    {
                        @Override
                        public void call(Void aVoid)
                        {
                            openMore(aVoid);
                        }

                        public void openMore(Void aVoid)
                        {
                            Intent intent = new Intent(App.getInstance(), StoreHotNewsActivity.class);
                            // id is the module id from update, and type is the template id as
                            // text, so a templateId of 12 is sent as "12". The title extra is a
                            // fixed string.
                            intent.putExtra("id", id);
                            intent.putExtra("type", String.valueOf(type));
                            intent.putExtra("modularTitle","门店热讯");
                            // setFlags replaces any earlier flags with NEW_TASK, which lets
                            // startActivity run from a context that is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.getInstance().startActivity(intent);
                        }
                    });
                }
                else
                {
                    mViewHolder.tvShowmore.setVisibility(View.GONE);
                }
            }
            else
            {
                mViewHolder.tvShowmore.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount()
        {
            // Before the first update, items is null, so the list shows no rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        class MViewHolder extends RecyclerView.ViewHolder
        {
            @Bind(R.id.pic_iv)
            ImageView picIv;
            @Bind(R.id.title_tv)
            TextView titleTv;
            @Bind(R.id.content_tv)
            TextView contentTv;
            @Bind(R.id.tv_showmore)
            TextView tvShowmore;
            @Bind(R.id.click_layout)
            View     clickLayout;

            ItemClickListener listener;

            MViewHolder(View itemView, ItemClickListener listener)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.listener = listener;
            }

            public void bindPosition(int position)
            {
                clickLayout.setTag(position);
            }

            @OnClick(R.id.click_layout)
            public void onViewClicked()
            {
                // The tag holds the position from this row's latest onBindViewHolder, and the
                // adapter's listener maps that position back into items.
                listener.onItemClick((Integer) clickLayout.getTag());
            }
        }

    }

}
