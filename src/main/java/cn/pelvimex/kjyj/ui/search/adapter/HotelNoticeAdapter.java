/*
 * Binds the caller's list of hotel notes to recycled rows, keeping each row's title and text views
 * in a ViewHolder stored as the row's tag. Every bind overwrites both texts from the note at that
 * position.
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
 * The hotel's notes on the detail page (check-in time, deposit, ...): a title and its text per
 * row.
 */
public class HotelNoticeAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    /**
     * Held as the caller gave it; notes added or removed there appear the next time rows are
     * drawn.
     */
    private final List<HotelDetailBean.MallBusinessHotelNotesBean> notes;

    public HotelNoticeAdapter(Context context, List<HotelDetailBean.MallBusinessHotelNotesBean> notes) {
        this.layoutInflater = LayoutInflater.from(context);
        this.notes = notes;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever requested.
        return notes == null ? 0 : notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row inflates the layout and looks up its views; recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.hotel_notice_item_layout, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title_tv);
            holder.content = (TextView) convertView.findViewById(R.id.desc_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HotelDetailBean.MallBusinessHotelNotesBean note = notes.get(position);
        holder.title.setText(note.getTitle());
        holder.content.setText(note.getContent());
        return convertView;
    }

    private static class ViewHolder {
        TextView title;
        TextView content;
    }
}
