/*
 * Text view that either caps its text to a pixel width with an ellipsis or wraps text itself at
 * character boundaries. setMaxUnitCount and setMaxPxLength install an EllipsizeFilter, which
 * TextView applies to text set on it; setMaxUnitCount also turns autoWrap off. With autoWrap on,
 * setText waits for a width. onMeasure marks the width as fixed, onDraw sets pendingText again
 * while rewrapping is set, and that second setText inserts newlines so each line fits the width.
 */
package app.zalletix.shop.view.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.shop.R;

public class LengthLimitTextView extends TextView {
    private static final boolean AUTO_FIT = true;
    /**
     * Fallback unit, repeated unitCount times to measure the length limit.
     */
    private static final String DEFAULT_UNIT = "城";
    private static final char LINE_SEPARATOR = '\n';
    private static final boolean DEBUG = false;

    /**
     * Text held while the width is unknown; onDraw sets it again while rewrapping is true.
     */
    private CharSequence pendingText;
    /**
     * Number of unit strings whose combined width becomes the limit; from attributes, 0 or less
     * installs no filter.
     */
    private int unitCount;
    /* 是否需要重新排版 */
    private boolean rewrapping;
    /* 宽度是否固定 */
    private boolean widthFixed;
    /* 是否测量完成 */
    private boolean measured;
    /* 是否自动排版 */
    private boolean autoWrap = true;

    private String unit;

    public LengthLimitTextView(Context context) {
        super(context);
    }

    public LengthLimitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public LengthLimitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Reads the unit count, unit and autoWrap attributes. A unit count above 0 then calls
        // setMaxUnitCount, which turns autoWrap off whatever the attribute said.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.U1TextView);
        unitCount = a.getInteger(R.styleable.U1TextView_u1tv_unitCount, 0);
        unit = a.getString(R.styleable.U1TextView_u1tv_unit);
        if (unit == null || unit.equals("")) {
            unit = DEFAULT_UNIT;
        }
        autoWrap = a.getBoolean(R.styleable.U1TextView_u1tv_autoWrap, true);
        a.recycle();

