/*
 * Shows a list of coupons, each with a price, name, validity range and check image, and leaves at
 * most one coupon selected after any tap. A tap on a row's check image clears every other coupon's
 * isChecked flag, flips the tapped one, tells the setonChoose callback and redraws the list.
 * getChecked collects the flagged coupons, and setView shows or hides the check image on every row
 * at once. Selection lives in the coupon objects themselves, so it is shared with whoever owns the
 * list.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.HotelOrderBean;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter  extends BaseAdapter {

    OnClickCallBack callBack=null;
    private Context context=null;
    private LayoutInflater layoutInflater;
    private List<HotelOrderBean.mallCoupon> data;
    /**
     * Applied to each row's check image on every bind; changed only through setView.
     */
    private int checkVisibility = View.VISIBLE;

    public CouponAdapter(Context context, List<HotelOrderBean.mallCoupon> data) {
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.selectcoupon_item_layout, null);
            viewHolder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            viewHolder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.check_iv = (ImageView) convertView.findViewById(R.id.check_iv);
            viewHolder.dateto_tv = (TextView) convertView.findViewById(R.id.dateto_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.price_tv.setText(StringUtils.getPrice(data.get(position).price));

        viewHolder.name_tv.setText(data.get(position).name);
        // Example: with A checked and B not, tapping B leaves A false and B true; tapping B again
        // leaves both false. The callback gets the same list instance the adapter holds.
        viewHolder.check_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("ceshi","onClick");
                    for (int i=0;i<data.size();i++){
                        if (i!=position){
                            data.get(i).isChecked=false;
                        }else if(i==position){
                            data.get(position).isChecked=!data.get(position).isChecked;
                        }
                        Log.i("ceshi","onClick:"+i+"::"+data.get(i).isChecked);
                    }
                    if (callBack!=null){
                        callBack.onChoose(position,data);
                    }
                // 刷新界面
                notifyDataSetChanged() ;

            }
        });
        // The image is taken from isChecked on every bind, so notifyDataSetChanged after a tap
        // redraws all rows with the new flags.
        viewHolder.check_iv.setImageResource(data.get(position).isChecked?R.mipmap.ic_rect_checked:R.mipmap.ic_rect_unchecked);
        viewHolder.check_iv.setVisibility(checkVisibility);
        // Both dates are formatted as yyyy-MM-dd, their dashes are turned into dots, and the two
        // are joined by a dash, giving yyyy.MM.dd-yyyy.MM.dd.
        viewHolder.dateto_tv.setText(TimeFormatUtils.formatTime(data.get(position).startDate,"yyyy-MM-dd").replace("-",".")+"-"+TimeFormatUtils.formatTime(data.get(position).endDate,"yyyy-MM-dd").replace("-","."));
        return convertView;
    }

//设置显示
    public void setView(boolean isshow) {
        // Triggers a redraw so that rows already on screen pick up the new visibility.
        if (isshow){
                checkVisibility = View.VISIBLE;
            }else {
                checkVisibility = View.GONE;

            }
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView price_tv;
        private TextView name_tv;
        private ImageView check_iv;
        private TextView dateto_tv;
    }
    //获取选中的项
    public List<HotelOrderBean.mallCoupon> getChecked() {
        // Returns a new list holding the checked coupons in list order; it is empty when none is
        // checked.
        List<HotelOrderBean.mallCoupon> checkedlist=new ArrayList<>();
        if (checkedlist.size()>0){
            checkedlist.clear();
        }
        for (HotelOrderBean.mallCoupon s:data){
            if (s.isChecked){
                checkedlist.add(s);
            }
        }
        return checkedlist;
    }
    public void setonChoose(OnClickCallBack cBack) {
        callBack=cBack;
    }
    public interface OnClickCallBack{
        void onChoose(int index,List<HotelOrderBean.mallCoupon> mallCoupons);
    }
}
