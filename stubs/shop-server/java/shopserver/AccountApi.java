// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

import shopserver.ShopState.Customer;
import shopserver.ShopState.Guider;
import shopserver.ShopState.Store;

/** Login, register, tokens, the customer's profile and wallet, version check. */
final class AccountApi {

    static final String LOGIN_REGISTER = "0";
    static final String LOGIN_PASSWORD = "1";
    static final String LOGIN_VERIFY_CODE = "2";

    private AccountApi() {
    }

    static void register(ShopServer s) {
        s.open("EasySupport.GetNewVerifyCode", AccountApi::verifyCode);
        s.open("EasySupport.GetMobileLogin", AccountApi::login);
        s.open("EasySupport.GetMobileUpatePwd", AccountApi::updatePassword);
        s.open("EasySupport.GetUserTokenInfo", AccountApi::refreshToken);
        s.open("EasySupport.GetCustomerVersionInfo", AccountApi::versionInfo);
        s.open("EasySupport.GetVisitorInfoByVersion", AccountApi::visitorInfo);
        s.open("EasySupport.GetCustomerTabBarList", AccountApi::tabBarList);
        s.open("EasySupport.GetPhoneAreaCodeType", r -> Js.obj("phoneAreaCodeType", r.state.business.phoneAreaCodeType));
        s.open("EasySupport.GetPhoneAreaCodeList", AccountApi::phoneAreaCodes);
        s.open("EasySupport.GetGuiderInfoByGuiderCode", AccountApi::guiderByCode);
        s.user("EasySupport.GetGuiderInfoByGuiderId", r -> guiderJson(r.state, r.state.guider(r.num("GuiderId", 0))));
        s.user("EasySupport.GetCustomerInfo", r -> customerJson(r.state, r.requireCustomer()));
        s.user("EasySupport.GetCustomerDetailInfo", r -> customerJson(r.state, r.requireCustomer()));
        s.user("EasySupport.GetCustomerMineInfo", AccountApi::mineInfo);
        s.user("EasySupport.UpdateCustomerInfo", AccountApi::updateInfo);
        s.user("EasySupport.UpdateCustomerLoginTime", AccountApi::touchLogin);
        s.user("EasySupport.BindNickAndMobile", AccountApi::bindNickAndMobile);
        s.user("EasySupport.GetCustomerWallet", AccountApi::wallet);
        // the account detail's spending tab (ConsumptionDetailItemBean): the balance's decreases, money without the sign
        s.user("EasySupport.GetAccountConsumptionList", r -> Js.page(r, "acountConsumptionList",
                r.state.balanceLog.stream().filter(e -> e.customerId == r.me().customerId && e.kind == 2).toList(),
                e -> Js.obj("title", e.title, "money", e.change.replace("-", ""), "time", e.time, "type", "1",
                        "tradeNo", "", "orderId", "")));
        s.user("EasySupport.GetNewModifyMobileVerifyCode", r -> Js.obj("mobile", issue(r, r.str("Mobile"), "modifyMobile")));
        s.user("EasySupport.SubmitModifyMobile", AccountApi::modifyMobile);
        s.user("EasySupport.GetNewModifyAccountBalancePwdVerifyCode",
                r -> Js.obj("mobile", issue(r, r.requireCustomer().mobile, "balancePwd")));
        s.user("EasySupport.SubmitModifyAccountBalancePwd", AccountApi::modifyBalancePassword);
        s.user("EasySupport.SubmitCustomerAdvise", AccountApi::advise);
        s.user("EasySupport.SubmitSwitchStore", AccountApi::switchStore);
        // the wallet's recharge card (RechargeBean): VerifyCode is the card's password; a card credits its amount once
        s.user("EasySupport.GetRechargeableCardInfo", r -> Js.obj("cardBalance", rechargeCard(r).amount));
        s.user("EasySupport.SubmitRechargeableCardToAccountBalance", AccountApi::useRechargeCard);
    }

    /** A prepaid recharge card (seed key rechargeCards): number, password and amount; it can be used once. */
    static class RechargeCard {
        String cardNo = "";
        String password = "";
        BigDecimal amount = BigDecimal.ZERO;
        boolean used;
    }

    // ---- login and register ----

    private static JsonObject verifyCode(Req r) throws ApiException {
        String mobile = r.str("Mobile");
        String type = r.str("Type");
        if (!mobile.matches("[0-9]{5,20}")) {
            throw ApiException.error("invalid mobile number");
        }
        boolean known = r.state.customerByMobile(mobile) != null;
        if (LOGIN_REGISTER.equals(type) && known) {
            throw ApiException.error("this mobile number is already registered");
        }
        if (LOGIN_VERIFY_CODE.equals(type) && !known) {
            throw ApiException.error("no customer with this mobile number, please register first");
        }
        return Js.obj("mobile", issue(r, mobile, "type" + type));
    }

