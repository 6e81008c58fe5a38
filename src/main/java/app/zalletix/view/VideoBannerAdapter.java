/*
 * Pages a product banner in which page 0 is a video player layout and the other pages are images.
 * The constructor stores the video URL and layout, builds one ImageView per model and configures
 * the player, using the first model's picture as its cover. Clicks on image pages, and the
 * player's full-screen and double-tap callbacks, all go through playVideo. playVideo posts a
 * sticky VideoPlayEvent with the current state and starts VideoImageActivity. currentPosition, set
 * by the caller, decides which page is recreated on notifyDataSetChanged.
 */
package app.zalletix.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.event.VideoPlayEvent;
import app.zalletix.a15843.view.video.DismissCallback;
import app.zalletix.a15843.view.video.MediaController;
import app.zalletix.a15843.view.video.PlayerBindListener;
import app.zalletix.a15843.view.video.VideoImageActivity;
import app.zalletix.a15843.view.video.VideoLayout;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class VideoBannerAdapter extends PagerAdapter {

    private static final String TAG = "BannerAdapter";

    private PlayerBindListener videoListener;

    /**
     * Indexed by page position, the same as imageViews; index 0 also supplies the video cover.
     */
    private ArrayList<BaseModel> models;

    private ArrayList<ImageView> imageViews;

    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    private Context context;

    /**
     * Compared in getItemPosition; only the page with this position is reported as changed.
     */
    private int currentPosition;

    /**
     * -1 until instantiateItem picks a placeholder from the height; the choice then stays.
     */
    private int placeholderRes = -1;

    private int height;

    private String videoUrl;

    private String coverUrl;

    private VideoLayout videoLayout;

    private BannerViewPager viewPager;


    public VideoBannerAdapter(Context context, ArrayList<BaseModel> models, int height, ImageView.ScaleType scaleType, int mode, int placeholderRes, String videoUrl, VideoLayout videoLayout) {
        this.placeholderRes = placeholderRes;
        this.scaleType = scaleType;
        this.videoUrl = videoUrl;
        this.videoLayout = videoLayout;
        initialize(context, models, height);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    private void initialize(Context context, ArrayList<BaseModel> models, int height) {
        this.models = models;
        this.context = context;
        this.height = height;
        imageViews = new ArrayList<>();
        buildImageViews();
        onInit();
        setupVideo();
    }

    /**
     * Without a layout no player is set up; with one, models must be non-empty because the cover
     * is read from index 0.
     */
    private void setupVideo() {
        if (videoLayout == null) {
            return;
        }
        //设置封面
        if (models.get(0) != null) {
            coverUrl = models.get(0).getPicUrl();
        }
        // Full-screen opens the viewer on the video (showOfVideo 0) with openStatus true.
        videoListener = new PlayerBindListener() {
            @Override
            public void onPlayerBound(PLVideoTextureView plVideoView, MediaController mediaController) {
                playVideo(0,true,0);
            }
        };
        videoLayout.setVideoPath(videoUrl)
                .setCoverUrl(coverUrl)
                .setFullScreenListener(videoListener)
                .setDoubleTapListener(new DismissCallback() {
                    @Override
                    public void onDismiss() {
                        // A double tap also opens the viewer on the video, but with openStatus
                        // false.
                        playVideo(0,false,0);
                    }
                })
                .setCoverStopClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the stopped cover plays inline rather than opening the viewer.
                        videoLayout.play();
                    }
                })
                .setCompletionListener(new PLOnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        // On completion the layout's resumeVideo runs, so the player does not stay
                        // at its end state.
                        videoLayout.resumeVideo();
                    }
                })
                .setupPlayer();
    }

    private void onInit() {

    }

    /**
     * Index 0 also gets an ImageView, although page 0 shows the video layout when there is one.
     */
    private void buildImageViews() {
        imageViews.clear();

        final ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
        layoutParams.height = height;
        layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;

        if (models != null)
            for (int i = 0; i < models.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(this.scaleType);
                imageView.setLayoutParams(layoutParams);
                imageViews.add(imageView);
            }
    }

    public ArrayList<BaseModel> getModels() {
        return models;
    }

    public void setModels(ArrayList<BaseModel> models) {
        this.models = models;
        buildImageViews();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageViews == null ? 0 : imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Page 0 is the video layout whenever one was given; otherwise it falls through to its
        // image view.
        if (position == 0 && videoLayout != null) {
            if (container.indexOfChild(videoLayout) == -1) {
                container.addView(videoLayout);
            }
        } else {
            if (container.indexOfChild(imageViews.get(position)) == -1) {
                container.addView(imageViews.get(position));
            }
        }
        // This runs for every page, so the adapter expects a non-null videoLayout; the tag ends up
        // holding the most recently instantiated position.
        videoLayout.setTag(R.id.tag_position, position);

        // An image is loaded for position 0 too, into a view that is not attached when the video
        // layout takes that page.
        final ImageView imageView = imageViews.get(position);

        String picUrl = models.get(position).getPicUrl();

        // Requests a 600px thumbnail whatever the banner height.
        String sizedImageUrl = ImageUrl.thumbnailUrl(App.getInstance(), picUrl, 600);

        if (height == DimensionUtil.dpToPx(context, 150.0F)) {
            if (placeholderRes == -1) {
                placeholderRes = R.drawable.list_loading_banner;
            }
        } else {
            if (placeholderRes == -1) {
                placeholderRes = R.drawable.list_loading_head_banner;
            }
        }
        ImageLoader.getInstance().loadWithPlaceholder(sizedImageUrl, placeholderRes, imageView);
        imageView.setTag(R.id.tag_position, position);
        imageView.setOnClickListener(itemClickListener);
        // Must match the view attached above so isViewFromObject recognises the page.
        return position == 0 ? videoLayout : imageViews.get(position);
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_position);

            final BaseModel model = models.get(position);
            // Only image pages respond here; they open the viewer in image mode (showOfVideo 1) at
            // the clicked index.
            if (model != null && position != 0) {
                MobclickAgent.onEvent(context, "goodsDetailPictureEvent");
                playVideo(1, false, position);
            }
        }
    };

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Page 0 removes the video layout when one exists; image pages remove their cached view,
        // or fall back to the child at that index.
        if (position != 0) {
            if (imageViews.size() > position && imageViews.get(position) != null) {
                container.removeView(imageViews.get(position));
            } else if (container.getChildAt(position) != null) {
                container.removeViewAt(position);
            }
        } else {
            if (videoLayout != null) {
                container.removeView(videoLayout);
            } else if (container.getChildAt(0) != null) {
                container.removeViewAt(0);
            }
        }
    }


    @Override
    public int getItemPosition(final Object object) {
        int position = (int) ((View) object).getTag(R.id.tag_position);
        // Pages whose tagged position equals currentPosition report POSITION_NONE and are
        // recreated on notifyDataSetChanged; all others stay.
        return currentPosition == position ? POSITION_NONE : POSITION_UNCHANGED;
    }

    /**
     * The event carries the texture view and its current width and height along with the models,
     * URLs and index. It is posted sticky so the activity started next can still receive it after
     * this call returns.
     */
    public void playVideo(int showOfVideo, boolean openStatus, int itemPos) {
        videoLayout.removeVideoViews();
        VideoPlayEvent videoPlayEvent = new VideoPlayEvent(showOfVideo, videoLayout.getPLVideoTextureView(), openStatus, models, itemPos, videoUrl, coverUrl, videoLayout.getPLVideoTextureView().getWidth(), videoLayout.getPLVideoTextureView().getHeight());
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(videoPlayEvent);
        Intent intent = new Intent(context, VideoImageActivity.class);
        context.startActivity(intent);
    }

}
