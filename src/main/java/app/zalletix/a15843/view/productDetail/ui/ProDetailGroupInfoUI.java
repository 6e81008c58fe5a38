/*
 * Shows the group-buy or bargain step strip on a product detail page as a FrameLayout. The
 * constructor inflates the layout, binds its views through ButterKnife and hides the whole view.
 * setGroupData then decides whether the strip is shown and fills the step texts, up to two group
 * entries and the "more" entry according to the mode. The proDetail, groupList and mode it stores
 * are read later by the two onClick handlers to navigate, so those handlers only act on data from
 * the last accepted setGroupData call.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.presenter.H5.H5Launcher;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.productDetail.ProDetailGroupItemView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

/**
 * 商品详情的拼团与砍价界面
 */

public class ProDetailGroupInfoUI extends FrameLayout {

    /**
     * Null until setGroupData accepts a bean; the click handlers read it.
     */
    private ProDetailBean proDetail;
    /**
     * Entries 0 and 1 back groupOneView and groupTwoView and the clicks on them.
     */
    private List<ProDetailBean.ProDetailGroupBean> groupList;
    private Context context;
    /**
     * Mode values accepted by setGroupData; MODE_GROUP fills group entries, and every other value
     * takes the bargain layout.
     */
    public static final int MODE_GROUP = 0;
    public static final int MODE_BARGAIN_START = 1;
    public static final int MODE_BARGAIN_JOIN = 2;

    /**
     * Holds 0, which is MODE_GROUP, until setGroupData stores a mode.
     */
    private int mode;
    @Bind(R.id.group_one_view)
    ProDetailGroupItemView groupOneView;
    @Bind(R.id.group_two_view)
    ProDetailGroupItemView groupTwoView;
    @Bind(R.id.pro_group_other_ll)
    LinearLayout proGroupOtherLl;
    @Bind(R.id.tv_group_title)
    TextView tvGroupTitle;
    @Bind(R.id.tv_group_first_step)
    TextView tvGroupFirstStep;
    @Bind(R.id.tv_group_second_step)
    TextView tvGroupSecondStep;
    @Bind(R.id.tv_group_third_step)
    TextView tvGroupThirdStep;
    @Bind(R.id.tv_group_forth_step)
    TextView tvGroupForthStep;
    @Bind(R.id.tv_group_more)
    TextView tvGroupMore;
    @Bind(R.id.more_group_icon_iv)
    ImageView moreGroupIconIv;
    @Bind(R.id.view_group_step_last)
    View viewGroupStepLast;
    @Bind(R.id.iv_group_step_last)
    ImageView ivGroupStepLast;
    @Bind(R.id.ll_group_introduce)
    LinearLayout llGroupIntroduce;
    @Bind(R.id.more_group_entry_rl)
    RelativeLayout moreGroupEntryRl;

