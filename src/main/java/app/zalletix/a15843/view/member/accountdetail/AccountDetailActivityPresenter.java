/*
 * Gives the account-detail activity its tab titles by delegating to an AccountDetailPresenter
 * created in the constructor, and keeps no other state.
 */
package app.zalletix.a15843.view.member.accountdetail;

import android.content.Context;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;

import java.util.List;

/**
 * 账户明细的Activity对应的P层。
 */
public class AccountDetailActivityPresenter extends BasePresenter<AccountDetailContract.View2> {

    private AccountDetailPresenter model;

    AccountDetailActivityPresenter(Context context) {
        super(context);
        model = new AccountDetailPresenter();
    }

    List<String> getTabTitles() {
        return model.getTabTitles();
    }

    @Override
    public void releaseModel() {

    }
}
