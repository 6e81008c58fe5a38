package app.zalletix.a15843.view.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.view.group.deatil.GroupOnDetailNewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My groups, as the member centre's group-on tile opens it (no extras): the groups Alice is in, by status tab. */
@RunWith(RobolectricTestRunner.class)
public class GroupOnListActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private GroupOnListActivity mine;

    @Before
    public void open() {
        shop.logInAsAlice();
        // Opened with no extras, as the member centre does, so the screen lists the groups Alice
        // is in.
        mine = Robolectric.buildActivity(GroupOnListActivity.class).setup().visible().get();
    }

    /** The tab's list once its first answer is shown (the empty view counts as a row then). */
    private RecyclerView tab(int position) {
        ((TabLayout) mine.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // The pager tags its page fragments "android:switcher:<pager id>:<position>". The fragment
        // is found only once the pager has added the page for that position.
        Fragment f = mine.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_group_on + ":" + position);
        RecyclerView rv = f == null ? null : (RecyclerView) f.getView().findViewById(R.id.recycler_view);
        // The wait ends at the first row. An empty tab ends it too, because its empty view is a
        // child.
        ShopServerRule.settle(() -> rv != null && rv.getChildCount() > 0);
        return rv;
    }

    /** Alice leads 6031 (of offer 603, one of two in): waiting for people, with an invite that opens it to share. */
    @Test
    public void allTabListsAlicesGroupAndItsInviteOpensIt() {
        RecyclerView rv = tab(0);
        // The first tab counts Alice's one group, 6031.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        View row = CustomerScreens.row(rv, 0);
        assertEquals("待成团", CustomerScreens.text(row, R.id.tv_group_status));
        assertEquals("Navel oranges", CustomerScreens.text(row, R.id.tv_goods_msg));

        // The invite opens the group's detail with isInvitation set, so that screen offers it for
        // sharing.
        row.findViewById(R.id.tv_invite_friend).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(GroupOnDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6031", next.getStringExtra("groupOnItemId"));
        assertTrue(next.getBooleanExtra("isInvitation", false));
    }

    @Test
    public void statusTabsListOnlyTheirGroups() {
        // Tab 1 lists the same group as tab 0, because 6031 is still waiting for people.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) tab(1).getAdapter()).getData().size()); // waiting for people
        assertEquals(0, ((BaseQuickAdapter<?, ?>) tab(2).getAdapter()).getData().size()); // formed: none yet
    }
}
