/*
 * Hosts a toolbar and a tab strip over a pager, where each tab opens a FoundFragment for one
 * template id. loadData and each StoreSelectEvent from the event bus ask the ContentPresenter for
 * the tab list of the current customer and currentTemplateId. That list is shown through
 * showTemplateTabs, or through showFailure when it fails. showTemplateTabs feeds the tabs into
 * TabPagerAdapter, hides or sizes the strip by tab count, and gives picture tabs an image view.
 * initFragment must run before those callbacks, because it creates the adapter and registers with
 * the event bus. onDestroyView undoes the registration and the view binding.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.StoreSelectEvent;
import app.zalletix.a15843.model.javabean.custompage.TabListBean;
import app.zalletix.a15843.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.shop.model.javabean.homepage.HomeTabInfoBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.AppUtil;
import app.zalletix.shop.view.found.FoundFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DisplayUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundCustomPageFragment extends BaseMvpFragment implements ContentContract.ContentView {

    public static final String KEY_PAGE = "page";
    /**
     * Toolbar text used unless the cached home tab settings supply one; see updateToolbarTitle.
     */
    private static final String DEFAULT_TITLE = "发现";
    /**
     * Tab count above which the strip scrolls. With 2 to 4 tabs, they share the width in fixed
     * mode.
     */
    private static final int MAX_SCROLLABLE_TABS = 4;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.sliding_tabs)
    TabLayout mSlidingTabs;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Template id sent with every tab-list request. Nothing in this class changes it from 1.
     */
    private int currentTemplateId = 1;
    /**
     * Created in initFragment. showTemplateTabs and showSingleTab dereference it, so they must not
     * run before that.
     */
    private TabPagerAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found_custom_page;
    }

    /**
     * Builds the presenter that createPresenter hands to the base class.
     */
    @NonNull
    public ContentPresenter buildPresenter() {
        return new ContentPresenter(activity);
    }

    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    /**
     * Asks for the tab list. This view shows the outcome in showTemplateTabs or showFailure.
     */
    @Override
    protected void loadData() {
        ((ContentPresenter) getPresenter()).loadTemplateTabs(SessionManager.getCustomerId(), currentTemplateId);
    }

    @Override
    protected void initFragment() {
        adapter = new TabPagerAdapter(getChildFragmentManager(), getActivity());
        mViewpager.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page, titled by getPageTitle, so the tabs
        // follow whatever the adapter holds.
        mSlidingTabs.setupWithViewPager(mViewpager);
        // Scrollable as a start. showTemplateTabs picks fixed or scrollable once the real tab
        // count is known.
        mSlidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        mSlidingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppUtil.reset();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The title comes from cached settings, not from the tab list, so it is set once here and
        // not on each reload.
        updateToolbarTitle();
        // Registration here is matched by unregister in onDestroyView, so store changes reload the
        // tabs only while the view exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * A store change reloads the tab list with the same customer and template id as loadData.
     * Main-thread delivery matters because the result ends up touching views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoreSelectEvent storeSelectEvent) {
        ((ContentPresenter) getPresenter()).loadTemplateTabs(SessionManager.getCustomerId(), currentTemplateId);
    }

    @Override
    public void showTemplateTabs(TemplateTabListBean templateTabListBean) {
        // setTabs notifies the pager, and the strip rebuilds its tabs from it. Because of that
        // rebuild, the custom image views below have to be set after this call.
        adapter.setTabs(templateTabListBean.getTemplateTabList());
        int tabCount = templateTabListBean.getTemplateTabList().size();
        // One tab hides the strip entirely. For example, 3 tabs show in fixed mode and 6 tabs
        // scroll.
        if (tabCount == 1) {
            mSlidingTabs.setVisibility(View.GONE);
        } else {
            mSlidingTabs.setVisibility(View.VISIBLE);
            mSlidingTabs.setTabMode(tabCount > MAX_SCROLLABLE_TABS ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        }
        // Keeps every other page alive. With 5 tabs the limit is 4, so switching tabs never
        // recreates a FoundFragment.
        mViewpager.setOffscreenPageLimit(tabCount - 1);

        // Walks the adapter's own copy of the list, so index i lines up with tab i of the rebuilt
        // strip.
        int size = adapter.getTabs().size();
        for (int i = 0; i < size; i++) {
            // Tabs with a picture get an image view as their custom view
            if (!StringUtil.isEmpty(adapter.getTabs().get(i).getTabPicUrl())) {
                TabListBean tabListBean = adapter.getTabs().get(i);
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Width is the tab's picWidth parsed as a dp value and converted to pixels for the
                // screen density; the height fills the tab.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        DisplayUtil.dip2px(getContext(), IntParser.parse(tabListBean.getPicWidth())), ViewGroup.LayoutParams.MATCH_PARENT));
                // The image request runs after layout passes of the view. It is made only once the
                // view has been laid out, and again on later passes.
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ImageLoader.getInstance().loadImage(tabListBean.getTabPicUrl(), imageView);
                    }
                });

                // getTabAt(i) relies on the strip already holding one tab per adapter entry from
                // the setTabs refresh above.
                mSlidingTabs.getTabAt(i).setCustomView(imageView);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the inflated layout. initFragment, setupImmersionBar and the
        // presenter callbacks all use those fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showFailure() {
        // Fall back to a single default tab with the tab bar hidden
        showSingleTab(0);
    }

    /**
     * Replaces the tabs with one unnamed tab for the given template id, so the pager still shows a
     * FoundFragment. For example, showFailure passes template 0.
     */
    private void showSingleTab(int templateId) {
        List<TabListBean> list = new ArrayList<>();
        TabListBean tab = new TabListBean();
        tab.setTabName("");
        tab.setTemplateId(String.valueOf(templateId));
        list.add(tab);
        adapter.setTabs(list);
        mSlidingTabs.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind means no store event starts a reload once the views are
        // cleared.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Only sets the toolbar title, which is the default text unless the cached home tab settings
     * have a type "1" bar with a type "2" entry. If several match, the last one wins.
     */
    private void updateToolbarTitle() {
        HomeTabInfoBean homeTabInfo = AppCache.getHomeTabInfo();
        String title = DEFAULT_TITLE;
        if ("1".equals(homeTabInfo.getTabBarType())) {
            List<HomeTabInfoBean.SubTabBean> tabBarList = homeTabInfo.getTabBarList();
            for (HomeTabInfoBean.SubTabBean subTabBean : tabBarList) {
                if ("2".equals(subTabBean.getTabControllerType())) {
                    title = subTabBean.getTabBarTitle();
                }
            }
        }
        mToolbarTitle.setText(title);
    }

    /**
     * Pager adapter over its own copy of the tab list. Each page is a FoundFragment for that tab's
     * template id, created on demand by FragmentStatePagerAdapter.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        private List<TabListBean> tabs = new ArrayList<>();
        private int currentPosition;

        public TabPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        public List<TabListBean> getTabs() {
            return tabs;
        }

        public void setTabs(@NonNull List<TabListBean> tabList) {
            // A null list leaves the current tabs and pages as they are.
            if (tabList != null) {
                // Copying into the adapter's own list means later changes to the caller's list do
                // not reach the pager without a notify.
                tabs.clear();
                tabs.addAll(tabList);
                notifyDataSetChanged();
            }
        }

        @Override
        public Fragment getItem(int position) {
            return FoundFragment.newInstance(tabs.get(position).getTemplateId());
        }

        @Override
        public int getCount() {
            return CollectionUtils.isEmpty(tabs) ? 0 : tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTabName();
        }


        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged drop and recreate
            // all page fragments. This way, a new tab list with other template ids never leaves
            // stale pages behind.
            return POSITION_NONE;
        }
    }
}
