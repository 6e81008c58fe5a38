/*
 * Renders each hot-news row. Every row gets a title, creation time, thumbnail and video badge,
 * plus a label, status, store or summary text and activity period that depend on its type. convert
 * casts the untyped item and hands it to bindItem, which switches on the item's type string
 * against the StoreHotNewsType constants. Because holders are recycled, each branch sets the
 * visibility of every optional view it uses, and the default branch hides all four optional views.
 */
package app.zalletix.a15843.view.homepage.storehotnews;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.homepage.StoreHotNewsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.util.NumberUtils;

public class StoreHotNewsAdapter extends BaseQuickAdapter {

    /**
     * 活动状态
     */
    private static final String[] STATUS_TEXTS = {
            "未开始",
            "进行中",
            "已结束"
    };

    /**
     * 活动状态背景
     */
    private static final int[] STATUS_COLORS = {
            R.drawable.img_state_yellow,
            R.drawable.img_state_red,
            R.drawable.img_state_gray
    };

    private static final String ACTIVITY_LABEL = "活动";

    private static final String TOPIC_LABEL = "专题";

    private static final String KNOWLEDGE_LABEL = "知识";

    /**
     * Compared by calling equals on this constant, so a null flag simply hides the video badge.
     */
    private static final String VIDEO_FLAG_YES = "1";

    StoreHotNewsAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every data item is expected to be an ItemWikipediaModelBean; any other type fails this
        // cast.
        bindItem(helper, (StoreHotNewsBean.ItemWikipediaModelBean) item);
    }

    protected void bindItem(BaseViewHolder helper, StoreHotNewsBean.ItemWikipediaModelBean item) {
        ImageView ivPic = helper.getView(R.id.item_store_hot_news_pic_iv);
        // 标题和时间
        helper.setText(R.id.item_store_hot_news_title_tv, item.getItemWikipediaTitle())
                .setText(R.id.item_store_hot_news_create_time_tv, item.getCreated());
        String imageFullUrl = item.getItemWikipediaUrl();
        // Loads a thumbnail URL built with 600 instead of the full image, with a loading banner
        // shown until it arrives.
        String imageThumbnailUrl = ImageUrl.thumbnailUrl(App.getInstance(), imageFullUrl, 600);
        ImageLoader.getInstance().loadWithPlaceholder(imageThumbnailUrl, R.drawable.list_loading_banner, ivPic);
        TextView tvStoreOrSummary = helper.getView(R.id.item_store_hot_news_store_or_summary_tv);
        switch (item.getType()) {
            case StoreHotNewsType.GUIDER_ACTIVITY:
                helper.setText(R.id.item_store_hot_news_label_tv, ACTIVITY_LABEL)
                        .setTextColor(R.id.item_store_hot_news_label_tv, ContextCompat.getColor(mContext, R.color.shape_rectangle_red))
                        .setBackgroundRes(R.id.item_store_hot_news_label_tv, R.drawable.shape_rectangle_red);
                // 活动状态
                int index = NumberUtils.parseInt(-1, item.getActiveStatus());
                if (index >= 0 && index < STATUS_TEXTS.length) {
                    helper.setVisible(R.id.item_store_hot_news_label_tv, true)
                            .setVisible(R.id.item_store_hot_news_active_status_tv, true)
                            .setText(R.id.item_store_hot_news_active_status_tv, STATUS_TEXTS[index])
                            .setBackgroundRes(R.id.item_store_hot_news_active_status_tv, STATUS_COLORS[index]);
                } else
                    helper.setGone(R.id.item_store_hot_news_active_status_tv, false).setGone(R.id.item_store_hot_news_label_tv, false);
                // 活动门店
                tvStoreOrSummary.setVisibility(View.VISIBLE);
                // The store text is limited to one line. The activity time below keeps only the
                // first ten characters of the start and end times, so both strings must be at
                // least that long or substring throws.
                tvStoreOrSummary.setMaxLines(1);
                // The activity shop wins; the store name is used only when the shop is empty.
                if (TextUtils.isEmpty(item.getActivityShop())) {
                    tvStoreOrSummary.setText(String.format("活动门店：%s", item.getStoreName()));
                } else
                    tvStoreOrSummary.setText(String.format("活动门店：%s", item.getActivityShop()));
                // 活动时间
                helper.setVisible(R.id.item_store_hot_news_active_time_tv, true)
                        .setText(R.id.item_store_hot_news_active_time_tv, String.format("活动时间：%s至%s",
                                item.getStartTime().substring(0, 10),
                                item.getEndTime().substring(0, 10)));
                break;
            case StoreHotNewsType.GUIDER_NEW:
                helper.setVisible(R.id.item_store_hot_news_label_tv, true)
                        .setText(R.id.item_store_hot_news_label_tv, TOPIC_LABEL)
                        .setTextColor(R.id.item_store_hot_news_label_tv, ContextCompat.getColor(mContext, R.color.shape_rectangle_bule))
                        .setBackgroundRes(R.id.item_store_hot_news_label_tv, R.drawable.shape_rectangle_bule);
                // Topic rows hide the status and time views that an activity row may have left
                // visible in this recycled holder.
                helper.setGone(R.id.item_store_hot_news_active_status_tv, false);
                // An empty summary hides the text view; otherwise it shows at most two lines, cut
                // with an ellipsis.
                if (TextUtils.isEmpty(item.getSummary())) {
                    tvStoreOrSummary.setVisibility(View.GONE);
                } else {
                    tvStoreOrSummary.setVisibility(View.VISIBLE);
                    tvStoreOrSummary.setMaxLines(2);
                    tvStoreOrSummary.setText(item.getSummary());
                    tvStoreOrSummary.setEllipsize(TextUtils.TruncateAt.END);
                }
                helper.setGone(R.id.item_store_hot_news_active_time_tv, false);
                break;
            // Same layout rules as the topic branch, with the knowledge label and the org color
            // and background.
            case StoreHotNewsType.GUIDER_KNOWLEDGE:
                helper.setVisible(R.id.item_store_hot_news_label_tv, true)
                        .setText(R.id.item_store_hot_news_label_tv, KNOWLEDGE_LABEL)
                        .setTextColor(R.id.item_store_hot_news_label_tv, ContextCompat.getColor(mContext, R.color.shape_rectangle_org))
                        .setBackgroundRes(R.id.item_store_hot_news_label_tv, R.drawable.shape_rectangle_org);
                helper.setGone(R.id.item_store_hot_news_active_status_tv, false);
                if (TextUtils.isEmpty(item.getSummary())) {
                    tvStoreOrSummary.setVisibility(View.GONE);
                } else {
                    tvStoreOrSummary.setVisibility(View.VISIBLE);
                    tvStoreOrSummary.setMaxLines(2);
                    tvStoreOrSummary.setText(item.getSummary());
                    tvStoreOrSummary.setEllipsize(TextUtils.TruncateAt.END);
                }
                helper.setGone(R.id.item_store_hot_news_active_time_tv, false);
                break;
            default:
                // Rows of unknown type show only the title, time, image and video badge.
                helper.setGone(R.id.item_store_hot_news_label_tv, false);
                helper.setGone(R.id.item_store_hot_news_active_status_tv, false);
                helper.setGone(R.id.item_store_hot_news_store_or_summary_tv, false);
                helper.setGone(R.id.item_store_hot_news_active_time_tv, false);
                break;
        }
        ImageView ivVideoFlag = helper.getView(R.id.iv_has_video);

        // Set on every bind in both directions, so a recycled holder never keeps a stale badge.
        if (VIDEO_FLAG_YES.equals(item.getIsHasVideo())) {
            ivVideoFlag.setVisibility(View.VISIBLE);
        } else {
            ivVideoFlag.setVisibility(View.GONE);
        }
    }

}
