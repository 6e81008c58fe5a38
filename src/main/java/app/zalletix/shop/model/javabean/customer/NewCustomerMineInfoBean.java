/*
 * Holds the member's personal-centre snapshot: order and coupon counts, on/off switches, labels,
 * image addresses and share settings. Each value is stored as the raw String its setter receives,
 * and no setter checks its input. Extending LitePal's DataSupport lets the same object be saved to
 * and read from the local SQLite database. Implementing Serializable lets it pass through Java
 * serialization, so field names and types define its stored shape. Getters either return the
 * String unchanged or convert it through IntParser on every read, giving an int, a Double, or a
 * boolean that is true only when the parsed number equals 1. How malformed or null text is handled
 * is left to IntParser at read time.
 */
package app.zalletix.shop.model.javabean.customer;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 新的会员信息
 */
public class NewCustomerMineInfoBean extends DataSupport implements Serializable{

	/**
	 * Plain pass-through: the share title comes back exactly as last set, and is null until a
	 * setter runs.
	 */
	public String getWxMiniAppShareTitle() {
		return wxMiniAppShareTitle;
	}

	public void setWxMiniAppShareTitle(String wxMiniAppShareTitle) {
		this.wxMiniAppShareTitle = wxMiniAppShareTitle;
	}

	/**
	 * 分享标题
	 */
	private String wxMiniAppShareTitle;
	/**
	 * 分享图是否用默认
	 */
	private String isSharePicUseDefault;
	/**
	 * 分享图地址
	 */
	private String wxMiniAppSharePicUrl;
	/**
	 * 二维码底图-小程序二维码
	 */
	private String wxMiniAppQrCodePicUrl;
	/**
	 * 入口图tips
	 */
	private String entryTips;
	/**
	 * 是否展示续开SVIP入口
	 */
	private String isShowRenewSVIP;
	/**
	 * 价格标签
	 */
	private String priceLabel;
	/**
	 * 减少金额标签
	 */
	private String reduceMoneyLabel;
	/**
	 * 续开SVIP的图片地址
	 */
	private String renewSVIPPicUrl;
	/**
	 * 减少金额
	 */
	private String reductMoney;
	/**
	 * 是否显示展示推广引导入口
	 */
	private String isShowGuideEntry;
	/**
	 * 是否购买过会员卡
	 */
	private String isHasBuyCard;
	/**
	 * SVIP的赠送提示
	 */
	private String svipGiftTips;
	/**
	 * SVIP的权益
	 */
	private String svipPrivilegeLabel;
	/**
	 * SVIP会员名称
	 */
	private String svipName;
	/**
	 * SVIP订单ID
	 */
	private String svipOrderId;
	/**
	 * 消费券数量
	 */
	private String couponNum;
	/**
	 * 优惠券数量
	 */
	private String cardNum;
	/**
	 * 服务项目数量
	 */
	private String serviceNum;

	/**
	 * 领取优惠券的金额描述
	 */
	private String sendCouponAmountTips;
    /**
     * 是否为超级会员
     */
    private String isSVIP;
	/**
	 * 超级会员的广告语
	 */
	private String svipAdvertPicUrl;
	/**
	 * 超级会员的标签
	 */
	private String svipLabel;
	/**
	 * 是否开启SVIP赠送卷
	 */
	private String isOpenSVIPSend;
	/**
	 * 超级会员到现在的赠送优惠券的金额
	 */
	private String sendCouponAmount;
    /**
     * 未评价的商品数量
     */
    private String unEvaluationItemNum;
    /**
     * 是否开启 个人中心亲友圈活动  0 关闭  1 开启
     */
    private String isOpenBusinessActivity;
    /**
     * 是否进入服务站
     *	 1进入
     */
    private String isOpenService;
    /**
     * 个人中心背景图
     */
    private String backgroundPicUrl;
    /**
     * 我的店小二底图
     */
    private String guiderBack;
    /**
     * 我的店小二头像
     */
    private String guiderLogo;
    /**
     * 我的店小二昵称
     */
    private String guiderNick;
    /**
     * 我的店小二店铺ID
     */
    private String storeId;
    /**
     * 我的店小二顾问ID
     */
    private String guiderId;
    /**
     * 企业ID
     */
    private String businessId;
    /**
     * 企业Logo
     */
    private String businessLogo;
    /**
     * 企业名称
     */
    private String businessName;
    /**
     * 待付款订单数量
     */
    private String waitBuyerPayNum;
    /**
     * 待发货订单数量
     */
    private String waitSellerSendGoodsNum;
    /**
     * 待收货订单数量
     */
    private String waitBuyerConfirmGoodsNum;
    /**
     * 退货订单数量
     */
    private String returnGoodsNum;
    /**
     * 收入
     */
    private String income;
    /**
     * 成长值
     */
    private String currentGrowthValue;
    /**
     * 会员类型
     */
    private String memberType;
    /**
     * 积分值
     */
    private String pointNum;
    /**
     * 优惠卷数量
     */
    private String unUseCouponNum;
    /**
     * 总成长值
     */
    private String totalGrowthValue;
    
