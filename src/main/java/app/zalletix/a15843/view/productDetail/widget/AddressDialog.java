/*
 * A full-screen, right-anchored dialog that walks the user through a three-level pick of province,
 * city and region and reports the result. loadProvinces flattens the province beans into three
 * structures: a province list, a list of city lists aligned by province index, and a map from city
 * code to its regions. The AddressSelector's item and tab callbacks then read those structures
 * using the remembered province and city indexes. Each tap fills selectedAddress, and the third
 * tap hands that map to the listener and dismisses.
 */
package app.zalletix.a15843.view.productDetail.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.customer.CityBean;
import app.zalletix.shop.model.javabean.customer.ProvinceBean;
import app.zalletix.shop.model.javabean.customer.RegionBean;
import app.zalletix.a15843.model.javabean.productDetail.Province;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.customView.addressselector.AddressSelector;
import com.sylarix.androidframe.customView.addressselector.CityItem;
import com.sylarix.androidframe.customView.addressselector.OnItemClickListener;
import com.sylarix.module.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AddressDialog extends BaseDialog {

    @Bind(R.id.address)
    AddressSelector addressSelector;

    /**
     * Closing here keeps whatever partial selection is in selectedAddress, and the listener is not
     * called.
     */
    @OnClick(R.id.ibt_back)
    public void viewClick() {
        dismiss();
    }

    private List<ProvinceBean> provinceBeans = new ArrayList<>();
    /**
     * Same order as the province beans; index i here matches index i in cities, which the tab and
     * item callbacks rely on.
     */
    private List<Province> provinces = new ArrayList<>();
    /**
     * One inner list per province, holding that province's cities as Province objects whose code
     * field carries the city code.
     */
    private List<List<Province>> cities = new ArrayList<>();
    /**
     * Keyed by city code; if a city code repeats across provinces, only the last region list put
     * is kept.
     */
    private Map<String, List<Province>> regionsByCityCode = new LinkedHashMap<>();
    /**
     * One shared map reused for every pick, keyed "province", "city", "region" and "regionCode";
     * later taps overwrite earlier values, and the listener receives this same instance.
     */
    private Map<String, String> selectedAddress = new LinkedHashMap<>();

    /**
     * Kept between taps so the city tab and the region lookup can find the right list after the
     * user has moved on.
     */
    private int selectedProvinceIndex;
    private int selectedCityIndex;

    private OnAddressSelectedListener listener;
    private Context context;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ibt_back)
    ImageButton ibt_back;

    public AddressDialog(Activity context) {
        super(context, R.layout.activity_sku_select_address, R.style.dialog_right);
        this.context = context;
        Window window = getWindow();

        if (window != null) {
            // Anchors the dialog to the right edge; with width and height set to the screen size,
            // it then covers the whole screen.
            window.setGravity(Gravity.RIGHT);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DimensionUtil.getScreenWidth(context);
            params.height = DimensionUtil.getScreenHeight(context);
            window.setAttributes(params);
        }

       // init runs after the window is sized: it binds the views; the province list stays empty until
       // loadProvinces is called.
       init();

    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this, this);
        addressSelector = (AddressSelector) findViewById(R.id.address);
        addressSelector.setTextEmptyColor(context.getResources().getColor(R.color.dark_text_color));
        addressSelector.setTextSelectedColor(Color.parseColor("#ff5252"));
        addressSelector.setLineColor(Color.parseColor("#ff5252"));
        TextView tv_title= (TextView) findViewById(R.id.tv_title);
        tv_title.setTextSize(20);
        tv_title.setText("选择配送区域");

        addressSelector.setTabAmount(3);
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AddressSelector selector, CityItem cityItem, int position, int index) {
                // Example: tapping the third province gives position 0 and index 2, so the city
                // list shown next is cities.get(2); tapping that province's first city gives
                // position 1 and index 0, and the regions shown are the ones stored under that
                // city's code.
                switch (position) {
                    case 0:
                        selectedProvinceIndex = index;
                        selectedAddress.put("province", cityItem.getCityName());
                        selector.setCities(cities.get(index));
                        break;
                    case 1:
                        selectedCityIndex = index;
                        selectedAddress.put("city", cityItem.getCityName());
                        // The city's Province object holds the city code, which is the key
                        // loadProvinces used for regionsByCityCode.
                        selector.setCities(regionsByCityCode.get(cities.get(selectedProvinceIndex).get(selectedCityIndex).getProvinceCode()));
                        break;
                    case 2:
                        selectedAddress.put("region", cityItem.getCityName());
                        // The tapped item is the region itself, so its code is the region's.
                        selectedAddress.put("regionCode", ((Province) cityItem).getProvinceCode());

                        if (listener != null) {
                            listener.onAddressSelected(selectedAddress);
                        }

                        dismiss();
                        break;
                }
            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Only the first two tabs are refilled here; the third tab has no case, so this
                // callback sets no list for it.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(provinces);
                        break;
                    case 1:
                        selector.setCities(cities.get(selectedProvinceIndex));
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }

    /**
     * Appends to the existing lists without clearing them, so a second call adds the provinces
     * again after the first set.
     */
    public void loadProvinces(List<ProvinceBean> provinces) {
        for (ProvinceBean provinceBean : provinces) {
            this.provinces.add(new Province().setProvinceId(provinceBean.getProvinceId())
                    .setProvinceCode(provinceBean.getProvinceCode()).setProvinceName(provinceBean.getProvinceName()));

            List<Province> provincesCity = new ArrayList<>();

            for (CityBean cityBean : provinceBean.getCityList()) {
                provincesCity.add(new Province().setProvinceId(cityBean.getCityId())
                        .setProvinceCode(cityBean.getCityCode()).setProvinceName(cityBean.getCityName()));

                List<Province> provinceRegions = new ArrayList<>();

                for (RegionBean regionBean : cityBean.getRegionList()) {
                    provinceRegions.add(new Province().setProvinceId(regionBean.getRegionId())
                            .setProvinceCode(regionBean.getRegionCode()).setProvinceName(regionBean.getRegionName()));
                }

                regionsByCityCode.put(cityBean.getCityCode(), provinceRegions);
            }

            cities.add(provincesCity);
        }

        // Shows the first tab; the selector must already be bound, so this needs initView to have
        // run.
        addressSelector.setCities(this.provinces);
    }

    /**
     * With a null listener, a selection still completes and the dialog still dismisses; nothing is
     * notified.
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(Map<String, String> address);
    }
}
