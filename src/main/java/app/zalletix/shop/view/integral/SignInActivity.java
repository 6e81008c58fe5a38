/*
 * Runs the daily sign-in page: a recycler grid whose inflated header holds the sign state, the
 * remind switch and a sign calendar, and whose items are exchangeable points goods. initActivity
 * asks the SignPointPresenter for sign data and builds the header and the adapter. The presenter
 * answers through showSignPoints, which fills the header, the goods list and the calendar marks,
 * and may show a success dialog and send refresh broadcasts. The remind switch state is shared by
 * the header click, the loaded data and the sign-in request, and showSignSuccess reads it to
 * decide whether to show the push-tip dialog.
 */
package app.zalletix.shop.view.integral;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.integral.CustomerSignPointList;
import app.zalletix.shop.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.shop.model.javabean.integral.SignMarksBean;
import app.zalletix.a15843.presenter.integral.SignPointContract;
import app.zalletix.a15843.presenter.integral.SignPointPresenter;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.util.OrderBroadcasts;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 签到处理
 *
 */
public class SignInActivity extends BaseActivity2 implements SignPointContract.SignPointView {
    /**
     * These three fields are package-visible because the ViewBinder in this package assigns and
     * clears them directly.
     */
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TextView extraTextView;
    private ImageView signStateImage;
    private TextView signStateLabel;
    private TextView signStateText;
    private ImageView signRemindImage;
    private TextView calendarTitle;
    private SignCalendar calendar;
    private RelativeLayout moreLayout;
    private RelativeLayout signRemindLayout;

    /**
     * Created in setupSignInPage with the remaining-stock line hidden. showSignPoints fills it,
     * and its item click opens the chosen goods' detail page.
     */
    IntegralExchangeAdapter exchangeAdapter;
    private SignInPushTipDialog signRemindDialog;

    private List<IntegralExchangeBean> exchangeList;
    private boolean signRemindEnabled = false;
    /**
     * Remind switch state: the icon treats 1 as on and any other value as off. It is set from
     * loaded data, flipped by header taps and sent with every sign-in request.
     */
    private int signRemindState = 0;
    private String todayDate = null;
    private String selectedDate = null;
    /**
     * Holds calendar marks from loaded records and from addSignMark. Nothing here clears it, so
     * each showSignPoints call appends to what is already there.
     */
    private List<SignMarksBean> signMarks = new ArrayList<>();

