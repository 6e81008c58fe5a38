/*
 * Binds LiveBean items to live room list rows, with showType choosing between two modes: 0 labels
 * rows as replays (回放) and 1 as previews (预告). Each row's audio column animation, label icon,
 * label text, count text, play icon and label background come from showType combined with the
 * item's liveType and itemType.
 */
package app.zalletix.shop.view.liveShow;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.number.IntParser;

public class LiveRoomAdapter extends BaseQuickAdapter {

    private int showType;

    public LiveRoomAdapter(int showType) {
        super(R.layout.item_live_show_room_list);
        this.showType = showType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLiveItem(helper, (LiveBean) item);
    }

    protected void bindLiveItem(BaseViewHolder helper, LiveBean item) {
        ImageView ivLiveShow = (ImageView) helper.getView(R.id.iv_live_show);
        AudioColumnView acvLiveShow = (AudioColumnView) helper.getView(R.id.acv_live_show);
        ImageView ivLiveShowLabel = (ImageView) helper.getView(R.id.iv_live_show_label);
        ImageView ivLiveShowUser = (ImageView) helper.getView(R.id.iv_live_show_user);

        // Stopping first means the column animation restarts every time a row is bound, recycled
        // rows included.
        acvLiveShow.stop();
        if (!acvLiveShow.isRunning()) {
            acvLiveShow.start();
        }

        ImageLoader.getInstance().loadRoundedAllWithPlaceholder(
                item.getLivePicUrl(),
                R.drawable.live_show_default,
                ivLiveShow,
                DimensionUtil.dp2px(mContext, 3.0F));

        // The animated column shows only when liveType is 1 in mode 0. In that case the static
        // label icon is hidden; in every other case the icon shows instead.
        acvLiveShow.setVisibility(item.getLiveType() == 1 && showType == 0 ? View.VISIBLE : View.GONE);
        ivLiveShowLabel.setVisibility(item.getLiveType() == 1 && showType == 0 ? View.GONE : View.VISIBLE);
        ivLiveShowLabel.setImageResource(showType == 0 ? R.drawable.ic_huifang : R.drawable.ic_yugao);

        // Mode 0 shows a viewer count: itemType 1 uses the 观看 wording and anything else uses 看过,
        // so num 12 with itemType 1 gives "12人观看". Mode 1 shows the start time instead.
        helper.setText(R.id.tv_live_show_count,
                showType == 0 ? String.format(
                        item.getItemType() == 1 ? "%s人观看" : "%s人看过",
                        item.getNum())
                        : item.getStartTime());

        // itemType 1 reads 直播中 in either mode; otherwise the text follows the mode.
        helper.setText(R.id.tv_live_show_label,
                item.getItemType() == 1 ? "直播中" :
                        showType == 0 ? "回放" : "预告");

        helper.setText(R.id.tv_live_show_title, item.getLiveTitle())
                .setText(R.id.tv_live_show_name, item.getAnchorNick());

        // The play icon appears only in mode 1 and only when isHasVideo parses to 1.
        helper.setVisible(R.id.iv_live_show_play, showType == 1 && IntParser.parseInt(item.getIsHasVideo()) == 1);

        ImageLoader.getInstance().loadCircleWithPlaceholder(
                item.getAnchorLogoUrl(),
                R.drawable.img_default_customer,
                ivLiveShowUser);

        // liveType 1 wins over the mode when picking the label background; only other live types
        // fall through to the mode-based choice.
        helper.setBackgroundRes(R.id.ll_live_show_label,
                item.getLiveType() == 1 ? R.drawable.bg_corner_180_gradient_ff1111_ff5151 :
                        showType == 1 ? R.drawable.bg_corner_180_gradient_5c27fe_ce65dd :
                                R.drawable.bg_corner_180_gradient_fdbd53_ff9320);

        // The divider is hidden only on the row whose adapter position equals the last data index.
        helper.setVisible(R.id.view_live_show, helper.getAdapterPosition() != getData().size() - 1);
    }
}
