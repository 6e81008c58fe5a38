/*
 * Shows a horizontal row of service persons the user can pick from, up to a maximum count, plus a
 * picker dialog that shares the row adapter's selection map. The host hands a person list to
 * showPersons, where null hides the view; the adapter is built on the first call and reloaded on
 * later calls. resetSelection clears the picks, sets pendingDialog and asks the host activity for
 * a fresh list, and the next showPersons call consumes the flag by opening the dialog. Picks are
 * stored by personNo and read out as a JSON array string through getPersonNoWithAutoCheckFull or
 * getJsonServicePersionNo. release dismisses the dialog and unbinds the views.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ServicePersonLisBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.toast.ToastHelper;

import org.json.JSONArray;

public class ServiceSubscribeServerView extends LinearLayout{

    /**
     * Filled by the ViewBinder during the constructor's ButterKnife.bind and set back to null by
     * release.
     */
    @Bind(R.id.person_rv)
    RecyclerView personRv;
    /**
     * Stays null until the first non-null showPersons, and every getter returns "" while it is
     * null.
     */
    private PersonAdapter personAdapter;
    private Context context;
    /**
     * Built on the first showPersonDialog and reused after that; release dismisses it and drops
     * it.
     */
    private ServicePersonPickerDialog personDialog;
    /**
     * Set by resetSelection and read once by the next showPersons, which then opens the dialog for
     * the reloaded list; hide and a null list clear it.
     */
    private boolean pendingDialog;
    private boolean needServicePerson;//是否需要服务人员
    /**
     * Selection limit from the last showPersons call, shared by toggleSelect, autoSelect and the
     * dialog.
     */
    private int maxCount;

    public ServiceSubscribeServerView(Context context) {
        this(context, null);
    }

    public ServiceSubscribeServerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceSubscribeServerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // The layout must be inflated into this view before bind, or person_rv and
        // person_title_llyt would not be found.
        inflate(context, R.layout.view_service_subscribe_server, this);
        ButterKnife.bind(this);
    }

    public void release(){
        // The dialog is dismissed while it is still showing before the reference is dropped; after
        // unbind, personRv is null.
        if(personDialog != null){
            if(personDialog.isShowing()){
                personDialog.dismiss();
            }
            personDialog = null;
        }
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.person_title_llyt)
    public void onViewClicked() {
        showPersonDialog();
    }

    /**
     * ok按钮点击时检测是否还有空余人员
     */
    public String getPersonNoWithAutoCheckFull(){
        // Returns "" when no list has been loaded, and otherwise a JSON array such as ["P1","P2"].
        // For example, with maxCount 3, one pick and two free persons, autoSelect raises the count
        // to 3 and null is returned; if no free person is left, the count is unchanged and the
        // JSON is returned directly.
        String personNoJson = "";
        if(personAdapter != null){
            // When persons are required and fewer than maxCount are chosen, free persons are
            // filled in and, if any were added, the dialog is shown for the user to confirm, so
            // null means "not ready yet".
            if(needServicePerson && personAdapter.getSelectedMap().size() < maxCount){
                int selectedBefore = personAdapter.getSelectedMap().size();
                personAdapter.autoSelect();
                if(personAdapter.getSelectedMap().size() > selectedBefore){
                    showPersonDialog();
                    return null;
                }
            }
            personNoJson = personAdapter.getSelectedPersonNos();
        }
        return personNoJson;
    }


    /**
     * Same JSON as above, but nothing is filled in automatically and no dialog is shown.
     */
    public String getJsonServicePersionNo() {
        return personAdapter != null ? personAdapter.getSelectedPersonNos():"";
    }



    /**
     * 清除选择
     */
    public void resetSelection(){
        // Does nothing before the first list has arrived. The cast means this view must live
        // inside a ServiceSubscribeActivity, or a ClassCastException is thrown.
        if(personAdapter != null){
            personAdapter.clearSelected();
            personAdapter.notifyDataSetChanged();
            // Must be set before refreshServicePersons, so a person list delivered as a result
            // reopens the dialog in showPersons.
            pendingDialog = true;
            ((ServiceSubscribeActivity) context).refreshServicePersons();
        }

    }


    /**
     * Only stored here; getPersonNoWithAutoCheckFull reads it to decide whether to fill in free
     * persons.
     */
    public void setIsNeedServicePerson(boolean isNeedServicePerson){
        this.needServicePerson = isNeedServicePerson;
    }

    public boolean isNeedServicePerson(){
        return needServicePerson;
    }

    /**
     * Clears pendingDialog so that a list arriving later does not pop up the dialog for a hidden
     * view.
     */
    public void hide(){
        pendingDialog = false;
        setVisibility(GONE);
    }

    public void showPersons(ServicePersonLisBean servicePersonLisBean, int maxCount){
        // A null bean means there is nothing to offer, so the view hides and any pending dialog is
        // cancelled.
        if(servicePersonLisBean == null){
            //不需要服务人员
            ToastHelper.show("无服务人员数据");
            pendingDialog = false;
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.maxCount = maxCount;

            // The layout manager, adapter and click listener are set up only once, and later calls
            // just swap the data.
            if(personAdapter == null){
                personAdapter = new PersonAdapter(R.layout.item_service_person);
                personRv.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                personRv.setLayoutManager(linearLayoutManager);
                personRv.setAdapter(personAdapter);

                personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Taps on the row go through the same limits as the dialog: full persons
                        // are refused and the maxCount cap applies.
                        personAdapter.toggleSelect(position);
                    }
                });

            }

            // Old picks are cleared before the new list is set, so personNos from the previous
            // list do not carry over.
            personAdapter.clearSelected();
            personAdapter.setNewData(servicePersonLisBean.getServicePersonList());

            // The flag is reset before the dialog opens, so each resetSelection opens the dialog
            // at most once.
            if(pendingDialog){
                pendingDialog = false;
                showPersonDialog();
            }
        }
    }




    private void showPersonDialog(){
        // No dialog is shown when no list has been loaded or the list is empty.
        if(personAdapter == null){
            return;
        }
        if(CollectionUtils.isEmpty(personAdapter.getData())){
            return;
        }
        if(personDialog == null){
            personDialog = new ServicePersonPickerDialog(context);
            // Both the confirm button and the close button redraw the row from the shared map and
            // then dismiss the dialog.
            personDialog.setButtonListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.confirm_tv:
                            personAdapter.notifyDataSetChanged();
                            personDialog.dismiss();
                            break;
                        case R.id.close_iv:
                            personAdapter.notifyDataSetChanged();
                            personDialog.dismiss();
                            break;
                    }
                }
            });
        }
        // Passes the adapter's own map object rather than a copy, so the row reads whatever state
        // the map has when it is redrawn.
        personDialog.showPersons(personAdapter.getData(), personAdapter.getSelectedMap(), maxCount);
    }


    /**
     * Raw adapter whose items are cast to ServicePersonLisBean.ServicePersonBean in convert,
     * autoSelect and toggleSelect.
     */
    private class PersonAdapter extends BaseQuickAdapter{

        /**
         * Key and value are both the personNo, so a person is either picked once or not at all.
         * ArrayMap orders entries by key hash, so the JSON order is not the click order.
         */
        private ArrayMap<String, String> selectedMap = new ArrayMap<>();

        public PersonAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindPerson(helper, (ServicePersonLisBean.ServicePersonBean) item);
        }

        public ArrayMap<String, String> getSelectedMap() {
            return selectedMap;
        }

        public void clearSelected(){
            selectedMap.clear();
        }

        public String getSelectedPersonNos() {
            // Builds the array from the map values in index order; with nothing picked it returns
            // "[]".
            JSONArray jsonArray = new JSONArray();
            for(int i=0; i<selectedMap.size(); i++){
                jsonArray.put(selectedMap.valueAt(i));
            }

            return jsonArray.toString();
        }

        /**
         * 自动选择空闲人员补满
         */
        public void autoSelect(){
            // Does nothing once the cap is reached; for example, with maxCount 2 and 2 picks, no
            // person is added.
            if(selectedMap.size() >= maxCount){
                return;
            }

            // For example, with maxCount 3 and one pick, selectCount is 2 and the first two free,
            // unpicked persons in list order are added.
            int selectCount = maxCount - selectedMap.size();
            for(Object data : mData){
                ServicePersonLisBean.ServicePersonBean servicePersonBean = (ServicePersonLisBean.ServicePersonBean) data;
                // Only persons with status 1 are added, and anyone already picked is skipped so no
                // slot is used twice.
                if(servicePersonBean.getStatus() == 1 && selectedMap.get(servicePersonBean.getPersonNo()) == null){
                    selectedMap.put(servicePersonBean.getPersonNo(), servicePersonBean.getPersonNo());
                    selectCount--;
                    if(selectCount == 0){
                        break;
                    }
                }
            }

            // Redraws even when no one was added; callers compare map sizes to find out whether
            // anything changed.
            notifyDataSetChanged();
        }

        public void toggleSelect(int pos){
            ServicePersonLisBean.ServicePersonBean servicePersonBean = (ServicePersonLisBean.ServicePersonBean)getItem(pos);
            // Persons with status 2 cannot be picked or unpicked through a tap.
            if(servicePersonBean.getStatus() == 2){
                //已预约满
                ToastUtils.show(mContext, "该服务人员已约满");
                return;
            }

            // A tap on a picked person removes it even when the cap is reached, so the user can
            // always free a slot.
            if(selectedMap.get(servicePersonBean.getPersonNo()) != null){
                //已选，则取消选中
                selectedMap.remove(servicePersonBean.getPersonNo());
                notifyDataSetChanged();
            } else if(selectedMap.size() >= maxCount){
                //已选满，提示先取消选中人员
                ToastHelper.show("人员已选满，请先取消已选人员");
            } else {
                selectedMap.put(servicePersonBean.getPersonNo(), servicePersonBean.getPersonNo());
                notifyDataSetChanged();
            }
        }

        /**
         * Shows the avatar and name. For status 1, check_iv is turned on only when the person is
         * picked and full_tv is off. Any other status greys the name, hides check_iv and shows
         * full_tv.
         */
        protected void bindPerson(BaseViewHolder helper, ServicePersonLisBean.ServicePersonBean item){
            ImageView headIv = helper.getView(R.id.head_iv);
            ImageLoader.getInstance().loadCircleWithPlaceholder(item.getPicUrl(), R.drawable.img_default_customer, headIv);
            TextView nameTv = helper.getView(R.id.name_tv);
            nameTv.setText(item.getServicePersonName());

            if(item.getStatus() == 1) {
                //未预约满
                nameTv.setTextColor(0xFF333333);
                if(selectedMap.get(item.getPersonNo()) != null){
                    helper.setGone(R.id.check_iv, true);
                } else {
                    helper.setGone(R.id.check_iv, false);
                }
                helper.setGone(R.id.full_tv, false);
            } else {
                //已预约满
                nameTv.setTextColor(0xFF999999);
                helper.setGone(R.id.check_iv, false);
                helper.setGone(R.id.full_tv, true);

            }



        }

    }

}
