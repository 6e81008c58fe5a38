/*
 * Implements the model by wrapping each network call in Observable.create, so no request is made
 * until something subscribes, and each subscription makes a new request. The NetworkRequest
 * callbacks drive the subscriber. For the three bean loaders, a non-empty result is parsed with
 * JsonParser and emitted, and then onCompleted is sent. An empty result, or a bean that does not
 * parse, completes without emitting an item. Each onResult override sends an error. The group
 * detail loader puts the whole response JSON in the error, so the presenter can rebuild an
 * ApiResponse from it. The other loaders pass only the message.
 */
package app.zalletix.shop.view.group.deatil;

import android.content.Context;

import app.zalletix.shop.model.javabean.group.GroupOnDetailBean;
import app.zalletix.shop.model.javabean.group.GroupOnListBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;

import java.util.Map;

import org.json.JSONException;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import rx.Observable;
import rx.Subscriber;

public class GroupDetailModelImpl implements GroupDetailContract.Model {

    public GroupDetailModelImpl() {
    }

    @Override
    public Observable<GroupOnDetailBean> loadGroupDetail(Context context, final String groupId, final String shareId) {
        // Everything inside call runs once per subscriber, when that subscriber subscribes.
        return Observable.create(new Observable.OnSubscribe<GroupOnDetailBean>() {
            @Override
            public void call(Subscriber<? super GroupOnDetailBean> subscriber) {
                   EasySupportApi.getInstance().getNewCustomerGroupDetail(groupId, shareId, new NetworkRequest(context,false,false) {
                       @Override
                       public void onSuccess(ApiResponse response) throws Exception {
                           // A null response or an empty result skips onNext but still reaches
                           // onCompleted, so subscribers can see completion with no value.
                           if(response != null && !StringUtil.isEmpty(response.getResult())){
                               GroupOnDetailBean bean = JsonParser.getInstance().fromJson(response.getResult(), GroupOnDetailBean.class);
                               if (bean != null ) {
                                   // Defaults are filled in before emission, so the view never
                                   // receives this bean without them. hasShareId is true for any
                                   // non-empty shareId.
                                   applyDefaultStatus(bean, !StringUtil.isEmpty(shareId));
                                   subscriber.onNext(bean);
                               }
                           }
                           subscriber.onCompleted();
                       }

                       @Override
                       public void onFinish(int errorCode) {
                       }

                       @Override
                       public void onResult(ApiResponse response) {
                           super.onResult(response);
                           // The error text is the full response JSON, not just the message.
                           // GroupDetailPresenter.onFailure parses it back with new JSONObject to
                           // read isError and groupDetailId.
                           subscriber.onError(new Throwable(response.getJson().toString()));
                       }
                   });
            }

        });
    }

    @Override
    public Observable<GroupOnListBean> loadGroupList(Context context, int page, int pageSize, String type, String keyword) {
        return Observable.create(new Observable.OnSubscribe<GroupOnListBean>() {
            @Override
            public void call(Subscriber<? super GroupOnListBean> subscriber) {
                // The customer id is turned into a String by concatenating it with an empty
                // string. The page and pageSize come from the presenter's paging state.
                EasySupportApi.getInstance().getAllGroupActivityList(SessionManager.getCustomerId()+"",page,pageSize,type,keyword,"1",new NetworkRequest(context,false,false){
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        if(response != null && !StringUtil.isEmpty(response.getResult())){
                            GroupOnListBean bean = JsonParser.getInstance().fromJson(response.getResult(), GroupOnListBean.class);
                            if (bean != null) {
                                subscriber.onNext(bean);
                            }
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int errorCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // Only the message is carried here, so list failures reach the view as
                        // plain text.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }

        });
    }

    @Override
    public Observable<ProDetailBean> loadProductDetail(Context context, String shopId, String itemId, double longitude, double latitude, String regionId) {
        return Observable.create(new Observable.OnSubscribe<ProDetailBean>() {
            @Override
            public void call(Subscriber<? super ProDetailBean> subscriber) {
                   EasySupportApi.getInstance().getUpdateItemDetail(shopId, itemId, longitude, latitude, regionId,"","","","0",new NetworkRequest(context,false,false) {
                       @Override
                       public void onSuccess(ApiResponse response) throws Exception {
                           if(response != null && !StringUtil.isEmpty(response.getResult())){
                               ProDetailBean bean = JsonParser.getInstance().fromJson(response.getResult(), ProDetailBean.class);
                               if (bean != null) {
                                   subscriber.onNext(bean);
                               }
                           }
                           subscriber.onCompleted();
                       }

                       @Override
                       public void onFinish(int errorCode) {
                       }

                       @Override
                       public void onResult(ApiResponse response) {
                           super.onResult(response);

                           subscriber.onError(new Throwable(response.getMessage()));
                       }
                   });
            }

        });
    }

    @Override
    public Observable<ProSkuInfoBean> loadSkuInfo(Context context, Map<String, Object> params) {
        return Observable.create(new Observable.OnSubscribe<ProSkuInfoBean>() {
            @Override
            public void call(Subscriber<? super ProSkuInfoBean> subscriber) {
                   EasySupportApi.getInstance().getItemSkuInfoByParams(params, new NetworkRequest(context,false,false) {
                       @Override
                       public void onSuccess(ApiResponse response) throws Exception {
                           if(response != null && !StringUtil.isEmpty(response.getResult())){
                               ProSkuInfoBean bean = JsonParser.getInstance().fromJson(response.getResult(), ProSkuInfoBean.class);
                               if (bean != null) {
                                   subscriber.onNext(bean);
                               }
                           }
                           subscriber.onCompleted();
                       }

                       @Override
                       public void onFinish(int errorCode) {
                       }

                       @Override
                       public void onResult(ApiResponse response) {
                           super.onResult(response);

                           subscriber.onError(new Throwable(response.getMessage()));
                       }
                   });
            }

        });
    }

    /**
     * groupStatus，groupDetailStatus 为空时设置默认值
     */
    private void applyDefaultStatus(GroupOnDetailBean bean, boolean hasShareId) {
        // The getter is compared with the number 0, but the setter takes a String. A bean whose
        // groupStatus reads 0 is given "3", and the event is logged.
        if (bean.getGroupStatus() == 0) {
            bean.setGroupStatus("3");
            LogUtil.error("GroupOnDetailWork", "groupStatus 为null");
        }
        // A null groupDetailStatus becomes "1" only when no shareId was given. With a shareId it
        // stays null. The log line runs in both cases.
        if (bean.getGroupDetailStatus() == null) {
            if (!hasShareId)
                bean.setGroupDetailStatus("1");
            LogUtil.error("GroupOnDetailWork", "groupDetailStatus 为null");
        }
    }

    @Override
    public Observable<String> sendReminder(Context context, String customergroupId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitClickGroupButton(customergroupId, new NetworkRequest(context,false,false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The emitted value is the response code String, not a bean.
                        subscriber.onNext(response.getCode());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int errorCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // For an error response, the groupDetailId from the result becomes the
                        // error message. The presenter shows that message through showError.
                        if(response.isError()) {
                            try {
                                String groupDetailId = response.getResultString("groupDetailId");
                                subscriber.onError(new Throwable(groupDetailId));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // For a response that is not an error, the message is shown as a
                            // toast. This branch sends nothing to the subscriber.
                            ToastUtils.show(context, response.getMessage());
                        }
                    }

                });
            }
        });
    }
}
