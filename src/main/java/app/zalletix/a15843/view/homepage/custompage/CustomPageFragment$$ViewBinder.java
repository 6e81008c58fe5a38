/*
 * Connects a CustomPageFragment to its inflated layout. bind looks up each required view by id,
 * casts it to the type of the matching target field and assigns it. It also hangs six debounced
 * click listeners on the title, location, scan, search and two header icons, and all of them
 * forward to the single target.onClick. unbind sets the twelve bound fields back to null so the
 * fragment stops holding on to the view tree after it is torn down.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.NoScrollViewPager;

public class CustomPageFragment$$ViewBinder<T extends CustomPageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The text argument only describes the binding in the exception ButterKnife throws when a
        // required view is missing from the layout; castView reuses it if the view has the wrong
        // type.
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
        // The description names both the field and onClick, because this one lookup serves both
        // the field assignment and the listener below.
        View view3 = finder.findRequiredView(source, R.id.home_header_title_tv, "field 'homeHeaderTitleTv' and method 'onClick'");
        target.homeHeaderTitleTv = finder.castView(view3, R.id.home_header_title_tv, "field 'homeHeaderTitleTv'");
        // DebouncingOnClickListener collapses rapid repeat taps before they reach doClick. Every
        // handler in this binder funnels into target.onClick, which tells the views apart by id.
        view3.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
        });
        target.titleArrowIv = finder.castView(finder.findRequiredView(source, R.id.title_arrow_iv, "field 'titleArrowIv'"), R.id.title_arrow_iv, "field 'titleArrowIv'");
        // No castView here: the field is declared as a plain View, so the found view is assigned
        // as is.
        target.mHeadlayout = finder.findRequiredView(source, R.id.headlayout, "field 'mHeadlayout'");
        target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.sliding_tabs, "field 'tabLayout'"), R.id.sliding_tabs, "field 'tabLayout'");
        View view4 = finder.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onClick'");
        target.locationIv = finder.castView(view4, R.id.location_iv, "field 'locationIv'");
        view4.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
        });
        View view1 = finder.findRequiredView(source, R.id.scan_iv, "field 'scanIv' and method 'onClick'");
        target.scanIv = finder.castView(view1, R.id.scan_iv, "field 'scanIv'");
        view1.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        View view2 = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
        target.searchIv = finder.castView(view2, R.id.search_iv, "field 'searchIv'");
        view2.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
        });
        target.locationBgTv = finder.castView(finder.findRequiredView(source, R.id.location_bg_tv, "field 'locationBgTv'"), R.id.location_bg_tv, "field 'locationBgTv'");
        target.mHeadOldLayout = finder.findRequiredView(source, R.id.headlayoutold, "field 'mHeadOldLayout'");
        target.headerTitleTv = finder.castView(finder.findRequiredView(source, R.id.header_title_tv, "field 'headerTitleTv'"), R.id.header_title_tv, "field 'headerTitleTv'");
        target.mHeadLlyt = finder.castView(finder.findRequiredView(source, R.id.head_llyt, "field 'mHeadLlyt'"), R.id.head_llyt, "field 'mHeadLlyt'");
        // header_left_iv and header_right_iv have no field on the target and are bound only for
        // their clicks, so unbind has nothing to clear for them.
        View view5 = finder.findRequiredView(source, R.id.header_left_iv, "method 'onClick'");
        view5.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        View view6 = finder.findRequiredView(source, R.id.header_right_iv, "method 'onClick'");
        view6.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
    }

    /**
     * Clears exactly the fields bind assigned. The click listeners stay on the views, which are
     * discarded along with the layout.
     */
    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.homeHeaderTitleTv = null;
        target.titleArrowIv = null;
        target.mHeadlayout = null;
        target.tabLayout = null;
        target.locationIv = null;
        target.scanIv = null;
        target.searchIv = null;
        target.locationBgTv = null;
        target.mHeadOldLayout = null;
        target.headerTitleTv = null;
        target.mHeadLlyt = null;
    }
}