    /**
     * Kept as raw text, and getIsOpenIncome returns it unparsed. This differs from isOpenSendPoint
     * and isOpenWallet, whose getters parse, so callers must compare the String themselves.
     */
    private String isOpenIncome;
    /**
     * 会员名称
     */
    private String nickName;
    /**
     * 是否 完善会员资料 1-是 0-否
     */
    private String isOpenSendPoint;
    /**
     * 完善资料 送的分数
     */
    private String downLoadPointNum;
    /**
     * 收藏量
     */
    private String favorCount;
    /**
     * 头像
     */
    private String logo;
    /**
     * 二维码
     */
    private String qrCodeUrl;
    /**
     * VIP备注
     */
    private String currentVIPLevelRemark;
    /**
     * VIP特权数量
     */
    private String currentVIPPriviledgeCount;
    /**
     * 订单总数量
     */
    private String orderCount;
    /**
     * 未读系统消息数量
     */
    private String unReadSystemMsg;
    /**
     * 当前VIP等级
     */
    private String currentVIPLevel;
    /**
     * 现金券数量
     */
    private String cashCouponNum;
    /**
     * 礼品券数量
     */
    private String giftCouponNum;
    /**
     * 折扣券数量
     */
    private String disCountCouponNum;
    /**
     * 福利券数量
     */
    private String welfareCouponNum;
    
    /**
     * 个人中心二维码
     */
    private String barCodeUrl;

    /**
     * 个人中心是否开启钱包
     */
    private String isOpenWallet;
    /**
     * 账户余额
     */
    private String accountAmount;

    /**
     * 完善资料上边文案
     */
    private String downLoadPointNumTips;
    /**
     * Treated like the other picture addresses. Its getter and setter sit apart from each other
     * further down, and both pass the value through unchanged.
     */
    private String svipPrivilegeBgPic;

	/****************分享部分**************************/
	/**
	 * 邀请下载好友 标题
	 */
	private String invateFriendDownloadTitle;
	/**
	 * 邀请下载好友 链接
	 */
	private String invateFriendDownloadUrl;
	/**
	 * 邀请微信好友 标题
	 */
	private String invateWechatFriendTitle;
	/**
	 * 邀请好友所填的二维码
	 */
	private String wxMiniAppCodeUrl;
	/**
	 * 邀请好友小程序的名称
	 */
	private String wxMiniProgramUserName;
	/**
	 * 是否使用默认海报模板 1-是 0-否
	 */
	private String isPosterPicUseDefault;
	/**
	 * 自定义海报模板地址
	 */
	private String posterPicUrl;

	/**
	 * Returned as text, although the renew-SVIP flag below is converted to a boolean. Any caller
	 * has to test this String on its own.
	 */
	public String getIsSharePicUseDefault() {
		return isSharePicUseDefault;
	}

	public void setIsSharePicUseDefault(String isSharePicUseDefault) {
		this.isSharePicUseDefault = isSharePicUseDefault;
	}

	public String getWxMiniAppSharePicUrl() {
		return wxMiniAppSharePicUrl;
	}

	public void setWxMiniAppSharePicUrl(String wxMiniAppSharePicUrl) {
		this.wxMiniAppSharePicUrl = wxMiniAppSharePicUrl;
	}

	public String getWxMiniAppQrCodePicUrl() {
		return wxMiniAppQrCodePicUrl;
	}

	public void setWxMiniAppQrCodePicUrl(String wxMiniAppQrCodePicUrl) {
		this.wxMiniAppQrCodePicUrl = wxMiniAppQrCodePicUrl;
	}

	public String getEntryTips() {
		return entryTips;
	}

	public void setEntryTips(String entryTips) {
		this.entryTips = entryTips;
	}

	/**
	 * Parses the stored text and compares it with 1, so "1" gives true and "0" or any other number
	 * gives false. The primitive boolean return means callers never receive null here.
	 */
	public boolean getIsShowRenewSVIP() {
		return IntParser.parseInt(isShowRenewSVIP) == 1;
	}

