/*
 * Builds a rounded white dialog entirely in code: a padded content area with a centred text view,
 * a one-pixel rule, and a row of equal-width buttons. With buttonCount 1 only the confirm button
 * is added. Any other count adds cancel, a divider and confirm. Each button calls its stored
 * listener if one is set and otherwise dismisses. Listeners are read at click time, so they can be
 * set after construction or while showing.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用提示框：内容区(文字或自定义View) + 取消/确定按钮；按钮数为1时只有确定按钮
 */
public class CommonDialog extends Dialog {

    private FrameLayout contentLayout;
    private TextView contentTv;
    private TextView cancelTv;
    private TextView confirmTv;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public CommonDialog(Context context) {
        this(context, 2);
    }

    /**
     * @param buttonCount 按钮数：1只有确定按钮，否则取消、确定两个按钮
     */
    public CommonDialog(Context context, int buttonCount) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Pixels per dp, used to scale radius, padding and button height; at density 3 the 8 dp
        // corner becomes 24 px.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        contentLayout = new FrameLayout(context);
        int padding = (int) (20 * density);
        contentLayout.setPadding(padding, padding, padding, padding);
        contentTv = new TextView(context);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentTv.setTextColor(Color.parseColor("#333333"));
        contentTv.setGravity(Gravity.CENTER);
        contentLayout.addView(contentTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int buttonHeight = (int) (45 * density);
        // Both buttons are always created and wired, so the cancel setters still run without error
        // when the cancel button is left out of the row.
        cancelTv = createButton(context, "取消", Color.parseColor("#999999"));
        confirmTv = createButton(context, "确定", Color.parseColor("#333333"));
        if (buttonCount != 1) {
            // Zero width with weight 1 makes the buttons split the row evenly; a lone confirm
            // button takes the whole width.
            buttons.addView(cancelTv, new LinearLayout.LayoutParams(0, buttonHeight, 1));
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
            buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        buttons.addView(confirmTv, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    // A set listener replaces the default dismiss, so it must close the dialog
                    // itself if it should close.
                    cancelListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });

        // Goes through super because the override below only fills the inner content area; calling
        // it here would put root inside its own child.
        super.setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of root show through.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Width is 80% of the screen, e.g. 864 px on a 1080 px wide display; height wraps the
            // content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds a centred 16 sp label in the given colour, shared by both buttons.
     */
    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * 内容文字
     */
    public void setContent(CharSequence content) {
        contentTv.setText(content);
    }

    /**
     * 自定义内容View(替换内容文字)
     */
    @Override
    public void setContentView(View view) {
        // This also removes contentTv, so later setContent calls change a view that is no longer
        // shown.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    public void setCancelText(CharSequence text) {
        cancelTv.setText(text);
    }

    public void setCancelTextColor(int color) {
        cancelTv.setTextColor(color);
    }

    public void setConfirmText(CharSequence text) {
        confirmTv.setText(text);
    }

    public void setConfirmTextColor(int color) {
        confirmTv.setTextColor(color);
    }

    /**
     * 点击取消(未设置时关闭对话框)
     */
    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    /**
     * 点击确定(未设置时关闭对话框)
     */
    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }
}
