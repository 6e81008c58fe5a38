/*
 * Binds the home-page guider panel. Each bind copies the guider and store fields of the header
 * data into a saved session user, then fills the contact name, portrait, distance and store name,
 * and wires a click that opens a chat. The provider also registers itself and the holder on
 * ViewEventBus, so a later dispatchAll can run refreshUnread again. ContactTypeHelper picks the
 * chat back end: the default service path uses UdeskManager and the other path uses the Rong
 * managers. The labels, badge, icons and click target all follow that choice.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.shop.model.javabean.homepage.HomeHeadBean;
import app.zalletix.a15843.sdk.IM.ContactTypeHelper;
import app.zalletix.a15843.sdk.IM.IMUnReadView;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.a15843.sdk.udesk.UdeskManager;
import app.zalletix.a15843.view.homepage.annotation.MethodMarker;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.prefs.PreferencesUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TextFormatUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.rongcloud.RongMessageManager;
import com.sylarix.rongcloud.d.UnreadCountCallback;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

public class GuiderPanelProvider extends BaseItemProvider {

    @LayoutRes
    private static final int layoutId = R.layout.item_module_guider_panel;

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindGuiderPanel(helper, (BaseDataBean) item, position);
    }


    @Override
    public int viewType() {
        // Key the multi-type adapter uses to route items to this provider. It has to differ from
        // the other providers' keys, which are 7, 10 and 0 here.
        return 15;
    }

    @Override
    public int layout() {
        return layoutId;
    }

    public void bindGuiderPanel(BaseViewHolder holder, BaseDataBean<HomeHeadBean> item, int position) {

        // The bus matches refreshUnread by comparing its parameter class name with the holder's
        // runtime class name, so only a holder whose class is exactly BaseViewHolder gets
        // refreshed. Registering the same provider and holder again changes nothing.
        ViewEventBus.getInstance().register(this, holder);
        HomeHeadBean data = item.getData();
        // The session user is rebuilt on every bind and carries only the four fields set below.
        UserBean userBean = new UserBean();
        userBean.setGuiderLogo(data.getGuiderLogo());
        userBean.setGuiderNick(data.getGuiderNick());
        userBean.setStoreId(data.getStoreIdStr());
        userBean.setStoreName(data.getStoreName());
        SessionManager.saveUser(userBean);

        TextView contactTv = (TextView) holder.getView(R.id.item_module_guider_panel_contact_name_tv);
        ImageView portraitIV = (ImageView) holder.getView(R.id.item_module_guider_panel_portrait_iv);
        // If the default service is off and the user is not valid, the name and portrait are not
        // set here.
        if (ContactTypeHelper.isDefaultContactService()) {
            contactTv.setText(mContext.getString(R.string.online_service));
            portraitIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_default_server));
        } else if (SessionManager.isUserValid()) {
            ImageLoader.getInstance().loadCircleWithPlaceholder(data.getGuiderLogo()
                    , R.drawable.img_default_guider, portraitIV);
            contactTv.setText(data.getGuiderNick());
        }


        TextView distance = (TextView) holder.getView(R.id.item_module_guider_panel_distance_tv);
        View borderView = holder.getView(R.id.item_module_guider_panel_border_view);
        String distanceKm = data.getDistance();
        // The server distance is used only when a customer location is known and the string is
        // non-empty; the formatted text is also stored under the "distance" preference. Otherwise
        // the app-wide homeDistance is formatted instead and the border is hidden.
        if (hasLocation() && !StringUtil.isEmpty(distanceKm)) {
            distanceKm = TextFormatUtils.formatDistance(IntParser.parseNumber(distanceKm));
            PreferencesUtil.putString(App.getInstance(), "distance", distanceKm);
            distance.setText(distanceKm);
            borderView.setVisibility(View.VISIBLE);

        } else {
            distance.setText(TextFormatUtils.formatDistance(IntParser.parseNumber(App.getInstance()
                    .homeDistance)));
            borderView.setVisibility(View.GONE);
        }

        holder.setText(R.id.item_module_guider_panel_store_name_tv, data.getStoreName());
        final IMUnReadView unreadView = holder.getView(R.id.item_module_guider_panel_unread_iv);
        holder.getView(R.id.item_module_guider_panel_root_ll).setFocusable(true);
        // When online, a tap opens Udesk chat or a Rong private chat with the session guider id.
        // When offline, it swaps the contact icon to the login-fail image and shows a network
        // error toast. In both cases the badge is hidden first.
        holder.getView(R.id.item_module_guider_panel_root_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(App.getInstance(), "storeGuiderEvent");
                MobclickAgent.onEvent(App.getInstance(), "storeWangwangEvent");
                unreadView.setVisibility(View.GONE);
                if(NetworkUtil.isConnected(App.getInstance())){
                    if (ContactTypeHelper.isDefaultContactService()) {
                        UdeskManager.getInstance().openChat();
                    }else {
                        RongManager.getInstance().openPrivateChat(mContext, "" + SessionManager.getUser().getGuiderId());
                    }
                }else{
                    holder.setImageDrawable(R.id.item_module_guider_panel_contact_iv, ContextCompat.getDrawable(mContext,R.drawable.ic_im_login_fail));
                    ToastUtil.showNetworkError(App.getInstance());
                }

            }
        });

        refreshUnread(holder);
    }

    private boolean hasLocation() {
        // Location counts as known when either coordinate is non-zero. For example, 0.0 and 0.0
        // gives false, while 0.0 with a non-zero longitude gives true.
        return App.getInstance().customerLat != 0.0 || App.getInstance().customerLng != 0.0;
    }

    /**
     * The marker lets ViewEventBus.dispatchTo find this method by reflection and pass the
     * registered holder as its single argument.
     */
    @MethodMarker
    public void refreshUnread(BaseViewHolder holder) {

        final IMUnReadView unreadView = holder.getView(R.id.item_module_guider_panel_unread_iv);
        final ImageView contactIv = (ImageView) holder.getView(R.id.item_module_guider_panel_contact_iv);

        // The Udesk count is read synchronously and the badge is always shown. The Rong count
        // arrives through a callback for the private conversation whose id is "dg_" followed by
        // the guider id.
        if (ContactTypeHelper.isDefaultContactService()) {
            unreadView.setVisibility(View.VISIBLE);
            int unreadCount = UdeskManager.getInstance().getUnreadCount();
            unreadView.setUnreadCount(unreadCount, false);
        } else {
            RongMessageManager.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE, "dg_" + SessionManager.getUser().getGuiderId(), new UnreadCountCallback() {
                @Override
                public void onUnreadCount(int count) {
                    // The views are captured as finals so the callback can update them. While Rong
                    // is disconnected, the badge hides and the contact icon becomes the login-fail
                    // image.
                    if (RongManager.getInstance().isConnected()) {
                        unreadView.setVisibility(View.VISIBLE);
                        unreadView.setUnreadCount(count, false);
                        contactIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_daogou_contact));
                    } else {
                        unreadView.setVisibility(View.GONE);
                        contactIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_im_login_fail));
                    }
                }
            });
        }

    }
}
