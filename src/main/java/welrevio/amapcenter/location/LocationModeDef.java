/*
 * Source-retained annotation that marks int mode values; its three constants are mapped onto SDK
 * location modes in LocationHelper.initClient.
 */
package welrevio.amapcenter.location;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LocationModeDef {
	/**
	 * 高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息。
	 */
	int MODE_HIGH_ACCURACY = 1;

	/**
	 * 低功耗定位模式：不会使用GPS和其他传感器，仅用网络定位（Wi-Fi和基站定位）；
	 */
	int MODE_BATTERY_SAVING = 2;

	/**
	 * 仅用设备定位模式：不需要连接网络，只使用GPS进行定位，这种模式下不支持室内环境的定位。
	 */
	int MODE_DEVICE_SENSORS = 3;
}
