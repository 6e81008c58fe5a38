/*
 * Sends the screen info from DeviceUtil, the business id from SessionManager and the app version
 * to the customer-version endpoint; the NetworkRequest the caller passes in receives the response.
 */
package app.zalletix.a15843.model.account;

import android.app.Activity;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.androidframe.common.util.DeviceUtil;
import com.sylarix.module.api.NetworkRequest;

public class DeviceModel {

    public void postDeviceInfo(Activity activity, NetworkRequest networkRequest) {
        String screenInfo = DeviceUtil.getScreenInfo(activity);
        String customerId = SessionManager.getBusinessId();
        EasySupportApi.instance().getCustomerVersionInfo(customerId, screenInfo, SessionManager.getVersion(), networkRequest);
    }
}
