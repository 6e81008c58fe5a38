/*
 * Binds comments to the same item_dynamic_comment layout, with the same badge and reply-list rules
 * as DynamicCommentAdapter. Click handling is left to the owning list: the content view is
 * registered as a child click target, and no broadcast is sent. The reply list receives the raw
 * adapter position, with no header count subtracted.
 */
package app.zalletix.shop.view.comment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.ReplyBean;
import app.zalletix.a15843.model.javabean.comment.CommentBean;
import app.zalletix.shop.utils.AppCache;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

/**
 * 动态详情页评论列表
 */
public class SimpleDynamicCommentAdapter extends BaseQuickAdapter<CommentBean,BaseViewHolder> {

    /**
     * Used to fill the reply list and to look up the guider alias.
     */
    private Context context;

    public SimpleDynamicCommentAdapter(Context context) {
        super(R.layout.item_dynamic_comment);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentBean item) {
        bindComment(baseViewHolder,item);
    }

    /**
     * 动态详情评论列表
     */
    protected void bindComment(BaseViewHolder holder,final CommentBean commentBean){
        ImageView headerIv= holder.getView(R.id.comment_user_header_iv);
        TextView nickTv =  holder.getView(R.id.comment_user_nick_tv);
        TextView commentTimeTv =  holder.getView(R.id.comment_time_tv);

        LinearLayout ll_svip_label=holder.getView(R.id.ll_svip_label);
        ImageView iv_svip_label=holder.getView(R.id.iv_svip_label);
        TextView tv_svip_label=holder.getView(R.id.tv_svip_label);
        //通常会员等级
        TextView levelTv =  holder.getView(R.id.comment_user_level);
        EmojiconTextView commentContentTv =  holder.getView(R.id.dynamic_comment_content_tv);
        //评论列表回复部分
        CollapsibleListView collapsCLView = holder.getView(R.id.dynamic_comment_reply_clv);

        commentContentTv.setUseSystemDefault(false);

        // A non-empty SVIP label selects the partner badge; otherwise the level text starts
        // visible and is adjusted below.
        boolean isPartner=!StringUtil.isEmpty(commentBean.getSvipLabel());
        ll_svip_label.setVisibility(isPartner?View.VISIBLE:View.GONE);
        levelTv.setVisibility(isPartner?View.GONE:View.VISIBLE);

        List<ReplyBean> replyList=commentBean.getReplyList();
        // Hiding the reply list on rows without replies keeps a recycled holder from showing
        // another comment's replies.
        if (!CollectionUtils.isEmpty(replyList)){
            collapsCLView.setVisibility(View.VISIBLE);
            // The position is passed as is, so with one header row the first comment passes 1
            // rather than 0.
            collapsCLView.setReplies(replyList.size(),replyList,context, holder.getAdapterPosition());
        }else {
            collapsCLView.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().loadCircleWithPlaceholder(commentBean.getCommentLogo(), R.drawable.img_default_customer, headerIv);

        StringUtil.setText(nickTv,commentBean.getCommentName());
        if (isPartner){
            ImageLoader.getInstance().loadWithPlaceholder(AppCache.getSvipUrl(), R.drawable.ic_vip, iv_svip_label);
            tv_svip_label.setText(commentBean.getSvipLabel());
        }else {
            if (StringUtil.isEmpty(commentBean.getVipLevel())) {
                //判断是否是导购的评论
                if (commentBean.getCommentType()==1){
                    //显示导购别名
                    levelTv.setVisibility(View.VISIBLE);
                    levelTv.setText(AppCache.getGuiderAlias(context));
                }else {
                    //普通用户不显示等级
                    levelTv.setVisibility(View.GONE);
                }
            }else {
                //显示Lv.X  客户等级字样
                levelTv.setVisibility(View.VISIBLE);
                // Example: vipLevel "5" shows Lv.5.
                String vipLevel="Lv."+commentBean.getVipLevel();
                levelTv.setText(vipLevel);
            }
        }

        StringUtil.setText(commentTimeTv,commentBean.getCommentTimeInfo());
        StringUtil.setText(commentContentTv,commentBean.getCommentContent());
        commentContentTv.setVisibility(View.VISIBLE);
        // Taps on the content reach the list's item-child click listener with this row's position.
        // The owner decides what happens next, rather than this adapter.
        holder.addOnClickListener(R.id.dynamic_comment_content_tv);
    }
}
