/*
 * Shows the brands of one brand class, grouped under letter headers with a side letter bar for
 * jumping between groups, and opens a brand detail screen when a row is tapped. initActivity reads
 * the class id and title from the intent, wires up the refresh layout, list and bar, and then
 * starts an automatic refresh. The refresh listener asks BrandPresenter to load, and the presenter
 * answers through showBrands or showBrandsError. The presenter sorts and indexes the list before
 * it arrives, so the section headers and the bar's jump positions both rely on each item's sort
 * letter.
 */
package app.zalletix.a15843.view.product.productArea.allbrands;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.a15843.view.customizedView.SectionDecoration;
import app.zalletix.a15843.view.product.productArea.brand.BrandPrefectureRcyActivity;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.customView.alphabeticalList.AlphabeticalBar;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.List;

/**
 * 品牌
 */

public class AllBrandsActivity extends BaseActivity2 implements AllBrandsContract.BrandsView {

    public static final String EXTRA_BRAND_CLASS_ID = "BrandClassId";
    public static final String EXTRA_BRAND_NAME = "BrandName";

    /**
     * Fallbacks used when the starting intent omits either extra or passes an empty string.
     */
    private static final String DEFAULT_BRAND_NAME = "全部品牌";
    private static final String DEFAULT_BRAND_CLASS_ID = "0";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.all_brands_srl)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.all_brands_rv)
    RecyclerView mRvAllBrands;
    @Bind(R.id.all_brands_alphabar)
    AlphabeticalBar mAlphabeticalBar;
    @Bind(R.id.all_brands_center_tv)
    TextView mTvCenter;

    @LayoutRes
    private static final int LAYOUT_ID = R.layout.activity_all_brands;
    @LayoutRes
    private static final int ITEM_LAYOUT_ID = R.layout.item_all_brands;

    private String brandClassId;
    private String brandName;
    private BrandAdapter brandAdapter;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void initActivity() {
        // The order matters: the toolbar title needs brandName from readIntentExtras, and
        // refreshData must run after setupBrandList because the auto refresh fires the listener
        // installed there.
        setupImmersionBar();
        readIntentExtras();
        setupViews();
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }

    @NonNull
    public BrandPresenter buildPresenter() {
        return new BrandPresenter(this);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar()
                .fitNavigationBarViewDark(mToolbar, true)
        ;
    }

    /**
     * 初始化
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        brandClassId = intent.getStringExtra(EXTRA_BRAND_CLASS_ID);
        brandName = intent.getStringExtra(EXTRA_BRAND_NAME);
        // A null or empty class id becomes "0" and a null or empty title becomes the default name,
        // so the presenter and the toolbar never get an empty value.
        if (TextUtils.isEmpty(brandClassId)) {
            brandClassId = DEFAULT_BRAND_CLASS_ID;
        }

        if (TextUtils.isEmpty(brandName)) {
            brandName = DEFAULT_BRAND_NAME;
        }
    }

    private void setupViews() {
        configureToolbar();
        setupBrandList();
    }

    private void configureToolbar() {
        setupToolbar(mToolbar, brandName);
    }

    private void setupBrandList() {
        // Pull-down refresh is the only path that calls loadBrands; showBrands calls loadMoreEnd
        // because the whole list arrives in one request.
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadBrands();
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvAllBrands.setLayoutManager(layoutManager);
        brandAdapter = new BrandAdapter(ITEM_LAYOUT_ID);
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openBrandDetail(position);
            }
        });
        //初始化列表
        mRvAllBrands.addItemDecoration(new SectionDecoration(this, new SectionDecoration.SectionCallback() {
            @Override
            public String getGroupId(int position) {
                // Items with no sort letter share the group id "-1" and an empty title, so they
                // form one untitled section.
                String sortLetters = brandAdapter.getData().get(position).getSortLetters();
                return TextUtils.isEmpty(sortLetters) ? "-1" : sortLetters;
            }

            @Override
            public String getGroupTitle(int position) {
                String sortLetters = brandAdapter.getData().get(position).getSortLetters();
                return TextUtils.isEmpty(sortLetters) ? "" : sortLetters;
            }
        }));
        mRvAllBrands.setAdapter(brandAdapter);
        //设置右侧SideBar触摸监听
        mAlphabeticalBar.setOnTouchingLetterChangedListener(new AlphabeticalBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                mTvCenter.setText(s);
                mTvCenter.setVisibility(View.VISIBLE);
                // Asks the presenter for the index of the first brand under the touched letter; -1
                // means no brand has that letter, and the list stays where it is.
                int position = ((BrandPresenter) getTypedPresenter()).getSectionPosition(s);
                if (position >= 0) {
                    mRvAllBrands.scrollToPosition(position);
                    // An offset of 0 puts that first item at the very top, so its section header
                    // lines up with the touched letter; scrollToPosition alone only scrolls far
                    // enough to make the item visible.
                    layoutManager.scrollToPositionWithOffset(position, 0);

                }

            }

            @Override
            public void onTouchReleased() {
                // The centered letter shows only while a finger is on the bar.
                mTvCenter.setVisibility(View.GONE);

            }
        });

    }

    private void loadBrands() {
        ((BrandPresenter) getTypedPresenter()).loadBrands(brandClassId);
    }

    /**
     * 品牌详情
     *
     * @param position 品牌的 position
     */
    private void openBrandDetail(int position) {
        Intent intent = new Intent(this, BrandPrefectureRcyActivity.class);
        intent.putExtra("isBrand", "brand");
        // Both ids are passed as ints parsed by IntParser, one from the tapped brand's string id
        // and one from the session user's store id; position indexes the adapter's current data.
        intent.putExtra("CURRENT_BRAND_ID", IntParser.parseInt( brandAdapter.getData().get(position).getBrandId()));
        intent.putExtra("CURRENT_BRAND_STOREID", IntParser.parseInt( SessionManager.currentUser.getStoreId()));
        startActivity(intent);
    }

    private void refreshData() {
        // Starts the refresh animation, which triggers the OnRefreshListener and therefore
        // loadBrands.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showBrands(List<GoodsAllBrandBean> list) {
        // Ends the refresh state; isUseEmpty lets the adapter show its empty view for an empty
        // list, and setNewData replaces the rows rather than appending to them.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        brandAdapter.isUseEmpty(true);
        brandAdapter.setNewData(list);
        brandAdapter.loadMoreEnd();
    }

    @Override
    public void showBrandsError() {
        // On failure the previous rows stay in the adapter, and only the refresh state is closed.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        brandAdapter.isUseEmpty(true);
    }
}
