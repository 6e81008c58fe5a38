/*
 * Loads, saves and uploads the signed-in customer's profile through EasySupportApi and forwards
 * each outcome to the attached MyInfoView. Every call reads identity from SessionManager, so a
 * user must be logged in first. The request callbacks hand parsed or wrapped data to the view
 * rather than judging success themselves.
 */
package app.zalletix.a15843.view.customer;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.MyInfoBean;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.BaseRequest;
import com.sylarix.module.api.NetworkRequest;

import org.json.JSONObject;

public class MyInfoPresenter extends BasePresenter<MyInfoContract.MyInfoView> {
    public MyInfoPresenter(Context context) {
        super(context);
    }

    public void loadMyInfo() {
        // Sends the customer id and the current user's guider id; only onSuccess is overridden, so
        // failures get NetworkRequest's own handling.
        EasySupportApi.getInstance().getCustomerInfo(SessionManager.getCustomerId(), SessionManager.currentUser.getGuiderId(),
                new NetworkRequest(context) {
                    @Override
                    public void onFinish(int statusCode) {
                    }

                    @Override
                    public void onSuccess(ApiResponse api) throws Exception {
                        // The response's result field is parsed into MyInfoBean with the shared
                        // JsonParser.
                        MyInfoBean info = JsonParser.getInstance().fromJson(api.getResult(), MyInfoBean.class);
                        MyInfoPresenter.this.getView().showMyInfo(info);

                    }
                });
    }


    public void saveMyInfo(String nickname, String sex, String birthday, String address, String area, String describe) {
        // The customer id becomes a string through +"", and the phone number comes from the
        // session user rather than from the form.
        EasySupportApi.getInstance().updateCustomerInfo(SessionManager.getCustomerId() +"",
                nickname, "1","1","1", SessionManager.currentUser.getMobile(),sex,birthday,address,area,describe,
                new BaseRequest(context) {
                    @Override
                    public void onData(JSONObject result) {
                        // Any returned JSON is wrapped and passed on, so the view must inspect the
                        // ApiResponse to tell a rejected save from an accepted one.
                        ApiResponse info = new ApiResponse(result);
                        MyInfoPresenter.this.getView().showSaveResult(info);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A transport error only shows a "save failed" toast; the view gets no
                        // callback.
                        ToastUtils.show(MyInfoPresenter.this.context, "保存失败!");
                    }
                });

    }


    public void uploadAvatar(Bitmap bitmap, String fileName) {
        // The bitmap goes through BitmapUtil.compress with 75 before upload.
        EasySupportApi.getInstance().postEasyPostImage(BitmapUtil.compress(bitmap, 75),
                fileName, new BaseRequest(context) {
                    @Override
                    public void onData(JSONObject result) {
                        ApiResponse api = new ApiResponse(result);
                        MyInfoPresenter.this.getView().showAvatarResult(api);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        MyInfoPresenter.this.getView().showUploadError();
                    }
                });
    }

    @Override
    public void releaseModel() {

    }
}
