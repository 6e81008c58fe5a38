/*
 * Feeds an ExpandableListView with one group per TempAddress and one child per region that the map
 * holds under that group's city name. The constructor keeps the caller's list and map themselves,
 * so the caller can fill them later and call notifyDataSetChanged. Group rows show the province
 * name for the provinces in the activity's SUPPORTED_PROVINCES list and the city name for all
 * others, with an arrow that follows expansion. Child rows show the region name.
 */
package app.zalletix.a15843.view.product.productArea.nextDayService;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productList.NextDayServiceAddressBean;
import app.zalletix.a15843.model.javabean.productList.TempAddress;

import java.util.List;
import java.util.Map;

public class NextDaySerAddressAdapter extends BaseExpandableListAdapter {
    private List<TempAddress> addresses;
    /**
     * Keyed by city name, not by code. The group and child lookups below assume that every city in
     * the address list has an entry here.
     */
    private Map<String, List<NextDayServiceAddressBean.CityAddress.RegionDate>> cityRegions;

    public NextDaySerAddressAdapter(List<TempAddress> addresses,
                                    Map<String, List<NextDayServiceAddressBean.CityAddress.RegionDate>> cityRegions) {
        this.addresses = addresses;
        this.cityRegions = cityRegions;
    }

    @Override
    public int getGroupCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Children are found through the group's city name, so two groups with the same city name
        // show the same region list.
        return cityRegions.get(addresses.get(i).getCityName()).size();
    }

    @Override
    public Object getGroup(int i) {
        // Returns the city's region list, not the TempAddress at position i.
        return cityRegions.get(addresses.get(i).getCityName());
    }

    @Override
    public Object getChild(int i, int i1) {
        return cityRegions.get(addresses.get(i).getCityName()).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, and child ids restart at 0 in every group. hasStableIds
        // returning false tells the list not to rely on them when the data changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        GroupHolder holder;
        // A row is inflated only when the list has no recycled view to reuse. The holder is stored
        // in the view's tag, so findViewById runs once per row view instead of on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_next_day_address_group, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // For example, a group whose province is "北京市" is titled "北京市", while a group in any other
        // province is titled with its city name.
        if (NextDaySerAddressSelectActivity.SUPPORTED_PROVINCES.contains(addresses.get(i).getProvinceName())) {
            holder.titleView.setText(addresses.get(i).getProvinceName());
        } else {
            holder.titleView.setText(addresses.get(i).getCityName());
        }

        // b is the group's expanded state: an up arrow when expanded and a down arrow when
        // collapsed.
        holder.switchView.setImageDrawable(ContextCompat.getDrawable(viewGroup.getContext(),
                b ? R.drawable.ic_drop_up : R.drawable.ic_drop_down));

        return convertView;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_next_day_address_child, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        holder.childTitle.setText(cityRegions.get(addresses.get(i).getCityName()).get(i1).getRegionName());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Caches the title and arrow views of one group row so that recycled rows skip the lookups.
     */
    private static class GroupHolder {

        private TextView titleView;
        private ImageView switchView;

        GroupHolder(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.item_next_day_ser_address_select_group_title_tv);
            switchView = (ImageView) itemView.findViewById(R.id.item_next_day_ser_address_select_group_iv_switch);
        }
    }

    private static class ChildHolder {
        private TextView childTitle;

        ChildHolder(View childView) {
            childTitle = (TextView) childView.findViewById(R.id.item_next_day_ser_address_select_child_title_tv);
        }
    }
}
