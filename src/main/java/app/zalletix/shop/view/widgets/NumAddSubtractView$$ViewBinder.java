/*
 * Binds the plus and minus views and the number box of a NumAddSubtractView to its fields, and
 * sends clicks on plus and minus to its onViewClicked; unbind clears the three fields again.
 */
package app.zalletix.shop.view.widgets;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NumAddSubtractView$$ViewBinder<T extends NumAddSubtractView>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.subtract_tv, "field 'subtractTv' and method 'onViewClicked'");
        target.subtractTv = finder.castView(view, R.id.subtract_tv, "field 'subtractTv'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
        // double tap on minus counts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) { target.onViewClicked(clicked); }
        });

        // The number box is only bound as a field and gets no click handler; its edits are watched
        // by the view itself.
        target.numEt = finder.castView(finder.<View>findRequiredView(source, R.id.num_et, "field 'numEt'"),
                R.id.num_et, "field 'numEt'");
        view = finder.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
        target.addTv = finder.castView(view, R.id.add_tv, "field 'addTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) { target.onViewClicked(clicked); }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind the view holds no bound children; the delayed callback checks numEt for
        // null, but the click, setNum and getNum paths do not.
        target.subtractTv = null;
        target.numEt = null;
        target.addTv = null;
    }
}
