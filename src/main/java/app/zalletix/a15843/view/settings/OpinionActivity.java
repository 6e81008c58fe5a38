/*
 * Collects feedback text, checks it, and hands it with device and app details to the presenter.
 * initActivity styles the toolbar and subscribes to submit taps; each accepted tap runs
 * submitOpinion, which shows a snackbar for empty or over-long text and otherwise calls
 * submitInfo. The presenter answers through onSubmitSuccess, which closes the screen, or
 * onFailure, which leaves it open. onResume and onPause bracket the page for StatService.
 */
package app.zalletix.a15843.view.settings;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.app.AppUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.text.TextEncoder;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Feedback screen that validates the text and hands it to OpinionPresenter; the presenter reports
 * back through onSubmitSuccess on success and onFailure on error.
 */
public class OpinionActivity extends BaseActivity2 implements SettingCallbacks.Callback {
    @Bind(R.id.toolbar)
    Toolbar                 mToolbar;
    @Bind(R.id.et_opinion_content)
    EditText                content;
    @Bind(R.id.bt_submit)
    Button                  btSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void initActivity() {
        // Applies the toolbar inset at startup, before the title is set.
        setupImmersionBar();
        setupToolbar(mToolbar,"意见反馈");
        setupSubmitButton();

    }

    private void setupSubmitButton() {
        // ignore repeated taps on the submit button within one second
        RxView.clicks(btSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                submitOpinion();
            }
        });
    }

    private void submitOpinion() {
        // Trimming first makes whitespace-only input count as empty and keeps edge spaces out of
        // the length, so "  ok  " is checked as 2 characters.
        String opinion=content.getText().toString().trim();
        int customerId= SessionManager.getCustomerId();

        if(StringUtil.isEmpty(opinion)){
            showSnackbar("请输入您的宝贵意见");
        }else if(opinion.length()>200){
            showSnackbar("意见描述已超过200字");
        }else {
            // The length limit applies to the raw text, while submitInfo receives the encoded
            // form.
            String msg= TextEncoder.encode(opinion);
            String phoneVersion= Build.MODEL;
            String versionOS= Build.VERSION.RELEASE;
            String appVersion = AppUtil.getAppVersion(this);
            ((OpinionPresenter)getTypedPresenter()).submitInfo(customerId,msg,phoneVersion,"android",versionOS,appVersion);
        }
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar,true);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd in onPause, so the two StatService calls pair up.
        StatService.onPageStart(this, "意见反馈");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "意见反馈");
    }
    @NonNull
    public OpinionPresenter createPresenter() {
        return new OpinionPresenter(this);
    }

    @Override
    @NonNull
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void onSubmitSuccess() {
        showSnackbar("提交成功!");
        finishCurrent();
    }

    @Override
    public void onFailure() {
        showSnackbar("提交失败!");
    }

}