        if (unitCount > 0) {
            setMaxUnitCount(unitCount, unit);
        }
    }

    public void setMaxUnitCount(int count, String unit) {
        if (unit != null && !unit.equals("")) {
            this.unit = unit;
        } else {
            this.unit = DEFAULT_UNIT;
        }

        unitCount = count;
        // Length limiting turns auto wrapping off, so filtered text goes straight to TextView.
        autoWrap = false;

        StringBuilder unitsBuilder = new StringBuilder();
        for (int i = 0; i < unitCount; i++) {
            unitsBuilder.append(this.unit);
        }

        // Example: unitCount 5 measures five copies of the unit with the current paint, rounded
        // up; the limit is computed once here, so a later text size change does not alter it.
        int pxLength = (int) Math.ceil(Layout.getDesiredWidth(unitsBuilder, getPaint()));
        EllipsizeFilter ellipsizeFilter = new EllipsizeFilter(pxLength);
        // Replaces any filters already on the view.
        setFilters(new InputFilter[]{ellipsizeFilter});
    }

    /**
     * Sets a pixel-width limit but leaves autoWrap as it is; when wrapping is on, the filter
     * receives the already wrapped text from setText.
     */
    public void setMaxPxLength(int pxLength) {
        setFilters(new InputFilter[]{
                new EllipsizeFilter(pxLength)});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any finished measure marks the width as fixed, so the next auto-wrapped setText splits
        // lines instead of deferring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthFixed = true;
        measured = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While a wrap is pending, the normal draw is skipped and the stored text is set again;
        // onMeasure has set widthFixed by then, so that call wraps and clears rewrapping. A null
        // or empty pending text leaves rewrapping set and nothing drawn.
        if (!rewrapping) {
            super.onDraw(canvas);
        } else {
            if (pendingText != null && !pendingText.equals("")) {
                setText(pendingText);
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!autoWrap) {
            super.setText(text, type);
            return;
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        // The width counts as fixed once onMeasure has set it, or after a measure when the layout
        // width is not WRAP_CONTENT.
        widthFixed = widthFixed || (measured && params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT);

        if (!widthFixed) {
            // Width unknown: the text is shown unwrapped for now and kept so that onDraw can wrap
            // it later.
            pendingText = text;
            rewrapping = true;
            super.setText(pendingText, type);
        } else {
            if (text instanceof Spanned) {
                SpannableStringBuilder resultBuilder = new SpannableStringBuilder();
                SpannableStringBuilder lineBuilder;
                int length = text.length();
                CharSequence line;
                int index = 0;
                while (index < length) {
                    // Each pass takes the text up to the first newline and drops that part and the
                    // newline from text; the last piece has no newline.
                    int end = TextUtils.indexOf(text, LINE_SEPARATOR);
                    if (end >= 0) {
                        line = text.subSequence(0, end);
                        text = text.subSequence(end + 1, text.length());
                        index = end + 1;
                    } else {
                        line = text;
                        index = length;
                    }
                    // Lines that fit the full view width, padding included, are copied unchanged
                    // and followed by a newline.
                    if ((int) Math.ceil(Layout.getDesiredWidth(line, getPaint())) <= getWidth()) {
                        resultBuilder.append(line);
                        resultBuilder.append(LINE_SEPARATOR);
                    } else {
                        int lineLength = line.length();
                        int lastLineEndIndex = 0;
                        // A piece is flushed when adding the next character would reach the width.
                        // The remaining tail is appended after the loop.
                        for (int i = 1; i < lineLength; i++) {
                            CharSequence buffer = line.subSequence(lastLineEndIndex, i);
                            lineBuilder = new SpannableStringBuilder(buffer);
                            lineBuilder.append(line.charAt(i));
                            // Example: width 100 and 30px characters; three characters measure 90,
                            // adding a fourth gives 120, which is at least 100, so three are
                            // flushed and the next piece starts at the fourth.
                            if ((int) Math.ceil(Layout.getDesiredWidth(lineBuilder, getPaint())) >= getWidth()) {
                                resultBuilder.append(buffer);
                                resultBuilder.append(LINE_SEPARATOR);
                                lastLineEndIndex = i;
                            }
                        }
                        resultBuilder.append(line.subSequence(lastLineEndIndex, lineLength));
                        resultBuilder.append(LINE_SEPARATOR);
                    }
                }

                rewrapping = false;
                // A WRAP_CONTENT view drops the fixed width after each wrap, so the next setText
                // defers again until the view is drawn.
                if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    widthFixed = false;
                }
                super.setText(resultBuilder, type);
            } else {
                StringBuilder resultBuilder = new StringBuilder();
                // Any non-Spanned CharSequence is split as its string form; null counts as empty.
                String[] lines = (text == null ? "" : text.toString()).split(String.valueOf(LINE_SEPARATOR));
                /* 去除padding */
                int trueWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
                // String.split drops trailing empty strings, so trailing newlines are lost;
                // newlines are added only between the remaining lines.
                for (int i = 0; i < lines.length; i++) {
                    String line = lines[i];
                    if (trueWidth >= (int) Math.ceil(Layout.getDesiredWidth(line, getPaint()))) {
                        resultBuilder.append(line);
                        if (i < lines.length - 1) {
                            resultBuilder.append(LINE_SEPARATOR);
                        }
                    } else {
                        char[] chars = line.toCharArray();
                        int count = 0;
                        for (char c : chars) {
                            String s = String.valueOf(c);
                            // Per-character widths are cut to int and summed. Example: width 100
                            // and 30px characters give 30, 60, 90, then 120 overflows, so a
                            // newline goes before the fourth and count restarts at 30.
                            count += (int) Layout.getDesiredWidth(s, getPaint());
                            if (count <= trueWidth) {
                                resultBuilder.append(c);
                            } else {
                                // 换行后当前字符放到新行开头
                                count = (int) Layout.getDesiredWidth(s, getPaint());
                                resultBuilder.append(LINE_SEPARATOR);
                                resultBuilder.append(c);
                            }
                        }
                        if (i < lines.length - 1) {
                            resultBuilder.append(LINE_SEPARATOR);
                        }
                    }
                }

                CharSequence sequence = resultBuilder;
                rewrapping = false;
                if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    widthFixed = false;
                }
                super.setText(sequence, type);
            }
        }
    }

    /**
     * Returns null, which keeps the input unchanged, when its rounded-up width fits pxLength.
     * Otherwise it grows a prefix until it overflows, keeps the longest fitting prefix and adds
     * "..." where getEllipsize() says. Any other ellipsize value, or none, gives the bare prefix.
     */
    private class EllipsizeFilter implements InputFilter {
        private int pxLength;

        EllipsizeFilter(int pxLength) {
            this.pxLength = pxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence result = null;
            if ((int) Math.ceil(Layout.getDesiredWidth(source, getPaint())) > pxLength) {
                // Example: pxLength 100 and 30px characters; the 4-character prefix measures 120,
                // so i drops to 3 and the 90px prefix is kept.
                for (int i = 0; i <= source.length(); i++) {
                    result = source.subSequence(0, i);
                    if ((int) Math.ceil(Layout.getDesiredWidth(result, getPaint())) > pxLength) {
                        i = i - 1;
                        result = result.subSequence(0, i);
                        TextUtils.TruncateAt ellipsize = getEllipsize();

                        if (source instanceof Spanned) {
                            SpannableStringBuilder builder = new SpannableStringBuilder(result);
                            if (ellipsize == TextUtils.TruncateAt.START) {
                                builder.insert(0, "...");
                            } else if (ellipsize == TextUtils.TruncateAt.MIDDLE) {
                                // MIDDLE inserts at half the kept prefix's length, e.g. 6
                                // characters get "..." after the third.
                                builder.insert(builder.length() / 2, "...");
                            } else if (ellipsize == TextUtils.TruncateAt.END) {
                                builder.append("...");
                            }
                            result = builder;
                        } else {
                            StringBuilder builder = new StringBuilder(result);
                            if (ellipsize == TextUtils.TruncateAt.START) {
                                builder.insert(0, "...");
                            } else if (ellipsize == TextUtils.TruncateAt.MIDDLE) {
                                builder.insert(builder.length() / 2, "...");
                            } else if (ellipsize == TextUtils.TruncateAt.END) {
                                builder.append("...");
                            }
                            result = builder;
                        }
                        break;
                    }
                }
            }
            return result;
        }
    }
}
