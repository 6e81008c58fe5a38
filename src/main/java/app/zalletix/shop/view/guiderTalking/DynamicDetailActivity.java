/*
 * Shows one dynamic post with its images, guider, linked products, likes, comments and recommended
 * posts, and lets the user like, share, comment, reply and delete. All content scrolls in one
 * RecyclerView: a comment adapter with an inflated header (banner, guider info, products, likes,
 * comment heading) and footer (recommendations). initView reads the dynamic id and asks
 * DynamicDetailPresenter to load it; showDynamicDetail fills header, footer and comment list, and
 * several success callbacks reload the detail. Delete and reply requests arrive as broadcasts
 * caught by actionReceiver, which sets the shared reply state (replyPrefix, replyId,
 * parentPosition) that onClick uses to choose between a new comment and a reply. Unsent reply text
 * is kept per reply target in commentDrafts and restored when the input opens again.
 */
package app.zalletix.shop.view.guiderTalking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.ReplyBean;
import app.zalletix.a15843.model.javabean.comment.CommentBean;
import app.zalletix.shop.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15843.model.javabean.guiderTalking.DynamicDetailBean;
import app.zalletix.a15843.model.javabean.guiderTalking.DynamicDetailGoodsBean;
import app.zalletix.a15843.model.javabean.guiderTalking.DynamicDetailPraiseBean;
import app.zalletix.a15843.model.javabean.guiderTalking.RecommDynamicItemBean;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.sdk.IM.ContactTypeHelper;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.share.ShareHelper;
import app.zalletix.view.ImageBannerAdapter;
import app.zalletix.shop.view.comment.DynamicCommentAdapter;
import app.zalletix.shop.view.comment.DynamicDetailContract;
import app.zalletix.shop.view.comment.DynamicDetailPresenter;
import app.zalletix.shop.view.comment.NewDynamicAllCommentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.emojimaster.EmojiconEditText;
import com.sylarix.androidframe.Component.emojimaster.EmojiconsFragment;
import com.sylarix.androidframe.Component.emojimaster.listener.OnEmojiconClickedListener;
import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.base.ListAdapter;
import com.sylarix.module.dialog.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.ShareContent;
import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

/**
 * 动态详情界面
 */

