/*
 * Lets callers register a click listener and open a share UI for given platforms.
 */
package welrevio.umengcenter.share.dialog;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;

public interface ShareLauncher {
    void setListener(PlatformClickListener listener);
    void share(Platform[] platforms, ShareContent content);
}
