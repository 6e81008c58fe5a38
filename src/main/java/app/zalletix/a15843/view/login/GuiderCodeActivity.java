/*
 * Screen where the user types an invite code on a custom keyboard or scans one. The code is then
 * checked through EasySupportApi. The intent's entryFlag picks the path: 100 is the registration
 * flow, where a success always goes on to RegisterActivity. Any other value only accepts a code
 * whose brand id and guider id are both positive, and then opens BrandJoinActivity. Typed codes,
 * scanned codes and scanned guider ids all share one requestCallback, so every lookup ends in the
 * same branching. A broadcast with the close action finishes the screen.
 */
package app.zalletix.a15843.view.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.login.GuideBean;
import app.zalletix.a15843.model.invite.InviteCodeParser;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.productList.ScanDefaultActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.CustomKeyboard;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能描述：引导员注册页面：输入导购码
 */

public class GuiderCodeActivity extends BaseActivity {

    /**
     * Built in initInputView. submitCode reads its text, and the callback sets or clears it.
     */
    private CustomKeyboard codeInputView;

    /**
     * Not used on this screen; it is passed unchanged to BrandJoinActivity and defaults to 0.
     */
    private int type = 0;
    private String verifyCode;//验证码
    /**
     * Is -1 when the caller sets no flag, which the code treats like any other non-registration
     * entry.
     */
    private int entryFlag;
    public final static String FLAG_KEY = "flag";

    @Override
    public void setupToolbar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guider_code;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        entryFlag = intent.getIntExtra(FLAG_KEY, -1);
        type = intent.getIntExtra("Type", 0);
        verifyCode = intent.getStringExtra("verifyCode");

        initToolbar();
        this.initInputView();

