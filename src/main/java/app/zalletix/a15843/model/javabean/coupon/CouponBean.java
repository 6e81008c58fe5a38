package app.zalletix.a15843.model.javabean.coupon;

import java.io.Serializable;

public class CouponBean implements Serializable {
}
