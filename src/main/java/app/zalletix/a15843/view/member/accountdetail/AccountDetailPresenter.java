/*
 * Returns the same two fixed tab titles on every call; the list comes from Arrays.asList, so it
 * cannot grow or shrink.
 */
package app.zalletix.a15843.view.member.accountdetail;

import java.util.Arrays;
import java.util.List;

/**
 * 账户明细的P层。
 */
public class AccountDetailPresenter implements AccountDetailContract.Presenter {
    /**
     * 主的ViewPager的页签的标题。
     */
    private static final List<String> TAB_TITLES = Arrays.asList("消费", "充值与入账");
    /*
     * 添加子fragment的标题
     */
    @Override
    public List<String> getTabTitles() {
        return TAB_TITLES;
    }

    @Override
    public void refresh() {

    }
}