    @Override
    @NonNull
    public Presenter providePresenter() {
        // Delegates to createPresenter, so every call builds a new SignPointPresenter bound to
        // this view.
        return createPresenter();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    //初始化
    @Override
    protected void initActivity() {
        // This only sets the toolbar as the immersion bar's title bar; the calls below then set
        // the title, request data and build the header.
        setupImmersionBar();//初始化导航栏
        // The order matters here. showSignPoints writes into the header views, the adapter and the
        // calendar that setupSignInPage creates, so the data requested here must be delivered only
        // after that call has run.
        configureToolbar();//设置标题
        requestSignPoints();//请求数据
        setupSignInPage();//展示签到页面
    }

    //设置标题
    private void configureToolbar() {
        mToolbarTitle.setText("每日签到");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInActivity.this.finishCurrent();
            }
        });
    }

    //签到页面请求数据
    private void requestSignPoints() {
        ((SignPointPresenter) getTypedPresenter()).loadSignPoints();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_recycleview;
    }

    //指定页面的统计开始
    @Override
    protected void onResume() {
        super.onResume();
        // Tracking starts here and ends in onPause under one page name, so the two strings must
        // stay equal.
        StatService.onPageStart(this, "每日签到");
    }

    //指定页面的统计结束
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "每日签到");
    }

    private void setupSignInPage() {
        //展示每日签到页面
        exchangeAdapter = new IntegralExchangeAdapter(R.layout.item_integral_exchange, true);
        exchangeAdapter.openLoadAnimation();

        // Inflated without a parent and then added as the adapter's header, so the header sits at
        // adapter position 0.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_signin, null);

        signStateImage = (ImageView) ButterKnife.findById(headView, R.id.iv_sign_state_img);
        signStateLabel = (TextView) ButterKnife.findById(headView, R.id.tvSignState);
        signStateText = (TextView) ButterKnife.findById(headView, R.id.tv_sign_state_text);
        signRemindImage = (ImageView) ButterKnife.findById(headView, R.id.iv_sign_remind);
        calendarTitle = (TextView) ButterKnife.findById(headView, R.id.tv_aclendar_title);
        calendar = (SignCalendar) ButterKnife.findById(headView, R.id.popupwindow_calendar);
        moreLayout = ButterKnife.findById(headView, R.id.rlyt_more);
        signRemindLayout = ButterKnife.findById(headView, R.id.rlyt_sign_remind);

        // Keeps the calendar title in step when the shown month changes, using the year and month
        // the calendar passes in.
        calendar.setOnCalendarDateChangedListener(new SignCalendar.OnDateChangedListener() {
            @Override
            public void onDateChanged(int year, int month) {
                calendarTitle.setText(year + "年" + month + "月");
            }
        });
        //进入积分乐园页面
        RxView.clicks(moreLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // throttleFirst lets at most one tap per second through, so a quick double tap
                // opens a single page.
                SignInActivity.this.startActivityAndFinish(new Intent(SignInActivity.this, IntegralParadiseActivity.class), false);
            }
        });

        RxView.clicks(signRemindLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Flips the state between 0 and 1, then redraws the icon with showTip true. That
                // also sends a sign-in request carrying the new state.
                if (signRemindState == 0) {
                    signRemindState = 1;
                } else {
                    signRemindState = 0;
                }
                updateSignRemindIcon(true);
            }
        });
        //设置表头（签到页面）
        exchangeAdapter.addHeaderView(headView);
        // Lets the empty view show together with the header instead of replacing it.
        exchangeAdapter.setHeaderAndEmpty(true);
        // Two-column grid. The header takes position 0, so the first goods item is at position 1,
        // and the item decoration relies on that.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(createGoodsItemDecoration());
        exchangeAdapter.bindToRecyclerView(mRecyclerView);
        // The empty view stays off until showSignPoints finds no goods, so nothing empty shows
        // before the data arrives.
        exchangeAdapter.setEmptyView(R.layout.layout_empty_view);
        exchangeAdapter.isUseEmpty(false);
        exchangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes getData, the goods list without the header. The chosen item
                // goes to the detail page whole, as an intent extra.
                IntegralExchangeBean builder = (IntegralExchangeBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(SignInActivity.this, IntegralExchangeProDetailActivity.class);
                intent.putExtra("EXTRA_INTEGRAL_EXCHANGE", builder);
                startActivity(intent);
            }
        });

    }

    /**
     * Stores each number as a string and trims the date, so serverDate must not be null. The mark
     * is only appended to signMarks; it reaches the calendar at the next addSignMarks call.
     */
    public void addSignMark(int dataType, int signType, String serverDate, int signPointNum, String title) {
        SignMarksBean item = new SignMarksBean();
        item.setDataType(dataType + "");
        item.setSignType(signType + "");
        item.setSignPointDate(serverDate.trim());
        item.setSignPointNum(signPointNum + "");
        item.setSignTitle(title);
        signMarks.add(item);
    }

    /**
     * Sends the current remind switch state with the sign-in request.
     */
    private void submitSignIn() {
        ((SignPointPresenter) getTypedPresenter()).signIn(signRemindState);
    }

    /**
     * Sets the title from the calendar's current year and month. When a selected date is present,
     * it is parsed and both the title and the calendar move to that month.
     */
    public void resetCalendarTitle() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        todayDate = formatter.format(new Date(System.currentTimeMillis()));

        calendarTitle.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");

        if (selectedDate != null) {
            // For a yyyy-MM-dd value, the year is the text before the first dash and the month is
            // the text between the first and last dash. A month written as 05 therefore becomes 5
            // in the title.
            int selectedYear = Integer.parseInt(selectedDate.substring(0, selectedDate.indexOf("-")));
            int selectedMonth = Integer.parseInt(selectedDate.substring(selectedDate.indexOf("-") + 1, selectedDate.lastIndexOf("-")));
            calendarTitle.setText(selectedYear + "年" + selectedMonth + "月");
            calendar.setYearMonth(selectedYear, selectedMonth);
        }
    }

    private void showSignSucceedDialog(int signPointNum, int alreadyContinueSignDay) {
        // The custom layout is set only after show, since the alert dialog installs its own
        // content when first shown. Clearing the alt-focusable flag lets the window take input
        // method focus.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog_common).create();
        Window window = dialog.getWindow();
        dialog.show();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_signin_succeed);

        ImageView signImg = (ImageView) window.findViewById(R.id.iv_signin_succeed);

        window.findViewById(R.id.rlytSigin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dialog's sign-in area closes it.
                dialog.dismiss();
            }
        });

        TextView tvSignPointNum = (TextView) window.findViewById(R.id.tv_signPointNum);
        TextView tvContinueSignDay = (TextView) window.findViewById(R.id.tv_point_get_descriptions);

        tvSignPointNum.setText("+" + signPointNum);
        tvContinueSignDay.setText("已连续签到" + alreadyContinueSignDay + "天");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Draws the switch icon for signRemindState. A showTip of true also sends a sign-in request;
     * loaded data passes false, so loading alone sends no request.
     */
    public void updateSignRemindIcon(boolean showTip) {
        //点击的时候图标切换

        if (1 == signRemindState) {
            //签到时提示开关图标设置
            signRemindImage.setImageResource(R.drawable.ic_signin_btn_on);
        } else {
            signRemindImage.setImageResource(R.drawable.ic_signin_btn_off);
        }

        if (showTip) {
            submitSignIn();
        }
    }

    @Override
    public void showSignPoints(CustomerSignPointList result) {
        // The title is reset first, even when the result is null.
        resetCalendarTitle();
        if (result != null) {
            // Parsed with IntParser and then drawn without sending a request.
            signRemindState = IntParser.toInt(result.getIsOpenSignPushTips());
            //签到开关图标设置
            updateSignRemindIcon(false);

            //返回签到类型
            int signType = IntParser.toInt(result.getSignType());
            //签到状态（是否已签到）
            int isSigned = IntParser.toInt(result.getIsSigned());
            //签到积分
            int signPointNum = IntParser.toInt(result.getSignPointNum());
            //返回服务器时间
            String serverDate = result.getServerDate();
            //标题
            String signTitle = result.getSignTitle();
            //明天签到积分
            int tomorrowSignPointNum = IntParser.toInt(result.getTomorrowSignPointNum());
            //明天服务器时间
            String tomorrowServerDate = result.getTomorrowServerDate();
            //已连续签到天数
            int alreadyContinueSignDay = IntParser.toInt(result.getAlreadyContinueSignDay());

            //判断签到状态
            if (isSigned == 1) {
                // Only the signed state changes the header; otherwise the layout's own texts and
                // image stay as they are.
                signStateLabel.setText("已签到");
                signStateImage.setImageResource(R.drawable.ic_signin_after);
                signStateText.setText("明日签到再领" + tomorrowSignPointNum + "积分");
            }
            //积分乐园
            exchangeList = new ArrayList<>();
            // The list created on the line above is replaced by the result's list. An empty result
            // turns on the empty view and leaves the more link as laid out.
            exchangeList = result.getAvailableExchageList();
            if (!CollectionUtils.isEmpty(exchangeList)) {
                moreLayout.setVisibility(View.VISIBLE);
                exchangeAdapter.setNewData(exchangeList);
            } else {
                exchangeAdapter.isUseEmpty(true);
            }

            //历史签到的日期标记
            List<SignMarksBean> lastMonthSignMarks = new ArrayList<>();
            lastMonthSignMarks = result.getLastMonthSignRecordList();
            // Last month's and this month's records are appended to signMarks before the extra
            // marks below.
            signMarks.addAll(lastMonthSignMarks);

            //签到的日期标记
            List<SignMarksBean> nextMonthSignMarks = new ArrayList<>();
            nextMonthSignMarks = result.getThisMonthSignRecordList();
            signMarks.addAll(nextMonthSignMarks);

            // The extra marks depend on signType. Type 1 adds one mark for tomorrow. Type 2 adds
            // tomorrow's mark plus a top-day mark with the subtitle when isTop is 0, and otherwise
            // only tomorrow's mark with the subtitle. Type 3 adds tomorrow's mark and the
            // continuous-sign mark in both branches. Any other type adds none.
            if (signType == 1) {
                //该签到处理
                addSignMark(1, 1, tomorrowServerDate, tomorrowSignPointNum, signTitle);

            } else if (signType == 2) {

                int isTop = IntParser.toInt(result.getIsTop());
                String sunTitle = result.getSignSubTitle();

                int increasePointDays = IntParser.toInt(result.getIncreasePointNum());
                //累计+积分天数
                int topDay = IntParser.toInt(result.getTopDay());
                //累计+积分日期
                String  topDate = result.getTopDate();
                //累计+积分数
                int topSignPointNum = IntParser.toInt(result.getTopPointNum());

                //累计天数是否满足
                if (isTop == 0) {

                    //该签到处理
                    addSignMark(1, 2, tomorrowServerDate, tomorrowSignPointNum, signTitle);
                    addSignMark(1, 2, topDate, topSignPointNum, sunTitle);

                } else {

                    //该签到处理
                    addSignMark(1, 2, tomorrowServerDate, tomorrowSignPointNum, sunTitle);
                }
            } else if (signType == 3) {

                int isTop = IntParser.toInt(result.getIsTop());
                String sunTitle = result.getSignSubTitle();

                //连续签到
                int continueSignDay = IntParser.toInt(result.getContinueSignDay());
                //连续签到添加日期
                String continueSignDate = result.getContinueSignDate();
                //连续签到添加积分
                int sendPointNum = IntParser.toInt(result.getSendPointNum());

                //累计天数是否满足
                if (isTop == 0) {

                    //该签到处理
                    addSignMark(1, 2, tomorrowServerDate, tomorrowSignPointNum, signTitle);
                    addSignMark(1, 3, continueSignDate, sendPointNum, sunTitle);
                } else {
                    //该签到处理
                    addSignMark(1, 2, tomorrowServerDate, tomorrowSignPointNum, signTitle);
                    addSignMark(1, 3, continueSignDate, sendPointNum, sunTitle);
                }
            }

            // Hands the whole accumulated list to the calendar, including records kept from
            // earlier calls.
            calendar.addSignMarks(signMarks);

            int isFirstSigned = IntParser.toInt(result.getIsFirstSigned());
            // When this flag is 1, the success dialog shows the points gained and the consecutive
            // days. Two broadcasts then tell other screens to refresh their sign-in display.
            if (isFirstSigned == 1) {

                showSignSucceedDialog(signPointNum, alreadyContinueSignDay);

                //发送广播,更新我的首页的签到显示
                sendBroadcast(new Intent("ACTION_REFRESH_CUSTOMER_HOME"));
                OrderBroadcasts.sendSignInSuccessRefresh(this);
            }
        }
    }

    @Override
    public void showSignSuccess() {
        // Called through the view contract. The push-tip dialog appears only when the remind
        // switch is 1, and it is created once and reused.
        if (signRemindState == 1) {
            if (signRemindDialog == null) {
                signRemindDialog = new SignInPushTipDialog(this);
            }
            signRemindDialog.show();
        }
    }

    @NonNull
    public SignPointPresenter createPresenter() {
        return new SignPointPresenter(this);
    }

    /**
     * 积分商品列表的间隔
     */
    private RecyclerView.ItemDecoration createGoodsItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Offsets skip position 0, the header. Every other cell gets 10 dp below it and 15
                // dp split between its left and right sides.
                int maxRight = SizeUtils.dp2px(10.0F);
                int maxLeght = SizeUtils.dp2px(5.0F);
                if (parent.getChildAdapterPosition(view) != 0) {
                    //行之间的间隔
                    outRect.bottom = maxRight;

                    // Even positions get 5 dp on the left and 10 dp on the right, and odd
                    // positions get 10 dp on the left and 5 dp on the right. With the header at 0,
                    // the first goods item is at position 1, so it gets 10 dp on its left.
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        //列之间的间隔
                        outRect.right = maxRight;
                        outRect.left = maxLeght;
                    } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
                        outRect.left = maxRight;
                        outRect.right = maxLeght;
                    }
                }
            }
        };
    }

}