	public void setIsShowRenewSVIP(String isShowRenewSVIP) {
		this.isShowRenewSVIP = isShowRenewSVIP;
	}

	public String getPriceLabel() {
		return priceLabel;
	}

	public void setPriceLabel(String priceLabel) {
		this.priceLabel = priceLabel;
	}

	public String getReduceMoneyLabel() {
		return reduceMoneyLabel;
	}

	public void setReduceMoneyLabel(String reduceMoneyLabel) {
		this.reduceMoneyLabel = reduceMoneyLabel;
	}

	public String getRenewSVIPPicUrl() {
		return renewSVIPPicUrl;
	}

	public void setRenewSVIPPicUrl(String renewSVIPPicUrl) {
		this.renewSVIPPicUrl = renewSVIPPicUrl;
	}

	public String getReductMoney() {
		return reductMoney;
	}

	public void setReductMoney(String reductMoney) {
		this.reductMoney = reductMoney;
	}

	/**
	 * Returns the parsed number instead of a boolean, so the caller decides which value means
	 * "show". For example, "1" comes back as 1 and "0" as 0.
	 */
	public int getIsShowGuideEntry() {
		return IntParser.parseInt(isShowGuideEntry);
	}

	public void setIsShowGuideEntry(String isShowGuideEntry) {
		this.isShowGuideEntry = isShowGuideEntry;
	}

	/**
	 * Same raw-int pattern as getIsShowGuideEntry: the purchase flag is handed over as a number
	 * for the caller to compare.
	 */
	public int getIsHasBuyCard() {
		return IntParser.parseInt(isHasBuyCard);
	}

	public void setIsHasBuyCard(String isHasBuyCard) {
		this.isHasBuyCard = isHasBuyCard;
	}

	public String getSvipGiftTips() {
		return svipGiftTips;
	}

	public void setSvipGiftTips(String svipGiftTips) {
		this.svipGiftTips = svipGiftTips;
	}

	public String getSvipPrivilegeLabel() {
		return svipPrivilegeLabel;
	}

	public void setSvipPrivilegeLabel(String svipPrivilegeLabel) {
		this.svipPrivilegeLabel = svipPrivilegeLabel;
	}

	public String getSvipName() {
		return svipName;
	}

	public void setSvipName(String svipName) {
		this.svipName = svipName;
	}

	public String getSvipOrderId() {
		return svipOrderId;
	}

	public void setSvipOrderId(String svipOrderId) {
		this.svipOrderId = svipOrderId;
	}

	/**
	 * The coupon, card and service counts stay as text, unlike the order and coupon-type counts
	 * further down, which are parsed to int.
	 */
	public String getCouponNum() {
		return couponNum;
	}

	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public String getServiceNum() {
		return serviceNum;
	}

	public void setServiceNum(String serviceNum) {
		this.serviceNum = serviceNum;
	}

	public String getSendCouponAmountTips() {
		return sendCouponAmountTips;
	}

	public void setSendCouponAmountTips(String sendCouponAmountTips) {
		this.sendCouponAmountTips = sendCouponAmountTips;
	}

	/**
	 * Returns a boxed Boolean built from a primitive comparison, so the result is never null even
	 * though the type would allow it.
	 */
	public Boolean getIsSVIP() {
		return IntParser.parseInt(isSVIP) == 1;
	}

	public void setIsSVIP(String isSVIP) {
		this.isSVIP = isSVIP;
	}

	public String getSvipAdvertPicUrl() {
		return svipAdvertPicUrl;
	}

	public void setSvipAdvertPicUrl(String svipAdvertPicUrl) {
		this.svipAdvertPicUrl = svipAdvertPicUrl;
	}

	public String getSvipLabel() {
		return svipLabel;
	}

	public void setSvipLabel(String svipLabel) {
		this.svipLabel = svipLabel;
	}

	/**
	 * Same test as getIsSVIP: only a parsed value of 1 turns the SVIP coupon-gift switch on.
	 */
	public Boolean getIsOpenSVIPSend() {
		return IntParser.parseInt(isOpenSVIPSend) == 1;
	}

	public void setIsOpenSVIPSend(String isOpenSVIPSend) {
		this.isOpenSVIPSend = isOpenSVIPSend;
	}

	public String getSendCouponAmount() {
		return sendCouponAmount;
	}

