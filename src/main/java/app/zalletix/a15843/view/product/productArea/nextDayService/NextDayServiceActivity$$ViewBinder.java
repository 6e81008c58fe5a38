/*
 * Connects NextDayServiceActivity to its layout through ButterKnife's ViewBinder contract. bind
 * looks up each required view by resource id in the given source, casts it to the type of the
 * matching field and stores it on the target; unbind clears those same fields. Six views forward
 * debounced clicks to the target's onHeadViewClick and one forwards them to onCarClick, so the
 * activity tells the six apart by view id. bind has to run before the activity touches any view
 * field, and after unbind every field is null.
 */
package app.zalletix.a15843.view.product.productArea.nextDayService;

import android.view.View;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T so that a subclass of NextDayServiceActivity can use the same bindings. Every field
 * and handler written here must stay non-private and keep its name in the activity, or this class
 * no longer compiles.
 */
public class NextDayServiceActivity$$ViewBinder<T extends NextDayServiceActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Works through the layout in one fixed pass, reusing the single local view for each lookup.
	 * The order matters only on failure: a throw stops the pass, leaving earlier fields set and
	 * later ones null.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is absent from the source, and the quoted text names
		// the field in that error. castView then checks the view against the field's declared
		// type, so a layout that changes a widget's class fails here rather than at first use.
		view = finder.findRequiredView(source, R.id.empty_view_tv, "field \'emptyViewTv\'");
		target.emptyViewTv = finder.castView(view, R.id.empty_view_tv, "field \'emptyViewTv\'");
		view = finder.findRequiredView(source, R.id.ic_logi, "field \'icLogi\'");
		target.icLogi = finder.castView(view, R.id.ic_logi, "field \'icLogi\'");
		// The description names both the field and the handler because this one view feeds both.
		// The same pattern repeats for every view that the activity's onHeadViewClick switch
		// handles by id.
		view = finder.findRequiredView(source, R.id.header_speediness_iv, "field \'headerSpeedinessIv\' and method \'onHeadViewClick\'");
		target.headerSpeedinessIv = finder.castView(view, R.id.header_speediness_iv, "field \'headerSpeedinessIv\'");
		// DebouncingOnClickListener ignores clicks that arrive before the previous debounced click
		// has been released on the main thread, so quick repeated taps reach onHeadViewClick only
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onHeadViewClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.temp_iv, "field \'tempIv\'");
		target.tempIv = finder.castView(view, R.id.temp_iv, "field \'tempIv\'");
		view = finder.findRequiredView(source, R.id.temp_line, "field \'tempLine\'");
		// tempLine is declared as a plain View, so no cast is needed and the found view is stored
		// as it is.
		target.tempLine = view;
		view = finder.findRequiredView(source, R.id.address_title_tv, "field \'addressTitleTv\'");
		target.addressTitleTv = finder.castView(view, R.id.address_title_tv, "field \'addressTitleTv\'");
		view = finder.findRequiredView(source, R.id.tv_next_day_delivery_amount, "field \'tvNextDayDeliveryAmount\'");
		target.tvNextDayDeliveryAmount = finder.castView(view, R.id.tv_next_day_delivery_amount, "field \'tvNextDayDeliveryAmount\'");
		view = finder.findRequiredView(source, R.id.address_sub_title_tv, "field \'addressSubTitleTv\'");
		target.addressSubTitleTv = finder.castView(view, R.id.address_sub_title_tv, "field \'addressSubTitleTv\'");
		view = finder.findRequiredView(source, R.id.temp_to, "field \'tempTo\'");
		target.tempTo = finder.castView(view, R.id.temp_to, "field \'tempTo\'");
		// The address row, both search rows below, the classification text and the clear icon
		// share this handler too, which makes six views in all routed to onHeadViewClick.
		view = finder.findRequiredView(source, R.id.llyt_speediness_has_address, "field \'llytSpeedinessHasAddress\' and method \'onHeadViewClick\'");
		target.llytSpeedinessHasAddress = finder.castView(view, R.id.llyt_speediness_has_address, "field \'llytSpeedinessHasAddress\'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onHeadViewClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_next_day_services_tip, "field \'tvNextDayServicesTip\'");
		target.tvNextDayServicesTip = finder.castView(view, R.id.tv_next_day_services_tip, "field \'tvNextDayServicesTip\'");
		view = finder.findRequiredView(source, R.id.llyt_speediness_search, "field \'llytSpeedinessSearch\' and method \'onHeadViewClick\'");
		target.llytSpeedinessSearch = finder.castView(view, R.id.llyt_speediness_search, "field \'llytSpeedinessSearch\'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onHeadViewClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
		// Both search rows, this title one and the one above, lead to the same case in
		// onHeadViewClick, which opens the search screen with the current region code.
		view = finder.findRequiredView(source, R.id.llyt_speediness_search_title, "field \'llytSpeedinessSearchTitle\' and method \'onHeadViewClick\'");
		target.llytSpeedinessSearchTitle = finder.castView(view, R.id.llyt_speediness_search_title, "field \'llytSpeedinessSearchTitle\'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onHeadViewClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.llyt_title, "field \'llytTitle\'");
		target.llytTitle = finder.castView(view, R.id.llyt_title, "field \'llytTitle\'");
		view = finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field \'toolbar\'");
		view = finder.findRequiredView(source, R.id.toolbar_layout, "field \'toolbarLayout\'");
		target.toolbarLayout = finder.castView(view, R.id.toolbar_layout, "field \'toolbarLayout\'");
		// The activity maps the position of each tab in this tab strip to an entry in its own list
		// of first-level ids.
		view = finder.findRequiredView(source, R.id.speediness_first_level_tabs, "field \'speedinessFirstLevelTabs\'");
		target.speedinessFirstLevelTabs = finder.castView(view, R.id.speediness_first_level_tabs, "field \'speedinessFirstLevelTabs\'");
		view = finder.findRequiredView(source, R.id.select_classification_tv, "field \'selectClassificationTv\' and method \'onHeadViewClick\'");
		target.selectClassificationTv = finder.castView(view, R.id.select_classification_tv, "field \'selectClassificationTv\'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onHeadViewClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_second_level_name, "field \'tvSecondLevelName\'");
		target.tvSecondLevelName = finder.castView(view, R.id.tv_second_level_name, "field \'tvSecondLevelName\'");
		view = finder.findRequiredView(source, R.id.llyt_second_level_name, "field \'llytSecondLevelName\'");
		target.llytSecondLevelName = finder.castView(view, R.id.llyt_second_level_name, "field \'llytSecondLevelName\'");
		view = finder.findRequiredView(source, R.id.tv_third_level_name, "field \'tvThirdLevelName\'");
		target.tvThirdLevelName = finder.castView(view, R.id.tv_third_level_name, "field \'tvThirdLevelName\'");
		// The clear icon next to the category names also goes to onHeadViewClick, where it resets
		// the filter to the selected first-level category.
		view = finder.findRequiredView(source, R.id.iv_no_select, "field \'ivNoSelect\' and method \'onHeadViewClick\'");
		target.ivNoSelect = finder.castView(view, R.id.iv_no_select, "field \'ivNoSelect\'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onHeadViewClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.speediness_category_name_llyt, "field \'speedinessCategoryNameLlyt\'");
		target.speedinessCategoryNameLlyt = finder.castView(view, R.id.speediness_category_name_llyt, "field \'speedinessCategoryNameLlyt\'");
		view = finder.findRequiredView(source, R.id.speediness_first_level_layout, "field \'speedinessFirstLevelLayout\'");
		target.speedinessFirstLevelLayout = finder.castView(view, R.id.speediness_first_level_layout, "field \'speedinessFirstLevelLayout\'");
		view = finder.findRequiredView(source, R.id.app_bar, "field \'appBar\'");
		target.appBar = finder.castView(view, R.id.app_bar, "field \'appBar\'");
		// rcvNextDay and srlNextDay are the list and its pull-to-refresh container. The activity
		// wires its adapter and load callbacks to them only after bind has filled these fields.
		view = finder.findRequiredView(source, R.id.rcv_next_day, "field \'rcvNextDay\'");
		target.rcvNextDay = finder.castView(view, R.id.rcv_next_day, "field \'rcvNextDay\'");
		view = finder.findRequiredView(source, R.id.srl_next_day, "field \'srlNextDay\'");
		target.srlNextDay = finder.castView(view, R.id.srl_next_day, "field \'srlNextDay\'");
		view = finder.findRequiredView(source, R.id.tv_total_money, "field \'tvTotalMoney\'");
		target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field \'tvTotalMoney\'");
		view = finder.findRequiredView(source, R.id.tv_delivery_fee, "field \'tvDeliveryFee\'");
		target.tvDeliveryFee = finder.castView(view, R.id.tv_delivery_fee, "field \'tvDeliveryFee\'");
		view = finder.findRequiredView(source, R.id.llyt_delivery_fee, "field \'llytDeliveryFee\'");
		target.llytDeliveryFee = finder.castView(view, R.id.llyt_delivery_fee, "field \'llytDeliveryFee\'");
		view = finder.findRequiredView(source, R.id.llyt_delivery_fee_free, "field \'llytDeliveryFeeFree\'");
		target.llytDeliveryFeeFree = finder.castView(view, R.id.llyt_delivery_fee_free, "field \'llytDeliveryFeeFree\'");
		view = finder.findRequiredView(source, R.id.iv_shopping_car, "field \'ivShoppingCar\'");
		target.ivShoppingCar = finder.castView(view, R.id.iv_shopping_car, "field \'ivShoppingCar\'");
		view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field \'tvCartProCount\'");
		target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field \'tvCartProCount\'");
		// The cart container is the only view routed to onCarClick; the cart icon and count bound
		// just above carry no listener of their own.
		view = finder.findRequiredView(source, R.id.iv_shopping_rl, "field \'ivShoppingRl\' and method \'onCarClick\'");
		target.ivShoppingRl = finder.castView(view, R.id.iv_shopping_rl, "field \'ivShoppingRl\'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCarClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.llyt_shopping_car_info, "field \'llytShoppingCarInfo\'");
		target.llytShoppingCarInfo = finder.castView(view, R.id.llyt_shopping_car_info, "field \'llytShoppingCarInfo\'");
		view = finder.findRequiredView(source, R.id.tv_max_free_delivery_amount_notify, "field \'tvMaxFreeDeliveryAmountNotify\'");
		target.tvMaxFreeDeliveryAmountNotify = finder.castView(view, R.id.tv_max_free_delivery_amount_notify, "field \'tvMaxFreeDeliveryAmountNotify\'");
		view = finder.findRequiredView(source, R.id.llyt_delivery_fee_notify, "field \'llytDeliveryFeeNotify\'");
		target.llytDeliveryFeeNotify = finder.castView(view, R.id.llyt_delivery_fee_notify, "field \'llytDeliveryFeeNotify\'");
		// The activity swaps this main layout and dataNoneLayout below, showing one and hiding the
		// other depending on whether a load succeeded.
		view = finder.findRequiredView(source, R.id.speediness_main_layout, "field \'speedinessMainLayout\'");
		target.speedinessMainLayout = finder.castView(view, R.id.speediness_main_layout, "field \'speedinessMainLayout\'");
		view = finder.findRequiredView(source, R.id.speediness_brand_prefecture_right_layout, "field \'speedinessBrandPrefectureRightLayout\'");
		target.speedinessBrandPrefectureRightLayout = finder.castView(view, R.id.speediness_brand_prefecture_right_layout, "field \'speedinessBrandPrefectureRightLayout\'");
		view = finder.findRequiredView(source, R.id.speediness_brand_prefecture_drawer_layout, "field \'speedinessBrandPrefectureDrawerLayout\'");
		target.speedinessBrandPrefectureDrawerLayout = finder.castView(view, R.id.speediness_brand_prefecture_drawer_layout, "field \'speedinessBrandPrefectureDrawerLayout\'");
		view = finder.findRequiredView(source, R.id.data_none_layout, "field \'dataNoneLayout\'");
		// This is the last lookup; once it returns, every view field the activity declares is set
		// and initView may use them.
		target.dataNoneLayout = finder.castView(view, R.id.data_none_layout, "field \'dataNoneLayout\'");
	}

	/**
	 * Nulls exactly the 42 fields that bind filled, so the target stops holding views once the
	 * activity is destroyed. The click listeners stay attached to the views, and the views still
	 * reference the target through them.
	 */
	@Override
	public void unbind(T target) {
		target.emptyViewTv = null;
		target.icLogi = null;
		target.headerSpeedinessIv = null;
		target.tempIv = null;
		target.tempLine = null;
		target.addressTitleTv = null;
		target.tvNextDayDeliveryAmount = null;
		target.addressSubTitleTv = null;
		target.tempTo = null;
		target.llytSpeedinessHasAddress = null;
		target.tvNextDayServicesTip = null;
		target.llytSpeedinessSearch = null;
		target.tvTitle = null;
		target.llytSpeedinessSearchTitle = null;
		target.llytTitle = null;
		target.toolbar = null;
		target.toolbarLayout = null;
		target.speedinessFirstLevelTabs = null;
		target.selectClassificationTv = null;
		target.tvSecondLevelName = null;
		target.llytSecondLevelName = null;
		target.tvThirdLevelName = null;
		target.ivNoSelect = null;
		target.speedinessCategoryNameLlyt = null;
		target.speedinessFirstLevelLayout = null;
		target.appBar = null;
		target.rcvNextDay = null;
		target.srlNextDay = null;
		target.tvTotalMoney = null;
		target.tvDeliveryFee = null;
		target.llytDeliveryFee = null;
		target.llytDeliveryFeeFree = null;
		target.ivShoppingCar = null;
		target.tvCartProCount = null;
		target.ivShoppingRl = null;
		target.llytShoppingCarInfo = null;
		target.tvMaxFreeDeliveryAmountNotify = null;
		target.llytDeliveryFeeNotify = null;
		target.speedinessMainLayout = null;
		target.speedinessBrandPrefectureRightLayout = null;
		target.speedinessBrandPrefectureDrawerLayout = null;
		target.dataNoneLayout = null;
	}
}
