/*
 * Runs a product search screen for the store given in the launching Intent: the user types a
 * keyword or picks a past one, and gets a paged, sortable goods list with add and remove cart
 * buttons and a cart count badge. Requests go through SpeedinessPresenter, via loadSpeedinessGoods
 * and loadAll, and come back through showSpeediness, showErrorCode and showResult. The history
 * list and the results area (sort tabs plus refresh layout) are shown in turn by showHistory and
 * showResults. The sortType, priceSortOrder and searchText fields are shared by every reload.
 */
package app.zalletix.a15843.view.product.productSearch.speedinessprefecture;

import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.LocalCacheManager;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.cache.SearchHistoryBean;
import app.zalletix.a15843.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.EmptyViewHelper;
import app.zalletix.a15843.view.product.productMenu.adapter.GoodsCartPresenter;
import app.zalletix.a15843.view.shopcart.event.StatusCount;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.OnKeyboardListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.TextAdjuster;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class SpeedinessPrefectureSearchActivity extends BaseActivity2 implements SpeedinessContract.SpeedinessView {

	@Bind(R.id.speediness_search_top_search_ll)
	LinearLayout mLlTopSearch;
	@Bind(R.id.speediness_search_search_cet)
	ClearEditText mClearEditText;
	@Bind(R.id.speediness_prefecture_search_tab_ll)
	LinearLayout mLlSearchTab;
	@Bind(R.id.speediness_prefecture_search_default_sort_tv)
	TextView mTvSortByDefault;
	@Bind(R.id.speediness_prefecture_search_sale_sort_tv)
	TextView mTvSortBySale;
	@Bind(R.id.speediness_prefecture_search_price_sort_tv)
	TextView mTvSortByPrice;
	@Bind(R.id.speediness_search_srl)
	SmartRefreshLayout mRefreshLayout;
	@Bind(R.id.speediness_search_goods_rv)
	RecyclerView mRvGoods;
	@Bind(R.id.speediness_search_history_rv)
	RecyclerView mRvHistory;
	@Bind(R.id.speediness_search_shopcart_num_tv)
	TextView mTvShopcartNum;

	// 初始化界面 start
	@LayoutRes
	private static final int ACTIVITY_LAYOUT = R.layout.activity_speediness_prefecture_search;
	@LayoutRes
	private static final int ITEM_LAYOUT = R.layout.item_speediness_prefecture_search;
	@LayoutRes
	private static final int HEAD_LAYOUT = R.layout.head_speediness_search_history;
	@LayoutRes
	private static final int CLEAR_ITEM_LAYOUT = R.layout.item_searchclear;

	@ColorRes
	private static final int MAIN_COLOR = R.color.main_color;
	@ColorRes
	private static final int DARK_TEXT_COLOR = R.color.dark_text_color;

	@DrawableRes
	private static final int FALLING_ICON = R.drawable.btn_falling;
	@DrawableRes
	private static final int ASCENDING_ICON = R.drawable.btn_ascending;
	@DrawableRes
	private static final int SAME_ICON = R.drawable.btn_same;
	//	end

	// 启动页面时传入参数的KEY start
	public static final String ADDRESS_TYPE_KEY = "addressType";
	/**
	 * When this extra is missing, pickStoreId stays null and is still passed to every load, cart
	 * and detail call.
	 */
	public static final String PICK_STORE_ID_KEY = "pickStoreId";
	//	end

	// 页面初始参数 start
	private String pickStoreId;
	/**
	 * Defaults to true when the Intent lacks ADDRESS_TYPE_KEY; it is only forwarded to the cart
	 * screen.
	 */
	private boolean addressType;
	/**
	 * Read from the "CityDelivery" extra and only forwarded to product detail.
	 */
	private CityDeliveryBean cityDelivery;
	/**
	 * Fixed category payload passed unchanged with every goods load.
	 */
	private static final String DEFAULT_CATEGORY_JSON =
			"{\"CategoryInfo\":[{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}";
	// end

	private SpeedinessAdapter goodsAdapter;
	private SpeedinessSearchPage historyAdapter;
	/**
	 * Clear-history footer, kept in a field so showHistory and its own click handler can hide it
	 * whenever the history is empty.
	 */
	private View historyFooter;

	// search and sort params start
	private int sortType = 0;
	/**
	 * Always 0 or 1; it flips only while price sort stays selected, and 1 selects the ascending
	 * icon.
	 */
	private int priceSortOrder;
	/**
	 * Null until a search or a history pick sets it; it is sent with every goods load.
	 */
	private String searchText;
	// end

	private GoodsCartPresenter cartController;

	/**
	 * Holds the last non-null result; a null bean leaves it unchanged.
	 */
	private SpeedinessBean speedinessBean;

	/**
	 * The SpeedinessPresenter casts elsewhere in this class depend on buildPresenter being the
	 * instance returned here.
	 */
	@NonNull
	@Override
	public Presenter createPresenter() {
		return this.buildPresenter();
	}

	@NonNull
	public SpeedinessPresenter buildPresenter() {
		return new SpeedinessPresenter(this);
	}

	@Override
	protected void initActivity() {
		// Registered here and unregistered in onDestroy, so StatusCount events reach onEvent only
		// during this span.
		EventBus.getDefault().register(this);

		this.setupImmersionBar();

		// Extras are read before views and loads, so later listeners and requests see pickStoreId,
		// addressType and cityDelivery.
		readIntentExtras();

		setupViews();

		// Runs last, because it fills historyAdapter and historyFooter created in setupViews.
		loadInitialData();
	}

	/**
	 * 沉浸状态变化方法调整
	 */
	@Override
	public void setupImmersionBar() {
		getImmersionBar().fitNavigationBarViewDark(mLlTopSearch, true);
		getImmersionBar().init();
		// When the soft keyboard opens while the results area is showing, the screen switches back
		// to history, reloading it from the cache each time.
		getImmersionBar().setOnBarListener(new OnKeyboardListener() {
			@Override
			public void onKeyboardChange(boolean isPopped, int keyboardHeight) {
				if (isPopped && !mRvHistory.isShown()) {
					showHistory();
				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_speediness_prefecture_search;
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * The sort codes 0, 1 and 3 passed to sortBy are the values later sent to the presenter as the
	 * sort type; no case uses 2.
	 */
	@OnClick({R.id.speediness_search_ibtn_back, R.id.speediness_prefecture_search_default_sort_tv,
			R.id.speediness_prefecture_search_sale_sort_tv, R.id.speediness_prefecture_search_price_sort_tv,
			R.id.speediness_search_shopcart_rl})
	public void clickBiz(@NonNull View v) {
		switch (v.getId()) {
			case R.id.speediness_search_ibtn_back:
				this.finishCurrent();
				break;
			case R.id.speediness_prefecture_search_default_sort_tv:
				sortBy(0);
				break;
			case R.id.speediness_prefecture_search_sale_sort_tv:
				sortBy(1);
				break;
			case R.id.speediness_prefecture_search_price_sort_tv:
				sortBy(3);
				break;
			case R.id.speediness_search_shopcart_rl:
				// Passes the addressType and pickStoreId the screen was launched with.
				IntentNavigator.openShopCartForDelivery(this, addressType, true, 1, pickStoreId);
				break;
		}
	}

	/**
	 * 切换排序方式；重复点击价格排序时切换升序、降序
	 */
	private void sortBy(int sort) {
		// Example: default selected (sortType 0), tap price, order becomes 0, sortType 3, reload
		// with the falling icon; tap price again, order flips to 1, reload with the ascending
		// icon; tap sales, order resets to 0, sortType 1; tap sales again, nothing changes and no
		// request goes out.
		if (sortType == 3 && sort == 3)
			priceSortOrder ^= 1;
		else
			priceSortOrder = 0;

		// A real change triggers a reload, and price always reloads, because each repeat tap
		// flipped the order.
		if (sortType != sort || sort == 3) {
			sortType = sort;
			// Colors are updated after priceSortOrder changes, because the price icon is chosen
			// from it.
			updateSortColors(sortType);
			loadSpeedinessGoods(true);
		}
	}

	/**
	 * 更新排序按钮的文字颜色及价格排序图标
	 */
	private void updateSortColors(int sort) {
		// 默认
		mTvSortByDefault.setTextColor(ContextCompat.getColor(this,
				(sort == 0 ? MAIN_COLOR : DARK_TEXT_COLOR)));
		// 销量
		mTvSortBySale.setTextColor(ContextCompat.getColor(this,
				(sort == 1 ? MAIN_COLOR : DARK_TEXT_COLOR)));
		// 价格
		mTvSortByPrice.setTextColor(ContextCompat.getColor(this,
				(sort == 3 ? MAIN_COLOR : DARK_TEXT_COLOR)));
		// The direction icon shows only while price is selected; choosing another tab puts back
		// the neutral icon.
		if (sort == 3)
			mTvSortByPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(this,
							(priceSortOrder == 1 ? ASCENDING_ICON : FALLING_ICON)), null);
		else mTvSortByPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
				ContextCompat.getDrawable(this, SAME_ICON), null);

	}


	/******************************************商品列表展示***************************************************/
	@Override
	public void showSpeediness(boolean isFirst, SpeedinessBean bean) {

		// Runs for first and later pages alike; it also turns on the empty view that initGoodsList
		// left off, so nothing empty showed before the first reply.
		mRefreshLayout.setEnableRefresh(true);
		mRefreshLayout.finishRefresh();
		goodsAdapter.isUseEmpty(true);

		// A null bean changes nothing beyond the refresh state above.
		if (bean != null) {
			speedinessBean = bean;

			List<GoodsBean> goodsList = speedinessBean.getItemList();
			// A first page replaces the data; a later page appends, with a null item list appended
			// as empty.
			if (isFirst)
				goodsAdapter.setNewData(goodsList);
			else
				goodsAdapter.addData(null == goodsList ? Collections.<GoodsBean>emptyList() : goodsList);

			// A non-empty page hands the total and the presenter's page size to
			// updateLoadMoreState; an empty page ends load-more.
			if (!CollectionUtils.isEmpty(goodsList)) {
				updateLoadMoreState(isFirst, goodsAdapter,
						speedinessBean.getTotal(), ((SpeedinessPresenter) getTypedPresenter()).getPageSize());
			}
			else goodsAdapter.loadMoreEnd();
		}
	}

	@Override
	public void showErrorCode(int errorCode) {
		mRefreshLayout.setEnableRefresh(true);
		mRefreshLayout.finishRefresh();
		// Only a pending load-more is marked failed; a failed refresh or first load just stops the
		// spinner.
		if (goodsAdapter.isLoading()) {
			goodsAdapter.loadMoreFail();
		}
		goodsAdapter.isUseEmpty(true);
	}

	@Override
	public void showResult(ApiResponse response) {
		// count stays 0 when shopCartNum can't be read, which hides the badge.
		int count = 0;
		try {
			count = response.getResultInt("shopCartNum");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		updateShopCartBadge(count);
	}

	/**
	 * 更新购物车角标：数量为0时隐藏，超过99显示99+
	 */
	private void updateShopCartBadge(int count) {
		// Example: 5 shows "5" laid out with argument 12; 120 shows "99+" with argument 11; 0 or a
		// negative count makes the badge INVISIBLE, which keeps its layout space.
		if (count > 0) {
			TextAdjuster mTextAdjuster = new TextAdjuster(mTvShopcartNum, this);
			mTvShopcartNum.setVisibility(View.VISIBLE);
			if (count > 99) {
				mTextAdjuster.adjustLayout("99+", 11, 3);
				mTvShopcartNum.setText("99+");
			} else {
				mTextAdjuster.adjustLayout(Integer.toString(count), 12, 3);
				mTvShopcartNum.setText(String.format(Locale.CHINESE, "%d", count));
			}
		} else {
			mTvShopcartNum.setVisibility(View.INVISIBLE);
		}
	}
	/*******************************************************************************************/

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(StatusCount param) {
		// Only status 0 reloads through loadAll; any other status is ignored.
		if (param.getStatus() == 0)
			((SpeedinessPresenter) getTypedPresenter()).loadAll();
	}

	/*******************************初始化方法**********************************/

	private void readIntentExtras() {
		Intent intent = getIntent();
		// Precondition: the Intent must carry an extras bundle, because getExtras() is called
		// directly to read CityDelivery.
		if (intent != null) {
			// 取门店
			pickStoreId = intent.getStringExtra(PICK_STORE_ID_KEY);
			// 取配送方式
			addressType = intent.getBooleanExtra(ADDRESS_TYPE_KEY, true);
			// 取配送信息
			cityDelivery = (CityDeliveryBean) intent.getExtras().get("CityDelivery");
		}
	}

	private void setupViews() {
		// 搜索框
		setupSearchBox();
		// 初始化商品列表
		initGoodsList();
		// 搜索历史
		initHistoryList();
	}

	/**
	 * 搜索框软键盘按键监听：输入不为空时搜索
	 */
	private void setupSearchBox() {
		mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Search fires on the IME send action or an Enter key event; input of only spaces
				// passes the emptiness check and searches for an empty string after trim.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					mClearEditText.setFocusable(true);
					mClearEditText.requestFocus();
					if (!TextUtils.isEmpty(mClearEditText.getText().toString())) {
						search(mClearEditText.getText().toString().trim());
					}
				}
				// Returning false leaves the editor's default handling of the action in place.
				return false;
			}
		});
	}

	private void showHistory() {
		mRvHistory.setVisibility(View.VISIBLE);
		mLlSearchTab.setVisibility(View.GONE);
		mRefreshLayout.setVisibility(View.GONE);

		if (SessionManager.currentUser != null) {
			// Add, get and clear all use the customer id and the argument 2, so they act on the
			// same stored list; with no current user the adapter keeps its old data.
			List<SearchHistoryBean> history = LocalCacheManager.getInstance().getSearchHistory(SessionManager.getCustomerId(), 2);
			historyAdapter.setNewData(history);
			historyFooter.setVisibility(CollectionUtils.isEmpty(history) ? View.GONE : View.VISIBLE);
		}
	}

	private void showResults() {
		mRvHistory.setVisibility(View.GONE);
		mLlSearchTab.setVisibility(View.VISIBLE);
		mRefreshLayout.setVisibility(View.VISIBLE);
	}

	/******************************************搜索事件***************************************************/
	private void search(String text) {
		// History is saved before the reload, so the new keyword appears the next time showHistory
		// runs.
		showResults();

		if (SessionManager.currentUser != null) {
			// 加入搜索历史记录
			LocalCacheManager.getInstance().addSearchHistory(text, SessionManager.getCustomerId(), 2);
		}

		searchText = text;

		// The trimmed keyword is written back and the cursor moved to its end, so the box matches
		// what was searched.
		mClearEditText.setText(text);
		mClearEditText.setSelection(text.length());

		// 根据关键字重新搜索
		loadSpeedinessGoods(true);
	}

	/**
	 * 统一调用处
	 */
	private void loadSpeedinessGoods(boolean first) {
		((SpeedinessPresenter) getTypedPresenter()).loadSpeediness(first, sortType, priceSortOrder, DEFAULT_CATEGORY_JSON,
				searchText, pickStoreId);
	}

	/**************************************商品列表事件********************************************/
	private void initGoodsList() {
		// refresh
		mRefreshLayout.setEnableHeaderTranslationContent(false);
		// Auto load-more is on, while a pull to refresh reloads from the first page through
		// loadSpeedinessGoods(true).
		mRefreshLayout.setEnableAutoLoadmore(true);
		mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				loadSpeedinessGoods(true);
			}
		});

		mRvGoods.setLayoutManager(new LinearLayoutManager(this));
		goodsAdapter = new SpeedinessAdapter(this, ITEM_LAYOUT);
		// Passes first=false so the presenter continues paging instead of restarting, with the
		// current sort fields and searchText.
		goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				loadSpeedinessGoods(false);
			}
		}, mRvGoods);
		goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Opens detail with the tapped item's local id, the store id, a fixed "1" and the
				// cityDelivery from the Intent.
				IntentNavigator.openProductDetailForCityDelivery(SpeedinessPrefectureSearchActivity.this,
						goodsAdapter.getData().get(position).getLocalItemId(), pickStoreId, "1", cityDelivery);
			}
		});
		goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				GoodsBean item = goodsAdapter.getItem(position);
				// The cart icon and the plus button both add through cartController; the minus
				// button removes.
				switch (view.getId()) {
					case R.id.shopcart_iv:
					case R.id.num_add_iv:
						cartController.addToCart(view, position, item, pickStoreId, "");
						break;
					case R.id.num_remove_iv:
						cartController.removeFromCart(view, position, item, pickStoreId, "");
						break;
				}
			}
		});
		goodsAdapter.setEmptyView(createEmptyView());
		// The empty view stays off until showSpeediness or showErrorCode enables it, so an
		// untouched list shows no empty message.
		goodsAdapter.isUseEmpty(false);
		// Created before the adapter is attached, so no child click can reach a null controller;
		// it works on the same adapter.
		cartController = new GoodsCartPresenter(this, goodsAdapter);
		mRvGoods.setAdapter(goodsAdapter);
	}

	private View createEmptyView() {
		return new EmptyViewHelper(this).setTitle("这里一片荒凉~\n暂无相关商品,先去别的地方逛逛吧~").setImage(R.drawable.ic_yizi).getRootView();
	}

	/**************************************搜索历史事件********************************************/
	private void initHistoryList() {
		mRvHistory.setLayoutManager(new LinearLayoutManager(this));
		historyAdapter = new SpeedinessSearchPage();
		historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// A history pick sets the keyword and reloads directly without calling search, so
				// it is not added to history again.
				searchText = historyAdapter.getData().get(position).getSearchText();
				mClearEditText.setText(searchText);
				mClearEditText.setSelection(searchText.length());
				showResults();
				loadSpeedinessGoods(true);
			}
		});

		// header 头部
		historyAdapter.addHeaderView(createHistoryHeader());
		// footer
		historyFooter = createHistoryFooter();
		historyAdapter.addFooterView(historyFooter);
		// 列表为空时仍显示头部
		historyAdapter.setHeaderFooterEmpty(true, false);

		mRvHistory.setAdapter(historyAdapter);
	}

	private View createHistoryHeader() {
		return LayoutInflater.from(this).inflate(HEAD_LAYOUT, null);
	}

	private View createHistoryFooter() {
		final View footer = LayoutInflater.from(this).inflate(CLEAR_ITEM_LAYOUT, null);
		// Clearing empties the list and hides the footer even with no logged-in user; the stored
		// history is cleared only when currentUser is set.
		footer.findViewById(R.id.ll_searchclear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// clear history
				historyAdapter.setNewData(null);
				footer.setVisibility(View.GONE);
				if (SessionManager.currentUser != null)
					LocalCacheManager.getInstance().clearSearchHistory(SessionManager.getCustomerId(), 2);
			}
		});
		return footer;
	}
//  end	***************************************************************************************

	private void loadInitialData() {
		((SpeedinessPresenter) getTypedPresenter()).loadAll();

		// The screen opens on the history list, with the results area hidden while loadAll runs.
		showHistory();
	}
}
