/*
 * Binds each view field of a LiveNowItemView to the child with the matching resource id, and
 * clears those fields again on unbind. bind looks up every id in source through the ButterKnife
 * finder, and unbind nulls the same twelve fields.
 */
package app.zalletix.shop.view.liveShow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

public class LiveNowItemView$$ViewBinder<T extends LiveNowItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws when its id is absent from source, and the quoted text names the
   * field in that error. So the inflated layout must contain all twelve ids before bind runs.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // vLiveRoomTypeDevices and latestFooter are declared as plain View, so they are assigned
    // directly without castView.
    view = finder.findRequiredView(source, R.id.v_live_room_type_devices, "field 'vLiveRoomTypeDevices'");
    target.vLiveRoomTypeDevices = view;
    view = finder.findRequiredView(source, R.id.iv_live_room_live, "field 'ivLiveRoomLive'");
    // castView converts the found View to the field's declared type, such as ImageView here.
    target.ivLiveRoomLive = finder.castView(view, R.id.iv_live_room_live, "field 'ivLiveRoomLive'");
    view = finder.findRequiredView(source, R.id.llyt_live_room_head, "field 'llytLiveRoomHead'");
    target.llytLiveRoomHead = finder.castView(view, R.id.llyt_live_room_head, "field 'llytLiveRoomHead'");
    view = finder.findRequiredView(source, R.id.item_live_room_live_pic, "field 'itemLiveRoomLivePic'");
    target.itemLiveRoomLivePic = finder.castView(view, R.id.item_live_room_live_pic, "field 'itemLiveRoomLivePic'");
    view = finder.findRequiredView(source, R.id.item_live_room_mask_iv, "field 'itemLiveRoomMaskIv'");
    target.itemLiveRoomMaskIv = finder.castView(view, R.id.item_live_room_mask_iv, "field 'itemLiveRoomMaskIv'");
    view = finder.findRequiredView(source, R.id.tv_live_looking_num, "field 'tvLiveLookingNum'");
    target.tvLiveLookingNum = finder.castView(view, R.id.tv_live_looking_num, "field 'tvLiveLookingNum'");
    view = finder.findRequiredView(source, R.id.iv_live_room_anchor_logo, "field 'ivLiveRoomAnchorLogo'");
    target.ivLiveRoomAnchorLogo = finder.castView(view, R.id.iv_live_room_anchor_logo, "field 'ivLiveRoomAnchorLogo'");
    view = finder.findRequiredView(source, R.id.tv_live_room_title, "field 'tvLiveRoomTitle'");
    target.tvLiveRoomTitle = finder.castView(view, R.id.tv_live_room_title, "field 'tvLiveRoomTitle'");
    view = finder.findRequiredView(source, R.id.tv_live_room_anchor_nick, "field 'tvLiveRoomAnchorNick'");
    target.tvLiveRoomAnchorNick = finder.castView(view, R.id.tv_live_room_anchor_nick, "field 'tvLiveRoomAnchorNick'");
    view = finder.findRequiredView(source, R.id.anchor_info_rl, "field 'anchorInfoRl'");
    target.anchorInfoRl = finder.castView(view, R.id.anchor_info_rl, "field 'anchorInfoRl'");
    view = finder.findRequiredView(source, R.id.llyt_live_room_content, "field 'llytLiveRoomContent'");
    target.llytLiveRoomContent = finder.castView(view, R.id.llyt_live_room_content, "field 'llytLiveRoomContent'");
    view = finder.findRequiredView(source, R.id.latest_footer, "field 'latestFooter'");
    target.latestFooter = view;
  }

  /**
   * Nulling every field drops the references to the inflated children; the target's views must not
   * be used after this.
   */
  @Override public void unbind(T target) {
    target.vLiveRoomTypeDevices = null;
    target.ivLiveRoomLive = null;
    target.llytLiveRoomHead = null;
    target.itemLiveRoomLivePic = null;
    target.itemLiveRoomMaskIv = null;
    target.tvLiveLookingNum = null;
    target.ivLiveRoomAnchorLogo = null;
    target.tvLiveRoomTitle = null;
    target.tvLiveRoomAnchorNick = null;
    target.anchorInfoRl = null;
    target.llytLiveRoomContent = null;
    target.latestFooter = null;
  }
}