    private static String issue(Req r, String mobile, String purpose) throws ApiException {
        if (mobile.isEmpty()) {
            throw ApiException.error("no mobile number to send the code to");
        }
        r.state.issueVerifyCode(mobile, purpose);
        return mobile;
    }

    private static JsonObject login(Req r) throws ApiException {
        ShopState st = r.state;
        String mobile = r.str("Mobile");
        String type = r.str("Type");
        Customer c = st.customerByMobile(mobile);
        if (LOGIN_REGISTER.equals(type)) {
            if (c != null) {
                throw ApiException.error("this mobile number is already registered");
            }
            if (!st.useVerifyCode(mobile, r.str("VerifyCode"))) {
                throw ApiException.error("wrong or expired verify code");
            }
            if (r.str("Password").isEmpty()) {
                throw ApiException.error("please set a password");
            }
            c = new Customer();
            c.customerId = st.newId();
            c.mobile = mobile;
            c.password = r.str("Password");
            c.nickName = mobile.length() > 4 ? "user" + mobile.substring(mobile.length() - 4) : mobile;
            c.registerTime = ShopState.now();
            Guider g = guiderByCode(st, r.str("GuiderCode"));
            Store firstStore = st.stores.isEmpty() ? null : st.stores.get(0);
            c.guiderId = g != null ? g.guiderId : st.guiders.isEmpty() ? 0 : st.guiders.get(0).guiderId;
            c.storeId = g != null ? g.storeId : firstStore == null ? 0 : firstStore.storeId;
            st.customers.add(c);
        } else if (c == null) {
            throw ApiException.error("no customer with this mobile number");
        } else if (LOGIN_VERIFY_CODE.equals(type)) {
            if (!st.useVerifyCode(mobile, r.str("VerifyCode"))) {
                throw ApiException.error("wrong or expired verify code");
            }
        } else if (!passwordMatches(c.password, r.str("Password"))) {
            throw ApiException.error("wrong mobile number or password");
        }
        String[] session = st.openSession(c);
        return loginJson(st, c, session);
    }

    /** The app sends the password through a digest; the seed may hold either form. */
    static boolean passwordMatches(String stored, String sent) {
        if (stored.isEmpty() || sent.isEmpty()) {
            return false;
        }
        return stored.equals(sent) || md5Hex(stored).equalsIgnoreCase(sent);
    }

