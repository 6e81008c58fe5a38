/*
 * Shows a city picker made of three parts: the located city taken from the launching intent, a
 * list of cities grouped under letter headers, and a letter bar that jumps to a group. The
 * presenter loads and sorts the cities and hands them back through showCities, and the same
 * presenter answers which row each letter starts at. Tapping a city posts a CitySelectEvent on the
 * default EventBus and closes the page.
 */
package app.zalletix.a15843.view.customer.addressmanage.citychoose;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.event.CitySelectEvent;
import app.zalletix.a15843.model.javabean.address.CityListBean;
import app.zalletix.a15843.view.customizedView.SectionDecoration;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.customView.alphabeticalList.AlphabeticalBar;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.log.DebugConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CityListActivity
        extends BaseActivity2
        implements CityListContract.CityListView {
    private static final String TITLE = "城市列表";
    @LayoutRes private static final int LAYOUT_ID_ACTIVITY = R.layout.activity_city_list;
    @LayoutRes private static final int LAYOUT_ID_ITEM = R.layout.item_city_list;

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.city_list_cur_location_tv) TextView mTvCurCity;
    @Bind(R.id.city_list_rv) RecyclerView mRvCityList;
    @Bind(R.id.city_list_alphabar) AlphabeticalBar mAlphabeticalBar;
    @Bind(R.id.city_list_center_tv) TextView mTvCenter;

    private CityListAdapter adapter;

    /**
     * Intent extra holding the located city's name. When it is missing or empty, the page shows
     * the location-failed text instead.
     */
    public static final String EXTRA_CUR_CITY_NAME = "curCityName";

    @NonNull public CityListPresenter buildPresenter() {
        return new CityListPresenter(this);
    }

    @Override @NonNull public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override protected void initActivity() {
        setupImmersionBar();
        setupPage();

        // Must run after setupPage, since showCities writes into the adapter that initCityList
        // creates.
        requestCities();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID_ACTIVITY;
    }

    private void setupPage() {
        initPageToolbar();
        showCurrentCity();
        initCityList();
    }

    private void initPageToolbar() {
        setupToolbar(mToolbar,TITLE);
    }

    private void showCurrentCity() {
        String curCityName = getIntent().getStringExtra(EXTRA_CUR_CITY_NAME);
        if (TextUtils.isEmpty(curCityName)) {
            mTvCurCity.setText(R.string.location_fail);
        } else {
            mTvCurCity.setText(String.format("当前定位城市：%s",curCityName));
        }
    }

    /**
     * RecyclerView数据填充到Adapter中
     */
    private void initCityList() {
        // Kept as a final local so the letter-bar listener below can call
        // scrollToPositionWithOffset on it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvCityList.setLayoutManager(layoutManager);

        adapter = new CityListAdapter(LAYOUT_ID_ITEM);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds only CityEntity items, so the row position indexes straight
                // into its data.
                CityListBean.ProvinceEntity.CityEntity city = (CityListBean.ProvinceEntity.CityEntity)
                        CityListActivity.this.adapter.getData().get(position);
                selectCity(city);
            }
        });
        // Rows with the same group id share one header. Both the group id and the title come from
        // the city's sort letter, so every city under "B" sits beneath a single "B" header.
        mRvCityList.addItemDecoration(new SectionDecoration(this, new SectionDecoration.SectionCallback() {
            @Override
            public String getGroupId(int adapterPosition) {
                CityListBean.ProvinceEntity.CityEntity city = (CityListBean.ProvinceEntity.CityEntity) adapter.getData().get(adapterPosition);
                String sortLetters = city.getSortLetters();
                // An empty sort letter maps to the id "-1", so those rows still form one group,
                // shown with a blank title.
                return TextUtils.isEmpty(sortLetters) ? "-1" : sortLetters;
            }

            @Override
            public String getGroupTitle(int adapterPosition) {
                CityListBean.ProvinceEntity.CityEntity city = (CityListBean.ProvinceEntity.CityEntity) adapter.getData().get(adapterPosition);
                String sortLetters = city.getSortLetters();
                return TextUtils.isEmpty(sortLetters) ? "" : sortLetters;
            }
        }));
        mRvCityList.setAdapter(adapter);
        mAlphabeticalBar.setOnTouchingLetterChangedListener(new AlphabeticalBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // The touched letter is shown in the centre view until onTouchReleased hides it
                // again.
                mTvCenter.setText(letter);
                mTvCenter.setVisibility(View.VISIBLE);
                int position = ((CityListPresenter)getTypedPresenter()).getPositionForLetter(letter);
                // The presenter returns -1 for a letter that starts no group, and the list then
                // stays where it is. The offset call places the group's first row at the top edge
                // instead of merely bringing it into view.
                if (position >= 0) {
                    mRvCityList.scrollToPosition(position);
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onTouchReleased() {
                mTvCenter.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 向前一个页面返回选中的城市
     *
     * @param city 选中的城市
     */
    private void selectCity(CityListBean.ProvinceEntity.CityEntity city) {
        CitySelectEvent citySelectEvent = new CitySelectEvent();
        citySelectEvent.setCity(city);
        // Posted before finishCurrent so that any subscriber to CitySelectEvent receives the
        // chosen city as this page closes.
        EventBus.getDefault().post(citySelectEvent);
        finishCurrent();
    }

    private void requestCities() {
        ((CityListPresenter) getTypedPresenter()).loadCities();
    }

    @Override
    public void showCities(@Nullable List<CityListBean.ProvinceEntity.CityEntity> cities) {
        // Replaces the whole list. The presenter passes an empty list when the response held no
        // data.
        adapter.setNewData(cities);
    }

    @Override
    public void showError(String msg) {
        // Errors go only to DebugConfig.show; the page shows no error text of its own.
        DebugConfig.show(msg);
    }
}
