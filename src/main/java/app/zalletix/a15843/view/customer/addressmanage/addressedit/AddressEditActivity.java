/*
 * Lets a user add a delivery address or edit an existing one, then saves it through the presenter.
 * initActivity reads the intent extras and picks add, edit or temp-address mode. It also loads the
 * delivery area and fills one shared AddressBean. The map picker, started by openMapSelect,
 * returns to onActivityResult, which copies the coordinates and region fields into the bean and
 * updates the out-of-range tip. The save button runs validateInput and then an asynchronous POI
 * search on the detail text. onPoiSearched may ask for confirmation before saveAddress passes the
 * bean to the presenter, and a successful save broadcasts a refresh and closes the screen.
 */
package app.zalletix.a15843.view.customer.addressmanage.addressedit;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.AddressBean;
import app.zalletix.shop.model.javabean.found.MapInfoBean;
import app.zalletix.a15843.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.a15843.util.EventPoster;
import app.zalletix.shop.utils.DeliveryAreaUtils;
import app.zalletix.shop.utils.RegexUtils;
import app.zalletix.a15843.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;

import butterknife.Bind;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ScreenUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.InputTextFilter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.sylarix.androidframe.view.switchview.OnToggleListener;
import com.sylarix.androidframe.view.switchview.WeChatSwitchBtn;
import com.sylarix.module.api.ApiResponse;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import welrevio.amapcenter.AmapLocation;
import rx.functions.Action1;

/*
 *  添加/编辑收货地址
 */

public class AddressEditActivity extends BaseActivity2 implements AddressEditContract.AddressEditView, PoiSearch.OnPoiSearchListener {

    @LayoutRes
    private static final int layoutId = R.layout.activity_address_edit;

    private static final String TITLE_ADD = "新增收货地址";
    private static final String TITLE_EDIT = "编辑收货地址";

    private static final String MSG_SAVE_SUCCESS = "保存成功";
    private static final String MSG_UPDATE_SUCCESS = "修改成功";

    private static final String FLAG_TRUE_STR = "1";
    private static final String FLAG_FALSE_STR = "0";
    private static final int FLAG_TRUE = 1;
    private static final int FLAG_FALSE = 0;

    /**
     * onPoiSearched treats only this result code as success. Any other code is logged and nothing
     * is saved, with no message to the user.
     */
    private static final int POI_SEARCH_SUCCESS_CODE = 1000;
    /**
     * isOutOfRange uses a strict comparison. A distance of 3000.5 m counts as out of range, while
     * exactly 3000 m does not and saves directly.
     */
    private static final float OUT_OF_RANGE_METERS = 3000;

    // 添加编辑模式，是否为新增地址
    public static final String KEY_IS_NEW_ADD_MODE = "isNewAddMode";
    // 是否为选中地址
    public static final String KEY_IS_ADDRESS_SELECTED = "isAddressSelected";
    // 配送范围多边形坐标
    public static final String KEY_A_POINT_LAT_LNG = "APointLatLng";

    /**
     * This is the only request code that onActivityResult handles. Results that arrive with any
     * other code are ignored.
     */
    private static final int REQUEST_CODE_MAP = 0;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mTvSave;
    // 超出配送范围提示
    @Bind(R.id.address_edit_out_of_range_tip_tv)
    TextView mTvOutOfRangeTip;
    // 收货人姓名
    @Bind(R.id.address_edit_receiver_name_et)
    EditText mEtReceiverName;
    // 手机号
    @Bind(R.id.address_edit_receiver_phone_et)
    EditText mEtPhone;
    // 省市区
    @Bind(R.id.address_edit_location_edit_tv)
    TextView mTvLocate;
    // 收货地址详情
    @Bind(R.id.address_edit_detail_et)
    EditText mEtLocationDetail;
    // 设置默认布局
    @Bind(R.id.address_edit_set_default_rl)
    RelativeLayout mRlSetDefault;
    // 设置默认开关
    @Bind(R.id.address_detail_set_default_btn)
    WeChatSwitchBtn mBtnSetDefault;
    // 隐藏的mapView，用于判断是否在配送范围内
    @Bind(R.id.address_edit_gone_mv)
    MapView mMapViewGone;


