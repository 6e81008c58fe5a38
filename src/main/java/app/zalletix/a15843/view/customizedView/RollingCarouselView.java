/*
 * Cycles through a supplied list of views in a ViewFlipper, switching every 3000 ms with in and
 * out animations loaded from resources, and reports each click with the item's position. setViews
 * replaces all children and starts flipping. Only the two-argument constructor sets the interval
 * and animations; the one-argument constructor keeps the ViewFlipper defaults.
 */
package app.zalletix.a15843.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import app.zalletix.shop.R;

import java.util.List;

public class RollingCarouselView extends ViewFlipper{
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * This field is false and nothing in this class sets it, so animDuration is not applied and
     * the animations keep the durations from their resources.
     */
    private boolean customAnimDuration=false;
    private int flipInterval=3000;
    private int animDuration = 500;
    public RollingCarouselView(Context context) {
        super(context);
    }

    public RollingCarouselView(Context context,AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context,attrs,0);
    }


    private void initAnimations(Context context,AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        setFlipInterval(flipInterval);
        Animation rollinpAnim = AnimationUtils.loadAnimation(this.context, R.anim.rolling_carouse_in_defaule);
        if (customAnimDuration) {
          rollinpAnim.setDuration(animDuration);
        }
        this.setInAnimation(rollinpAnim);

        Animation rollingoutAnim = AnimationUtils.loadAnimation(this.context,R.anim.rolling_carouse_out_defaul);
        if (customAnimDuration) {
            rollingoutAnim.setDuration(animDuration);
        }
        this.setOutAnimation(rollingoutAnim);


    }



    public void setViews(final List<View> views) {
        // A null or empty list leaves the current children and flipping state unchanged.
        if ((views==null)||(views.size()==0)) {
            return ;
        }
        this.removeAllViews();
        for (int i=0;i<views.size();i++){
          // Each click listener captures its own index, so a click on the third view reports
          // position 2 with that view. Any click listener the view already had is replaced.
          final int index=i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null){
                        itemClickListener.onItemClick(index,views.get(index));
                    }
                }
            });
            this.addView(views.get(i));
        }
        // Flipping starts again on every call that supplies views.
        this.startFlipping();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }
}
