/*
 * Loads a hotel's comments page by page and binds each one to a row with the author's round
 * avatar, name, date, text and a three-column grid of attached pictures. The base adapter drives
 * paging: it calls getCall with a page number, and this class builds that request from the hotel
 * id given to the constructor. Emptiness is passed through showEmpty to an optional
 * OnShowEmptyCallBack. Tapping a picture opens LookImgActivity with the comment's whole picture
 * list and the tapped index.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.HotelCommentsBean;
import cn.pelvimex.kjyj.kjadapter.KjHotelCommentImgNineAdapter;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.allimglook.LookImgActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 酒店评论的适配器
 */

public class HotelCommentAdapter extends BaseAdapter<HotelCommentsBean> {
    GridLayoutManager layoutManager=null;
    OnShowEmptyCallBack showEmptyCallBack=null;
    String  id;
    /**
     * id is stored before refresh(null) runs, since getCall reads it when a page is requested.
     */
    public HotelCommentAdapter(Context mContext,String id) {
        super(mContext, false);
        this.id=id;
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.hotel_comment_item_layout;
    }

    @Override
    public Call<BaseListModel<HotelCommentsBean>> getCall(int curPage) {
        return NetworkRequest.getInstance().getHotelComments(id,curPage);
    }

    @Override
    public void convertView(ViewHolder holder, HotelCommentsBean hotelCommentsBean, int position) {
        GlideUtils.getInstance().loadCircleImage(mContext, (ImageView) holder.getView(R.id.avatar_iv), hotelCommentsBean.userPicture, R.mipmap.empty_head);
        holder.setText(R.id.name_tv,hotelCommentsBean.name);
        holder.setText(R.id.date_tv,hotelCommentsBean.createDate);
        holder.setText(R.id.comment_tv,hotelCommentsBean.comment);



        final RecyclerView recyclerView=holder.getView(R.id.rec_look_nine);
        // A new grid manager is set on each bind; the field keeps only the last one.
        layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The tag marks a RecyclerView that already has its spacing decoration, so a recycled row
        // does not gain a second one and double its gaps.
        if (recyclerView.getTag(R.id.rec_look_nine) == null) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, mContext.getResources().getDimensionPixelSize(R.dimen.padding_middle_comment), true));
            recyclerView.setTag(R.id.rec_look_nine, Boolean.TRUE);
        }
        final List<String> pictures=hotelCommentsBean.pictures;
        if (pictures!=null&&pictures.size()>0){
            KjHotelCommentImgNineAdapter kjHotelCommentImgNineAdapter = new KjHotelCommentImgNineAdapter(R.layout.item_hotel_comment_nine, pictures);
            recyclerView.setAdapter(kjHotelCommentImgNineAdapter);
            kjHotelCommentImgNineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position here is the index of the tapped picture within this comment, not
                    // the comment's row.
                    Intent intent=new Intent(mContext, LookImgActivity.class);
                    intent.putStringArrayListExtra("imgs", (ArrayList<String>) pictures);
                    intent.putExtra("position",position);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // 复用的条目不保留上一条评论的图片
            recyclerView.setAdapter(null);
        }

    }

    @Override
    public void showEmpty(boolean b) {
        // With no callback registered, the empty state is not shown anywhere.
        if (showEmptyCallBack!=null){
            showEmptyCallBack.onShow(b);
        }
    }

    /**
     * May be set after construction, because showEmpty checks for null on each call.
     */
    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    public interface OnShowEmptyCallBack{
        void onShow(boolean b);
    }

}
