/*
 * Shows a category page with one tab per sub-category, each tab backed by a goods fragment for one
 * level-1/level-2/level-3 id combination. The Intent supplies up to three category ids, and the
 * deepest valid one decides the level type and id sent to ClassificationPresenter. The answer
 * comes back through showClassification, which fills the parallel titles and levelIds lists and
 * prepends an all entry. It then builds one fragment per entry and attaches them to the ViewPager
 * and TabLayout. An EventBus subscription, opened in initActivity and closed in onDestroy, keeps
 * the cart badge count current.
 */
package app.zalletix.a15843.view.product.productList.goodsCategoryLevel;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productList.ClassificationGoodsCategoryBean;
import app.zalletix.a15843.model.javabean.productList.ClassificationGoodsCategoryBean.FirstLevelListBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.shopcart.event.StatusCount;
import app.zalletix.shop.view.widgets.ShoppingCarView;

import butterknife.Bind;

import com.blankj.utilcode.util.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtil;
import com.sylarix.androidframe.common.util.NumberUtil;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.log.LogUtil;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品分类页：根据传入的一级、二级、三级分类ID，展示对应级别的分类标签及商品列表
 */
public class NewGoodsCategoryLevelActivity extends BaseActivity2 implements ClassificationContract.ClassificationView {

    /**
     * Stands for no filter at a level. It marks the prepended all tab in levelIds and fills the
     * unused levels in buildFragments.
     */
    private static final String ALL_ID = "0";
    private static final int REQUEST_LEVEL = 1;


    /**
     * loadClassification casts getTypedPresenter to ClassificationPresenter, so this must keep
     * returning that type.
     */
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    public ClassificationPresenter buildPresenter() {
        return new ClassificationPresenter(this);
    }

    @Bind(R.id.new_goods_category_level_tb)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;
    @Bind(R.id.new_goods_category_level_tl)
    TabLayout mTlGoodsCategoryMain;
    @Bind(R.id.new_goods_category_level_vp)
    ViewPager mVpGoodsCategoryMain;
    @Bind(R.id.new_goods_category_shop_cart_view)
    ShoppingCarView mShoppingCarView;

    private boolean isMultiStore;

    /**
     * titles, levelIds and fragments are parallel: index i holds a tab's title, its category id
     * and its fragment. After showClassification, index 0 is the all tab.
     */
    private List<String> titles;
    private List<String> levelIds;
    private List<NewGoodsCategoryLevelFragment> fragments;
    /**
     * The tab shown first. bindSecondLevel and bindThirdLevel set it to the matching entry's
     * position plus one to skip the all tab; otherwise it stays 0.
     */
    private int selectedIndex = 0;

    private String firstLevelId;
    private String secondLevelId;
    private String threeLevelId;

    private String levelType;
    private String levelId;
    /**
     * True when the tab ids are children of the entry level rather than its siblings.
     * buildFragments uses it to decide which level each tab id fills.
     */
    private boolean hasThirdLevel;

    /**
     * readIntentExtras must run before initData, because the classification request sends the
     * levelType and levelId that it sets.
     */
    @Override
    protected void initActivity() {
        setupImmersionBar();
        EventBus.getDefault().register(this);
        readIntentExtras();
        setupNavigation();
        initData();
    }

    /**
     * 在Intent中读取启动参数
     */
    private void readIntentExtras() {
        isMultiStore = AppCache.isOpenBrandFilter();
        Intent intent = getIntent();
        firstLevelId = intent.getStringExtra("firstLevelId");
        secondLevelId = intent.getStringExtra("secondLevelId");
        threeLevelId = intent.getStringExtra("threeLevelId");
        // The deepest valid id wins. For example, firstLevelId "12", secondLevelId "0" and no
        // threeLevelId give levelType "1" and levelId "12". If no id is valid, both stay null.
        if (isValidId(threeLevelId)) {
            levelType = "3";
            levelId = threeLevelId;
        } else if (isValidId(secondLevelId)) {
            levelType = "2";
            levelId = secondLevelId;
        } else if (isValidId(firstLevelId)) {
            levelType = "1";
            levelId = firstLevelId;
        }
    }

    /**
     * 设置导航返回按钮的点击事件
     */

