package app.zalletix.a15843.view.customer.addressmanage.speeddelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Quick-delivery address choice, opened from the cart ("fromCar"): picking an address selects it at the shop. */
@RunWith(RobolectricTestRunner.class)
public class SpeedDeliveryAddressManageActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private JsonArray addresses(Map<String, String> p) {
        return shop.server().dispatch("EasySupport.GetDeliveryDetailList", p)
                .getAsJsonObject("Result").getAsJsonArray("deliveryDetailList");
    }

    @Test
    public void pickedAddressIsSelectedAtTheShop() {
        shop.logInAsAlice();
        View dbg = android.view.LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_delivery_address, null);
        System.out.println("DBG " + dbg + " " + dbg.findViewById(R.id.item_speed_delivery_receiver_name) + " " + dbg.findViewById(R.id.item_speed_delivery_receiver_phone_tv));
        Map<String, String> p = new HashMap<>();
        p.put("CustomerId", "1001");
        p.put("ReceiverName", "Bob Wang");
        p.put("ReceiverMobile", "13900000009");
        p.put("DetailAdress", "8 River Road");
        shop.server().dispatch("EasySupport.SubmitDeliveryDetail", p);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeedDeliveryAddressManageActivity.class)
                .putExtra("fromCar", true);
        SpeedDeliveryAddressManageActivity activity = Robolectric.buildActivity(SpeedDeliveryAddressManageActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.speed_delivery_address_rv);
        ShopServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder h = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        System.out.println("DBG type " + list.getAdapter().getItemViewType(0) + " view " + h.itemView + " child0 " + ((android.view.ViewGroup) h.itemView).getChildAt(0));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View bob = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bob Wang", ((TextView) bob.findViewById(R.id.item_speed_delivery_receiver_name)).getText().toString());

        bob.performClick();
        ShopServerRule.await(activity::isFinishing);
        assertEquals("1", addresses(p).get(1).getAsJsonObject().get("isSelected").getAsString());
        assertEquals("0", addresses(p).get(0).getAsJsonObject().get("isSelected").getAsString());
    }
}
