/*
 * Runs the online top-up screen. It asks the presenter for the customer's recharge settings and
 * supported pay methods, lets the user pick a method and enter an amount, starts third-party
 * payment and then fills a result panel. initFragment makes the first request, and
 * showOnlineRechargeResult stores rechargeBean and minRechargeAmount and fills the method list.
 * The pay button calls loadThirdPartyPay, showThirdPartyPay hands the order to
 * ThirdPartyPayHelper, and a success code queries the order. showRechargeSuccess then renders that
 * order. payMethodType is shared by the list adapter, the row click handler and the payment start.
 */
package app.zalletix.a15843.view.customer;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.shop.model.javabean.customer.OnlineRechargeSuccessBean;
import app.zalletix.a15843.model.javabean.pay.ThirdPartyPayBean;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.utils.DividerDecoration;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.presenter.purchase.RechargeContract;
import app.zalletix.a15843.presenter.purchase.RechargePresenterImpl;
import app.zalletix.a15843.sdk.pay.PayCallback;
import app.zalletix.a15843.sdk.pay.ThirdPartyPayHelper;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.ResourceUtil;
import com.sylarix.module.api.LogUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

public class OnlineRechargeFragment extends BaseMvpFragment implements RechargeContract.RechargeView {

    @Bind(R.id.recharge_amount_et)        EditText      mRechargeAmountEt;
    @Bind(R.id.third_party_pay_elv)       RecyclerView  mRecycleview;
    @Bind(R.id.pay_btn)                   TextView      mPayBtn;
    @Bind(R.id.get_amount_tips_tv)        TextView      mGetAmountTipsTv;
    @Bind(R.id.get_amount_tips_ll)        LinearLayout  mGetAmountTipsLl;
    @Bind(R.id.recharge_result_ll)        LinearLayout  mRechargeResultLl;
    @Bind(R.id.right_tv)                  TextView      mRightTv;
    @Bind(R.id.see_right_tv)              TextView      mSeeRightTv;
    @Bind(R.id.reward_info_ll)            LinearLayout  mRewardInfoLl;
    @Bind(R.id.amount_cl)                 LinearLayout  mAmountCl;
    @Bind(R.id.level_cl)                  LinearLayout  mLevelCl;
    @Bind(R.id.customs_hint_tv)           TextView      mCustomsHintTv;
    @Bind(R.id.recharge_account_tv)       TextView      mRechargeAccountTv;

    /**
     * The adapter holds the pay methods from the latest settings reply; its rows drive
     * payMethodType.
     */
    private PayMethodAdapter payMethodAdapter;
    /**
     * This is the pay method code sent with each payment. It starts at 2 and is overwritten when
     * the list binds its first row or when a row is tapped.
     */
    private int              payMethodType = 2;
    /**
     * Stays null until showOnlineRechargeResult stores a reply, so the amount check guards against
     * null before reading the maximum.
     */
    private OnlineRechargeBean rechargeBean;
    /**
     * Zero means no minimum. It only becomes positive in showOnlineRechargeResult, right after
     * rechargeBean is stored.
     */
    private double  minRechargeAmount;

    @NonNull
    @Override public Presenter providePresenter() {
        // Each call builds a new RechargePresenterImpl via createPresenter; the casts of
        // getPresenter() below expect this type.
        return createPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_online_recharge;
    }

    /**
     * Nothing is requested here; the first request is made from initFragment instead.
     */
    @Override protected void loadData() {

    }

    @Override protected void initFragment() {
        initPayMethodList();
        // Amount "0" asks for the recharge settings before the user has typed anything.
        loadRechargeInfo("0");
        bindClickListeners();
    }

