/*
 * Shows the paged comment list of one dynamic post and lets the user add comments, reply to
 * comments or replies, and delete their own items. The presenter loads and sends data and reports
 * back through the View2 callbacks such as showComments, showReply and onSendSucceeded. Taps on
 * list items are not handled in place: they go out as broadcasts limited to this package.
 * commentReceiver turns them into a delete dialog or a reply target by setting parentPosition,
 * selectedCommentId and replyHint, which onViewClick and showReply read later. The input field
 * switches between the soft keyboard and an emoji panel, and emojiShown tracks which one is open.
 */
package app.zalletix.shop.view.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.ReplyBean;
import app.zalletix.a15843.model.javabean.comment.CommentBean;
import app.zalletix.a15843.model.javabean.guiderTalking.DynamicDetailBean;
import app.zalletix.shop.utils.DividerDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.Component.emojimaster.EmojiconEditText;
import com.sylarix.androidframe.Component.emojimaster.listener.OnEmojiconClickedListener;
import com.sylarix.androidframe.Component.emojimaster.EmojiconsFragment;
import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.dialog.BaseDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The two emoji listener interfaces receive taps from the EmojiconsFragment placed in emoji_fl and
 * write them into the comment field.
 */
public class NewDynamicAllCommentActivity extends BaseActivity2 implements DynamicDetailContract.View2,
        OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_dynamic)
    RecyclerView rcvDynamic;
    @Bind(R.id.srl_dynamic)
    SmartRefreshLayout srlDynamic;
    @Bind(R.id.emoji_iv)
    ImageView emojiIv;
    @Bind(R.id.send_comment_tv)
    TextView sendCommentTv;
    @Bind(R.id.emoji_fl)
    FrameLayout emojiFl;

    @Bind(R.id.dynamic_publish_comment_ll)
    LinearLayout dynamicPublishCommentLl;

    @Bind(R.id.activity_product_detail_ll)
    LinearLayout activityProductDetailLl;

    @Bind(R.id.dynamic_comment_content_et)
    EmojiconEditText dynamicCommentContentEt;


    /**
     * Sent to the presenter as the reply type. The receiver also compares a comment's type against
     * these values.
     */
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_REPLY = 1;
    /**
     * While replyHint is null or empty, the send button posts a new top-level comment. Once the
     * receiver sets it, it holds the reply prefix that is shown as the hint and stripped from the
     * text before sending.
     */
    private String dynamicId, replyHint = null;
    /**
     * Read from the intent with a default of 1, so a caller that passes no value gets comments
     * enabled. It decides whether the input bar is shown and whether comment replies are offered.
     */
    private int commentEnabled;//评论功能开启，1是开启，0是关闭
    /**
     * True while emoji_fl is visible. Every path that hides the frame resets this flag together
     * with it.
     */
    private boolean emojiShown = false;
    BaseDialog deleteDialog = null;

    private SimpleDynamicCommentAdapter commentAdapter;
    /**
     * Holds a comment id or, for REPLY_DYNAMIC, a reply id, and is the target passed to
     * replyComment.
     */
    private long selectedCommentId;//查看的是评论回复情况，然后点击某个回复可继续对该回复回复
    /**
     * This is the adapter index that showReply appends to. The receiver must set it before a reply
     * succeeds, and it falls back to 0 when the broadcast carries no position.
     */
    private int parentPosition;//大评论Position
    private Map<Long, String> pendingReplies = new HashMap<>();
    private String draftText = "";
    /**
     * Holds the previous reply target. If the receiver picks a different target, the input is
     * cleared; if it picks the same one, the typed text is kept. Starting from 0, targets 5 then 7
     * clear the field, while 5 then 5 keep it.
     */
    private long lastReplyId = 0;

    @NonNull
    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected void initActivity() {
        // Binding must come first because every later setup step reads the bound views.
        ButterKnife.bind(this);

        setupImmersionBar();
        // Runs before setupViews so that dynamicId is set before the first refresh started there
        // passes it to loadComments.
        readExtrasAndRegisterReceiver();
        setupViews();//初始化
        setupInputListeners();

    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_dynamic_all_comment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "评论列表");
    }

    @NonNull
    public DynamicDetailPresenter createPresenter() {
        return new DynamicDetailPresenter(this);
    }


    private void setupViews() {


        configureToolbar();


        setupCommentList();
        // The keyboard starts hidden, and when it opens the window pans instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//设置软键盘Activity样式
        // Places the emoji picker into emoji_fl; its taps come back through onEmojiconClicked and
        // onEmojiconBackspaceClicked.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.emoji_fl, EmojiconsFragment.newInstance(false))//引入表情库
                .commit();

    }

    /**
     * @Description 输入框的删除键与触摸事件，以及点击外部收起输入面板
     */
    private void setupInputListeners() {
        dynamicCommentContentEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String commentContent = dynamicCommentContentEt.getText().toString().trim();
                // This only applies while a reply target is set. A delete key press while the
                // trimmed text equals the reply prefix closes the keyboard and the emoji panel.
                // Returning false lets the field still process the key.
                if (!StringUtil.isEmpty(replyHint)) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN && commentContent.equals(replyHint)) {
                            hideInputPanel();
                        }
                    }
                }
                return false;
            }
        });


        dynamicCommentContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Opening the keyboard also hides the emoji frame. Returning false leaves the
                // touch to the field, so cursor placement still works.
                showInputPanel();
                return false;
            }
        });

        activityProductDetailLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Touches on the root layout close input only when the field has focus. Returning
                // false lets the touch continue to its normal target.
                if (dynamicCommentContentEt.isFocused()) {
                    hideInputPanel();
                }

                return false;
            }
        });

    }


    private void readExtrasAndRegisterReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("DETELE_DYNAMIC_COMMENT");
        filter.addAction("DETELE_DYNAMIC_REPLY");
        filter.addAction("REPLY_DYNAMIC_COMMENT");
        filter.addAction("REPLY_DYNAMIC");
        // From Android 13 a runtime receiver must state whether other apps may reach it, and here
        // it is not exported. The broadcasts this screen sends are also confined to its own
        // package through setPackage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(commentReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(commentReceiver, filter);
        dynamicId = getIntent().getStringExtra("dynamicId");
        commentEnabled = getIntent().getIntExtra("isEnabledComment", 1);
        // With comments off, the whole input bar is removed from the layout rather than just
        // disabled.
        dynamicPublishCommentLl.setVisibility(commentEnabled == 1 ? View.VISIBLE : View.GONE);


    }

    private void configureToolbar() {
        toolbarTitle.setText("评论列表");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Result code 2 with an empty intent is handed back to the calling screen before
                // this one closes.
                setResult(2, intent);
                finishCurrent();
            }
        });

    }

    private void setupCommentList() {

        LinearLayoutManager gm = new LinearLayoutManager(this);
        rcvDynamic.setLayoutManager(gm);
        commentAdapter = new SimpleDynamicCommentAdapter(this);
        rcvDynamic.setAdapter(commentAdapter);
        DividerDecoration dividerDecoration = new DividerDecoration(this, LinearLayoutManager.VERTICAL);
        dividerDecoration.setDivider(getResources().getDrawable(R.drawable.bg_divider_1_dark));
        rcvDynamic.addItemDecoration(dividerDecoration);

        // Keeps the list in place while the refresh header is pulled down.
        srlDynamic.setEnableHeaderTranslationContent(false);
        srlDynamic.setEnableAutoLoadmore(true);
        srlDynamic.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                ((DynamicDetailPresenter) getTypedPresenter()).loadComments(true, dynamicId);
            }
        });
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((DynamicDetailPresenter) getTypedPresenter()).loadComments(false, dynamicId);
            }
        });

        //评论子控件点击：自己的评论广播删除，他人的评论广播回复
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter index, so it indexes getData() here and is passed on
                // unchanged as parentPosition.
                CommentBean model = commentAdapter.getData().get(position);
                // Every item is sent as a broadcast: the user's own items ask to delete, anyone
                // else's ask to reply, and the receiver decides whether a reply is offered.
                Intent intent = new Intent();
                intent.putExtra("model", model);
                intent.putExtra("parentPosition", position);
                // Compares the commenter with the signed-in customer id; a match means the item is
                // the user's own.
                if (model.getCommenterId() == SessionManager.getCustomerId()) {
                    intent.setAction("DETELE_DYNAMIC_COMMENT");
                } else {
                    intent.setAction("REPLY_DYNAMIC_COMMENT");
                }
                // Restricting the broadcast to this package keeps it inside the app, where
                // commentReceiver picks it up.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);


            }
        });

        // Called only after the refresh listener is set, so it starts the first page load through
        // onRefresh with isRefresh true.
        srlDynamic.autoRefresh();


    }


    @Override
    public void showDynamicDetail(DynamicDetailBean data) {


    }

    @Override
    public void showComments(boolean isRefresh, List<CommentBean> items, int page) {
        // Stops the refresh indicator for both refresh and load-more results.
        srlDynamic.finishRefresh();
        // A refresh replaces the list, and a load-more page is appended to it.
        if (isRefresh)
            commentAdapter.setNewData(items);
        else
            commentAdapter.addData(items);
        updateLoadMoreState(isRefresh, commentAdapter, page, 10);
        // The check runs on the adapter's data after the update. An empty later page therefore
        // shows no empty view while earlier items remain.
        if (CollectionUtils.isEmpty(commentAdapter.getData()))
            showEmptyView();
    }

    private void showEmptyView() {
        commentAdapter.isUseEmpty(true);
        View notDataView = getLayoutInflater().inflate(R.layout.empty_view_custom_default, null);
        commentAdapter.setEmptyView(notDataView);
    }

    @Override
    public void onDeleteSucceeded() {
        ToastUtils.showToast(this, "删除成功");
        ((DynamicDetailPresenter) getTypedPresenter()).loadComments(true, dynamicId);
    }

    @Override
    public void onLikeSucceeded() {
        ToastUtils.showToast(this, "删除成功");
        ((DynamicDetailPresenter) getTypedPresenter()).loadComments(true, dynamicId);
    }

    @Override
    public void onSendSucceeded() {
        ToastUtils.showToast(this, "评论成功");
        // The text is read before the field is cleared, so the UPDATE_FIRST_COMMENT broadcast
        // carries what was just sent, untrimmed. The list then reloads from the first page.
        String comment = dynamicCommentContentEt.getText().toString();
        dynamicCommentContentEt.setText("");

        Intent intent = new Intent();
        intent.setAction("UPDATE_FIRST_COMMENT");
        intent.putExtra("comment", comment);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        ((DynamicDetailPresenter) getTypedPresenter()).loadComments(true, dynamicId);
    }

    @Override
    public void showReply(ReplyBean item) {
        // parentPosition was set by the receiver when the reply target was chosen. The new reply
        // is appended in memory instead of reloading the list.
        CommentBean parentComment = commentAdapter.getData().get(parentPosition);
        parentComment.getReplyList().add(item);
        commentAdapter.notifyDataSetChanged();
        // Clearing the text and focus ends the reply input once the reply has been stored.
        dynamicCommentContentEt.setText("");
        dynamicCommentContentEt.clearFocus();

        pendingReplies.put(selectedCommentId, null);
        pendingReplies.remove(selectedCommentId);
    }

    @Override
    public void onDynamicLoadFailed() {
        // Stops the refresh indicator so the list does not stay in a loading state after the
        // failure.
        srlDynamic.finishRefresh();
        ToastUtils.showToast(this, "动态已被删除！");
    }


    @Override
    public void onSendFailed() {
        ToastUtils.showToast(this, "评论失败或商家已关闭评论功能");
    }

    @Override
    public void onReplyFailed() {

    }


    BroadcastReceiver commentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action carries a serialized model, and the action is matched against the four
            // registered in readExtrasAndRegisterReceiver.
            if (intent.getAction().equals("DETELE_DYNAMIC_COMMENT")) {
                CommentBean model = (CommentBean) intent.getSerializableExtra("model");
                // Deleting a top-level comment needs no parentPosition, because onDeleteSucceeded
                // reloads the whole list.
                showDeleteDialog(model.getCommentId(), TYPE_COMMENT);
            } else if (intent.getAction().equals("DETELE_DYNAMIC_REPLY")) {
                ReplyBean model = (ReplyBean) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("parentPosition", 0);
                showDeleteDialog(model.getReplyId(), TYPE_REPLY);
            } else if (intent.getAction().equals("REPLY_DYNAMIC_COMMENT")) {
                CommentBean model = (CommentBean) intent.getSerializableExtra("model");
                // Replies are offered only when comments are enabled and the comment's type is not
                // TYPE_COMMENT. A model whose type is 0 leaves the input unchanged.
                if (commentEnabled == 1 && model.getCommentType() != TYPE_COMMENT) {
                    parentPosition = intent.getIntExtra("parentPosition", 0);
                    // For a commenter name N, the hint becomes #回复#N: and onViewClick strips that
                    // same prefix from the text before sending.
                    replyHint = "#回复#" + model.getCommentName() + ":";
                    dynamicCommentContentEt.setHint(replyHint);
                    selectedCommentId = model.getCommentId();
                    if (lastReplyId != selectedCommentId) {
                        dynamicCommentContentEt.setText("");
                    }
                    lastReplyId = selectedCommentId;
                    showInputPanel();
                }
            } else if (intent.getAction().equals("REPLY_DYNAMIC")) {
                // Replying to a reply uses the reply's sender name and reply id. This branch has
                // no commentEnabled check.
                ReplyBean model = (ReplyBean) intent.getSerializableExtra("model");
                parentPosition = intent.getIntExtra("parentPosition", 0);
                replyHint = "#回复#" + model.getFromName() + ":";
                dynamicCommentContentEt.setHint(replyHint);
                selectedCommentId = model.getReplyId();
                if (lastReplyId != selectedCommentId) {
                    dynamicCommentContentEt.setText("");
                }
                lastReplyId = selectedCommentId;
                showInputPanel();

            }
        }
    };


    private void hideInputPanel() {
        InputMethodManager manager = ((InputMethodManager) dynamicCommentContentEt.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hides the keyboard only when the input method is active, then closes the emoji frame if
        // it is open, so both panels end up hidden.
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(
                    (dynamicCommentContentEt).getApplicationWindowToken(), 0);
        }
        if (emojiShown) {
            emojiFl.setVisibility(View.GONE);
            emojiShown = false;
        }
    }

    private void showInputPanel() {
        // Focus is requested first because showSoftInput acts on the focused view.
        dynamicCommentContentEt.requestFocus();
        InputMethodManager manager = ((InputMethodManager) dynamicCommentContentEt.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.showSoftInput(dynamicCommentContentEt, 0);
        if (emojiShown) {
            emojiFl.setVisibility(View.GONE);
            emojiShown = false;
        }
        if (!StringUtil.isEmpty(draftText)) {
            dynamicCommentContentEt.setText(draftText);
            dynamicCommentContentEt.setSelection(draftText.length());
        }

    }


    /**
     * @Description 删除动态评论或回复
     */
    private void showDeleteDialog(final long commentId, final int type) {
        // A new dialog is built on every call, capturing the id and type. The field keeps only the
        // latest one so that its buttons can dismiss it.
        deleteDialog = new BaseDialog(this, R.layout.dialog_dynamic_detele, R.style.dialog_common) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel_btn:
                        deleteDialog.dismiss();
                        break;
                    case R.id.dialog_submit_btn:
                        deleteDialog.dismiss();
                        // commentId + "" passes the id as its decimal string, so 42 becomes "42".
                        if (type == TYPE_COMMENT)
                            ((DynamicDetailPresenter) getTypedPresenter()).deleteComment(commentId + "");
                        else
                            ((DynamicDetailPresenter) getTypedPresenter()).likeComment(commentId + "");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                TextView tv = (TextView) findViewById(R.id.dialog_detele_message_tv);
                if (type == TYPE_COMMENT)
                    tv.setText("确定要删除该条评论吗，\n删除后将无法找回。");
                else
                    tv.setText("确定要删除该条回复吗，\n删除后将无法找回。");

                findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
                findViewById(R.id.dialog_submit_btn).setOnClickListener(this);
            }
        };
        // initDialog has to run before the window is sized. The width is the screen width minus 60
        // pixels, so a 1080-pixel screen gives 1020, and the height wraps the content.
        deleteDialog.initDialog();
        deleteDialog.getWindow().setLayout(DimensionUtil.getScreenWidth(this) - 60,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }

    }


    @OnClick({R.id.send_comment_tv, R.id.emoji_iv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.send_comment_tv:
                String commentContent = dynamicCommentContentEt.getText().toString().trim();
                // An empty replyHint means a new comment; otherwise the text is sent as a reply to
                // selectedCommentId.
                if (StringUtil.isEmpty(replyHint)) {
                    if (StringUtil.isEmpty(commentContent)) {
                        ToastUtils.showHint(NewDynamicAllCommentActivity.this, "评论内容不能为空~");
                        return;
                    } else if (commentContent.length() > 140) {
                        ToastUtils.showHint(NewDynamicAllCommentActivity.this, "评论最多可输入140个汉字~");
                        return;
                    }
                    // The keyboard closes here only for new comments; for replies, showReply
                    // clears the focus after success.
                    hideInputPanel();
                    ((DynamicDetailPresenter) getTypedPresenter()).sendComment(dynamicId, commentContent);
                } else {
                    // Removes the first literal copy of the prefix if the text contains it.
                    // Pattern.quote keeps characters in the commenter's name from acting as regex
                    // syntax. The empty and length checks then apply to the text without the
                    // prefix.
                    commentContent = commentContent.replaceFirst(Pattern.quote(replyHint), "");
                    if (StringUtil.isEmpty(commentContent)) {
                        ToastUtils.showHint(NewDynamicAllCommentActivity.this, "回复内容不能为空~");
                        return;
                    } else if (commentContent.length() > 140) {
                        ToastUtils.showHint(NewDynamicAllCommentActivity.this, "回复内容不能超过140个汉字");
                        return;
                    }
                    ((DynamicDetailPresenter) getTypedPresenter()).replyComment(selectedCommentId, TYPE_REPLY, commentContent);
                }
                break;

            case R.id.emoji_iv:
                // Closing the emoji frame does not reopen the keyboard. Opening it first hides the
                // keyboard, so the two panels are never shown together.
                if (emojiShown) {//处理键盘和表情之间的互相切换
                    emojiShown = false;
                    emojiFl.setVisibility(View.GONE);
                } else {
                    InputMethodManager manager = ((InputMethodManager) dynamicCommentContentEt.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE));
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(
                                (dynamicCommentContentEt).getApplicationWindowToken(), 0);
                    }
                    emojiFl.setVisibility(View.VISIBLE);
                    emojiShown = true;
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name, so the analytics service
        // can measure the time spent on this screen.
        StatService.onPageEnd(this, "评论列表");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        // The receiver was registered during initActivity and must be released here; otherwise it
        // would keep the destroyed activity reachable.
        if (commentReceiver != null)
            unregisterReceiver(commentReceiver);


    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the chosen emoji at the comment field's cursor. The backspace callback below
        // deletes from the same field.
        EmojiconsFragment.input(dynamicCommentContentEt, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(dynamicCommentContentEt);
    }
}
