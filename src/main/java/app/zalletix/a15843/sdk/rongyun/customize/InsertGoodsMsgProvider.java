/*
 * Renders a goods card centred in the conversation, with no portrait, bubble or send progress, and
 * with a send button. Pressing the button posts an InsertGoodsEvent on the default EventBus
 * carrying the chat message id and the goods message, for any subscriber to act on. The provider
 * declares no item click handler of its own, so the send button is its only action. The hooks
 * inherited from BaseCustomizeMsgProvider cast to CustomizeInsertGoodsMsg and this ViewHolder, and
 * bindView relies on the views that inflateView stored in the holder.
 */
package app.zalletix.a15843.sdk.rongyun.customize;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import app.zalletix.a15843.sdk.rongyun.event.InsertGoodsEvent;
import app.zalletix.shop.utils.PriceFormatUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.rongcloud.message.BaseCustomizeMsgProvider;
import com.sylarix.rongcloud.message.CustomizeInsertGoodsMsg;
import com.sylarix.rongcloud.message.MsgViewHolder;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * The IM kit tag drops the portrait and the sending progress and centres the item horizontally,
 * which suits a prompt card rather than a chat bubble.
 */
@ProviderTag(messageContent = CustomizeInsertGoodsMsg.class, showPortrait = false, centerInHorizontal = true,showProgress = false)
public class InsertGoodsMsgProvider extends BaseCustomizeMsgProvider {

    @LayoutRes
    private static final int layoutId = R.layout.item_customize_insert_goods_msg;

    /**
     * Thumbnail edge in pixels, converted from 80dp once when the class loads; at density 3 this
     * is 240px.
     */
    private static final int thumbSize;

    static {
        thumbSize = SizeUtils.dp2px(80.0F);
    }

    @Override
    protected MsgViewHolder onCreateViewHolder() {
        return createHolder();
    }

    @Override
    protected View onCreateView(Context context, MsgViewHolder holder) {
        return inflateView(context, (ViewHolder) holder);
    }

    @Override
    protected void onBindView(View v, MsgViewHolder holder, MessageContent content, UIMessage message) {
        bindView(v, (ViewHolder) holder, (CustomizeInsertGoodsMsg) content, message);
    }

    protected ViewHolder createHolder() {
        return new ViewHolder();
    }

    protected View inflateView(Context context, ViewHolder holder) {
        // No root view is looked up, which matches getRootView returning null for this holder.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        holder.iconView = view.findViewById(R.id.item_customize_insert_goods_msg_icon_iv);
        holder.titleView = view.findViewById(R.id.item_customize_insert_goods_msg_title_tv);
        holder.priceView = view.findViewById(R.id.item_customize_insert_goods_msg_price_tv);
        holder.sendView = view.findViewById(R.id.item_customize_insert_goods_msg_send_tv);
        return view;
    }

    @Override
    protected boolean showBubble() {
        return false;
    }

    protected void bindView(View view, ViewHolder holder, final CustomizeInsertGoodsMsg msg, final UIMessage message) {
        String imageUrl = ImageUrl.thumbnailUrl(view.getContext(), msg.getPicUrl(), thumbSize);
        ImageLoader.getInstance().loadImage(imageUrl, holder.iconView);
        holder.titleView.setText(msg.getTitle());
        holder.priceView.setText(PriceFormatUtils.formatPrice(msg.getPrice()));
        // A new listener is set on every bind and replaces the one from the row's earlier message,
        // so a reused row always posts the message it currently shows. msg and message are final
        // so that the anonymous listener can capture them.
        holder.sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postInsertEvent(message.getMessageId(), msg);
            }
        });
    }

    /**
     * 发送插入事件
     *
     * @param messageId 消息ID
     * @param msg       自定插入商品消息
     */
    private void postInsertEvent(int messageId, CustomizeInsertGoodsMsg msg) {
        // Each press builds a new event, so two presses post two separate events with the same
        // message id.
        InsertGoodsEvent event = new InsertGoodsEvent();
        event.setMessageId(messageId);
        event.setGoodsMsg(msg);
        EventBus.getDefault().post(event);
    }

    /**
     * Holds only the content views and the send button. This card keeps no root layout reference.
     */
    protected static class ViewHolder implements MsgViewHolder {

        ImageView iconView;

        TextView titleView;

        TextView priceView;

        TextView sendView;

        private ViewHolder() {
        }

        @Override
        public View getRootView() {
            // Returns null because this holder never stores a root view.
            return null;
        }
    }

}
