/*
 * Shows the detail page for one live show, identified by the liveId extra. On start it fetches the
 * notice detail through LiveShowPresenter2; with no network it shows an empty layout instead.
 * showNoticeDetail fills the title and article views, asks for goods only when there is no article
 * URL, and always asks for the live info. showLiveInfo sets the status label, the countdown and
 * the notice button. What the button does depends on liveStatus: enter the live room, play the
 * recording, or toggle the start reminder. EventBus events update the video player and the live
 * state, and the lifecycle methods drive the title view's video and release the nested views.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.event.LiveStartEvent;
import app.zalletix.a15843.model.event.LiveTabEvent;
import app.zalletix.a15843.model.event.VideoPlayerEvent;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.model.javabean.liveShow.LiveNoticeDetailBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.data.StringParseUtil;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveShowPreviewDetailActivity extends BaseActivity2 implements LiveShowContract.View2{

    /**
     * Intent extra key for the show id that initActivity reads.
     */
    public static final String EXTRA_LIVE_ID = "liveId";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.live_show_preview_detail_title_view)
    LiveShowPreviewDetailTitleView liveShowPreviewDetailTitleView;
    @Bind(R.id.live_show_preview_detail_goods_view)
    LiveShowPreviewDetailGoodsView liveShowPreviewDetailGoodsView;
    @Bind(R.id.live_show_detail_time_count_view)
    LiveShowDetailTimeCountView liveShowDetailTimeCountView;
    @Bind(R.id.tv_live_show_preview_detail_notice)
    TextView tvLiveShowPreviewDetailNotice;
    @Bind(R.id.tv_live_show_preview_detail_state)
    TextView tvLiveShowPreviewDetailState;
    @Bind(R.id.live_show_deail_preview_empty_ll)
    LinearLayout liveShowDetailPreviewEmptyLl;
    @Bind(R.id.view_live_show_preview_detail)
    View viewLiveShowPreviewDetail;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.live_show_detail_article_view)
    LiveShowDetailArticleView liveShowDetailArticleView;
    /**
     * Stays null when the intent lacks the extra; onClick then does nothing, because it needs a
     * non-empty id.
     */
    private String liveId;
    /**
     * Set by showNoticeDetail. Until then it is null, and onClick, onResume, onPause and
     * onLiveStarted skip their work.
     */
    private LiveNoticeDetailBean liveNoticeDetail;
    /**
     * Parsed live status. Per the click handler's notes, 3 means in progress and 4 means stopped;
     * any other value makes the button toggle the reminder.
     */
    private int liveStatus;
    /**
     * Set when the user taps the button during a live show, so the next showLiveInfo opens the
     * live room instead of only refreshing labels.
     */
    private boolean pendingEnterLive;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // getTypedPresenter is cast to LiveShowPresenter2 throughout this class, so this must keep
        // returning that type.
        return buildPresenter();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, false);
    }

    @NonNull
    public LiveShowPresenter2 buildPresenter() {
        return new LiveShowPresenter2(this);
    }
    @Override
    protected void initActivity() {
        // Registered here and unregistered in onDestroy; both @Subscribe methods depend on this
        // registration.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent!=null){
            liveId=intent.getStringExtra(EXTRA_LIVE_ID);

        }
        // Applies the transparent toolbar mode first; showEmptyLayout switches it back to an opaque
        // toolbar if there is no network.
        setupImmersionBar();
        setTransparentToolbar();
        requestNoticeDetail();
    }

    private void setTransparentToolbar() {

        toolbar.setBackgroundColor(getResources().getColor(R.color.transparents));
        toolbar.setNavigationIcon(R.drawable.ic_white_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_show_preview_detail;
    }
    //拉取信息
    private void requestNoticeDetail() {
        if(NetworkUtil.isNetworkAvailable(this)) {
            ((LiveShowPresenter2) getTypedPresenter()).loadNoticeDetail(liveId);
        }else {
            showEmptyLayout();
        }
    }

    private void showEmptyLayout(){
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.background_color));
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        toolbarTitle.setText("直播预告");
        liveShowDetailPreviewEmptyLl.setVisibility(View.VISIBLE);
    }


    @Override
    public void showNoticeDetail(LiveNoticeDetailBean liveNoticeDetailBean) {
        // Stored before loadLiveInfo is requested, because showLiveInfo writes the reminder flag
        // into this object.
        liveNoticeDetail=liveNoticeDetailBean;
        liveShowDetailPreviewEmptyLl.setVisibility(View.GONE);
        liveShowPreviewDetailTitleView.setData(liveNoticeDetailBean);
        liveShowDetailArticleView.setData(liveNoticeDetailBean.getHtmlUrl());
        // Goods are fetched only when the article URL is empty, so the article and the goods grid
        // act as alternatives.
        if(StringUtil.isEmpty(liveNoticeDetailBean.getHtmlUrl())){
            ((LiveShowPresenter2) getTypedPresenter()).loadGoodsList(liveId);
        }
        ((LiveShowPresenter2) getTypedPresenter()).loadLiveInfo(liveId);
    }
    @Override
    public void showGoods(List<GoodsBean> list) {
        liveShowPreviewDetailGoodsView.setData(list);
    }

    @Override
    public void showLiveInfo(LiveBean liveBean) {
        // A null result shows the cover view and disables the notice button.
        if (liveBean!=null){
            viewLiveShowPreviewDetail.setVisibility(View.GONE);
            liveShowPreviewDetailTitleView.setLiveStatus(liveBean.getLiveStatus());
            // Statuses 3 and 4 no longer need the countdown, so it is stopped here and hidden
            // below.
            if (StringParseUtil.parseInt(liveBean.getLiveStatus())==3||StringParseUtil.parseInt(liveBean.getLiveStatus())==4)
                liveShowDetailTimeCountView.stopCountDown();
            liveNoticeDetail.setIsOpenTips(liveBean.isOpenTips()?"1":"0");
            // The reminder label set here is overwritten further down for status 3 and status 4,
            // so only other statuses keep it.
            tvLiveShowPreviewDetailNotice.setText(liveBean.isOpenTips()?"取消提醒":"开播提醒");
            liveStatus=StringParseUtil.parseInt(liveBean.getLiveStatus());
            liveShowDetailTimeCountView.setVisibility(StringParseUtil.parseInt(liveBean.getLiveStatus())==3||StringParseUtil.parseInt(liveBean.getLiveStatus())==4?View.GONE:View.VISIBLE);
            tvLiveShowPreviewDetailState.setVisibility(StringParseUtil.parseInt(liveBean.getLiveStatus())==3||StringParseUtil.parseInt(liveBean.getLiveStatus())==4?View.VISIBLE:View.GONE);
            tvLiveShowPreviewDetailState.setText(StringParseUtil.parseInt(liveBean.getLiveStatus())==3?"直播已开始":"直播已结束");
            if (StringParseUtil.parseInt(liveBean.getLiveStatus())==3)
                tvLiveShowPreviewDetailNotice.setText("进入直播");
            else if (StringParseUtil.parseInt(liveBean.getLiveStatus())==4){
                // For an ended show with isSupportVod 0, the button is hidden and the state text
                // is centered in its place.
                if (StringParseUtil.parseInt(liveBean.getIsSupportVod())==0)
                    tvLiveShowPreviewDetailState.setGravity(Gravity.CENTER);
                tvLiveShowPreviewDetailNotice.setVisibility(StringParseUtil.parseInt(liveBean.getIsSupportVod())==1?View.VISIBLE:View.GONE);
                tvLiveShowPreviewDetailNotice.setText("查看回放");
            }

            // The countdown gets the start time for every status, even when it is hidden.
            liveShowDetailTimeCountView.setTimeData(liveBean.getStartTime());
            // For example, a tap during status 3 sets pendingEnterLive and refetches. If the
            // refreshed status is still 3, the live room opens; if it has become 4, a snackbar
            // reports that the show has ended.
            if (pendingEnterLive){
                if (StringParseUtil.parseInt(liveBean.getLiveStatus())==3){
                    IntentNavigator.openLiveShowRealTime(LiveShowPreviewDetailActivity.this,liveId);

                }else if (StringParseUtil.parseInt(liveBean.getLiveStatus())==4){
                    showSnackbar(StringParseUtil.parseInt(liveBean.getIsSupportVod())==1?"直播已结束,为您播放直播回放":"直播已结束");
                }else {
                    showSnackbar("主播还没准备好，一会再来看看哦~");
                }
            }
        }else {
            viewLiveShowPreviewDetail.setVisibility(View.VISIBLE);
            tvLiveShowPreviewDetailNotice.setEnabled(false);
        }
    }



    @Override
    public void onLiveStarted() {
        if (liveNoticeDetail!=null){
            // Flips the stored flag: "1" becomes "0" and any other value becomes "1". The label
            // and the snackbar then read the new value, so if the flag was "0" before, the button
            // now shows the cancel text.
            liveNoticeDetail.setIsOpenTips(StringParseUtil.parseInt(liveNoticeDetail.getIsOpenTips())==1?"0":"1");
            tvLiveShowPreviewDetailNotice.setText(StringParseUtil.parseInt(liveNoticeDetail.getIsOpenTips())==1?"取消提醒":"开播提醒");
            showSnackbar(StringParseUtil.parseInt(liveNoticeDetail.getIsOpenTips())==1?"已开启开播提醒":"已取消开播提醒");
        }

    }

    @Override
    public void onLiveEnded() {
        // Switches the page to the empty layout with an opaque toolbar.
        showEmptyLayout();
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly; it hands the player
     * view to the title view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPlayerEvent event) {
        PLVideoTextureView videoView = event.getVideoView();
        liveShowPreviewDetailTitleView.attachVideoView(videoView);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveStartEvent event) {
        if (event!=null){
            // Forcing status 3 makes the next button tap take the enter-live path, which refetches
            // the live info before navigating.
            liveStatus=3;
            tvLiveShowPreviewDetailNotice.setText("进入直播间");
            tvLiveShowPreviewDetailState.setVisibility(View.VISIBLE);
            tvLiveShowPreviewDetailState.setText("直播已开始");
        }

    }


    @OnClick({R.id.tv_live_show_preview_detail_notice})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_live_show_preview_detail_notice:
                // Ignores taps that come before the detail has loaded or when there is no show id.
                if(liveNoticeDetail==null||StringUtil.isEmpty(liveId))
                    return;
                if (liveStatus==3){//进行中
                    pendingEnterLive=true;
                    ((LiveShowPresenter2) getTypedPresenter()).loadLiveInfo(liveId);
                }else if (liveStatus==4){//已停止
                    IntentNavigator.openVodPlay(LiveShowPreviewDetailActivity.this,liveId);
                }else {
                    ((LiveShowPresenter2) getTypedPresenter()).changeFollowStatus(liveId, StringParseUtil.parseInt(liveNoticeDetail.getIsOpenTips())==1?0:1);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Video calls apply only when the detail carries a video URL. Here onResume calls
        // idleVideo, onPause calls stopVideo and onDestroy calls resumeVideo.
        if(liveNoticeDetail==null||StringUtil.isEmpty(liveNoticeDetail.getVideoUrl()))
            return;
        liveShowPreviewDetailTitleView.idleVideo();

    }

    @Override
    protected void onPause() {
        super.onPause();

        if(liveNoticeDetail==null||StringUtil.isEmpty(liveNoticeDetail.getVideoUrl()))
            return;
        liveShowPreviewDetailTitleView.stopVideo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same video URL condition as onResume and onPause.
        if(liveNoticeDetail!=null&&!StringUtil.isEmpty(liveNoticeDetail.getVideoUrl()))
            liveShowPreviewDetailTitleView.resumeVideo();
        // The countdown is stopped before the nested views drop their bindings.
        liveShowDetailTimeCountView.stopCountDown();
        liveShowDetailTimeCountView.unbindViews();
        liveShowPreviewDetailTitleView.unbindViews();
        liveShowPreviewDetailGoodsView.unbindViews();
        liveShowDetailArticleView.unbindViews();
        EventBus.getDefault().unregister(this);
        // Posts a tab event with tab visibility false and refresh true.
        EventBus.getDefault().post(new LiveTabEvent().setTabVisible(false).setRefresh(true));
        // Runs last because the calls above still use the bound fields, which this sets to null.
        ButterKnife.unbind(this);
    }
}
