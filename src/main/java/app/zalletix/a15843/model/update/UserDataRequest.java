/*
 * Sends the session customer's id, as a string, to the advertisement-info endpoint, leaving all
 * results to the caller's NetworkRequest.
 */
package app.zalletix.a15843.model.update;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.module.api.NetworkRequest;

public class UserDataRequest {

    public void queryUserInfo(NetworkRequest request){
        String customerId = SessionManager.getCustomerId()+"";
        EasySupportApi.getInstance().getAdvertisementInfo(customerId,request);
    }
}