    /**
     * Set in bindIntentExtras by mode, and overwritten in readRegionExtra for temp addresses.
     * onSaveSuccess shows it.
     */
    private String successMessage;
    /**
     * The single bean that the map result, the location callback, the toggle listener and
     * saveAddress all write into. In temp-address mode readRegionExtra replaces it.
     */
    private AddressBean address;

    private Pattern receiverNamePattern = Pattern.compile("^[A-Za-z\u4e00-\u9fa5]+$");

    /**
     * Kept as a field so onPoiSearched can drop results that do not belong to the latest query.
     */
    private PoiSearch.Query poiQuery;

    private MapInfoBean mapInfo;
    private int fromHomeAddressSwitch;//1表示从首页切换地址
    private String selectedRegionName;
    private String quickDeliveryAlias;
    /**
     * isOutsideRange and isTempAddress come from intent extras read in readRegionExtra, so they
     * stay false when the screen is opened from the home address switch.
     */
    private boolean isAddressSelected, fromCar, isOutsideRange, isTempAddress;
    /**
     * Only filled when the screen is opened from the home address switch. openMapSelect passes it
     * on when neither region bean is set.
     */
    private List<MapInfoBean.APointLatLng> aPointLatLngs;
    /**
     * readRegionExtra sets at most one of deliveryTypeRegion and speedinessRegion. It sets
     * deliveryTypeRegion when fromCar is true and speedinessRegion otherwise.
     */
    private DeliveryTypeBean deliveryTypeRegion;
    private SpeedinessBean speedinessRegion;
    /**
     * Holds the first POI's coordinate from the last successful search. isOutOfRange measures from
     * this point.
     */
    private LatLng searchLatLng;
    /**
     * Created once and reused, so repeated saves show the same dialog with its content rebuilt.
     */
    private AlertDialog outOfRangeDialog;

    private String cityName, cityCode;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Returns the concrete presenter type. saveAddress casts getTypedPresenter() back to this
     * type.
     */
    @NonNull
    public AddressEditPresenter buildPresenter() {
        return new AddressEditPresenter(this);
    }