    private void setupNavigation() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewGoodsCategoryLevelActivity.this.finishCurrent();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        titles = new ArrayList<>();
        levelIds = new ArrayList<>();
        fragments = new ArrayList<>();
        loadClassification();
    }

    /**
     * 获取分类数据
     */
    private void loadClassification() {
        ((ClassificationPresenter) getTypedPresenter()).loadClassification(
                this,
                SessionManager.getCustomerId(),
                levelType,
                levelId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_goods_category_level;
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    /**
     * An id counts only when it is non-empty and is not the all id "0".
     */
    private boolean isValidId(String id) {
        return !StringUtils.isEmpty((CharSequence) id) && !ALL_ID.equals(id);
    }

    /**
     * A null response builds no tabs. The all entry is inserted after binding, which is why the
     * indexes found while binding are offset by one.
     */
    @Override
    public void showClassification(ClassificationGoodsCategoryBean classification) {
        if (classification != null) {
            bindLevels(classification);
            titles.add(0, "全部");
            levelIds.add(0, ALL_ID);
            buildFragments();
            setupViewPager();
        }
    }

    private void setupViewPager() {
        GoodsCategoryPagerAdapter adapter = new GoodsCategoryPagerAdapter(getSupportFragmentManager(), titles, fragments);
        mVpGoodsCategoryMain.setAdapter(adapter);
        mTlGoodsCategoryMain.setupWithViewPager(mVpGoodsCategoryMain);
        mVpGoodsCategoryMain.setCurrentItem(selectedIndex);
        mTlGoodsCategoryMain.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Only the first entry of the first-level list is read. An empty list adds no tabs, which
     * leaves just the all tab.
     */
    private void bindLevels(ClassificationGoodsCategoryBean classification) {
        if (!CollectionUtil.isEmpty(classification.getFirstLevelList())) {
            FirstLevelListBean firstLevel = classification.getFirstLevelList().get(0);
            switch (levelType) {
                case "1":
                    // 一级ID
                    bindFirstLevel(firstLevel);
                    break;
                case "2":
                    // 二级ID
                    bindSecondLevel(firstLevel);
                    break;
                case "3":
                    // 三级ID
                    bindThirdLevel(firstLevel);
                    break;
                default:
                    break;
            }
        }
    }

    private void bindFirstLevel(FirstLevelListBean firstLevel) {
        // A missing or non-numeric total becomes -1 and hides the tabs, as a zero total does.
        // hasThirdLevel becomes true only if at least one second level exists.
        if (NumberUtil.toIntOrDefault(-1, firstLevel.getTotal()) > 0) {
            mTlGoodsCategoryMain.setVisibility(View.VISIBLE);
            List<FirstLevelListBean.SecondLevelListBean> secondLevelList = firstLevel.getSecondLevelList();
            for (FirstLevelListBean.SecondLevelListBean secondLevel : secondLevelList) {
                hasThirdLevel = true;
                titles.add(secondLevel.getSecondLevelName());
                levelIds.add(secondLevel.getSecondLevelId());
            }
        } else {
            mTlGoodsCategoryMain.setVisibility(View.GONE);
        }
        mTvPageTitle.setText(firstLevel.getFirstLevelName());
    }

    private void bindSecondLevel(FirstLevelListBean firstLevel) {
        mTlGoodsCategoryMain.setVisibility(View.VISIBLE);
        firstLevelId = firstLevel.getFirstLevelId();
        List<FirstLevelListBean.SecondLevelListBean> secondLevelList = firstLevel.getSecondLevelList();
        // With isThirdLevel 1, the tabs are the third levels under the first second level, and
        // secondLevelId is replaced by that entry's id. Otherwise the tabs are the sibling second
        // levels, and the one matching the incoming secondLevelId is preselected; a match at i = 2
        // gives selectedIndex 3.
        if (NumberUtil.toInt(firstLevel.getIsThirdLevel()) == 1) {
            hasThirdLevel = true;
            FirstLevelListBean.SecondLevelListBean secondLevel = secondLevelList.get(0);
            mTvPageTitle.setText(secondLevel.getSecondLevelName());
            secondLevelId = secondLevel.getSecondLevelId();
            List<FirstLevelListBean.SecondLevelListBean.ThirdLevelListBean> thirdLevelList = secondLevel.getThirdLevelList();
            for (FirstLevelListBean.SecondLevelListBean.ThirdLevelListBean thirdLevel : thirdLevelList) {
                titles.add(thirdLevel.getThirdLevelName());
                levelIds.add(thirdLevel.getThirdLevelId());
            }
        } else {
            mTvPageTitle.setText(firstLevel.getFirstLevelName());
            int size = secondLevelList.size();
            for (int i = 0; i < size; i++) {
                titles.add(secondLevelList.get(i).getSecondLevelName());
                levelIds.add(secondLevelList.get(i).getSecondLevelId());
                if (secondLevelId.equals(secondLevelList.get(i).getSecondLevelId())) {
                    selectedIndex = i + 1;
                }
            }
        }
    }

    /**
     * The tabs are the third levels under the response's first second level, and the tab whose id
     * equals the incoming threeLevelId is preselected. firstLevelId and secondLevelId are taken
     * from the response for use in the fragments.
     */
    private void bindThirdLevel(FirstLevelListBean firstLevel) {
        mTlGoodsCategoryMain.setVisibility(View.VISIBLE);
        firstLevelId = firstLevel.getFirstLevelId();
        FirstLevelListBean.SecondLevelListBean secondLevelListBean = firstLevel.getSecondLevelList().get(0);
        secondLevelId = secondLevelListBean.getSecondLevelId();
        mTvPageTitle.setText(secondLevelListBean.getSecondLevelName());
        List<FirstLevelListBean.SecondLevelListBean.ThirdLevelListBean> thirdLevelList = secondLevelListBean.getThirdLevelList();
        int size = thirdLevelList.size();
        for (int i = 0; i < size; i++) {
            titles.add(thirdLevelList.get(i).getThirdLevelName());
            levelIds.add(thirdLevelList.get(i).getThirdLevelId());
            if (threeLevelId.equals(thirdLevelList.get(i).getThirdLevelId())) {
                selectedIndex = i + 1;
            }
        }
    }

    /**
     * Builds one fragment per levelIds entry. Example for level type "2" without third levels and
     * levelIds ["0", "21", "22"]: the fragments get (first, "0", "0"), (first, "21", "0") and
     * (first, "22", "0"). For type "3", level1 and level2 stay fixed and only level3 changes per
     * tab.
     */
    private void buildFragments() {
        String level1 = ALL_ID;
        String level2 = ALL_ID;
        String level3 = ALL_ID;
        int size = levelIds.size();
        for (int i = 0; i < size; i++) {
            switch (levelType) {
                case "1":
                    level1 = firstLevelId;
                    level2 = hasThirdLevel ? levelIds.get(i) : ALL_ID;
                    level3 = ALL_ID;
                    break;

                case "2":
                    // 注意：如果没有三级分类，需要实现的效果是切换二级分类
                    level1 = firstLevelId;
                    level2 = hasThirdLevel ? secondLevelId : levelIds.get(i);
                    level3 = hasThirdLevel ? levelIds.get(i) : ALL_ID;
                    break;
                case "3":
                    level1 = firstLevelId;
                    level2 = secondLevelId;
                    level3 = levelIds.get(i);
                    break;
                default:
                    break;
            }
            NewGoodsCategoryLevelFragment fragment = NewGoodsCategoryLevelFragment.newInstance(isMultiStore, level1, level2, level3);
            fragments.add(fragment);
        }
    }

    /**
     * 设置购物车是否可见
     */
     void setCartVisible(boolean cartVisible) {
        if (mShoppingCarView != null) {
            mShoppingCarView.setVisibility(cartVisible ? View.VISIBLE : View.GONE);
            if (cartVisible) {
                mShoppingCarView.refreshCartCount(this);
            }
        }
    }

    /**
     * A failure is only logged, so the lists stay empty and no tabs are built.
     */
    @Override
    public void showClassificationError(ApiResponse error) {
        LogUtil.error(new Object[]{"获取页面数据失败"});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates a view. Only events with status 0 change the cart
     * number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCount status) {
        if (status != null && status.getStatus() == 0) {
            if (mShoppingCarView != null) {
                mShoppingCarView.setCarNumText(status.getCount());
            }
        }
    }

}
