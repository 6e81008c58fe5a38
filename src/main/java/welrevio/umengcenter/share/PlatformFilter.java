/*
 * Builds the arrays of Platform values that share menus offer. Filtered getters pass a source
 * array to filterPlatforms, which copies it into a list and always drops WECHAT_MULTI. It also
 * drops QQ and QZONE, the three WeChat entries or SINA when PlatformRules reports that platform
 * disabled. The raw getters return fixed arrays unfiltered, and several filtered getters use them
 * as sources. Every returned array is newly allocated, so callers may change it without affecting
 * later calls.
 */
package welrevio.umengcenter.share;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

public class PlatformFilter {

	/**
	 * 全部可选分享渠道（已过滤掉未开启的平台）
	 */
	public static Platform[] getPlatforms(PlatformRules platformRules) {
		return filterPlatforms(new Platform[] { },
				platformRules);
	}

	/**
	 * 默认分享渠道
	 */
	public static Platform[] getDefaultPlatforms(PlatformRules platformRules) {
		return filterPlatforms(new Platform[] { },
				platformRules);
	}

	/**
	 * 根据两个状态参数是否为空选择平台
	 *
	 * @return 平台列表
	 */
	public static Platform[] getPlatformsByAvailability(String wxState, String qqState, PlatformRules platformRules) {
		Platform[] platforms;
		// Branches on which of wxState and qqState StringUtil.isEmpty reports empty (WeChat only,
		// QQ only, both, or neither), and each branch sets its own source array.
		if (!StringUtil.isEmpty(wxState) && StringUtil.isEmpty(qqState)) {
			platforms = new Platform[] { };
		} else if (StringUtil.isEmpty(wxState) && !StringUtil.isEmpty(qqState)) {
			platforms = new Platform[] { };
		} else if (!StringUtil.isEmpty(wxState) && !StringUtil.isEmpty(qqState)) {
			platforms = new Platform[] { };
		} else {
			platforms = new Platform[] { };
		}
		return filterPlatforms(platforms, platformRules);
	}

	/**
	 * 基础分享渠道
	 */
	public static Platform[] getBasicPlatforms(PlatformRules platformRules) {
		return filterPlatforms(new Platform[] { }, platformRules);
	}

	/**
	 * 默认7个分享渠道（不受可配置平台过滤）
	 */
	public static Platform[] getShareChannels() {
		// Same entries as getLegacyShareChannels, with SMS added before COPY_URL.
		return new Platform[] { Platform.WEIXIN, Platform.WEIXIN_CIRCLE, 
				Platform.QQ, Platform.QZONE, Platform.SINA, 
				Platform.SMS, Platform.COPY_URL };
	}

	/**
	 * 获取旧版默认渠道
	 */
	@Deprecated
	public static Platform[] getLegacyShareChannels() {
		return new Platform[] { Platform.WEIXIN, Platform.WEIXIN_CIRCLE,
				Platform.QQ, Platform.QZONE, Platform.SINA, Platform.COPY_URL };
	}

	/**
	 * 过滤旧版本默认渠道(不包含扫码)
	 */
	public static Platform[] getLegacyPlatforms(PlatformRules platformRules) {
		// The legacy source has no QRCODE or SMS, so only the QQ, WeChat and Weibo rules can
		// shorten its six entries.
		return filterPlatforms(getLegacyShareChannels(), platformRules);
	}

