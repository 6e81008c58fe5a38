/*
 * Screen listing replies to comments, loaded page by page through CommentReplyPresenter.
 * initActivity sets up the toolbar and list, and autoRefresh starts the first load. Pull to
 * refresh reloads from the start, and scrolling to the end asks for the next page. The presenter
 * answers through showReplies on success or showToast on failure, and both put the refresh layout
 * back into an idle, refreshable state. Tapping the dynamic area of a row opens its detail screen.
 */
package app.zalletix.shop.view.comment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.comment.CommenReplyBean;
import app.zalletix.shop.view.guiderTalking.DynamicDetailActivity;

import app.zalletix.a15843.base.BaseActivity2;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 评论回复列表页面
 */
public class CommentReplyActivity extends BaseActivity2 implements CommentReplyContract.View2 {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.comment_reply_recy)
    RecyclerView mRecycleView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created once in setupReplyAdapter and used by the click handler and both presenter
     * callbacks.
     */
    private CommentReplyAdapter adapter;


    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        setupToolbar(mToolbar, "评论回复");
        setupReplyList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commentreply_list;
    }

    /**
     * Runs once from initActivity. The adapter is set up before autoRefresh because the refresh
     * callback loads data into it.
     */
    public void setupReplyList() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);//是否启用下拉刷新功能
        mRefreshLayout.setEnableAutoLoadmore(true);//是否启用列表惯性滑动到底部时自动加载更多
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        setupReplyAdapter();
        // Fires the refresh listener above, which makes the first request with the loading
        // indicator.
        mRefreshLayout.autoRefresh();
    }

    private void setupReplyAdapter() {
        adapter = new CommentReplyAdapter(R.layout.item_commentreply, this);
        adapter.bindToRecyclerView(mRecycleView);
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        View emptyview = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        emptyview.setBackgroundResource(R.color.white);
        TextView empty_view_tv = (TextView) emptyview.findViewById(R.id.empty_view_tv);
        ImageView empty_view_iv = (ImageView) emptyview.findViewById(R.id.empty_view_iv);
        empty_view_iv.setImageResource(R.drawable.empty_image_article);


        empty_view_tv.setText("暂无内容,先去别的地方逛逛吧~");
        adapter.setEmptyView(emptyview);
        // The empty view stays off until the first result arrives, so it does not appear while the
        // first page loads; showReplies turns it on.
        adapter.isUseEmpty(false);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_dynamicdetail://点击进入动态的详情界面
                        Intent intent = new Intent(CommentReplyActivity.this, DynamicDetailActivity.class);
                        // The id is read from the item at the tapped position in this activity's
                        // adapter and passed as a string extra.
                        intent.putExtra("dynamicId", "" + ((CommenReplyBean) (CommentReplyActivity.this.adapter.getData().get(position))).getDynamicId());
                        startActivityAndFinish(intent, false);
                        break;
                    default:
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull to refresh is disabled while a page loads; showReplies or showToast turns
                // it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);

            }
        }, mRecycleView);
    }

    /**
     * true for pull to refresh and the first load, false for load more; the flag goes to the
     * presenter unchanged.
     */
    private void loadData(boolean showLoading) {
        ((CommentReplyPresenter) getTypedPresenter()).loadReplies(showLoading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume and pause reports the page to both analytics services under the same page
        // name, so every start has a matching end.
        MobclickAgent.onResume(this);
        //页面开始
        StatService.onPageStart(this, "评论回复");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        //页面结束
        StatService.onPageEnd(this, "评论回复");
    }

    @Override
    public void showReplies(List<CommenReplyBean> replies, int recordCount, boolean isRefresh) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        if (isRefresh) {
            adapter.setNewData(replies);
        } else {
            if (!CollectionUtils.isEmpty(replies)) {
                adapter.addData(replies);
            }
        }
        updateLoadMoreState(isRefresh, adapter, recordCount, ((CommentReplyPresenter) getTypedPresenter()).getPageSize());
    }
    /**
     * loadData and showReplies cast the typed presenter to CommentReplyPresenter, so
     * providePresenter has to keep returning this type.
     */
    @NonNull
    public CommentReplyPresenter createPresenter() {
        return new CommentReplyPresenter(this);
    }

    @NonNull
    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }


    @Override
    public void showToast(String message) {
        // The message is not displayed here. The failure only ends the refresh and, if a page was
        // loading, marks load more as failed.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }
}
