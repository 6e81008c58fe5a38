/*
 * Shows a custom article chat message as a card with a thumbnail and a title, and opens the
 * article as an H5 page when the card is tapped. The hooks inherited from BaseCustomizeMsgProvider
 * cast to CustomizeInfoMsg and this ViewHolder and forward to typed methods. The holder is
 * created, then inflateView fills its views, then bindView fills them with data. That order
 * matters because bindView reads the fields that inflateView sets.
 */
package app.zalletix.a15843.sdk.rongyun.customize;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import app.zalletix.a15843.util.IntentNavigator;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.rongcloud.message.BaseCustomizeMsgProvider;
import com.sylarix.rongcloud.message.CustomizeInfoMsg;
import com.sylarix.rongcloud.message.MsgViewHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * 自定义资讯消息提供者
 **/
@ProviderTag(messageContent = CustomizeInfoMsg.class, showReadState = true)
public class InfoMsgProvider extends BaseCustomizeMsgProvider {

    @LayoutRes
    private static final int layoutId = R.layout.item_customize_infomation_msg;

    /**
     * Thumbnail edge in pixels, computed once from 80dp when the class loads (240px at density 3).
     * It is used to build the thumbnail URL for the icon.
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
        bindView(v, (ViewHolder) holder, (CustomizeInfoMsg) content, message);
    }

    @Override
    public void onItemClick(View view, int i, MessageContent messageContent, UIMessage uiMessage) {
        handleItemClick(view, i, (CustomizeInfoMsg) messageContent, uiMessage);
    }

    protected ViewHolder createHolder() {
        return new ViewHolder();
    }

    protected View inflateView(Context context, ViewHolder holder) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // The root here is a ConstraintLayout, unlike the RelativeLayout roots of the other cards.
        // The field type has to match the layout, or the assignment from findViewById throws
        // ClassCastException.
        holder.rootLayout = view.findViewById(R.id.item_customize_info_msg_root_cl);
        holder.iconView = view.findViewById(R.id.item_customize_info_msg_iv);
        holder.titleView = view.findViewById(R.id.item_customize_info_msg_title_tv);
        return view;
    }

    protected void bindView(View view, ViewHolder holder, CustomizeInfoMsg msg, UIMessage message) {
        String imageUrl = ImageUrl.thumbnailUrl(view.getContext(), msg.getPicUrl(), thumbSize);
        // Unlike the goods card, this call passes no placeholder drawable.
        ImageLoader.getInstance().loadImage(imageUrl, holder.iconView);
        holder.titleView.setText(msg.getTitle());
    }

    public void handleItemClick(View view, int position, CustomizeInfoMsg msg, UIMessage message) {
        // Only the article id goes to the H5 page, together with the fixed "0" argument. The
        // position and the UIMessage are not used.
        IntentNavigator.openH5Link(view.getContext(), msg.getArticleId(), "0");
    }

    /**
     * Holds the views looked up once in inflateView. getRootView returns the ConstraintLayout root
     * to the base provider.
     */
    protected static class ViewHolder implements MsgViewHolder {

        ConstraintLayout rootLayout;

        ImageView iconView;

        TextView titleView;

        private ViewHolder() {
        }

        @Override
        public View getRootView() {
            return rootLayout;
        }
    }

}