	/**
	 * 过滤未开启分享可选平台
	 */
	private static Platform[] filterPlatforms(Platform[] source, PlatformRules platformRules) {
		// Copying into an ArrayList allows removal without touching the caller's source array, and
		// the entries that remain keep their source order.
		ArrayList<Platform> target = new ArrayList<>();
		for (int i = 0; i < source.length; i++) {
			target.add(source[i]);
		}

		// platformRules must not be null, because all three of its checks run even when source is
		// empty. Disabling QQ also takes QZONE, and disabling WeChat also takes the mini-program
		// entry.
		if (!platformRules.isQqEnabled()) {
			CollectionUtils.remove(target, Platform.QQ);
			CollectionUtils.remove(target, Platform.QZONE);
		}
		// WECHAT_MULTI is removed regardless of the rules; among the fixed lists here, only
		// getPosterChannels contains it.
		CollectionUtils.remove(target, Platform.WECHAT_MULTI);
		if (!platformRules.isWeChatEnabled()) {
			CollectionUtils.remove(target, Platform.WEIXIN);
			CollectionUtils.remove(target, Platform.WEIXIN_CIRCLE);
			CollectionUtils.remove(target, Platform.WECHAT_MINIPROGRAM);
		}
		if (!platformRules.isWeiboEnabled()) {
			CollectionUtils.remove(target, Platform.SINA);
		}

		// The array is sized after the removals, so it has no trailing null slots.
		Platform[] targes = new Platform[target.size()];
		for (int i = 0; i < target.size(); i++) {
			targes[i] = target.get(i);
		}
		return targes;
	}

	/**
	 * 含二维码的分享渠道
	 */
	public static Platform[] getQrShareChannels() {
		// The seven default channels, with QRCODE inserted after SINA.
		return new Platform[] {Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QQ,
				Platform.QZONE, Platform.SINA, Platform.QRCODE, Platform.SMS, Platform.COPY_URL};
	}

	/**
	 * 获取旧版二维码中的分享渠道
	 */
	@Deprecated
	public static Platform[] getLegacyQrChannels() {
		// Same as getQrShareChannels without SINA, so the Weibo rule never changes
		// getLegacyQrPlatforms.
		return new Platform[] {Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QQ,
				Platform.QZONE, Platform.QRCODE, Platform.SMS, Platform.COPY_URL};
	}

	/**
	 * 过滤旧版二维码分享渠道
	 */
	public static Platform[] getLegacyQrPlatforms(PlatformRules platformRules) {
		return filterPlatforms(getLegacyQrChannels(), platformRules);
	}

	/**
	 * 海报分享模板
	 */
	@Deprecated
	public static Platform[] getPosterChannels() {
		return new Platform[] {Platform.QR_POSTER, Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QQ,
				Platform.QZONE, Platform.SINA, Platform.WECHAT_MULTI, Platform.SMS, Platform.COPY_URL};
	}

	/**
	 * 过滤海报分享模板的渠道
	 */
	public static Platform[] getPosterPlatforms(PlatformRules platformRules) {
		// Example with WeChat disabled: the nine poster entries lose WEIXIN, WEIXIN_CIRCLE and
		// WECHAT_MULTI, giving QR_POSTER, QQ, QZONE, SINA, SMS, COPY_URL.
		return filterPlatforms(getPosterChannels(), platformRules);
	}

	/**
	 * 简化模板
	 */
	@Deprecated
	public static Platform[] getMinimalChannels() {
		return new Platform[] {Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QQ,
				Platform.QZONE, Platform.SMS, Platform.COPY_URL};
	}

	/**
	 * 过滤简化模板的渠道
	 */
	public static Platform[] getMinimalPlatforms(PlatformRules platformRules) {
		// The minimal list has no SINA, so isWeiboEnabled does not affect this result.
		return filterPlatforms(getMinimalChannels(), platformRules);
	}

	/**
	 * 旧版核心分享渠道
	 */
	@Deprecated
	public static Platform[] getCoreLegacyChannels() {
		return new Platform[] {Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QQ,
				Platform.QZONE, Platform.COPY_URL};
	}

	/**
	 * Example with QQ disabled: the five core entries lose QQ and QZONE, leaving WEIXIN,
	 * WEIXIN_CIRCLE, COPY_URL.
	 */
	public static Platform[] getCorePlatforms(PlatformRules platformRules) {
		return filterPlatforms(getCoreLegacyChannels(), platformRules);
	}

	/**
	 * 二维码分享模板
	 */
	@Deprecated
	public static Platform[] getQrOnlyChannels() {
		return new Platform[] {Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QRCODE};
	}

