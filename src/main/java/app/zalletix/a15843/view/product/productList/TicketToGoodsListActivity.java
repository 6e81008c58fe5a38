/*
 * Shows a two-column grid of goods a coupon applies to, with pull-to-refresh, load-more and
 * default/sales/price sort tabs. initActivity reads the intent extras and decides the data source:
 * with an applicable-category list it builds a CategoryInfo JSON and loads local goods, otherwise
 * it loads by record id and list type. Tab changes, refresh and load-more all funnel into
 * loadGoods, which calls ProductListPresenter with the current sortType and sortOrder. The
 * presenter replies through the GoodsListContract callbacks, each of which re-enables refresh,
 * ends the refresh animation and turns the empty view back on.
 */
package app.zalletix.a15843.view.product.productList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.coupon.CouponDetailBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.GridSpacingDecoration;
import app.zalletix.a15843.view.customer.collection.GoodsListAdapter;
import app.zalletix.a15843.view.customizedView.loadmore.LoadMoreView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;

public class TicketToGoodsListActivity extends BaseActivity2 implements
    GoodsListContract.View2 {

  /**
   * Intent key for the list type passed on to the presenter; when the extra is missing the type is
   * 0.
   */
  public static final String TYPE_EXTRA = "type";

  @Bind(R.id.head_goods_secondary_title_tv)
  TextView secondTv;
  @Bind(R.id.activity_goods_three_level_tabs)
  TabLayout goodsTab;
  @Bind(R.id.toolbar)
  Toolbar mToolbar;
  @Bind(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @Bind(R.id.refresh_layout)
  SmartRefreshLayout mRefreshLayout;
  @Bind(R.id.scroll_top_iv)
  ImageView scrollTopIv;

  /**
   * Titles of the three sort tabs, indexed by position: default, sales, price.
   */
  private String[] sortTabTitles = {"默认", "销量", "价格"};
  private GoodsListAdapter goodsAdapter;
  //排序
  private ImageView sortDrawableIv;
  /**
   * Price direction, flipped each time the price tab is reselected; it is not reset when another
   * tab is chosen, so returning to price resumes the last direction.
   */
  private boolean sortAscending;
  /**
   * Sort values last sent to the presenter; both start at 0, the default sort.
   */
  private int sortType = 0;
  private int sortOrder = 0;
  private int listType;
  private String secondTitle, recordId, h5Title, categoryInfoJson;
  /**
   * Non-null only when the intent carries a category list; that alone switches loadGoods to the
   * category-based request.
   */
  private List<CouponDetailBean.ApplicableCategory> applicableCategories;
  /**
   * Read from the intent, with -1 when absent; only 0 changes the subtitle wording.
   */
  private int couponTerminal;

  @Override
  public void setupImmersionBar() {
    getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_goods_list_for_ticket;
  }

  @Override
  protected void initActivity() {
    // Binds the toolbar before setupToolbar styles it; then tabs and list are built before
    // setupEmptyView, which needs goodsAdapter to exist.
    setupImmersionBar();
    setupToolbar(mToolbar, "商品列表");
    setupViews();
    setupEmptyView();
  }

  /**
   * Reads the intent, builds the sort tabs and list, then starts an automatic refresh; with a null
   * intent no adapter is created and setupEmptyView fails on goodsAdapter.
   */
  private void setupViews() {
    // The tabs are built before the intent is read, and their listener is added after the first
    // tab, so no selection callback fires here; the first load comes from autoRefresh below.
    setupSortTabs();
    Intent intent = getIntent();
    if (intent != null) {
      applicableCategories = (List<CouponDetailBean.ApplicableCategory>) intent
          .getSerializableExtra("applicableCategoryList");
      listType = intent.getIntExtra(TYPE_EXTRA, 0);
      couponTerminal = intent.getIntExtra("useCouponTerminal", -1);
      secondTitle = intent.getStringExtra("secondTitle");
      recordId = intent.getStringExtra("recordId");
      h5Title = intent.getStringExtra("titleFromH5");
      // Must run after secondTitle, h5Title and couponTerminal are read, because it reads those
      // fields.
      showSecondTitle(secondTv);
      if (applicableCategories != null) {
        // Builds the request body by hand: two categories give { "CategoryInfo": [{...},{...}]},
        // with each null id replaced by an empty string; an empty list gives { "CategoryInfo":
        // []}.
        StringBuilder sb = new StringBuilder("{ \"CategoryInfo\": [");
        for (CouponDetailBean.ApplicableCategory applicableCategory : applicableCategories) {
          sb.append(String.format(
              "{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }",
              StringUtil.nullToEmpty(applicableCategory.getFirstLevelId()),
              StringUtil.nullToEmpty(applicableCategory.getSecondLevelId()),
              StringUtil.nullToEmpty(applicableCategory.getThirdCategoryId())));
          sb.append(",");
        }
        // 去掉最后一个逗号
        if (!applicableCategories.isEmpty()) {
          sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]}");
        categoryInfoJson = sb.toString();
      }
      mRefreshLayout.setEnableHeaderTranslationContent(false);
      mRefreshLayout.setEnableAutoLoadmore(true);
      // A pull refresh reloads the first page with the current sort.
      mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
          loadGoods(true);
        }
      });
      //商品列表
      mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
      mRecyclerView.addItemDecoration(new GridSpacingDecoration(context, 1, R.color.color_e6e6e6));
      goodsAdapter = new GoodsListAdapter(new ArrayList<GoodsBean>());
      mRecyclerView.setAdapter(goodsAdapter);
      goodsAdapter.openLoadAnimation();
      goodsAdapter.setLoadMoreView(new LoadMoreView());
      //滑动到底部
      goodsAdapter.setOnLoadMoreListener(
          new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
              // Refresh is disabled while a page is being appended, so a pull cannot start a
              // second request; each response callback turns it back on.
              mRefreshLayout.setEnableRefresh(false);
              loadGoods(false);
            }
          }, mRecyclerView);
      //商品点击
      goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          GoodsBean goodsListItemBean = (GoodsBean) goodsAdapter.getItem(position);
          // Clicks on rows without a local item id are ignored.
          if (goodsListItemBean != null && !StringUtil.isEmpty(goodsListItemBean.getLocalItemId())) {
            // A store id of 0 opens the plain product detail; any other value also passes the
            // store id as a string, e.g. 12 becomes "12".
            if (goodsListItemBean.getStoreId() == 0) {
              //商城商品
              IntentNavigator.openProductDetail((Context) TicketToGoodsListActivity.this,
                  goodsListItemBean.getLocalItemId());
            } else {
              //门店商品
              IntentNavigator.openProductDetail(TicketToGoodsListActivity.this,
                  goodsListItemBean.getLocalItemId(),
                  String.valueOf(goodsListItemBean.getStoreId()));
            }
          }
        }
      });
      //自动刷新
      mRefreshLayout.autoRefresh();
    }
  }

  /**
   * The empty view is attached but disabled, so it doesn't appear before the first response; every
   * response callback re-enables it.
   */
  private void setupEmptyView() {
    View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
    emptyView.setBackgroundResource(R.color.white);
    TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
    ImageView emptyImg = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
    emptyTv.setText("暂无商品");
    emptyImg.setImageResource(R.drawable.empty_image_product_list);
    goodsAdapter.setEmptyView(emptyView);
    goodsAdapter.isUseEmpty(false);
  }

  /**
   * 显示现实是二级标题还是适用于二级标题
   */
  private void showSecondTitle(TextView secondTv) {
    // h5Title takes precedence; otherwise secondTitle is wrapped in one of two sentences chosen by
    // couponTerminal. E.g. secondTitle "X" with couponTerminal 1, or the default -1, shows the
    // "applies to X" wording, and with 0 it shows the in-store wording. With neither title the
    // view is hidden.
    if (StringUtil.isEmpty(secondTitle) && StringUtil.isEmpty(h5Title)) {
      secondTv.setVisibility(View.GONE);
    } else {
      if (!StringUtil.isEmpty(h5Title)) {
        StringUtil.setText(secondTv, h5Title);
      } else {
        if (couponTerminal == 0) {
          StringUtil.setText(secondTv, "该" + secondTitle + "可在指定门店线下消费使用");
        } else {
          StringUtil.setText(secondTv, "以下商品适用于" + secondTitle);
        }
      }
      secondTv.setVisibility(View.VISIBLE);
    }
  }

  private void setupSortTabs() {
    //排序
    goodsTab.addTab(goodsTab.newTab().setText(sortTabTitles[0]));
    goodsTab.addTab(goodsTab.newTab().setText(sortTabTitles[1]));
    // The price tab uses a custom view with the neutral drawable and the inactive text color until
    // it is selected.
    goodsTab.addTab(goodsTab.newTab()
        .setCustomView(createPriceTabView(false, false, null, Color.parseColor("#666666"), true)));
    goodsTab.setTabMode(TabLayout.MODE_FIXED);
    goodsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        onSortTabSelected(tab);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
        // Only the price tab reacts to reselection, by flipping sortAscending and reloading. E.g.
        // the first selection sorts descending (1, 0), tapping again sorts ascending (1, 1), and
        // another tap sorts descending again.
        if (tab.getPosition() == 2) {
          sortAscending = !sortAscending;
          createPriceTabView(true, sortAscending, tab, Color.parseColor("#f25d56"), false);
        }
      }
    });
  }

  /**
   * Inflates a fresh price tab view when tab is null, otherwise restyles the tab's existing custom
   * view; either way it repoints sortDrawableIv at that view's arrow. A reload happens only when
   * reload is true and a tab is given, using sort type 1 with order 1 for ascending and 0 for
   * descending.
   */
  private View createPriceTabView(boolean reload, boolean sortAscending, TabLayout.Tab tab,
      int themeColor, boolean isSameDrawable) {
    View priceTabView = null;
    if (tab == null) {
      priceTabView = LayoutInflater.from(this).inflate(R.layout.tab_goods_second, null);
    } else {
      priceTabView = tab.getCustomView();
    }
    TextView priceTextView = (TextView) priceTabView.findViewById(R.id.head_search_price_sort_btn);
    sortDrawableIv = (ImageView) priceTabView
        .findViewById(R.id.head_search_price_sort_drawable_iv);
    priceTextView.setText(sortTabTitles[2]);
    priceTextView.setTextColor(themeColor);
    // isSameDrawable takes precedence over direction and never triggers a reload.
    if (isSameDrawable) {
      sortDrawableIv.setImageResource(R.drawable.btn_same);
    } else if (sortAscending) {
      if (reload && tab != null) {
        // 从低到高
        setSortAndReload(1, 1);
      }
      sortDrawableIv.setImageResource(R.drawable.btn_ascending);
    } else {
      if (reload && tab != null) {
        // 从高到低
        setSortAndReload(1, 0);
      }
      sortDrawableIv.setImageResource(R.drawable.btn_falling);
    }
    return priceTabView;
  }

  private void onSortTabSelected(TabLayout.Tab tab) {
    if (tab != null) {
      switch (tab.getPosition()) {
        case 0:
          //默认
          setSortAndReload(0, 0);
          break;
        case 1:
          //销量
          setSortAndReload(2, 0);
          break;
        case 2:
          //价格
          break;
      }
      // Selecting price reloads through createPriceTabView with the remembered direction;
      // selecting another tab has already reloaded above, so the price tab is only reset to its
      // neutral look.
      if (tab.getPosition() == 2) {
        createPriceTabView(true, sortAscending, tab, Color.parseColor("#f25d56"), false);
      } else {
        createPriceTabView(false, false, goodsTab.getTabAt(2), Color.parseColor("#666666"), true);
      }
    }
  }

  /**
   * 设置排序 0：正常 1：价格 2：销量.
   */
  private void setSortAndReload(int sortType, int sortOrder) {
    // Both fields are stored before loading so later refreshes and load-more pages keep this sort.
    this.sortType = sortType;
    this.sortOrder = sortOrder;
    loadGoods(true);
  }

  private void loadGoods(boolean isRefresh) {
    // The presenter built by createPresenter is cast to ProductListPresenter, so the two must stay
    // in step.
    if (applicableCategories == null) {
      ((ProductListPresenter) this.getTypedPresenter())
          .loadGoods(isRefresh, recordId, sortType, sortOrder, listType);
    } else {
      ((ProductListPresenter) this.getTypedPresenter())
          .loadLocalGoods(isRefresh, sortType, sortOrder, categoryInfoJson);
    }
  }

  /**
   * Handles a page of results: a refresh replaces the list and load-more appends to it; totalCount
   * and the presenter's page size go to updateLoadMoreState.
   */
  @Override
  public void showGoodsList(boolean isRefresh, List<GoodsBean> products, int totalCount) {
    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.finishRefresh();
    goodsAdapter.isUseEmpty(true);
    // An empty result on load-more keeps the list and ends load-more; on refresh it clears the
    // list.
    if (!CollectionUtils.isEmpty(products)) {
      if (isRefresh) {
        goodsAdapter.setNewData(products);
      } else {
        goodsAdapter.addData(products);
      }
      updateLoadMoreState(isRefresh, goodsAdapter, totalCount,
          ((ProductListPresenter) getTypedPresenter()).getPageSize());
    } else {
      if (isRefresh) {
        goodsAdapter.setNewData(new ArrayList<GoodsBean>());
      } else {
        // Marks the list as fully loaded so the adapter stops requesting more pages.
        goodsAdapter.loadMoreEnd();
      }
    }
  }

  /**
   * onLoadFailed, detachView and showEmptyGoods all clear the list so the empty view shows.
   */
  @Override
  public void onLoadFailed() {
    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.finishRefresh();
    goodsAdapter.isUseEmpty(true);
    goodsAdapter.setNewData(new ArrayList<GoodsBean>());
  }

  /**
   * Same as showGoodsList, except that an empty load-more page leaves the load-more state
   * untouched instead of ending it.
   */
  @Override
  public void showMoreGoods(boolean isRefresh, List<GoodsBean> products, int totalCount) {
    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.finishRefresh();
    goodsAdapter.isUseEmpty(true);
    if (!CollectionUtils.isEmpty(products)) {
      if (isRefresh) {
        goodsAdapter.setNewData(products);
      } else {
        goodsAdapter.addData(products);
      }
      updateLoadMoreState(isRefresh, goodsAdapter, totalCount,
          ((ProductListPresenter) getTypedPresenter()).getPageSize());
    } else {
      if (isRefresh) {
        goodsAdapter.setNewData(new ArrayList<GoodsBean>());
      }
    }
  }

  @Override
  public void detachView() {
    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.finishRefresh();
    goodsAdapter.isUseEmpty(true);
    goodsAdapter.setNewData(new ArrayList<GoodsBean>());
  }

  @Override
  public void showEmptyGoods() {
    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.finishRefresh();
    goodsAdapter.isUseEmpty(true);
    goodsAdapter.setNewData(new ArrayList<GoodsBean>());
  }

  /**
   * The returned presenter is the one that loadGoods and the show callbacks cast to
   * ProductListPresenter.
   */
  @Override
  @NonNull
  public Presenter createPresenter() {
    return buildPresenter();
  }

  @NonNull
  public ProductListPresenter buildPresenter() {
    return new ProductListPresenter(this);
  }
}
