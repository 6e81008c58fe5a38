/*
 * Lets the user pick up to four goods from four tabbed lists and shows the picks as a thumbnail
 * strip with an "n/4" count. The selection lives in selectedGoodsMap, keyed by localItemId for
 * lookups, and in goodsPicAdapter's list, which keeps pick order. onCheckChanged and onEvent keep
 * the two in step. Tab fragments call back here as GoodsCheckListener and are refreshed after each
 * change. The search icon posts a sticky type-2 event and opens the search screen, whose type-1
 * event replaces the selection; confirm posts a type-0 event and finishes.
 */
package app.zalletix.a15843.view.im;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.model.event.GoodsSelectEvent;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.sdk.udesk.UdeskManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.udesk.UdeskSDKManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述： IM选择商品
 */

public class IMGoodsSelectActivity extends BaseActivity implements GoodsCheckListener {

    private TabPagerAdapter tabAdapter;
    /**
     * Fixed four slots; their count sets the pager's page count.
     */
    private String[] tabTitles = new String[4];
    /**
     * Mirrors the thumbnail strip's contents for quick isChecked lookups.
     */
    private ArrayMap<String, GoodsBean> selectedGoodsMap = new ArrayMap<>();
    private GoodsPicAdapter goodsPicAdapter;
    /**
     * Used both as the selection limit and as the denominator in the count text.
     */
    public static final int MAX_SELECTED = 4;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.sliding_tabs)
    TabLayout mSlidingTabs;
    @Bind(R.id.main_vp)
    ViewPager mMainVp;
    @Bind(R.id.goods_pic_rv)
    RecyclerView mGoodsPicRv;
    @Bind(R.id.amount_tv)
    TextView mAmountTv;

    @Override
    public void setupStatusBar() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_goods_select;
    }

    @Override
    protected void initPage() {
        // Must run before setupViews, because the pager adapter reads tabTitles for its count and
        // titles.
        initTabTitles();

        EventBus.getDefault().register(this);
        setupStatusBar();
        setupToolbar(mToolbar, "选择商品");

        setupViews();

        // Needs goodsPicAdapter, so it must come after setupViews.
        updateAmountText();
    }

    private void initTabTitles() {
        tabTitles[0] = "已浏览";
        tabTitles[1] = "已购买";
        // The cart tab's title comes from AppCache; the other three are fixed strings.
        tabTitles[2] = AppCache.getCartTabTitle();
        tabTitles[3] = "收藏夹";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsSelectEvent event) {
        // Only type-1 events, sent by the search screen, are handled here.
        if (event.getType() == 1) {
            ArrayList<GoodsBean> selectedGoods = event.getGoods();
            boolean isDifferent = true;
            // Compares ids position by position. For example, a strip of [A, B] and an event of
            // [B, A] differ at index 0, so the strip is replaced. An identical order skips all
            // redrawing.
            if (selectedGoods.size() == goodsPicAdapter.getData().size()) {
                isDifferent = false;
                for (int i = 0; i < selectedGoods.size(); i++) {
                    if (!selectedGoods.get(i).getLocalItemId().equals(goodsPicAdapter.getItem(i).getLocalItemId())) {
                        isDifferent = true;
                        break;
                    }
                }
            }
            if (isDifferent) {
                // The map is rebuilt from the new list so that both structures hold the same
                // goods.
                goodsPicAdapter.setNewData(selectedGoods);
                selectedGoodsMap.clear();
                for (int i = 0; i < selectedGoods.size(); i++) {
                    GoodsBean goodsBean = selectedGoods.get(i);
                    selectedGoodsMap.put(goodsBean.getLocalItemId(), goodsBean);
                }
                updateAmountText();
                // Tab fragments are refreshed so their check marks follow the replaced selection.
                tabAdapter.refreshFragments();
            }
        }
    }

    private void setupViews() {
        mToolbarRightIv.setImageResource(R.drawable.ic_search_b);
        mToolbarRightIv.setVisibility(View.VISIBLE);
        // A limit of four covers every page, so no tab fragment is torn down while switching tabs.
        mMainVp.setOffscreenPageLimit(4);

        tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mMainVp.setAdapter(tabAdapter);

        mSlidingTabs.setTabMode(TabLayout.MODE_FIXED);
        mSlidingTabs.setupWithViewPager(mMainVp);

        // Horizontal strip of selected-goods thumbnails.
        mGoodsPicRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        goodsPicAdapter = new GoodsPicAdapter(null);
        mGoodsPicRv.setAdapter(goodsPicAdapter);

        goodsPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsBean = goodsPicAdapter.getItem(position);
                // Every thumbnail is a checked item, so tapping it removes that good from the
                // selection.
                onCheckChanged(goodsBean.getLocalItemId(), goodsBean);
            }
        });
    }

    @NonNull
    private ArrayList<GoodsBean> getSelectedGoods() {
        ArrayList<GoodsBean> selectedGoods = new ArrayList<>();
        for (int i = 0; i < goodsPicAdapter.getItemCount(); i++) {
            selectedGoods.add(goodsPicAdapter.getItem(i));
        }
        return selectedGoods;
    }

    @Override
    public boolean onCheckChanged(String localItemId, GoodsBean bean) {

        // At four picks, only removal is allowed; adding a fifth shows a toast and returns false.
        if (selectedGoodsMap.size() == MAX_SELECTED) {//限制最多选择4个
            if (!isChecked(localItemId)) {
                showToast("最多选择4个商品");
                return false;
            }
        }
        if (isChecked(localItemId)) {//移除
            // Removes the good from the map and the first strip entry with the same id, so the two
            // stay in step.
            selectedGoodsMap.remove(localItemId);

            List<GoodsBean> display = goodsPicAdapter.getData();
            if (!CollectionUtils.isEmpty(display)) {
                for (int i = 0; i < display.size(); i++) {
                    if (display.get(i).getLocalItemId().equals(localItemId)) {
                        goodsPicAdapter.remove(i);
                        break;
                    }
                }
            }
        } else {//添加
            selectedGoodsMap.put(localItemId, bean);

            // New picks go to the end of the strip.
            goodsPicAdapter.addData(bean);
        }

        // Every accepted change redraws the count and the tabs, then returns true.
        updateAmountText();
        tabAdapter.refreshFragments();

        return true;
    }

    private void updateAmountText() {
        // Builds "count/4", with the count in the dark text color and the maximum in the main
        // color. For example, two picks show as "2/4".
        SpannableStringBuilder builder = new SpanUtils()
                .append((CharSequence) (goodsPicAdapter.getItemCount() + "/"))
                .setForegroundColor(ContextCompat.getColor(context, R.color.dark_text_color))
                .append((CharSequence) ("" + MAX_SELECTED))
                .setForegroundColor(ContextCompat.getColor(context, R.color.main_color))
                .create();
        mAmountTv.setText(builder);
    }

    @Override
    public boolean isChecked(String localItemId) {
        // A good counts as checked exactly when the map holds an entry for its id.
        return null != selectedGoodsMap.get(localItemId);
    }

    @OnClick({R.id.toolbar_right_iv, R.id.confirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                GoodsSelectEvent event = new GoodsSelectEvent();
                event.setType(2);
                event.setGoods(getSelectedGoods());
                // Posted as sticky so the search screen receives it when it registers after
                // starting.
                EventBus.getDefault().postSticky(event);
                //进入商品搜索页面
                IntentNavigator.openIMGoodsSearch(this, mMainVp.getCurrentItem()+1);
                break;
            case R.id.confirm_tv:
                // Confirm needs at least one pick.
                if (0 == goodsPicAdapter.getItemCount()) {
                    showToast("请至少选择一个商品");
                    return;
                }
                ArrayList<GoodsBean> selectedGoods = getSelectedGoods();
                //发送事件
                GoodsSelectEvent event1 = new GoodsSelectEvent();
                // Type 0 marks the final selection, distinct from the search hand-offs of types 1
                // and 2.
                event1.setType(0);
                event1.setGoods(selectedGoods);
                EventBus.getDefault().post(event1);

                //回调商品
                if (UdeskSDKManager.getInstance().getUdeskConfig().udeskProductSelectCallBack != null) {
                    UdeskSDKManager.getInstance().getUdeskConfig().udeskProductSelectCallBack.selectGoods(UdeskManager.getInstance().toUdeskGoods(selectedGoods));
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Caches each tab's fragment by position so that refreshFragments can reach the created ones.
     * Each fragment is created with type position+1 and this activity as its select listener.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private SparseArray<IMGoodsSelectListFragment> fragmentCache = new SparseArray<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            IMGoodsSelectListFragment fragment = fragmentCache.get(position);
            if (null == fragment) {
                fragment = IMGoodsSelectListFragment.newInstance(position + 1);
                fragment.setSelectListener(IMGoodsSelectActivity.this);
                fragmentCache.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // A null array would mean no pages; here it always holds four.
            return tabTitles == null ? 0 : tabTitles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        private void refreshFragments() {
            // Only fragments already created are reached. The visible tab redraws at once, and the
            // others are flagged to refresh later.
            for (int i = 0; i < fragmentCache.size(); i++) {
                if (fragmentCache.keyAt(i) == mMainVp.getCurrentItem()) {
                    fragmentCache.valueAt(i).refreshAdapter();
                } else {
                    fragmentCache.valueAt(i).setPendingRefresh(true);
                }
            }
        }
    }

    private class GoodsPicAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
        /**
         * Thumbnail edge of 34dp in pixels, used to request a matching thumbnail URL.
         */
        private final int itemSize;

        public GoodsPicAdapter(@Nullable List<GoodsBean> data) {
            super(R.layout.item_im_selected_goods_pic, data);
            itemSize = SizeUtils.dp2px(34.0F);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBean item) {
            loadGoodsPicture(helper, item);
        }

        protected void loadGoodsPicture(BaseViewHolder helper, GoodsBean item) {
            String picUrl = ImageUrl.thumbnailUrl(context, item.getPicUrl(), itemSize);
            // The item layout's root view is cast to ImageView, and the default goods drawable
            // shows while the image loads.
            ImageLoader.getInstance().loadWithPlaceholder(picUrl, R.drawable.ic_goods_default, (ImageView) helper.itemView);
        }
    }
}
