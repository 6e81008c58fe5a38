/*
 * Adds pull-to-refresh to content placed in a vertical LinearLayout whose first child is an
 * inflated header hidden by a negative top margin equal to its height. onInterceptTouchEvent takes
 * over downward moves when the content child is scrolled to its top. onTouchEvent then moves the
 * header margin at 0.4 times finger travel and switches the caption between pull and release text.
 * On release it either starts a refresh, which calls the listener's onRefresh, or slides the
 * header back. The caller ends a refresh with finishRefresh, which shows success or failure and
 * then hides the header again.
 */
package com.sylarix.module.refresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylarix.module.R;
import com.sylarix.androidframe.common.display.DimensionUtil;

public class RefreshLayout extends LinearLayout {

    // 头部下拉刷新
    public static final String TAG = "RefreshLayout";
    /**
     * Values of refreshState: NORMAL and PULL follow the drag, REFRESHING blocks dragging until
     * finishRefresh, and SUCCESS and FAILED are set by the result captions.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PULL = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_SUCCESS = 3;
    public static final int STATE_FAILED = 4;
    /**
     * 用户设置是否可以下拉刷新
     */
    private boolean refreshEnabled = true;
    /**
     * 刷新头部View，默认为 layout_refresh_header.xml
     */
    private View headerView;
    private TextView titleView;
    private TextView noteView;
    /**
     * Raw screen Y of the last touch, shared by the intercept and touch handlers to measure finger
     * travel.
     */
    private int lastTouchY;
    /**
     * Negative header height in pixels: the top margin that fully hides the header and the lowest
     * margin dragging allows.
     */
    private int headerOffset;
    /**
     * Reused for every header animation; its 0 to 1 value serves as the fraction in animateHeader,
     * and its update listener is replaced on each call.
     */
    private ObjectAnimator headerAnimator;
    /**
     * 头部刷新的监听接口
     */
    private RefreshListener refreshListener;
    /**
     * 刷新的状态
     */
    int refreshState = STATE_NORMAL;
    /**
     * 头部View指定的位置
     */
    private int headerIndex = 0;
    /**
     * 刷新内容的View
     */
    private View contentView;
    /**
     * 提示文字
     */
    private String noteText;
    private Context context;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @SuppressLint("ObjectAnimatorBinding")
    private void initView() {
        setOrientation(VERTICAL);
        // Inflated without a parent, so its layout params come only from updateHeaderParams.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_refresh_header, null);
        findHeaderViews();
        // The negative of 80 dp converted to pixels by dip2px.
        headerOffset = -DimensionUtil.dip2px(context, 80);
        updateHeaderParams();
        addView(headerView);
        // Counts the header so addContentView inserts content after it and after any content added
        // earlier.
        headerIndex++;

        headerAnimator = ObjectAnimator.ofFloat(headerView, "bbb", 0, 1);
    }