    private static String md5Hex(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject loginJson(ShopState st, Customer c, String[] session) {
        JsonObject o = customerJson(st, c);
        o.addProperty("userToken", session[0]);
        o.addProperty("userSecret", session[1]);
        o.addProperty("refreshToken", session[2]);
        o.addProperty("isSettingPassword", c.password.isEmpty() ? "0" : "1");
        o.addProperty("html5Url", st.business.html5Url);
        o.addProperty("businessMobile", st.business.businessMobile);
        o.addProperty("homeRefreshMinutes", String.valueOf(st.business.homeRefreshMinutes));
        o.addProperty("isExistIMAccount", "0");
        return o;
    }

    private static JsonObject updatePassword(Req r) throws ApiException {
        Customer c = r.state.customerByMobile(r.str("Mobile"));
        if (c == null) {
            throw ApiException.error("no customer with this mobile number");
        }
        if (!r.state.useVerifyCode(c.mobile, r.str("VerifyCode"))) {
            throw ApiException.error("wrong or expired verify code");
        }
        if (r.str("Password").isEmpty()) {
            throw ApiException.error("the new password is empty");
        }
        c.password = r.str("Password");
        return Js.obj("customerId", c.customerId, "isSettingPassword", "1");
    }

    private static JsonObject refreshToken(Req r) throws ApiException {
        Customer c = r.state.customerByRefreshToken(r.str("OldRefreshToken"));
        if (c == null || c.customerId != r.num("CustomerId", c == null ? 0 : c.customerId)) {
            throw new ApiException("888", "the login has expired, please log in again");
        }
        String[] session = r.state.openSession(c);
        return Js.obj("customerId", c.customerId, "userToken", session[0], "userSecret", session[1],
                "refreshToken", session[2]);
    }

    // ---- app start ----

    private static JsonObject versionInfo(Req r) {
        ShopState.AppVersion v = r.state.version;
        long sent = versionNumber(r.str("InnerVersion"));
        if (sent <= 0) {
            sent = versionNumber(r.str("Version"));
        }
        if (sent <= 0) {
            sent = versionNumber(r.str("appVersion"));
        }
        boolean newer = sent > 0 && v.versionCode > sent;
        return Js.obj("updateFlag", newer, "forceUpdate", newer && v.forceUpdate, "unInstall", false,
                "versionCode", v.versionName, "versionNumber", v.versionCode, "description", v.description,
                "updateUrl", newer ? v.updateUrl : "", "newPackageName", v.newPackageName);
    }

    /** "10202" stays 10202; "1.2.2" becomes 10202 (two digits a part after the first). */
    static long versionNumber(String s) {
        if (s.matches("[0-9]+")) {
            return Long.parseLong(s);
        }
        if (!s.matches("[0-9]+(\\.[0-9]+)+")) {
            return 0;
        }
        long n = 0;
        String[] parts = s.split("\\.");
        for (int i = 0; i < 3; i++) {
            n = n * 100 + (i < parts.length ? Long.parseLong(parts[i]) : 0);
        }
        return n;
    }

    private static JsonObject visitorInfo(Req r) {
        ShopState st = r.state;
        Store s = st.stores.isEmpty() ? null : st.stores.get(0);
        Guider g = st.guiders.isEmpty() ? null : st.guiders.get(0);
        return Js.obj("customerId", "0", "businessId", st.business.businessId, "businessName", st.business.businessName,
                "businessLogo", st.business.businessLogo, "businessMobile", st.business.businessMobile,
                "storeId", s == null ? "" : s.storeId, "storeName", s == null ? "" : s.storeName,
                "guiderId", g == null ? "" : g.guiderId, "guiderNick", g == null ? "" : g.nick,
                "guiderAlias", st.business.guiderAlias, "html5Url", st.business.html5Url,
                "homeRefreshMinutes", st.business.homeRefreshMinutes,
                "protocolTitle", st.business.protocolTitle, "isOpenStoreScanCode", "0");
    }

    /**
     * The bottom tab bar (HomeTabInfoBean): home, categories when the shop has any, discover when
     * it has articles, cart, member. tabControllerType is the app's tab type (0 home .. 4 member).
     */
    private static JsonObject tabBarList(Req r) {
        ShopState st = r.state;
        java.util.List<JsonObject> tabs = new java.util.ArrayList<>();
        tabs.add(tab("Home", 0, tabs.size()));
        if (!st.categories.isEmpty()) {
            tabs.add(tab("Categories", 1, tabs.size()));
        }
        if (!st.articles.isEmpty()) {
            tabs.add(tab("Discover", 2, tabs.size()));
        }
        tabs.add(tab("Cart", 3, tabs.size()));
        tabs.add(tab("Me", 4, tabs.size()));
        return Js.obj("tabBarType", "1", "selectTextColor", "#FF5252", "unSelectTextColor", "#666666",
                "cartAlias", "Cart", "tabBarList", Js.arr(tabs, t -> t));
    }

    private static JsonObject tab(String title, int type, int index) {
        return Js.obj("tabBarTitle", title, "selectImage", "", "unSelectImage", "",
                "tabControllerType", type, "tabControllerIndex", index);
    }

    private static JsonObject phoneAreaCodes(Req r) {
        JsonObject o = new JsonObject();
        o.add("hotPhoneAreaCodeList", Js.arr(r.state.business.phoneAreaCodes, a -> Js.obj(
                "countryName", a.countryName, "phoneAreaCode", a.phoneAreaCode, "title", a.title)));
        o.add("phoneAreaCodeList", o.get("hotPhoneAreaCodeList"));
        return o;
    }

    private static JsonObject guiderByCode(Req r) throws ApiException {
        Guider g = guiderByCode(r.state, r.str("GuiderCode"));
        if (g == null) {
            throw ApiException.error("no shop assistant with this code");
        }
        return guiderJson(r.state, g);
    }

    private static Guider guiderByCode(ShopState st, String code) {
        for (Guider g : st.guiders) {
            if (!code.isEmpty() && g.guiderCode.equalsIgnoreCase(code)) {
                return g;
            }
        }
        return null;
    }

    static JsonObject guiderJson(ShopState st, Guider g) throws ApiException {
        if (g == null) {
            throw ApiException.error("no such shop assistant");
        }
        Store s = st.store(g.storeId);
        return Js.obj("guiderId", g.guiderId, "guiderCode", g.guiderCode, "guiderNick", g.nick, "guiderLogo", g.logo,
                "guiderMobile", g.mobile, "storeId", g.storeId, "storeName", s == null ? "" : s.storeName,
                "businessId", st.business.businessId, "businessName", st.business.businessName);
    }

    // ---- profile ----

    static JsonObject customerJson(ShopState st, Customer c) {
        Guider g = st.guider(c.guiderId);
        Store s = st.store(c.storeId);
        return Js.obj("customerId", c.customerId, "mobile", c.mobile,
                "customerName", c.nickName, "nickName", c.nickName, "userNick", c.nickName, "name", c.nickName,
                "customerRealName", c.realName, "realName", c.realName, "fullName", c.realName, "phone", c.mobile,
                "sex", c.sex, "birthDay", c.birthDay,
                "customerLogo", c.logo, "logo", c.logo,
                "province", c.province, "city", c.city, "area", c.area, "address", c.address,
                "businessId", st.business.businessId, "businessName", st.business.businessName,
                "businessLogo", st.business.businessLogo,
                "storeId", c.storeId, "storeName", s == null ? "" : s.storeName,
                "guiderId", c.guiderId, "guiderNick", g == null ? "" : g.nick, "guiderLogo", g == null ? "" : g.logo,
                "guiderAlias", st.business.guiderAlias,
                "pointNum", c.points, "accountBalance", c.balance, "currentVIPLevel", c.vipLevel,
                "registerTime", c.registerTime, "lastLoginTime", c.lastLoginTime);
    }

    private static JsonObject mineInfo(Req r) throws ApiException {
        ShopState st = r.state;
        Customer c = r.requireCustomer();
        int[] byStatus = new int[8];
        int unEvaluated = 0;
        int orderCount = 0;
        for (ShopState.Order o : st.orders) {
            if (o.customerId == c.customerId) {
                orderCount++;
                byStatus[o.status]++;
                if (o.status == CartOrderApi.FINISHED) {
                    unEvaluated += (int) o.lines.stream().filter(l -> !l.evaluated).count();
                }
            }
        }
        long returns = st.refunds.stream().filter(f -> f.customerId == c.customerId && f.status == CartOrderApi.REFUND_APPLIED).count();
        long unused = st.couponRecords.stream().filter(x -> x.customerId == c.customerId && x.status == 0).count();
        long unread = st.messages.stream().filter(m -> m.customerId == c.customerId && !m.read).count();
        long favours = st.favourites.stream().filter(f -> f.customerId == c.customerId).count();
        JsonObject o = customerJson(st, c);
        o.addProperty("waitBuyerPayNum", String.valueOf(byStatus[CartOrderApi.WAIT_PAY]));
        o.addProperty("waitSellerSendGoodsNum", String.valueOf(byStatus[CartOrderApi.WAIT_SEND]));
        o.addProperty("waitBuyerConfirmGoodsNum", String.valueOf(byStatus[CartOrderApi.WAIT_CONFIRM]));
        o.addProperty("unEvaluationItemNum", String.valueOf(unEvaluated));
        o.addProperty("returnGoodsNum", String.valueOf(returns));
        o.addProperty("orderCount", String.valueOf(orderCount));
        o.addProperty("unUseCouponNum", String.valueOf(unused));
        o.addProperty("couponNum", String.valueOf(unused));
        o.addProperty("unReadSystemMsg", String.valueOf(unread));
        o.addProperty("favorCount", String.valueOf(favours));
        // the member tab's wallet entry (NewCustomerMineInfoBean): the stand-in pays from the balance, so the wallet is open
        o.addProperty("accountAmount", Js.money(c.balance));
        o.addProperty("isOpenWallet", "1");
        o.addProperty("currentGrowthValue", String.valueOf(c.growth));
        o.addProperty("totalGrowthValue", String.valueOf(c.growth));
        o.addProperty("memberType", c.vipLevel > 0 ? "1" : "0");
        o.addProperty("isSVIP", "0");
        return o;
    }

    private static JsonObject updateInfo(Req r) throws ApiException {
        Customer c = r.requireCustomer();
        if (!r.str("NickName").isEmpty()) {
            c.nickName = r.str("NickName");
        }
        if (!r.str("RealName").isEmpty()) {
            c.realName = r.str("RealName");
        }
        if (!r.str("Sex").isEmpty()) {
            c.sex = r.str("Sex");
        }
        if (!r.str("BirthDay").isEmpty()) {
            c.birthDay = r.str("BirthDay");
        }
        if (!r.str("Logo").isEmpty()) {
            c.logo = r.str("Logo");
        }
        if (!r.str("Province").isEmpty()) {
            c.province = r.str("Province");
            c.city = r.str("City");
            c.area = r.str("Area");
        }
        if (!r.str("Address").isEmpty()) {
            c.address = r.str("Address");
        }
        return customerJson(r.state, c);
    }

    private static JsonObject touchLogin(Req r) throws ApiException {
        Customer c = r.requireCustomer();
        c.lastLoginTime = ShopState.now();
        return Js.obj("customerId", c.customerId, "lastLoginTime", c.lastLoginTime);
    }

    private static JsonObject bindNickAndMobile(Req r) throws ApiException {
        Customer c = r.requireCustomer();
        String mobile = r.str("Mobile");
        Customer other = r.state.customerByMobile(mobile);
        if (!mobile.isEmpty() && other != null && other != c) {
            throw ApiException.error("this mobile number belongs to another customer");
        }
        if (!mobile.isEmpty()) {
            c.mobile = mobile;
        }
        if (!r.str("UserNick").isEmpty()) {
            c.nickName = r.str("UserNick");
        }
        if (!r.str("Avatar").isEmpty()) {
            c.logo = r.str("Avatar");
        }
        if (!r.str("Password").isEmpty()) {
            c.password = r.str("Password");
        }
        return customerJson(r.state, c);
    }

    private static JsonObject wallet(Req r) throws ApiException {
        Customer c = r.requireCustomer();
        long unused = r.state.couponRecords.stream().filter(x -> x.customerId == c.customerId && x.status == 0).count();
        Store s = r.state.store(c.storeId);
        // the app reads its customer from this reply too: a store unlike the one it keeps is a switch made elsewhere
        return Js.obj("accountAmount", c.balance, "balance", c.balance, "pointNum", c.points,
                "couponNum", unused, "isSettingBalancePwd", c.balancePassword.isEmpty() ? "0" : "1",
                "storeId", c.storeId, "storeName", s == null ? "" : s.storeName);
    }

    private static JsonObject modifyMobile(Req r) throws ApiException {
        Customer c = r.requireCustomer();
        String mobile = r.str("Mobile");
        if (r.state.customerByMobile(mobile) != null) {
            throw ApiException.error("this mobile number is already registered");
        }
        if (!r.state.useVerifyCode(mobile, r.str("NewVerifyCode"))) {
            throw ApiException.error("wrong or expired verify code");
        }
        c.mobile = mobile;
        return customerJson(r.state, c);
    }

    private static JsonObject modifyBalancePassword(Req r) throws ApiException {
        Customer c = r.requireCustomer();
        if (!r.state.useVerifyCode(c.mobile, r.str("VerifyCode"))) {
            throw ApiException.error("wrong or expired verify code");
        }
        if (r.str("AccountBalancePwd").isEmpty()) {
            throw ApiException.error("the new payment password is empty");
        }
        c.balancePassword = r.str("AccountBalancePwd");
        return Js.obj("customerId", c.customerId, "isSettingBalancePwd", "1");
    }

    private static JsonObject advise(Req r) throws ApiException {
        Customer c = r.requireCustomer();
        if (r.str("AdviseContent").isEmpty()) {
            throw ApiException.error("the feedback is empty");
        }
        ShopState.Message m = new ShopState.Message();
        m.messageId = r.state.newId();
        m.customerId = c.customerId;
        m.title = "Feedback received";
        m.content = "We received your feedback: " + r.str("AdviseContent");
        m.createTime = ShopState.now();
        r.state.messages.add(0, m);
        return Js.obj("messageId", m.messageId);
    }

    private static RechargeCard rechargeCard(Req r) throws ApiException {
        for (RechargeCard card : r.state.rechargeCards) {
            if (card.cardNo.equals(r.str("CardNo")) && card.password.equals(r.str("VerifyCode"))) {
                if (card.used) {
                    throw ApiException.error("this card has already been used");
                }
                return card;
            }
        }
        throw ApiException.error("wrong card number or password");
    }

    private static JsonObject useRechargeCard(Req r) throws ApiException {
        Customer c = r.requireCustomer();
        RechargeCard card = rechargeCard(r);
        card.used = true;
        r.state.addBalance(c, card.amount, "Recharge card " + card.cardNo);
        return Js.obj("cardBalance", card.amount, "accountAmount", c.balance);
    }

    private static JsonObject switchStore(Req r) throws ApiException {
        Customer c = r.requireCustomer();
        Store s = r.state.store(r.num("StoreId", 0));
        if (s == null) {
            throw ApiException.error("no such store");
        }
        c.storeId = s.storeId;
        Guider g = r.state.guider(r.num("GuiderId", 0));
        if (g != null) {
            c.guiderId = g.guiderId;
        }
        return customerJson(r.state, c);
    }
}
