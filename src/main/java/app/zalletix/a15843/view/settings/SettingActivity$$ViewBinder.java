/*
 * Wires SettingActivity's view fields and click handling to its inflated layout. bind looks up
 * each view by resource id through the Finder and casts it into the matching target field. For
 * tappable views it also installs a DebouncingOnClickListener that forwards to
 * target.onViewClicked, so all taps end in the activity's one switch on view id. unbind sets the
 * fourteen fields that bind filled back to null, so the activity stops holding view references.
 * bind has to run before the activity reads any of these fields.
 */
package app.zalletix.a15843.view.settings;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over the activity type, so a subclass of SettingActivity can reuse the same field and
 * click wiring.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the layout has no view with this
        // id, so a renamed id shows up at bind time rather than as a null field later.
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        // One local is reused for every clickable view, so the same found instance receives both
        // the field assignment and the click listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_opinion, "field 'mRlOpinion' and method 'onViewClicked'");
        target.mRlOpinion = finder.castView(view, R.id.rl_opinion, "field 'mRlOpinion'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one from any such
        // listener is still pending on the main loop, which keeps a double tap from opening two
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view itself, and onViewClicked switches on its id to pick the
                // action.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_setting_account_security, "field 'mMySettingAccountSecurity' and method 'onViewClicked'");
        target.mMySettingAccountSecurity = finder.castView(view, R.id.my_setting_account_security, "field 'mMySettingAccountSecurity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cache size label is only bound and gets no listener; CacheSizeTask fills its text
        // later.
        target.mCacheSize = finder.castView((View) finder.findRequiredView(source, R.id.cache_size, "field 'mCacheSize'"), R.id.cache_size, "field 'mCacheSize'");
        view = (View) finder.findRequiredView(source, R.id.my_setting_clear_cache, "field 'mMySettingClearCache' and method 'onViewClicked'");
        target.mMySettingClearCache = finder.castView(view, R.id.my_setting_clear_cache, "field 'mMySettingClearCache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMySettingVersion = finder.castView((View) finder.findRequiredView(source, R.id.my_setting_version, "field 'mMySettingVersion'"), R.id.my_setting_version, "field 'mMySettingVersion'");
        view = (View) finder.findRequiredView(source, R.id.my_setting_version_update, "field 'mMySettingVersionUpdate' and method 'onViewClicked'");
        target.mMySettingVersionUpdate = finder.castView(view, R.id.my_setting_version_update, "field 'mMySettingVersionUpdate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCallcenter = finder.castView((View) finder.findRequiredView(source, R.id.tv_callcenter, "field 'mTvCallcenter'"), R.id.tv_callcenter, "field 'mTvCallcenter'");
        target.mMySettingCsphone = finder.castView((View) finder.findRequiredView(source, R.id.my_setting_csphone, "field 'mMySettingCsphone'"), R.id.my_setting_csphone, "field 'mMySettingCsphone'");
        view = (View) finder.findRequiredView(source, R.id.rl_my_setting_csphone, "field 'mRlMySettingCsphone' and method 'onViewClicked'");
        target.mRlMySettingCsphone = finder.castView(view, R.id.rl_my_setting_csphone, "field 'mRlMySettingCsphone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_about_me, "field 'mTvAboutMe' and method 'onViewClicked'");
        target.mTvAboutMe = finder.castView(view, R.id.tv_about_me, "field 'mTvAboutMe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_loginout, "field 'mBtnLoginout' and method 'onViewClicked'");
        target.mBtnLoginout = finder.castView(view, R.id.btn_loginout, "field 'mBtnLoginout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.terms_of_service_tv, "field 'mTermsOfServiceTv' and method 'onViewClicked'");
        target.mTermsOfServiceTv = finder.castView(view, R.id.terms_of_service_tv, "field 'mTermsOfServiceTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.agreement_tv, "field 'mAgreementTv' and method 'onViewClicked'");
        target.mAgreementTv = finder.castView(view, R.id.agreement_tv, "field 'mAgreementTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_sysmsg gets a click listener but no field, which is why unbind has nothing to clear
        // for it.
        view = (View) finder.findRequiredView(source, R.id.rl_sysmsg, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only clears references; the listeners stay on the views, which go away together with the
     * activity.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mRlOpinion = null;
        target.mMySettingAccountSecurity = null;
        target.mCacheSize = null;
        target.mMySettingClearCache = null;
        target.mMySettingVersion = null;
        target.mMySettingVersionUpdate = null;
        target.mTvCallcenter = null;
        target.mMySettingCsphone = null;
        target.mRlMySettingCsphone = null;
        target.mTvAboutMe = null;
        target.mBtnLoginout = null;
        target.mTermsOfServiceTv = null;
        target.mAgreementTv = null;
    }
}
