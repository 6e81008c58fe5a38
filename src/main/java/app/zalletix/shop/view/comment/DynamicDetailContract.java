/*
 * Declares the callbacks the dynamic-detail presenter drives on its view: detail and comment-page
 * results, one shared load-failure signal, and outcomes for sending, liking, deleting and
 * replying.
 */
package app.zalletix.shop.view.comment;

import app.zalletix.a15843.model.javabean.ReplyBean;
import app.zalletix.a15843.model.javabean.comment.CommentBean;
import app.zalletix.a15843.model.javabean.guiderTalking.DynamicDetailBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

public interface DynamicDetailContract {
    interface View2 extends BaseView {
        void showDynamicDetail(DynamicDetailBean bean);

        /**
         * isRefresh is handed back unchanged from the load call, and total is the server's count.
         */
        void showComments(boolean isRefresh, List<CommentBean> comments, int total);

        /**
         * Called when a detail or comment load fails.
         */
        void onDynamicLoadFailed();

        void onSendFailed();

        void onSendSucceeded();

        void onLikeSucceeded();

        void showReply(ReplyBean replyBean);

        void onDeleteSucceeded();

        void onReplyFailed();
    }
}