public class DynamicDetailActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener, View.OnClickListener,
        View.OnTouchListener, DynamicDetailContract.View2,
        OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    //标记删除的是评论
    private static final int TYPE_COMMENT = 0;
    //标记删除的是回复
    private static final int TYPE_REPLY = 1;
    //底部视图
    private View footerView;
    /**
     * Inflated header holding the banner, guider info, product list, like area and comment
     * heading. It is attached to commentAdapter as its header, and bindListeners makes this
     * activity its touch listener, so touching it stashes the draft and hides the input.
     */
    private View headerView;
    //点赞用户头像
    private GridView likeUsersGrid;
    //总点赞数
    private TextView likeTotalTv;
    //评论头部布局
    private LinearLayout commentHeadLayout;
    //点击查看更多全部评论
    private TextView commentAllTv;
    //总评论数
    private TextView totalCommentTv;
    //表情面板是否显示
    private boolean emojiPanelShown = false;
    //商品列表布局
    private ExactlyListView proListView;

    //点赞布局
    private RelativeLayout likeLayout;
    private RelativeLayout likeUsersLayout;
    private ImageView likeIv;
    private TextView likeNumTv;

    /**
     * Last detail passed to showDynamicDetail. shareDynamic checks it for null, while setPraised
     * and showCommentCount read it directly, so those two rely on a detail having been shown
     * first.
     */
    private DynamicDetailBean detailBean;
    /**
     * Id read from the launching intent's 'dynamicId' extra. It is reused for every reload, the
     * share link, comments, like submissions and the all-comments screen.
     */
    private String dynamicId;
    private ImageBannerAdapter imagePagerAdapter;
    private BannerViewPager bannerPager;
    private TextView imageCountTv;
    private ExactlyListView recommListView;

    private TextView titleTv;
    private TextView guiderNameTv;
    private TextView createTimeTv;
    private ImageView guiderImageIv;
    private Button contactGuiderBtn;

    /**
     * Comment switch copied from the detail. 0 hides the bottom comment bar, and 1 lets reply
     * broadcasts for comments open the input. The value is also handed to the all-comments screen.
     */
    private int isCommentEnabled;
    //设置当前是否回复状态
    private String replyPrefix = null;
    //标识是否已点赞
    private boolean isPraised = false;


    /**
     * Current reply target and the key for commentDrafts. It is 0 until the first reply broadcast
     * sets it from a comment or reply id, and it keeps that value after showReply leaves reply
     * mode.
     */
    private long replyId;
    /**
     * Index into the comment adapter's data of the comment a new reply belongs to; showReply
     * appends the returned reply there. It comes from the broadcast's 'parentPosition' extra and
     * defaults to 0.
     */
    private int parentPosition;
    /**
     * Value of the intent's 'isComment' extra. When it is 1, the first detail display opens the
     * comment input, and it is then reset to 0 so later reloads leave the keyboard closed.
     */
    private int commentFlag;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_dynamic_detail)
    RecyclerView rcvDynamicDetail;
    @Bind(R.id.emoji_iv)
    ImageView emojiIv;
    @Bind(R.id.dynamic_comment_content_et)
    EmojiconEditText dynamicCommentContentEt;
    @Bind(R.id.send_comment_tv)
    TextView sendCommentTv;
    //显示和隐藏EmojiFragment
    @Bind(R.id.emoji_fl)
    FrameLayout emojiFl;
    @Bind(R.id.dynamic_publish_comment_ll)
    LinearLayout dynamicPublishCommentLl;
    /**
     * Root layout of the screen. Touching it stashes the draft and hides the input, and
     * onDynamicLoadFailed empties it.
     */
    @Bind(R.id.activity_product_detail_ll)
    LinearLayout activityProductDetailLl;

    /**
     * 声明删除操作的对话框
     */
    private BaseDialog deleteDialog = null;

    /**
     * 按回复对象暂存的评论草稿
     */
    private Map<Long, String> commentDrafts = new HashMap<>();

    /**
     * Adapter for the comment list, with headerView above and footerView below. It is created in
     * setupCommentList, which has to run before the header and footer are added.
     */
    private DynamicCommentAdapter commentAdapter;

    /**
     * Handles the four actions registered in onResume. Each carries the tapped item in the 'model'
     * extra and becomes either a delete dialog or a reply target for the input bar.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The two delete actions differ only in the model's type, CommentBean or ReplyBean.
            // showDeleteDialog casts it back according to the TYPE_COMMENT or TYPE_REPLY flag
            // passed here.
            if (intent.getAction().equals("DETELE_DYNAMIC_COMMENT")) {
                CommentBean model = (CommentBean) intent.getSerializableExtra("model");
                showDeleteDialog(model, TYPE_COMMENT);
            } else if (intent.getAction().equals("DETELE_DYNAMIC_REPLY")) {
                ReplyBean mode = (ReplyBean) intent.getSerializableExtra("model");
                showDeleteDialog(mode, TYPE_REPLY);
            } else if (intent.getAction().equals("REPLY_DYNAMIC_COMMENT")) {
                CommentBean commentBean = (CommentBean) intent.getSerializableExtra("model");
                // This check applies only to replies to comments. A comment whose type equals
                // TYPE_COMMENT just closes the input; any other type makes its author the reply
                // target.
                if (isCommentEnabled == 1) {
                    if (commentBean.getCommentType() == TYPE_COMMENT) {
                        hideCommentInput();
                    } else {
                        // Records where the reply goes and to whom. The prefix (author name plus a
                        // colon) becomes the input hint and switches sending into reply mode, and
                        // replyId selects the draft that showCommentInput restores.
                        parentPosition = intent.getIntExtra("parentPosition", 0);
                        replyPrefix = commentBean.getCommentName() + ":";
                        dynamicCommentContentEt.setHint(replyPrefix);
                        replyId = commentBean.getCommentId();
                        showCommentInput();
                    }
                }
            } else if (intent.getAction().equals("REPLY_DYNAMIC")) {
                // Replying to an existing reply works the same way but has no comment-enabled
                // check. The target name and id come from the ReplyBean.
                ReplyBean replyBean = (ReplyBean) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("parentPosition", 0);
                replyPrefix = replyBean.getFromName() + ":";
                dynamicCommentContentEt.setHint(replyPrefix);
                replyId = replyBean.getReplyId();
                showCommentInput();
            }
        }
    };

    @Override
    @NonNull
    public Presenter providePresenter() {
        // The base activity gets its presenter here. getTypedPresenter is later cast to
        // DynamicDetailPresenter for every load, send, reply, delete and like call.
        return createPresenter();
    }

    @NonNull
    public DynamicDetailPresenter createPresenter() {
        return new DynamicDetailPresenter(this);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_guide_dynamic_datail;
    }

    /**
     * Order matters here. The comment adapter must exist before the header and footer are added to
     * it, and bindListeners comes last because it uses views from both. The detail request is
     * issued before any of these views are built.
     */
    @Override
    protected void initView() {
        setupImmersionBar();
        readIntentAndLoadDetail();
        configureToolbar();
        setupCommentList();
        setupEmojiAndHeader();
        initFooterView();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "");

        //register the action
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DETELE_DYNAMIC_COMMENT");
        intentFilter.addAction("DETELE_DYNAMIC_REPLY");
        intentFilter.addAction("REPLY_DYNAMIC_COMMENT");
        intentFilter.addAction("REPLY_DYNAMIC");
        // From Android 13 the receiver is registered as not exported, so only this app's
        // broadcasts reach it; older versions use the plain overload. Registering on every resume
        // also restores the receiver after the all-comments screen unregistered it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(actionReceiver, intentFilter);
    }

    /**
     * Clears the title, shows the share icon and maps navigation to back. Share taps are throttled
     * to the first one per second, so rapid taps open a single share dialog.
     */
    private void configureToolbar() {
        //初始化标题栏
        toolbarTitle.setText("");
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //分享按钮的触发事件
        RxView.clicks(toolbarRightIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                shareDynamic();
            }
        });
    }

    /**
     * 分享当前动态
     */
    private void shareDynamic() {
        // Does nothing until an id is known and a detail has loaded, since the share title and
        // picture come from detailBean.
        if (!StringUtil.isEmpty(dynamicId) && detailBean != null) {
            MobclickAgent.onEvent(this, "guiderDetailShareEvent");
            // The link is the session base URL followed by '/dynamicDetail?id=', the dynamic id
            // and '&version=new'. It is passed through ShareUrlBuilder.normalizeShareUrl before
            // sharing.
            String shareUrl = String.format("%s/dynamicDetail?id=%s&version=new", SessionManager.getBaseUrl(), dynamicId);
            // The dynamic's first picture becomes the share image; a null or empty list gives an
            // empty image URL.
            String picUrl = detailBean.getPicUrlList() != null && detailBean.getPicUrlList().length > 0 ? detailBean.getPicUrlList()[0] : "";
            ShareContent shareContent = new ShareContent();
            shareContent.setContent("很有意思哟，你也看看~");
            shareContent.setTitle(detailBean.getDynamicTitle());
            shareContent.setImageUrl(picUrl);
            shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(shareUrl));
            shareContent.setShowDialog(true);
            // The target platforms are chosen from the content by the util ShareHelper, and the
            // share itself goes through the shop ShareHelper with the last two arguments null.
            ShareHelper.share(this, shareContent, app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareContent), null, null);
        }
    }

    private void setupCommentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvDynamicDetail.setLayoutManager(layoutManager);
        commentAdapter = new DynamicCommentAdapter(this);
        rcvDynamicDetail.setAdapter(commentAdapter);
        // Keeps the keyboard hidden when the screen opens, and pans the window rather than
        // resizing it when the keyboard appears, so the focused input stays visible.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Puts the emoji picker into emoji_fl, whose visibility onClick and the input helpers toggle.
     * Then inflates the header, stores its views in fields for showDynamicDetail to fill, and
     * attaches the header to the comment adapter.
     */
    private void setupEmojiAndHeader() {
        //初始化表情页
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emoji_fl, EmojiconsFragment.newInstance(false))
                .commit();