    /**
     * Sets up the pay-method list and its adapter.
     */
    private void initPayMethodList() {
        payMethodAdapter = new PayMethodAdapter(R.layout.item_online_thirdpart_pay_list);
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerDecoration divider = new DividerDecoration(getContext(), 1);
        divider.setDivider(getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mRecycleview.addItemDecoration(divider);
        mRecycleview.setAdapter(payMethodAdapter);
        payMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ticks only rows currently attached to the RecyclerView; the tapped row is found
                // by its adapter position.
                checkPayMethod(position);
                // The tapped row's payMethod string becomes the code for the next payment, e.g. a
                // row whose payMethod is "3" sets payMethodType to 3.
                payMethodType = IntParser.parseInt(payMethodAdapter.getItem(position).getPayMethod());
            }
        });
    }

    private void bindClickListeners() {
        // Amount checks wait until typing has paused for 600 ms, so the limit is compared against
        // the finished number rather than against each keystroke.
        RxTextView.textChanges(mRechargeAmountEt)
                .debounce(600, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override public void call(CharSequence charSequence) {
                        checkRechargeAmount(charSequence);
                    }

                    private void checkRechargeAmount(CharSequence charSequence) {
                        // An emptied field is allowed and skips the limit check.
                        if(StringUtil.isEmpty(charSequence.toString())){
                            return;
                        }
                        // Before the settings arrive there is no maximum to compare against, so
                        // any amount passes here.
                        if(OnlineRechargeFragment.this.rechargeBean != null ){
                            if( IntParser.parseDouble(charSequence.toString()) > IntParser.parseDouble(OnlineRechargeFragment.this.rechargeBean.getMaxRechargeAmount())){
                                ToastUtils.showToast(getActivity(),"最高限额" + OnlineRechargeFragment.this.rechargeBean.getMaxRechargeAmount() + "元");
                                // Replacing the text with the maximum fires textChanges again.
                                // E.g. typing 6000 against a maximum of "5000" becomes "5000", and
                                // that second pass is not greater than the maximum, so it stops.
                                RxTextView.text(mRechargeAmountEt).call(OnlineRechargeFragment.this.rechargeBean.getMaxRechargeAmount());
                            }
                        }
                    }
                });
        // throttleFirst lets only the first tap in each second through, so a double tap cannot
        // send two payment requests.
        RxView.clicks(mPayBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        onPayClick(aVoid);
                    }

                    private void onPayClick(Void aVoid) {
                        String rechargeAmount = mRechargeAmountEt.getText().toString().trim();
                        // A zero or negative amount stops here with a prompt to enter an amount.
                        if(IntParser.parseDouble(rechargeAmount) <= 0){
                            ToastUtils.showToast(getActivity(),"请输入充值金额");
                            return ;
                        }
                        // With no minimum loaded (0), any positive amount proceeds; otherwise the
                        // amount must reach the minimum. E.g. a minimum of 100 accepts "100" and
                        // rejects "50" with the server's recharge tips. The else branch can read
                        // rechargeBean because minRechargeAmount is only positive once
                        // rechargeBean is set.
                        if(OnlineRechargeFragment.this.minRechargeAmount <= 0 || IntParser.parseDouble(rechargeAmount) >= OnlineRechargeFragment.this.minRechargeAmount){
                            ((RechargePresenterImpl)getPresenter()).loadThirdPartyPay(rechargeAmount, payMethodType + "");

                        }else{
                            ToastUtils.showToast(getActivity(),OnlineRechargeFragment.this.rechargeBean.getRechargeTips());
                        }

                    }
                });
        // The privilege link is throttled to one tap per second, like the pay button.
        RxView.clicks(mSeeRightTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        onSeeRightClick(aVoid);
                    }

                    private void onSeeRightClick(Void aVoid) {
                        //查看会员特权
                        Intent intent = new Intent(getActivity(),MyPrivilegeActivity.class);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Only visible children are reset, and the tapped row is looked up by adapter position through
     * the layout manager.
     */
    private void checkPayMethod(int position) {
        // The loop and the lookup work on attached views only; with no rows attached there is
        // nothing to tick.
        if(mRecycleview.getChildCount() > 0) {
            for (int i = 0; i < mRecycleview.getChildCount(); i++) {
                ButterKnife.<CheckBox>findById(mRecycleview.getChildAt(i), R.id.pay_check_cb).setChecked(false);
            }
            // findViewByPosition returns null when the tapped row is not laid out; in that case
            // every visible box is left unticked.
            View checkedRow = mRecycleview.getLayoutManager().findViewByPosition(position);
            if (checkedRow != null) {
                ButterKnife.<CheckBox>findById(checkedRow, R.id.pay_check_cb).setChecked(true);
            }
        }
    }

    /**
     * Left empty; the settings reply is rendered by showOnlineRechargeResult instead.
     */
    @Override
    public void showOnlineRecharge(OnlineRechargeBean onlineRechargeBean) {

    }

    /**
     * Sends the customer id from SessionManager as a string together with the amount.
     */
    public void loadRechargeInfo(String rechargeAmount) {
        ((RechargePresenterImpl)getPresenter()).loadOnlineRecharge(SessionManager.getCustomerId() + "",rechargeAmount);
    }

    /**
     * Takes no arguments; the screen gets its data from the presenter once the fragment is set up.
     */
    public static Fragment newInstance(){
        OnlineRechargeFragment onlineRechargeFragment = new OnlineRechargeFragment();
        return onlineRechargeFragment;
    }

    @Override public void showRechargeSuccess(OnlineRechargeSuccessBean rechargeSuccessBean) {
        // A null result leaves the screen unchanged.
        if(rechargeSuccessBean != null ){
            ((RechargeActivity)getActivity()).mTitleTv.setText("充值成功");
            mRechargeResultLl.setVisibility(View.VISIBLE);
            ButterKnife.findById(mRechargeResultLl,R.id.recharge_info_ll).setVisibility(View.VISIBLE);
            TextView resultTipsTv = ButterKnife.findById(mRechargeResultLl,R.id.result_tips_tv);
            TextView rechargeAmountTv = ButterKnife.findById(mRechargeResultLl,R.id.recharge_amount_tv);
            TextView donateAmountTv = ButterKnife.findById(mRechargeResultLl,R.id.donate_amount_tv);
            TextView accountBalanceTv = ButterKnife.findById(mRechargeResultLl,R.id.account_balance_tv);
            TextView orderNoTv = ButterKnife.findById(mRechargeResultLl,R.id.order_no_tv);
            TextView payTipsTv = ButterKnife.findById(mRechargeResultLl,R.id.pay_tips_tv);
            TextView payTimeTv = ButterKnife.findById(mRechargeResultLl,R.id.pay_time_tv);
            TextView backWalletTv = ButterKnife.findById(mRechargeResultLl,R.id.back_wallet_tv);
            // Status "1" shows a pending message and "2" a success message; any other status keeps
            // the text from the layout.
            if("1".equals(rechargeSuccessBean.getStatus())){
                resultTipsTv.setText("支付确认中，请稍后");
            }else if("2".equals(rechargeSuccessBean.getStatus())){
                resultTipsTv.setText("充值成功");
            }
            payTipsTv.setText("支付方式："+ rechargeSuccessBean.getPayTypeTips());
            orderNoTv.setText("订单编号："+ rechargeSuccessBean.getRechargeOrderNo());
            accountBalanceTv.setText("账户金额：¥" + rechargeSuccessBean.getAccountAmount());
            // The reward block hides only when both rewards are absent: there are no level tips,
            // and the donation is empty or parses to 0. E.g. empty level tips with donation "0"
            // hide it, while donation "10" shows it with only the amount row.
            if(!StringUtil.isNotEmpty(rechargeSuccessBean.getDonationVipLevelTips()) && (!StringUtil.isNotEmpty(rechargeSuccessBean.getDonationAmount()) || IntParser.parseDouble(rechargeSuccessBean.getDonationAmount()) == 0)){
                mRewardInfoLl.setVisibility(View.GONE);
            }else{
                mRewardInfoLl.setVisibility(View.VISIBLE);
            }
            // The level row and the amount row are toggled independently below, so the block can
            // show either one or both.
            if(StringUtil.isNotEmpty(rechargeSuccessBean.getDonationVipLevelTips())){
                mRightTv.setText(rechargeSuccessBean.getDonationVipLevelTips() + "会员身份");
                mLevelCl.setVisibility(View.VISIBLE);
            }else{
                mLevelCl.setVisibility(View.GONE);
            }
            if(StringUtil.isNotEmpty(rechargeSuccessBean.getDonationAmount()) && IntParser.parseDouble(rechargeSuccessBean.getDonationAmount())!= 0 ){
                donateAmountTv.setText(rechargeSuccessBean.getDonationAmount() + "元赠额");
                mAmountCl.setVisibility(View.VISIBLE);
            }else{
                mAmountCl.setVisibility(View.GONE);
            }
            rechargeAmountTv.setText("充值金额：¥" + rechargeSuccessBean.getRechargeAmount());
            payTimeTv.setText("充值时间："+ rechargeSuccessBean.getPayTime());
            // Returning to the wallet finishes the host activity.
            RxView.clicks(backWalletTv).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override public void call(Void aVoid) {
                   onBackWalletClick(aVoid);
                }

                private void onBackWalletClick(Void aVoid) {
                   getActivity().finish();
                }
            });
        }
    }

    @Override public void showOnlineRechargeResult(OnlineRechargeBean customerRechargeBean) {
        if(customerRechargeBean != null ){
            OnlineRechargeFragment.this.rechargeBean = customerRechargeBean;
            // The minimum is parsed as an int and stored only when positive. A reply without a
            // minimum therefore keeps any earlier value and leaves the hint unchanged.
            if( IntParser.parseInt(customerRechargeBean.getMinRechargeAmount()) > 0 ){
                minRechargeAmount = IntParser.parseInt(customerRechargeBean.getMinRechargeAmount());
                mRechargeAmountEt.setHint(customerRechargeBean.getMinRechargeAmount()+"元起充");
            }
            // Replacing the data rebinds the rows, and binding row 0 preselects it and sets
            // payMethodType to its method.
            payMethodAdapter.setNewData(customerRechargeBean.getSupportPayMethodList());
            if (!CollectionUtils.isEmpty(customerRechargeBean.getOnlineRechargeList())) {
                mGetAmountTipsLl.setVisibility(View.VISIBLE);
                // The reward rules are shown as one line joined by ";". The scrolling movement
                // method set below lets the user scroll through it.
                mGetAmountTipsTv.setText(StringUtil.join(customerRechargeBean.getOnlineRechargeList(),";"));
            }else{
                mGetAmountTipsLl.setVisibility(View.GONE);
            }
            mGetAmountTipsTv.setMovementMethod(new ScrollingMovementMethod());
            if(StringUtil.isEmpty(customerRechargeBean.getOnlineRechargeTips())){
                mCustomsHintTv.setVisibility(View.GONE);
            }else{
                mCustomsHintTv.setVisibility(View.VISIBLE);
                mCustomsHintTv.setText(customerRechargeBean.getOnlineRechargeTips());
            }
            if(StringUtil.isEmpty(customerRechargeBean.getRechargeAccountTips())){
                mRechargeAccountTv.setText("");
            }else{
                // Splits on the full-width colon. For exactly one colon followed by text, e.g.
                // "Label：value", the part after the colon is coloured with main_color. Text with
                // no colon, several colons, or nothing after the colon is shown plain, because
                // String.split drops trailing empty parts.
                String[] accountTips = customerRechargeBean.getRechargeAccountTips().split("：");
                if(accountTips.length == 2){
                    mRechargeAccountTv.setText(new SpanUtils().append(accountTips[0]).append("：").append(accountTips[1]).setForegroundColor(ResourceUtil.getColor(R.color.main_color)).create());
                }else {
                    mRechargeAccountTv.setText(customerRechargeBean.getRechargeAccountTips());
                }
            }
        }
    }

    @Override public void showThirdPartyPay(ThirdPartyPayBean thirdPartyPayBean) {
          // A null order response only shows a data-error snackbar, and no payment is started.
          if(thirdPartyPayBean == null){
              showSnackbar("数据异常");
          }else{
              // The order id is captured so that the success code queries that same order.
              final String orderId = thirdPartyPayBean.getOrderId();
              ThirdPartyPayHelper thirdPartyPayHelper = new ThirdPartyPayHelper(getActivity(), new PayCallback() {
                  @Override public void onPayResult(int code) {
                      // Code -1 opens the payment failure page and -2 is only logged. Code 0 asks
                      // the presenter for the order's recharge result, and any other code is
                      // ignored.
                      switch (code) {
                          case -1:
                              IntentNavigator.openPayFail(getActivity(), 0, null, null, null);
                              break;
                          case -2:
                              LogUtil.error("payCancel");
                              break;
                          case 0:
                              ((RechargePresenterImpl)getPresenter()).loadRechargeSuccess(SessionManager.getCustomerId() + "",orderId);
                              break;
                          default:
                              break;
                      }
                  }
              });
              // This passes the payMethodType current when the order reply arrives, not the value
              // at tap time.
              thirdPartyPayHelper.startPay(thirdPartyPayBean, payMethodType, 1);


          }
    }

    /**
     * Inner rather than static, so that row binding can write the fragment's payMethodType.
     */
    class PayMethodAdapter extends BaseQuickAdapter<OnlineRechargeBean.PayMethod, BaseViewHolder> {

        public PayMethodAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override protected void convert(BaseViewHolder helper, OnlineRechargeBean.PayMethod item) {
            convertPayMethod(helper, item);
        }

        protected void convertPayMethod(BaseViewHolder helper, OnlineRechargeBean.PayMethod item) {
            ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(), R.drawable.empty_image_shop,
                    (ImageView) helper.getView(R.id.pay_logo_iv));
            helper.setText(R.id.pay_title_tv, item.getTitle());
            // Position 0 is ticked on every bind of that row and its method becomes payMethodType,
            // so the first listed method is preselected when data arrives.
            if(helper.getAdapterPosition() == 0){
                helper.setChecked(R.id.pay_check_cb, true);
                payMethodType = IntParser.parseInt(item.getPayMethod());
                LogUtil.debug("devlog","mSelectPayMenthod=" + payMethodType);
            }
        }
    }

    @NonNull
    public RechargePresenterImpl createPresenter() {
        // Builds the presenter from the activity reference held by the base fragment.
        return new RechargePresenterImpl(activity);
    }
}
