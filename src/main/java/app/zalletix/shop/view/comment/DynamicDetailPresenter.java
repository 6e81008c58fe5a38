/*
 * Drives the dynamic-detail screen: loads the dynamic, loads its comments page by page, and posts
 * comments, replies, deletions and likes. Each action is one EasySupportApi call made with the
 * current customer id. On success the response is parsed where needed and reported to the view; on
 * failure the view hears through onFinish. Comment paging uses BasePresenter state: a refresh
 * resets it, and each successful page advances it.
 */
package app.zalletix.shop.view.comment;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.ReplyBean;
import app.zalletix.a15843.model.javabean.comment.CommentBean;
import app.zalletix.a15843.model.javabean.guiderTalking.DynamicDetailBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.CommonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicDetailPresenter extends BasePresenter<DynamicDetailContract.View2>{
    /**
     * The same context the base presenter receives, kept to build each NetworkRequest.
     */
    private Context mContext;
    public DynamicDetailPresenter(Context context) {
        super(context);
        this.mContext=context;
    }

    /**
     * 获取动态详情数据
     */
    public void loadDynamicDetail(String dynamicId){
        // The detail request takes a map keyed CustomerId and DynamicId. The customer id becomes a
        // string by appending an empty string.
        Map<String,String> logParamsMap=new HashMap<>();
        logParamsMap.put("CustomerId",SessionManager.getCustomerId()+"");
        logParamsMap.put("DynamicId",dynamicId);
        EasySupportApi.getInstance().getDynamicDetail(logParamsMap,new NetworkRequest(mContext){
            // onFinish runs only when the load fails (a rejection or a transport error), so the view
            // can stop its loading state.
            @Override
            public void onFinish(int errorCode) {
                DynamicDetailContract.View2 view=DynamicDetailPresenter.this.getView();
                view.onDynamicLoadFailed();
            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The whole result is parsed into one DynamicDetailBean and passed on as is.
                DynamicDetailBean bean = CommonUtils.getInstance().convertJson2Bean(response.getResult(), DynamicDetailBean.class);
                DynamicDetailContract.View2 view=DynamicDetailPresenter.this.getView();
                view.showDynamicDetail(bean);
            }
        });
    }

    /**
     * 获取评论列表数据
     */
    public void loadComments(final boolean isRefresh, String dynamicId) {
        if (isRefresh) {
            resetPage();
        }
        // This call takes page size before page number, the reverse of the reply-list request.
        EasySupportApi.getInstance().getDynamicCommentList(SessionManager.getCustomerId()+"",getPageSize(),getPage(),dynamicId,new NetworkRequest(mContext){
            @Override
            public void onFinish(int errorCode) {
                // A failed comment page reports the same onDynamicLoadFailed as a failed detail
                // load, so the view cannot tell which request failed.
                DynamicDetailContract.View2 view=DynamicDetailPresenter.this.getView();
                view.onDynamicLoadFailed();
            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The page advances before the list is parsed and delivered. An exception in
                // either still leaves the next non-refresh load on the following page.
                nextPage();
                // The page's comments are read from the commentList field of the result.
                List<CommentBean> comments= CommonUtils.getInstance().convertJson2List(response.getResultString("commentList"), CommentBean.class);
                DynamicDetailContract.View2 view=DynamicDetailPresenter.this.getView();
                view.showComments(isRefresh,comments,response.getTotal());
            }
        });
    }

    /**
     * 发送追加评论
     */
    public void sendComment(String dynamicId, String commentText) {
        EasySupportApi.getInstance().submitDynamicComment(SessionManager.getCustomerId() + "", dynamicId, commentText, new NetworkRequest(mContext,false,false) {
            @Override
            public void onFinish(int errorCode) {
                DynamicDetailContract.View2 view=DynamicDetailPresenter.this.getView();
                view.onSendFailed();
            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                DynamicDetailContract.View2 view=DynamicDetailPresenter.this.getView();
                // The response body is not read; the view only learns that the send succeeded.
                view.onSendSucceeded();
            }
        });
    }


    /**
     * 删除动态评论
     */
    public void deleteComment(String commentId) {
        EasySupportApi.getInstance().deleteDynamicComment(SessionManager.getCustomerId() + "", commentId, new NetworkRequest(mContext, true) {
            // Failures are not forwarded to the view for this request.
            @Override
            public void onFinish(int errorCode) {

            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                DynamicDetailContract.View2 view=DynamicDetailPresenter.this.getView();
                view.onDeleteSucceeded();
            }
        });
    }

    /**
     * 点赞动态评论
     */
    public void likeComment(String commentId) {
        EasySupportApi.getInstance().deleteDynamicReply(SessionManager.getCustomerId() + "", commentId, new NetworkRequest(mContext, true) {
            @Override
            public void onFinish(int errorCode) {

            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // Success is reported without reading the response.
                DynamicDetailContract.View2 view=DynamicDetailPresenter.this.getView();
                view.onLikeSucceeded();
            }
        });
    }
    /**
     * 发表动态评论回复
     */
    public void replyComment(long commentId, int replyType, String replyContent) {

        // The commentId travels as a long and replyType as an int, while deleteComment and
        // likeComment take string ids.
        EasySupportApi.getInstance().submitDynamicReply(SessionManager.getCustomerId() + "", commentId, replyType, replyContent, new NetworkRequest(mContext, true) {
            @Override
            public void onFinish(int errorCode) {
                DynamicDetailContract.View2 view=DynamicDetailPresenter.this.getView();
                view.onReplyFailed();
            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The response's result is parsed into a ReplyBean and handed to showReply.
                ReplyBean replyBean = CommonUtils.getInstance().convertJson2Bean(response.getResult(), ReplyBean.class);
                DynamicDetailContract.View2 view=DynamicDetailPresenter.this.getView();
                view.showReply(replyBean);
            }
        });
    }

    /**
     * Left empty: this presenter creates no model objects of its own to release.
     */
    @Override
    public void releaseModel() {

    }
}