    public ProDetailGroupInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailGroupInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated before ButterKnife.bind so the bound ids exist; the view stays hidden
     * until setGroupData shows it.
     */
    public ProDetailGroupInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.pro_detail_group_info_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    /**
     * A null bean hides the view, and a rejected MODE_GROUP bean hides it without storing
     * anything, so the old proDetail, groupList and mode stay in place for the click handlers.
     */
    public void setGroupData(ProDetailBean proDetail, List<ProDetailBean.ProDetailGroupBean> groupList, int mode) {
        if (proDetail == null) {
            setVisibility(GONE);
            return;
        }
        if (isBarginModule(proDetail, groupList, mode))
            return;
        this.proDetail = proDetail;
        this.groupList = groupList;
        setVisibility(VISIBLE);
        this.mode = mode;
        switch (mode) {
            case MODE_GROUP:

                // A group type that parses to 1 sets the sharing text; any other non-empty value
                // blanks the third step, and an empty value leaves its text unchanged.
                if (!StringUtil.isEmpty(proDetail.getGroupType())) {
                    tvGroupThirdStep.setText(IntParser.parse(proDetail.getGroupType()) == 1 ? "分享\n好友参团" : "");
                }
                if (!CollectionUtils.isEmpty(groupList)) {
                    // With three or more groups only entries 0 and 1 are shown; for example, a
                    // list of 3 fills both item views and ignores index 2.
                    if (groupList.size() > 1) {
                        proGroupOtherLl.setVisibility(VISIBLE);
                        groupTwoView.setVisibility(VISIBLE);
                        groupOneView.setVisibility(VISIBLE);
                        groupOneView.setGroupData(groupList.get(0), proDetail.getServerTime());
                        groupTwoView.setGroupData(groupList.get(1), proDetail.getServerTime());
                    } else if (groupList.size() == 1) {
                        proGroupOtherLl.setVisibility(VISIBLE);
                        groupTwoView.setVisibility(GONE);
                        groupOneView.setVisibility(VISIBLE);
                        groupOneView.setGroupData(groupList.get(0), proDetail.getServerTime());
                    } else {
                        proGroupOtherLl.setVisibility(GONE);
                    }
                } else {
                    proGroupOtherLl.setVisibility(GONE);
                }
                break;
            // MODE_BARGAIN_START, MODE_BARGAIN_JOIN and any unknown mode all take this bargain
            // branch.
            case MODE_BARGAIN_START:
            default:
                tvGroupFirstStep.setTextColor(Color.parseColor(""));
                tvGroupSecondStep.setTextColor(Color.parseColor(""));
                tvGroupThirdStep.setTextColor(Color.parseColor(""));
                tvGroupForthStep.setTextColor(Color.parseColor(""));
                proGroupOtherLl.setVisibility(GONE);
                // When there is no bottom price, the fourth step and its connector are hidden, and
                // 38dp of padding on the first and third steps spreads out the remaining three.
                ivGroupStepLast.setVisibility(proDetail.isBottomPrice() ? VISIBLE : GONE);
                viewGroupStepLast.setVisibility(proDetail.isBottomPrice() ? VISIBLE : GONE);
                tvGroupForthStep.setVisibility(proDetail.isBottomPrice() ? VISIBLE : GONE);
                if (!proDetail.isBottomPrice()) {
                    tvGroupFirstStep.setPadding(0, 0, DimensionUtil.dpToPx(context, 38.0F), 0);
                    tvGroupThirdStep.setPadding(DimensionUtil.dpToPx(context, 38.0F), 0, 0, 0);
                }
                tvGroupTitle.setText("");
                tvGroupMore.setText("");
                tvGroupFirstStep.setText("发起\n砍价活动");
                tvGroupSecondStep.setText("分享\n好友帮砍");
                // Start mode blanks the third step; join mode blanks it only when there is a
                // bottom price, and otherwise shows the buy-after-bargain text.
                tvGroupThirdStep.setText(mode == MODE_BARGAIN_START ? "" : proDetail.isBottomPrice() ? "" : "完成\n砍后价购买");
                // The fourth step's text depends only on whether the mode is MODE_BARGAIN_START.
                tvGroupForthStep.setText(mode == MODE_BARGAIN_START ? "完成\n免费拿走商品" : "完成\n底价购买");
                moreGroupIconIv.setImageResource(R.drawable.ic_move);
                break;

        }
    }

    /**
     * Returns true and hides the view only in MODE_GROUP, when the group activity id is empty or a
     * member price label is present; for every bargain mode it returns false.
     */
    private boolean isBarginModule(ProDetailBean proDetail, List<ProDetailBean.ProDetailGroupBean> groupList, int mode) {
        boolean bargainStart = StringUtil.isEmpty(proDetail.getGroupActivityId()) && mode == MODE_GROUP;
        if (bargainStart) {
            setVisibility(View.GONE);
            return true;
        }
        boolean bargainJoin = !StringUtil.isEmpty(proDetail.getMemberPriceLabel()) && mode == MODE_GROUP;
        if (bargainJoin) {
            setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Group item clicks open the group detail for list index 0 or 1. The intro click opens the H5
     * page for the parsed group type in MODE_GROUP, or the bargain rule page for either bargain
     * mode; any other mode does nothing.
     */
    @OnClick({R.id.group_one_view, R.id.group_two_view, R.id.pro_group_introduce_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.group_one_view:
                IntentNavigator.openGroupOnDetail(context, groupList.get(0).getGroupId(), false, false, false);
                break;
            case R.id.group_two_view:
                IntentNavigator.openGroupOnDetail(context, groupList.get(1).getGroupId(), false, false, false);
                break;
            case R.id.pro_group_introduce_ll://跳转拼团h5介绍页
                switch (mode) {
                    case MODE_GROUP:
                        new H5Launcher(context).open(IntParser.parse(StringUtil.isEmpty(proDetail.getGroupType()) ? "" : proDetail.getGroupType()));
                        break;
                    case MODE_BARGAIN_START:
                    case MODE_BARGAIN_JOIN:
                        IntentNavigator.openBargainRulePage(context, proDetail.getBargainId());
                        break;
                }
                break;
        }
    }

    /**
     * Opens a list page with a fixed code per case: "11" for group type 1 and "40" for other group
     * types in MODE_GROUP, "41" for bargain start and "42" for bargain join.
     */
    @OnClick(R.id.more_group_entry_rl)
    public void onClick() {
        switch (mode) {
            case MODE_GROUP:
                if (IntParser.parse(proDetail.getGroupType()) == 1) {
                    IntentNavigator.openGroupOnList(context, "11");
                } else {
                    IntentNavigator.openGroupOnList(context, "40");
                }
                break;
            case MODE_BARGAIN_START:
                if (proDetail != null) {
                    IntentNavigator.openBusinessBargainList(context, "41");
                }
                break;
            case MODE_BARGAIN_JOIN:
                if (proDetail != null) {
                    IntentNavigator.openBusinessBargainList(context, "42");
                }
                break;
        }
    }
}
