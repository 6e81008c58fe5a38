/*
 * Shows and edits the signed-in customer's profile: nickname, real name, birthday, gender and
 * avatar, plus a link to address management and a banner offering points for completing the
 * profile. Loading, saving and avatar upload go through MyInfoPresenter, and the view callbacks
 * showMyInfo, showSaveResult, showAvatarResult and showUploadError handle the outcomes. myInfoBean
 * is the working copy of the profile. Each edit-screen result is written into it and sent at once
 * with saveMyInfo, and a failed save copies the on-screen values back into it. A picked avatar is
 * uploaded first, and its URL in uploadedLogoUrl rides along on later saves, with uploadingAvatar
 * blocking saves while the upload runs.
 */
package app.zalletix.a15843.view.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.shop.model.javabean.customer.MyInfoBean;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.view.customer.addressmanage.profileaddressmanage.ProfileAddressManagerActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.picture.PictureSourceDialog;
import com.sylarix.androidframe.Component.picture.PictureTaker;
import com.sylarix.androidframe.common.prefs.PreferencesUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;

import java.text.DecimalFormat;

import org.json.JSONException;

public class MyInfoActivity extends BaseActivity2 implements View.OnClickListener, MyInfoContract.MyInfoView {
    /**
     * These codes double as the EditType extra passed to MyInfoEditActivity. onActivityResult
     * matches them against the returned result code, not the request code. Their values 111, 222,
     * 333 and 444 differ from Activity.RESULT_OK (-1), so that case cannot collide with them.
     */
    public static final int REQUEST_EDIT_NAME = 0x6f;
    public static final int REQUEST_EDIT_REAL_NAME = 0xde;
    public static final int REQUEST_EDIT_BIRTHDAY = 0x14d;
    public static final int REQUEST_EDIT_GENDER = 0x1bc;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_complete_myInfo)
    TextView mTvCompleteMyInfo;
    @Bind(R.id.iv_complete_myInfo_close)
    ImageView mIvCompleteMyInfoClose;
    @Bind(R.id.rl_complete_myInfo)
    RelativeLayout mRlCompleteMyInfo;
    @Bind(R.id.my_info_image)
    ImageView mMyInfoImage;
    @Bind(R.id.tv_my_phone)
    TextView mTvMyPhone;
    @Bind(R.id.my_info_image_rl)
    LinearLayout mMyInfoImageRl;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.rtlt_name)
    RelativeLayout mRtltName;
    @Bind(R.id.tv_real_name)
    TextView mTvRealName;
    @Bind(R.id.rtlt_real_name)
    RelativeLayout mRtltRealName;
    @Bind(R.id.tv_birthday)
    TextView mTvBirthday;
    @Bind(R.id.rtlt_birthday)
    RelativeLayout mRtltBirthday;
    @Bind(R.id.tv_gender)
    TextView mTvGender;
    @Bind(R.id.rtlt_gender)
    RelativeLayout mRtltGender;
    @Bind(R.id.rtlt_city)
    TextView mRtltCity;
    /**
     * Stays null until showMyInfo runs. Field taps are ignored until then, and the save paths
     * dereference it.
     */
    private MyInfoBean myInfoBean = null;
    /**
     * URL of the most recently uploaded avatar, or empty when there is none. It is passed on every
     * saveMyInfo call and is cleared when the picker returns no image.
     */
    private String uploadedLogoUrl = "";
    /**
     * While true, saveMyInfo refuses to save, so a profile save cannot send a stale
     * uploadedLogoUrl.
     */
    private boolean uploadingAvatar = false;
    private PictureTaker imageChooser;
    private PictureSourceDialog photoDialog;
    /**
     * Pattern "0" prints numbers with no fraction digits, so a points value of 20 or 20.0 appears
     * as "20" in the banner text.
     */
    private DecimalFormat integerFormat = new DecimalFormat("0");

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    @NonNull
    public Presenter createPresenter() {
        // Delegates to buildPresenter, so the concrete MyInfoPresenter type comes from one place.
        // The casts of getTypedPresenter to MyInfoPresenter below depend on the presenter being of
        // that type.
        return buildPresenter();
    }

    @NonNull
    public MyInfoPresenter buildPresenter() {
        return new MyInfoPresenter(context);
    }

    @Override
    protected void initActivity() {
        // The toolbar styling and title are set before initInfoViews, which starts the profile
        // load.
        setupImmersionBar();
        setupToolbar(mToolbar, "个人资料");
        initInfoViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so StatService can time each
        // visit to this screen.
        StatService.onPageStart(context,"个人资料");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(context,"个人资料");
    }

    private void initInfoViews() {
        // Reloads the stored user before currentUser is read, because both the phone label and the
        // first avatar come from it.
        SessionManager.loadUser();
        mMyInfoImageRl.setOnClickListener(this);
        mRtltGender.setOnClickListener(this);
        mTvMyPhone.setText(SessionManager.currentUser.getMobile());
        mRtltName.setOnClickListener(this);
        mRtltRealName.setOnClickListener(this);
        mRtltCity.setOnClickListener(this);
        mRtltBirthday.setOnClickListener(this);
        mIvCompleteMyInfoClose.setOnClickListener(this);
        // A single PictureTaker serves the whole activity. showPhotoDialog hands it to the source
        // dialog, and onActivityResult forwards RESULT_OK results to it.
        imageChooser = new PictureTaker(this, "/LDY");
        imageChooser.setCropEnabled(true);
        imageChooser.setResultListener(new PictureTaker.ResultListener() {
            @Override
            public void onResult(Bitmap image) {
                // A null image means nothing usable was picked. The session avatar is shown again
                // when there is one, and uploadedLogoUrl is cleared so the next save sends no new
                // logo.
                if (image == null) {
                    if (!StringUtil.isEmpty(SessionManager.currentUser.getCustomerLogo())) {
                        ImageLoader.getInstance().loadCircleWithPlaceholder(SessionManager.currentUser.getCustomerLogo(),
                                R.drawable.img_default_customer,
                                mMyInfoImage);
                    }
                    uploadedLogoUrl = "";
                } else {
                    uploadAvatar(image);
                }
            }
        });
        // Shows the session avatar at once. showMyInfo later replaces it with the logo from the
        // loaded profile.
        ImageLoader.getInstance().loadCircleWithPlaceholder(SessionManager.currentUser.getCustomerLogo(),
                R.drawable.img_default_customer, mMyInfoImage);
        loadMyInfo();

    }

    private void beginLoading() {
        showLoading();
    }

    public void showPhotoDialog() {
        // Built on the first tap and reused afterwards, so every later tap shows the same dialog
        // bound to the same PictureTaker.
        if (photoDialog == null) {
            photoDialog = new PictureSourceDialog(this, imageChooser);
        }
        photoDialog.show();
    }


    public void loadMyInfo() {
        ((MyInfoPresenter) getTypedPresenter()).loadMyInfo();
    }

    @Override
    public void showMyInfo(MyInfoBean myInfo) {
        // Stored even when null, which keeps the field rows unresponsive.
        myInfoBean = myInfo;
        if (myInfoBean != null) {
            // The banner dismiss flag is kept per customer, under "closeCompleteMyInfoTag"
            // followed by the customer id, and is written by the close button in onClick.
            if ("true".equals(PreferencesUtil.getString(context, "closeCompleteMyInfoTag" + SessionManager.getCustomerId()))) {//已经关闭
                mRlCompleteMyInfo.setVisibility(View.GONE);
            } else {//未关闭
                // Here the points value decides. "" + integralNum always has at least one
                // character, so this branch is taken only for 0, and its inner test is then true,
                // which hides the banner. Any other value, e.g. 20, takes the else branch and
                // shows the banner with 20 in its text.
                if (StringUtil.isEmpty("" + myInfoBean.getIntegralNum()) || myInfoBean.getIntegralNum() == 0) {//不显示
                    if (myInfoBean.getIntegralNum() == 0
                            || !(StringUtil.isEmpty(myInfoBean.getNickName())
                            || StringUtil.isEmpty(myInfoBean.getAddress())
                            || StringUtil.isEmpty(myInfoBean.getSex())
                            || StringUtil.isEmpty(myInfoBean.getPhone())
                            || StringUtil.isEmpty(myInfoBean.getBirthDay()))) {
                        mRlCompleteMyInfo.setVisibility(View.GONE);
                    }
                } else {//显示
                    mRlCompleteMyInfo.setVisibility(View.VISIBLE);
                    mTvCompleteMyInfo.setText(Html.fromHtml("完善个人资料可获得<font color='#ff5d5b'>“" + integerFormat.format(myInfoBean.getIntegralNum()) + "”</font>个积分奖励哟~"));
                }
            }

            // Blank fields get a hint instead of text, and the bean value is set to "", so saves
            // and edit screens receive an empty string for it.
            if (StringUtil.isEmpty(myInfoBean.getNickName())) {
                mTvName.setHint("请填写昵称");
                myInfoBean.setNickName("");
            } else {
                mTvName.setText(myInfoBean.getNickName().trim());
            }
            if (StringUtil.isEmpty(myInfoBean.getFullName())) {
                mTvRealName.setHint("请填写姓名");
                myInfoBean.setFullName("");
            } else {
                mTvRealName.setText(myInfoBean.getFullName().trim());
            }
            if (!StringUtil.isEmpty(myInfoBean.getSex())) {
                // The server codes gender as "Y" for male and "X" for female, in either case. The
                // bean keeps the display text from here on, and saveMyInfo maps it back. Any
                // other value is shown and kept as it is.
                if ("Y".equals(myInfoBean.getSex().toUpperCase())) {
                    mTvGender.setText("男");
                    myInfoBean.setSex("男");
                } else if ("X".equals(myInfoBean.getSex().toUpperCase())) {
                    mTvGender.setText("女");
                    myInfoBean.setSex("女");
                } else {
                    mTvGender.setText(myInfoBean.getSex());
                }

            }
            // The loaded profile's logo replaces the session avatar drawn in initInfoViews.
            ImageLoader.getInstance().loadCircleWithPlaceholder(myInfoBean.getLogo(),
                    R.drawable.img_default_customer, mMyInfoImage);
            if (StringUtil.isEmpty(myInfoBean.getBirthDay())) {
                mTvBirthday.setHint("请填写生日");
                myInfoBean.setBirthDay("");
            } else {
                mTvBirthday.setText(myInfoBean.getBirthDay());
            }

        }
    }

    private void saveMyInfo() {
        if (uploadingAvatar) {
            showLongToast("头像上传中，请稍后保存!");
            return;
        }
        // the server expects "y" for male and "x" for female
        String gender = "";
        // Gender is still in display form, "男" or "女", coming from showMyInfo or an edit result.
        // Any other non-empty value is sent unchanged, and an empty one is sent as "".
        if (!StringUtil.isEmpty(myInfoBean.getSex())) {
            if ("男".equals(myInfoBean.getSex())) {
                gender = "y";
            } else if ("女".equals(myInfoBean.getSex())) {
                gender = "x";
            } else
                gender = myInfoBean.getSex();
        }
        ((MyInfoPresenter) getTypedPresenter()).saveMyInfo(gender, myInfoBean.getAddress(), myInfoBean.getNickName(), myInfoBean.getFullName(), myInfoBean.getBirthDay(), uploadedLogoUrl);
    }

    @Override
    public void showSaveResult(ApiResponse response) {
        if (response.isSuccess()) {
            try {
                // If getResultInt throws JSONException, the rest of this block is skipped. The
                // labels, the stored logo and the session nickname are then not refreshed, even
                // though the save succeeded.
                int returnIntegralNum = response.getResultInt("integralNum");
                // The avatar URL is written to the stored user only after the profile save
                // succeeds. uploadedLogoUrl itself is not cleared, so later saves send it again.
                if (!StringUtil.isEmpty(uploadedLogoUrl)) {
                    UserBean userBean = new UserBean();
                    userBean.setCustomerLogo(uploadedLogoUrl);
                    SessionManager.saveUser(userBean);
                }

                // A positive value means the completion reward was granted. The reward toast
                // shows, a broadcast tells other screens to refresh integral tasks, and the banner
                // is hidden without writing the close flag.
                if (returnIntegralNum > 0) {//获赠积分
                    showLongToast("完善个人资料  +" + returnIntegralNum + "  积分");
                    sendBroadcast(new Intent("ACTION_REFRESH_INTEGRAL_TASK"));
                    mRlCompleteMyInfo.setVisibility(View.GONE);
                } else {//未获赠
                    showSnackbar("保存成功!");
                }

                // The labels are copied from the bean, which now holds the accepted values, and
                // gender is already in display form.
                StringUtil.setText(mTvName, myInfoBean.getNickName());
                StringUtil.setText(mTvRealName, myInfoBean.getFullName());
                StringUtil.setText(mTvBirthday, myInfoBean.getBirthDay());
                StringUtil.setText(mTvGender, myInfoBean.getSex());
                SessionManager.currentUser.setUserNick(myInfoBean.getNickName());
                sendBroadcast(new Intent("ACTION_REFRESH_ME"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showSnackbar(response.getMessage());
            // On failure the bean is reset from the labels, which still show the last accepted
            // values, so the rejected edit is dropped and not resent. A blank field's label holds
            // only a hint, so its text reads back as "".
            myInfoBean.setNickName(mTvName.getText().toString());
            myInfoBean.setFullName(mTvRealName.getText().toString());
            myInfoBean.setBirthDay(mTvBirthday.getText().toString());
            myInfoBean.setSex(mTvGender.getText().toString());
        }
    }

    @Override
    public void onClick(final View v) {
        // One intent aimed at MyInfoEditActivity is prepared for every tap. The field cases add
        // EditType and the current value under "MyInfo", and use the same constant as the request
        // code.
        Intent intent = new Intent();
        intent.setClass(context, MyInfoEditActivity.class);
        switch (v.getId()) {
            case R.id.iv_complete_myInfo_close://close
                mRlCompleteMyInfo.setVisibility(View.GONE);
                // Persisted per customer, so showMyInfo keeps the banner hidden on later visits.
                PreferencesUtil.putString(context, "closeCompleteMyInfoTag" + SessionManager.getCustomerId(), "true");//true-已关闭
                break;
            case R.id.my_info_image_rl://logo
                showPhotoDialog();
                break;
            case R.id.rtlt_name: //昵称
                // The field rows do nothing before the profile has loaded, because the current
                // value comes from myInfoBean.
                if (myInfoBean == null) break;
                intent.putExtra("EditType", REQUEST_EDIT_NAME);
                intent.putExtra("MyInfo", myInfoBean.getNickName());
                startActivityForResult(intent, REQUEST_EDIT_NAME);
                break;
            case R.id.rtlt_real_name: //姓名
                if (myInfoBean == null) break;
                intent.putExtra("EditType", REQUEST_EDIT_REAL_NAME);
                intent.putExtra("MyInfo", myInfoBean.getFullName());
                startActivityForResult(intent, REQUEST_EDIT_REAL_NAME);
                break;
            case R.id.rtlt_birthday:
                if (myInfoBean == null) break;
                intent.putExtra("EditType", REQUEST_EDIT_BIRTHDAY);
                intent.putExtra("MyInfo", myInfoBean.getBirthDay());
                startActivityForResult(intent, REQUEST_EDIT_BIRTHDAY);
                break;
            case R.id.rtlt_gender:
                if (myInfoBean == null) break;
                intent.putExtra("EditType", REQUEST_EDIT_GENDER);
                intent.putExtra("MyInfo", myInfoBean.getSex());
                startActivityForResult(intent, REQUEST_EDIT_GENDER);
                break;
            case R.id.rtlt_city:
                // Retargets the same intent and expects no result. Unlike the field rows, it works
                // before the profile loads.
                intent.setClass(context, ProfileAddressManagerActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode. A RESULT_OK result is treated as the picture flow and goes
        // to imageChooser together with the request code. MyInfoEditActivity reports which field
        // it edited by returning the matching REQUEST_EDIT constant as its result code. Any other
        // result code, such as a cancel, is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                imageChooser.onActivityResult(data, requestCode);
                break;
            case REQUEST_EDIT_NAME:
                // Each edit case writes the returned extra into the bean and saves at once. It
                // relies on myInfoBean being set, which holds because onClick opens edit screens
                // only after that.
                myInfoBean.setNickName(data.getStringExtra("name"));
                saveMyInfo();
                // The new nickname is also written to the stored user straight away, before the
                // server has answered the save.
                UserBean userBean = new UserBean();
                userBean.setUserNick(myInfoBean.getNickName());
                SessionManager.saveUser(userBean);
                break;
            case REQUEST_EDIT_REAL_NAME:
                myInfoBean.setFullName(data.getStringExtra("realname"));
                saveMyInfo();
                break;
            case REQUEST_EDIT_BIRTHDAY:
                myInfoBean.setBirthDay(data.getStringExtra("birth"));
                saveMyInfo();
                break;
            case REQUEST_EDIT_GENDER:
                // Trimmed so the "男"/"女" comparison in saveMyInfo matches. A null "sex" extra
                // would throw here.
                myInfoBean.setSex(data.getStringExtra("sex").trim());
                saveMyInfo();
                break;
        }
    }


    private void uploadAvatar(Bitmap image) {
        SessionManager.loadUser();
        // Pending requests tied to this activity are cancelled before the upload starts.
        EasySupportApi.getInstance().cancelRequests(this);
        // The file name combines the account's mobile number with the current time in
        // milliseconds, so each upload gets a distinct name.
        final String photoName = SessionManager.currentUser.getMobile() + "_" + System.currentTimeMillis() + "_self_photo.jpg";
        // Set before the request, so any save attempted during the upload is refused until
        // showAvatarResult or showUploadError clears it.
        uploadingAvatar = true;
        beginLoading();
        ((MyInfoPresenter) getTypedPresenter()).uploadAvatar(image, photoName);
    }

    @Override
    public void showAvatarResult(ApiResponse response) {
        // Cleared before the saveMyInfo call below, which would otherwise refuse to run.
        uploadingAvatar = false;
        hideLoading();
        if (response.isSuccess()) {
            showLongToast("上传头像成功");
            try {
                // The image URL is read from the "all" field of the response. An exception here or
                // in the calls below is only printed, so the profile save may not be sent.
                uploadedLogoUrl = response.getString("all");
                ImageLoader.getInstance().loadCircleWithPlaceholder(
                        uploadedLogoUrl, R.drawable.img_default_customer, mMyInfoImage);

                UserBean userBean = new UserBean();
                userBean.setCustomerLogo(uploadedLogoUrl);
                SessionManager.saveUser(userBean);
                // Sends the profile with the new URL, and showSaveResult stores the logo again
                // once the save succeeds.
                saveMyInfo();
                ImageLoader.getInstance().loadCircleWithPlaceholder(SessionManager.currentUser.getCustomerLogo(),
                        R.drawable.img_default_customer, mMyInfoImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // On failure uploadedLogoUrl keeps its previous value and the shown avatar is left
            // unchanged.
            showSnackbar("上传头像失败，请重试");
        }
    }

    @Override
    public void showUploadError() {
        // Like showAvatarResult, this hides the loading indicator shown by beginLoading.
        uploadingAvatar = false;
        hideLoading();
        // Redraws the session avatar, so the image shown matches the stored logo after a failed
        // upload.
        ImageLoader.getInstance().loadCircleWithPlaceholder(SessionManager.currentUser.getCustomerLogo(),
                R.drawable.img_default_customer, mMyInfoImage);
        showLongToast("上传头像失败，请重试");
    }

}
