// Stand-in for the badgeview library (q.rorbin.badgeview), not the library: only what the app calls.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View targetView);

    Badge setBadgeGravity(int gravity);

    /** offset in dp when isDpValue, else in pixels */
    Badge setGravityOffset(float offset, boolean isDpValue);

    Badge setBadgeNumber(int badgeNumber);

    void hide(boolean animate);
}
