/*
 * Form screen where the current user enters a name and phone number to sign up for an offline
 * activity whose id arrives as an intent extra. initActivity pre-fills both fields from the
 * session user, wires the throttled sign-up button and registers with EventBus, and onDestroy
 * unregisters again. A valid tap hands the activity id, name and phone to
 * OffLineActivitySignUpPresenter. showError opens the result screen, and when that screen posts
 * IntBox(0) on back press, this form finishes as well.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.util.IntBox;
import app.zalletix.shop.utils.RegexUtils;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.input.InputFilterUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ActivitySignUpActivity extends BaseActivity2 implements OfflineActivityCallbacks.ErrorView {

    /**
     * Intent extra key read in initActivity to get the id passed to signUp.
     */
    public static final String EXTRA_ACTIVITY_ID = "ActivityId";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.name_et)
    EditText mNameEt;
    @Bind(R.id.phone_et)
    EditText mPhoneEt;
    @Bind(R.id.sign_up_tv)
    TextView mSignUpTv;


    /**
     * Starts as "" but is overwritten by the intent extra, which is null when the caller did not
     * set it.
     */
    private String activityId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        setupToolbar(mToolbar, "填写报名信息");

        activityId = getIntent().getStringExtra(EXTRA_ACTIVITY_ID);

        // Each field is pre-filled only when the session value is non-empty.
        if (StringUtil.isNotEmpty(SessionManager.currentUser.getCustomerRealName())) {
            mNameEt.setText(SessionManager.currentUser.getCustomerRealName());
        }

        if (StringUtil.isNotEmpty(SessionManager.currentUser.getMobile())) {
            mPhoneEt.setText(SessionManager.currentUser.getMobile());
        }
        setupSignUpButton();
        // Registered after the views are set up. onDestroy must keep the matching unregister, or
        // EventBus keeps a reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }


    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only value 0, posted by
     * ActivitySignUpResultActivity.onBackPressed, closes this form, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntBox intBox) {
        if (intBox.getValue() == 0) {
            finish();
        }
    }

    /**
     * The presenter built here is later fetched with getTypedPresenter and cast to this type in
     * the click handler, so changing its type breaks that cast.
     */
    @NonNull
    public OffLineActivitySignUpPresenter buildPresenter() {
        return new OffLineActivitySignUpPresenter(context);
    }

    private void setupSignUpButton() {
        // throttleFirst passes a tap and drops the others for one second. For example, taps at 0
        // s, 0.5 s and 1.2 s trigger only the first and third, so a quick double tap sends one
        // sign-up.
        RxView.clicks(mSignUpTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onSignUpClick(aVoid);
                    }

                    public void onSignUpClick(Void aVoid) {
                        // Checks run in order: blank name, blank phone, then non-numeric phone,
                        // and only the first failure shows a snackbar. The name is checked after
                        // InputFilterUtil.filter, so a name that becomes blank after filtering is
                        // rejected.
                        String phone = mPhoneEt.getText().toString().trim();
                        String name = InputFilterUtil.filter(mNameEt.getText().toString().trim());
                        if (StringUtil.isBlank(name)) {
                            showSnackbar("请输入姓名");
                        } else if (StringUtil.isBlank(phone)) {
                            showSnackbar("请输入手机号");
                        } else if (!RegexUtils.isNumber(phone)) {
                            showSnackbar("请输入正确手机号码");
                        } else {
                            ((OffLineActivitySignUpPresenter) getTypedPresenter()).signUp(activityId, name, phone);
                        }
                    }
                });
    }

    /**
     * Opens ActivitySignUpResultActivity with the given id under its EXTRA_ACTIVITY_DETAIL_ID key.
     * This form stays underneath until that screen posts IntBox(0).
     */
    @Override
    public void showError(String activityDetailId) {
        Intent intent = new Intent();
        intent.setClass(context, ActivitySignUpResultActivity.class);
        intent.putExtra(ActivitySignUpResultActivity.EXTRA_ACTIVITY_DETAIL_ID, activityDetailId);
        startActivity(intent);
    }
}
