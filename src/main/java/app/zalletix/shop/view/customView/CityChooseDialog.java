/*
 * Shows a three-level province, city and region picker built from three linked wheels, and reports
 * the chosen names and codes through OnCityChooseListener. setProvinceData flattens the
 * ProvinceBean list into a province array and lookup maps: cities keyed by province name, regions
 * keyed by city code. refreshAdapters, updateCityWheel and updateRegionWheel then fill the wheels.
 * onChanged cascades a province change down to cities and regions, and a city change down to
 * regions, keeping the public selected* fields in step with what the wheels show. restoreSelection
 * re-selects from stored codes and sets updating so that the cascade stays off while it moves the
 * wheels.
 */
package app.zalletix.shop.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.customer.CityBean;
import app.zalletix.shop.model.javabean.customer.ProvinceBean;
import app.zalletix.shop.model.javabean.customer.RegionBean;

import com.sylarix.androidframe.Component.wheelview.CodedArrayWheelAdapter;
import com.sylarix.androidframe.Component.wheelview.OnWheelChangedListener;
import com.sylarix.androidframe.Component.wheelview.WheelView;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * the city choosing dialog
 *
 */
public class CityChooseDialog extends Dialog implements View.OnClickListener,
        OnWheelChangedListener {

    /**
     * Tag under which restoreSelection logs the names it restored.
     */
    private static final String LOG_TAG = "PaddingDataCityChoose";
    /**
     * the listener
     */
    private OnCityChooseListener listener;
    /**
     * visible items count
     */
    private int visibleItems = 7;
    /**
     * province data
     */
    public String[] provinceNames, provinceCodes;

    /**
     * Filled by setProvinceData from province code to province name; no other method here reads
     * it.
     */
    public Map<String, String> provinceCodeToName = new HashMap<>();

    /**
     * Keyed by province name, not by code, so two provinces with the same name share one entry and
     * the later one wins.
     */
    public Map<String, String[]> cityNamesByProvince = new HashMap<>();

    /**
     * Same key as cityNamesByProvince, and built in parallel, so index i in both arrays is the
     * same city; updateRegionWheel relies on this.
     */
    public Map<String, String[]> cityCodesByProvince = new HashMap<>();

    /**
     * City code to city name, written by setProvinceData only.
     */
    public Map<String, String> cityCodeToName = new HashMap<>();

    /**
     * Maps each city's phone area code to its city code; restoreSelection uses it to turn a stored
     * area code back into a city code.
     */
    public Map<String, String> phoneAreaToCityCode = new HashMap<>();

    /**
     * Keyed by city code; the arrays are in the same order as regionCodesByCity, so onChanged can
     * read both at one wheel index.
     */
    public Map<String, String[]> regionNamesByCity = new HashMap<>();

    /**
     * Parallel to regionNamesByCity under the same city-code key.
     */
    public Map<String, String[]> regionCodesByCity = new HashMap<>();

    /**
     * A Hashtable, unlike the other maps, so putting a null region code or name throws
     * NullPointerException, which setProvinceData's catch then absorbs.
     */
    public Map<String, String> regionCodeToName = new Hashtable<>();

    /**
     * selected names and codes
     */
    public String selectedProvinceName = "", selectedProvinceCode = "",
            selectedCityName = "", selectedCityCode = "",
            selectedRegionName = "", selectedRegionCode = "";
    /**
     * context
     */
    private final Context context;
    /**
     * root view
     */
    private final View rootView;
    /**
     * set while the wheels are being restored; wheel changes are ignored meanwhile
     */
    public boolean updating;
    /**
     * the wheel
     */
    private WheelView provinceWheel, cityWheel, regionWheel;
    /**
     * the cancel button
     */
    public Button cancelButton;
    /**
     * the confirm button
     */
    public Button confirmButton;
    /**
     * the title
     */
    public TextView titleText;
    /**
     * the wheel adapter
     */
    private CodedArrayWheelAdapter provinceAdapter, cityAdapter, regionAdapter;


    /**
     * City choose listener
     *
     */
    public interface OnCityChooseListener {
        /**
         * On click the cancel button
         */
        void onCancel();

        /**
         * On clicked the confirm button
         */
        void onConfirm(String provinceName, String cityName, String districtName, String provinceCode, String cityCode, String districtCode);
    }

    /**
     * Order matters here: the wheels must be found and given their listeners before
     * setProvinceData, because refreshAdapters sets adapters and current items on them. The
     * content view is set before the data is loaded.
     */
    public CityChooseDialog(Context context, int theme,
                            OnCityChooseListener listener, List<ProvinceBean> list) {
        super(context, theme);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_city_choose, null);
        provinceWheel = (WheelView) rootView
                .findViewById(R.id.layout_city_choose_province_wv);
        provinceWheel.addChangingListener(this);
        cityWheel = (WheelView) rootView
                .findViewById(R.id.layout_city_choose_city_wv);
        cityWheel.addChangingListener(this);
        regionWheel = (WheelView) rootView
                .findViewById(R.id.layout_city_choose_region_wv);
        regionWheel.addChangingListener(this);
        provinceWheel.setShadowColor(0xF0F0F0, 0xF0F0F0, 0xF0F0F0);
        cityWheel.setShadowColor(0xF0F0F0, 0xF0F0F0, 0xF0F0F0);
        regionWheel.setShadowColor(0xF0F0F0, 0xF0F0F0, 0xF0F0F0);

        // Pushes the default of 7 rows to all three wheels.
        setVisibleItems(visibleItems);
        cancelButton = (Button) rootView
                .findViewById(R.id.layout_city_choose_cancel_btn);
        confirmButton = (Button) rootView
                .findViewById(R.id.layout_city_choose_confirm_btn);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        titleText = (TextView)rootView.findViewById(R.id.layout_city_choose_title_tv);
        setContentView(rootView);
        setProvinceData(list);
    }


    /**
     * Creates the province adapter only while the province wheel has none, so later calls keep the
     * first province list. The city and region wheels are rebuilt every time, cities first,
     * because updateRegionWheel reads the city wheel's new adapter.
     */
    private void refreshAdapters() {
        if (provinceWheel.getViewAdapter() == null) {
            provinceAdapter = new CodedArrayWheelAdapter(context, provinceNames, provinceCodes);
            provinceWheel.setViewAdapter(provinceAdapter);
        }
        updateCityWheel();
        updateRegionWheel();
    }


    /**
     * Expects selectedProvinceCode to hold a province code, selectedCityCode a phone area code and
     * selectedRegionCode a region code. It moves each wheel to the item whose code matches.
     * updating is set first so the setCurrentItem calls don't run onChanged, which would reset the
     * city and region to their first items.
     */
    public void restoreSelection() {
        updating = true;
        //1.恢复省份选中项
        provinceWheel.setCurrentItem(provinceAdapter.getIndexOfCode(selectedProvinceCode));
        //传入的城市code为区号，转换为城市code
        selectedCityCode = phoneAreaToCityCode.get(selectedCityCode);

        //2.根据省，刷新城市数据,名字和code
        int provinceIndex = provinceWheel.getCurrentItem();
        // Only the name is read back from the wheel; selectedProvinceCode keeps the value passed
        // in.
        selectedProvinceName = provinceNames[provinceIndex];
        String[] citys = cityNamesByProvince.get(selectedProvinceName);
        String[] cityCodes = cityCodesByProvince.get(selectedProvinceName);
        cityAdapter = new CodedArrayWheelAdapter(context, citys, cityCodes);
        cityWheel.setViewAdapter(cityAdapter);


        //3.将上一次传进来的城市code 设置为选中项
        cityWheel.setCurrentItem(cityAdapter.getIndexOfCode(selectedCityCode));


        //4.更新区县
        /* 首先获取当前city的下标index,再取cityArr，regionArr */
        int cityIndex = cityWheel.getCurrentItem();
        String[] tempName = cityNamesByProvince.get(selectedProvinceName);
        if (tempName == null) {
            return;
        }
        // Read by the restored city index from the same array the city adapter was built from.
        selectedCityName = tempName[cityIndex];

        //选中code为传进来的  可以直接取数据
        String[] areas = regionNamesByCity.get(selectedCityCode);
        String[] areaCodes = regionCodesByCity.get(selectedCityCode);
        //防 范围数据为空防止崩溃
        if (areas != null && areas.length == 0) {
            areas = new String[]{""};
            areaCodes = new String[]{""};
        }

        //为regionWheel 更新数据
        regionAdapter = new CodedArrayWheelAdapter(context, areas,
                areaCodes);
        regionWheel.setViewAdapter(regionAdapter);

        //设置code为传入的
        regionWheel.setCurrentItem(regionAdapter.getIndexOfCode(selectedRegionCode));
        // Name and code are read back at the wheel's current index, so they describe the row
        // actually shown.
        selectedRegionName = areas[regionWheel.getCurrentItem()];
        selectedRegionCode = areaCodes[regionWheel.getCurrentItem()];
        Log.e(LOG_TAG, "update: " + selectedProvinceName + "------" + selectedCityName + "=-------" + selectedRegionName);
        updating = false;
    }


    /**
     * Updates city wheel
     */
    private void updateCityWheel() {
        // Syncs the province name and code to the wheel's index, swaps in that province's cities
        // and selects the first one. A province with no entry gets a single blank row so the wheel
        // still has an item; the blank is not stored in the maps.
        int pCurrent = provinceWheel.getCurrentItem();
        selectedProvinceName = provinceNames[pCurrent];
        selectedProvinceCode = provinceCodes[pCurrent];

        String[] citys = cityNamesByProvince.get(selectedProvinceName);
        // City codes come from cityCodesByProvince, keyed by province name.
        String[] cityCodes = cityCodesByProvince.get(selectedProvinceName);
        if (citys == null) {
            citys = new String[]{""};
            cityCodes = new String[]{""};
        }
        //分别置入名字和code
        cityAdapter = new CodedArrayWheelAdapter(context, citys, cityCodes);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);
    }

    /**
     * Updates region wheel
     */
    private void updateRegionWheel() {
        // Uses selectedProvinceName, so updateCityWheel must run first. Example: city index 2 in
        // province P gives selectedCityName = cityNamesByProvince[P][2] and selectedCityCode =
        // cityCodesByProvince[P][2], whose code then keys the region arrays.
        int cityIndex = cityWheel.getCurrentItem();
        String[] tempName = cityNamesByProvince.get(selectedProvinceName);
        // With no cities for the province it returns early, so the city and region selections keep
        // their previous values.
        if (tempName == null || tempName.length == 0) {
            return;
        }
        selectedCityName = tempName[cityIndex];

        //cityCodesByProvince 所有省份对应的城市code
        selectedCityCode = cityCodesByProvince.get(selectedProvinceName)[cityIndex];

        String[] areas = regionNamesByCity.get(selectedCityCode);
        String[] areaCodes = regionCodesByCity.get(selectedCityCode);

        // An empty region list becomes one blank row, so the selected region name and code both
        // become "".
        if (areas.length == 0) {
            areas = new String[]{""};
            areaCodes = new String[]{""};
        }


        regionAdapter = new CodedArrayWheelAdapter(context, areas,
                areaCodes);
        regionWheel.setViewAdapter(regionAdapter);
        // Every city change starts at the first region, and the fields below match that row.
        regionWheel.setCurrentItem(0);
        selectedRegionName = areas[0];
        selectedRegionCode = areaCodes[0];
    }

    /**
     * Gets visible items
     *
     * @return the visible items
     */
    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * Sets visible items
     *
     * @param visibleItems the visible items
     */
    public void setVisibleItems(int visibleItems) {
        // Stores the count and applies the same value to all three wheels.
        this.visibleItems = visibleItems;
        provinceWheel.setVisibleItems(visibleItems);
        cityWheel.setVisibleItems(visibleItems);
        regionWheel.setVisibleItems(visibleItems);
    }

    /**
     * Gets the listener
     */
    public OnCityChooseListener getListener() {
        return listener;
    }

    /**
     * Sets the listener
     *
     * @param listener
     */
    public void setListener(OnCityChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Gets root view
     *
     * @return the root view
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * Gets the selected province name
     *
     * @return the selected province name
     */
    public String getSelectedProvinceName() {
        return selectedProvinceName;
    }

    /**
     * Gets the selected city name
     *
     * @return the selected city name
     */
    public String getSelectedCityName() {
        return selectedCityName;
    }

    /**
     * Gets the selected area name
     *
     * @return the selected district name
     */
    public String getSelectedRegionName() {
        return selectedRegionName;
    }

    /**
     * Gets the selected area code
     *
     * @return the selected district code
     */
    public String getSelectedRegionCode() {
        return selectedRegionCode;
    }

    /**
     * Gets the selected province code
     *
     * @return the selected province code
     */
    public String getSelectedProvinceCode() {
        return selectedProvinceCode;
    }

    /**
     * Gets the selected city code
     *
     * @return city code
     */
    public String getSelectedCityCode() {
        return selectedCityCode;
    }


    /**
     * Sets the Data For City choose dialog
     *
     * @param resultList
     */
    public void setProvinceData(List<ProvinceBean> resultList) {
        // First seeds the selected* fields from the first province, its first city and that city's
        // first region. It then fills the arrays and maps and calls refreshAdapters, which
        // overwrites the seeds from the wheels' current items. The maps are never cleared, so a
        // second call adds to them and overwrites keys that repeat. Example: a single province P
        // with city C (code c1) and regions R1 and R2 gives provinceNames [P], cityNamesByProvince
        // {P: [C]} and regionNamesByCity {c1: [R1, R2]}.
        try {
            if (resultList != null) {
                if (!resultList.isEmpty()) {
                    selectedProvinceName = resultList.get(0).getProvinceName();
                    selectedProvinceCode = resultList.get(0).getProvinceCode();
                    List<CityBean> cityName = resultList.get(0).getCityList();
                    if (cityName != null && !cityName.isEmpty()) {
                        selectedCityName = cityName.get(0).getCityName();
                        selectedCityCode = cityName.get(0).getCityCode();
                        List<RegionBean> areList = cityName.get(0).getRegionList();
                        selectedRegionName = areList.get(0).getRegionName();
                        selectedRegionCode = areList.get(0).getRegionCode();
                    }

                }
            }
            provinceNames = new String[resultList.size()];
            provinceCodes = new String[resultList.size()];

            for (int i = 0; i < resultList.size(); i++) {
                provinceNames[i] = resultList.get(i).getProvinceName();
                provinceCodes[i] = resultList.get(i).getProvinceCode();
                provinceCodeToName.put(resultList.get(i).getProvinceCode(), provinceNames[i]);
                List<CityBean> citys = resultList.get(i).getCityList();
                String cityNames[] = new String[citys.size()];
                String cityCodes[] = new String[citys.size()];
                for (int y = 0; y < citys.size(); y++) {
                    cityNames[y] = citys.get(y).getCityName();
                    cityCodes[y] = citys.get(y).getCityCode();

                    cityCodeToName.put(citys.get(y).getCityCode(), cityNames[y]);
                    // If two cities share a phone area code, the later city's code is kept.
                    phoneAreaToCityCode.put(citys.get(y).getPhoneAreaCode(), citys.get(y).getCityCode());

                    List<RegionBean> areas = citys.get(y).getRegionList();
                    String[] areaNames = new String[areas.size()];
                    String[] areaCodes = new String[areas.size()];
                    for (int j = 0; j < areas.size(); j++) {
                        areaNames[j] = areas.get(j).getRegionName();
                        areaCodes[j] = areas.get(j).getRegionCode();
                        regionCodeToName.put(areas.get(j).getRegionCode(), areaNames[j]);
                    }
                    // Regions are stored under the city code, so cities with equal codes share the
                    // later region list.
                    regionNamesByCity.put(cityCodes[y], areaNames);
                    regionCodesByCity.put(cityCodes[y], areaCodes);
                }
                cityNamesByProvince.put(resultList.get(i).getProvinceName(), cityNames);
                cityCodesByProvince.put(resultList.get(i).getProvinceName(), cityCodes);
            }
            // Runs only after every map is complete, because the wheel updates read them.
            refreshAdapters();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks are ignored while listener is null; only setListener assigns it. Neither button
        // dismisses the dialog here.
        if (listener != null) {
            if (v == cancelButton) {
                listener.onCancel();
            } else if (v == confirmButton) {
                listener.onConfirm(selectedProvinceName,
                        selectedCityName, selectedRegionName, selectedProvinceCode, selectedCityCode, selectedRegionCode);
            }
        }
    }


    /**
     * @param wheel
     * @param oldValue
     * @param newValue
     * @Description 滑动事件
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // For a province or city change, the region code is set again from the first stored region
        // code of the new city. For a region change, the name and code are read at newValue from
        // that city's parallel arrays.
        if (!updating) {
            if (wheel == provinceWheel) {
                //选择新的省去刷新了城市
                updateCityWheel();
                //获取备选区域
                updateRegionWheel();
                //刷新区域 把区的code设为第一个
                if (regionCodesByCity.get(selectedCityCode).length > 0) {
                    selectedRegionCode = regionCodesByCity.get(selectedCityCode)[0];
                }
            } else if (wheel == cityWheel) {
                updateRegionWheel();
                if (regionCodesByCity.get(selectedCityCode).length > 0) {
                    selectedRegionCode = regionCodesByCity.get(selectedCityCode)[0];
                }
            } else if (wheel == regionWheel) {
                selectedRegionCode = regionCodesByCity.get(selectedCityCode)[newValue];//根据滑动中的新值获取
                //点选滑动 修改 area名字
                selectedRegionName = regionNamesByCity.get(selectedCityCode)[newValue];
            }
        }
    }

    public WheelView getProvinceWheel() {
        return provinceWheel;
    }

    public WheelView getCityWheel() {
        return cityWheel;
    }

    public WheelView getRegionWheel() {
        return regionWheel;
    }

}
