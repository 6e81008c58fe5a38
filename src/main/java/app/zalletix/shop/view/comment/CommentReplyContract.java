/*
 * Defines the view side of the reply-list screen: the presenter pushes each loaded page of
 * replies, the server's total, and whether the page came from a refresh.
 */
package app.zalletix.shop.view.comment;

import app.zalletix.a15843.model.javabean.comment.CommenReplyBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

/**
 * 评论回复列表
 */
public class CommentReplyContract {
    interface View2 extends BaseView {
        //显示回复列表
        void showReplies(List<CommenReplyBean> beans,int total,boolean isRefresh);
    }
}
