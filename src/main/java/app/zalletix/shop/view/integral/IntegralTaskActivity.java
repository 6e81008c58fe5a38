/*
 * Shows the signed-in user's points tasks in a list that reloads on broadcast. initView sets up
 * the toolbar, asks the presenter for the task list and creates the adapter. The presenter answers
 * through showTaskList, which regroups the tasks and hands them to the adapter. Two broadcast
 * actions registered in initView trigger the same reload, and onResume and onPause report the page
 * to StatService under one page name.
 */
package app.zalletix.shop.view.integral;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.shop.model.javabean.integral.IntegralTaskListBean;
import app.zalletix.a15843.presenter.integral.TaskListContract;
import app.zalletix.a15843.presenter.integral.TaskListPresenter;
import app.zalletix.a15843.core.SessionManager;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * function:积分任务列表
 */
public class IntegralTaskActivity extends BaseActivity2 implements TaskListContract.TaskListView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    IntegralTaskAdapter adapter;
    /**
     * Last download points value received. It is kept across reloads and passed to the adapter as
     * its share points.
     */
    private int downloadPointNum;
    private boolean initialLoad = true;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // The presenter built here is what loadTaskList later casts back to TaskListPresenter.
        return newPresenter();
    }

    @Override
    public void setupImmersionBar() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void initView() {
        // setupImmersionBar configures mToolbar. It runs before the title and back listener are set
        // on it.
        setupImmersionBar();
        initToolbarTitle();
        loadTaskList();
        initRecyclerView();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("ACTION_SIGNINSUCCESS_REFRESH");
        intentFilter.addAction("ACTION_REFRESH_INTEGRAL_TASK");
        // Either action, when received in onBroadcastReceived, reloads the task list.
        registerBroadcast(intentFilter);
    }

    private void initToolbarTitle() {
        mToolbarTitle.setText("积分任务");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPause, so the start and end events describe one page.
        StatService.onPageStart(this, "积分任务");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "积分任务");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_recycleview;
    }

    @Override
    public void showTaskList(IntegralTaskListBean integralTaskListBean) {
        // A null bean, or one with a null task list, leaves the shown list as it was.
        if(integralTaskListBean!=null && !StringUtil.isEmpty(integralTaskListBean.getDownLoadPointNum()+"" )){
            downloadPointNum=integralTaskListBean.getDownLoadPointNum();
        }
        if(integralTaskListBean!=null && integralTaskListBean.getPointNumTaskList()!=null){
            List<IntegralTaskListBean.PointNumTask> temporary=new ArrayList<>();
            List<IntegralTaskListBean.PointNumTask>ingData=new ArrayList<>();
            List<IntegralTaskListBean.PointNumTask>shareData=new ArrayList<>();
            List<IntegralTaskListBean.PointNumTask>completedData=new ArrayList<>();
            int size=integralTaskListBean.getPointNumTaskList().size();
            // Splits the tasks into three groups. Types 3 to 6 are share tasks whatever their
            // completion. Any other type counts as completed when isCompleted is 1 and as in
            // progress otherwise.
            for (int i = 0; i < size; i++) {
                if(integralTaskListBean.getPointNumTaskList().get(i).getTaskType()>=3 &&integralTaskListBean.getPointNumTaskList().get(i).getTaskType()<=6){
                        //分享任务
                    shareData.add(integralTaskListBean.getPointNumTaskList().get(i));
                }else{
                        if(integralTaskListBean.getPointNumTaskList().get(i).getIsCompleted()==1){//已完成
                            completedData.add(integralTaskListBean.getPointNumTaskList().get(i));
                        }else{//进行中
                            ingData.add(integralTaskListBean.getPointNumTaskList().get(i));
                        }
                }
            }
            if(!CollectionUtils.isEmpty(completedData)){
                ingData.addAll(completedData);
            }
            // The final order is in-progress, then completed, then share tasks, and each group
            // keeps its order from the response. Example: [type 1 completed, type 4, type 2 not
            // completed] becomes [type 2, type 1, type 4].
            temporary.addAll(ingData);
            temporary.addAll(shareData);
                if(CollectionUtils.isNotEmpty(temporary)) {
                    adapter.setSharePoints(downloadPointNum);
                    adapter.setNewData(temporary);
                }else{
                    // An empty result does not replace the adapter's data. It only turns on the
                    // empty view that initRecyclerView left off.
                    adapter.isUseEmpty(true);
                };
        }
    }

    //初始化管理类
    @NonNull
    public TaskListPresenter newPresenter() {
        return new TaskListPresenter(this);
    }

    /**
     * recyclerview 初始化
     */
    private void initRecyclerView() {
        adapter = new IntegralTaskAdapter(R.layout.item_integral_task_list, this);
        adapter.openLoadAnimation();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(context.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mRecyclerView.addItemDecoration(divider);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.layout_empty_view);
        // The empty view stays off until showTaskList receives an empty task list, so it does not
        // appear before any data has come back.
        adapter.isUseEmpty(false);
    }
    protected void loadTaskList() {
        // Without a valid session no request is made, and the list keeps its current contents.
        if (SessionManager.isUserValid())
            ((TaskListPresenter) getPresenter()).loadTaskList();
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals("ACTION_SIGNINSUCCESS_REFRESH") || action.equals("ACTION_REFRESH_INTEGRAL_TASK")){
            //积分任务刷新
            loadTaskList();
        }
    }
}
