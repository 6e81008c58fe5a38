/*
 * Shows a closeable dialog with a member's VIP level name, an "Lv" level label and a numbered list
 * of privileges. The constructor inflates the content layout, looks up its three views and
 * attaches one PrivilegeAdapter that stays with the dialog. setPrivilegeBean stores the bean and
 * pushes it into the views. Each privilege row may carry a highlighted discount, a summary and a
 * nested list of detail lines; when Android recycles a row view, the row reuses its nested
 * adapter.
 */
package app.zalletix.a15843.view.customer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.customer.AllPrivilegeBean;
import app.zalletix.shop.model.javabean.customer.CurrentPrivilegeBean;
import app.zalletix.shop.view.customView.SimpleCloseableDialog;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.SpanStringUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.ListAdapter;

import java.util.Arrays;

public class MemberPrivilegeDialog extends SimpleCloseableDialog {

	private TextView nameView;
	
	private TextView levelView;
	
	private ListView listView;
	
	private PrivilegeAdapter adapter;
	
	private AllPrivilegeBean privilegeBean;
	
	public MemberPrivilegeDialog(Activity context) {
		super(context);
		
		// The view lookups below search the layout set here, so they have to follow this call.
		setContentLayout(R.layout.dialog_content_member_privilege);
		
		nameView = (TextView) getContentLayout().findViewById(R.id.dialog_content_member_privilege_name_tv);
		levelView = (TextView) getContentLayout().findViewById(R.id.dialog_content_member_privilege_level_tv);
		listView = (ListView) getContentLayout().findViewById(R.id.dialog_content_member_privilege_lv);
		
		adapter = new PrivilegeAdapter(context);
		listView.setAdapter(adapter);
		
	}
	
	public void setPrivilegeBean(AllPrivilegeBean bean){
		this.privilegeBean = bean;
		refreshViews();
	}
	
	private void refreshViews(){
		// With no bean, the views keep whatever they showed before.
		if(privilegeBean == null){
			return;
		}
		
		StringUtil.setText(nameView, privilegeBean.getPrivilegeVIPLevelName());
		levelView.setText("Lv" + privilegeBean.getPrivilegeVIPLevel());
		
		CurrentPrivilegeBean[] privileges = privilegeBean.getPrivilegeList();
		// A null privilege list leaves the adapter's earlier rows in place rather than clearing
		// them.
		if(privileges != null){
			adapter.replaceItems(Arrays.asList(privileges));
		}
	}
	
	private class PrivilegeAdapter extends ListAdapter<CurrentPrivilegeBean>{

		public PrivilegeAdapter(Context context) {
			super(context);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CurrentPrivilegeBean bean = (CurrentPrivilegeBean) getItem(position);
			
			if(convertView == null){
				convertView = LayoutInflater.from(MemberPrivilegeDialog.this.context).inflate(R.layout.item_member_privilege, null);
			}
			
			TextView titleView = (TextView) ViewHolder.get(convertView, R.id.item_member_privilege_title_tv);
			TextView summaryView = (TextView) ViewHolder.get(convertView, R.id.item_member_privilege_summary_tv);
			ExactlyListView contentListView = (ExactlyListView) ViewHolder.get(convertView, R.id.item_member_privilege_content_elv);
			
			// Rows are numbered from one, so position 2 gets the prefix "3.".
			String prefixPoint = (position+1)+".";
			if(!StringUtil.isEmpty(bean.getDiscount())){//折扣
				String prefixTxt = prefixPoint + bean.getTitle() + "：";
				// The highlight runs from the end of the prefix to the end of the discount, so
				// only the discount digits take main_color and the trailing 折 does not; with
				// prefix "1.X：" (4 chars) and discount "8" the span is 4 to 5.
				CharSequence title = SpanStringUtil.highlight(prefixTxt + bean.getDiscount() + "折",
						getContext().getResources().getColor(R.color.main_color), prefixTxt.length(),
						(prefixTxt + bean.getDiscount()).length());
				
				titleView.setText(title);
			}else{
				StringUtil.setText(titleView, prefixPoint + bean.getTitle());
			}

			//生日特权无需显示summary表述，隐藏之
			if(bean.getTitle().indexOf("生日特权") != -1 && !StringUtil.isEmpty(bean.getSummary())){
					summaryView.setVisibility(View.GONE);
			}else{
				summaryView.setVisibility(View.VISIBLE);
				summaryView.setText(bean.getSummary());
			}
			
			String[] contents = bean.getPrivilegeDetailList();
			if(contents != null && contents.length > 0){
				contentListView.setVisibility(View.VISIBLE);
				
				// A recycled row already holds the adapter built on its first pass, so its items
				// are swapped rather than building a new adapter for every bind.
				if(contentListView.getAdapter() == null){
					BulletTextAdapter adapter = new BulletTextAdapter(MemberPrivilegeDialog.this.context, Arrays.asList(contents));
					adapter.setTextColorRes(R.color.light_text_color);
					contentListView.setAdapter(adapter);
				}else{
					((ListAdapter<String>) contentListView.getAdapter()).replaceItems(Arrays.asList(contents));
				}
			}else{
				contentListView.setVisibility(View.GONE);
			}
			
			return convertView;
		}
		
	}
	
}
