// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import java.math.BigDecimal;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.List;
import java.util.Map;

/** One call's parameters, with the caller's customer once resolved. */
class Req {

    final Map<String, String> params;
    final ShopState state;
    private ShopState.Customer customer;

    Req(Map<String, String> params, ShopState state) {
        this.params = params;
        this.state = state;
    }

    String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    /** The first non-empty of several parameter names (the app is not consistent in casing). */
    String any(String... keys) {
        for (String k : keys) {
            if (!str(k).isEmpty()) {
                return str(k);
            }
        }
        return "";
    }

    long num(String key, long dflt) {
        String v = str(key);
        if (v.isEmpty()) {
            return dflt;
        }
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    int integer(String key, int dflt) {
        return (int) num(key, dflt);
    }

    long required(String key) throws ApiException {
        long v = num(key, Long.MIN_VALUE);
        if (v == Long.MIN_VALUE) {
            throw ApiException.error(key + " is missing or not a number");
        }
        return v;
    }

    BigDecimal money(String key) {
        try {
            return new BigDecimal(str(key));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Ids given as "1,2,3", "[1,2]" or a JSON list of objects holding ids. */
    List<Long> ids(String key) {
        List<Long> out = new ArrayList<>();
        for (String part : str(key).split("[^0-9]+")) {
            if (!part.isEmpty()) {
                out.add(Long.parseLong(part));
            }
        }
        return out;
    }

    /**
     * A parameter holding a JSON list of objects, e.g. [{"ItemOrderId":5,"Num":1}]: each object's
     * keys lower-cased, values as strings. Not JSON: an empty list. The objects of lists an object holds follow
     * it, e.g. the items of {"packageList":[{"packageId":0,"itemList":[{"itemOrderId":5,"itemNum":1}]}]}.
     */
    List<Map<String, String>> jsonObjects(String key) {
        List<Map<String, String>> out = new ArrayList<>();
        try {
            JsonElement root = JsonParser.parseString(str(key));
            JsonArray list = root.isJsonArray() ? root.getAsJsonArray() : new JsonArray();
            if (root.isJsonObject()) {
                list.add(root);
            }
            for (int i = 0; i < list.size(); i++) {
                JsonElement e = list.get(i);
                if (e.isJsonObject()) {
                    Map<String, String> m = new HashMap<>();
                    for (Map.Entry<String, JsonElement> f : ((JsonObject) e).entrySet()) {
                        if (f.getValue().isJsonArray()) {
                            list.addAll(f.getValue().getAsJsonArray());
                        }
                        m.put(f.getKey().toLowerCase(Locale.ROOT),
                                f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString());
                    }
                    out.add(m);
                }
            }
        } catch (RuntimeException e) {
            return out;
        }
        return out;
    }

    /** The first of several lower-case keys present in m, parsed as a number. */
    static long field(Map<String, String> m, long dflt, String... keys) {
        for (String k : keys) {
            String v = m.get(k);
            if (v != null && v.matches("-?[0-9]+(\\.[0-9]+)?")) {
                return (long) Double.parseDouble(v);
            }
        }
        return dflt;
    }

    int pageIndex() {
        return Math.max(1, integer("PageIndex", 1));
    }

    int pageSize() {
        int size = integer("PageSize", 20);
        return size <= 0 ? 20 : Math.min(size, 200);
    }

    /**
     * The caller: a valid userToken names the customer; with no userToken sent (the app sends
     * "user=" instead when it holds no token), CustomerId counts only while that customer has a
     * live login session. Anything else is 666.
     */
    ShopState.Customer requireCustomer() throws ApiException {
        if (customer != null) {
            return customer;
        }
        String token = str("userToken");
        if (!token.isEmpty()) {
            customer = state.customerByToken(token);
        } else {
            long id = num("CustomerId", num("customerId", 0));
            ShopState.Customer c = state.customer(id);
            if (c != null && state.hasSession(c)) {
                customer = c;
            }
        }
        if (customer == null) {
            throw ApiException.loggedOut();
        }
        return customer;
    }

    /** The caller of a login-only call (resolved before the handler runs). */
    ShopState.Customer me() {
        return customer;
    }

    /** The caller if logged in, else null (for calls that also serve guests). */
    ShopState.Customer optionalCustomer() {
        try {
            return requireCustomer();
        } catch (ApiException e) {
            return null;
        }
    }
}
