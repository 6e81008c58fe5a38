package com.sylarix.rongcloud.d;

import io.rong.imlib.model.UserInfo;

/**
 * 会话界面点击头像时回调用户信息
 */
public interface UserInfoCallback {
    void onUserInfo(UserInfo userInfo);
}
