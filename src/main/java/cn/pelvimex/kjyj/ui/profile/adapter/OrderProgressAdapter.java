/*
 * Drives a vertical timeline of order progress steps for a ListView-style widget. Each
 * ProgressData carries a time and a status string. getView inflates or reuses a row, then chooses
 * the connector lines and dot drawable by position: the first row has no upper line and a blue
 * dot, and the last row has no lower line. ViewHolder caches the row's views in the view tag, so
 * recycled rows skip findViewById.
 */
package cn.pelvimex.kjyj.ui.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;

import java.util.List;

public class OrderProgressAdapter extends BaseAdapter {

    private List<ProgressData> data;
    private Context context;
    private LayoutInflater layoutInflater;


    public OrderProgressAdapter(List<ProgressData> data, Context context) {
        this.data = data;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        return data != null ? data.size() : 0;
    }
 
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is replaced or
        // reordered.
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder=new ViewHolder();
            // Inflating with a null parent means the inflater does not apply the layout_width and
            // layout_height of the XML root.
            convertView=layoutInflater.inflate(R.layout.orderprogress_item_layout, null);
            viewHolder.line1=convertView.findViewById(R.id.line1);
            viewHolder.line2=convertView.findViewById(R.id.line2);
            viewHolder.point=convertView.findViewById(R.id.point);
            viewHolder.progresstime=convertView.findViewById(R.id.progresstime);
            viewHolder.status=convertView.findViewById(R.id.status);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Every branch sets all three visibilities and the dot drawable, because a recycled row
        // may still carry another position's settings. With three items, positions 0, 1 and 2 take
        // the first, last and middle branches respectively. With a single item, position 0 matches
        // the first branch, so its lower line stays visible.
        if (position == 0) {
            viewHolder.line1.setVisibility(View.GONE);
            viewHolder.point.setVisibility(View.VISIBLE);
            viewHolder.line2.setVisibility(View.VISIBLE);
            viewHolder.point.setBackgroundResource(R.drawable.round_blue_default_icon);
        } else if (position == data.size() - 1) {
            viewHolder.line1.setVisibility(View.VISIBLE);
            viewHolder.point.setVisibility(View.VISIBLE);
            viewHolder.line2.setVisibility(View.GONE);
            viewHolder.point.setBackgroundResource(R.drawable.round_default_icon);
        } else {
            viewHolder.line1.setVisibility(View.VISIBLE);
            viewHolder.point.setVisibility(View.VISIBLE);
            viewHolder.line2.setVisibility(View.VISIBLE);
            viewHolder.point.setBackgroundResource(R.drawable.round_default_icon);
        }

        viewHolder.progresstime.setText(data.get(position).time);
        viewHolder.status.setText(data.get(position).status);
        return convertView;
    }

    /**
     * Holds the two strings a row shows; both go straight to setText.
     */
    public static class ProgressData {
        public String time;//时间
        public String status;//状态

        public ProgressData(String time, String status) {
            this.time = time;
            this.status = status;
        }
    }
 
    private class ViewHolder {
        private ImageView line1;//线条1
        private ImageView line2;//线条2
        private ImageView point;//点
        private TextView progresstime;//时间
        private TextView status;//状态

    }

}
