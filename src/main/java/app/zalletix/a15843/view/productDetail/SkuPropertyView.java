/*
 * Shows one SKU property as a name label over a MultiLineRadioGroup of its values, and records the
 * chosen value as "categoryId:valueId" and "categoryName:valueName" strings. setData loads a
 * ProSkuPropsBean into the group and preselects the value when there is only one. Later taps reach
 * the group's check listener, which updates the selection and passes the state to the
 * SkuSelectListener. Call setPageageNum and setOperatottpeType before setData, because setData
 * hands both values to the group and the single-value rule reads operatorType.
 */
package app.zalletix.a15843.view.productDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuPropsBean;

import com.sylarix.module.api.LogUtil;

public class SkuPropertyView extends LinearLayout {
    private SkuSelectListener selectListener;

    /**
     * Callback for the owning screen. onSelectionChanged reports only the new state, while
     * onSkuSelected also carries this property's id and the index of the value involved; both use
     * the selectState codes.
     */
    public interface SkuSelectListener{
        void onSelectionChanged(int state);
        void onSkuSelected(int state, String categoryId, int position);
    }

    TextView categoryNameView;

    MultiLineRadioGroup radioGroup;

    /**
     * 选择状态：-1 初始未选，0 已选中，1 未选中
     */
    private int selectState = -1;

    /**
     * Set only by setData, when an operatorType 3 property's sole value is not a group activity;
     * no shown code resets it, even a later setData.
     */
    private boolean unavailable = false;
    /**
     * Both selection strings stay null until a value is chosen and become "" after it is
     * unchecked, so callers should treat null and empty alike as no choice.
     */
    private String selectedNameGroup;
    private String selectedIdGroup;
    private String categoryName;
    private String categoryId;

    private ProSkuPropsBean model;

    private boolean ignoreStoreCount;

    private int pageageNum = 0;
    private Context context;
    /**
     * 操作类型，3 为拼团商品详情
     */
    private int operatorType;
    private ProSkuItemInfoBean itemInfo;


    public ProSkuPropsBean getModel() {
        return model;
    }

    public SkuPropertyView(Context context) {
        this(context, null);
    }



    public SkuPropertyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }




    public SkuPropertyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_sku, this, true);
        categoryNameView = (TextView) findViewById(R.id.tv_sku_category_name);
        radioGroup = (MultiLineRadioGroup) findViewById(R.id.sku_radio_group);
        setupListener();
    }

    private void setupListener(){
        radioGroup.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(MultiLineRadioGroup group, int position, boolean isChecked) {
                LogUtil.error("onItemChecked", "position:" + position + "checked:" + isChecked);

                // position indexes model.getValues() directly, so the group's children must follow
                // the values array order, and setData must already have set model.
                ProSkuPropsBean.Value objValue = model.getValues()[position];
                // Returning here leaves selectState and both strings untouched and notifies no
                // listener, so tapping an out-of-stock value changes nothing recorded.
                if(objValue.getStoreCount() <= 0 && !ignoreStoreCount){ //规格的库存为0就不能选
                    return;
                }

                if (isChecked) {
                    selectState = 0;
                    // For example, propId 12 with a value whose valueId is 5 gives "12:5".
                    selectedIdGroup = categoryId + ":" + objValue.getValueId();
                    selectedNameGroup = categoryName + ":" + objValue.getName();
                }else {
                    selectedIdGroup = "";
                    selectedNameGroup = "";
                    selectState = 1;
                }

                if (null != selectListener) {
                    selectListener.onSelectionChanged(selectState);
                    selectListener.onSkuSelected(selectState, categoryId, position);
                }


            }
        });
    }


    public void setIgnoreStoreCount(boolean ignoreStoreCount) {
        this.ignoreStoreCount = ignoreStoreCount;
    }

    public int getPageageNum() {
        return pageageNum;
    }

    public void setPageageNum(int pageageNum) {
        this.pageageNum = pageageNum;
    }

    public void setData(ProSkuPropsBean skuModel){
        if (null != skuModel) {
            this.model = skuModel;
            categoryName = model.getPropName();
            categoryNameView.setText(categoryName);
            categoryId = String.valueOf(model.getPropId());
            radioGroup.setPageageNum(pageageNum);
            radioGroup.setSkuData(model,operatorType);
            radioGroup.setChoiceMode(true);

            // Auto-selection happens only when the group holds exactly one child; with several
            // values the state stays as it was (initially -1) until the user taps.
            if(radioGroup.getChildCount() == 1){
                ProSkuPropsBean.Value objValue  = model.getValues()[0];

                // When operatorType is not 3, the lone value is always checked. With 3, it is
                // checked only if its isGroupActivity equals "1"; otherwise the property is left
                // unselected and flagged unavailable.
                if (operatorType != 3){
                    selectState = 0;
                    radioGroup.setItemChecked(0);
                    selectedNameGroup = categoryName + ":" + objValue.getName();
                    selectedIdGroup = categoryId + ":" + objValue.getValueId();
                }else {
                    if (TextUtils.equals("1",objValue.getIsGroupActivity())){
                        selectState = 0;
                        radioGroup.setItemChecked(0);
                        selectedNameGroup = categoryName + ":" + objValue.getName();
                        selectedIdGroup = categoryId + ":" + objValue.getValueId();
                    }else {
                        selectState = 1;
                        unavailable = true;
                    }
                }

                // Only onSkuSelected fires here, always with position 0; onSelectionChanged is not
                // called for this automatic choice.
                if (null != selectListener) {
                    selectListener.onSkuSelected(selectState, categoryId, 0);
                }
            }
        }
    }


    /**
     * Calls setCbNormal when objNum is non-zero and at least pageageNum, otherwise setCbenable.
     * With pageageNum 2, objNum 3 takes the first branch, while objNum 1 or 0 takes the second.
     * skuChoiceIndex must be a valid index into the group's view list.
     */
    public void setCheckBoxState(int skuChoiceIndex, int objNum){
        if (objNum != 0 && objNum >= pageageNum){
            radioGroup.setCbNormal(radioGroup.getViewList().get(skuChoiceIndex));
        }else {
            radioGroup.setCbenable(radioGroup.getViewList().get(skuChoiceIndex));
        }
    }



    public int getOperatottpeType() {
        return operatorType;
    }

    public void setOperatottpeType(int operatorType) {
        this.operatorType = operatorType;
    }

    /**
     * Rewrites both selection strings for the value at pos without touching selectState, the radio
     * group or the listener; model must be set and pos must lie within its values.
     */
    public void setSelectSkuIdGroup(int pos){
        ProSkuPropsBean.Value objValue = model.getValues()[pos];
        selectedNameGroup = categoryName + ":" + objValue.getName();
        selectedIdGroup = categoryId + ":" + objValue.getValueId();

    }

    public void setSkuSelectListener(SkuSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public String getSkuCategoryId() {
        return categoryId;
    }

    public String getSkuCategoryName() {
        return categoryName;
    }

    public String getSelectSkuIdGroup(){
        return selectedIdGroup;
    }

    public String getSelectSkuNameGroup() {
        return selectedNameGroup;
    }

    public MultiLineRadioGroup getSkuRadioGroup(){
        return radioGroup;
    }


    public int getValueSize(){
        int size = 0;
        if (model!=null){
            ProSkuPropsBean.Value[] values = model.getValues();
            if (values!=null){
                size = values.length;
            }
        }

        return size;

    }




    /**
     * Only the child views go; model, selectState and the selection strings keep their values.
     */
    public void clearItems(){
        radioGroup.removeAllViews();
    }

    public boolean isUnavailable() {
        return unavailable;
    }

}
