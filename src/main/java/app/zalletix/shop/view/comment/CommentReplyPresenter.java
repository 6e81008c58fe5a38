/*
 * Loads the current customer's comment replies page by page and pushes each page to the reply-list
 * view. Paging state lives in BasePresenter: a refresh resets it before the request, and each
 * successful response advances it. Calls with isRefresh false therefore fetch the page after the
 * last one delivered.
 */
package app.zalletix.shop.view.comment;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.comment.CommenReplyBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.CommonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

public class CommentReplyPresenter extends BasePresenter<CommentReplyContract.View2>{

    public CommentReplyPresenter(Context isContext) {
        super(isContext);
    }

    /**
     * 获取回复列表数据
     */
    public void loadReplies(final boolean isRefresh){
        if (isRefresh) {
            resetPage();
        }
        // The customer id becomes a string by appending an empty string. Page and page size are
        // read from the inherited paging state when the request is built.
        EasySupportApi.getInstance().getCommentReplyList(SessionManager.getCustomerId()+"", getPage(), getPageSize(),new NetworkRequest(context,true,true){
            @Override
            public void onResult(ApiResponse response) {
                // The inherited handling runs first, then the server's message is shown as a
                // toast.
                super.onResult(response);
                CommentReplyContract.View2 view=CommentReplyPresenter.this.getView();
                view.showToast(response.getMessage());
            }

            @Override
            public void onFinish(int errorCode) {
                // Only an errorCode equal to STATE_ERROR shows a toast; any other code passed here
                // is ignored.
                if (errorCode == STATE_ERROR) {
                    CommentReplyPresenter.this.getView().showToast(getErrorMessage());
                }
            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                List<CommenReplyBean> list= CommonUtils.getInstance().convertJson2List(response.getResultString("commentReplyList"), CommenReplyBean.class);
                CommentReplyContract.View2 view=CommentReplyPresenter.this.getView();
                view.showReplies(list,response.getTotal(),isRefresh);
                // The page advances only after showReplies returns, so if parsing or the view
                // throws, the next load asks for the same page again.
                nextPage();

            }
        });
    }

    @Override
    public void releaseModel() {

    }
}
