/*
 * Receives the adapter's updated count of ticked address rows, annotated non-negative.
 */
package app.zalletix.a15843.view.customer.addressmanage.profileaddressmanage;

import android.support.annotation.IntRange;

public interface SelectedCountListener {

    void onSelectedCountChanged(@IntRange(from = 0) int count);

}
