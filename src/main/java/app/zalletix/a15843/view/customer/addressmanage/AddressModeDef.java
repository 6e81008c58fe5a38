/*
 * Declares two int mode constants as a source-retained annotation type: MODE_DEFAULT is 0 and
 * MODE_SELECT is 1.
 */
package app.zalletix.a15843.view.customer.addressmanage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AddressModeDef {
    /**
     * 默认模式
     */
    int MODE_DEFAULT = 0;
    /**
     * 选择收货地址模式
     */
    int MODE_SELECT = 1;
}
