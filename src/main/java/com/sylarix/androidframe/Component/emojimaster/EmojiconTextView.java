/*
 * A TextView that turns emoji characters in any text set on it into image spans 1.2 times the text
 * size. It copies the text into a SpannableStringBuilder and runs EmojiconHandler before handing
 * the copy to TextView. Switching to system default removes the image spans and sets the text
 * again.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示表情图片的TextView
 */
public class EmojiconTextView extends TextView {

    private boolean useSystemDefault = false;

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text is passed through without conversion.
        if (!useSystemDefault && text != null && text.length() > 0) {
            // Working on a copy leaves the caller's CharSequence unchanged.
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            EmojiconHandler.addEmojis(getContext(), builder, (int) (getTextSize() * 1.2f));
            text = builder;
        }
        super.setText(text, type);
    }

    /**
     * true：使用系统自带的表情字体，不替换成图片
     */
    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
        CharSequence text = getText();
        if (useSystemDefault && text != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            EmojiconHandler.removeEmojis(builder);
            text = builder;
        }
        // This goes through the setText override: with the flag false the images are rebuilt, and
        // with the flag true the stripped text is kept.
        setText(text);
    }
}
