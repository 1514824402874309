/*
 * Binds the caller's list of HouseDetail to recycled room rows through a ViewHolder. For each row
 * it loads the picture, fills name, type, size, price and guest count, and shows the facilities
 * through a nested RoomLabelAdapter. Only the detail area is hooked to the callback, with the
 * row's position. Each optional field is explicitly set to shown or hidden, because a recycled row
 * keeps whatever the previous room left in it.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.HotelDetailBean;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.HorizontalListView;

import java.util.List;

/**
 * The rooms on the hotel detail page, drawn like the room rows of the room chooser (picture,
 * name, type, size, price, guests, facility labels, special-offer mark). Tapping a room's detail
 * area reports its position through {@link OnClickCallBack}, which books that room.
 */
public class HotelDetailListAdapter extends BaseAdapter {

    /**
     * Kept for the image loader and for each row's nested label adapter.
     */
    private final Context context;
    private final LayoutInflater layoutInflater;
    private final List<HotelDetailBean.HouseDetail> data;
    private OnClickCallBack callBack;

    public HotelDetailListAdapter(Context context, List<HotelDetailBean.HouseDetail> data) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.choose_hotel_room_item_layout_new, parent, false);
            holder = new ViewHolder();
            holder.houseImg = (ImageView) convertView.findViewById(R.id.houseimg);
            holder.roomName = (TextView) convertView.findViewById(R.id.room_name_tv);
            holder.roomType = (TextView) convertView.findViewById(R.id.room_tv);
            holder.roomSize = (TextView) convertView.findViewById(R.id.room_size_tv);
            holder.price = (TextView) convertView.findViewById(R.id.hotel_rmb);
            holder.person = (TextView) convertView.findViewById(R.id.room_person_tv);
            holder.labels = (HorizontalListView) convertView.findViewById(R.id.room_label_list);
            holder.detail = (LinearLayout) convertView.findViewById(R.id.room_detail_ll);
            holder.preferential = (ImageView) convertView.findViewById(R.id.preferential_im);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HotelDetailBean.HouseDetail house = data.get(position);
        // default_icon180 is passed as the fallback image for this row's picture.
        GlideUtils.getInstance().loadImage(context, house.getPicture(), holder.houseImg, R.mipmap.default_icon180);
        // Special-offer rooms show the preferential mark; all others hide it.
        holder.preferential.setVisibility(house.isPreferential() ? View.VISIBLE : View.GONE);
        holder.roomName.setText(house.getName());
        holder.roomType.setText(house.getRoomTypeName());
        // The type line disappears when the room has no type name.
        holder.roomType.setVisibility(TextUtils.isEmpty(house.getRoomTypeName()) ? View.GONE : View.VISIBLE);
        // An empty acreage hides the size; otherwise the value goes through DoubleToIntgerUtils
        // and the ㎡ unit is appended.
        if (TextUtils.isEmpty(house.getAcreage())) {
            holder.roomSize.setVisibility(View.GONE);
        } else {
            holder.roomSize.setVisibility(View.VISIBLE);
            holder.roomSize.setText(DoubleToIntgerUtils.doubleStringTransIntger(house.getAcreage()) + "㎡");
        }
        // The price is always shown, with 元 appended after DoubleToIntgerUtils formatting.
        holder.price.setText(DoubleToIntgerUtils.doubleTransIntger(house.getPrice()) + "元");
        // A guest count of zero or less hides the line; 2 shows "宜居2人".
        if (house.getAppropriateNum() > 0) {
            holder.person.setVisibility(View.VISIBLE);
            holder.person.setText("宜居" + house.getAppropriateNum() + "人");
        } else {
            holder.person.setVisibility(View.GONE);
        }
        // A null or empty facility list hides the label strip rather than showing an empty one.
        if (house.getFacilities() != null && house.getFacilities().size() > 0) {
            holder.labels.setVisibility(View.VISIBLE);
            // A new label adapter is built on every bind, so the labels always match the room now
            // bound to this row.
            holder.labels.setAdapter(new RoomLabelAdapter(context, house.getFacilities()));
        } else {
            holder.labels.setVisibility(View.GONE);
        }

        // Only the detail block is clickable, and its listener is replaced on every bind so that
        // recycled rows report their current position.
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onChoose(position);
                }
            }
        });
        return convertView;
    }

    /**
     * The callback is read when the tap happens, so it may be set after the list is already shown.
     */
    public void setonChoose(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The room at index was tapped.
     */
    public interface OnClickCallBack {
        void onChoose(int index);
    }

    private static class ViewHolder {
        ImageView houseImg;
        TextView roomName;
        TextView roomType;
        TextView roomSize;
        TextView price;
        TextView person;
        HorizontalListView labels;
        LinearLayout detail;
        ImageView preferential;
    }
}
