/*
 * Bottom dialog for entering or editing a delivery address, with extra real-name and ID-card
 * fields for cross-border addresses. The caller constructs it, then calls bindAddress to choose
 * add or edit mode. That call creates or adopts the AddressBean that every later step writes into,
 * and it also sets up the photo picker. The presenter loads the province, city and region library
 * into an area picker, and ID-card photos go from PictureTaker through the presenter's upload back
 * to onUploadResult. saveAddress validates the form and submits the bean; on success the new
 * delivery ID is posted over EventBus, marked default, and the caller's listener is notified.
 */
package app.zalletix.a15843.view.bargain.product;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.DeliveryEvent;
import app.zalletix.a15843.model.event.ImageUploadEvent;
import app.zalletix.shop.model.javabean.customer.AddressBean;
import app.zalletix.shop.model.javabean.customer.ProvinceBean;
import app.zalletix.a15843.presenter.purchase.AddressContract;
import app.zalletix.a15843.presenter.purchase.ProfileModelImpl;
import app.zalletix.a15843.presenter.purchase.ProfilePresenterImpl;
import app.zalletix.shop.utils.RegexUtils;
import app.zalletix.shop.view.customView.CityChooseDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.picture.PictureSourceDialog;
import com.sylarix.androidframe.Component.picture.PictureTaker;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.validate.IdCardValidator;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.dialog.BaseDialog;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * function:新增地址弹窗
 */

public class BarginNewAddressDialog extends BaseDialog implements AddressContract.AddressView {

    /**
     * Mode values accepted by bindAddress; any other mode skips both of its branches.
     */
    private static final int MODE_ADD = 0;
    private static final int MODE_EDIT = 1;
    private PictureTaker photoPicker;
    private PictureSourceDialog photoDialog;

