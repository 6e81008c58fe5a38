/*
 * Receives each push message while CustomMessageHandler builds its notification.
 */
package welrevio.umengcenter.push;

import com.umeng.message.entity.UMessage;

/**
 * 消息监听
 *
 */
public interface PushMessageListener {
    void onMessage(UMessage message);
}
