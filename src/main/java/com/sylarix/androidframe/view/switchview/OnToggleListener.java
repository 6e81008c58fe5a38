package com.sylarix.androidframe.view.switchview;

/**
 * 开关被点击：changeState为点击后要切换到的状态
 */
public interface OnToggleListener {
    void onToggle(boolean changeState);
}