    @Bind(R.id.iv_address_close)
    ImageView ivAddressClose;
    @Bind(R.id.et_address_name)
    EditText etAddressName;
    @Bind(R.id.et_address_phone)
    EditText etAddressPhone;
    @Bind(R.id.tv_address_area)
    TextView tvAddressArea;
    @Bind(R.id.et_address_detail)
    EditText etAddressDetail;
    @Bind(R.id.btn_address_save)
    Button btnAddressSave;
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.et_real_name)
    EditText etRealName;
    @Bind(R.id.et_idnumber)
    EditText etIdnumber;
    @Bind(R.id.iv_idcard_positive)
    ImageView ivIdcardPositive;
    @Bind(R.id.iv_idcard_negative)
    ImageView ivIdcardNegative;
    @Bind(R.id.ll_crossborder)
    LinearLayout llCrossborder;

    /**
     * Receiver names must be one or more Latin letters or CJK ideographs in U+4E00 to U+9FA5;
     * digits and spaces make the whole match fail.
     */
    private Pattern namePattern = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+");
    /**
     * The bean being built or edited. bindAddress sets it, and the area picker, photo uploads and
     * saveAddress all write into it, so bindAddress must run first.
     */
    private AddressBean address;
    /**
     * A value of 1 marks a cross-border address, which shows the ID section and makes its fields
     * mandatory on save.
     */
    private int isCrossBorder;
    private ProfilePresenterImpl presenter;
    private CityChooseDialog areaPicker;
    /**
     * Which ID-card side the next photo belongs to: 1 for the front, 0 for the back. It is set on
     * click and read again when the upload result arrives.
     */
    private int picSide;
    private Context context;
    private AddressSaveListener saveListener;

    public BarginNewAddressDialog(Activity activity, AddressSaveListener saveListener) {
        super(activity, R.layout.layout_bargin_new_address_dialog, R.style.dialog_bottom);
        this.context = activity;
        this.saveListener = saveListener;
        // Registering here lets onEvent receive image results forwarded from the activity; this is
        // undone only in setOnDismissListener.
        EventBus.getDefault().register(this);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DimensionUtil.getScreenWidth(activity);
            // Height is three quarters of the screen, e.g. 2400 px becomes 1800 px; integer
            // division truncates, so 1919 gives 1439.
            attributes.height = DimensionUtil.getScreenHeight(activity) * 3 / 4;
            window.setAttributes(attributes);
        }
        initDialog();
    }

    @Override
    public void initView() {
        super.initView();
        // Passing this dialog as both target and source fills the @Bind fields from its own
        // content view.
        ButterKnife.bind(this, this);
    }

    /**
     * In add mode, addressBean is ignored and a fresh bean gets delivery ID "0" and default flag
     * "0". In edit mode, the passed bean is reused, its own cross-border flag overrides the
     * argument, and the form is prefilled from it.
     */
    public void bindAddress(int isCrossBorder, AddressBean addressBean, int mode) {
        if (mode == MODE_ADD) {
            tvDialogTitle.setText("新增收货地址");
            address = new AddressBean();
            this.isCrossBorder = isCrossBorder;
            address.setDeliveryId("0");
            address.setIsDefault("0");
        } else if (mode == MODE_EDIT) {
            tvDialogTitle.setText("编辑收货地址");
            address = addressBean;
            this.isCrossBorder = addressBean.getIsCrossBorderBusiness();
            StringUtil.setText(etAddressName, addressBean.getReceiverName());
            StringUtil.setText(etAddressPhone, addressBean.getReceiverMobile());
            StringUtil.setText(tvAddressArea, addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getRegionName());
            StringUtil.setText(etAddressDetail, addressBean.getDetailAdress());
            // Places the cursor after the prefilled name.
            etAddressName.setSelection(etAddressName.getText().length());
        }
        llCrossborder.setVisibility(this.isCrossBorder == 1 ? View.VISIBLE : View.GONE);
        // Also creates the PictureTaker, so ID photos can only be chosen after bindAddress.
        showIdCardInfo();
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter must exist before any photo result or save, since both call it.
        presenter = new ProfilePresenterImpl(this, new ProfileModelImpl());
        presenter.loadAddressLibrary();
    }

    private void initPictureTaker() {
        photoPicker = new PictureTaker((Activity) context, "/LDY");
        photoPicker.setMaxWidth(800);
        photoPicker.setResultListener(new PictureTaker.ResultListener() {
            @Override
            public void onResult(Bitmap bitmap) {
                // A null bitmap uploads nothing; otherwise the image is uploaded with whichever
                // side picSide currently holds.
                if (bitmap != null) {
                    SessionManager.loadUser();
                    presenter.uploadIdCardPhoto(bitmap, picSide);
                }
            }
        });
    }

    /**
     * Stored image URLs load into the two ID views only when non-empty; otherwise those views are
     * left as they are.
     */
    private void showIdCardInfo() {
        initPictureTaker();
        StringUtil.setText(etRealName, address.getRealName());
        StringUtil.setText(etIdnumber, address.getCardNo());
        if (!StringUtil.isEmpty(address.getCardPositivePic())) {
            ImageLoader.getInstance().loadImage(address.getCardPositivePic(), ivIdcardPositive);
        }
        if (!StringUtil.isEmpty(address.getCardNativePic())) {
            ImageLoader.getInstance().loadImage(address.getCardNativePic(), ivIdcardNegative);
        }
    }

    @OnClick({R.id.tv_address_area, R.id.iv_address_close, R.id.btn_address_save, R.id.iv_idcard_positive, R.id.iv_idcard_negative})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_address_close:
                dismiss();
                break;
            case R.id.btn_address_save:
                saveAddress();
                break;
            case R.id.iv_idcard_positive:
                picSide = 1;
                if (photoDialog == null) {
                    photoDialog = new PictureSourceDialog((Activity) context, photoPicker);
                }
                photoDialog.show();
                break;
            case R.id.iv_idcard_negative:
                picSide = 0;
                if (photoDialog == null) {
                    photoDialog = new PictureSourceDialog((Activity) context, photoPicker);
                }
                photoDialog.show();
                break;
            // areaPicker is built in onAddressLibraryLoaded; when loading fails, the area view is
            // disabled so this case is not reached.
            case R.id.tv_address_area:
                areaPicker.show();
                break;
        }
    }

    /**
     * Checks fields in a fixed order and shows a toast for the first failure only: name present,
     * name matches namePattern, phone present and numeric, area chosen, detail present. The detail
     * is written into the bean before the cross-border checks, so an early return there still
     * leaves it updated.
     */
    private void saveAddress() {
        String phone = etAddressPhone.getText().toString().trim();
        String name = etAddressName.getText().toString().trim();
        // The area text is empty unless the picker confirmed a choice or edit mode prefilled it.
        String area = tvAddressArea.getText().toString();
        String detail = etAddressDetail.getText().toString().trim();
        // Uppercasing turns a trailing lowercase x into X; the real name and ID number are not
        // trimmed.
        String idNumber = etIdnumber.getText().toString().toUpperCase();
        String realName = etRealName.getText().toString();
        if (StringUtil.isEmpty(name.trim())) {
            ToastUtils.showToast(context, "请填写收货人信息");
        } else if (!isValidName(name.trim())) {
            ToastUtils.showToast(context, "收货人姓名只能输入中文和字母");
        } else if (StringUtil.isBlank(phone)) {
            ToastUtils.showToast(context, "请填写手机号码");
        } else if (!RegexUtils.isNumber(phone)) {
            ToastUtils.showToast(context, "手机号码格式不正确");
        } else if (StringUtil.isEmpty(area)) {
            ToastUtils.showToast(context, "请选择省市区");
        } else if (StringUtil.isEmpty(detail.trim())) {
            ToastUtils.showToast(context, "请填写详细地址");
        } else {
            address.setDetailAdress(detail);
            // Cross-border addresses also need a real name, an ID number accepted by
            // IdCardValidator, and both photo URLs. Those URLs exist only after successful
            // uploads.
            if (isCrossBorder == 1) {
                if (StringUtil.isEmpty(realName)) {
                    ToastUtils.showToast(context, "请填写真实姓名");
                    return;
                }
                if (StringUtil.isEmpty(idNumber)) {
                    ToastUtils.showToast(context, "请填写身份证号码");
                    return;
                }
                if (!(StringUtil.isEmpty(idNumber) || IdCardValidator.isValid(idNumber))) {
                    ToastUtils.showToast(context, "请填写正确的身份证号码");
                    return;
                }
                if (StringUtil.isEmpty(address.getCardPositivePic())) {
                    ToastUtils.showToast(context, "请上传身份证正面照片");
                    return;
                }
                if (StringUtil.isEmpty(address.getCardNativePic())) {
                    ToastUtils.showToast(context, "请上传身份证反面照片");
                    return;
                }
                address.setCardNo(idNumber);
                address.setRealName(realName);
            }
            address.setReceiverMobile(phone);
            address.setReceiverName(name);
            // The presenter answers through onSaveSuccess or onRequestFailed. The delivery ID "0"
            // from add mode, or the bean's own ID in edit mode, is passed unchanged, and the last
            // argument is always "0".
            presenter.submitShopInfo(
                    SessionManager.currentUser.getCustomerId() + ""
                    , address.getProvinceName()
                    , address.getCityName()
                    , address.getRegionName()
                    , address.getProvinceCode()
                    , address.getCityCode()
                    , address.getRegionCode()
                    , address.getDetailAdress()
                    , address.getIsDefault()
                    , address.getDeliveryId()
                    , address.getReceiverName()
                    , address.getReceiverMobile()
                    , address.getRealName() + ""
                    , address.getCardNo()
                    , address.getCardPositivePic()
                    , address.getCardNativePic()
                    , address.getLocationAdress()
                    , address.getLongitude()
                    , address.getLatitude()
                    , "0");
        }
    }

    /**
     * matches requires the whole name to fit the pattern, so "Li Ming" fails because of the space.
     */
    public boolean isValidName(String name) {
        return namePattern.matcher(name).matches();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Requests that the given delivery become the current user's default ("1"). Both the success
     * and finish callbacks are empty, so neither outcome is acted on.
     */
    private void setDefaultAddress(String deliveryId) {
        EasySupportApi.instance().submitDefaultDelivery(
                SessionManager.currentUser.getCustomerId() + "",
                deliveryId,
                "1",
                new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {

                    }

                    @Override
                    public void onFinish(int statusCode) {

                    }
                });
    }

    @Override
    public void onSaveSuccess(ApiResponse response) {
        try {
            showMessage("保存成功");
            JSONObject object = new JSONObject(response.getResult());
            DeliveryEvent deliveryEvent = new DeliveryEvent();
            deliveryEvent.setDeliveryId(object.optString("deliveryId"));
            EventBus.getDefault().post(deliveryEvent);
            setDefaultAddress(object.optString("deliveryId"));
            if (saveListener != null) {
                saveListener.onSaved();
            }
            dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFailed(String message) {
        showMessage(message);
    }

    @Override
    public void onUploadFailed() {
        hideLoading();
        ToastUtils.showToast(context, "上传失败，请重试");
    }

    @Override
    public View getAreaView() {
        return tvAddressArea;
    }

    @Override
    public void onAddressDataLoaded(AddressContract.AddressData addressData) {

    }

    @Override
    public void onAddressLibraryFailed() {
        showMessage("获取地址信息失败~");
        // Disabling the area view keeps its click from reaching areaPicker, which is only built
        // after a successful load.
        tvAddressArea.setEnabled(false);
    }

    /**
     * These view callbacks are empty, so showMessage calls in this dialog display nothing; visible
     * feedback goes through ToastUtils.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void showMessageById(int i) {
    }

    @Override
    public void showTip(String s) {

    }

    /**
     * Any exception from parsing or picker setup is handled like a failed load. A later successful
     * call enables the view but keeps the first picker, since initAreaPicker builds it only once.
     */
    @Override
    public void onAddressLibraryLoaded(String s) {
        try {
            initAreaPicker(JsonHelper.getInstance().parseList(s, ProvinceBean.class));
            tvAddressArea.setEnabled(true);
        } catch (Exception e) {
            showMessage("获取地址信息失败~");
            tvAddressArea.setEnabled(false);
        }
    }

    @Override
    public void onUploadResult(JSONObject object, Bitmap bitmap) {
        ApiResponse response = new ApiResponse(object);
        hideLoading();
        if (response.isSuccess()) {
            ToastUtils.showSuccessToast(context, "上传成功");

            try {
                if (picSide == 1) {
                    address.setCardPositivePic(response.getResultString("all"));
                    ivIdcardPositive.setImageBitmap(bitmap);
                } else if (picSide == 0) {
                    address.setCardNativePic(response.getResultString("all"));
                    ivIdcardNegative.setImageBitmap(bitmap);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(context, "上传失败，请重试");
        }
    }

    private void initAreaPicker(List<ProvinceBean> provinceBeans) {
        // Built once; lists passed in later calls are ignored.
        if (areaPicker == null) {
            areaPicker = new CityChooseDialog(context, R.style.FullScreenDialog, null, provinceBeans);
            areaPicker.setListener(new CityChooseDialog.OnCityChooseListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm(String province, String city, String region, String provinceCode, String cityCode, String regionCode) {
                    StringUtil.setText(tvAddressArea, province + " " + city + " " + region);
                    address.setCityName(city);
                    address.setCityCode(cityCode);
                    address.setProvinceName(province);
                    address.setProvinceCode(provinceCode);
                    address.setRegionName(region);
                    address.setRegionCode(regionCode);
                    areaPicker.dismiss();
                }
            });
            Window window = areaPicker.getWindow();
            window.setWindowAnimations(R.style.PopupAnimation);
            window.setGravity(Gravity.BOTTOM);
            // Clearing the decor padding and using MATCH_PARENT width let the picker span the full
            // screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageUploadEvent event) {
        if (event != null) {
            if (event.isResultOk() && photoPicker != null) {
                photoPicker.onActivityResult(event.getData(), event.getRequestCode());
            }
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called after a successful save, just before the dialog dismisses itself.
     */
    public interface AddressSaveListener {
        void onSaved();
    }
}
