/*
 * Connects ProDetailMealUI to its inflated layout. bind looks up eleven views by id, casts each
 * one to its field's type, stores it on the target, and attaches debounced click listeners to four
 * of them. unbind sets the same eleven fields back to null. Three of the listeners forward to
 * onClick(View), and the one on pro_meal_top_rl forwards to the no-argument onClick(). bind must
 * run after the layout is inflated, because every lookup is required.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailMealUI$$ViewBinder<T extends app.zalletix.a15843.view.productDetail.ui.ProDetailMealUI> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with an error naming the quoted field when an id is absent from
     * source. So a layout missing any of these ids stops binding at that id. castView fails the
     * same way when the view's class does not match the field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.total_meals_tv, "field 'totalMealsTv'");
        target.totalMealsTv = finder.castView(view, R.id.total_meals_tv, "field 'totalMealsTv'");
        view = finder.findRequiredView(source, R.id.meal_pro_one_iv, "field 'mealProOneIv' and method 'onClick'");
        target.mealProOneIv = finder.castView(view, R.id.meal_pro_one_iv, "field 'mealProOneIv'");
        // DebouncingOnClickListener drops clicks that follow too soon after an earlier one, so a
        // fast double tap reaches the target only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.meal_pro_two_iv, "field 'mealProTwoIv' and method 'onClick'");
        target.mealProTwoIv = finder.castView(view, R.id.meal_pro_two_iv, "field 'mealProTwoIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.meal_pro_three_iv, "field 'mealProThreeIv'");
        target.mealProThreeIv = finder.castView(view, R.id.meal_pro_three_iv, "field 'mealProThreeIv'");
        view = finder.findRequiredView(source, R.id.total_meal_pro_tv, "field 'totalMealProTv'");
        target.totalMealProTv = finder.castView(view, R.id.total_meal_pro_tv, "field 'totalMealProTv'");
        view = finder.findRequiredView(source, R.id.meal_pro_rl, "field 'mealProRl' and method 'onClick'");
        target.mealProRl = finder.castView(view, R.id.meal_pro_rl, "field 'mealProRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.meal_save_money_tv, "field 'mealSaveMoneyTv'");
        target.mealSaveMoneyTv = finder.castView(view, R.id.meal_save_money_tv, "field 'mealSaveMoneyTv'");
        view = finder.findRequiredView(source, R.id.meal_name_tv, "field 'mealNameTv'");
        target.mealNameTv = finder.castView(view, R.id.meal_name_tv, "field 'mealNameTv'");
        view = finder.findRequiredView(source, R.id.pro_meal_top_rl, "field 'proMealTopRl' and method 'onClick'");
        target.proMealTopRl = finder.castView(view, R.id.pro_meal_top_rl, "field 'proMealTopRl'");
        // This listener calls the no-argument onClick() overload, not onClick(View), so the top
        // row opens the package page without going through the id switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.meal_more_ll, "field 'mealMoreLl'");
        target.mealMoreLl = finder.castView(view, R.id.meal_more_ll, "field 'mealMoreLl'");
        view = finder.findRequiredView(source, R.id.meal_addicon_one_iv, "field 'mealAddiconOneIv'");
        target.mealAddiconOneIv = finder.castView(view, R.id.meal_addicon_one_iv, "field 'mealAddiconOneIv'");
    }

    /**
     * Only the fields are cleared here. The listeners set in bind stay on the views, and their
     * anonymous classes still hold the target.
     */
    @Override public void unbind(T target) {
        target.totalMealsTv = null;
        target.mealProOneIv = null;
        target.mealProTwoIv = null;
        target.mealProThreeIv = null;
        target.totalMealProTv = null;
        target.mealProRl = null;
        target.mealSaveMoneyTv = null;
        target.mealNameTv = null;
        target.proMealTopRl = null;
        target.mealMoreLl = null;
        target.mealAddiconOneIv = null;
    }
}
