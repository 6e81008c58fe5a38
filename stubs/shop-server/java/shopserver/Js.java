// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.function.Function;

/** Small helpers for building reply JSON. */
final class Js {

    private Js() {
    }

    /** An object from key, value pairs. Numbers and money go out as strings, as the app's beans hold strings. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], value(kv[i + 1]));
        }
        return o;
    }

    static JsonElement value(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement e) {
            return e;
        } else if (v instanceof Boolean b) {
            return new JsonPrimitive(b);
        } else if (v instanceof BigDecimal d) {
            return new JsonPrimitive(money(d));
        } else if (v instanceof List<?> list) {
            JsonArray a = new JsonArray();
            for (Object x : list) {
                a.add(value(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static <T> JsonArray arr(List<T> items, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : items) {
            a.add(f.apply(t));
        }
        return a;
    }

    /** One page of a list: {"total": n, listKey: [...]} honouring PageIndex / PageSize. */
    static <T> JsonObject page(Req r, String listKey, List<T> all, Function<T, JsonElement> f) {
        int from = Math.min(all.size(), (r.pageIndex() - 1) * r.pageSize());
        int to = Math.min(all.size(), from + r.pageSize());
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add(listKey, arr(all.subList(from, to), f));
        return o;
    }
}
