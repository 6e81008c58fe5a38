/*
 * Turns each received broadcast into a numeric network code by asking NetworkUtils for the current
 * connection type. It stores that code and passes it to the NetworkStatusListener set through
 * setNetworkStatusListener, if one has been set when the broadcast arrives.
 */
package app.zalletix.a15843.view.homepage.newmain.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 监听网络状态
 */
public class NetStatusReceiver extends BroadcastReceiver {

    private NetworkStatusListener listener;

    // 0: 无网络, 1: WIFI, 2: 2G, 3: 4G
    private int networkStatus = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_WIFI:
                networkStatus = 1;
                break;
            case NETWORK_4G:
                networkStatus = 3;
                break;
            case NETWORK_NO:
                networkStatus = 0;
                break;
            case NETWORK_2G:
                networkStatus = 2;
                break;
            // Any other connection type, such as 3G, leaves the previous code in place, so the
            // listener receives the last mapped value again.
            default:
                break;
        }
        if (listener != null) {
            listener.onNetworkStatusChanged(networkStatus);
        }
    }

    public void setNetworkStatusListener(NetworkStatusListener listener) {
        this.listener = listener;
    }

    public interface NetworkStatusListener {
        void onNetworkStatusChanged(int status);
    }
}
