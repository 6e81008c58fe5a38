/*
 * Binds each short-video entry into the item_short_video row layout for a BaseQuickAdapter list.
 * The library calls convert for each row it binds, and convert forwards to bindItem. bindItem
 * looks up the row's views, loads the cover through Glide and the publisher avatar as a circle
 * through ImageLoader, then fills the title, publisher nickname, play count and like count.
 */
package app.zalletix.a15843.view.shortvideo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.shop.view.customView.HeightWrapImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

public class ShortVideoAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoBean item) {
        // Delegating here lets a subclass change the binding by overriding the protected bindItem
        // without touching the library hook.
        bindItem(helper, item);
    }

    public ShortVideoAdapter() {
        // The layout id passed to the base class decides which views bindItem can find by id.
        super(R.layout.item_short_video);
    }

    /**
     * Runs on every bind, including when a recycled row is reused, so each field is set again. An
     * empty play or like count shows "0". dontAnimate skips Glide's transition, so a reused row
     * shows the new cover without a fade.
     */
    protected void bindItem(BaseViewHolder baseViewHolder, ShortVideoBean data) {
        HeightWrapImageView shortVideoItemImag = baseViewHolder.getView(R.id.iv_item_short_video);
        TextView videoDes = baseViewHolder.getView(R.id.tv_item_short_video_num);
        ImageView praiseItem = baseViewHolder.getView(R.id.item_iv_short_video_head);
        TextView itemName = baseViewHolder.getView(R.id.item_tv_short_video_name);
        ImageView itemStar = baseViewHolder.getView(R.id.iv_item_short_video_praise);
        TextView shortVideoTitle = baseViewHolder.getView(R.id.tv_item_short_video_title);
        TextView praiseNum = baseViewHolder.getView(R.id.item_tv_short_video_praise_num);
        LinearLayout linearLayoutVideo = baseViewHolder.getView(R.id.ll_item_short_video);

        //加载图片
        Glide.with(mContext).load(data.getCoverPicUrl())
                .dontAnimate()
                .into(shortVideoItemImag);
        //视频浏览量
        StringUtil.setText(videoDes, StringUtil.isEmpty(data.getPlayNum()) ? "0" : data.getPlayNum());

        //视频发布者头像
        ImageLoader.getInstance().loadCircle(data.getPublisherAvatar(), praiseItem);


        //视频标题
        StringUtil.setText(shortVideoTitle, data.getVideoTitle());
        //发布者姓名
        StringUtil.setText(itemName, data.getPublisherNick());
        //点赞量
        StringUtil.setText(praiseNum, StringUtil.isEmpty(data.getLikeNum()) ? "0" : data.getLikeNum());
    }
}
