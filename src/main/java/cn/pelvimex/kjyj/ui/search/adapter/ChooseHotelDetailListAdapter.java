/*
 * Binds a list of room entries to rows of a ListView-style widget, recycling each row's views
 * through a ViewHolder kept in the row's tag. getView fills a row from the entry at its position:
 * image, name, room type, area, price, suitable guest count, a preferential badge, and a
 * horizontal strip of facility labels built with a fresh RoomLabelAdapter. Tapping a row's detail
 * area reports that position to the callback registered with setonChoose. Until a callback is set,
 * taps do nothing. The adapter reads the caller's list directly, so its count follows that list.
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

public class ChooseHotelDetailListAdapter extends BaseAdapter {
    /**
     * Set by setonChoose; while it is null, detail taps are ignored.
     */
    OnClickCallBack callBack=null;
    private Context context=null;
    private LayoutInflater layoutInflater;
    /**
     * Read on every call and never replaced; it must not be null, since getCount calls size() on
     * it.
     */
    private List<HotelDetailBean.HouseDetail> data=null;

    public ChooseHotelDetailListAdapter(Context context, List<HotelDetailBean.HouseDetail> data) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.data=data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated and its views are looked up only when no recycled view is given;
        // otherwise the holder in the tag is reused, so every field below must be rebound each
        // time.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.choose_hotel_room_item_layout_new, null);
            viewHolder.houseimg = (ImageView) convertView.findViewById(R.id.houseimg);
            viewHolder.room_name_tv = (TextView) convertView.findViewById(R.id.room_name_tv);
            viewHolder.hotel_rmb = (TextView) convertView.findViewById(R.id.hotel_rmb);
            viewHolder.room_tv = (TextView) convertView.findViewById(R.id.room_tv);
            viewHolder.roomsize_tv = (TextView) convertView.findViewById(R.id.room_size_tv);
            viewHolder.room_person_tv = (TextView) convertView.findViewById(R.id.room_person_tv);
            viewHolder.room_label_list = (HorizontalListView) convertView.findViewById(R.id.room_label_list);
            viewHolder.room_detial_ll = (LinearLayout) convertView.findViewById(R.id.room_detail_ll);
            viewHolder.preferential_im = (ImageView) convertView.findViewById(R.id.preferential_im);//是否优惠显示
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GlideUtils.getInstance().loadImage(context,data.get(position).getPicture(),viewHolder.houseimg,R.mipmap.default_icon180);
        if (data.get(position).isPreferential()){
            viewHolder.preferential_im.setVisibility(View.VISIBLE);
        } else {
            viewHolder.preferential_im.setVisibility(View.GONE);
        }
        viewHolder.room_name_tv.setText(data.get(position).getName());
        viewHolder.room_tv.setText(data.get(position).getRoomTypeName());
        viewHolder.roomsize_tv.setText(DoubleToIntgerUtils.doubleStringTransIntger(data.get(position).getAcreage()) + "㎡");
        viewHolder.hotel_rmb.setText(DoubleToIntgerUtils.doubleTransIntger(data.get(position).getPrice())+"元");

        // A count of 3 shows 宜居3人; zero or a negative count clears the text, so a recycled row
        // does not keep the previous entry's count.
        if (data.get(position).getAppropriateNum() > 0) {
            viewHolder.room_person_tv.setText("宜居" + data.get(position).getAppropriateNum() + "人");
        } else {
            viewHolder.room_person_tv.setText("");
        }
        // The room type and area rows collapse when their source string is null or empty.
        viewHolder.room_tv.setVisibility(TextUtils.isEmpty(data.get(position).getRoomTypeName()) ? View.GONE : View.VISIBLE);
        viewHolder.roomsize_tv.setVisibility(TextUtils.isEmpty(data.get(position).getAcreage()) ? View.GONE : View.VISIBLE);
        viewHolder.room_person_tv.setVisibility(TextUtils.isEmpty("" + data.get(position).getAppropriateNum()) ? View.GONE : View.VISIBLE);

        // Null and empty facility lists both hide the label strip; otherwise a new
        // RoomLabelAdapter replaces whatever a recycled row showed.
        if (data.get(position).getFacilities()!=null){
            if (data.get(position).getFacilities().size()>0){
                viewHolder.room_label_list.setVisibility(View.VISIBLE);
                RoomLabelAdapter adapter = new RoomLabelAdapter(context, data.get(position).getFacilities());
                viewHolder.room_label_list.setAdapter(adapter);
            }else {
                viewHolder.room_label_list.setVisibility(View.GONE);
            }
        }else {
            viewHolder.room_label_list.setVisibility(View.GONE);
        }


        // A new listener is set on every bind, so the captured position matches the entry now
        // shown rather than the one the recycled row first held.
        viewHolder.room_detial_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onChoose(position);
                }
            }
        });

        return convertView;
    }

    public void setonChoose(OnClickCallBack cBack) {
        callBack=cBack;
    }


    private class ViewHolder {
        private ImageView houseimg;
        private TextView room_name_tv;
        private TextView room_tv;
        private TextView hotel_rmb;
        private TextView hotel_jia;
        private TextView roomsize_tv;//房间面积
        private TextView room_person_tv;
        private HorizontalListView room_label_list;
        private LinearLayout room_detial_ll;
        private ImageView preferential_im;//是否优惠显示标签
    }


    /**
     * Receives the index, in the adapter's list, of the row whose detail area was tapped.
     */
    public interface OnClickCallBack{
        void onChoose(int index);
    }
}
