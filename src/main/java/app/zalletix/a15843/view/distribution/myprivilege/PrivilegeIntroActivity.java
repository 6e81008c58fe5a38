/*
 * Shows the privileges of a shopkeeper level. It reads a ShopkeeperHomeBean passed as a
 * serializable intent extra, writes the level name into two text views, and feeds the bean's
 * privilege list to a MyPrivilegeAdapter. initActivity fixes the order: toolbar styling first,
 * then reading the extra, then filling the views that depend on it.
 */
package app.zalletix.a15843.view.distribution.myprivilege;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.view.distribution.shopkeeperhome.ShopkeeperHomeBean;

import butterknife.Bind;

public class PrivilegeIntroActivity extends BaseActivity {
    @LayoutRes
    private static final int ACTIVITY_LAYOUT = R.layout.activity_privilege_intro;
    @LayoutRes
    private static final int ITEM_LAYOUT = R.layout.item_my_privilege_intro;

    /**
     * Key under which the caller must put a ShopkeeperHomeBean. Without it homeBean stays null and
     * the later setup steps fail when they use it.
     */
    public static final String PRIVILEGE_DATA_EXTRA = "privilege_data";
    private static final String TITLE = "我的权益";
    private ShopkeeperHomeBean homeBean;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.my_privilege_intro_level_name_tv)
    TextView mTvLevelName;
    @Bind(R.id.my_privilege_intro_title_tv)
    TextView mTvPrivilegeTitle;
    @Bind(R.id.my_privilege_intro_rv)
    RecyclerView mRvPrivileges;

    @Override
    protected int getLayoutId() {
        return ACTIVITY_LAYOUT;
    }

    @Override
    protected void initActivity() {
        setupActionBar();
        // Must run before initIntroViews, because setupLevelInfo and setupRecyclerView both
        // dereference homeBean.
        loadPrivilegeData();
        initIntroViews();
    }

    private void loadPrivilegeData() {
        Intent intent = getIntent();
        homeBean = (ShopkeeperHomeBean) intent.getSerializableExtra(PRIVILEGE_DATA_EXTRA);
    }

    private void initIntroViews() {
        setupTitle();
        setupLevelInfo();
        setupRecyclerView();
    }

    private void setupTitle() {
        setupToolbar(mToolbar, TITLE);
    }

    private void setupRecyclerView() {
        mRvPrivileges.setLayoutManager(new LinearLayoutManager(this));
        final MyPrivilegeAdapter myPrivilegeAdapter = new MyPrivilegeAdapter(ITEM_LAYOUT);
        mRvPrivileges.setAdapter(myPrivilegeAdapter);
        // The adapter is attached first and then given the bean's list object directly.
        myPrivilegeAdapter.setNewData(homeBean.getPrivilegeList());
    }

    private void setupLevelInfo() {
        mTvLevelName.setText(homeBean.getLevelName());
        // For a level name "A" this shows "A权益". A null name is formatted as "null权益".
        mTvPrivilegeTitle.setText(String.format("%s权益", homeBean.getLevelName()));
    }

    @Override
    public void setupActionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }
}
