/*
 * A two-level area picker. A province list is shown first; tapping a province switches the same
 * RecyclerView to that province's cities and adds a tab for it, and tapping a city posts an
 * EventBus event with its name and phone area code, then closes the screen. The intent's type
 * extra decides which presenter load is used and which event is posted. The province data arrives
 * through showArea and is kept in areaBean, so the province tab can restore the list later.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.CityPickEvent;
import app.zalletix.a15843.model.event.CityPickEventWithType;
import app.zalletix.shop.model.javabean.customer.AreaBean;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.presenter.purchase.AreaContract;
import app.zalletix.a15843.presenter.purchase.AreaPresenterImpl;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 描述 选择城市
 */
public class ChooseCityActivity extends BaseActivity2<AreaContract.AreaView, AreaPresenterImpl> implements AreaContract.AreaView {
    public static final int TYPE_CHOOSE_PROVINCE = 0;
    public static final int TYPE_CHOOSE_CITY = 1;
    /**
     * Intent extra key for cityType; when it is missing, the province type is used.
     */
    public static final String EXTRA_CHOOSE_CITY_TYPE = "ChooseCityType";

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mChooseCityRv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * The two adapters take turns on one RecyclerView: provinces first, then the cities of the
     * picked province.
     */
    private AreaAdapter<AreaBean.ProvinceBean> provinceAdapter;
    private AreaAdapter<AreaBean.ProvinceBean.CityBean> cityAdapter;
    private AreaBean areaBean;
    private int cityType = TYPE_CHOOSE_PROVINCE;

    @NonNull
    @Override
    public AreaPresenterImpl createPresenter() {
        // The presenter is created by buildPresenter so that loadData can cast getTypedPresenter()
        // to AreaPresenterImpl.
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void initActivity() {
        initView();
        loadData();
    }

    @NonNull
    public AreaPresenterImpl buildPresenter() {
        return new AreaPresenterImpl(this);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    /**
     * cityType has to be read before loadData runs, and initActivity calls initView first.
     */
    protected void initView() {
        if(getIntent()!=null){
            cityType = getIntent().getIntExtra(EXTRA_CHOOSE_CITY_TYPE, TYPE_CHOOSE_PROVINCE);
        }

        setupToolbar(mToolbar, "选择城市");
        setupImmersionBar();

        mChooseCityRv.setLayoutManager(new LinearLayoutManager(this));
        provinceAdapter = new AreaAdapter<>(R.layout.item_choose_city);
        cityAdapter = new AreaAdapter<>(R.layout.item_choose_city);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mChooseCityRv.addItemDecoration(dividerItemDecoration);
        RecyclerView.RecycledViewPool viewPool = mChooseCityRv.getRecycledViewPool();
        // Keeps up to 10 recycled views of view type 0 in the list's pool.
        viewPool.setMaxRecycledViews(0, 10);
        mChooseCityRv.setRecycledViewPool(viewPool);
        mChooseCityRv.setAdapter(provinceAdapter);
        // Starts with a single placeholder tab.
        if (mTabLayout.getTabCount() == 0) {
            mTabLayout.addTab(mTabLayout.newTab().setText("请选择"));
        }

        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaBean.ProvinceBean provinceBean = (AreaBean.ProvinceBean) adapter.getData().get(position);
                // The tabs become the province name at 0 and a placeholder at 1. Selecting tab 1
                // hits the last-tab guard in the tab listener, so the city list is not reset.
                mTabLayout.removeTabAt(0);
                mTabLayout.addTab(mTabLayout.newTab().setText(provinceBean.getProvinceName()));
                mTabLayout.addTab(mTabLayout.newTab().setText("请选择"));
                mTabLayout.getTabAt(1).select();
                List<AreaBean.ProvinceBean> provinceList = adapter.getData();
                // Only the picked province keeps its check flag.
                for (AreaBean.ProvinceBean province : provinceList) {
                    province.setCheck(false);
                }
                provinceBean.setCheck(true);
                mChooseCityRv.setAdapter(cityAdapter);
                cityAdapter.setNewData(provinceBean.getCityList());
            }
        });

        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaBean.ProvinceBean.CityBean cityBean = cityAdapter.getData().get(position);
                onCitySelected(cityBean);
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the last tab does nothing. This covers the first addTab on an empty
                // layout, which selects tab 0 out of 1, and the placeholder tab. Only tab 0 out of
                // 2 gets past the guard.
                if (mTabLayout.getTabCount() == tab.getPosition() + 1) return;
                switch (tab.getPosition()) {
                    case 0:
                        // Going back to provinces resets the tabs to the placeholder and shows the
                        // full list from areaBean again.
                        mTabLayout.removeAllTabs();
                        mTabLayout.addTab(mTabLayout.newTab().setText("请选择"));
                        List<AreaBean.ProvinceBean> provinceList = areaBean.getAreaList();
                        mChooseCityRv.setAdapter(provinceAdapter);
                        provinceAdapter.setNewData(provinceList);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    protected void loadData() {
        // The province type loads areas for the current customer id, and the city type calls
        // loadAreaList; any other value loads nothing.
        switch (cityType){
            case TYPE_CHOOSE_PROVINCE:
                ((AreaPresenterImpl) getTypedPresenter()).loadArea(SessionManager.getCustomerId());
                break;
            case TYPE_CHOOSE_CITY:
                ((AreaPresenterImpl) getTypedPresenter()).loadAreaList();
                break;
        }
    }

    private void onCitySelected(AreaBean.ProvinceBean.CityBean cityBean) {
        // The province type posts a CityPickEvent with type 6, and the city type posts a
        // CityPickEventWithType; both carry the city name and phone area code. The screen closes
        // afterwards, whatever the type.
        switch (cityType){
            case TYPE_CHOOSE_PROVINCE:
                EventBus.getDefault().post(new CityPickEvent()
                        .setType(6)
                        .setCityName(cityBean.getCityName())
                        .setPhoneAreaCode(cityBean.getPhoneAreaCode()));
                break;
            case TYPE_CHOOSE_CITY:
                EventBus.getDefault().post(new CityPickEventWithType(TYPE_CHOOSE_CITY)
                        .setCityName(cityBean.getCityName())
                        .setPhoneAreaCode(cityBean.getPhoneAreaCode()));
                break;
        }
        finishCurrent();
    }

    @Override
    public void showArea(AreaBean area) {
        // Stores the data for the province tab's reset, and fills the province adapter.
        areaBean = area;
        provinceAdapter.setNewData(area.getAreaList());
    }
}
