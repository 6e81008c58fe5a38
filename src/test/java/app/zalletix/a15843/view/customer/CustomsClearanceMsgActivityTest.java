package app.zalletix.a15843.view.customer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Customs clearance details, opened from a cross-border order's detail with the order in the "OrderBean" extra. */
@RunWith(RobolectricTestRunner.class)
public class CustomsClearanceMsgActivityTest {

    private static String text(CustomsClearanceMsgActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePayersIdentityFromTheOrder() {
        OrderBean order = new Gson().fromJson("{\"cardNo\":\"330106199001011234\",\"receiverName\":\"Alice Wang\","
                + "\"realName\":\"Wang Li\",\"orderTradeType\":2}", OrderBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomsClearanceMsgActivity.class)
                .putExtra("OrderBean", order);
        CustomsClearanceMsgActivity a = Robolectric.buildActivity(CustomsClearanceMsgActivity.class, intent).setup().get();

        assertEquals("身份证号：330106199001011234", text(a, R.id.receiver_idcard_tv));
        assertEquals("Alice Wang", text(a, R.id.receiver_name_tv));
        assertEquals("真实姓名：Wang Li", text(a, R.id.receiver_idcard_name_tv));
        assertEquals("付款人 ", text(a, R.id.receiver_type_tv));
        assertEquals(View.GONE, a.findViewById(R.id.positive_pic_iv).getVisibility());
    }
}
