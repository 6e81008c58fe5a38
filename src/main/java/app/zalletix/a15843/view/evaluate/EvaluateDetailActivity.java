/*
 * Lets the user write a review for one order item, attach up to six local pictures and submit it.
 * The picture grid holds picked file paths plus a trailing add-tag entry. Tapping that entry
 * requests storage and camera permissions and opens the Matisse picker, and onActivityResult swaps
 * the tag for the returned paths. On submit, each path is uploaded through the presenter.
 * showSuccess collects the returned URLs and, once every upload has called back, submits the
 * review with them comma-joined; with no pictures the review is submitted at once. showMessage and
 * showFailure post an EvaluateEvent and finish the screen.
 */
package app.zalletix.a15843.view.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.event.EvaluateEvent;
import app.zalletix.a15843.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.shop.utils.GridSpacingDecoration;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.click.RepeatClickGuard;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.permission.PermissionGroups;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.ResourceUtils;
import com.sylarix.module.api.ApiResponse;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 评价详情
 */
public class EvaluateDetailActivity extends BaseActivity2 implements EvaluateContract.EvaluateView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;

    @Bind(R.id.tv_point)
    TextView mPointTv;
    @Bind(R.id.et_inputTitle)
    EditText mInputTitleEt;
    @Bind(R.id.recycleview_pic)
    RecyclerView mPicRecyclerView;
    /**
     * Request code that ties the picker result back to onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 17;
    /**
     * Cap on pictures per review. The add tag is kept in the grid only while fewer paths than this
     * are present, so the grid never holds more than six paths.
     */
    private static final int MAX_PIC_COUNT = 6;
    /**
     * Sentinel adapter entry that draws the add button. It is filtered out before upload and never
     * sent.
     */
    private static final String ADD_PIC_TAG = "add_pic";

    private PicAdapter mPicAdapter;
    /**
     * The order item under review, read from the intent in initActivity. onViewClick writes the
     * final content into it before submitting.
     */
    private OrderEvaluateBean mOrderEvaluate;

    /**
     * Counters for one upload round. They are reset in onViewClick, and both showSuccess and
     * showError raise mUploadedCount, so the round ends when it equals mUploadTotal.
     */
    private int mUploadTotal;                          //总共上传多少张
    private int mUploadedCount;                        //上传了多少张
    /**
     * URLs from successful uploads, in the order their callbacks arrive. The list is cleared at
     * the start of each round.
     */
    private ArrayList<String> mUploadedUrls = new ArrayList<>();

    /**
     * Checked at the top of onViewClick; a click it reports as a repeat is dropped.
     */
    private RepeatClickGuard mRepeatClickGuard = new RepeatClickGuard();

    /**
     * @return Presenter 必须返回，不能返回null
     */
    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_evaluate;
    }

    @NonNull
    public EvaluatePresenter buildPresenter() {
        return new EvaluatePresenter(this);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void initActivity() {
        // The cast expects the intent extra to hold an OrderEvaluateBean. The bean is read before
        // the views are set up, so later handlers can use it.
        mOrderEvaluate = (OrderEvaluateBean) getIntent().getSerializableExtra("orderEvaluate");
        setupImmersionBar();
        initPageToolbar();
        initView();
    }

    private void initPageToolbar() {
        setupToolbar(mToolbar, "\u5546\u54c1\u8bc4\u4ef7");
        // The right-hand toolbar text acts as the submit button and is handled by onViewClick.
        mToolbarRightTv.setText("\u5b8c\u6210");
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }

    public void initView() {
        int isOpenPicComment = getIntent().getIntExtra("isOpenPicComment", 0);
        // When the intent flag is 0 or missing, a plain prompt is shown. Otherwise the prompt
        // embeds picCommentPointNum in the main colour; for example, 5 appears highlighted between
        // the two fixed texts.
        if (isOpenPicComment == 0) {
            StringUtil.setText(mPointTv, "\u7ed9\u5927\u5bb6\u79c0\u79c0\u60a8\u4e70\u4e86\u4ec0\u4e48\u5b9d\u8d1d\u5427~");
        } else {
            int picCommentPointNum = getIntent().getIntExtra("picCommentPointNum", 0);
            mPointTv.setText(new SpanUtils().append("\u7ed9\u5927\u5bb6\u79c0\u79c0\u60a8\u4e70\u4e86\u4ec0\u4e48\u5b9d\u8d1d\uff0c\u518d\u9886").append(String.valueOf(picCommentPointNum)).setForegroundColor(ResourceUtils.getColor(R.color.main_color)).append("\u79ef\u5206").create());
        }
        mInputTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is measured after trimming, so leading or trailing spaces don't
                // count. For example, 520 trimmed characters are cut to the first 500 and the
                // cursor moves to the end. The setText call re-enters this watcher, but the second
                // pass sees only 500 characters and stops.
                String text = s.toString().trim();
                if (!StringUtil.isEmpty(text) && text.length() > 500) {
                    showSnackbar("\u6700\u591a\u53ea\u80fd\u8f93\u5165500\u4e2a\u5b57");
                    mInputTitleEt.setText(text.substring(0, 500));
                    mInputTitleEt.setSelection(500);
                }
            }
        });
        mPicRecyclerView.setFocusable(false);
        // Four-column grid with 10dp white spacing. It starts with only the add tag, so the first
        // cell is the add button.
        mPicRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mPicRecyclerView.addItemDecoration(new GridSpacingDecoration(context, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F), R.color.white));
        List<String> items = new ArrayList<>();
        items.add(ADD_PIC_TAG);
        mPicAdapter = new PicAdapter(items);
        mPicRecyclerView.setAdapter(mPicAdapter);

        mPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add-tag cell responds to a plain tap; tapping a picked picture does
                // nothing here.
                String itemPic = mPicAdapter.getItem(position);
                if (ADD_PIC_TAG.equals(itemPic)) {
                    requestPickImages();
                }
            }
        });

        mPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_deleter:
                        // After a removal, the add tag is appended again if the last entry is now
                        // a real path. For example, deleting one of six paths leaves five and
                        // brings the add button back; if the tag is already last, nothing is
                        // added.
                        mPicAdapter.remove(position);
                        if (!mPicAdapter.getItem(mPicAdapter.getData().size() - 1).equals(ADD_PIC_TAG)) {
                            mPicAdapter.addData(ADD_PIC_TAG);
                        }
                        break;
                }
            }
        });
    }

    /**
     * evaluatePic is either the comma-joined list of uploaded URLs or the empty string when no
     * picture was attached.
     */
    private void submitEvaluate(String orderItemId, String orderItemCode, String evaluateContent, String evaluatePic) {
        ((EvaluatePresenter) getTypedPresenter()).submitEvaluation(orderItemId, orderItemCode, evaluateContent, evaluatePic);
    }

    private void requestPickImages() {
        new PermissionManager.Builder(this)
                .setRequester(new PermissionRequester() {
                    @Override
                    public void startRequest() {
                        // Slots left in the picker. The data size includes the add tag, hence the
                        // +1. For example, 2 paths plus the tag gives 6 - 3 + 1 = 4.
                        int maxSelectable = MAX_PIC_COUNT - mPicAdapter.getData().size() + 1;
                        com.zhihu.matisse.Matisse.from(EvaluateDetailActivity.this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dracula)
                                .countable(false)
                                .maxSelectable(maxSelectable)
                                .thumbnailScale(0.85f)
                                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                                .capture(true)
                                .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "app.zalletix.a15843.updateProvider"))
                                .theme(R.style.Matisse_Zalletix)
                                .forResult(REQUEST_CODE_PICK_IMAGE);
                    }

                    @Override
                    public void cancelRequest() {
                        // Shows a message instead of opening the picker.
                        showSnackbar("\u6743\u9650\u8bf7\u6c42\u5931\u8d25");
                    }
                })
                .build()
                .requestPermissions(PermissionGroups.STORAGE, PermissionGroups.CAMERA);
    }

    @OnClick({R.id.toolbar_right_tv})
    public void onViewClick(View view) {
        if (mRepeatClickGuard.isRepeatClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                MobclickAgent.onEvent(this, "EvaluateAddViewEvent");
                String content = mInputTitleEt.getText().toString().trim();
                // Empty or blank text falls back to a fixed default string, so the review content
                // is never empty.
                mOrderEvaluate.setEvaluationContent(StringUtil.isEmpty(content) ? "\u5b9d\u8d1d\u4e0d\u9519\u5466\uff01" : content);
                ArrayList<String> localImages = new ArrayList<>();   //本地图片，要先上传
                // Collects every picked path and skips the add tag.
                if (mPicAdapter.getData().size() > 0) {
                    for (String pic : mPicAdapter.getData()) {
                        if (!ADD_PIC_TAG.equals(pic)) {
                            localImages.add(pic);
                        }
                    }
                }
                // The loading indicator stays up until showMessage or showFailure, or until an
                // upload round whose last callback is an error.
                showLoading();
                if (localImages.size() > 0) {
                    // Every upload is issued at once without waiting for the others. The counters
                    // and URL list are reset first so this round counts from zero; for example,
                    // three pictures set mUploadTotal to 3 and make three uploadPhoto calls.
                    mUploadTotal = localImages.size();
                    mUploadedCount = 0;
                    mUploadedUrls.clear();
                    for (int i = 0; i < localImages.size(); i++) {
                        ((EvaluatePresenter) getTypedPresenter()).uploadPhoto(localImages.get(i));
                    }
                } else {
                    // With no pictures, the review is submitted straight away with an empty
                    // picture string.
                    submitEvaluate(mOrderEvaluate.getLocalItemId(), mOrderEvaluate.getItemOrderId(), mOrderEvaluate.getEvaluationContent(), "");
                }

                break;
        }
    }

    @Override
    public void showSuccess(ApiResponse response) {
        try {
            // Backslashes are stripped from the returned 'all' result. If reading it throws a
            // JSONException, this upload is not counted.
            mUploadedUrls.add(response.getResultString("all").replace("\\", ""));
            mUploadedCount++;
            //上传图片完成
            if (mUploadedCount == mUploadTotal) {
                //将已发布图片字符串化
                StringBuffer picBuffer = new StringBuffer();
                for (int i = 0; i < mUploadedUrls.size(); i++) {
                    picBuffer.append(mUploadedUrls.get(i));
                    // A comma goes between entries and none after the last one.
                    if (i != mUploadedUrls.size() - 1) {
                        picBuffer.append(",");
                    }
                }
                String picStr = picBuffer.toString();
                submitEvaluate(mOrderEvaluate.getLocalItemId(), mOrderEvaluate.getItemOrderId(), mOrderEvaluate.getEvaluationContent(), picStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String error) {
        showSnackbar(error);
        // A failed upload still counts toward the round. If the last callback of a round is an
        // error, loading is hidden and no review is submitted.
        mUploadedCount++;
        if (mUploadedCount == mUploadTotal){
            hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        // The message becomes the event data, and the activity is finished inside
        // publishEvaluateEvent before the snackbar call runs.
        publishEvaluateEvent(message);
        showSnackbar("\u8bc4\u8bba\u6210\u529f\uff01");
    }

    @Override
    public void showFailure(String errorCode, String message) {
        hideLoading();
        showSnackbar(message);
        // Posts the error code, not the message, as the event data.
        publishEvaluateEvent(errorCode);
    }

    private void publishEvaluateEvent(String errorCode){
        //发布评论是否成功的事件
        EvaluateEvent event = new EvaluateEvent();
        event.setData(errorCode);
        // Posted on the default EventBus. EvaluateFragment subscribes to EvaluateEvent and reloads
        // its list when it arrives.
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        finishCurrent();
    }

    /**
     * Grid adapter over path strings. The add-tag entry draws the add icon with no delete button;
     * any other entry loads its image with a delete button.
     */
    private class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PicAdapter(@Nullable List<String> data) {
            super(R.layout.item_published_grida, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, String item) {
            final ImageView ivPic = helper.getView(R.id.item_grida_image);
            final ImageView ivDeleter = helper.getView(R.id.iv_deleter);
            if (ADD_PIC_TAG.equals(item)) {
                ivDeleter.setVisibility(View.GONE);
                ivPic.setImageResource(R.drawable.ic_addicon);
            } else {
                ivDeleter.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(item, ivPic);
            }
            // The delete icon is registered for every cell, but only picture cells show it, so
            // onItemChildClick fires only for real pictures.
            helper.addOnClickListener(R.id.iv_deleter);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name matches the one in onPause so the statistics start and end pair up.
        StatService.onPageStart(this, "\u5546\u54c1\u8bc4\u4ef7");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "\u5546\u54c1\u8bc4\u4ef7");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from this activity's picker is handled; a cancelled pick leaves
        // the grid unchanged.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            List<String> paths = com.zhihu.matisse.Matisse.obtainPathResult(data);
            if (!CollectionUtils.isEmpty(paths)) {
                // Drops the trailing add tag, which is last because the picker is opened only from
                // it. The new paths are appended, and the tag is re-added only while the total
                // stays under MAX_PIC_COUNT: for example, 2 + 3 = 5 keeps it, while 2 + 4 = 6
                // drops it.
                mPicAdapter.remove(mPicAdapter.getData().size() - 1);
                if (mPicAdapter.getData().size() + paths.size() < MAX_PIC_COUNT) {
                    paths.add(ADD_PIC_TAG);
                }
                mPicAdapter.addData(paths);
            }
        }
    }
}