	public void setSendCouponAmount(String sendCouponAmount) {
		this.sendCouponAmount = sendCouponAmount;
	}


	/**
	 * Count getters like this one parse on each call rather than caching. A later setter call
	 * therefore shows up on the very next read.
	 */
	public int getUnEvaluationItemNum() {
		return IntParser.parseInt(unEvaluationItemNum);
	}

	public void setUnEvaluationItemNum(String unEvaluationItemNum) {
		this.unEvaluationItemNum = unEvaluationItemNum;
	}

	/**
	 * The field comment gives 0 for off and 1 for on, and the comparison with 1 maps exactly that:
	 * "1" is on and "0" is off.
	 */
	public boolean isOpenBusinessActivity() {
		return IntParser.parseInt(isOpenBusinessActivity) == 1;
	}

	public void setIsOpenBusinessActivity(String isOpenBusinessActivity) {
		this.isOpenBusinessActivity = isOpenBusinessActivity;
	}

	/**
	 * Capitalised name with no get or is prefix, so callers must use it as written. It returns
	 * true only when the parsed value is 1.
	 */
	public boolean IsOpenService() {
		return IntParser.parseInt(isOpenService) == 1;
	}

	public void setIsOpenService(String isOpenService) {
		this.isOpenService = isOpenService;
	}

	public String getBackgroundPicUrl() {
		return backgroundPicUrl;
	}

	public void setBackgroundPicUrl(String backgroundPicUrl) {
		this.backgroundPicUrl = backgroundPicUrl;
	}

	public String getGuiderBack() {
		return guiderBack;
	}

