/*
 * Recovers from an expired-token error by fetching a new token once and then re-issuing the failed
 * call through the no-argument handle(). The shared in-flight flag in EasySupportApi lets only one
 * refresh run at a time: a second caller waits two seconds and then checks whether the token in
 * SessionManager has changed. handle(Context) takes a snapshot of the current token, then either
 * refreshes or waits. If the refresh still reports code "009" and the token is unchanged,
 * handle(Context, String) makes one delayed second attempt. If that attempt gets any other code,
 * it logs the user out. Each path that succeeds saves the new token fields, clears the flag and
 * re-issues the request.
 */
package app.zalletix.a15843.api;

import android.content.Context;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.UserBean;

import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.ErrorHandler;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * RxJava  接口文档 token刷新
 */
public abstract class TokenRefreshCallback implements ErrorHandler {
    private static final String TAG = "LdyTokenCallBack";
    private String methodName;
    /**
     * Token held before this refresh began. Comparing it later shows whether another caller has
     * already replaced the token.
     */
    private String cachedToken;
    /**
     * Set on the path that leads to the second attempt. Once it is true, a later "009" result in
     * the first fetch's onResult no longer triggers any retry.
     */
    private boolean retried = false;

    public TokenRefreshCallback(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public void handle(final Context context) {
        //缓存旧token
        if (null != SessionManager.currentUser) {
            // With no logged-in user the snapshot is the empty string. Later comparisons then use
            // that empty string against the stored token.
            cachedToken = SessionManager.currentUser.getUserToken();
        } else {
            cachedToken = "";
        }
        // isTokenRefreshing is an in-flight flag. If another refresh is already running, this call
        // waits instead of starting a second one.
        if (EasySupportApi.getInstance().isTokenRefreshing()) {
            delayRequest(context);
        } else {
            // The flag is set before the fetch starts, so any handle(Context) call that arrives
            // during the fetch goes to delayRequest instead of starting a second fetch.
            EasySupportApi.getInstance().setTokenRefreshing(true);
            EasySupportApi.getInstance().getUserTokenInfo(new NetworkRequest(context) {
                @Override
                public void onSuccess(ApiResponse response) throws Exception {
                    // getResultString may throw. onSuccess declares Exception, so a parse failure
                    // leaves this method before the flag is cleared.
                    String userToken = response.getResultString("userToken");
                    String userSecret = response.getResultString("userSecret");
                    String refreshToken = response.getResultString("refreshToken");
                    UserBean userBean = new UserBean();
                    userBean.setUserToken(userToken);
                    userBean.setUserSecret(userSecret);
                    userBean.setRefreshToken(refreshToken);
                    // The saved UserBean is built from the three token fields of the response.
                    SessionManager.saveUser(userBean);
                    LogUtil.info(TAG, "method: " + methodName + " 请求新Token");
                    //请求标志恢复
                    EasySupportApi.getInstance().setTokenRefreshing(false);
                    //重新发起请求
                    handle();
                }

                @Override
                public void onFinish(int mark) {
                }

                @Override
                public void onResult(ApiResponse response) {
                    super.onResult(response);
                    // The check runs only when a user is logged in, the code is "009" and no
                    // second attempt has been made yet. Any other result does nothing here.
                    if (null != SessionManager.currentUser && "009".equals(response.getCode()) && !retried) {
                        String newToken = SessionManager.currentUser.getUserToken();
                        // An unchanged token means no other caller has refreshed it, so this
                        // instance makes the one delayed second attempt. A changed token means
                        // someone else already refreshed, so the request is simply re-issued.
                        if (cachedToken.equals(newToken)) {
                            //相同的token  在请求一次
                            LogUtil.info(TAG, "method: " + methodName + " 第二次请求新Token");
                            //第二次
                            retried = true;
                            // The snapshot is passed along, so the second attempt can again detect
                            // a token changed by another caller.
                            handle(context, cachedToken);
                        } else {
                            //重新发起请求
                            LogUtil.info(TAG, "method: " + methodName + " requestAgain");
                            // The flag is cleared before re-issuing the request, so the re-issued
                            // request can start its own refresh if it needs one.
                            EasySupportApi.getInstance().setTokenRefreshing(false);
                            handle();
                        }
                    }
                }
            });
        }
    }


    /**
     * Token 同时请求的处理
     */
    private void delayRequest(final Context context) {
        LogUtil.info(TAG, "delayRequest method: " + methodName);
        // interval(2, 1) with take(1) emits exactly once, value 0, two seconds after subscribing.
        // This gives the refresh that is already running time to finish. The check then runs on
        // the main thread.
        Observable.interval(2, 1, TimeUnit.SECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                               @Override
                               public void call(Long aLong) {
                                   // Token使用前  检查Token是否更新
                                   if (null != SessionManager.currentUser) {
                                       String newToken = SessionManager.currentUser.getUserToken();
                                       if (cachedToken.equals(newToken)) {
                                           //相同的token  在请求一次
                                           LogUtil.info(TAG, "delayRequest method: " + methodName + " 第二次请求新Token");
                                           //第二次
                                           retried = true;
                                           handle(context, cachedToken);
                                       } else {
                                           //重新发起请求
                                           LogUtil.info(TAG, "delayRequest method: " + methodName + " requestAgain");
                                           // Another caller has already stored a new token, so the
                                           // flag is cleared and the original request is re-issued
                                           // with that token.
                                           EasySupportApi.getInstance().setTokenRefreshing(false);
                                           handle();
                                       }
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }

    @Override
    public void handle(final Context context, final String token) {
        // Second attempt: waits two seconds, fetches a token again, and turns the callback-based
        // request into an Observable through flatMap. A success goes to onNewToken on the main
        // thread.
        Observable
                .interval(2, 1, TimeUnit.SECONDS)
                .take(1)
                .flatMap(new Func1<Long, Observable<ApiResponse>>() {
                    @Override
                    public Observable<ApiResponse> call(Long aLong) {
                        return requestNewToken(aLong);
                    }

                    /**
                     * 请求新的token
                     */
                    public Observable<ApiResponse> requestNewToken(Long aLong) {
                        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
                            @Override
                            public void call(final Subscriber<? super ApiResponse> subscriber) {
                                // The flag is set again, since paths that lead here may have
                                // cleared it.
                                EasySupportApi.getInstance().setTokenRefreshing(true);
                                EasySupportApi.getInstance().getUserTokenInfo(new NetworkRequest(context) {
                                    @Override
                                    public void onSuccess(ApiResponse response) throws Exception {
                                        // Emitting and completing inside onSuccess lets the
                                        // subscriber save the token on the main thread instead of
                                        // inside the network callback.
                                        subscriber.onNext(response); //获取Token  成功后信息发射 在onSuccess 中执行
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onFinish(int mark) {
                                    }

                                    @Override
                                    public void onResult(ApiResponse response) {
                                        super.onResult(response);
                                        LogUtil.info(TAG, "method: " + methodName + " 第二次请求新Token :: error = " + response.getMessage().toString());
                                        // With a user still logged in and code "009", the request
                                        // is re-issued only if the token now differs from the one
                                        // given. If the token is still the same, nothing more is
                                        // done. Any other code, or no user at all, logs the user
                                        // out and clears the flag.
                                        if (null != SessionManager.currentUser && "009".equals(response.getCode())) {
                                            String newToken = SessionManager.currentUser.getUserToken();
                                            if (!token.equals(newToken)) {
                                                //重新发起请求
                                                LogUtil.info(TAG, "method: " + methodName + " 第二次请求新Token  直接 requestAgain");
                                                EasySupportApi.getInstance().setTokenRefreshing(false);
                                                handle();
                                            }
                                        } else {
                                            SessionManager.logoutWithMessage(context, "Token校验失败,退出登录");
                                            EasySupportApi.getInstance().setTokenRefreshing(false);
                                        }
                                        // The inner Observable completes with no value on every
                                        // onResult path, so flatMap finishes and the subscriber
                                        // never runs onNewToken for a failure.
                                        subscriber.onCompleted();
                                    }
                                });
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse>() {
                               @Override
                               public void call(ApiResponse apiResponse) {
                                   onNewToken(apiResponse);
                               }

                               /**
                                * 请求新token 成功
                                */
                               public void onNewToken(ApiResponse response) {
                                   try {
                                       String userToken = response.getResultString("userToken");
                                       String userSecret = response.getResultString("userSecret");
                                       String refreshToken = response.getResultString("refreshToken");
                                       UserBean userBean = new UserBean();
                                       userBean.setUserToken(userToken);
                                       userBean.setUserSecret(userSecret);
                                       userBean.setRefreshToken(refreshToken);
                                       SessionManager.saveUser(userBean);
                                       // The same save, flag-clear and re-issue steps as the first
                                       // fetch's onSuccess. A JSONException from reading the
                                       // fields is only printed, so the flag stays set and the
                                       // request is not re-issued.
                                       LogUtil.info(TAG, "method: " + methodName + " 第二次请求新Token");
                                       //请求标志恢复
                                       EasySupportApi.getInstance().setTokenRefreshing(false);
                                       //重新发起请求
                                       TokenRefreshCallback.this.handle();
                                   } catch (JSONException e) {
                                       e.printStackTrace();
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }
}