    @Override
    protected void initActivity() {
        // Order matters: bindIntentExtras needs the toolbar set up first, and initInputs's toggle
        // listener writes into the address that bindIntentExtras creates.
        setupImmersionBar();
        initToolbarActions();
        bindIntentExtras();
        initInputs();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    private void initToolbarActions() {
        mTvSave.setVisibility(View.VISIBLE);
        mTvSave.setText("保存");
        mTvSave.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        // throttleFirst passes the first tap and ignores the others for one second, so a double
        // tap starts only one search and one save.
        RxView.clicks(mTvSave).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                validateAndSearchPoi();
            }
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrent();
            }
        });

    }


    private void bindIntentExtras() {
        mapInfo = new MapInfoBean();
        Intent intent = getIntent();
        // The extra is an int flag, and only 1 counts as selected. A missing extra gives 0, which
        // means false.
        isAddressSelected = FLAG_TRUE == intent.getIntExtra(KEY_IS_ADDRESS_SELECTED, FLAG_FALSE);
        fromHomeAddressSwitch = intent.getIntExtra("isFromHomeAddressSwitch", FLAG_FALSE);
        fromCar = intent.getBooleanExtra("fromCar", false);

        // A missing extra means add mode.
        boolean isNewAddMode = intent.getBooleanExtra(KEY_IS_NEW_ADD_MODE, true);
        if (!isNewAddMode) {//编辑模式
            setupToolbar(mToolbar, TITLE_EDIT);
            successMessage = MSG_UPDATE_SUCCESS;

            // Edit mode needs the key_addressInfo extra. All fields below are read from it.
            address = (AddressBean) intent.getSerializableExtra("key_addressInfo");
            mEtReceiverName.setText(address.getReceiverName());
            mEtPhone.setText(address.getReceiverMobile());
            mEtLocationDetail.setText(address.getDetailAdress());
            if (!TextUtils.isEmpty(address.getLocationAdress())) {
                mTvLocate.setText(address.getLocationAdress());
            }

            // An address that is already default keeps the switch on but hides its row, so it
            // cannot be unset here.
            if (FLAG_TRUE_STR.equals(address.getIsDefault())) {
                mBtnSetDefault.setChecked(true);
                mRlSetDefault.setVisibility(View.GONE);
            } else {
                mBtnSetDefault.setChecked(false);
            }

            // 定位当前位置，不更新address中的经纬度
            locateCurrentPosition(false);
        } else {//新增模式
            setupToolbar(mToolbar, TITLE_ADD);
            successMessage = MSG_SAVE_SUCCESS;
            //默认手机号
            mEtPhone.setText(SessionManager.currentUser.getMobile());
            address = new AddressBean();
            // A new address starts with delivery id "0" and is not default until the switch or the
            // "default" extra changes that.
            address.setDeliveryId("0");
            address.setIsDefault(FLAG_FALSE_STR);
            String addressDefault = getIntent().getStringExtra("addressDefault");
            if ("default".equals(addressDefault)) {  //传入default时设此条地址为默认地址
                mBtnSetDefault.setChecked(true);
                address.setIsDefault(FLAG_TRUE_STR);
                mBtnSetDefault.setEnabled(false);
            } else {
                // In plain add mode the switch starts off, matching isDefault "0" until the
                // user toggles it.
                mBtnSetDefault.setChecked(false);
            }

            // 定位获取当前手机位经纬度，并保存于address中
            locateCurrentPosition(true);
        }

        // Only one source of delivery area is loaded. The region bean and temp extras are read in
        // the normal case; only the polygon list is read when opened from the home switch.
        if (fromHomeAddressSwitch == FLAG_FALSE) {
            quickDeliveryAlias = intent.getStringExtra("quickDeliveryAlias");
            readRegionExtra();
        } else {
            aPointLatLngs = (List<MapInfoBean.APointLatLng>) intent.getSerializableExtra(KEY_A_POINT_LAT_LNG);
        }

        // If neither flag is set, the tip is hidden. If it is a temp address, readRegionExtra
        // has already made the tip visible with its own text, and that is left as is.
        if (isOutsideRange) {
            mTvOutOfRangeTip.setVisibility(View.VISIBLE);
        } else if (!isTempAddress) {
            mTvOutOfRangeTip.setVisibility(View.GONE);
        }

        // Used only to pass the city on to the map picker in openMapSelect.
        cityName = intent.getStringExtra("cityName");
        cityCode = intent.getStringExtra("cityCode");
    }

    private void initInputs() {
        // Caps the receiver name at 15 characters and the detail address at 50. Each field also
        // goes through InputTextFilter.
        mEtReceiverName.setFilters(new InputFilter[]{new InputTextFilter(), new InputFilter.LengthFilter(15)});
        mEtLocationDetail.setFilters(new InputFilter[]{new InputTextFilter(), new InputFilter.LengthFilter(50)});
        mBtnSetDefault.setOnToggleListener(new OnToggleListener() {
            @Override
            public void onToggle(boolean changeState) {
                // Keeps the bean's isDefault string ("1" or "0") the same as the switch.
                // saveAddress may still force "1" for temp addresses.
                mBtnSetDefault.setChecked(changeState);
                address.setIsDefault(changeState ? FLAG_TRUE_STR : FLAG_FALSE_STR);
            }
        });
        mTvLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMapSelect();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    /**
     * 校验通过后搜索POI并保存
     */
    private void validateAndSearchPoi() {
        if (validateInput()) { // 校验信息
            searchPoi();
        }
    }


    /**
     * 校验输入信息
     *
     * @return 是否校验通过
     */
    private boolean validateInput() {
        // Checks run in order, and only the first failure is shown as a toast. The name is trimmed
        // before both the empty check and the pattern match, so leading spaces are accepted.
        if (TextUtils.isEmpty(mEtReceiverName.getText().toString().trim())) {
            ToastUtils.show(this, "请填写收货人信息！");
        } else if (!matchesReceiverName(mEtReceiverName.getText().toString().trim())) {
            ToastUtils.show(this, "收货人姓名只能输入中文和字母！");
        } else if (TextUtils.isEmpty(mEtPhone.getText())) {
            ToastUtils.show(this, "请填写手机号码！！");
        } else if (!RegexUtils.isNumber(mEtPhone.getText().toString().trim())) {
            ToastUtils.show(this, "手机号码格式不正确！");
        } else if (TextUtils.isEmpty(mTvLocate.getText())) {
            ToastUtils.show(this, "请选择省市区！");
        } else if (TextUtils.isEmpty(mEtLocationDetail.getText().toString().trim())) {
            ToastUtils.show(this, "请填写详细地址！");
        } else {
            return true;
        }
        return false;
    }


    /**
     * 搜索POI兴趣点，根据兴趣点得到经纬度坐标
     */
    private void searchPoi() {
        // The keyword is the detail text, there is no type filter, and the city comes from the
        // bean. That city is only set by a map result, and setCityLimit(true) keeps hits inside
        // that city. Only the first page of up to 20 results is requested.
        poiQuery = new PoiSearch.Query(mEtLocationDetail.getText().toString(), "", address.getCityName());
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(1);
        poiQuery.setCityLimit(true);

        PoiSearch poiSearch = new PoiSearch(getApplicationContext(), poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        // The call is asynchronous, and the outcome arrives in onPoiSearched on this activity.
        poiSearch.searchPOIAsyn();
    }


    /**
     * 保存地址
     */
    private void saveAddress() {
        // The detail text is stored untrimmed, while the phone and name are stored trimmed.
        address.setDetailAdress(mEtLocationDetail.getText().toString());
        address.setReceiverMobile(mEtPhone.getText().toString().trim());
        address.setReceiverName(mEtReceiverName.getText().toString().trim());

        // A completed temp address is always saved as default, whatever the switch says.
        if (isTempAddress) {
            address.setIsDefault(FLAG_TRUE_STR);
        }
        ((AddressEditPresenter) getTypedPresenter()).saveAddress(address, "0", 0, isAddressSelected ? 1 : 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no result data, nothing changes: the bean, the fields and the tip keep their
        // values.
        if (data == null) return;
        switch (requestCode) {
            case REQUEST_CODE_MAP:
                MapInfoBean mapResult = (MapInfoBean) data.getSerializableExtra("mapList");
                if (!TextUtils.isEmpty(mapResult.getLocationAddress())) {
                    mTvLocate.setText(mapResult.getLocationAddress());
                }
                String locationDetailAddress = mapResult.getLocationDetailAddress();
                mEtLocationDetail.setText(locationDetailAddress);
                // The picked point becomes the bean's coordinates. This is the point that
                // isOutOfRange later compares with the search result.
                address.setLatitude(String.valueOf(mapResult.getLatitude()));
                address.setLongitude(String.valueOf(mapResult.getLongitude()));
                address.setLocationAdress(mapResult.getLocationAddress());
                address.setDetailAdress(locationDetailAddress);
                // City, province and region names and codes all come from the map result.
                // searchPoi later limits its search to this city.
                address.setCityName(mapResult.getCurrentCity());
                address.setCityCode(mapResult.getCityCode());
                address.setProvinceName(mapResult.getProvince());
                address.setProvinceCode(mapResult.getProvinceCode());
                address.setRegionName(mapResult.getSelectedRegionName());
                address.setRegionCode(mapResult.getRegionCode());
                selectedRegionName = mapResult.getSelectedRegionName();

                // The speediness region is checked before the delivery-type region. If neither is
                // set, as when opened from the home switch, the tip keeps its current visibility.
                if (speedinessRegion != null) {
                    if (DeliveryAreaUtils.isInSpeedinessOnMap(mMapViewGone, new LatLng(mapResult.getLatitude(), mapResult.getLongitude()), speedinessRegion)) {
                        mTvOutOfRangeTip.setVisibility(View.GONE);
                    } else {
                        mTvOutOfRangeTip.setVisibility(View.VISIBLE);
                    }
                } else if (deliveryTypeRegion != null) {
                    if (DeliveryAreaUtils.isInDeliveryTypeOnMap(mMapViewGone, new LatLng(mapResult.getLatitude(), mapResult.getLongitude()), deliveryTypeRegion)) {
                        mTvOutOfRangeTip.setVisibility(View.GONE);
                    } else {
                        mTvOutOfRangeTip.setVisibility(View.VISIBLE);
                    }
                }

                break;
        }
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode != POI_SEARCH_SUCCESS_CODE) {
            DebugConfig.log(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", rCode));
            return;
        }

        // A null result, a null query, a result for another query, or a null POI list each stop
        // here. Each of these only logs, and nothing is saved.
        if (poiResult == null || poiResult.getQuery() == null) {
            DebugConfig.log("POI搜索失败,搜索结果为空");
            return;
        } else if (!poiResult.getQuery().equals(poiQuery)) {
            DebugConfig.log("POI搜索失败,不是同一条");
            return;
        } else if (poiResult.getPois() == null) {
            DebugConfig.log("POI搜索成功，但返回的POI为null");
            return;
        }

        // Only the first POI is used. An empty list leaves searchLatLng as it was.
        if (!CollectionUtils.isEmpty(poiResult.getPois())) {
            PoiItem poiItem = poiResult.getPois().get(0);
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();

            searchLatLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        }

        // Three outcomes. With no coordinate, the address saves with whatever coordinates it
        // already has. With a coordinate but no picked location address, the search point becomes
        // the coordinates. Otherwise the search point is compared with the picked point, and a gap
        // over 3000 m opens the confirmation dialog.
        if (searchLatLng == null) {
            saveAddress();
        } else if (TextUtils.isEmpty(address.getLocationAdress())) {
            address.setLatitude(String.valueOf(searchLatLng.latitude));
            address.setLongitude(String.valueOf(searchLatLng.longitude));

            saveAddress();
        } else {
            if (isOutOfRange()) { // 超出范围弹窗
                showOutOfRangeDialog();
            } else {
                saveAddress();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    @Override
    public void onSaveSuccess(ApiResponse response) {
        // 发送刷新配送列表广播
        sendBroadcast(new Intent("ACTION_REFRESH_DELIVERYLIST"));

        // Only for addresses edited from the cart. With fromManage the saved bean goes back as
        // result code 1; without it, a cart refresh event is posted instead.
        if (fromCar) {
            boolean isFromManage = getIntent().getBooleanExtra("fromManage", false);
            if (isFromManage) {
                Intent intent = new Intent();
                intent.putExtra("address", address);
                setResult(1, intent);
            } else {
                EventPoster.getInstance().postCartRefresh(); // 保存成功则告知刷新
            }
        }

        // The screen always closes after a successful save, after the broadcast and any result
        // have been sent.
        showSnackbar(successMessage);
        finishCurrent();
    }

    @Override
    public void showError(String info) {
        ToastUtils.show(this, info);
    }

    /**
     * 姓名正则匹配
     *
     * @param receiverName 姓名
     * @return 是否为中文 | 英文字母
     */
    private boolean matchesReceiverName(String receiverName) {
        // matches() needs the whole trimmed string to fit the pattern, not just part of it.
        Matcher matcher = receiverNamePattern.matcher(receiverName);
        return matcher.matches();
    }

    /**
     * 输入的详细地址离选择的定位点是否超过3000米
     */
    private boolean isOutOfRange() {
        // calculateLineDistance returns a straight-line distance in meters between the search
        // point and the bean's coordinates.
        float distance = AMapUtils.calculateLineDistance(searchLatLng, new LatLng(address.getLatitude(), address.getLongitude()));
        if (distance > OUT_OF_RANGE_METERS) return true;
        return false;
    }


    /**
     * 输入的详细地址离选择的点地址超过3000米显示弹窗
     */
    private void showOutOfRangeDialog() {
        if (outOfRangeDialog == null) {
            outOfRangeDialog = new AlertDialog.Builder(this).create();
        }
        // show() runs before the content is set. AlertDialog installs its own layout when first
        // shown, and that would replace an earlier setContentView.
        outOfRangeDialog.show();
        outOfRangeDialog.setCanceledOnTouchOutside(false);
        Window window = outOfRangeDialog.getWindow();

        if (window != null) {
            window.setContentView(R.layout.dialog_confirm_and_cancel);

            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dialog takes the screen width minus AppConstants.ICON_SIZE_DP_24 on each side,
            // and its height wraps the content.
            attributes.width = ScreenUtils.getScreenWidth() - AppConstants.ICON_SIZE_DP_24 * 2;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setGravity(Gravity.CENTER);

            TextView contentView = (TextView) window.findViewById(R.id.content_tv);
            // The message quotes the current detail text, so it is rebuilt on every showing.
            contentView.setText(String.format("您填写的详细地址：%s与您选择的定位地点坐标差异较大，可能会影响配送，是否确认该地址无误并继续保存", mEtLocationDetail.getText().toString()));

            TextView confirmView = (TextView) window.findViewById(R.id.confirm_tv);
            TextView cancelView = (TextView) window.findViewById(R.id.cancel_tv);

            // Confirm saves despite the distance and then closes the dialog. Cancel only closes
            // it, so the user can edit and tap save again.
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveAddress();
                    if (outOfRangeDialog.isShowing()) {
                        outOfRangeDialog.dismiss();
                    }
                }
            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (outOfRangeDialog.isShowing()) {
                        outOfRangeDialog.dismiss();
                    }
                }
            });
        }
    }


    private void openMapSelect() {
        // The starting point comes from App.instance customer coordinates, not from the bean being
        // edited.
        mapInfo.setEditingLatitude(App.instance.customerLat);
        mapInfo.setEditingLongitude(App.instance.customerLng);
        mapInfo.setCurrentCity(cityName);
        mapInfo.setCurrentCity(true);
        mapInfo.setSelectedRegionName(selectedRegionName);
        // Passes the delivery-type region first, then the speediness region, then the home-switch
        // polygon. The picker gets exactly one of these.
        if (deliveryTypeRegion != null) {
            mapInfo.setLatLngs(deliveryTypeRegion);
        } else if (speedinessRegion != null) {
            mapInfo.setLatLngs(speedinessRegion);
        } else {
            mapInfo.setaPointLatLngs(aPointLatLngs);
        }

        Intent intent = new Intent(this, MapViewSearchDisplayActivity.class);
        intent.putExtra("isFromHomeAddressSwitch", fromHomeAddressSwitch);
        intent.putExtra("mapInfo", mapInfo);
        intent.putExtra("fromDetail", true);
        intent.putExtra("quickDeliveryAlias", quickDeliveryAlias);
        intent.putExtra("fromCar", fromCar);

        intent.putExtra("cityName", cityName);
        intent.putExtra("cityCode", cityCode);
        // The picked result comes back through onActivityResult under REQUEST_CODE_MAP, in the
        // "mapList" extra.
        startActivityForResultAndFinish(intent, REQUEST_CODE_MAP, false);

    }

    /**
     * 读取配送区域及临时地址信息
     */
    private void readRegionExtra() {

        // The same "region" extra is cast by fromCar. It must be a DeliveryTypeBean for cart
        // entries and a SpeedinessBean otherwise.
        if (fromCar) {
            deliveryTypeRegion = (DeliveryTypeBean) getIntent().getSerializableExtra("region");
            mapInfo.setLatLngs(deliveryTypeRegion);
        } else {
            speedinessRegion = (SpeedinessBean) getIntent().getSerializableExtra("region");
            mapInfo.setLatLngs(speedinessRegion);
        }

        isOutsideRange = getIntent().getBooleanExtra("OutSide", false);
        isTempAddress = getIntent().getBooleanExtra("TempAddress", false);

        String tempLocationAddress = getIntent().getStringExtra("TempAddressStr");
        String tempLatitude = getIntent().getStringExtra("TempLatitude");
        String tempLongitude = getIntent().getStringExtra("TempLongitude");
        // A temp address switches the screen to edit wording and hides the default row. It shows
        // the tip with its own text and prefills the location from the extras.
        if (isTempAddress) { // 给提示
            mTvOutOfRangeTip.setVisibility(View.VISIBLE);
            mTvOutOfRangeTip.setText("完善该地址后将自动保存为默认地址");

            mRlSetDefault.setVisibility(View.GONE);
            setupToolbar(mToolbar, TITLE_EDIT);
            successMessage = MSG_UPDATE_SUCCESS;

            mTvLocate.setText(tempLocationAddress);

            // Replaces the address created in bindIntentExtras, so delivery id "0" and any isDefault
            // set there are lost. saveAddress sets isDefault again for temp addresses.
            address = new AddressBean();
            address.setLocationAdress(tempLocationAddress); // 填充定位address
            address.setLongitude(tempLongitude); // 填充经度
            address.setLatitude(tempLatitude); // 填充纬度
        }

        // A switch that is on at this point is locked. This covers the "default" extra, where the
        // switch was turned on.
        if (mBtnSetDefault.getSwitchState()) {
            mBtnSetDefault.setEnabled(false);
        }
    }


    /**
     * 定位当前经纬度位置，获取并填充address中
     *
     * @param updateAddress 是否立即更新address
     */
    private void locateCurrentPosition(final boolean updateAddress) {
        // The location arrives later in a callback. Only in add mode does it write the coordinates
        // into the bean, which openMapSelect's result may then replace.
        LocationHelper.getInstance();
        LocationHelper.requestLocation(this, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation location) {
                if (updateAddress) {
                    address.setLatitude(String.valueOf(location.getLatitude()));
                    address.setLongitude(String.valueOf(location.getLongitude()));
                }
            }
        });
    }

}
