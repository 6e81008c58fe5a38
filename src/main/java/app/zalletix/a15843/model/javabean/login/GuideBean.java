/*
 * Holds one guide's profile along with the shop, store, merchant and latest-chat details that
 * travel with it, all as strings, and passes it between Android components as a Parcelable. The
 * framework calls writeToParcel to flatten the 26 string fields. It later uses CREATOR, which
 * calls the protected Parcel constructor to read them back in the same order. Only guiderId is
 * exposed differently: it is stored as text and handed out as an int through IntParser. Every
 * other field has a plain getter and setter with no checks.
 */
package app.zalletix.a15843.model.javabean.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylarix.androidframe.common.number.IntParser;

/**
 * 导购数据bean
 */
public class GuideBean implements Parcelable {
    /**
     * Android looks up this public static field named CREATOR when it rebuilds a GuideBean from a
     * Parcel, so its name and modifiers must stay exactly as they are.
     */
    public static final Creator<GuideBean> CREATOR = new Creator<GuideBean>() {
        @Override
        public GuideBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the strings in the same order
            // writeToParcel produced them.
            return new GuideBean(in);
        }

        @Override
        public GuideBean[] newArray(int size) {
            // Used by the framework when it unparcels an array of beans; every slot starts as null
            // and is filled afterwards.
            return new GuideBean[size];
        }
    };
    //店铺信息
    private String guiderShopLogo = "";//店logo
    /**
     * The empty-string defaults hold only for beans made with the no-arg constructor. A bean
     * rebuilt from a Parcel holds exactly what was written, so a field that was null before
     * parceling comes back null.
     */
    private String guiderShopID = "";//店铺ID
    private String guiderShopName = "";//店名
    private String guiderCode = "";//店号
    private String guiderShopNotice = "";//店公告
    private String guiderShopBack = "";//店背景图
    /**
     * Separate from storeId below, even though both are described as the store id. Each is
     * parceled at its own position, so setting one never updates the other.
     */
    private String guiderStoreId = "";//门店id
    private String guiderAlias = "";
    private String storeId = "";//门店id
    private String storeName = "";//门店名
    private String mobile = "";//手机号
    private String distance = "";//距离
    private String latestContent = "";//最新聊天内容
    /**
     * Kept as text with no numeric getter, so any code that needs a count has to parse it itself.
     */
    private String unreadCount = "";//未读条数
    private String userId = "";//客户id
    //导购信息
    private String guiderNotice = "";//导购公告
    private String guiderLogo = "";//导购头像
    private String guiderNick = "";//导购昵称
    private String guiderBack = "";//导购背景
    private String chatTime = "";//聊天时间
    private String businessId = "";//商家id
    private String businessName = "";//商家名字
    private String businessLogo = "";//商家logo
    private String businessCode = "";//商家号
    private String appKey = "";
    /**
     * The only field without a default, so it stays null until setGuiderId runs or a Parcel
     * supplies it. It is read back as an int through getGuiderId.
     */
    private String guiderId;//导购id

    /**
     * Leaves every field at its declared default: empty strings, and null for guiderId.
     */
    public GuideBean() {
    }

    /**
     * Reads exactly the 26 strings that writeToParcel writes, in the same order. Adding, removing
     * or reordering a field on one side without the other shifts every later value into the wrong
     * field.
     */
    protected GuideBean(Parcel in) {
        guiderId = in.readString();
        guiderShopLogo = in.readString();
        guiderShopID = in.readString();
        guiderShopName = in.readString();
        guiderCode = in.readString();
        guiderShopNotice = in.readString();
        guiderShopBack = in.readString();
        storeId = in.readString();
        storeName = in.readString();
        guiderNotice = in.readString();
        guiderLogo = in.readString();
        guiderNick = in.readString();
        guiderBack = in.readString();
        businessId = in.readString();
        businessName = in.readString();
        businessLogo = in.readString();
        businessCode = in.readString();
        guiderStoreId = in.readString();
        guiderAlias = in.readString();
        mobile = in.readString();
        distance = in.readString();
        latestContent = in.readString();
        unreadCount = in.readString();
        userId = in.readString();
        chatTime = in.readString();
        appKey = in.readString();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDistance() {
        return distance;
    }

    public String getGuiderStoreId() {
        return guiderStoreId;
    }

    public void setGuiderStoreId(String guiderStoreId) {
        this.guiderStoreId = guiderStoreId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public void setGuiderAlias(String guiderAlias) {
        this.guiderAlias = guiderAlias;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getGuiderNotice() {
        return guiderNotice;
    }

    public void setGuiderNotice(String guiderNotice) {
        this.guiderNotice = guiderNotice;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    /**
     * Parses the stored text on every call; for example, a value set as "1024" is returned as
     * 1024. What comes back for null or non-numeric text is decided by IntParser.toInt.
     */
    public int getGuiderId() {
        return IntParser.toInt(guiderId);
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    /**
     * Takes the id as text, unlike getGuiderId, which returns an int; the string is kept as given
     * and parsed only on read.
     */
    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderShopLogo() {
        return guiderShopLogo;
    }

    public void setGuiderShopLogo(String guiderShopLogo) {
        this.guiderShopLogo = guiderShopLogo;
    }

    public String getGuiderShopID() {
        return guiderShopID;
    }

    public void setGuiderShopID(String guiderShopID) {
        this.guiderShopID = guiderShopID;
    }

    public String getGuiderShopName() {
        return guiderShopName;
    }

    public void setGuiderShopName(String guiderShopName) {
        this.guiderShopName = guiderShopName;
    }

    public String getGuiderCode() {
        return guiderCode;
    }

    public void setGuiderCode(String guiderCode) {
        this.guiderCode = guiderCode;
    }

    public String getGuiderShopNotice() {
        return guiderShopNotice;
    }

    public void setGuiderShopNotice(String guiderShopNotice) {
        this.guiderShopNotice = guiderShopNotice;
    }

    public String getGuiderShopBack() {
        return guiderShopBack;
    }

    public void setGuiderShopBack(String guiderShopBack) {
        this.guiderShopBack = guiderShopBack;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getLatestContent() {
        return latestContent;
    }

    public void setLatestContent(String latestContent) {
        this.latestContent = latestContent;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChatTime() {
        return chatTime;
    }

    public void setChatTime(String chatTime) {
        this.chatTime = chatTime;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String toString() {
        // Prints the guide and shop/store fields plus the chat preview and unread count, but not
        // the business fields, chatTime or appKey, so those never appear in this output. guiderId
        // is printed as its raw quoted text, so an unset id shows as 'null'.
        return "GuideBean{" +
                "guiderBack='" + guiderBack + '\'' +
                ", guiderId='" + guiderId + '\'' +
                ", guiderShopLogo='" + guiderShopLogo + '\'' +
                ", guiderShopID='" + guiderShopID + '\'' +
                ", guiderShopName='" + guiderShopName + '\'' +
                ", guiderCode='" + guiderCode + '\'' +
                ", guiderShopNotice='" + guiderShopNotice + '\'' +
                ", guiderShopBack='" + guiderShopBack + '\'' +
                ", guiderStoreId='" + guiderStoreId + '\'' +
                ", guiderAlias='" + guiderAlias + '\'' +
                ", storeId='" + storeId + '\'' +
                ", storeName='" + storeName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", distance='" + distance + '\'' +
                ", latestContent='" + latestContent + '\'' +
                ", unreadCount='" + unreadCount + '\'' +
                ", userId='" + userId + '\'' +
                ", guiderNotice='" + guiderNotice + '\'' +
                ", guiderLogo='" + guiderLogo + '\'' +
                ", guiderNick='" + guiderNick + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean writes only strings and carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // guiderId goes first, matching the first readString in the Parcel constructor. A new
        // field must be appended here and read at the same position there.
        dest.writeString(guiderId);
        dest.writeString(guiderShopLogo);
        dest.writeString(guiderShopID);
        dest.writeString(guiderShopName);
        dest.writeString(guiderCode);
        dest.writeString(guiderShopNotice);
        dest.writeString(guiderShopBack);
        // storeId and storeName are written before the guide profile fields, while guiderStoreId
        // comes much later. On read, the positions, not the names, decide which value each field
        // gets.
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(guiderNotice);
        dest.writeString(guiderLogo);
        dest.writeString(guiderNick);
        dest.writeString(guiderBack);
        dest.writeString(businessId);
        dest.writeString(businessName);
        dest.writeString(businessLogo);
        dest.writeString(businessCode);
        dest.writeString(guiderStoreId);
        dest.writeString(guiderAlias);
        dest.writeString(mobile);
        dest.writeString(distance);
        dest.writeString(latestContent);
        dest.writeString(unreadCount);
        dest.writeString(userId);
        dest.writeString(chatTime);
        dest.writeString(appKey);
    }
}
