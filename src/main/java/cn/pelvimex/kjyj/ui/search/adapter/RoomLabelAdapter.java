/*
 * Turns a room's facility list into one text label per item for the horizontal label strip. It
 * keeps no holder and looks up the label in the row on every bind.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.HotelDetailBean;

import java.util.List;

/**
 * The facility labels of one room row (e.g. "WiFi", "早餐"), one small label each.
 */
public class RoomLabelAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    private final List<HotelDetailBean.FacilitiesBean> facilities;

    public RoomLabelAdapter(Context context, List<HotelDetailBean.FacilitiesBean> facilities) {
        this.layoutInflater = LayoutInflater.from(context);
        this.facilities = facilities;
    }

    @Override
    public int getCount() {
        // A null facility list gives an empty strip.
        return facilities == null ? 0 : facilities.size();
    }

    @Override
    public Object getItem(int position) {
        return facilities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled label view is reused as it is; only a missing one is inflated.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.room_label_item_layout, parent, false);
        }
        TextView label = (TextView) convertView.findViewById(R.id.label_tv);
        // Only the facility's name is shown, and every bind overwrites it.
        label.setText(facilities.get(position).getName());
        return convertView;
    }
}
