/*
 * Builds a toolbar widget by inflating the udesk_tool_bar layout into this RelativeLayout and
 * caching its inner Toolbar, two TextViews and two ImageViews in fields. Callers then read those
 * views through getters or change their text, visibility, image and click listeners through
 * setters, which do nothing when the matching view was not found.
 */
package com.sylarix.udesk.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarix.udesk.R;

public class UdeskToolBar extends RelativeLayout {

    protected Toolbar udeskRootView;
    protected TextView udeskLeft;
    protected TextView udeskRight;
    protected ImageView udeskStateImg;
    protected ImageView udeskTransferImg;

    public UdeskToolBar(Context context) {
        this(context, null);
    }

    public UdeskToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UdeskToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors delegate here, so the child views are looked up before any
        // setter can be called.
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated views as children, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.udesk_tool_bar, this);
        // findViewById yields null for an id the layout lacks; that field then stays null and the
        // methods that check it skip it.
        udeskRootView = (Toolbar) findViewById(R.id.udesk_root);
        udeskLeft = (TextView) findViewById(R.id.udesk_content);
        udeskRight = (TextView) findViewById(R.id.udesk_titlebar_right);
        udeskStateImg = (ImageView) findViewById(R.id.udesk_status);
        udeskTransferImg = (ImageView) findViewById(R.id.udesk_transfer_agent);
    }

    /**
     * The inner Toolbar, or null when the layout lacks it; View.getRootView() is left as it is.
     */
    public Toolbar  getUdeskRootView() {
        if (udeskRootView != null)
            return udeskRootView;
        else
            return null;
    }

    public TextView getLeftTextView() {
        if (udeskLeft != null)
            return udeskLeft;
        else
            return null;
    }

    public TextView getRightTextView() {
        if (udeskRight != null)
            return udeskRight;
        else
            return null;
    }

    /**
     * The left click is bound to the Toolbar's navigation icon, not to the left TextView.
     */
    public void setLeftViewClick(OnClickListener l) {
        if (udeskRootView != null) {
            udeskRootView.setNavigationOnClickListener(l);
        }
    }

    public void setRightViewClick(OnClickListener l) {
        if (udeskRight != null)
            udeskRight.setOnClickListener(l);
    }

    /**
     * vis takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setRightTextVis(int vis) {
        if (udeskRight != null)
            udeskRight.setVisibility(vis);
    }

    public void setLeftTextSequence(String str) {
        if (udeskLeft != null)
            udeskLeft.setText(str);
    }

    public void setRightTextSequence(String str) {
        if (udeskRight != null)
            udeskRight.setText(str);
    }

    public void setudeskTransferImgVis(int vis) {
        if (udeskTransferImg != null)
            udeskTransferImg.setVisibility(vis);
    }

    public void setudeskTransferImgRds(@DrawableRes int resId) {
        if (udeskTransferImg != null)
            udeskTransferImg.setImageResource(resId);
    }

    public ImageView getudeskStateImg() {
        // Fetching the state image also shows it, so callers get a visible view back.
        udeskStateImg.setVisibility(VISIBLE);
        return udeskStateImg;
    }
}
