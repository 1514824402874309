/*
 * Backs a paged hotel search list. The constructor keeps a query bean and calls refresh(null),
 * getCall turns that bean's filter fields and a page number into a hotel info request, and
 * convertView fills each row with price, rating, distance and room details. Row taps go up as a
 * hotel id through OnClickCallBack, and the empty state goes up through OnShowEmptyCallBack. Both
 * callbacks are optional and do nothing while unset.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.HotelInfoBean;
import cn.pelvimex.kjyj.beans.HotelQueryBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;

 public class HotelListAdapter  extends BaseAdapter<HotelInfoBean> {


    /**
     * Search filters read on every getCall, so changing its fields changes what the next page
     * request asks for.
     */
    HotelQueryBean hotelQueryBean;


    public HotelListAdapter(Context context, HotelQueryBean qb) {
        super(context,false);
        // Stored before refresh(null) so that any request started from there can already read the
        // query bean.
        this.hotelQueryBean=qb;
        refresh(null);
    }

    @Override
    public int getLayout() {
        return  R.layout.hotel_item_layout;
    }

    @Override
    public Call<BaseListModel<HotelInfoBean>> getCall(int curPage) {

        // Each filter field is passed through as is, together with the requested page.
        return NetworkRequest.getInstance().hotelInfo(hotelQueryBean.keyword, hotelQueryBean.hresourceType, hotelQueryBean.personNum, hotelQueryBean.maxPrice,
       hotelQueryBean.minPrice, hotelQueryBean.lat, hotelQueryBean.lng, hotelQueryBean.address, hotelQueryBean.startDate,
                hotelQueryBean.endDate, curPage);
    }

    @Override
    public void convertView(ViewHolder holder, final HotelInfoBean hotelInfoBean, int position) {
        GlideUtils.getInstance().loadImage(mContext,hotelInfoBean.getLogo(),(ImageView)holder.getView(R.id.avatart_iv),R.mipmap.default_icon960_600);

        // Only a flag of exactly 1 shows the discount layout; any other value takes the
        // plain-price branch.
        if (hotelInfoBean.getIsPreferential()==1){
            holder.setText(R.id.hotelprice,"¥ "+ CommonUtils.To2Decimal(hotelInfoBean.getPreferentialPrice())+"/晚");
            holder.setText(R.id.hotelpriceor,"¥ "+ CommonUtils.To2Decimal(hotelInfoBean.getPrice())+"/晚");
            TextView tv=holder.getView(R.id.hotelpriceor);
            // setFlags replaces the paint's whole flag set with strike-through, so the original
            // price is drawn crossed out.
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
            holder.setVisible(R.id.orpricelayout,true);
            holder.setVisible(R.id.preferentialimg,true);
        }else {
            holder.setText(R.id.hotelprice, "¥ " + CommonUtils.To2Decimal(hotelInfoBean.getPrice())+"/晚");
            // Both views are hidden here because rows are recycled and could still show them from
            // a discounted hotel.
            holder.setVisible(R.id.orpricelayout,false);
            holder.setVisible(R.id.preferentialimg,false);
        }
        holder.getView(R.id.hotelprice).setVisibility(View.VISIBLE);
        holder.setText(R.id.name2_tv,hotelInfoBean.getName());

        double score=hotelInfoBean.getCommentNum();
        // Rounds half up to one decimal, e.g. 4.25 becomes 4.3 and is shown as 4.3分.
        double ff1=new BigDecimal(score).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.setText(R.id.ratescore,ff1+"分");
        String str;
        // A distance of zero or less hides the label; INVISIBLE keeps its space so the row layout
        // does not shift.
        if (hotelInfoBean.getDistance()>0){

            // Distances under 1 km are shown unrounded, while larger ones are rounded half up to
            // two decimals, e.g. 3.456 becomes 3.46km.
            if (hotelInfoBean.getDistance()<1D) {
                str = "相距"+hotelInfoBean.getDistance() + "km";
            }else {
                double f =hotelInfoBean.getDistance();
                double f1 = new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                str = "相距"+f1 + "km";
            }
            holder.setText(R.id.deposit_tv,str);
            holder.getView(R.id.deposit_tv).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.deposit_tv).setVisibility(View.INVISIBLE);
        }
        holder.getView(R.id.collection_iv).setVisibility(View.GONE);
        holder.setVisible(R.id.discount_tv,false);
        holder.setText(R.id.room_tv,hotelInfoBean.getIndoorDesc());
        // The room description view is removed from the layout when its text is null or empty.
        holder.getView(R.id.room_tv).setVisibility(TextUtils.isEmpty(hotelInfoBean.getIndoorDesc())?View.GONE:View.VISIBLE);
        holder.setText(R.id.roomsize_tv,hotelInfoBean.getAcreage()+"㎡");
        if (hotelInfoBean.getAppropriateNum()>0) {
            holder.setText(R.id.person_tv, "适宜" + hotelInfoBean.getAppropriateNum() + "人");
        }else {
            // Cleared rather than hidden, so a recycled row never keeps another hotel's person
            // count.
            holder.setText(R.id.person_tv, "");
        }

        // Set again on every bind so the captured bean matches the row's current item; the
        // callback is checked at click time, so setting it after binding still takes effect.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack!=null){

                    callBack.onChoose(hotelInfoBean.getId());

                }
            }
        });



    }




    OnShowEmptyCallBack showEmptyCallBack =null;

    @Override
    public void showEmpty(boolean empty) {
        if (showEmptyCallBack!=null){
            showEmptyCallBack.onShow(empty);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack show) {
        showEmptyCallBack=show;
    }
    /**
     * Returns the adapter's own list field, not a copy, so edits to it change the adapter's data.
     */
    public List<HotelInfoBean> getDatas(){
     return   mDatas;
    }
    OnClickCallBack callBack=null;
    public void setonChoose(OnClickCallBack cBack){
        this.callBack=cBack;
    }


    public interface OnShowEmptyCallBack{

        void onShow(boolean empty);
    }
   public interface OnClickCallBack{

        void onChoose(String hotelid);
    }
}
