/*
 * An EditText that runs EmojiconHandler over its whole content on every text change. Typed or
 * pasted emoji characters then show as images unless system default emoji are switched on.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入时显示表情图片的EditText
 */
public class EmojiconEditText extends EditText {

    private boolean useSystemDefault = false;

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The image side is 1.2 times the text size, e.g. 40 px text gives 48 px images. addEmojis
        // first removes every ImageSpan, so the whole buffer is rebuilt each time.
        if (!useSystemDefault && getText() != null) {
            EmojiconHandler.addEmojis(getContext(), getText(), (int) (getTextSize() * 1.2f));
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    /**
     * Only later text changes see the flag; image spans already in the text stay until the next
     * change reprocesses it.
     */
    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }
}
