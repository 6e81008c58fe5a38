/*
 * Manufacturer name constants, some of which BadgeManager compares case-insensitively with
 * Build.MANUFACTURER; they are usable like interface constants despite SOURCE retention.
 */
package welrevio.umengcenter.badge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 各大厂商
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ManufacturerNames {
    String EMPTY_A = "";
    String EMPTY_B = "";
    String EMPTY_C = "";
    String SONY = "Sony";
    String OPPO = "OPPO";
    String VIVO = "vivo";
    String SAMSUNG = "samsung";
    String EMPTY_H = "";
    String LETV = "Letv";
    String EMPTY_J = "";
    String YULONG = "YuLong";
    String LENOVO = "LENOVO";
}
