/*
 * List adapter over hotel facility beans. Count, item and id all come straight from the list given
 * to the constructor, and each position serves as its own id.
 */
package cn.pelvimex.kjyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.pelvimex.kjyj.beans.SpecialHotelDetailBean;
import cn.pelvimex.kjyj.view.HorizontalListView;

import java.util.List;

public class SpecialHotelDetailLabelListAdapter extends BaseAdapter {
    private Context context;
    private List<SpecialHotelDetailBean.FacilitiesBean> facilitiesBeens;
    /**
     * The inflater is created once in the constructor from the given context.
     */
    private LayoutInflater layoutInflater;

    public SpecialHotelDetailLabelListAdapter(Context context, List<SpecialHotelDetailBean.FacilitiesBean> facilitiesBeens) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.facilitiesBeens = facilitiesBeens;
    }

    @Override
    public int getCount() {
        // The list must be non-null. Its size is read on every call, so changes to the same list
        // are reflected once the adapter is asked again.
        return facilitiesBeens.size();
    }

    @Override
    public Object getItem(int position) {
        return facilitiesBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids change whenever items are added, removed or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return null;
    }

    private class ViewHolder {
        private HorizontalListView detail_label_list;
    }
}
