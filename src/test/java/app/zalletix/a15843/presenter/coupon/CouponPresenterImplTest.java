/*
 * Runs the coupon presenter against the shop server rule with the customer logged in. It reads
 * what reaches the view through a ViewRecorder, whose await blocks until the named view method is
 * called and returns the recorded value. One test checks that a refresh shows one unused coupon.
 * The other checks that loading more gives an empty page and that a later refresh gives the first
 * page again.
 */
package app.zalletix.a15843.presenter.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.zalletix.a15843.model.javabean.coupon.NewCouponBean;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.ViewRecorder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer's coupon list, through the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class CouponPresenterImplTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final ViewRecorder view = new ViewRecorder();
    private final CouponPresenterImpl presenter = new CouponPresenterImpl(ViewRecorder.activity());

    @Before
    public void setUp() {
        shop.logInAsAlice();
        // The view is a recording proxy of the CouponView interface, so each presenter call to it
        // can be awaited by method name.
        presenter.attachView(view.as(CouponContract.CouponView.class));
    }

    @Test
    public void unusedCouponsReachTheList() {
        presenter.loadNewCoupon(true, 0, 0);

        NewCouponBean coupons = view.await("showNewCoupon", 1);
        assertEquals("1", coupons.getTotal());
        assertEquals(1, coupons.getAvailableCouponList().size());
    }

    @Test
    public void loadingMoreAsksForTheNextPageAndARefreshStartsOver() {
        presenter.loadNewCoupon(true, 0, 0);
        view.await("showNewCoupon", 1);
        // Clearing the recorder makes the next await wait for the new call instead of returning
        // the earlier one at once.
        view.clear();
        // false asks for the next page. The server holds one coupon, so that page is empty.
        presenter.loadNewCoupon(false, 0, 0);
        NewCouponBean more = view.await("showNewCoupon", 1);
        assertTrue(more.getAvailableCouponList().isEmpty());

        view.clear();
        presenter.loadNewCoupon(true, 0, 0);
        assertEquals(1, view.<NewCouponBean>await("showNewCoupon", 1).getAvailableCouponList().size());
    }
}
