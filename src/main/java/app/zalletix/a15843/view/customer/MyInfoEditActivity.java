/*
 * Edits one profile field and hands the new value back to the caller; the EditType extra picks
 * nickname, real name, birthday or sex. initViews reads EditType and the current value, MyInfo,
 * before applyEditMode uses them to show only that field's section and pre-fill it. After that,
 * taps change shared state: the name box, the birthday text and myInfo through the date picker, or
 * sex through the two rows. The toolbar's save text checks that state for the current mode. If the
 * value is acceptable, it returns it with setResult, using editType as the result code, and
 * finishes; otherwise it shows a message or does nothing and stays open.
 */
package app.zalletix.a15843.view.customer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;

import butterknife.Bind;

import com.sylarix.androidframe.Component.wheelview.DateSelectDialog;
import com.sylarix.androidframe.common.text.RegexUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.LogUtil;

import java.util.Calendar;

/**
 * 个人资料
 */
public class MyInfoEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by showKeyboard.
     */
    public static final String TAG = "MyInfoEditActivity";
    /**
     * 设置昵称
     */
    private static final int ACTION_NAME = 111;
    /**
     * 设置姓名
     */
    private static final int ACTION_REAL_NAME = 222;
    /**
     * 设置生日
     */
    private static final int ACTION_BIRTH = 333;
    /**
     * 设置性别
     */
    private static final int ACTION_SEX = 444;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.iv_name)
    ImageView mIvName;
    @Bind(R.id.ll_name_edit)
    LinearLayout mLlNameEdit;
    @Bind(R.id.tv_birth)
    TextView mTvBirth;
    @Bind(R.id.tv_real_birth)
    TextView mTvRealBirth;
    @Bind(R.id.rtlt_birth)
    RelativeLayout mRtltBirth;
    @Bind(R.id.ll_birth)
    LinearLayout mLlBirth;
    @Bind(R.id.iv_male_choose)
    ImageView mIvMaleChoose;
    @Bind(R.id.rtlt_male)
    RelativeLayout mRtltMale;
    @Bind(R.id.iv_female_choose)
    ImageView mIvFemaleChoose;
    @Bind(R.id.rtlt_female)
    RelativeLayout mRtltFemale;
    @Bind(R.id.ll_sex_edit)
    LinearLayout mLlSexEdit;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;

    /**
     * 编辑模式
     */
    private int editType;
    /**
     * Current value of the field being edited, as passed in MyInfo; in birthday mode the picker
     * overwrites it, so reopening the picker starts at the last chosen date.
     */
    private String myInfo;
    /**
     * Chosen sex, "男" or "女"; empty means none chosen yet, and saving in sex mode then does
     * nothing.
     */
    private String sex = "";

    @Override
    public void setupToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info_edit;
    }

    @Override
    protected void initViews() {
        setupToolbar();
        setupToolbar(mToolbar, "个人资料");

        mToolbarRightTv.setText("保存");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        mToolbarRightTv.setOnClickListener(this);

        Intent intent = getIntent();
        // An absent extra gives 0, which matches no ACTION_ value: no section's visibility is
        // changed and save falls to its default branch.
        editType = intent.getIntExtra("EditType", 0);
        myInfo = intent.getStringExtra("MyInfo");

        // Must follow reading the extras, since it switches on editType and reads myInfo.
        applyEditMode();

        mRtltBirth.setOnClickListener(this);
        mRtltMale.setOnClickListener(this);
        mRtltFemale.setOnClickListener(this);
        mIvName.setOnClickListener(this);

        mEtName.addTextChangedListener(new TextWatcher() {
            private int selectionStart = 0;
            private int selectionEnd = 0;
            // Nickname and real name share this 15-character limit because both use the same box.
            private int maxLength = 15; // 昵称长度

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Worked case: with 15 characters and the cursor at the end, typing one more gives
                // length 16, overflow 1 and selection 16..16. The delete removes the range 15..16,
                // the box is set back to 15 characters, and the cursor goes to 16 − 1 = 15, the
                // end.
                int overflow = s.length() - maxLength;
                selectionStart = mEtName.getSelectionStart();
                selectionEnd = mEtName.getSelectionEnd();

                if (s.length() > maxLength) {
                    showSnackbar("昵称字数已满");
                    int cursorStart = selectionStart;
                    s.delete(selectionStart - 1, selectionEnd);
                    mEtName.setText(s);
                    mEtName.setSelection(cursorStart - overflow);
                }
            }
        });
    }

    private void applyEditMode() {
        // Each case shows its own section and hides the others; the two name modes also pre-fill
        // the box with the cursor at the end, and show the clear icon only if the passed text is
        // non-empty.
        switch (editType) {
            case ACTION_NAME:
                mLlNameEdit.setVisibility(View.VISIBLE);
                mLlBirth.setVisibility(View.GONE);
                mLlSexEdit.setVisibility(View.GONE);

                mEtName.setText(myInfo);
                mEtName.setSelection(mEtName.getText().length());
                if (myInfo.length() > 0) {
                    mIvName.setVisibility(View.VISIBLE);
                }
                mToolbarTitle.setText("昵称");
                // Opens the keyboard so typing can start at once; the actual request is delayed
                // inside showKeyboard.
                showKeyboard();
                break;
            case ACTION_REAL_NAME:
                mEtName.setText(myInfo);
                mEtName.setSelection(mEtName.getText().length());
                mLlNameEdit.setVisibility(View.VISIBLE);
                mLlBirth.setVisibility(View.GONE);
                mLlSexEdit.setVisibility(View.GONE);
                if (myInfo.length() > 0) {
                    mIvName.setVisibility(View.VISIBLE);
                }
                mToolbarTitle.setText("姓名");
                showKeyboard();
                break;
            case ACTION_BIRTH:
                // Save reads the date from this text, so an empty MyInfo leaves nothing to save
                // until a date is picked.
                mTvRealBirth.setText(myInfo);
                mTvBirth.setText("生日");
                mLlNameEdit.setVisibility(View.GONE);
                mLlBirth.setVisibility(View.VISIBLE);
                mLlSexEdit.setVisibility(View.GONE);

                mToolbarTitle.setText("生日");
                // The picker opens straight away in birthday mode, and again on each later tap on
                // the birthday row.
                showBirthPicker();
                break;
            case ACTION_SEX:
                // sex is set only for an exact match of "男" or "女"; any other value leaves both
                // marks as the layout has them and sex empty.
                if (!StringUtil.isEmpty(myInfo)) {
                    if ("男".equals(myInfo)) {
                        sex = "男";
                        mIvMaleChoose.setVisibility(View.VISIBLE);
                    } else if ("女".equals(myInfo)) {
                        sex = "女";
                        mIvFemaleChoose.setVisibility(View.VISIBLE);
                    }
                }
                mLlSexEdit.setVisibility(View.VISIBLE);
                mLlBirth.setVisibility(View.GONE);
                mLlNameEdit.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_name:
                mEtName.setText("");
                mIvName.setVisibility(View.GONE);
                break;
            case R.id.rtlt_birth:
                showBirthPicker();
                break;
            case R.id.rtlt_male:
                // The two rows act as a single choice: each shows its own mark, hides the other
                // one and sets sex.
                mIvFemaleChoose.setVisibility(View.GONE);
                mIvMaleChoose.setVisibility(View.VISIBLE);
                sex = "男";
                break;
            case R.id.rtlt_female:
                mIvFemaleChoose.setVisibility(View.VISIBLE);
                mIvMaleChoose.setVisibility(View.GONE);
                sex = "女";
                break;
            case R.id.toolbar_right_tv://保存
                // The keyboard is hidden before any check, so it closes even when validation then
                // keeps the screen open.
                hideKeyboard();
                Intent intent = new Intent();
                switch (editType) {
                    case ACTION_NAME:
                        // The trimmed text is what is checked and returned, so input of only
                        // spaces counts as empty, and "  ab1 " is returned as "ab1".
                        if (StringUtil.isEmpty(mEtName.getText().toString().trim())) {
                            showSnackbar("请输入昵称");
                            return;
                        }
                        // Text that fails RegexUtil.isChineseLetterOrDigit is rejected with a
                        // message, and the screen stays open.
                        if (!RegexUtil.isChineseLetterOrDigit(mEtName.getText().toString().trim())) {
                            showSnackbar("昵称仅支持中文、数字、大小写字母");
                            return;
                        }
                        intent.putExtra("name", mEtName.getText().toString().trim());
                        // The caller tells the fields apart by the result code, which is editType,
                        // and by the extra key, here "name".
                        setResult(editType, intent);
                        finishCurrent();
                        break;
                    case ACTION_REAL_NAME:
                        if (StringUtil.isEmpty(mEtName.getText().toString().trim())) {
                            showSnackbar("请输入姓名");
                            return;
                        }
                        if (!RegexUtil.isChineseLetterOrDigit(mEtName.getText().toString().trim())) {
                            showSnackbar("姓名仅支持中文、数字、大小写字母");
                            return;
                        }
                        intent.putExtra("realname", mEtName.getText().toString().trim());
                        setResult(editType, intent);
                        finishCurrent();
                        break;
                    case ACTION_BIRTH:
                        // A blank birthday text ends the tap with no message and no result; the
                        // screen stays open.
                        if (!StringUtil.isEmpty(mTvRealBirth.getText().toString().trim())) {
                            intent.putExtra("birth", mTvRealBirth.getText().toString().trim());
                            setResult(editType, intent);
                            finishCurrent();
                        }
                        break;
                    case ACTION_SEX:
                        // As with the birthday: when no sex has been chosen, the tap does nothing.
                        if (!StringUtil.isEmpty(sex)) {
                            intent.putExtra("sex", sex);
                            setResult(editType, intent);
                            finishCurrent();
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Gets the input service through mTvBirth's context and hides the keyboard for that view's
        // window; isActive guards the hide call.
        InputMethodManager imm = (InputMethodManager) mTvBirth.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mTvBirth.getApplicationWindowToken(), 0);
            imm.showSoftInput(mTvBirth, 0);

        }
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        LogUtil.error(TAG, "showSoftInputFromWindow");
        // The request runs 500 ms later on the UI thread through the view's message queue, not at
        // once inside applyEditMode.
        mTvBirth.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        mTvBirth.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's state; with SHOW_FORCED it opens the
                // keyboard if it is hidden.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 500);
    }

    /**
     * 显示生日滚轮
     */
    private void showBirthPicker() {
        // Built fresh on each call, so the starting date reflects myInfo at that moment.
        DateSelectDialog dialogSelectDate = new DateSelectDialog(
                context, R.style.FullScreenDialog, true, true);
        // Without a stored date the wheels start at today. Calendar.MONTH counts from 0, hence the
        // + 1: MONTH 4 is May, shown as 5.
        if (StringUtil.isEmpty(myInfo)) {
            Calendar calendar = Calendar.getInstance();
            dialogSelectDate.setYear(calendar.get(Calendar.YEAR));
            dialogSelectDate.setMonth(calendar.get(Calendar.MONTH) + 1);
            dialogSelectDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // A stored date is read as year-month-day split on "-": "1990-05-20" gives 1990, 5 and
            // 20. myInfo must then have three numeric parts.
            String[] strings = myInfo.split("-");
            dialogSelectDate.setYear(Integer.valueOf(strings[0]));
            dialogSelectDate.setMonth(Integer.valueOf(strings[1]));
            dialogSelectDate.setDay(Integer.valueOf(strings[2]));
        }
        dialogSelectDate.setOnDateSelectListener(new DateSelectDialog.OnDateSelectListener() {
            @Override
            public void onCancel(DateSelectDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDateSelect(String date, DateSelectDialog dialog) {
                // The pick goes both to the visible text, which save reads, and to myInfo, which
                // the next picker starts from.
                mTvRealBirth.setText(date);
                myInfo = date;
                dialog.dismiss();
            }
        });
        // Makes the dialog a full-width sheet at the bottom of the screen, with no padding and the
        // popup animation; the changed attributes only take effect once written back with
        // setAttributes.
        Window window = dialogSelectDate.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialogSelectDate.show();
    }
}
