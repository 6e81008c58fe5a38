/*
 * Binds each GuideBean to one row of a chat-guide list. BaseQuickAdapter calls convert for every
 * visible row, and convert hands off to bindItem. bindItem looks up the row's views and fills the
 * message preview, round avatar, name, time and unread badge from the bean. It compares the row's
 * adapter position with getData() to decide whether the divider and the label show. The delete
 * view is registered as a child click, so the owner's item-child-click listener handles it.
 */
package app.zalletix.a15843.view.message;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.login.GuideBean;
import app.zalletix.a15843.sdk.IM.IMUnReadView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.number.IntParser;

public class GuiderMessageAdapter extends BaseQuickAdapter<GuideBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, GuideBean item) {
        bindItem(helper, item);
    }

    public GuiderMessageAdapter(Context context) {
        super(R.layout.item_message_center_guider);
    }

    protected void bindItem(BaseViewHolder helper, GuideBean item) {
        EmojiconTextView tvContent = helper.getView(R.id.tv_item_message_center_message);
        ImageView ivHead = helper.getView(R.id.iv_item_message_center);
        TextView tvName = helper.getView(R.id.tv_item_message_center_name);
        TextView tvTime = helper.getView(R.id.tv_item_message_center_time);
        View viewDivider = helper.getView(R.id.view_divider);
        TextView tvLabel = helper.getView(R.id.tv_item_message_center_label);
        IMUnReadView unReadCount = helper.getView(R.id.unReadView);

        tvContent.setUseSystemDefault(false);
        // An empty latest message falls back to a fixed placeholder text.
        StringUtil.setText(tvContent, StringUtil.isEmpty(item.getLatestContent()) ? "暂无消息" : item.getLatestContent());

        // The divider is hidden only on the last row; with 5 items, that is the row at position 4.
        viewDivider.setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        tvLabel.setVisibility(helper.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        unReadCount.setUnreadCount(IntParser.parseInt(item.getUnreadCount()), false);
        ImageLoader.getInstance().loadCircleWithPlaceholder(item.getGuiderLogo(), R.drawable.img_default_guider, ivHead);
        // Nicknames longer than 8 characters are cut to the first 8 plus "...", so a 10-character
        // nick shows 8 characters and the ellipsis; shorter or empty ones pass through unchanged.
        StringUtil.setText(tvName, !StringUtil.isEmpty(item.getGuiderNick()) && item.getGuiderNick().length() > 8 ? item.getGuiderNick().substring(0, 8) + "..." : item.getGuiderNick());
        StringUtil.setText(tvTime, item.getChatTime());
        // Content exactly equal to one fixed marker string is drawn in a fixed blue; all other
        // content uses the app's light text color.
        tvContent.setTextColor(TextUtils.equals(item.getLatestContent(), "[语音]") ? Color.parseColor("#3F67B1") : mContext.getResources().getColor(R.color.light_text_color));

        helper.addOnClickListener(R.id.tv_item_message_delete);
    }
}
