/*
 * Shows a paid-membership invitation chat message as a card with its title, and opens the paid
 * member page when the card is tapped. The hooks inherited from BaseCustomizeMsgProvider cast to
 * CustomizePaidMemberInvitationMsg and this ViewHolder and forward to typed methods. inflateView
 * stores the root and title views in the holder before bindView writes the title into them, so
 * that order must hold.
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

import app.zalletix.a15843.util.IntentNavigator;

import com.sylarix.rongcloud.message.BaseCustomizeMsgProvider;
import com.sylarix.rongcloud.message.CustomizePaidMemberInvitationMsg;
import com.sylarix.rongcloud.message.MsgViewHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

@ProviderTag(messageContent = CustomizePaidMemberInvitationMsg.class, showReadState = true)
public class PaidMemberInviteMsgProvider extends BaseCustomizeMsgProvider {

    @LayoutRes
    private static final int layoutId = R.layout.item_customize_paid_member_invite_msg;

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
        bindView(v, (ViewHolder) holder, (CustomizePaidMemberInvitationMsg) content, message);
    }

    @Override
    public void onItemClick(View view, int i, MessageContent messageContent, UIMessage uiMessage) {
        // The cast assumes the content really is a CustomizePaidMemberInvitationMsg, which the
        // @ProviderTag on this class declares as its message type.
        handleItemClick(view, i, (CustomizePaidMemberInvitationMsg) messageContent, uiMessage);
    }

    protected ViewHolder createHolder() {
        return new ViewHolder();
    }

    protected View inflateView(Context context, ViewHolder holder) {
        // Inflated with no parent view, so the root's layout params are not applied against a
        // container here.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        holder.rootLayout = view.findViewById(R.id.item_customize_paid_member_invite_msg_root_rl);
        holder.titleView = view.findViewById(R.id.item_customize_paid_member_invite_msg_title_tv);
        return view;
    }

    protected void bindView(View view, ViewHolder holder, CustomizePaidMemberInvitationMsg msg, UIMessage message) {
        holder.titleView.setText(msg.getTitle());
    }

    public void handleItemClick(View view, int position, CustomizePaidMemberInvitationMsg msg, UIMessage message) {
        // The store id and the guider id both come from the message itself, not from AppCache as
        // on the goods card, so the page opened matches the store that sent the invitation.
        IntentNavigator.openPaidMemberPage(view.getContext(), msg.getStoreId(), msg.getGuiderId());
    }

    /**
     * Keeps the root and title views found at inflation. Only createHolder builds one, because the
     * constructor is private.
     */
    protected static class ViewHolder implements MsgViewHolder {

        RelativeLayout rootLayout;

        TextView titleView;

        private ViewHolder() {
        }

        @Nullable
        @Override
        public View getRootView() {
            // Hands the base provider the card's root RelativeLayout. It is null until inflateView
            // has run.
            return rootLayout;
        }
    }

}
