/*
 * Single-method callback that receives the Emojicon that was clicked.
 */
package com.sylarix.androidframe.Component.emojimaster.listener;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;

/**
 * 点击表情
 */
public interface OnEmojiconClickedListener {
    void onEmojiconClicked(Emojicon emojicon);
}
