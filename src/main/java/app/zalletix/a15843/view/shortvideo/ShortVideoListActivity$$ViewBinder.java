/*
 * Connects ShortVideoListActivity's view fields to the views with matching ids in its layout, and
 * sends clicks on the search row to the activity's onClick. bind looks up each required view from
 * the source and casts it to the field's type. unbind clears the same five fields, and it runs
 * when the activity calls ButterKnife.unbind in onDestroy.
 */
package app.zalletix.a15843.view.shortvideo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

public class ShortVideoListActivity$$ViewBinder<T extends ShortVideoListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleSearchCet = (ClearEditText) finder.castView((View)finder.findRequiredView(source, R.id.title_search_cet, "field \'titleSearchCet\'"), R.id.title_search_cet, "field \'titleSearchCet\'");
        // One lookup serves both the field and the click listener, so its description string names
        // both uses in case the view is missing.
        View view = (View)finder.findRequiredView(source, R.id.ll_search_replace, "field \'llSearchReplace\' and method \'onClick\'");
        target.llSearchReplace = (LinearLayout) finder.castView(view, R.id.ll_search_replace, "field \'llSearchReplace\'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has
        // been handled, so rapid taps open the search page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbar = (Toolbar) finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'"), R.id.toolbar, "field \'toolbar\'");
        target.rcvShortVideoList = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.rcv_short_video_list, "field \'rcvShortVideoList\'"), R.id.rcv_short_video_list, "field \'rcvShortVideoList\'");
        target.srlShortVideoList = (SmartRefreshLayout) finder.castView((View)finder.findRequiredView(source, R.id.srl_short_video_list, "field \'srlShortVideoList\'"), R.id.srl_short_video_list, "field \'srlShortVideoList\'");
    }

    /**
     * Nulling the fields drops the activity's references to its views after it is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.titleSearchCet = null;
        target.llSearchReplace = null;
        target.toolbar = null;
        target.rcvShortVideoList = null;
        target.srlShortVideoList = null;
    }
}
