/*
 * Shows the account security screen. initData titles the toolbar and shows the session user's
 * mobile number masked. It also makes the password row open ModifyPwdActivity and the account row
 * open the first step of ModifyAccountActivity. The activity registers with the default EventBus
 * so that an ExitEvent, such as the one posted after an account change succeeds, closes it;
 * onDestroy unregisters it. onResume and onPause report the start and end of the page to
 * StatService under the same label.
 */
package app.zalletix.a15843.view.settings;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.ExitEvent;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.customer.ModifyPwdActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;

public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rl_modify_pwd)
    RelativeLayout mRlModifyPwd;
    @Bind(R.id.my_setting_modify_account)
    TextView mMySettingModifyAccount;
    @Bind(R.id.rl_account)
    RelativeLayout mRlAccount;
    private String maskedMobile;

    @Override
    public void setupToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initData() {
        setupToolbar();
        setupToolbar(mToolbar, "账号安全");

        EventBus.getDefault().register(this);

        // Reads currentUser directly, so this screen expects a logged-in session user with a
        // mobile number.
        String mobile = SessionManager.currentUser.getMobile();
        if (StringUtil.isEmpty(AppCache.getPhoneAreaCode(context))) {
            // With no stored area code the number is masked as an 11-digit mainland number,
            // keeping three characters at the front and everything from index 8: 13812345678
            // becomes 138*****678. It needs at least 8 characters.
            maskedMobile = mobile.substring(0, 3) + "*****" + mobile.substring(8);
        } else {
            // With an area code set, four characters around the middle are hidden. For a 10-digit
            // number, length/2 is 5, so indexes 0-2 and 7-9 are kept: 0123456789 becomes
            // 012****789.
            maskedMobile = mobile.substring(0, (mobile.length() / 2) - 2) + "****" + mobile.substring((mobile.length() / 2) + 2);
        }
        mMySettingModifyAccount.setText(maskedMobile);

        mRlModifyPwd.setOnClickListener(this);
        mRlAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_pwd:
                startActivity(new Intent(context, ModifyPwdActivity.class));
                break;
            case R.id.rl_account:
                // pageType 1 opens the first step, which verifies the current number.
                startActivity(new Intent(context, ModifyAccountActivity.class).putExtra("pageType", 1));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent done) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(context, "账号安全");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(context, "账号安全");
    }
}
