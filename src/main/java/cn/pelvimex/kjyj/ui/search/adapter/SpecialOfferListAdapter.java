/*
 * Backs a paged list of discounted rooms. The constructor calls refresh(null), getCall requests
 * each page of preferential rooms by page number only, and convertView shows the room picture,
 * name, struck-through counter price and discounted price. Tapping a row opens the preferential
 * hotel detail screen directly with the room's hotel and room resource ids, while the empty state
 * goes to an optional OnShowEmptyCallBack.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.SearchIndexBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.search.ChoosePreferentialHotelDetailNewHotelActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import retrofit2.Call;

public class SpecialOfferListAdapter  extends BaseAdapter<SearchIndexBean.specialPriceRoom> {

    public SpecialOfferListAdapter(Context context) {
        super(context,false);
        refresh(null);
    }

    @Override
    public int getLayout() {
        return  R.layout.special_offer_item_layout;
    }

    @Override
    public Call<BaseListModel<SearchIndexBean.specialPriceRoom>> getCall(int curPage) {
        // No filters are sent, so pages differ only by the page number.
        return NetworkRequest.getInstance().preferentialRooms(curPage);
    }

    @Override
    public void convertView(ViewHolder holder, final SearchIndexBean.specialPriceRoom specialPriceRoom, int position) {
        ImageView special_offer_img=(ImageView)holder.getView(R.id.special_offer_img);
        GlideUtils.getInstance().loadImage(mContext, specialPriceRoom.picture, special_offer_img,R.mipmap.default_icon960_600);
        TextView special_offer_name=(TextView)holder.getView(R.id.special_offer_name);
        special_offer_name.setText(specialPriceRoom.hresourceName);
        TextView origin_price=(TextView) holder.getView(R.id.origin_price);
        TextView special_price=(TextView) holder.getView(R.id.special_price);
        origin_price.setText("¥ "+CommonUtils.To2Decimal(specialPriceRoom.counterPrice)+"/晚");
        // setFlags replaces all paint flags with strike-through, marking the counter price as the
        // price before the discount.
        origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
        special_price.setText("¥ "+CommonUtils.To2Decimal(specialPriceRoom.preferentialPrice)+"/晚");
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hotelId and hresourceId are the extra keys the detail screen has to read the ids
                // under.
                mContext.startActivity(new Intent(mContext,ChoosePreferentialHotelDetailNewHotelActivity.class)
                        .putExtra("hotelId",specialPriceRoom.hotelId)
                        .putExtra("hresourceId",specialPriceRoom.hresourceId));

            }
        });



    }

    OnShowEmptyCallBack showEmptyCallBack =null;

    /**
     * Does nothing until setShowEmpty has supplied a callback.
     */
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
     * Returns the adapter's own list field, not a copy.
     */
    public List<SearchIndexBean.specialPriceRoom> getDatas(){
        return   mDatas;
    }




    public interface OnShowEmptyCallBack{

        void onShow(boolean empty);
    }

}
