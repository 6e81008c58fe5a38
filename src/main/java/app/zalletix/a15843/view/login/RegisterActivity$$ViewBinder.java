/*
 * Binds the register screen's views and click handlers onto a RegisterActivity instance. bind()
 * looks up every id in the given source through the ButterKnife Finder, casts each view to its
 * field's type and stores it on the target. For ten clickable ids it also attaches a debouncing
 * click listener that forwards the clicked view to the single target.onViewClicked, which tells
 * the ids apart. unbind() later clears the view fields so the screen's views are no longer
 * reachable through the activity, and it should only run after bind().
 */
package app.zalletix.a15843.view.login;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound type is generic so the same binder also serves subclasses of RegisterActivity; every
 * field and method it touches must stay reachable from this package.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Order inside bind matters only in that each field is assigned before any click can arrive,
     * since listeners are attached as the views are found; a missing id makes findRequiredView
     * fail before the rest are bound.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused local for views that need both a field and a click listener, so each such view is
        // looked up once and the same instance gets the listener.
        View view;

        // Plain field binding: find the required view by id, then cast it to the field's declared
        // type, with the quoted text naming the field in any failure message.
        target.toolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.countryNameTv = finder.castView(finder.<View>findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'"), R.id.country_name_tv, "field 'countryNameTv'");
        target.countryCodeTv = finder.castView(finder.<View>findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'"), R.id.country_code_tv, "field 'countryCodeTv'");
        // The description mentions both the field and the method because a failed lookup here
        // breaks both the field binding and the click wiring.
        view = finder.findRequiredView(source, R.id.choice_country_rl, "field 'choiceCountryRl' and method 'onViewClicked'");
        target.choiceCountryRl = finder.castView(view, R.id.choice_country_rl, "field 'choiceCountryRl'");
        // DebouncingOnClickListener drops taps that arrive while an earlier debounced click is
        // still being handled, so rapid repeated taps do not all reach onViewClicked; the handler
        // switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two input fields are bound without listeners; their text is read directly by the
        // activity when a button is tapped.
        target.phoneCet = finder.castView(finder.<View>findRequiredView(source, R.id.phone_cet, "field 'phoneCet'"), R.id.phone_cet, "field 'phoneCet'");
        target.verifyCet = finder.castView(finder.<View>findRequiredView(source, R.id.verify_cet, "field 'verifyCet'"), R.id.verify_cet, "field 'verifyCet'");
        view = finder.findRequiredView(source, R.id.verify_btn, "field 'verifyBtn' and method 'onViewClicked'");
        target.verifyBtn = finder.castView(view, R.id.verify_btn, "field 'verifyBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.accept_protocol_iv, "field 'acceptProtocolIv' and method 'onViewClicked'");
        target.acceptProtocolIv = finder.castView(view, R.id.accept_protocol_iv, "field 'acceptProtocolIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
        target.protocolTv = finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.policy_tv, "field 'policyTv' and method 'onViewClicked'");
        target.policyTv = finder.castView(view, R.id.policy_tv, "field 'policyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Invite-code section views, shown or hidden by the activity depending on session state
        // and an expand toggle.
        target.inviterTv = finder.castView(finder.<View>findRequiredView(source, R.id.inviter_tv, "field 'inviterTv'"), R.id.inviter_tv, "field 'inviterTv'");
        target.inviterIv = finder.castView(finder.<View>findRequiredView(source, R.id.inviter_iv, "field 'inviterIv'"), R.id.inviter_iv, "field 'inviterIv'");
        target.inviterLl = finder.castView(finder.<View>findRequiredView(source, R.id.inviter_ll, "field 'inviterLl'"), R.id.inviter_ll, "field 'inviterLl'");
        target.guiderCodeCet = finder.castView(finder.<View>findRequiredView(source, R.id.guider_code_cet, "field 'guiderCodeCet'"), R.id.guider_code_cet, "field 'guiderCodeCet'");
        target.guiderCodeFl = finder.castView(finder.<View>findRequiredView(source, R.id.guider_code_fl, "field 'guiderCodeFl'"), R.id.guider_code_fl, "field 'guiderCodeFl'");
        // Next button: its click runs the account-stage validation in the activity.
        view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
        target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.accountLl = finder.castView(finder.<View>findRequiredView(source, R.id.account_ll, "field 'accountLl'"), R.id.account_ll, "field 'accountLl'");
        target.pswCet = finder.castView(finder.<View>findRequiredView(source, R.id.psw_cet, "field 'pswCet'"), R.id.psw_cet, "field 'pswCet'");
        view = finder.findRequiredView(source, R.id.psw_iv, "field 'pswIv' and method 'onViewClicked'");
        target.pswIv = finder.castView(view, R.id.psw_iv, "field 'pswIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Confirm button: its click submits the password stage.
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pswLl = finder.castView(finder.<View>findRequiredView(source, R.id.psw_ll, "field 'pswLl'"), R.id.psw_ll, "field 'pswLl'");
        target.toolbarTitle = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");


        // This id has a click handler but no field, so only the listener is attached and nothing
        // on the target holds the view.
        view = finder.findRequiredView(source, R.id.inviter_title_ll, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Scanner icon, also listener only; its click starts the code-scanning screen.
        view = finder.findRequiredView(source, R.id.scan_code_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the 22 fields assigned in bind are reset; the click listeners stay on the views, and
     * the two listener-only views hold no field to clear.
     */
    @Override
    public void unbind(T target) {

        // Setting the fields to null means any later callback that touches these views on the
        // target after unbinding will get null.
        target.toolbar = null;
        target.countryNameTv = null;
        target.countryCodeTv = null;
        target.choiceCountryRl = null;
        target.phoneCet = null;
        target.verifyCet = null;
        target.verifyBtn = null;
        target.acceptProtocolIv = null;
        target.protocolTv = null;
        target.policyTv = null;
        target.inviterTv = null;
        target.inviterIv = null;
        target.inviterLl = null;
        target.guiderCodeCet = null;
        target.guiderCodeFl = null;
        target.nextBtn = null;
        target.accountLl = null;
        target.pswCet = null;
        target.pswIv = null;
        target.confirmBtn = null;
        target.pswLl = null;
        target.toolbarTitle = null;
    }

}
