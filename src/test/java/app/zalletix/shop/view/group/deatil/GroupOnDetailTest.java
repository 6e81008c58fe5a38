package app.zalletix.shop.view.group.deatil;

import android.content.Intent;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A group-on's detail, opened the way IntentNavigator.openGroupOnDetail opens one's own group. */
@RunWith(RobolectricTestRunner.class)
public class GroupOnDetailTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void ownGroupShowsItsGoodsFromTheShop() {
        shop.logInAsAlice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupOnDetailNewActivity.class)
                .putExtra("groupOnItemId", "6031").putExtra("isInvitation", false)
                .putExtra("isMyself", true).putExtra("isFromPaySuccess", false);
        GroupOnDetailNewActivity activity = Robolectric.buildActivity(GroupOnDetailNewActivity.class, intent)
                .setup().visible().get();
        TextView name = (TextView) activity.findViewById(R.id.name_tv);
        ShopServerRule.await(() -> name != null && "Navel oranges".contentEquals(name.getText()));
    }
}
