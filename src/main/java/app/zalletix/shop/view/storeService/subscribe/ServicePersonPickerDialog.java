/*
 * Shows a bottom-anchored dialog in which the user picks service persons from a list, up to a
 * caller-given limit. The caller passes the persons, a map of already selected person numbers and
 * the limit to showPersons, which fills the inner adapter and opens the dialog. Row clicks go to
 * the adapter's toggleSelection, which adds or removes person numbers in that same map and redraws
 * the list. The close and confirm buttons only run the listener given to setButtonListener, so the
 * caller decides what to do with the map and when to dismiss.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.shop.utils.DividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.List;

public class ServicePersonPickerDialog extends Dialog {
    private TextView confirmView;
    private ImageView closeView;
    private RecyclerView personList;
    private Context context;
    private ServicePersonAdapter personAdapter;
    /**
     * Largest number of keys the selection map may hold; showPersons sets it, and toggleSelection
     * checks it only when adding, so removing works at any count.
     */
    private int personLimit;

    /**
     * Only this constructor stores the context and runs initView, so the views, adapter and click
     * handling exist only when the dialog is built through it.
     */
    public ServicePersonPickerDialog(Context context) {
        this(context, android.R.style.Theme_Dialog);
        this.context = context;
        initView();
    }

    public ServicePersonPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ServicePersonPickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        // The transparent window background lets only the inflated layout's own drawing show
        // around the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_service_person_picker, null);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer math multiplies before dividing, so a 1920 px screen gives 1280 px, two thirds
        // of the height.
        attr.height = DimensionUtil.getScreenHeight(context) * 2 / 3;
        getWindow().setAttributes(attr);
        // Neither an outside touch nor the back key closes the dialog; closing is left to the
        // listener passed to setButtonListener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        closeView = (ImageView) view.findViewById(R.id.close_iv);
        confirmView = (TextView) view.findViewById(R.id.confirm_tv);
        personList = (RecyclerView) view.findViewById(R.id.person_rv);
        personList.setHasFixedSize(true);
        personList.setLayoutManager(new LinearLayoutManager(context));
        DividerDecoration divider = new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL);
        divider.setDivider(context.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        personList.addItemDecoration(divider);
        personAdapter = new ServicePersonAdapter(R.layout.item_service_person_picker);
        personList.setAdapter(personAdapter);
        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click only toggles the row's selection; whether it is allowed is decided
                // inside the adapter.
                personAdapter.toggleSelection(position);
            }
        });
    }

    public void showPersons(List<ServicePersonLisBean.ServicePersonBean> persons, ArrayMap<String, String> selectedPersons, int limit) {
        if (personAdapter != null) {
            personLimit = limit;
            // The map is stored as passed and then changed in place by toggleSelection, so the
            // caller's map holds the current picks when a button is pressed; the limit and map are
            // set before setNewData so the first bind already sees them.
            personAdapter.setSelectedPersons(selectedPersons);
            personAdapter.setNewData(persons);
        }
        // The dialog is shown even if the adapter was never created.
        show();
    }

    public void setButtonListener(View.OnClickListener listener) {
        // One listener serves both buttons; it has to tell them apart by view id, and nothing here
        // dismisses the dialog.
        closeView.setOnClickListener(listener);
        confirmView.setOnClickListener(listener);
    }

    private class ServicePersonAdapter extends BaseQuickAdapter<ServicePersonLisBean.ServicePersonBean, BaseViewHolder> {
        /**
         * Keys and values are both the person number; a key being present is what marks a person
         * as selected.
         */
        private ArrayMap<String, String> selectedPersons;

        public ServicePersonAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ServicePersonLisBean.ServicePersonBean item) {
            fillItem(holder, item);
        }

        public void setSelectedPersons(ArrayMap<String, String> selectedPersons) {
            this.selectedPersons = selectedPersons;
        }

        public void toggleSelection(int position) {
            ServicePersonLisBean.ServicePersonBean item = getItem(position);
            // Status 2 rows cannot be selected or deselected; a toast is shown and the map stays
            // unchanged.
            if (item.getStatus() == 2) {
                ToastUtils.show(mContext, "该服务人员已约满");
            } else {
                String personNo = item.getPersonNo();
                if (selectedPersons.get(personNo) != null) {
                    selectedPersons.remove(personNo);
                    // notifyDataSetChanged rebinds every row so each check mark matches the map
                    // again.
                    notifyDataSetChanged();
                } else {
                    // The limit applies only to adding: with a limit of 2 and two keys present, a
                    // third person is refused with a toast, while either selected person can still
                    // be removed.
                    if (selectedPersons.size() >= personLimit) {
                        ToastUtils.show(mContext, "人员已选满，请先取消已选人员");
                    } else {
                        selectedPersons.put(personNo, personNo);
                        notifyDataSetChanged();
                    }
                }
            }
        }

        protected void fillItem(BaseViewHolder holder, ServicePersonLisBean.ServicePersonBean item) {
            ImageView headView = (ImageView) holder.getView(R.id.head_iv);
            ImageLoader.getInstance().loadCircleWithPlaceholder(item.getPicUrl(), R.drawable.img_default_customer, headView);
            holder.setText(R.id.name_tv, item.getServicePersonName());
            holder.setText(R.id.remark_tv, item.getRemark());
            // Only status 1 rows get normal colours and a check mark taken from the map; any other
            // status is greyed, shows the full label and never shows a check mark, even if its
            // number is in the map.
            if (item.getStatus() == 1) {
                holder.setTextColor(R.id.name_tv, 0xff333333);
                holder.setTextColor(R.id.remark_tv, 0xff999999);
                holder.setVisible(R.id.full_tv, false);
                if (selectedPersons.get(item.getPersonNo()) != null) {
                    holder.setVisible(R.id.check_iv, true);
                } else {
                    holder.setVisible(R.id.check_iv, false);
                }
            } else {
                holder.setTextColor(R.id.name_tv, 0xffcbcbcb);
                holder.setTextColor(R.id.remark_tv, 0xffcbcbcb);
                holder.setVisible(R.id.check_iv, false);
                holder.setVisible(R.id.full_tv, true);
            }
        }
    }
}
