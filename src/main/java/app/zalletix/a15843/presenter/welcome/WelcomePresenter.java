/*
 * Runs the launch screen: it starts a version check and, for a signed-in user, preloads home
 * template tabs and queries user info, reading a welcome ad from that response. Two flags gate
 * navigation: requestDone is set once the request finishes or when no valid user exists, and
 * splashShown is set by the caller through setSplashShown. navigateOnStart and navigateFromPush
 * each start a thread that waits for both flags, then routes to the guide, login or main screen,
 * unless an ad was shown or skipAd is set, in which case it returns without navigating.
 * setAdCallback must be called before the response arrives, or the ad is never reported.
 */
package app.zalletix.a15843.presenter.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.AppMetaData;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.custompage.CustomPageModelImpl;
import app.zalletix.a15843.model.update.UserDataRequest;
import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.a15843.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.a15843.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.a15843.model.javabean.login.WelcomeAdBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.presenter.AppUpdatePresenter;
import app.zalletix.a15843.presenter.AppUpdatePresenter.UpdateCallback;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.login.GuideActivity;
import app.zalletix.a15843.view.login.LoginActivity;

import com.google.gson.Gson;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WelcomePresenter {
    private UserDataRequest loginRepository = new UserDataRequest();
    private CustomPageModelImpl welcomeRepository = new CustomPageModelImpl();
    /**
     * Set by the ad request's onSuccess or onFinish, or at once when no valid user exists; both
     * navigation threads wait on it.
     */
    private boolean requestDone = false;
    private boolean splashShown = false;
    /**
     * Set when an ad with a picture URL is reported to adCallback, or through setAdShown; while it
     * is true, the navigation threads return without opening any screen.
     */
    private boolean adShown = false;
    private Activity activity;
    private AdCallback adCallback;

    public boolean isSkipAd() {
        return skipAd;
    }

    public void setSkipAd(boolean skipAd) {
        this.skipAd = skipAd;
    }

    /**
     * When set, the navigation threads also return without navigating, just as with a shown ad.
     */
    private boolean skipAd = false;

    private AppUpdatePresenter updatePresenter;

    public WelcomePresenter(Activity activity, UpdateCallback updateCallback) {
        this.activity = activity;
        this.updatePresenter = new AppUpdatePresenter(this.activity, updateCallback);
    }



    public void start() {
        updatePresenter.checkVersion(true);
        requestWelcomeAd();
    }


    public boolean hasAdToShow() {
        // Both are needed, because adShown alone does not prove an ad bean exists, for example
        // after setAdShown(true) with no ad loaded.
        return adShown && welcomeAd != null;
    }

    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }

    public void setSplashShown(boolean splashShown) {
        this.splashShown = splashShown;
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    /**
     * 预加载首页数据
     */
    private void loadTemplate() {
        // Fetches the customer's layout type and then, only if it names a home template, that
        // template's tabs, on an IO thread; each tab list received is stored as JSON through
        // AppCache.setHomePageData.
        welcomeRepository.fetchLayoutType(activity, SessionManager.getCustomerId(), 0)
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return fetchTemplateTabs((CustomerLayoutTypeBean) o);
                    }


                    public Observable<TemplateTabListBean> fetchTemplateTabs(final CustomerLayoutTypeBean customerLayoutTypeBean) {
                        if (!StringUtil.isEmpty(customerLayoutTypeBean.getHomeTemplateId())) {
                            return welcomeRepository.fetchTemplateTabs(activity, String.valueOf(SessionManager.getCustomerId()), customerLayoutTypeBean.getHomeTemplateId(), 0);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        cacheTemplateTabs((TemplateTabListBean) o);
                    }

                    public void cacheTemplateTabs(TemplateTabListBean tabListBean) {
                        Gson gson = new Gson();
                        AppCache.setHomePageData(activity, gson.toJson(tabListBean));
                    }
                });
    }

    private WelcomeAdBean welcomeAd;

    private void requestWelcomeAd() {
        // This same request object receives the user-info query response, either directly or after
        // autoLogin, and its result is parsed as the welcome ad.
        NetworkRequest request = new NetworkRequest(activity, false, false) {

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                requestDone = true;
                welcomeAd = com.sylarix.androidframe.utils.json.JsonParser.getInstance().fromJson(response.getResult(), WelcomeAdBean.class);
                if (adCallback != null) {
                    // adShown becomes true only when a callback is registered and the ad has a
                    // non-empty picture URL; otherwise navigation proceeds normally.
                    if (welcomeAd != null && !StringUtil.isEmpty(welcomeAd.getAdvertisementPicUrl())) {
                        adShown = true;
                        adCallback.onAdLoaded(welcomeAd);
                    }
                }

            }

            @Override
            public void onFinish(int id) {
                requestDone = true;
            }
        };

        if (SessionManager.isUserValid()) {
            // In test mode the tokens are fetched first, and the template preload and user query
            // run only after the tokens are saved.
            if (SessionManager.testMode) {
                autoLogin(request);
            } else {
                loadTemplate();
                loginRepository.queryUserInfo(request);
            }
        } else {
            // Without a valid user nothing is requested, so requestDone is set here to let the
            // navigation threads proceed.
            requestDone = true;
        }

    }

    private void autoLogin(final NetworkRequest callback) {
        // The refreshing flag is raised before the token request and cleared only after the new
        // tokens are saved, before the follow-up requests use them.
        EasySupportApi.instance().setTokenRefreshing(true);
        EasySupportApi.instance().getUserTokenInfo(new NetworkRequest(activity, false, false) {

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                String userToken = response.getResultString("userToken");
                String userSecret = response.getResultString("userSecret");
                String refreshToken = response.getResultString("refreshToken");
                UserBean userBean = new UserBean();
                userBean.setUserToken(userToken);
                userBean.setUserSecret(userSecret);
                userBean.setRefreshToken(refreshToken);
                SessionManager.saveUser(userBean);
                EasySupportApi.instance().setTokenRefreshing(false);
                loadTemplate();
                loginRepository.queryUserInfo(callback);
            }

            @Override
            public void onFinish(int id) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                // super.onResult runs first; then code "009" logs out the current user, if there
                // is one.
                if (SessionManager.currentUser != null && "009".equals(response.getCode())) {
                    SessionManager.logoutWithMessage(activity, "");
                }
            }
        });
    }

    public void navigateOnStart() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Polls every 50 ms; the loop ends only once both requestDone and splashShown are
                // true.
                while (true) {
                    if (requestDone && splashShown) {
                        break;
                    } else {
                        SystemClock.sleep(50);
                    }
                }
                if (adShown || skipAd) {
                    return;
                }
                //广告结束以后跳转逻辑
                if (AppCache.isGuide()) {
                    AppCache.setGuide(false);
                    // IntParser.parse is given -1 as its first argument; only a result of 0 opens
                    // LoginActivity, and any other value opens GuideActivity.
                    if (IntParser.parse(-1, AppMetaData.getOpenGuideImageNum()) == 0) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    } else {
                        activity.startActivity(new Intent(activity, GuideActivity.class));
                    }
                    activity.finish();

                } else {
                    // Users who need customer setup go to login; everyone else goes to
                    // MainActivity.
                    if (SessionManager.needsCustomerSetup()) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    } else {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                    }

                }

            }
        }.start();
    }

    public void navigateFromPush(final Intent intent) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (true) {
                    if (requestDone && splashShown) {
                        break;
                    } else {
                        SystemClock.sleep(50);
                    }
                }

                if (adShown || skipAd) {
                    return;
                }

                // The push intent is registered with the component manager together with the main
                // and login intents, then launch runs on the UI thread before this activity
                // finishes.
                App.getInstance().getComponentManager().setTargetIntent(intent);
                App.getInstance().getComponentManager().setMainIntent(new Intent(activity, MainActivity.class));
                App.getInstance().getComponentManager().setLoginIntent(new Intent(activity, LoginActivity.class));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        App.getInstance().getComponentManager().launch(activity);
                        activity.finish();
                    }
                });
            }
        }.start();
    }

    public void openMainWithAd() {
        // MainActivity is started first and the ad's target second; nothing happens if no ad was
        // parsed, and the welcome activity is not finished here.
        if (welcomeAd != null) {
            openMain();
            IntentNavigator.navigateByModel(activity, welcomeAd.transfer2BaseModel());
        }
    }

    private void openMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    public void checkUpdate(UpdataInfoModel updataInfoModel) {
        // Delegates to the AppUpdatePresenter created in the constructor, which also received the
        // caller's UpdateCallback.
        updatePresenter.downloadUpdate(updataInfoModel);
    }

    public interface AdCallback {
        void onAdLoaded(WelcomeAdBean welcomeAd);
    }
}
