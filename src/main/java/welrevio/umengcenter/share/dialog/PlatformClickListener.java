/*
 * Callback receiving the platform a user tapped in a share dialog.
 */
package welrevio.umengcenter.share.dialog;

import welrevio.umengcenter.share.Platform;

public interface PlatformClickListener {
    void onPlatformClick(Platform platform);
}
