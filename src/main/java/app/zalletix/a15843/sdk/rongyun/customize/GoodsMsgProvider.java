/*
 * Shows a custom goods chat message as a card with a thumbnail, a title and a formatted price, and
 * opens the goods page when the card is tapped. The hooks inherited from BaseCustomizeMsgProvider
 * cast to CustomizeGoodsMsg and this ViewHolder, then hand off to typed methods. inflateView fills
 * the holder's view references and bindView writes message data into them, so inflation must come
 * first. A tap opens the bargain detail page when the message carries a bargain id, and otherwise
 * opens the normal product detail page for the cached store.
 */
package app.zalletix.a15843.sdk.rongyun.customize;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.PriceFormatUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.rongcloud.message.BaseCustomizeMsgProvider;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.rongcloud.message.MsgViewHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * 自定义商品消息提供者
 **/
@ProviderTag(messageContent = CustomizeGoodsMsg.class, showReadState = true)
public class GoodsMsgProvider extends BaseCustomizeMsgProvider {

    @LayoutRes
    private static final int layoutId = R.layout.item_customize_goods_msg;

    /**
     * Thumbnail edge in pixels, converted once from 80dp when the class loads. On a screen with
     * density 3 this is 240px. It sizes the thumbnail URL requested in bindView.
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
        bindView(v, (ViewHolder) holder, (CustomizeGoodsMsg) content, message);
    }

    @Override
    public void onItemClick(View view, int i, MessageContent messageContent, UIMessage uiMessage) {
        handleItemClick(view, i, (CustomizeGoodsMsg) messageContent, uiMessage);
    }

    protected ViewHolder createHolder() {
        return new ViewHolder();
    }

    protected View inflateView(Context context, ViewHolder holder) {
        // Inflated without a parent. The field types in ViewHolder must match the widgets in the
        // layout, because findViewById's result is cast on assignment and a mismatch throws
        // ClassCastException.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        holder.rootLayout = view.findViewById(R.id.item_customize_goods_msg_root_rl);
        holder.iconView = view.findViewById(R.id.item_customize_goods_msg_icon_iv);
        holder.titleView = view.findViewById(R.id.item_customize_goods_msg_title_tv);
        holder.priceView = view.findViewById(R.id.item_customize_goods_msg_price_tv);
        return view;
    }

    protected void bindView(View view, ViewHolder holder, CustomizeGoodsMsg msg, UIMessage message) {
        // The picture URL from the message is turned into a thumbnail URL for thumbSize pixels, so
        // the request matches the 80dp icon.
        String imageUrl = ImageUrl.thumbnailUrl(view.getContext(), msg.getPicUrl(), thumbSize);
        // The default product drawable is shown in the icon until the thumbnail has loaded.
        ImageLoader.getInstance().loadWithPlaceholder(imageUrl, R.drawable.ic_default_pro_bg, holder.iconView);
        holder.titleView.setText(msg.getTitle());
        // The raw price from the message is always shown through PriceFormatUtils, never directly.
        holder.priceView.setText(PriceFormatUtils.formatPrice(msg.getPrice()));
    }

    public void handleItemClick(View view, int position, CustomizeGoodsMsg msg, UIMessage message) {
        // The store id cached in AppCache is parsed to an int and later turned back into a String
        // for the call, for example "12" becomes 12 and then "12".
        int storeId = IntParser.parseInt(AppCache.getStoreId(view.getContext()));
        String bargainId = msg.getBargainId();
        // An empty bargain id means a plain product and uses the store id. Any non-empty id opens
        // the bargain page instead, which takes no store id and receives empty strings as its last
        // two arguments.
        if (StringUtil.isEmpty(bargainId)) {
            IntentNavigator.openProductDetail(view.getContext(), String.valueOf(msg.getItemId()), String.valueOf(storeId));
        } else {
            IntentNavigator.openBargainProDetail(view.getContext(), String.valueOf(msg.getItemId()), bargainId, "", "");
        }
    }

    /**
     * Holds the four views found at inflation. rootLayout is what getRootView returns to the base
     * provider.
     */
    protected static class ViewHolder implements MsgViewHolder {

        RelativeLayout rootLayout;

        ImageView iconView;

        TextView titleView;

        TextView priceView;

        private ViewHolder() {
        }

        @Nullable
        @Override
        public View getRootView() {
            return rootLayout;
        }
    }

}
