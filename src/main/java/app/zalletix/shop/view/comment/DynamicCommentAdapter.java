/*
 * Binds each comment of a dynamic to an item_dynamic_comment row: avatar, nickname, a badge, time,
 * content, and a collapsible list of its replies. The badge is either an SVIP label or a level or
 * alias text chosen from the comment's fields. A tap on the content sends an app-local broadcast
 * carrying the comment and its index in the data. The broadcast asks to delete the comment when it
 * is the current customer's own, and to reply to it otherwise.
 */
package app.zalletix.shop.view.comment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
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
 * 动态评论列表
 */
public class DynamicCommentAdapter extends BaseQuickAdapter<CommentBean,BaseViewHolder> {

    /**
     * Used to fill the reply list, to look up the guider alias, and to send the click broadcast.
     */
    private Context context;

    public DynamicCommentAdapter(Context context) {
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
    protected void bindComment(BaseViewHolder holder,final CommentBean comment){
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
        // A non-empty SVIP label marks a partner. Partner rows show the label block and hide the
        // level text. Other rows start with the level text visible, and the branches below may
        // hide it again.
        boolean isPartner=!StringUtil.isEmpty(comment.getSvipLabel());
        ll_svip_label.setVisibility(isPartner?View.VISIBLE:View.GONE);
        levelTv.setVisibility(isPartner?View.GONE:View.VISIBLE);

        // The comment's index in the data; the adapter position also counts the header row.
        final int parentPosition=holder.getAdapterPosition()-getHeaderLayoutCount();
        List<ReplyBean> replyList=comment.getReplyList();
        // Rows without replies hide the reply list so a recycled holder does not show another
        // comment's replies.
        if (!CollectionUtils.isEmpty(replyList)){
            collapsCLView.setVisibility(View.VISIBLE);
            // The comment's index is passed along so the reply list can report which comment row
            // it belongs to.
            collapsCLView.setReplies(replyList.size(),replyList,context, parentPosition);
        }else {
            collapsCLView.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().loadCircleWithPlaceholder(comment.getCommentLogo(), R.drawable.img_default_customer, headerIv);
        nickTv.setText(comment.getCommentName());
        // Partner rows load the SVIP icon from AppCache, with ic_vip as placeholder, and show the
        // label. Otherwise an empty vipLevel with commentType 1 shows the guider alias, an empty
        // vipLevel with any other type hides the level, and a non-empty vipLevel shows it
        // prefixed, e.g. 3 becomes Lv.3.
        if (isPartner){
            ImageLoader.getInstance().loadWithPlaceholder(AppCache.getSvipUrl(), R.drawable.ic_vip, iv_svip_label);
            StringUtil.setText(tv_svip_label,comment.getSvipLabel());
        }else{
            if (StringUtil.isEmpty(comment.getVipLevel())) {
                //判断是否是导购的评论
                if (comment.getCommentType()==1){
                    //显示导购别名
                    levelTv.setVisibility(View.VISIBLE);
                    StringUtil.setText(levelTv,AppCache.getGuiderAlias(context));
                }else {
                    //普通用户不显示等级
                    levelTv.setVisibility(View.GONE);
                }
            }else {
                //显示Lv.X  客户等级字样
                levelTv.setVisibility(View.VISIBLE);
                String vipLevel="Lv."+comment.getVipLevel();
                levelTv.setText(vipLevel);
            }
        }

        StringUtil.setText(commentTimeTv,comment.getCommentTimeInfo());
        commentContentTv.setText(comment.getCommentContent());
        commentContentTv.setVisibility(View.VISIBLE);
        //评论点击事件
        commentContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                // putExtra only accepts the comment because CommentBean is Serializable or
                // Parcelable.
                intent.putExtra("model",comment);
                intent.putExtra("parentPosition",parentPosition);
                // The action strings are matched literally by whichever receiver handles them, so
                // a change on one side only stops the tap from being handled.
                if (comment.getCommenterId()==SessionManager.getCustomerId()){
                    //删除动态评论
                    intent.setAction("DETELE_DYNAMIC_COMMENT");
                }else {
                    //回复动态评论
                    intent.setAction("REPLY_DYNAMIC_COMMENT");
                }
                // setPackage limits delivery to receivers inside this app's own package.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        });

    }
}
