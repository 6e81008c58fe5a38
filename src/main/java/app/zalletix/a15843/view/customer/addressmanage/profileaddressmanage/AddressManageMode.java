/*
 * Source-retained IntDef constants naming the two address-list modes, normal at 0 and select at 1,
 * so lint can check annotated int parameters.
 */
package app.zalletix.a15843.view.customer.addressmanage.profileaddressmanage;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 地址管理模式
 */

@IntDef({AddressManageMode.MODE_NORMAL, AddressManageMode.MODE_SELECT})
@Retention(RetentionPolicy.SOURCE)
public @interface AddressManageMode {
    int MODE_NORMAL = 0;
    int MODE_SELECT = 1;
}