	/**
	 * 获取二维码分享渠道
	 */
	public static Platform[] getQrOnlyPlatforms(PlatformRules platformRules) {
		// With WeChat disabled only QRCODE remains, giving a one-element array.
		return filterPlatforms(getQrOnlyChannels(), platformRules);
	}


	/**
	 * 获取小程序分享渠道，链接为空时使用旧版二维码渠道
	 */
	@Deprecated
	public static Platform[] getChannelsForUrl(String url) {
		// A non-empty url gives the legacy QR list with WECHAT_MINIPROGRAM in place of WEIXIN; an
		// empty url gives the legacy QR list itself.
		return !StringUtil.isEmpty(url) ?
				new Platform[] {Platform.WECHAT_MINIPROGRAM, Platform.WEIXIN_CIRCLE,
						Platform.QQ, Platform.QZONE, Platform.QRCODE,
						Platform.SMS, Platform.COPY_URL} : getLegacyQrChannels();
	}

	/**
	 * 过滤小程序分享渠道
	 */
	public static Platform[] getPlatformsForUrl(String url, PlatformRules platformRules) {
		// The WeChat rule also removes WECHAT_MINIPROGRAM, so a non-empty url with WeChat disabled
		// yields QQ, QZONE, QRCODE, SMS, COPY_URL.
		return filterPlatforms(getChannelsForUrl(url), platformRules);
	}

	public static Platform[] getOpenPlatforms(PlatformRules platformRules) {
		return filterPlatforms(new Platform[] {
		}, platformRules);
	}

	public static Platform[] getClosedPlatforms(PlatformRules platformRules) {
		return filterPlatforms(new Platform[] {
		}, platformRules);
	}

	public static Platform[] getSystemPlatforms(PlatformRules platformRules) {
		return filterPlatforms(new Platform[] {
		}, platformRules);
	}

	public static Platform[] getTextPlatforms(String textContent, PlatformRules platformRules) {
		// An empty textContent selects a zero-length source, so the result is a zero-length array,
		// though the rules are still consulted.
		return filterPlatforms(!StringUtil.isEmpty(textContent) ? new Platform[] {
		}: new Platform[0], platformRules);
	}


	public static Platform[] getPlatformsForContent(String content, String url, PlatformRules platformRules) {
		// Selects the source by which of url and content StringUtil.isEmpty reports empty; when
		// both are empty, the source and the result are zero-length.
		return filterPlatforms(!StringUtil.isEmpty(url) && StringUtil.isEmpty(content) ? new Platform[] {
		} : StringUtil.isEmpty(url) && !StringUtil.isEmpty(content) ? new Platform[] {
		} : !StringUtil.isEmpty(url) && !StringUtil.isEmpty(content) ? new Platform[] {
		} : new Platform[0], platformRules);
	}

	public static Platform[] getPlatformsForImage(String pic, String url, PlatformRules platformRules) {
		// Same three-way choice as getPlatformsForContent, keyed on url and pic.
		return filterPlatforms(!StringUtil.isEmpty(url) && StringUtil.isEmpty(pic) ? new Platform[]{
				}
				: StringUtil.isEmpty(url) && !StringUtil.isEmpty(pic) ? new Platform[]{
				}
				: !StringUtil.isEmpty(url) && !StringUtil.isEmpty(pic) ? new Platform[]{
						} : new Platform[0],
				platformRules);
	}

	public static Platform[] getSocialPlatforms(PlatformRules platformRules) {
		return filterPlatforms(new Platform[] {
		}, platformRules);
	}

	public static Platform[] getMediaPlatforms(PlatformRules platformRules) {
		return filterPlatforms(new Platform[]{
		}, platformRules);
	}

	public static Platform[] getAppPlatforms(PlatformRules platformRules) {
		return filterPlatforms(new Platform[] {
		}, platformRules);
	}

	public static Platform[] getWebPlatforms(PlatformRules platformRules) {
		return filterPlatforms(new Platform[] {
		}, platformRules);
	}

}
