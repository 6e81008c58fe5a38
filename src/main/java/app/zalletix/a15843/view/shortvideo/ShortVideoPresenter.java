/*
 * Drives the short-video screen by wrapping each server call in an Observable that emits only when
 * subscribed. NetworkRequest success becomes onNext followed by onCompleted, and onFinish becomes
 * onError. Each Observable is then subscribed through RxLifecycle, bound to the hosting activity
 * with a loading subscriber, and the parsed result goes to the view. Paging state for the video
 * list sits in the base presenter, through resetPage, getPage, getPageSize and nextPage. Private
 * builders also assemble sample list, goods and share beans.
 */
package app.zalletix.a15843.view.shortvideo;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoGoodBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoListBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoShareBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class ShortVideoPresenter extends BasePresenter<ShortVideoContract.ShortVideoView> {

    public ShortVideoPresenter(Context context) {
        // Every request later casts this context to RxAppCompatActivity, so constructing the
        // presenter with any other context makes each request throw ClassCastException.
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    public void loadVideoList(final boolean isRefresh, final String categoryId) {
        // A refresh resets paging before the request. The same flag is passed to showVideoList so
        // the view can tell a refresh from a next-page load.
        if (isRefresh) {
            resetPage();
        }

        Observable<ShortVideoListBean> observable = Observable.unsafeCreate(new Observable.OnSubscribe<ShortVideoListBean>() {
            @Override
            public void call(Subscriber<? super ShortVideoListBean> o) {
                subscribeVideoList(o);
            }

            private void subscribeVideoList(final Subscriber<? super ShortVideoListBean> subscriber) {
                // Page, page size and category go out as strings. For example, page 2 with size 10
                // is sent as "2" and "10".
                EasySupportApi.getInstance().getCustomerShortVideoList("" + getPage(), "" + getPageSize(), categoryId, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The page advances only on success, so after a failure the next
                        // non-refresh load asks for the same page again.
                        nextPage();
                        ShortVideoListBean videoListBean = JsonParser.getInstance().fromJson(response.getResult(), ShortVideoListBean.class);
                        subscriber.onNext(videoListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int errorCode) {
                        // Any finish with an error code surfaces as a bare Throwable; the error
                        // code is not carried into it.
                        subscriber.onError(new Throwable());
                    }

                });
            }
        });

        // The network call starts here, when this subscription runs the OnSubscribe above, and it
        // is bound to the activity's lifecycle with the loading state.
        observable.compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView(), false)).subscribe(new BaseLoadingSubscriber<ShortVideoListBean>(getView()) {
            @Override
            public void onSuccess(ShortVideoListBean shortVideoListBean) {
                getView().showVideoList(isRefresh,shortVideoListBean);
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the view is only told that loading ended; no list is passed to it.
                getView().onLoadComplete();
            }
        });
    }

    /**
     * 创建 视频数据
     */
    private ShortVideoListBean buildSampleVideoList() {
        // Builds five entries that share the same texts, counts and scale "1.5". The entry at
        // index 1 gets its own video and cover, while the other four share one pair. The total is
        // set to "20".
        ShortVideoListBean sampleVideoList = new ShortVideoListBean();
        List<ShortVideoBean> shortVideoList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ShortVideoBean videoBean = new ShortVideoBean();
            videoBean.setShortVideoUrl(i == 1 ? "http://video-space.example/d4e6b0a2796042998f709403f7356fb5" : "http://video-space.example/64feab9de809434c899a8a59dcff0afa");
            videoBean.setCoverPicUrl(i == 1 ? "http://video-space.example/txwQ4Eju-GeZPvWKjOmNv2yRkUI=/liRRL4ROfPAxB3AHqTDOwVaHuhtE" : "http://image-space.example/9d1d2ac2-7547-4a7d-aede-81859c87402e.png");
            videoBean.setScale("1.5");
            videoBean.setDescribe("北欧地毯水洗客厅沙发北欧地毯水洗客厅沙发北欧地毯水洗客厅沙发北欧地毯水洗客厅沙发北欧地毯水洗客厅沙发北欧地毯水洗客厅沙发");
            videoBean.setPublisherNick("测试用户");
            videoBean.setLikeNum("100");
            videoBean.setPlayNum("10");
            videoBean.setShareNum("5");
            videoBean.setVideoTitle("这里是昵称");
            shortVideoList.add(videoBean);
        }
        sampleVideoList.setShortVideoList(shortVideoList);
        sampleVideoList.setTotal("20");
        return sampleVideoList;
    }

    private ShortVideoGoodsListBean buildSampleGoodsList() {
        // Builds a goods list with a single item carrying price, commission, local item id,
        // picture and title.
        ShortVideoGoodsListBean goodsListBean = new ShortVideoGoodsListBean();
        List<ShortVideoGoodBean> videoGoodBeen = new ArrayList<>();
        ShortVideoGoodBean goodBean01 = new ShortVideoGoodBean();
        goodBean01.setMemberPrice("100.00");
        goodBean01.setCommission("50.00");
        goodBean01.setLocalItemId("486426");
        goodBean01.setPicUrl("http://image-space.example/196784b2-7cd5-4b68-8040-96b84b672dd0.jpg");
        goodBean01.setTitle("伊利牛奶双十一特价伊利牛奶双十一特价伊利牛奶双十一特价");

        videoGoodBeen.add(goodBean01);
        goodsListBean.setItemList(videoGoodBeen);
        return goodsListBean;
    }

    /**
     * The row position is carried through to showGoodsList so the view knows which row the goods
     * belong to.
     */
    public void loadGoods(final String videoId, final int position) {
        Observable<ShortVideoGoodsListBean> observable = Observable.unsafeCreate(new Observable.OnSubscribe<ShortVideoGoodsListBean>() {
            @Override
            public void call(Subscriber<? super ShortVideoGoodsListBean> o) {
                subscribeGoods(o);
            }

            private void subscribeGoods(final Subscriber<? super ShortVideoGoodsListBean> subscriber) {
                EasySupportApi.getInstance().getCustomerShortVideoItemList(videoId, new NetworkRequest(context, true, true) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        ShortVideoGoodsListBean goodsListBean = JsonParser.getInstance().fromJson(response.getResult(), ShortVideoGoodsListBean.class);
                        subscriber.onNext(goodsListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int errorCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });

        observable.compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView(), false)).subscribe(new BaseLoadingSubscriber<ShortVideoGoodsListBean>(getView()) {
            @Override
            public void onSuccess(ShortVideoGoodsListBean shortVideoGoodsListBean) {
                getView().showGoodsList(shortVideoGoodsListBean, position);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }


    /**
     * 点赞请求
     */
    public void likeVideo(final String videoId, final String likeState, final int position) {
        // The like state is sent to the server and then handed back to the view with the new count
        // and the row position.
        Observable<String> observable = Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> o) {
                subscribeLike(o);
            }

            private void subscribeLike(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitCustomerShortVideoLike(videoId, likeState, new NetworkRequest(context, true, true) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int errorCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });

        observable.compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView(), false)).subscribe(new BaseLoadingSubscriber<String>(getView()) {
            @Override
            public void onSuccess(String message) {
                try {
                    // The result is read as a JSON object. A missing likeNum gives an empty string
                    // through optString. Malformed JSON is only printed, and the view is not
                    // updated.
                    JSONObject jsonObject = new JSONObject(message);
                    String likeNum = jsonObject.optString("likeNum");
                    getView().showMessage(likeNum, likeState, position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * 分享
     */
    public void shareVideo(final String videoId, final ShortVideoBean video) {

        // The video bean is not sent to the server; it is handed unchanged to showShareInfo
        // alongside the share data.
        Observable<ShortVideoShareBean> observable = Observable.unsafeCreate(new Observable.OnSubscribe<ShortVideoShareBean>() {
            @Override
            public void call(Subscriber<? super ShortVideoShareBean> o) {
                subscribeShare(o);
            }

            private void subscribeShare(final Subscriber<? super ShortVideoShareBean> subscriber) {
                EasySupportApi.getInstance().submitCustomerShortVideoShare(videoId, new NetworkRequest(context, true, true) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        ShortVideoShareBean shareBean = JsonParser.getInstance().fromJson(response.getResult(), ShortVideoShareBean.class);
                        subscriber.onNext(shareBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int errorCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });

        observable.compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity) context, getView(), false)).subscribe(new BaseLoadingSubscriber<ShortVideoShareBean>(getView()) {
            @Override
            public void onSuccess(ShortVideoShareBean shortVideoShareBean) {
                getView().showShareInfo(shortVideoShareBean, video);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    private ShortVideoShareBean buildSampleShareInfo() {
        // Builds sample share info holding a customer name and a share page URL.
        ShortVideoShareBean shareBean = new ShortVideoShareBean();
        shareBean.setCustomerName("测试用户");
        shareBean.setH5ShortVideoUrl("http://www.share-page.example");
        return shareBean;
    }

}
