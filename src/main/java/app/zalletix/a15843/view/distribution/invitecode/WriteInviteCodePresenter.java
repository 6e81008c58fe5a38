/*
 * Presenter for the invite-code screen. It makes two network calls and reports their results
 * through the InviteCodeView callbacks. loadRecommWechatNum parses the response into
 * RecommWechatNum for showRecommWechatNum, and calls showNoRecommend from onFinish. bindInviteCode
 * maps onSuccess to onInviteCodeVerified and onResult to onInviteCodeInvalid.
 */
package app.zalletix.a15843.view.distribution.invitecode;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.distribution.RecommWechatNum;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.parser.JsonParserBuilder;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class WriteInviteCodePresenter extends BasePresenter<InviteCodeContract.InviteCodeView> {
    public WriteInviteCodePresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    /**
     * 获取是否需要输入邀请码信息
     */
    public void loadRecommWechatNum() {
        EasySupportApi.instance().getReccommWechatNumber(new NetworkRequest(context, true) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // Parses the raw result string into a RecommWechatNum before passing it on. The
                // activity ignores a null result.
                RecommWechatNum recommWechatNum = new JsonParserBuilder().build().fromJson(response.getResult(), RecommWechatNum.class);
                WriteInviteCodePresenter.this.getView().showRecommWechatNum(recommWechatNum);
            }

            @Override
            public void onFinish(int at) {
                WriteInviteCodePresenter.this.getView().showNoRecommend();
            }
        });
    }

    /**
     * 绑定邀请码
     */
    public void bindInviteCode(String inviteCode) {
        EasySupportApi.instance().getGuiderInfoByCode(inviteCode,
                new NetworkRequest(context, false) {
                    // Left empty, so the bind flow has no finishing step. The screen's outcome
                    // depends only on onSuccess or onResult.
                    @Override
                    public void onFinish(int at) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        WriteInviteCodePresenter.this.getView().onInviteCodeInvalid();
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        WriteInviteCodePresenter.this.getView().onInviteCodeVerified();
                    }
                });
    }
}
