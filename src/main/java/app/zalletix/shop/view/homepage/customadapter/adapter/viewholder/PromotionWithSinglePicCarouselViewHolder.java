/*
 * Holds the views of a single-picture promotion carousel module: header icon, title, more link and
 * header area, plus a ViewPager with a LinePageIndicator. All fields are bound in the constructor
 * from a root view the caller has already inflated.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.customizedView.PromotionpBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.viewpagerindicator.LinePageIndicator;

public class PromotionWithSinglePicCarouselViewHolder {
	private Context context;
	@Bind(R.id.module_icon_iv)
	ImageView mModuleIconIv;
	@Bind(R.id.module_title_tv)
	TextView mModuleTitleTv;
	@Bind(R.id.module_more_tv)
	TextView mModuleMoreTv;
	@Bind(R.id.module_head_rl)
	View mModuleHeadRl;
	@Bind(R.id.view_pager)
	ViewPager mViewPager;
	@Bind(R.id.indicator)
	LinePageIndicator mIndicator;
	private LayoutInflater inflater;

	/**
	 * The root view must contain all six bound ids or ButterKnife.bind fails here; its context
	 * also feeds the inflater.
	 */
	public PromotionWithSinglePicCarouselViewHolder(View rootView) {
		context = rootView.getContext();
		inflater = LayoutInflater.from(context);
		ButterKnife.bind(this, rootView);
	}

	public void bindData(BaseDataBean<PromotionpBean> data) {
	}
}
