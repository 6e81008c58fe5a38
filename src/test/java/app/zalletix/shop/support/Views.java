package app.zalletix.shop.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finding views in a hierarchy by id or by shown text (for lists whose rows repeat ids). */
public final class Views {
    private Views() {
    }

    public static View find(View v, int id) {
        // Depth first, with the view itself checked before its children, in child order;
        // visibility is ignored, and null means no match.
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible TextView under v showing exactly text. */
    public static TextView text(View v, String text) {
        // A view that is not visible hides its whole subtree, even children marked visible.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
