package app.zalletix.shop.view.liveShow;

import android.content.Context;

import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.util.IntentNavigator;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.throttle.Throttle;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Loads live, replay, goods and customer data for the live screens. The context must be the
 * lifecycle activity that the casts below expect.
 */
public class LiveShowPresenter extends BasePresenter<LiveDataContract.LiveDetailView> {
    /**
     * Two-second window that limits repeated room entry in loadLive.
     */
    private Throttle clickThrottle = new Throttle(2 * 1000);

    private LiveShowRepository api = new LiveShowRepository();

    public LiveShowPresenter(Context context) {
        super(context);
    }

    /**
     * Errors are swallowed: JSON failures are only printed, and showMessage is skipped when any
     * field is missing.
     */
    public void loadLiveInfo(String liveNoticeId) {
        if (api != null) {
            api.fetchRtmpPlayUrl(context, liveNoticeId)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            String rtmpPlayUrl;
                            String liveCoverPic;
                            try {
                                rtmpPlayUrl = response.getResultString("rtmpPlayUrl");
                                liveCoverPic = response.getResultString("liveCoverPic");
                                int heartBeatIntervals = response.getResultInt("heartBeatIntervals");
                                getView().showMessage(rtmpPlayUrl, liveCoverPic, heartBeatIntervals);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });
        }
    }

    public void loadVodInfo(String vodId) {
        if (api != null) {
            api.fetchMp4PlayUrl(context, vodId)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            String vodPlayUrl;
                            try {
                                vodPlayUrl = response.getResultString("vodPlayUrl");
                                // Replay playback has no cover and a heartbeat interval of 0,
                                // which keeps the heartbeat thread from looping.
                                getView().showMessage(vodPlayUrl, "", 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Expects the error message to be a JSON API response. Code "002" goes to
                        // showToast, anything else to a snackbar. A non-JSON message is only
                        // printed.
                        @Override
                        public void onFailure(Throwable error) {
                            try {
                                JSONObject jsonObject = new JSONObject(error.getMessage());
                                ApiResponse errorResponse = new ApiResponse(jsonObject);
                                if ("002".equals(errorResponse.getCode())) {
                                    getView().showToast(errorResponse.getMessage());
                                } else {
                                    getView().showSnackbar(errorResponse.getMessage());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    public void enterLive(String liveId) {
        loadLive(liveId, false);
    }

    /**
     * With enterRoom set, the request runs off the main thread, results arrive on the main thread,
     * and navigation depends on liveStatus: "3" opens live, "4" opens replay, "5" and "6" show an
     * expired toast, and anything else opens the preview. Without enterRoom, the detail is just
     * shown on the view.
     */
    public void loadLive(final String liveId, boolean enterRoom) {
        if (api != null) {
            if (enterRoom) {
                // Taps inside the throttle window are ignored without any feedback.
                if (!clickThrottle.isThrottled()) {
                    api.fetchLiveInfo(context, liveId)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Action1<LiveBean>() {
                                @Override
                                public void call(LiveBean bean) {
                                    // A null bean triggers no navigation.
                                    if (bean != null) {
                                        switch (bean.getLiveStatus()) {
                                            case "3":
                                                IntentNavigator.openLiveShowRealTime(context, liveId);
                                                break;
                                            case "4":
                                                IntentNavigator.openVodPlay(context, liveId);
                                                break;
                                            case "5":
                                            case "6":
                                                ToastUtils.show(context, "直播已过期~");
                                                break;
                                            default:
                                                IntentNavigator.openLiveShowPreview(context, liveId);
                                                break;
                                        }
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                }
            } else {
                api.fetchLiveInfo(context, liveId)
                        .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false))
                        .subscribe(new BaseLoadingSubscriber<LiveBean>(getView()) {
                            @Override
                            public void onSuccess(LiveBean bean) {
                                getView().showLiveInfo(bean);
                            }

                            @Override
                            public void onFailure(Throwable error) {

                            }
                        });
            }

        }
    }

    public void loadMineInfo() {
        if (api != null) {
            api.fetchCustomerInfo(context)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false))
                    .subscribe(new BaseLoadingSubscriber<NewCustomerMineInfoBean>(getView()) {
                        @Override
                        public void onSuccess(NewCustomerMineInfoBean bean) {
                            // The cache is only updated for a non-null bean, but the view is
                            // always told, with null on failure.
                            if (bean != null) {
                                AppCache.setCustomerLevel(bean.getCurrentVIPLevel() + "");
                                AppCache.setCustomerIsSvip(bean.getIsSVIP());
                                AppCache.setSvipLabel(bean.getSvipLabel());
                                AppCache.setGuideEntry(bean.getIsShowGuideEntry() == 1);
                            }
                            getView().showCustomerInfo(bean);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            getView().showCustomerInfo((NewCustomerMineInfoBean) null);
                        }
                    });
        }
    }

    public void loadGoods(String liveId) {
        if (api != null) {
            api.fetchLiveItemList(context, liveId).compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            try {
                                List<GoodsBean> itemList = JsonParser.getInstance().parseList(response.getResultString("itemList"), GoodsBean.class);
                                List<GoodsBean> recommItemList = JsonParser.getInstance().parseList(response.getResultString("recommItemList"), GoodsBean.class);
                                getView().showGoodsList(itemList);

                                // Only the first recommended item is shown. An empty or missing
                                // list passes null.
                                if (CollectionUtils.isEmpty(recommItemList)) {
                                    getView().showGoodsDetail((GoodsBean) null);
                                } else {
                                    getView().showGoodsDetail(recommItemList.get(0));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });
        }
    }

    public void loadLiveStatus(String liveNoticeId) {
        if (api != null) {
            api.fetchLiveStatus(context, liveNoticeId).compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false))
                    .subscribe(new BaseLoadingSubscriber<Integer>(getView()) {
                        @Override
                        public void onSuccess(Integer liveStatus) {
                            LogUtil.info("getLiveStatus", liveStatus + "");
                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });
        }
    }

    public void sendLiveAction(String liveNoticeId) {
        if (api != null) {
            api.submitLeaveLiveChannel(context, liveNoticeId)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse response) {

                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });
        }
    }

    /**
     * Nulling api here makes every later load call do nothing.
     */
    @Override
    public void releaseModel() {
        api = null;
    }

}
