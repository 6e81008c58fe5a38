/*
 * Builds the message screen's list of shop guides from the user's chat conversations.
 * loadShopGuides keeps only conversations whose target id contains "dg_" and requests each guide's
 * profile in turn from EasySupportApi. applyLatestMessage then fills each GuideBean with the
 * conversation's latest-message preview, chat time and unread count. Results collect in a list
 * that goes to the view once the stream completes, while an error only ends the refresh. The
 * subscription is bound to the host activity's lifecycle, so the context passed in must be an
 * RxAppCompatActivity or the cast fails.
 */
package app.zalletix.a15843.view.message;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.login.GuideBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.DateUtil;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.rongcloud.message.CustomizeInfoMsg;
import com.sylarix.rongcloud.message.CustomizePaidMemberInvitationMsg;
import com.sylarix.rongcloud.message.CustomizeVoucherMsg;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ShopGuidePresenter extends BasePresenter<GuideContract.View2> {

    /**
     * Context passed to each NetworkRequest built in fetchGuide.
     */
    private Context hostContext;

    public ShopGuidePresenter(Context context) {
        super(context);
        this.hostContext = context;
    }

    /**
     * Nothing to release, because this presenter keeps no model.
     */
    @Override
    public void releaseModel() {

    }

    /**
     * A latitude or longitude of exactly 0 is sent as an empty string, so 0 means "no location".
     * Any other value is sent in Java's string form, for example 31.23 becomes "31.23". An empty
     * conversation list completes at once and shows an empty guide list.
     */
    public void loadShopGuides(final List<Conversation> conversations, final double latitude, final double longitude) {

        // Filled by the subscriber's onNext and handed to the view in onCompleted. It is local to
        // this call, so every load starts from an empty list.
        final List<GuideBean> guides = new ArrayList<>();

        // The raw Func1 returns Object, and RxJava uses the Boolean from isGroupConversation as
        // the filter decision.
        Observable.from(conversations).filter(new Func1() {
            @Override
            public Object call(Object o) {
                return isGroupConversation((Conversation) o);
            }

            // only conversations whose target id carries the "dg_" prefix
            public Boolean isGroupConversation(Conversation conversation) {
                // A target id that StringUtil treats as empty is replaced by "", so it fails the
                // prefix test instead of throwing.
                String targetId = StringUtil.isEmpty(conversation.getTargetId()) ? "" : conversation.getTargetId();
                return targetId.contains("dg_");
            }
        }).concatMap(new Func1() {
            // concatMap subscribes to one guide request at a time and starts the next only after
            // the previous inner stream completes. Guides therefore arrive in conversation order
            // and requests never overlap.
            @Override
            public Object call(Object o) {
                return toGuideObservable((Conversation) o);
            }

            // Wraps the callback-based API call in an Observable that sends its request only when
            // concatMap subscribes to it.
            public Observable<GuideBean> toGuideObservable(final Conversation conversation) {
                return Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object subscriber) {
                        fetchGuide((Subscriber) subscriber);
                    }

                    public void fetchGuide(final Subscriber<? super GuideBean> subscriber) {
                        String targetId = null;
                        if (conversation != null) {
                            targetId = StringUtil.isEmpty(conversation.getTargetId()) ? "" : conversation.getTargetId();
                        }
                        // The guide id is the target id with the prefix removed, so target
                        // "dg_105" is requested as "105". The current customer id is sent as a
                        // string next to it.
                        EasySupportApi.instance().getGuiderInfoById(SessionManager.getCustomerId() + "", targetId.contains("dg_") ? targetId.replace("dg_", "") : targetId, latitude == 0 ? "" : latitude + "", longitude == 0 ? "" : longitude + "", new NetworkRequest(hostContext, false, false) {

                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                // The result payload is parsed into a GuideBean, decorated with
                                // the latest message and emitted. The inner stream then completes,
                                // which lets concatMap move on to the next conversation.
                                GuideBean bean = JsonHelper.getInstance().fromJson(response.getResult(), GuideBean.class);
                                subscriber.onNext(applyLatestMessage(bean, conversation));
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int code) {
                                // Emits null and completes. addGuide skips nulls, so this emission
                                // adds nothing to the list while still ending the inner stream.
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                            }

                        });
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) this.context)).subscribe(new Subscriber<Object>() {
            // Runs once for each value emitted through concatMap.
            @Override
            public void onNext(Object o) {
                addGuide((GuideBean) o);
            }

            // Runs after every filtered conversation's request has completed, and the view
            // receives the whole list in one call.
            @Override
            public void onCompleted() {
                getView().showGuides(guides);
            }

            // An error ends the stream before onCompleted, so guides gathered so far are not shown
            // and only the refresh is finished.
            @Override
            public void onError(Throwable e) {
                getView().finishRefresh();
            }

            // Null emissions are dropped, so the list holds only parsed guides.
            public void addGuide(GuideBean bean) {
                if (bean != null) {
                    guides.add(bean);
                }
            }


        });
    }

    /**
     * Sets the bean's preview text, chat time and unread count from the conversation, and returns
     * the same bean instance. The preview is chosen by the latest message's object name. Custom
     * goods, article, coupon and member-invitation messages use their title or coupon name, and
     * text messages use their content. Media and location types get a fixed bracketed label, and
     * any unknown name gets an empty string.
     */
    private GuideBean applyLatestMessage(GuideBean bean, Conversation conversation) {
        MessageContent content = conversation.getLatestMessage();
        if (conversation != null) {
            switch (conversation.getObjectName()) {
                // For each custom type, a null message or an empty title falls back to a fixed
                // bracketed label for that type.
                case "UC:ItemMessage": {
                    CustomizeGoodsMsg message = (CustomizeGoodsMsg) content;
                    if (message != null) {
                        bean.setLatestContent(StringUtil.isEmpty(message.getTitle()) ? "[商品]" : message.getTitle());
                    } else {
                        bean.setLatestContent("[商品]");
                    }
                }
                break;
                case "UC:ArticleMessage": {//自定义消息 文章
                    CustomizeInfoMsg message = (CustomizeInfoMsg) content;
                    if (message != null) {
                        bean.setLatestContent(StringUtil.isEmpty(message.getTitle()) ? "[资讯]" : message.getTitle());
                    } else {
                        bean.setLatestContent("[资讯]");
                    }
                }
                break;
                // The coupon name is inserted into a sentence template, and without a name the
                // sentence uses generic wording.
                case "UC:CouponMessage": {//自定义消息
                    CustomizeVoucherMsg message = (CustomizeVoucherMsg) content;
                    if (message != null) {
                        bean.setLatestContent(StringUtil.isEmpty(message.getCouponName()) ? "送您一张券，快去看看吧~" : String.format("送您一张%s，快去看看吧~", message.getCouponName()));
                    } else {
                        bean.setLatestContent("送您一张券，快去看看吧~");
                    }
                }
                break;
                case "UC:BlackCardMessage": {//自定义消息
                    CustomizePaidMemberInvitationMsg message = (CustomizePaidMemberInvitationMsg) content;
                    if (message != null) {
                        bean.setLatestContent(StringUtil.isEmpty(message.getTitle()) ? "[会员邀请]" : message.getTitle());
                    } else {
                        bean.setLatestContent("[会员邀请]");
                    }
                }
                break;
                // A text message with empty content gets a placeholder phrase, but a null message
                // gives an empty preview.
                case "RC:TxtMsg": {
                    TextMessage message = (TextMessage) content;
                    if (message != null) {
                        bean.setLatestContent(StringUtil.isEmpty(message.getContent()) ? "暂无消息" : message.getContent());
                    } else {
                        bean.setLatestContent("");
                    }
                }
                break;
                case "RC:ImgMsg":
                    bean.setLatestContent("[图片]");
                    break;
                case "RC:FileMsg":
                    bean.setLatestContent("[文件]");
                    break;
                case "RC:LBSMsg":
                    bean.setLatestContent("[位置]");
                    break;
                // RC:RLStart and RC:InfoNtf get the same location label as RC:LBSMsg.
                case "RC:RLStart":
                    bean.setLatestContent("[位置]");
                    break;
                case "RC:InfoNtf":
                    bean.setLatestContent("[位置]");
                    break;
                case "RC:VcMsg":
                    bean.setLatestContent("[语音]");
                    break;
                case "RC:SightMsg":
                    bean.setLatestContent("[视频]");
                    break;
                default:
                    bean.setLatestContent("");
                    break;
            }
            // Chat time is set only when a latest message exists. Otherwise the bean keeps
            // whatever time the parsed JSON gave it.
            if (content != null) {
                String senderId = "";
                if (content.getUserInfo() != null && !StringUtil.isEmpty(content.getUserInfo().getUserId())) {
                    senderId = conversation.getLatestMessage().getUserInfo().getUserId();
                }
                // The prefix is stripped before comparing, so sender "dg_42" matches customer 42.
                // A message the current user sent is timed by sentTime and any other by
                // receivedTime, both passed through DateUtil.formatRelativeTime. A message with no
                // user info leaves senderId empty and so uses receivedTime.
                if (TextUtils.equals(senderId.replace("dg_", ""), String.valueOf(SessionManager.currentUser.getCustomerId()))) {
                    bean.setChatTime(StringUtil.isEmpty(conversation.getSentTime() + "") ? "" : DateUtil.formatRelativeTime(conversation.getSentTime()));
                } else {
                    bean.setChatTime(StringUtil.isEmpty(conversation.getReceivedTime() + "") ? "" : DateUtil.formatRelativeTime(conversation.getReceivedTime()));
                }
            }
            // The unread count is stored as a string, for example 3 becomes "3".
            bean.setUnreadCount(String.valueOf(conversation.getUnreadMessageCount()));
        }
        return bean;
    }

}
