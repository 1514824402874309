/*
 * Lists travel membership cards on top of the project's BaseAdapter, which takes the layout from
 * getLayout, the request from getCall and row binding from convertView. Each row shows the card's
 * name, price, type, theme, introduction and picture, and a tap opens the detail screen with the
 * card's id. Empty-state changes go to an optional callback registered with setShowEmpty.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.TravelMembershipCardListBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.search.TravelMembershipCardDetailActivity;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import retrofit2.Call;

public class TravelMembershipCardAdapter extends BaseAdapter<TravelMembershipCardListBean> {

    OnShowEmptyCallBack showEmptyCallBack = null;

    public TravelMembershipCardAdapter(Context context) {
        super(context, false);
        // refresh(null) runs here, before any caller can register the empty-state callback with
        // setShowEmpty.
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_travel_membership_card_list_item;
    }

    @Override
    public Call<BaseListModel<TravelMembershipCardListBean>> getCall(int curPage) {
        // curPage is ignored, so every page request asks for the same full card list.
        return NetworkRequest.getInstance().getTravelMembershipCardList();
    }

    @Override
    public void convertView(ViewHolder holder, TravelMembershipCardListBean travelMembershipCardListBean, int position) {
        holder.setText(R.id.card_name,travelMembershipCardListBean.getName());
        holder.setText(R.id.card_price,"¥"+ DoubleToIntgerUtils.doubleStringTransIntger(travelMembershipCardListBean.getPrice())+" ");
        holder.setText(R.id.card_type," "+travelMembershipCardListBean.getType());
        holder.setText(R.id.card_type_title,travelMembershipCardListBean.getTheme());
        holder.setText(R.id.card_type_content,travelMembershipCardListBean.getIntroduction());

        ImageView imageView = holder.getView(R.id.card_im);
        // The id is captured as a final local so the click listener opens the card bound now.
        // Setting the listener on each bind replaces the one a recycled row already had.
        final String cardId = travelMembershipCardListBean.getSojournCardId();
        GlideUtils.getInstance().loadImage(mContext,travelMembershipCardListBean.getPicture(),imageView,R.mipmap.default_icon960_600);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TravelMembershipCardDetailActivity.class).putExtra("id", cardId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void showEmpty(boolean b) {
        // With no callback set, the empty-state notice is dropped.
        if(showEmptyCallBack != null){
            showEmptyCallBack.onShow(b);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    public interface OnShowEmptyCallBack{
        void onShow(boolean isShow);
    }

    public List<TravelMembershipCardListBean> getDatas() {
        // Returns the adapter's own list rather than a copy, so changes made by callers alter the
        // adapter's data.
        return mDatas;
    }
}
