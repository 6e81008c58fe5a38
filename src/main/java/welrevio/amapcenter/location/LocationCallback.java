package welrevio.amapcenter.location;

import welrevio.amapcenter.AmapLocation;

/**
 * 定位回调
 *
 */
public interface LocationCallback {
	/**
	 * 定位完成
	 *
	 * @param amapInfo 定位信息，定位失败时返回null
	 */
	void onLocated(AmapLocation amapInfo);
}
