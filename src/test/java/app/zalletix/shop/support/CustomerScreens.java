package app.zalletix.shop.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** Small shared steps of the member-centre screen tests. */
public final class CustomerScreens {
    private CustomerScreens() {
    }

    /** One call to the stand-in shop as Alice (CustomerId 1001) with the given key, value pairs. */
    public static JsonObject call(ShopServerRule shop, String method, String... kv) {
        Map<String, String> p = new HashMap<>();
        p.put("CustomerId", "1001");
        // A trailing key with no value is dropped, and a repeated key keeps its last value;
        // CustomerId can be overridden, since it is put first.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return shop.server().dispatch(method, p);
    }

    /** Lays the list out on a phone-sized area and returns the row at position. */
    public static View row(RecyclerView list, int position) {
        // Exact 1080 x 1920 specs give the list a phone-sized area;
        // findViewHolderForAdapterPosition is null for a row that is not laid out, so position
        // must fall on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the shown text views under v, each in brackets, in layout order. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // Only visible TextViews are written, but the children of a hidden group are still walked;
        // a row showing "A" then "B" gives "[A][B]".
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append('[').append(((TextView) v).getText()).append(']');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}
