/*
 * Fetches home-screen data over the network and writes the results into the app-wide cache and
 * session, mostly without reporting back to a caller. Each call builds an anonymous network
 * request whose onSuccess parses the response, and whose onFinish is left empty. init runs the
 * startup sequence: a once-per-day login-time sync, the area list, and a session user load if none
 * is in memory. The cart count and tab info are wrapped in RxJava observables instead, so the
 * caller receives the value; the held context is used for the tab request, the IM provider and the
 * broadcasts sent when the guider changes.
 */
package app.zalletix.a15843.view.homepage.newmain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.shop.model.javabean.customer.CustomerCodeBean;
import app.zalletix.shop.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.a15843.util.EventPoster;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.preference.PreferenceUtil;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class HomeModelImpl implements HomeContract.HomeModel {

    /**
     * Day-level pattern, so the daily check in init compares calendar days, not times.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Held for the tab request, the IM provider setup and broadcasts, which run after the calling
     * method has returned.
     */
    private Context mContext;

    HomeModelImpl(Context context) {
        mContext = context;
    }

    @Override
    public void init(Context context) {
        String lastLoginDate = PreferenceUtil.getString(context, "CUSTOMER_LOGIN_DATE");
        // Formats today's date with the default locale and compares it to the stored string; a
        // stored value from an earlier day, or a null one, differs and triggers the sync, so at
        // most the first call on a matching day skips it.
        if (!new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date()).equals(lastLoginDate)) {
            syncServerTime(context);
        }

        loadAreaList(context);

        // Loads the user only when no user is in memory, so an existing session object is kept.
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }
    }

    @Override
    public void loadAreaList(Context context) {
        EasySupportApi.getInstance().getAreaList(SessionManager.getCustomerId(), new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                String json = response.getResult();
                JSONObject resultObject = new JSONObject(json);
                // The areaList value is cached as its raw string; optString gives an empty string
                // when the key is absent instead of throwing.
                AppCache.setSpeedinessAddress(resultObject.optString("areaList"));
            }

            @Override
            public void onFinish(int requestStatus) {

            }
        });
    }

    @Override
    public void syncServerTime(Context context) {
        // Skips the request entirely without a valid user, since the customer id is the request's
        // only key.
        if (SessionManager.isUserValid()) {
            EasySupportApi.getInstance().updateCustomerLoginTime(Integer.toString(SessionManager.getCustomerId()), new NetworkRequest(context, false, false) {
                @Override
                public void onSuccess(ApiResponse response) throws Exception {
                    // Stores the server-supplied time string rather than the device clock.
                    AppCache.setCustomerLoginDate(response.getResultString("serverTime"));
                }

                @Override
                public void onFinish(int requestStatus) {

                }
            });
        }
    }

    @Override
    public void loadCustomerInfo(Context context) {
        EasySupportApi.getInstance().getCustomerMineInfo(SessionManager.getCustomerId(), new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) {
                // Any parse or cache failure here is caught and printed, so a bad response leaves
                // the cache partly updated and does not reach the request's own error handling.
                try {
                    NewCustomerMineInfoBean newCustomerMineInfoBean = JsonUtil.getInstance()
                            .fromJson(response.getResult(), NewCustomerMineInfoBean.class);
                    AppCache.setOpenWalletState(newCustomerMineInfoBean.getIsOpenWallet());
                    AppCache.setCustomerIsSvip(newCustomerMineInfoBean.getIsSVIP());
                    AppCache.setSvipLabel(newCustomerMineInfoBean.getSvipLabel());
                    AppCache.setSvipName(newCustomerMineInfoBean.getSvipName());
                    // The flag arrives as an int; only exactly 1 becomes true, so 0 or 2 both
                    // store false.
                    AppCache.setGuideEntry(newCustomerMineInfoBean.getIsShowGuideEntry() == 1);

                    saveUserInfo(newCustomerMineInfoBean);

                    // Runs after saveUserInfo so the IM provider is set up against the newly saved
                    // user.
                    RongManager.getInstance().initUserInfoProvider(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Calls the empty onFinish below with status 1, which currently has no effect.
                    onFinish(1);
                }
            }

            @Override
            public void onFinish(int requestStatus) {

            }
        });
    }

    /**
     * Copies the guider and business fields from the response into a fresh UserBean and saves it
     * as the session user, replacing the previous one.
     */
    private void saveUserInfo(NewCustomerMineInfoBean newCustomerMineInfoBean) {
        UserBean userBean = new UserBean();
        userBean.setGuiderLogo(newCustomerMineInfoBean.getGuiderLogo());
        userBean.setGuiderNick(newCustomerMineInfoBean.getGuiderNick());
        userBean.setGuiderBack(newCustomerMineInfoBean.getGuiderBack());
        userBean.setBusinessId(newCustomerMineInfoBean.getBusinessId());
        userBean.setBusinessName(newCustomerMineInfoBean.getBusinessName());
        userBean.setBusinessLogo(newCustomerMineInfoBean.getBusinessLogo());
        userBean.setGuiderId(newCustomerMineInfoBean.getGuiderIdStr());
        userBean.setStoreId(newCustomerMineInfoBean.getStoreIdStr());

        // The comparison runs before saveUser, because afterwards currentUser would already hold
        // the new guider id and the check could never see a change.
        if (SessionManager.isUserValid() && userBean.getGuiderId() != SessionManager.currentUser.getGuiderId()) {
            // 导购变化时刷新导购信息
            mContext.sendBroadcast(new Intent("ACTION_IM_REINIT"));
            // The from extra tells the receiver which screen sent the refresh.
            Intent intent = new Intent("ACTION_REFRESH_MAINACTIVITY");
            intent.putExtra("from", "mefragment");
            mContext.sendBroadcast(intent);
        }

        SessionManager.saveUser(userBean);
    }

    @Override
    public void loadUnreadCount(Activity activity, TextView textView) {
        // Wraps the cart-count request in an observable tied to the activity lifecycle, then binds
        // again with the RxAppCompatActivity transformer, so the activity must be that type or the
        // cast throws.
        app.zalletix.a15843.api.RxLifecycle.bindLifecycle(activity, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // The three empty strings are sent as the filter arguments, so the count is not
                // narrowed by any of them.
                EasySupportApi.getInstance().getShopCartCount("", "", "", new NetworkRequest(activity, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response.getResultInt("num"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestStatus) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // Any result routed here errors the stream with the response message; the
                        // error handler below is empty, so the badge just keeps its last text.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((RxAppCompatActivity) activity))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // The count is shown as plain text, for example 3 becomes the string 3,
                        // and the same number is posted as a cart event for other listeners.
                        IntentNavigator.showBadgeText(textView, integer + "");
                        EventPoster.getInstance().postShopCartEvent(integer);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void loadCustomerVersion(Context context) {
        EasySupportApi.getInstance().getCustomerCode(new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) {
                CustomerCodeBean customerCodeBean = JsonUtil.getInstance()
                        .fromJson(response.getResult(), CustomerCodeBean.class);
                // Any non-zero version type stores true: 0 stores false, while 1 or 2 store true.
                AppCache.setNewUpos(customerCodeBean.getVersionType() != 0);
            }

            @Override
            public void onFinish(int requestStatus) {

            }
        });
    }

    /**
     * Builds a cold observable: nothing is requested until subscribe, and each subscription sends
     * a new tab-list request using the held context. unsafeCreate adds no safety wrapper, so the
     * callbacks below emit directly to the subscriber.
     */
    Observable<ApiResponse> requestTabInfo() {
        return Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getCustomerTabBarList(new NetworkRequest(mContext) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestStatus) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // Turns the onResult callback into a stream error carrying the response
                        // message, after the base handling runs.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }
}