    /**
     * Header height is -headerOffset and its top margin is headerOffset, so the header sits just
     * above the layout's top edge.
     */
    private void updateHeaderParams() {
        headerOffset = -DimensionUtil.dip2px(context, 80);
        LayoutParams headParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -headerOffset);
        headParams.topMargin = headerOffset;
        headParams.gravity = Gravity.CENTER;
        headerView.setLayoutParams(headParams);
    }


    private void findHeaderViews() {
        titleView = (TextView) headerView.findViewById(R.id.tv_tip);
        noteView = (TextView) headerView.findViewById(R.id.note);
    }

    /**
     * @param view   添加需要刷新的view
     * @param height 该view的高度，单位dp
     * @deprecated 尽量不用
     */
    @Deprecated
    public void addContentView(View view, int height) {
        // Height is given in dp and converted; inserting at headerIndex keeps added views in the
        // order they were added, below the header.
        LayoutParams contentParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dip2px(context, height));
        addView(view, headerIndex, contentParam);
        headerIndex++;
    }

    /**
     * The note line is made visible only once a note has been set.
     */
    public void setNoteData(String note) {
        noteText = note;
        noteView.setText(note);
        noteView.setVisibility(VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Raw screen coordinates keep the measured travel from shifting as the header margin moves
        // this layout's content.
        int touchY = (int) event.getRawY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                lastTouchY = touchY;
                break;

            case MotionEvent.ACTION_MOVE:

                // Only the change since the previous event is applied, then the new Y is stored
                // for the next one.
                int headDetaY = touchY - lastTouchY;
                if (refreshEnabled) {
                    moveHeader(headDetaY);
                }

                lastTouchY = touchY;
                break;

            case MotionEvent.ACTION_UP:
                onTouchRelease();
                break;
        }

        // Consumes every event so the rest of the gesture, including ACTION_UP, keeps arriving
        // here.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void onTouchRelease() {
        LayoutParams headerParams = (LayoutParams) headerView.getLayoutParams();
        int mTopMargin = headerParams.topMargin;
        // A positive top margin means the header was pulled fully into view, so release starts a
        // refresh; otherwise the header slides back to headerOffset over 300 ms.
        if (mTopMargin > 0) {
            startRefresh();
        } else {
            animateHeader(mTopMargin, headerOffset, 300);
        }
    }

    private void startRefresh() {
        LayoutParams topParams = (LayoutParams) headerView.getLayoutParams();
        int mTopMargin = topParams.topMargin;
        // Settles the header at margin 0 so it stays fully visible while refreshing.
        // showRefreshing already sets STATE_REFRESHING, so dragging is blocked even when no
        // listener is set.
        animateHeader(mTopMargin, 0, 300);
        showRefreshing();
        if (refreshListener != null) {
            setRefreshState(STATE_REFRESHING);
            refreshListener.onRefresh();
        }
    }

    private void moveHeader(int offset) {
        if (refreshState == STATE_REFRESHING) {
            return;
        }
        // 按0.4的比例跟随手指移动
        LayoutParams topParams = (LayoutParams) headerView.getLayoutParams();
        // At margin -20, a finger move of 50 px gives -20 + 0.4 * 50 = 0.
        int mTopMargin = (int) (topParams.topMargin + 0.4f * offset);//offset相当于detaY
        // Margins below headerOffset are rejected, so dragging up cannot push the header past its
        // hidden position.
        if (mTopMargin >= headerOffset) {
            topParams.topMargin = mTopMargin;
            headerView.setLayoutParams(topParams);
            headerView.invalidate();
            this.invalidate();
        }
        // Caption and state change only when the margin crosses 0, not on every move event.
        if (topParams.topMargin > 0) {
            if (refreshState != STATE_PULL) {
                showReleaseToRefresh();
                setRefreshState(STATE_PULL);
            }

        } else {
            if (refreshState != STATE_NORMAL) {
                setRefreshState(STATE_NORMAL);
                showPullToRefresh();

            }
        }

    }

    /**
     * 是否可以下拉刷新，用户可以自由选择，在某一次的时候不实现下拉刷新
     *
     * @param refreshEnabled true 支持刷新 false不支持刷新
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    /**
     * 设置头部刷新监听，用户刷新数据从该接口中进行业务处理
     *
     * @param listener
     */
    public void setmRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public int getRefreshState() {
        return refreshState;
    }


    /**
     * Sets only the state; captions change through the show methods.
     */
    public void setRefreshState(int state) {
        refreshState = state;
    }

    /**
     * Acts only while refreshing. The result captions move the state to SUCCESS or FAILED, so the
     * check below passes. After a 300 ms delay the header slides from its margin at call time back
     * to headerOffset.
     */
    public void finishRefresh(boolean f) {
        if (refreshState == STATE_REFRESHING) {
            LayoutParams topParams = (LayoutParams) headerView.getLayoutParams();
            final int mTopMargin = topParams.topMargin;
            if (f) {
                showRefreshSuccess();
            } else {
                showRefreshFailed();
            }
            if (refreshState != STATE_REFRESHING) {
                // Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, normally the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateHeader(mTopMargin, headerOffset, 300);
                    }
                }, 300);

            }
        }
    }

    // 内容View已在顶部且向下滑动时拦截事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean intercepted = false;
        // Intercepts only moves whose Y grows past the last recorded Y while the content is at its
        // top. Other moves update lastTouchY so later comparisons start from there. Once a move is
        // intercepted, onTouchEvent handles the rest of the gesture.
        if (refreshEnabled) {
            int action = ev.getAction();
            int y = (int) ev.getRawY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (y > lastTouchY && isContentAtTop()) {
                        Log.e(TAG, "onInterceptTouchEvent: TRUE");
                        intercepted = true;
                    } else {
                        lastTouchY = y;
                        intercepted = false;
                    }
            }

        }

        return intercepted;
    }

    private boolean isContentAtTop() {
        boolean result = false;

        // Checks the child after the header and stores it in contentView for scrollContentToTop;
        // with one child or none the result is false.
        if (this.getChildCount() > 1) {
            contentView = getChildAt(1);

            if (contentView instanceof ListView) {
                // Counts as at top when empty, or when the first visible position is 0 and the
                // first child's top is within 3 px of the list padding; && binds tighter than ||.
                result = ((ListView) contentView).getChildCount() == 0
                        || Math.abs(((ListView) contentView).getChildAt(0).getTop()
                        - ((ListView) contentView).getListPaddingTop()) < 3
                        && ((ListView) contentView).getFirstVisiblePosition() == 0;
            } else if (contentView instanceof ScrollView) {
                result = ((ScrollView) contentView).getScrollY() == 0;
            } else if (contentView instanceof WebView) {
                result = ((WebView) contentView).getScrollY() == 0;
            } else if (contentView instanceof GridView) {
                result = ((GridView) contentView).getChildCount() == 0
                        || Math.abs(((GridView) contentView).getChildAt(0).getTop()
                        - ((GridView) contentView).getListPaddingTop()) < 3
                        && ((GridView) contentView).getFirstVisiblePosition() == 0;
            } else if (contentView instanceof RecyclerView) { // 处理瀑布流特殊处理
                RecyclerView.LayoutManager layoutManage = ((RecyclerView) contentView).getLayoutManager();
                Rect rect = new Rect();
                // Collects the item decoration insets of the first child so its Y can be compared
                // with the top inset.
                if (((RecyclerView) contentView).getChildAt(0) != null) {
                    layoutManage.calculateItemDecorationsForChild(((RecyclerView) contentView).getChildAt(0), rect);
                }
                int firstVisiblePosition = 0;
                if (layoutManage instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManage = (LinearLayoutManager) layoutManage;
                    firstVisiblePosition = linearLayoutManage.findFirstVisibleItemPosition();

                } else if (layoutManage instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManage = (StaggeredGridLayoutManager) layoutManage;
                    // For a staggered grid, only the first span's first visible position is
                    // checked.
                    int[] positions = staggeredGridLayoutManage.findFirstVisibleItemPositions(null);
                    firstVisiblePosition = positions[0];

                }

                // With no children, getChildAt(0) is null and the exception is swallowed, leaving
                // the result false.
                try {
                    result = (((RecyclerView) contentView).getChildAt(0).getY() == rect.top) && (firstVisiblePosition == 0);
                } catch (Exception e) {
                }
            } else {
                // Any other content type counts as always at its top.
                result = true;
            }
        }

        return result;
    }


    // 头部topMargin从start变化到target的动画
    public void animateHeader(final int start, final int target, int duration) {
        // Removes the previous run's listener so only one start and target pair drives the margin.
        // Each frame sets the margin to start plus the animated fraction of (target - start). For
        // start 40, target 0 and fraction 0.25, that is 40 + (int)(0.25 * -40) = 30.
        headerAnimator.removeAllUpdateListeners();
        headerAnimator.start();
        headerAnimator.setDuration(duration);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentFraction = (float) animation.getAnimatedValue();
                LayoutParams topParams = (LayoutParams) headerView.getLayoutParams();
                int offset = (int) (currentFraction * (target - start));
                int mTopMargin = start + offset;
                topParams.topMargin = mTopMargin;
                headerView.setLayoutParams(topParams);
                RefreshLayout.this.invalidate();
            }
        });
    }

    /**
     * Each show method sets the state that matches its caption.
     */
    public void showPullToRefresh() {
        //头部状态变化
        setRefreshState(STATE_NORMAL);
        titleView.setText("下拉可以刷新");
    }

    public void showReleaseToRefresh() {
        setRefreshState(STATE_PULL);
        titleView.setText("松开立即刷新");

    }

    public void showRefreshing() {
        //头部状态变化
        setRefreshState(STATE_REFRESHING);
        titleView.setText("正在刷新数据...");
    }

    /**
     * Success and failure also reset the content's top margin when the content is a RecyclerView.
     */
    public void showRefreshSuccess() {
        //头部状态变化
        setRefreshState(STATE_SUCCESS);
        titleView.setText("刷新成功");
        scrollContentToTop();
    }

    public void showRefreshFailed() {

        //头部状态变化
        setRefreshState(STATE_FAILED);
        titleView.setText("刷新失败");
        scrollContentToTop();
    }

    private void scrollContentToTop() {
        // Acts only on RecyclerView content that has children. contentView is assigned in
        // isContentAtTop, so it stays null until a touch has been checked.
        if (contentView instanceof RecyclerView) {
            if (contentView != null && (((RecyclerView) contentView).getChildCount() > 0)) {
                Log.e(TAG, "recyclerviewScrollToTop: ");
                LayoutParams contentParams = (LayoutParams) contentView.getLayoutParams();
                contentParams.topMargin = 0;
                contentView.setLayoutParams(contentParams);
                contentView.invalidate();
            }
        }
    }

    /**
     * onRefresh starts the caller's loading; the caller must later call finishRefresh to hide the
     * header and allow dragging again.
     */
    public static interface RefreshListener {
        void onRefresh();
    }

}
