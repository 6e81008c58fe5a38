/*
 * Shows a guide's profile passed in the launching intent and lets the signed-in user claim that
 * guide. The join button sends a mobile login carrying the guide code, the user's mobile, the
 * type, password, business id, verify code and area code. A success response is copied into
 * AppCache and SharedPrefUtil. Only when it carries positive business and guide ids is the user
 * saved, other guide-code screens told to close, and MainActivity opened.
 */
package app.zalletix.a15843.view.login;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.a15843.model.javabean.login.GuideBean;
import app.zalletix.a15843.sdk.IM.ContactTypeHelper;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.view.MainActivity;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.preference.SharedPrefUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.crypto.PasswordEncoder;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import org.json.JSONException;

public class BrandJoinActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_shopLogo)
    ImageView ivShopLogo;
    @Bind(R.id.tv_guideNick)
    TextView tvGuideNick;
    @Bind(R.id.tv_shopName)
    TextView tvShopName;
    @Bind(R.id.brand_join_sign_tv)
    TextView brandJoinSignTv;
    @Bind(R.id.tv_shopIntroduction)
    TextView tvShopIntroduction;
    @Bind(R.id.tv_join)
    TextView tvJoin;
    /**
     * Replaced in initData by the intent's EXTRA_GUIDE_MESSAGE parcel, so this default instance
     * lives only until then.
     */
    private GuideBean guideBean = new GuideBean();
    /**
     * Read from the Type extra, defaulting to 0; type 2 sends an empty password.
     */
    private int guideType=0;
    private String channelCode="";
    /**
     * Taken from the verifyCode extra; it is null when the extra is absent and is passed as is to
     * the login call.
     */
    private String verifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_join;
    }

    @Override
    public void setupToolbar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initData() {
        setupToolbar();

        // The guide alias from AppCache appears in the title, the signature label and the join
        // button text, so the screen follows whatever alias was last cached, which onSuccess
        // refreshes.
        this.setupToolbar(toolbar, AppCache.getGuiderAlias(this) + "介绍");

        Intent intent = getIntent();
        guideBean = intent.getParcelableExtra("EXTRA_GUIDE_MESSAGE");
        guideType=intent.getIntExtra("Type",0);
        verifyCode=getIntent().getStringExtra("verifyCode");
        channelCode=AppCache.getPhoneAreaCode(this);
        brandJoinSignTv.setText(AppCache.getGuiderAlias(this) + "签名");
        StringUtil.setText(tvJoin, "认领专属" + AppCache.getGuiderAlias(this));
        //头像
        ImageLoader.getInstance().loadCircleWithPlaceholder(guideBean.getGuiderLogo(), R.drawable.img_default_guider, ivShopLogo);
        //昵称
        StringUtil.setText(tvGuideNick, guideBean.getGuiderNick());
        //店铺
        String businessName = !StringUtil.isEmpty(guideBean.getBusinessName()) ? "來自：" + guideBean.getBusinessName() : "來自：";
        tvShopName.setText(businessName);
        //导购理念
        if (!StringUtil.isEmpty(guideBean.getGuiderShopNotice()))
            tvShopIntroduction.setText(guideBean.getGuiderShopNotice());
    }

    @OnClick(R.id.tv_join)
    public void onViewClicked() {
        // Nothing happens unless there is a guide and the current user has a mobile number.
        if (guideBean != null && !StringUtil.isEmpty(SessionManager.currentUser.getMobile()))
            bindGuider();
    }

    /**
     * 绑定导购
     */
    private void bindGuider() {

        String businessId = SessionManager.getBusinessId();
        // The password is the encoded stored password, except for type 2, where it is blank.
        String password = PasswordEncoder.encode(SessionManager.currentUser.getPassword());
        if (2 == guideType) {
            password = "";
        }
        showLoading();
        EasySupportApi.getInstance().mobileLogin(guideBean.getGuiderCode(), SessionManager.currentUser.getMobile(), guideType, password, businessId,verifyCode,channelCode, new NetworkRequest(this, false, false) {
            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                // Callbacks can arrive after the screen is closed, so the UI is touched only while
                // the activity is alive.
                if (!BrandJoinActivity.this.isDestroyed()) {
                    hideLoading();
                    showSnackbar(response.getMessage());
                }
            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                if (!BrandJoinActivity.this.isDestroyed()) {
                    hideLoading();
                    BrandJoinActivity.this.showLongToast("绑定成功");
                    AppCache.setH5Url(response.getResultString("html5Url"));
                    ContactTypeHelper.saveDefaultContactType(response);//保存聊天默认入口
                    AppCache.setBusinessMobile(BrandJoinActivity.this.context, response.getResultString("businessMobile"));
                    AppCache.saveListSettings(response);
                    AppCache.setGuiderAlias(BrandJoinActivity.this.context, response.getResultString("guiderAlias"));// 导购称呼
                    AppCache.setHomeRefreshMin(BrandJoinActivity.this.context, response.getResultInt("homeRefreshMinutes"));// 首页刷新时间间隔
                    // The text check avoids reading a missing key. A JSONException from the read
                    // is only logged, leaving the stored flag unchanged.
                    if (response.getJson().toString().contains("isExistIMAccount")) {
                        try {
                            int isExistIMAccount = response.getResultInt("isExistIMAccount");
                            SharedPrefUtil.putInt(BrandJoinActivity.this.context, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    UserBean bean = JsonParser.getInstance().fromJson(response.getResult(), UserBean.class);
                    if (bean != null) {
                        String temBusinessId = bean.getBusinessId();
                        int temGuiderId = bean.getGuiderId();

                        // IntParser turns the business id string into a number. The session
                        // changes only when it and the guide id are both positive; otherwise the
                        // user stays here with the toast already shown.
                        if (IntParser.parseInt(temBusinessId) > 0 && temGuiderId > 0) {
                            // The broadcast goes out before the user is saved and the main screen
                            // opened, so listening guide-code screens can close themselves.
                            sendCloseGuiderBroadcast();
                            SessionManager.saveUser(bean);
                            startActivityAndFinish(new Intent(BrandJoinActivity.this.context, MainActivity.class), false);
                            finishCurrent();
                        }
                    }
                }
            }

            @Override
            public void onFinish(int actionId) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event closes the screen; repeats from a held key are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishCurrent();
        }
        return false;
    }

    /**
     * 发送关闭导购码页面的广播
     */
    private void sendCloseGuiderBroadcast() {
        Intent intent = new Intent();
        intent.setAction("ACTION_CLOSE_GUIDER_CODE");
        sendBroadcast(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind runs the view binder's unbind, nulling the view fields once the activity is torn
        // down.
        ButterKnife.unbind(this);
    }
}