//新建头部
        headerView = LayoutInflater.from(this).inflate(R.layout.header_dynamic_comment, null);
        bannerPager = (BannerViewPager) headerView.findViewById(R.id.bvpDynamicDetail);
        imageCountTv = (TextView) headerView.findViewById(R.id.tvImagePageCount);
        proListView = (ExactlyListView) headerView.findViewById(R.id.elvDynamicProList);
        titleTv = (TextView) headerView.findViewById(R.id.tvDynamicTitle);
        guiderNameTv = (TextView) headerView.findViewById(R.id.tvGuiderName);
        createTimeTv = (TextView) headerView.findViewById(R.id.tvCrerateTime);
        guiderImageIv = (ImageView) headerView.findViewById(R.id.rivGuiderImage);
        likeLayout = (RelativeLayout) headerView.findViewById(R.id.click_like_ll);
        likeIv = (ImageView) headerView.findViewById(R.id.dynamic_detail_like_iv);
        likeNumTv = (TextView) headerView.findViewById(R.id.dynamic_detail_like_num_tv);
        likeUsersLayout = (RelativeLayout) headerView.findViewById(R.id.dynamic_like_users_rl);
        likeUsersGrid = (GridView) headerView.findViewById(R.id.like_users_headers_gv);
        likeTotalTv = (TextView) headerView.findViewById(R.id.like_total_tv);

        commentHeadLayout = (LinearLayout) headerView.findViewById(R.id.dynamic_comment_head_ll);
        commentAllTv = (TextView) headerView.findViewById(R.id.comment_all_tv);
        totalCommentTv = (TextView) headerView.findViewById(R.id.total_comment_tv);
        contactGuiderBtn = (Button) headerView.findViewById(R.id.btnContactGuider);
        // The contact button shows the guider alias from AppCache. It is INVISIBLE (keeping its
        // space) when the default contact service is used, and GONE otherwise.
        contactGuiderBtn.setText("" + AppCache.getGuiderAlias(this));
        contactGuiderBtn.setVisibility(ContactTypeHelper.isDefaultContactService() ? View.INVISIBLE : View.GONE);

        commentAdapter.addHeaderView(headerView);
    }

    /**
     * The footer holds the recommended-dynamics list that showRecommend fills. As the adapter's
     * footer it scrolls after the last comment.
     */
    private void initFooterView() {
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_dynamic_comment, null);
        recommListView = (ExactlyListView) footerView.findViewById(R.id.egRecommDynamicList);
        commentAdapter.addFooterView(footerView);
    }

    /**
     * Registers all click, touch and key listeners again; it does not reload any data.
     */
    public void refresh() {
        this.bindListeners();
    }

    /**
     * Reads the id and the 'isComment' flag from the intent, then asks the presenter to load the
     * detail for that id.
     */
    public void readIntentAndLoadDetail() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is cast straight to String. If there is no intent, dynamicId stays null
            // and is still passed to the presenter.
            dynamicId = (String) intent.getExtras().get("dynamicId");
            commentFlag = intent.getIntExtra("isComment", 0);
        }
        //加载动态详情数据
        ((DynamicDetailPresenter) this.getTypedPresenter()).loadDynamicDetail(dynamicId);
    }

    /**
     * Clicks are routed to onClick. Touches on the root layout, list, header and footer go to
     * onTouch, which saves the draft and hides the input.
     */
    private void bindListeners() {
        sendCommentTv.setOnClickListener(this);
        emojiIv.setOnClickListener(this);
        contactGuiderBtn.setOnClickListener(this);
        bannerPager.setOnPageChangeListener(this);
        likeIv.setOnClickListener(this);
        commentAllTv.setOnClickListener(this);
        emojiIv.setOnClickListener(this);
        sendCommentTv.setOnClickListener(this);
        //点击空白布局时隐藏软键盘
        activityProductDetailLl.setOnTouchListener(this);
        rcvDynamicDetail.setOnTouchListener(this);
        headerView.setOnTouchListener(this);
        footerView.setOnTouchListener(this);


        //删除回复时,监听事件
        dynamicCommentContentEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Pressing backspace while the trimmed text equals the reply prefix closes the
                // input. Returning false lets the edit text still handle the key.
                String content = dynamicCommentContentEt.getText().toString().trim();
                if (!StringUtil.isEmpty(replyPrefix)) {
                    if (keyCode == KeyEvent.KEYCODE_DEL
                            && event.getAction() == KeyEvent.ACTION_DOWN
                            && content.equals(replyPrefix)) {
                        hideCommentInput();
                    }
                }
                return false;
            }
        });

        /**键盘评论*/
        dynamicCommentContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the edit text opens the keyboard, hides the emoji panel and restores
                // any draft. Returning false lets the touch continue, so the cursor still moves.
                showCommentInput();
                return false;
            }
        });
    }

    /**
     * 隐藏软键盘和表情面板
     */
    private void hideCommentInput() {
        // Hides the keyboard only while the input method is active, then closes the emoji panel if
        // it is open. replyPrefix and replyId are left unchanged.
        InputMethodManager imm = (InputMethodManager) dynamicCommentContentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(dynamicCommentContentEt.getApplicationWindowToken(), 0);
        }
        if (emojiPanelShown) {
            emojiFl.setVisibility(View.GONE);
            emojiPanelShown = false;
        }
    }

    /**
     * 显示软键盘并隐藏表情面板
     */
    private void showCommentInput() {
        // Focus is requested first because the input method shows only for a focused view.
        dynamicCommentContentEt.requestFocus();
        ((InputMethodManager) dynamicCommentContentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dynamicCommentContentEt, 0);
        if (emojiPanelShown) {
            emojiFl.setVisibility(View.GONE);
            emojiPanelShown = false;
        }
        /*
         * 草稿不为空时，恢复草稿
         */
        if (commentDrafts.containsKey(replyId) && !StringUtil.isEmpty(commentDrafts.get(replyId))) {
            // A non-empty draft saved under the current replyId replaces the text, and the cursor
            // moves to its end. For example, a 12-character draft puts the selection at 12.
            dynamicCommentContentEt.setText(commentDrafts.get(replyId));
            dynamicCommentContentEt.setSelection(commentDrafts.get(replyId).length());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the clicks set in bindListeners by view id; any other id does nothing.
        switch (v.getId()) {
            case R.id.emoji_iv: //显示或隐藏EmojiFragment
                // Opening the emoji panel first hides the keyboard so the two don't overlap.
                // Closing the panel only hides it and does not bring the keyboard back.
                if (!emojiPanelShown) {
                    InputMethodManager imm = (InputMethodManager) dynamicCommentContentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(dynamicCommentContentEt.getApplicationWindowToken(), 0);
                    }
                    emojiFl.setVisibility(View.VISIBLE);
                    emojiPanelShown = true;
                } else {
                    emojiPanelShown = false;
                    emojiFl.setVisibility(View.GONE);
                }
                break;
            case R.id.send_comment_tv://发布评论
                String content = dynamicCommentContentEt.getText().toString().trim();
                // With no reply prefix the text is posted as a new comment on the dynamic;
                // otherwise it is sent as a reply to replyId.
                if (StringUtil.isEmpty(replyPrefix)) {
                    // Length is counted in Java chars on the trimmed text, so 140 passes and 141
                    // shows the limit toast. The input is hidden before the presenter call.
                    if (StringUtil.isEmpty(content)) {
                        ToastUtils.show(this, "评论内容不能为空~");
                    } else if (content.length() > 140) {
                        ToastUtils.show(this, "评论最多可输入140个汉字~");
                    } else {
                        //向总后台发表评论
                        hideCommentInput();
                        ((DynamicDetailPresenter) this.getTypedPresenter()).sendComment(this.dynamicId, content);
                    }
                } else {
                    // Removes the first match of the prefix from the text; String.replaceFirst
                    // treats the prefix as a regular expression.
                    String replyContent = content.replaceFirst(replyPrefix, "");
                    // The same empty and 140-char limits as for comments, applied to the text left
                    // after the prefix is removed.
                    if (StringUtil.isEmpty(replyContent)) {
                        ToastUtils.show(this, "回复内容不能为空~");
                    } else if (replyContent.length() > 140) {
                        ToastUtils.show(this, "回复内容不能超过140个汉字");
                    } else {
                        //向总后台发表回复
                        hideCommentInput();
                        ((DynamicDetailPresenter) this.getTypedPresenter()).replyComment(replyId, 1, replyContent);
                    }
                }
                break;
            case R.id.dynamic_detail_like_iv://点赞
                // Tapping the like icon toggles the liked state locally and submits the new state.
                setPraised(true);
                break;

            case R.id.comment_all_tv: //查看全部评论
                // The receiver is removed while the all-comments screen is open, so reply and
                // delete broadcasts are not handled here in the meantime. onResume registers it
                // again on return.
                unregisterReceiver(actionReceiver);
                Intent commentIt = new Intent(this, NewDynamicAllCommentActivity.class);
                commentIt.putExtra("dynamicId", dynamicId);
                commentIt.putExtra("isEnabledComment", isCommentEnabled);
                // Uses request code 1; onActivityResult reloads the detail when the result code is
                // 2.
                startActivityForResult(commentIt, 1);
                break;
        }
    }

    /**
     * With isLoad true, flips the liked state, changes detailBean's total by one, updates the
     * label and submits the new state. With false, it only redraws the icon, colour and count from
     * isPraised and the stored total. Both paths post an EventRefreshBean flagged to refresh
     * dynamic collections.
     */
    private void setPraised(boolean isLoad) {
        if (isLoad) {
            if (!isPraised) {
                // Example: a total of 5 and not liked becomes liked with label '6'.
                // loadPraiseList(1) then submits the like and redraws the avatar row from the
                // server's list.
                isPraised = true;
                likeIv.setImageResource(R.drawable.guider_dynamic_collection_selected_ic);
                likeNumTv.setText("" + (detailBean.getPraiseTotal() + 1));
                detailBean.setPraiseTotal(detailBean.getPraiseTotal() + 1);
                likeNumTv.setTextColor(Color.WHITE);
                loadPraiseList(1);
            } else {
                // Unliking reverses this: a total of 6 becomes 5, and loadPraiseList(0) withdraws
                // the like.
                isPraised = false;
                likeIv.setImageResource(R.drawable.guider_dynamic_collection_unselected_ic);
                likeNumTv.setText("" + (detailBean.getPraiseTotal() - 1));
                detailBean.setPraiseTotal(detailBean.getPraiseTotal() - 1);
                likeNumTv.setTextColor(getResources().getColor(R.color.light_text_color));
                loadPraiseList(0);
            }
        } else {
            if (isPraised) {
                likeIv.setImageResource(R.drawable.guider_dynamic_collection_selected_ic);
                likeNumTv.setTextColor(Color.WHITE);
            } else {
                likeIv.setImageResource(R.drawable.guider_dynamic_collection_unselected_ic);
                likeNumTv.setTextColor(getResources().getColor(R.color.light_text_color));
            }
            likeNumTv.setText("" + detailBean.getPraiseTotal());
        }
        // This event is posted on every call, including the redraw after each detail load.
        EventRefreshBean msg = new EventRefreshBean();
        msg.setRefreshDynamicCollection(true);
        EventBus.getDefault().post(msg);
    }

    /**
     * 显示动态图片轮播
     *
     * @param imgList 图片集合
     */
    private void showImages(String[] imgList) {
        // Each URL is wrapped in a BaseModel for the banner adapter; a null or empty array gives
        // an empty banner.
        ArrayList<BaseModel> imageModelList = new ArrayList<>();
        if (imgList != null && imgList.length > 0) {
            for (int i = 0; i < imgList.length; i++) {
                BaseModel imageModel = new BaseModel();
                imageModel.setPicUrl(imgList[i]);
                imageModelList.add(imageModel);
            }
        }
        // Banner height is 265 dp converted to pixels for this screen's density.
        int imgHeight = DimensionUtil.dip2px(this, 2.65f * 100);
        imagePagerAdapter = new ImageBannerAdapter(this, imageModelList, imgHeight, ImageView.ScaleType.FIT_CENTER, 1);
        bannerPager.setAdapter(imagePagerAdapter);
        // The 'current/total' counter is made visible only with two or more images and starts at
        // '1/N'; onPageSelected updates it.
        if (imagePagerAdapter.getCount() > 1) {
            imageCountTv.setText("1" + "/" + imagePagerAdapter.getCount());
            imageCountTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示动态关联的商品列表
     *
     * @param productList 商品集合
     */
    private void showProducts(final DynamicDetailGoodsBean[] productList) {
        // A null or empty array leaves the product list as it was.
        if (productList != null && productList.length > 0) {
            final List<DynamicDetailGoodsBean> tempList = new ArrayList<>();
            for (int i = 0; i < productList.length; i++) {
                tempList.add(productList[i]);
            }
            final ListAdapter<DynamicDetailGoodsBean> adapter = new ListAdapter<>();
            adapter.addItems(tempList);
            adapter.setItemViewFactory(new ListAdapter.ItemViewFactory() {
                @Override
                public View createView(int position, View convertView, ViewGroup parent) {
                    // A row is inflated and its views cached in the tag only when convertView is
                    // null; recycled rows reuse the cached holder.
                    ProductViewHolder viewHolder = null;
                    if (convertView == null) {
                        viewHolder = new ProductViewHolder();
                        convertView = LayoutInflater.from(DynamicDetailActivity.this).inflate(R.layout.list_item_shopguide_dynamic_pro, null);
                        viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tvProName);
                        viewHolder.priceTv = (TextView) convertView.findViewById(R.id.tvPrice);
                        viewHolder.picIv = (ImageView) convertView.findViewById(R.id.ivProPic);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ProductViewHolder) convertView.getTag();
                    }
                    // The price is converted to text by string concatenation, and the picture
                    // shows a placeholder while it loads.
                    DynamicDetailGoodsBean product = (DynamicDetailGoodsBean) adapter.getItem(position);
                    StringUtil.setText(viewHolder.nameTv, product.getTitle());
                    StringUtil.setText(viewHolder.priceTv, "" + product.getPrice());
                    ImageLoader.getInstance().loadWithPlaceholder(product.getPicUrl(), R.drawable.list_loading_goods2, viewHolder.picIv);
                    return convertView;
                }
            });
            proListView.setAdapter(adapter);
            proListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DynamicDetailGoodsBean product = (DynamicDetailGoodsBean) adapter.getItem(position);
                    // Tapping a product opens its detail screen by its local item id.
                    IntentNavigator.openProductDetail(DynamicDetailActivity.this, product.getLocalItemId());
                }
            });
        }
    }

    /**
     * 监听退格按钮
     *
     * @param view View
     */
    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // Delete and insert both go through EmojiconsFragment helpers acting on the comment input.
        EmojiconsFragment.backspace(dynamicCommentContentEt);
    }

    /**
     * 选中表情时插入到输入框
     *
     * @param emojicon 所选择的表情
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(dynamicCommentContentEt, emojicon);
    }

    /**
     * 触摸事件的监听器
     *
     * @param view  View
     * @param event MotionEvent
     * @return boolean
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        //如果当前获取到焦点则暂存草稿
        if (dynamicCommentContentEt.isFocused()) {
            // Drafts are stored only when there is a reply target (replyId non-zero), keyed by
            // that id, so each target keeps its own text. Top-level comment text is not stored
            // here.
            if (replyId != 0) {
                commentDrafts.put(replyId, dynamicCommentContentEt.getText().toString().trim());
            }
            hideCommentInput();
        }
        // Returns false so lists still scroll and child views still receive the touch.
        return false;
    }

    @Override
    public void showDynamicDetail(DynamicDetailBean dynamicDetailModel) {
        // A null detail is ignored and the current screen stays as it is. detailBean is stored
        // first because showCommentCount and setPraised read from it.
        if (dynamicDetailModel != null) {
            detailBean = dynamicDetailModel;
            StringUtil.setText(titleTv, dynamicDetailModel.getDynamicTitle());
            StringUtil.setText(guiderNameTv, dynamicDetailModel.getGuiderName());
            StringUtil.setText(createTimeTv, dynamicDetailModel.getCreated());
            ImageLoader.getInstance().loadCircleWithPlaceholder(dynamicDetailModel.getGuiderLogo(), R.drawable.img_default_guider, guiderImageIv);
            showImages(dynamicDetailModel.getPicUrlList());
            showProducts(dynamicDetailModel.getLocalItemList());
            showRecommend(dynamicDetailModel.getRecommDynamicList());
            showCommentCount(dynamicDetailModel.getCommentTotal());
            showPraises(dynamicDetailModel.getPraiseList(), dynamicDetailModel.getPraiseTotal());
            // A server flag of 1 means the user has already liked the dynamic. setPraised(false)
            // only redraws and submits nothing.
            isPraised = dynamicDetailModel.getIsPraised() == 1;
            setPraised(false);
            isCommentEnabled = dynamicDetailModel.getIsEnabledComment();
            // A comment switch of 0 hides the bottom bar. Otherwise the bar is shown, and the
            // 'isComment' launch flag opens the input once.
            if (isCommentEnabled == 0) {
                dynamicPublishCommentLl.setVisibility(View.GONE);
            } else {
                dynamicPublishCommentLl.setVisibility(View.VISIBLE);
                if (commentFlag == 1) {
                    commentFlag = 0;
                    showCommentInput();
                } else {
                    hideCommentInput();
                }
            }
        }
    }

    @Override
    public void showComments(boolean isRefresh, List<CommentBean> list, int total) {
    }

    @Override
    public void onDeleteSucceeded() {
        ToastUtils.show(this, "");
        ((DynamicDetailPresenter) this.getTypedPresenter()).loadDynamicDetail(this.dynamicId);
    }

    @Override
    public void onLikeSucceeded() {
        ((DynamicDetailPresenter) this.getTypedPresenter()).loadDynamicDetail(this.dynamicId);
    }

    @Override
    public void onSendSucceeded() {
        ToastUtils.show(this, "");
        // The text is read before clearing so it can be sent in the UPDATE_FIRST_COMMENT
        // broadcast. setPackage restricts that broadcast to this app.
        String comment = this.dynamicCommentContentEt.getText().toString();
        this.dynamicCommentContentEt.setText("");
        ((DynamicDetailPresenter) this.getTypedPresenter()).loadDynamicDetail(this.dynamicId);
        Intent intent = new Intent();
        intent.setAction("UPDATE_FIRST_COMMENT");
        intent.putExtra("comment", comment);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        hideCommentInput();
    }

    @Override
    public void showReply(ReplyBean replyBean) {
        // Appends the returned reply to the comment at parentPosition in the adapter's data and
        // redraws the whole list, without reloading the detail.
        List<CommentBean> commentList = commentAdapter.getData();
        commentList.get(parentPosition).getReplyList().add(replyBean);
        commentAdapter.notifyDataSetChanged();
        dynamicCommentContentEt.setText("");
        dynamicCommentContentEt.clearFocus();
        hideCommentInput();
        //回复成功后清除草稿
        commentDrafts.put(replyId, null);
        commentDrafts.remove(replyId);
        replyPrefix = null;
    }

    @Override
    public void onDynamicLoadFailed() {
        // On a load failure the whole root layout is emptied, which leaves the screen blank.
        activityProductDetailLl.removeAllViews();
    }

    @Override
    public void onSendFailed() {
    }

    @Override
    public void onReplyFailed() {
    }

    /**
     * 显示推荐动态列表
     *
     * @param recommList 动态推荐列表
     */
    private void showRecommend(RecommDynamicItemBean[] recommList) {
        // The recommendation section is made visible only when there are items; with none, its
        // visibility is not changed.
        if (recommList != null && recommList.length > 0) {
            footerView.findViewById(R.id.llRecommDynamicList).setVisibility(View.VISIBLE);
            final List<RecommDynamicItemBean> recommDynamicList = new ArrayList<>();
            for (int i = 0; i < recommList.length; i++) {
                recommDynamicList.add(recommList[i]);
            }
            final ListAdapter<RecommDynamicItemBean> adapter = new ListAdapter<>();
            adapter.addItems(recommDynamicList);
            adapter.setItemViewFactory(new ListAdapter.ItemViewFactory() {
                @Override
                public View createView(int position, View convertView, ViewGroup parent) {
                    RecommViewHolder viewHolder = null;
                    if (convertView == null) {
                        viewHolder = new RecommViewHolder();
                        convertView = LayoutInflater.from(DynamicDetailActivity.this).inflate(R.layout.list_item_shopguide_dynamic_recommpro, null);
                        viewHolder.titleTv = (TextView) convertView.findViewById(R.id.tvRocommProName);
                        viewHolder.picIv = (ImageView) convertView.findViewById(R.id.ivRecommProPic);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (RecommViewHolder) convertView.getTag();
                    }
                    RecommDynamicItemBean dynamicItemBean = (RecommDynamicItemBean) adapter.getItem(position);
                    StringUtil.setText(viewHolder.titleTv, dynamicItemBean.getDynamicTitle());
                    // Each row shows the first picture of the recommended dynamic as its
                    // thumbnail.
                    ImageLoader.getInstance().loadWithPlaceholder(dynamicItemBean.getDynamicPicUrl()[0], R.drawable.list_loading_goods2, viewHolder.picIv);
                    return convertView;
                }
            });
            recommListView.setAdapter(adapter);
            recommListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RecommDynamicItemBean dynamic = (RecommDynamicItemBean) adapter.getItem(position);
                    // Tapping a recommendation opens that dynamic's detail screen through
                    // IntentNavigator.
                    IntentNavigator.openDynamicDetail(DynamicDetailActivity.this, dynamic.getDynamicId(), -1);
                }
            });
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page positions start at 0, so position 2 of 5 images reads '3/5'.
        imageCountTv.setText((position + 1) + "/" + imagePagerAdapter.getCount());
    }

    private void showPraises(List<DynamicDetailPraiseBean> praiseList, int total) {
        // With no likes the avatar row is hidden. Above 6 likes the total is shown as text, so 7
        // shows '7'; otherwise the total is invisible but keeps its space. The grid receives the
        // praise list as given.
        if (total <= 0) {
            likeUsersLayout.setVisibility(View.GONE);
        } else {
            likeUsersLayout.setVisibility(View.VISIBLE);
            if (total > 6) {
                likeTotalTv.setVisibility(View.VISIBLE);
                likeTotalTv.setText("" + total + "");
            } else {
                likeTotalTv.setVisibility(View.INVISIBLE);
            }
            final PraiseAdapter dataAdapter = new PraiseAdapter(DynamicDetailActivity.this, praiseList);
            likeUsersGrid.setAdapter(dataAdapter);
        }
    }

    private void showCommentCount(int total) {
        // The label gets the total followed by ')', so 12 gives '12)'. The comment heading is
        // hidden at 0, and the 'view all' link appears only above 6, for example with 7 comments.
        totalCommentTv.setText("" + total + ")");
        if (total == 0) {
            commentHeadLayout.setVisibility(View.GONE);
        } else {
            commentHeadLayout.setVisibility(View.VISIBLE);
            if (total <= 6) {
                commentAllTv.setVisibility(View.GONE);
            } else {
                commentAllTv.setVisibility(View.VISIBLE);
            }
        }
        // Replaces the adapter's comments with those in detailBean, so detailBean must be set
        // before this runs.
        commentAdapter.setNewData(detailBean.getCommentList());
    }

    /**
     * 商品列表ViewHolder
     */
    private static class ProductViewHolder {
        /**
         * Row views cached in the product row's tag so recycled rows skip findViewById.
         */
        TextView nameTv;
        TextView priceTv;
        ImageView picIv;
    }

    /**
     * 推荐动态列表ViewHolder
     */
    private static class RecommViewHolder {
        /**
         * Row views cached in the recommendation row's tag for reuse.
         */
        TextView titleTv;
        ImageView picIv;
    }

    /**
     * @param obj  要删除的评论或回复对象
     * @param type 0 为评论，其他为回复
     * @description: 显示删除对话框
     */
    private void showDeleteDialog(final Object obj, final int type) {
        //新建删除对话框
        deleteDialog = new BaseDialog(this, R.layout.dialog_dynamic_detele, R.style.dialog_common) {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog. Submit sends the item's id as a string to the
                // presenter according to type, then closes the dialog.
                switch (v.getId()) {
                    case R.id.dialog_cancel_btn: //取消删除动作
                        deleteDialog.dismiss();
                        break;
                    case R.id.dialog_submit_btn: //确定删除动作
                        // Type 0 matches TYPE_COMMENT; any other value is treated as a reply.
                        if (type == 0) {
                            CommentBean commentBean = (CommentBean) obj;
                            ((DynamicDetailPresenter) DynamicDetailActivity.this.getTypedPresenter()).deleteComment("" + commentBean.getCommentId());
                        } else {
                            ReplyBean replyBean = (ReplyBean) obj;
                            ((DynamicDetailPresenter) DynamicDetailActivity.this.getTypedPresenter()).likeComment("" + replyBean.getReplyId());
                        }
                        deleteDialog.dismiss();
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                TextView messageTv = (TextView) findViewById(R.id.dialog_detele_message_tv);
                // The message text follows the same type rule as the submit action.
                if (type == 0) {
                    messageTv.setText("确定要删除该条评论吗，\n删除后将无法找回。");
                } else {
                    messageTv.setText("确定要删除该条回复吗，\n删除后将无法找回。");
                }

                findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
                findViewById(R.id.dialog_submit_btn).setOnClickListener(this);
            }
        };
        // initDialog runs before the window size is set. The width is the screen width minus 60
        // pixels, and the height wraps its content.
        deleteDialog.initDialog();
        //设置对话框的宽度
        deleteDialog.getWindow().setLayout(DimensionUtil.getScreenWidth(this) - 60,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A new dialog is built for each delete broadcast, and show is skipped if this dialog is
        // already showing.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }


    /**
     * @param isLoad 1 点赞，0 取消点赞
     * @description: 提交点赞状态并刷新点赞列表
     */
    private void loadPraiseList(int isLoad) {
        // Sends the customer id, dynamicId and 1 or 0 for like or unlike, through a NetworkRequest
        // tied to this activity.
        EasySupportApi.instance().submitDynamicPraise("" + SessionManager.getCustomerId(), dynamicId, isLoad, new NetworkRequest(DynamicDetailActivity.this, true) {

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // On success, the response's praiseList and praiseTotal redraw the avatar row, so
                // the row follows the server even if the local count differs.
                List<DynamicDetailPraiseBean> praiseList = JsonHelper.getInstance().parseList(response.getResultString("praiseList"), DynamicDetailPraiseBean.class);
                int total = response.getResultInt("praiseTotal");
                showPraises(praiseList, total);
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
            }

            // Nothing happens when the request finishes, whatever the error code.
            @Override
            public void onFinish(int errorCode) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any started activity that returns code 2 triggers a
        // reload.
        switch (resultCode) {
            case 2: //刷新动态详情
                ((DynamicDetailPresenter) this.getTypedPresenter()).loadDynamicDetail(dynamicId);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound first, which nulls the bound fields, and then the broadcast receiver
        // is removed.
        ButterKnife.unbind(this);
        unregisterReceiver(actionReceiver);
    }
}
