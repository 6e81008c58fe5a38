/*
 * Shows the first-run guide: a ViewPager of full-screen guide images with a row of page
 * indicators, ending in a page that carries a go button. Both the go button and a skip icon open
 * LoginActivity and finish this activity. A fast leftward fling on the last page does the same
 * through a touch listener that measures velocity. currentPage is shared by the page-change and
 * touch listeners: the first uses it to move the indicator highlight, the second to know when the
 * last page is showing.
 */
package app.zalletix.a15843.view.login;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.AppMetaData;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.utils.ResourceUtil;
import com.sylarix.androidframe.common.ViewUtil;
import com.sylarix.module.api.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    private LinearLayout indicatorLayout;
    private ViewPager viewPager;
    /**
     * Index of the selected page, updated in onPageSelected; it starts at 0 to match the first
     * indicator being drawn selected.
     */
    private int currentPage;
    /**
     * Views shown by the pager in order; the adapter keeps this same list.
     */
    private List<View> pages = new ArrayList<>();
    private Button goButton;
    LayoutInflater inflater;
    /**
     * Minimum leftward speed, in pixels per second, for a fling on the last page to leave the
     * guide.
     */
    public static final int SWIPE_VELOCITY_THRESHOLD = 600;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().hideBar();
    }

    @Override
    protected void initViews() {
        setupToolbar();
        inflater = LayoutInflater.from(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicatorLayout = (LinearLayout)findViewById(R.id.activity_guide_indicator_ll);
        // The page count comes from app metadata through IntParser.
        int guideImageNum = IntParser.parseInt(4, AppMetaData
                .getOpenGuideImageNum());

        ImageView imageCheckoutThetime;

        // The last page is this inflated layout rather than a bare image so it can hold the go
        // button; its image view receives the final guide image in the loop.
        View view = inflater.inflate(R.layout.item_guide, null);
        imageCheckoutThetime = (ImageView) view.findViewById(R.id.iv);
        goButton = (Button) view.findViewById(R.id.btn_go);
        goButton.setOnClickListener(skipListener);
        findViewById(R.id.activity_guide_skip_iv).setOnClickListener(skipListener);
        // Pages are numbered from 1 so the drawable names run ic_guide_1, ic_guide_2 and so on;
        // with four pages, pages 1 to 3 are new ImageViews and page 4 is the inflated layout.
        for (int i = 1; i <= guideImageNum; i++) {
            ImageView iv;
            if (i != guideImageNum)
                iv = new ImageView(this);
            else
                iv = imageCheckoutThetime;

            final ImageView finalIv = iv;

            // Resolves the drawable by name at runtime, so the page count has to line up with the
            // ic_guide_ drawables present.
            int id = ResourceUtil.getIdentifier(this,"ic_guide_"+ i);

            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (i != guideImageNum) {
                pages.add(iv);
            } else {
                pages.add(view);
            }

            final int resId = id;
            // The image is set from the layout-change callback, so it is applied once the view has
            // been laid out and set again on every later layout change.
            iv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    finalIv.setImageResource(resId);
                }
            });

            ImageView indicator = new ImageView(this);

            // One indicator per page: the first is drawn selected, and each later one unselected
            // with a 6 dp left margin to space them out.
            if(i==1){
                ViewUtil.setBackground(indicator, ViewUtil.getDrawable(R.drawable.ic_guide_image_indicator_selected));
            }else{
                ViewUtil.setBackground(indicator,ViewUtil.getDrawable(R.drawable.ic_guide_image_indicator));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(DimensionUtil.dpToPx(this,6.0F),0,0,0);
                indicator.setLayoutParams(params);
            }
            indicatorLayout.addView(indicator);
        }

        viewPager.setAdapter(new GuidePagerAdapter(pages));
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setOnTouchListener(swipeListener);
    }


    /**
     * Leaving the guide starts LoginActivity and finishes this one, so back from login does not
     * return here.
     */
    private View.OnClickListener skipListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
            GuideActivity.this.finish();
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Shows the go button when the last page is scrolled; it is not hidden again when the
            // user swipes back.
            if (position == pages.size() - 1) {
                if (goButton.getVisibility() == View.GONE) {
                    goButton.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            LogUtil.debug("GuideActivity","onPageSelected");
            // Highlights the new page's indicator and resets the previous one through currentPage
            // before it is overwritten; the null checks skip a position with no indicator.
            if(indicatorLayout.getChildAt(position) != null) {
                ViewUtil.setBackground(indicatorLayout.getChildAt(position), ViewUtil.getDrawable(R.drawable.ic_guide_image_indicator_selected));
            }
            if(indicatorLayout.getChildAt(currentPage) != null) {
                ViewUtil.setBackground(indicatorLayout.getChildAt(currentPage), ViewUtil.getDrawable(R.drawable.ic_guide_image_indicator));
            }
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private View.OnTouchListener swipeListener = new View.OnTouchListener() {
        // One tracker per gesture: obtained or cleared on down, fed on move, recycled on cancel or
        // up.
        private VelocityTracker velocityTracker = null;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (velocityTracker == null) {
                        // Retrieve a new VelocityTracker object to watch the velocity of a motion.
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        // Reset the velocity tracker back to its initial state.
                        velocityTracker.clear();
                    }
                    // Add a user's movement to the tracker.
                    velocityTracker.addMovement(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Also created on move, in case this listener never saw the down event.
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Return a VelocityTracker object back to be re-used by others.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Velocity is measured in pixels per second, and a negative X value means a
                    // leftward fling. For example, -900 on the last page passes the -600 threshold
                    // and opens login, while -400, or any fling on an earlier page, does nothing
                    // here.
                    VelocityTracker tracker = velocityTracker;
                    if (velocityTracker != null) {
                        //velocity at the unit of 1000 pixel/second
                        velocityTracker.computeCurrentVelocity(1000);
                        int velocityX = (int) tracker.getXVelocity();
                        velocityTracker.recycle();
                        velocityTracker = null;
                        if (velocityX < -SWIPE_VELOCITY_THRESHOLD) {
                            //最后一页左滑进入登录页
                            if (currentPage == pages.size() - 1) {
                                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                                GuideActivity.this.finish();
                            }

                        }
                    }
                    break;
            }
            // Returns false so the ViewPager still handles every event and pages normally.
            return false;
        }
    };

    /**
     * Serves the prebuilt views as pages; each view is its own key object, so isViewFromObject
     * compares by identity.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        private List<View> views;

        public GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view to fill the pager and returns it as the key; destroyItem
            // removes the same view, which stays in the list for reuse.
            container.addView(views.get(position), ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return views.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    }
}