	public void setGuiderBack(String guiderBack) {
		this.guiderBack = guiderBack;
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

	/**
	 * Two views of one field. This getter parses storeId for numeric use, while getStoreIdStr
	 * returns the text unchanged. For example, "1024" gives the int 1024 here and "1024" from the
	 * Str variant; setStoreId feeds both.
	 */
	public int getStoreId() {
		return IntParser.parseInt(storeId);
	}
	public String getStoreIdStr() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	/**
	 * Same pair as the store ID: a parsed int here, and the unchanged text from getGuiderIdStr.
	 */
	public int getGuiderId() {
		return IntParser.parseInt(guiderId);
	}
	public String getGuiderIdStr() {
		return guiderId;
	}

	public void setGuiderId(String guiderId) {
		this.guiderId = guiderId;
	}

	/**
	 * Unlike storeId and guiderId, the business ID has only a String getter, with no parsed form.
	 */
	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getBusinessLogo() {
		return businessLogo;
	}

	public void setBusinessLogo(String businessLogo) {
		this.businessLogo = businessLogo;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	/**
	 * The four order-status counts that follow all parse their text to int on read. For example,
	 * stored text "3" yields 3.
	 */
	public int getWaitBuyerPayNum() {
		return IntParser.parseInt(waitBuyerPayNum);
	}

	public void setWaitBuyerPayNum(String waitBuyerPayNum) {
		this.waitBuyerPayNum = waitBuyerPayNum;
	}

	public int getWaitSellerSendGoodsNum() {
		return IntParser.parseInt(waitSellerSendGoodsNum);
	}

	public void setWaitSellerSendGoodsNum(String waitSellerSendGoodsNum) {
		this.waitSellerSendGoodsNum = waitSellerSendGoodsNum;
	}

	public int getWaitBuyerConfirmGoodsNum() {
		return IntParser.parseInt(waitBuyerConfirmGoodsNum);
	}

	public void setWaitBuyerConfirmGoodsNum(String waitBuyerConfirmGoodsNum) {
		this.waitBuyerConfirmGoodsNum = waitBuyerConfirmGoodsNum;
	}

	public int getReturnGoodsNum() {
		return IntParser.parseInt(returnGoodsNum);
	}

	public void setReturnGoodsNum(String returnGoodsNum) {
		this.returnGoodsNum = returnGoodsNum;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	/**
	 * Growth values, points and the unused-coupon count are returned as text. Any arithmetic on
	 * them has to parse them first.
	 */
	public String getCurrentGrowthValue() {
		return currentGrowthValue;
	}

	public void setCurrentGrowthValue(String currentGrowthValue) {
		this.currentGrowthValue = currentGrowthValue;
	}

	public String getMemberType() {
		return memberType;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	public String getPointNum() {
		return pointNum;
	}

	public void setPointNum(String pointNum) {
		this.pointNum = pointNum;
	}

	public String getUnUseCouponNum() {
		return unUseCouponNum;
	}

	public void setUnUseCouponNum(String unUseCouponNum) {
		this.unUseCouponNum = unUseCouponNum;
	}

	public String getTotalGrowthValue() {
		return totalGrowthValue;
	}

	public void setTotalGrowthValue(String totalGrowthValue) {
		this.totalGrowthValue = totalGrowthValue;
	}

	public String getIsOpenIncome() {
		return isOpenIncome;
	}

	public void setIsOpenIncome(String isOpenIncome) {
		this.isOpenIncome = isOpenIncome;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Returns the parsed switch as an int; the field comment gives 1 as enabled.
	 * getDownLoadPointNum below parses the reward amount the same way.
	 */
	public int getIsOpenSendPoint() {
		return IntParser.parseInt(isOpenSendPoint);
	}

	public void setIsOpenSendPoint(String isOpenSendPoint) {
		this.isOpenSendPoint = isOpenSendPoint;
	}

	public int getDownLoadPointNum() {
		return IntParser.parseInt(downLoadPointNum);
	}

	public void setDownLoadPointNum(String downLoadPointNum) {
		this.downLoadPointNum = downLoadPointNum;
	}

	/**
	 * Parsed on read, so a favourites badge can use the number directly, e.g. "12" gives 12.
	 */
	public int getFavorCount() {
		return IntParser.parseInt(favorCount);
	}

	public void setFavorCount(String favorCount) {
		this.favorCount = favorCount;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getQrCodeUrl() {
		return qrCodeUrl;
	}

	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}

	public String getCurrentVIPLevelRemark() {
		return currentVIPLevelRemark;
	}

	public void setCurrentVIPLevelRemark(String currentVIPLevelRemark) {
		this.currentVIPLevelRemark = currentVIPLevelRemark;
	}

	/**
	 * This count is returned as text, while getOrderCount just below parses its value.
	 */
	public String getCurrentVIPPriviledgeCount() {
		return currentVIPPriviledgeCount;
	}

	public void setCurrentVIPPriviledgeCount(String currentVIPPriviledgeCount) {
		this.currentVIPPriviledgeCount = currentVIPPriviledgeCount;
	}

	public int getOrderCount() {
		return IntParser.parseInt(orderCount);
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	/**
	 * Unread system messages are parsed to int, so a zero check can be done directly on the
	 * result.
	 */
	public int getUnReadSystemMsg() {
		return IntParser.parseInt(unReadSystemMsg);
	}

	public void setUnReadSystemMsg(String unReadSystemMsg) {
		this.unReadSystemMsg = unReadSystemMsg;
	}

	/**
	 * The level is parsed to int so levels can be compared numerically; "2" gives 2.
	 */
	public int getCurrentVIPLevel() {
		return IntParser.parseInt(currentVIPLevel);
	}

	public void setCurrentVIPLevel(String currentVIPLevel) {
		this.currentVIPLevel = currentVIPLevel;
	}

	public int getCashCouponNum() {
		return IntParser.parseInt(cashCouponNum);
	}

	public void setCashCouponNum(String cashCouponNum) {
		this.cashCouponNum = cashCouponNum;
	}

	public int getGiftCouponNum() {
		return IntParser.parseInt(giftCouponNum);
	}

	public void setGiftCouponNum(String giftCouponNum) {
		this.giftCouponNum = giftCouponNum;
	}

	public int getDisCountCouponNum() {
		return IntParser.parseInt(disCountCouponNum);
	}

	public void setDisCountCouponNum(String disCountCouponNum) {
		this.disCountCouponNum = disCountCouponNum;
	}

	public int getWelfareCouponNum() {
		return IntParser.parseInt(welfareCouponNum);
	}

	public void setWelfareCouponNum(String welfareCouponNum) {
		this.welfareCouponNum = welfareCouponNum;
	}

	public String getBarCodeUrl() {
		return barCodeUrl;
	}

	public void setBarCodeUrl(String barCodeUrl) {
		this.barCodeUrl = barCodeUrl;
	}

	/**
	 * Returns the parsed wallet switch as an int rather than a boolean, leaving the caller to
	 * choose which value opens the wallet.
	 */
	public int getIsOpenWallet() {
		return IntParser.parseInt(isOpenWallet);
	}

	public void setIsOpenWallet(String isOpenWallet) {
		this.isOpenWallet = isOpenWallet;
	}

	/**
	 * The balance goes through IntParser.parseDouble and is boxed as a Double, so "12.50" reads as
	 * 12.5. What comes back for null or malformed text depends on IntParser.
	 */
	public Double getAccountAmount() {
		return IntParser.parseDouble(accountAmount);
	}

	public void setAccountAmount(String accountAmount) {
		this.accountAmount = accountAmount;
	}

	public String getSvipPrivilegeBgPic() {
		return svipPrivilegeBgPic;
	}

	public String getDownLoadPointNumTips() {
		return downLoadPointNumTips;
	}

	public void setDownLoadPointNumTips(String downLoadPointNumTips) {
		this.downLoadPointNumTips = downLoadPointNumTips;
	}

	/**
	 * The setter for the SVIP privilege background sits after the point-tips pair, apart from its
	 * getter further up.
	 */
	public void setSvipPrivilegeBgPic(String svipPrivilegeBgPic) {
		this.svipPrivilegeBgPic = svipPrivilegeBgPic;
	}

	public String getInvateFriendDownloadTitle() {
		return invateFriendDownloadTitle;
	}

	public void setInvateFriendDownloadTitle(String invateFriendDownloadTitle) {
		this.invateFriendDownloadTitle = invateFriendDownloadTitle;
	}

	public String getInvateFriendDownloadUrl() {
		return invateFriendDownloadUrl;
	}

	public void setInvateFriendDownloadUrl(String invateFriendDownloadUrl) {
		this.invateFriendDownloadUrl = invateFriendDownloadUrl;
	}

	public String getInvateWechatFriendTitle() {
		return invateWechatFriendTitle;
	}

	public void setInvateWechatFriendTitle(String invateWechatFriendTitle) {
		this.invateWechatFriendTitle = invateWechatFriendTitle;
	}

	public String getWxMiniAppCodeUrl() {
		return wxMiniAppCodeUrl;
	}

	public void setWxMiniAppCodeUrl(String wxMiniAppCodeUrl) {
		this.wxMiniAppCodeUrl = wxMiniAppCodeUrl;
	}

	public String getWxMiniProgramUserName() {
		return wxMiniProgramUserName;
	}

	public void setWxMiniProgramUserName(String wxMiniProgramUserName) {
		this.wxMiniProgramUserName = wxMiniProgramUserName;
	}

	/**
	 * Left as raw text, although its field comment defines 1 and 0. Any caller has to compare the
	 * String, for example against "1", to choose the default poster.
	 */
	public String getIsPosterPicUseDefault() {
		return isPosterPicUseDefault;
	}

	public void setIsPosterPicUseDefault(String isPosterPicUseDefault) {
		this.isPosterPicUseDefault = isPosterPicUseDefault;
	}

	public String getPosterPicUrl() {
		return posterPicUrl;
	}

	public void setPosterPicUrl(String posterPicUrl) {
		this.posterPicUrl = posterPicUrl;
	}

	/**
	 * Lists only the income, growth, profile, coupon-type and order-count fields. SVIP, guider,
	 * business, share and wallet fields are left out. Values print as stored text, not as the
	 * parsed numbers the getters return.
	 */
	@Override
	public String toString() {
		return "NewCustomerMineInfoBean [income=" + income +
				", currentGrowthValue=" + currentGrowthValue +
				", memberType=" + memberType +
				", pointNum=" + pointNum +
				", unUseCouponNum=" + unUseCouponNum +
				", totalGrowthValue=" + totalGrowthValue +
				", isOpenIncome=" + isOpenIncome +
				", nickName=" + nickName +
				", isOpenSendPoint=" + isOpenSendPoint +
				", downLoadPointNum=" + downLoadPointNum +
				", favorCount=" + favorCount +
				", logo=" + logo +
				", qrCodeUrl=" + qrCodeUrl +
				", currentVIPLevelRemark=" + currentVIPLevelRemark +
				", currentVIPPriviledgeCount=" + currentVIPPriviledgeCount +
				", orderCount=" + orderCount +
				", unReadSystemMsg=" + unReadSystemMsg +
				", currentVIPLevel=" + currentVIPLevel +
				", cashCouponNum=" + cashCouponNum +
				", giftCouponNum=" + giftCouponNum +
				", disCountCouponNum=" + disCountCouponNum +
				", welfareCouponNum=" + welfareCouponNum +
				", waitBuyerPayNum=" + waitBuyerPayNum +
				", waitSellerSendGoodsNum=" + waitSellerSendGoodsNum +
				", waitBuyerConfirmGoodsNum=" + waitBuyerConfirmGoodsNum +
				", returnGoodsNum=" + returnGoodsNum +
				"]";
	}
}
