/*
 * A recycler view holder that also keeps a non-negative item position, set from inside its package
 * and read back through getItemPosition.
 */
package app.zalletix.a15843.view.bargain.productlist;

import android.support.annotation.IntRange;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class BargainProductViewHolder extends BaseViewHolder {


    private int position;

    public BargainProductViewHolder(View view) {
        super(view);
    }

    void setItemPosition(@IntRange(from = 0L) int position) {
        this.position = position;
    }

    public int getItemPosition() {
        return position;
    }
}
