/*
 * Works out the phone country code and area name, either from cached values or from the SIM card's
 * country ISO code matched against the CountryCodes string array. Results from the SIM path are
 * written back to AppCache, so a later cache-only call can reuse them. Callers get a two-element
 * array with the code first and the area name second.
 */
package app.zalletix.shop.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.zalletix.shop.R;

import com.sylarix.androidframe.common.text.StringUtil;

public class CountryCodeUtil {
    /**
     * 允许使用缓存且缓存中的地区和区号都有值时直接取缓存，否则根据SIM卡的国家码在CountryCodes中查找，然后保存到缓存中
     *
     * @return 0:countryCode; 1:areaName
     */
    public static String[] getCountryCodes(Context context, boolean onlyCacheInfo) {
        // Defaults kept when there is no SIM ISO code or no array row matches it.
        String[] countryCodes = {"86", "中国大陆"};
        // The cache is used only when the flag is set and both the area and the code are
        // non-empty; otherwise the SIM lookup runs.
        if (onlyCacheInfo && !StringUtil.isEmpty(AppCache.getPhoneArea(context)) && !StringUtil.isEmpty(AppCache.getPhoneCode(context))) {
            countryCodes[0] = AppCache.getPhoneCode(context);
            countryCodes[1] = AppCache.getPhoneArea(context);
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Upper-cased so it can be compared with the ISO field in each array row.
            String iso = tm.getSimCountryIso().toUpperCase();
            if (!StringUtil.isEmpty(iso)) {
                String[] rl = context.getResources().getStringArray(R.array.CountryCodes);
                for (int i = 0; i < rl.length; i++) {
                    // Each row is split on commas into code, ISO and name at indexes 0, 1 and 2.
                    // For example, a row X,AB,Name matches SIM ISO ab and gives code X and name
                    // Name.
                    String[] g = rl[i].split(",");
                    if (g[1].trim().equals(iso.trim())) {
                        countryCodes[0] = g[0];
                        countryCodes[1] = g[2];
                        break;
                    }
                }
            }
            // Stored even when the defaults were kept, so a later cache-only call returns them.
            AppCache.setPhoneCode(countryCodes[0]);
            AppCache.setPhoneArea(countryCodes[1]);
        }
        return countryCodes;
    }
}
