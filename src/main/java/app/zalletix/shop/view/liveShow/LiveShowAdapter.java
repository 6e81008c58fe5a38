/*
 * Feeds a RecyclerView list of LiveBean items with two row kinds: view type 1 inflates the
 * live-room row and hands the item to its LiveNowItemView, and view type 2 inflates the playback
 * row and hands it to its LiveBackItemView. The adapter starts with an empty list, and the type
 * each bean reports picks the layout registered in the constructor.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Context;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class LiveShowAdapter extends BaseMultiItemQuickAdapter<LiveBean, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
        convertLiveItem(helper, item);
    }

    public LiveShowAdapter(Context context) {
        // The backing list starts empty, so no rows show until data is given to the base adapter.
        super(new ArrayList<LiveBean>());
        this.context = context;
        addItemType(1, R.layout.item_live_liveroom);
        addItemType(2, R.layout.item_live_playback);
    }

    /**
     * 处理直播信息
     *
     * @param helper baseViewHolder
     * @param item   直播对象
     */
    protected void convertLiveItem(BaseViewHolder helper, LiveBean item) {
        // Any view type other than 1 or 2 binds nothing; the current adapter position is passed
        // along with the item.
        switch (helper.getItemViewType()) {
            case 1:
                LiveNowItemView liveNowItem = (LiveNowItemView) helper.getView(R.id.live_now_item_view);
                liveNowItem.bindData(item,helper.getAdapterPosition());
                break;
            case 2:
                LiveBackItemView live = (LiveBackItemView) helper.getView(R.id.live_back_item_view);
                live.bindLive(item,helper.getAdapterPosition());
                break;
            default:
                break;
        }
    }
}
