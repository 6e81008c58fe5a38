/*
 * Shows the detail of one customer message: it reads a message id from the launching Intent,
 * requests the detail through EasySupportApi, and fills the bound views from the JSON result in
 * messageCallback. The numeric type in the result picks which section becomes visible and where a
 * tap on the content section leads: IntegralParadiseActivity, NewCouponActivity or
 * IntentNavigator.openH5Start. Page start and end are reported to StatService in onResume and
 * onPause.
 */
package app.zalletix.a15843.view.message;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.model.javabean.message.MySysmessageInfoBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.coupon.NewCouponActivity;
import app.zalletix.shop.view.integral.IntegralParadiseActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import app.zalletix.a15843.api.EasySupportApi;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMsgDetailActivity extends BaseActivity {

    /**
     * Serves as both the toolbar title and the page name passed to StatService, so the start and
     * end reports share one name.
     */
    private static final String PAGE_TITLE = "\u6d88\u606f\u8be6\u60c5";

    private String messageId;// 添加一个messageList中的id，用来作为获取消息详情的参数
    private MySysmessageInfoBean sysMessage;

    @Bind(R.id.activity_my_msg_detail_feed_back_content_ll)
    LinearLayout feedBackContentLl;
    @Bind(R.id.feed_back_time_tv)
    TextView feedBackTimeTv;
    @Bind(R.id.activity_my_msg_detail_feed_back_content_tv)
    TextView feedBackContentTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.textDate)
    TextView textDate;
    @Bind(R.id.textSource)
    TextView textSource;
    @Bind(R.id.textContent)
    TextView textContent;
    @Bind(R.id.tv_mymsgdetailcontent)
    TextView textMsgContent;
    @Bind(R.id.tv_check)
    TextView tvCheck;
    @Bind(R.id.llyt_my_msg_detail_content)
    LinearLayout llytMyMsgDetailContent;
    /**
     * Holds the type from the latest detail response. It is 0 when the field is absent, which
     * takes the switch's default branch and leaves every optional section as the layout declares
     * it.
     */
    private int msgType;
    @Bind(R.id.layout_login_info)
    LinearLayout layoutLoginInfo;

    @Override
    public void setupToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_msg_detail;
    }

    /**
     * messageId must be read from the Intent before loadDetail sends it. A missing extra leaves it
     * null, and that null goes into the request.
     */
    @Override
    protected void initViews() {
        setupToolbar();
        setupToolbar(mToolbar,PAGE_TITLE);
        Intent intent = getIntent();
        sysMessage = (MySysmessageInfoBean) intent.getSerializableExtra("mySysmessageInfo");
        messageId = intent.getStringExtra("messageId");// 添加一个messageList中的id，用来作为获取消息详情的参数
        loadDetail();
    }

    /**
     * Each call sends a new request, and each response applies visibility and click listeners on
     * top of whatever earlier responses set, because nothing is reset first.
     */
    public void loadDetail() {
        EasySupportApi.instance().getCustomerMessageDetail(messageId, messageCallback);
    }

    @Override
    public void onBackPressed() {
        finishCurrent();
    }

    /**
     * As a field initializer, the callback is created with the activity, before initViews runs, so
     * loadDetail always has it to pass.
     */
    NetworkRequest messageCallback = new NetworkRequest(this, true) {

        @Override
        public void onSuccess(ApiResponse response) throws Exception {
            // A response that is not a success changes no view, so the layout's defaults stay on
            // screen.
            if (response.isSuccess()) {
                // Parsing sits outside the try, so malformed result text is not caught here and
                // leaves onSuccess as an exception.
                JSONObject json = new JSONObject(response.getResult());
                try {
                    // type
                    msgType = json.optInt("type");

                    JSONObject message = json.optJSONObject("message");

                    // optString gives an empty string for a missing key, and the isEmpty checks
                    // below then keep the layout's own text.
                    String adviseWord = message.optString("adviseWord");

                    switch (msgType) {
                        case 1://意见反馈
                            feedBackContentLl.setVisibility(View.VISIBLE);
                            if (!StringUtil.isEmpty(adviseWord)) {
                                feedBackContentTv.setText(adviseWord);
                            }
                            break;
                        case 2://积分乐园
                            llytMyMsgDetailContent.setVisibility(View.VISIBLE);
                            if (!StringUtil.isEmpty(adviseWord)) {
                                textMsgContent.setText(adviseWord);
                            }
                            llytMyMsgDetailContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, IntegralParadiseActivity.class);
                                    startActivityAndFinish(intent, false);
                                }
                            });
                            break;
                        case 3://优惠券
                            llytMyMsgDetailContent.setVisibility(View.VISIBLE);
                            if (!StringUtil.isEmpty(adviseWord)) {
                                textMsgContent.setText(adviseWord);
                            }
                            textContent.setVisibility(View.GONE);
                            // Read once and captured as final so the listener passes this
                            // response's value. A missing field gives 0.
                            final int couponType = json.optInt("couponType");
                            llytMyMsgDetailContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context,NewCouponActivity.class);
                                    intent.putExtra("CouponType", couponType);
                                    startActivityAndFinish(intent, false);
                                }
                            });
                            break;

                        // Types 9 and 10 take their text from content instead of adviseWord.
                        case 9:
                            String content = message.optString("content");
                            textContent.setVisibility(View.GONE);
                            llytMyMsgDetailContent.setVisibility(View.VISIBLE);
                            if (!StringUtil.isEmpty(content)) {
                                textMsgContent.setText(content);
                            }
                            llytMyMsgDetailContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentNavigator.openH5Start(context);
                                }
                            });
                            break;
                        case 10:
                            textContent.setVisibility(View.GONE);
                            llytMyMsgDetailContent.setVisibility(View.VISIBLE);
                              // Assigns the variable declared under case 9, which is in scope
                              // because the whole switch body is one block. Unlike case 9, this
                              // sets the text even when it is empty.
                              content = message.optString("content");
                            textMsgContent.setText(content);
                            tvCheck.setText("\u67e5\u770b\u6211\u7684\u793c\u5238>");
                            llytMyMsgDetailContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, NewCouponActivity.class);
                                    intent.putExtra("CouponType", 0);
                                    // Unlike types 2 and 3, this opens the coupon list with
                                    // startActivity and leaves the detail page open beneath it.
                                    startActivity(intent);
                                }
                            });
                            break;

                        default:
                            break;

                    }

                    // Type 1 uses a fixed title, and every other type needs a title key. getString
                    // throws JSONException when a key is missing, which skips every step after it.
                    if (msgType == 1) {
                        textTitle.setText("\u5546\u5bb6\u56de\u590d\u4e86\u60a8\u7684\u53cd\u9988");
                    } else {
                        textTitle.setText(message.getString("title"));
                    }

                    String timeStr = "";
                    // For a value such as yyyy-MM-ddTHH:mm:ss, replacing T with a space and
                    // keeping the first 16 characters leaves the date and time down to minutes.
                    // Shorter values are kept whole.
                    if (!message.getString("created").equals("")) {

                        timeStr = message.getString("created").replace("T", " ");
                        if (timeStr.length() > 16)
                            timeStr = timeStr.substring(0, 16);
                    }

                    textDate.setText(timeStr);
                    textSource.setText("");
                    // content is set for every type, although types 3, 9 and 10 have already
                    // hidden textContent.
                    textContent.setText(message.getString("content"));

                }catch (JSONException e){
                    // On a JSONException, views filled before the failing step keep their new
                    // values and the rest stay as they were.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFinish(int id) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, PAGE_TITLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, PAGE_TITLE);
    }
}
