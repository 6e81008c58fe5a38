/*
 * Binds each reply record to a list row: the replier's name, the reply time, the dynamic's title,
 * a goods thumbnail, a circular replier avatar, and a single styled reply line. convert hands
 * every row to bindReplyItem. The stored context is used only to build sized image URLs.
 */
package app.zalletix.shop.view.comment;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.comment.CommenReplyBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

public class CommentReplyAdapter extends BaseQuickAdapter<CommenReplyBean, BaseViewHolder> {
    private Context context;

    public CommentReplyAdapter(int layoutResId,Context isContext) {
        super(layoutResId);
        this.context = isContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommenReplyBean itemData) {
        bindReplyItem(baseViewHolder,itemData);
    }

    protected void bindReplyItem(final BaseViewHolder baseViewHolder, final CommenReplyBean item){
        TextView tv_name= baseViewHolder.getView(R.id.tv_name);
        TextView tv_date= baseViewHolder.getView(R.id.tv_date);
        EmojiconTextView tv_comment= baseViewHolder.getView(R.id.tv_comment_reply);

        TextView tv_item_title= baseViewHolder.getView(R.id.item_goods_title_tv);
        ImageView iv_item_goods= baseViewHolder.getView(R.id.item_goods_iv);
        ImageView iv_guider= baseViewHolder.getView(R.id.iv_guider);

        // The click target is registered before the null check, so a row reports taps on
        // rl_dynamicdetail even when its item is null.
        baseViewHolder.addOnClickListener(R.id.rl_dynamicdetail);
        // With a null item nothing is set, so a recycled holder keeps the text and images of the
        // row it showed last.
        if (item!=null){
            StringUtil.setText(tv_name,item.getGuiderName());
            StringUtil.setText(tv_date,item.getReplyTime());
            StringUtil.setText(tv_item_title,item.getDynamicTitle());
            // Both the goods image and the avatar ask the same helper for a thumbnail at size 266.
            String item_url= ImageUrl.thumbnailUrl(context,item.getPicUrl(),266);
            String guider_url= ImageUrl.thumbnailUrl(context,item.getGuiderLogo(),266);
            ImageLoader.getInstance().loadWithPlaceholder(item_url, R.drawable.list_loading_goods2, iv_item_goods);
            ImageLoader.getInstance().loadCircleWithPlaceholder(guider_url, R.drawable.img_default_customer, iv_guider);
            // The line reads replier name, the literal 回复：@, customer name, then content.
            // setForegroundColor styles only the piece appended just before it, so the two names
            // are coloured #5a84b3 and the prefix and content keep the view's own colour.
            tv_comment.setText(new SpanUtils().append(item.getGuiderName()).setForegroundColor(Color.parseColor("#5a84b3"))
                    .append("回复：@").append(item.getCustomerName()).setForegroundColor(Color.parseColor("#5a84b3")).append(item.getReplyContent()).create());
        }

    }
}
