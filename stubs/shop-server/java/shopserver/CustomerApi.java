// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopState.Area;

/** The member centre beyond the profile: the account detail's recharge tab, the quick-delivery city list. */
final class CustomerApi {

    private CustomerApi() {
    }

    static void register(ShopServer s) {
        // RechargeDetailItemBean: the balance's increases (recharges, refunds paid back), newest first
        s.user("EasySupport.GetRechargeAccountList", r -> Js.page(r, "rechargeAccountList",
                r.state.balanceLog.stream().filter(e -> e.customerId == r.me().customerId && e.kind == 1).toList(),
                e -> Js.obj("title", e.title, "money", e.change.replace("+", ""), "time", e.time, "tradeNo", "",
                        "rechargeableCardNo", "", "donateAmountTips", "")));
        s.user("EasySupport.GetQuickDeliveryCityList", CustomerApi::cities);
    }

    /** CityListBean: the provinces of the shop's area list with their cities. */
    private static JsonObject cities(Req r) {
        List<JsonObject> provinces = new ArrayList<>();
        for (Area p : r.state.areas) {
            provinces.add(Js.obj("provinceCode", p.code, "provinceName", p.name,
                    "cityList", Js.arr(p.children, c -> Js.obj("cityCode", c.code, "cityName", c.name))));
        }
        return Js.obj("provinceList", Js.arr(provinces, x -> x));
    }
}
