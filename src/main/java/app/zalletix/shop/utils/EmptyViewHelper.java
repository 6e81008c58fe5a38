/*
 * Inflates an empty-state layout with an image, a title and a clickable action text, and lets
 * callers fill it through chained setters that each return the helper. The views are looked up
 * once in the constructor, so every setter works on the same inflated tree, which callers get from
 * getRootView to place in their own layout.
 */
package app.zalletix.shop.utils;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

public class EmptyViewHelper {
    private static final String TAG = "EmptyViewHelper";
    private View rootView;
    private ImageView imageView;
    private TextView titleView;
    private TextView actionView;

    public EmptyViewHelper(Context context) {
        initViews(context);
    }

    public EmptyViewHelper setImage(@DrawableRes int resId) {
        imageView.setImageResource(resId);
        return this;
    }

    public EmptyViewHelper setTitle(CharSequence text) {
        titleView.setText(text);
        return this;
    }

    public EmptyViewHelper setActionClickListener(View.OnClickListener listener) {
        actionView.setOnClickListener(listener);
        return this;
    }

    public EmptyViewHelper setActionBackground(@DrawableRes int resId) {
        actionView.setBackgroundResource(resId);
        return this;
    }

    public EmptyViewHelper setActionText(CharSequence text) {
        actionView.setText(text);
        return this;
    }

    /**
     * The value goes straight to setTextColor, so it must be a resolved color int, not a resource
     * id.
     */
    public EmptyViewHelper setActionTextColor(@ColorInt int colorRes) {
        actionView.setTextColor(colorRes);
        return this;
    }

    /**
     * false makes the action INVISIBLE rather than GONE, so it still takes its space in the
     * layout.
     */
    public EmptyViewHelper setActionVisible(boolean visibility) {
        actionView.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public View getRootView() {
        return rootView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getActionView() {
        return actionView;
    }

    private void initViews(Context context) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied; the container it is later added to decides them.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_base_new_empty, null);
        imageView = (ImageView) rootView.findViewById(R.id.empty_iv);
        titleView = (TextView) rootView.findViewById(R.id.empty_title_tv);
        actionView = (TextView) rootView.findViewById(R.id.empty_click_tv);
    }
}
