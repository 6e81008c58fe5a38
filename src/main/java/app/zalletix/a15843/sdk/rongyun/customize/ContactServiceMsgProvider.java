/*
 * Shows the custom contact-service chat message as a card with its title, and opens a customer
 * service chat when the card is tapped. Each hook inherited from BaseCustomizeMsgProvider casts
 * its generic arguments to this provider's ViewHolder and CustomizeContactServiceMsg and forwards
 * them to a typed method. The holder is created first, inflateView then stores its view
 * references, and bindView reads those references, so binding before inflation would meet null
 * fields. The @ProviderTag links the provider to CustomizeContactServiceMsg and asks for read
 * state to be shown.
 */
package app.zalletix.a15843.sdk.rongyun.customize;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import app.zalletix.a15843.sdk.udesk.UdeskManager;

import com.sylarix.rongcloud.message.BaseCustomizeMsgProvider;
import com.sylarix.rongcloud.message.CustomizeContactServiceMsg;
import com.sylarix.rongcloud.message.MsgViewHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * 自定义联系客服消息提供者
 **/
@ProviderTag(messageContent = CustomizeContactServiceMsg.class, showReadState = true)
public class ContactServiceMsgProvider extends BaseCustomizeMsgProvider {

    @LayoutRes
    private static final int layoutId = R.layout.item_customize_contact_service_msg;

    @Override
    protected MsgViewHolder onCreateViewHolder() {
        return createHolder();
    }

    @Override
    protected View onCreateView(Context context, MsgViewHolder holder) {
        // The cast assumes the holder passed in is the one onCreateViewHolder returned, which is
        // always this class's ViewHolder.
        return inflateView(context, (ViewHolder) holder);
    }

    @Override
    protected void onBindView(View v, MsgViewHolder holder, MessageContent content, UIMessage message) {
        bindView(v, (ViewHolder) holder, (CustomizeContactServiceMsg) content, message);
    }

    @Override
    public void onItemClick(View view, int i, MessageContent messageContent, UIMessage uiMessage) {
        handleItemClick(view, i, (CustomizeContactServiceMsg) messageContent, uiMessage);
    }

    protected ViewHolder createHolder() {
        return new ViewHolder();
    }

    protected View inflateView(Context context, ViewHolder holder) {
        // Inflated with no parent, so the layout root's own layout params are not resolved against
        // a container at this point.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        holder.rootLayout = view.findViewById(R.id.item_customize_contact_service_msg_root_rl);
        holder.titleView = view.findViewById(R.id.item_customize_contact_service_msg_title_tv);
        return view;
    }

    protected void bindView(View view, ViewHolder holder, CustomizeContactServiceMsg msg, UIMessage message) {
        holder.titleView.setText(msg.getTitle());
    }

    public void handleItemClick(View view, int position, CustomizeContactServiceMsg msg, UIMessage message) {
        // The tap ignores the position and the message content, so every contact-service card
        // opens the same chat through the shared UdeskManager instance.
        UdeskManager.getInstance().openChat();
    }

    /**
     * Keeps the views found once at inflation so that each bind skips findViewById. The private
     * constructor leaves creation to createHolder.
     */
    protected static class ViewHolder implements MsgViewHolder {

        RelativeLayout rootLayout;

        TextView titleView;

        private ViewHolder() {
        }

        @Nullable
        @Override
        public View getRootView() {
            // Gives the base provider the card's root view through MsgViewHolder. It is null until
            // inflateView has run.
            return rootLayout;
        }
    }

}