        //注册广播
        IntentFilter myIntentFilter = new IntentFilter();
        // The action name must match exactly what other screens send; onBroadcastReceived compares it
        // ignoring case.
        myIntentFilter.addAction("ACTION_CLOSE_GUIDER_CODE");
        registerBroadcast(myIntentFilter);
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        // equalsIgnoreCase returns false for a null action, so broadcasts without an action are
        // ignored.
        if ("ACTION_CLOSE_GUIDER_CODE".equalsIgnoreCase(intent.getAction())) {
            finishCurrent();
        }
    }

    public void initToolbar() {
        //setup main toolbar
        setupToolbar();
        toolbar.setNavigationIcon(null);
        toolbarTitle.setText("邀请码");

        // The scan button shows for every flag except 100, including the -1 default.
        if (entryFlag != 100) {
            toolbarRightIv.setImageResource(R.drawable.ic_title_scan);
            toolbarRightIv.setVisibility(View.VISIBLE);
        } else {
            toolbarRightIv.setVisibility(View.GONE);
        }
    }

    private void initInputView() {
        tvInfo.setText("请输入邀请码");
        tvMsg.setText("输入的邀请码无效");
        // onComplete ignores its result argument; submitCode reads the text again from the
        // keyboard.
        codeInputView = new CustomKeyboard(GuiderCodeActivity.this, llytInput, new CustomKeyboard.OnInputListener() {
            @Override
            @SuppressLint("NewApi")
            public void onTextChanged(String str) {

            }

            @SuppressLint("NewApi")
            @Override
            public void onComplete(String result) {
                if (entryFlag == 100) {//注册过程的邀请码
                    submitCode();
                } else {//其他情况的邀请码
                    // Outside registration, a finished code with no logged-in user is dropped
                    // silently, with no message.
                    if (SessionManager.currentUser == null) {//如果未登录
                        return;
                    }
                    submitCode();
                }
            }
        });
        codeInputView.showKeyboard();
        // Returning false leaves the touch event free for other handling, while still reopening
        // the keyboard on each touch.
        llytInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                codeInputView.showKeyboard();
                return false;
            }
        });
    }

    private void submitCode() {
        final String guiderCode = codeInputView.getText().trim().toString();

        // Hides the error from an earlier attempt before the new lookup starts.
        tvMsg.setVisibility(View.GONE);
        EasySupportApi.instance().getGuiderInfoByCode(guiderCode, requestCallback);
    }

    /**
     * Shared by the code lookup and the guider-id lookup, so both end in the same branching below.
     */
    private NetworkRequest requestCallback = new NetworkRequest(this, false, false) {
        @Override
        public void onFinish(int callbackTag) {

        }

        @Override
        public void onResult(ApiResponse response) {
            super.onResult(response);
            // Any code other than "000" shows the error and clears the input, so the user can type
            // again.
            if (!"000".equals(response.getCode())) {
                tvMsg.setVisibility(View.VISIBLE);
                codeInputView.clearText();
            }
        }

        @Override
        public void onSuccess(ApiResponse response) throws Exception {
            GuideBean guideBean;
            // These defaults stay if parsing gives null, and then guiderId 0 makes the brand check
            // below fail.
            int guiderId = 0;
            String brandId = "";
            String guiderCode = "";

            AppCache.setGuiderAlias(GuiderCodeActivity.this.context, response.getResultString("guiderAlias"));
            guideBean = JsonHelper.getInstance().fromJson(response.getResult(), GuideBean.class);
            if (guideBean != null) {
                guiderId = guideBean.getGuiderId();
                brandId = guideBean.getBusinessId();
                guiderCode = guideBean.getGuiderCode();
                // Replaces the typed text with the code the server returned, trimmed.
                codeInputView.setText(guiderCode.trim());
            }
            // The registration path goes on even when guideBean is null; it then forwards an empty
            // code.
            if (entryFlag == 100) {
                Intent intent = new Intent(GuiderCodeActivity.this.context, RegisterActivity.class);
                intent.putExtra(FLAG_KEY, 100);
                intent.putExtra("guiderId", guiderCode);
                GuiderCodeActivity.this.startActivity(intent);
                // Finishes this screen so that going back from registration does not land here.
                finishCurrent();
            } else {
                // For example, brandId "12" with guiderId 5 opens brand join, while brandId "0" or
                // guiderId 0 shows the error.
                if (IntParser.parse(brandId) > 0 && guiderId > 0) {
                    // This screen stays open behind BrandJoinActivity.
                    openBrandJoin(guideBean);
                } else {
                    tvMsg.setVisibility(View.VISIBLE);
                    codeInputView.clearText();
                }
            }
        }
    };

    private void openBrandJoin(GuideBean guideBean) {
        Intent intent = new Intent(context, BrandJoinActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("EXTRA_GUIDE_MESSAGE", guideBean);
        intent.putExtra("verifyCode", verifyCode);
        startActivity(intent);
    }

    @OnClick(R.id.toolbar_right_iv)
    public void onViewClicked() {
        if (tvMsg.getVisibility() == View.VISIBLE) {
            tvMsg.setVisibility(View.GONE);
        }
        Intent intent = new Intent(context, ScanDefaultActivity.class);
        intent.putExtra("activityTag", "activityTag");
        // onActivityResult checks only the result code, not this request code 0.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            InviteCodeParser inviteCodeParser = new InviteCodeParser();
            inviteCodeParser.parse(data.getStringExtra("code"), new InviteCodeParser.InviteCallback() {
                @Override
                public void onResult(int type, String content) {
                    // An empty parse result is ignored and no error is shown.
                    if (!StringUtil.isEmpty(content)) {
                        MobclickAgent.onEvent(GuiderCodeActivity.this.context, "codeLoginByCode");
                        if (type == 1) {//导购码
                            codeInputView.setText(content.trim());
                            // A scanned code is always filled in, but it is submitted only for a
                            // logged-in user. Without a login, even the registration flow stops
                            // here.
                            if (SessionManager.currentUser != null) {
                                submitCode();
                            }
                        } else if (type == 2) {//导购ID
                            // The id lookup has no login check and passes empty strings for the
                            // other parameters.
                            EasySupportApi.instance().getGuiderInfoById("", content, "", "", requestCallback);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Tells the caller that no code was accepted.
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same label, so time on this page is counted
        // per visit.
        StatService.onPageStart(this, "邀请码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "邀请码");
    }

    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.llyt_input)
    LinearLayout llytInput;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
}
