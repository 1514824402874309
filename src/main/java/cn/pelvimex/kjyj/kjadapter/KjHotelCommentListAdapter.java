/*
 * Binds one hotel comment into a list row: the author's round avatar and name, a trimmed time
 * string, the comment, the hotel name, a read-only star rating and a three-column grid of at most
 * three pictures. Any tap on the picture grid opens HotelNoteWebActivity with the comment's id,
 * like count and detail URL.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjHotelFirstBean;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.HotelNoteWebActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KjHotelCommentListAdapter extends BaseQuickAdapter<KjHotelFirstBean.ApiDataBean.MallHotelCommentVoListBean, BaseViewHolder> {
    /**
     * Shared by all rows and replaced with a new grid manager on every bind.
     */
    GridLayoutManager layoutManager = null;

    public KjHotelCommentListAdapter(@LayoutRes int layoutResId, @Nullable List<KjHotelFirstBean.ApiDataBean.MallHotelCommentVoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final KjHotelFirstBean.ApiDataBean.MallHotelCommentVoListBean item) {
        ImageView view = helper.getView(R.id.item_tourist_head_img);
        GlideUtils.getInstance().loadCircleImage(mContext, view, item.getUserPicture(), R.mipmap.note_default_head_img);
        String createDate = item.getCreateDate();
        if (createDate != null) {
            // Drops the last three characters of the date string: a 19-character value is shown as
            // its first 16 characters. Strings of three characters or fewer are shown unchanged.
            if (createDate.length() > 3) {
                String substringTime = createDate.substring(0, createDate.length() - 3);
                helper.setText(R.id.item_tourist_time, substringTime);
            } else {
                helper.setText(R.id.item_tourist_time, createDate);
            }
        }
        // 评论内容
        helper.setText(R.id.item_tourist_comment, item.getComment());
        helper.setText(R.id.item_tourist_head_name, item.getName());
        // 酒店名称
        helper.setText(R.id.item_tourist_hotel_name, item.getHotelName());
        RatingBar ratingBar = helper.getView(R.id.item_tourist_comment_RatingBar);
        // Turned off so the stars only display the score and cannot be changed by touch.
        ratingBar.setClickable(false);
        // 评论等级
        float commentGrade = (float) item.getScore();
        ratingBar.setStar(commentGrade);
        int dimensionPixelSize = mContext.getResources().getDimensionPixelSize(R.dimen.padding_middle_hotel);
        RecyclerView recyclerView = helper.getView(R.id.item_tourist_rec_hotelimg);
        layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        List<String> pictures = item.getPictures();
        // The count is taken before placeholder entries are swapped in, so the adapter below
        // receives the real number of pictures, 0 when there are none.
        int size = pictures == null ? 0 : pictures.size();
        HotelTravelAdapter hotelTravelAdapter = null;
        if (pictures != null && pictures.size() != 0) {
        } else {
            // 没有图片时用占位数据填充
            ArrayList<String> strings = new ArrayList<>(Arrays.asList("1", "2", "3"));
            pictures = strings;
        }
        // Only the first three pictures are kept, one row of the three-column grid: five pictures
        // become the first three.
        if (pictures.size() > 3) {
            pictures = pictures.subList(0, 3);
        }
        if (hotelTravelAdapter == null) {
            // HotelTravelAdapter receives the trimmed or placeholder list together with the real
            // picture count from above.
            hotelTravelAdapter = new HotelTravelAdapter(R.layout.item_hotel_travel, pictures, size);
        } else {
            hotelTravelAdapter.addData(pictures);
        }
        recyclerView.setAdapter(hotelTravelAdapter);
        // The listener ignores which picture was tapped and always opens the note page for this
        // row's comment.
        hotelTravelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext, HotelNoteWebActivity.class)
                        .putExtra("hotelCommentId", item.getId())
                        .putExtra("hotelNoteLikeNum", item.getLikeNum())
                        .putExtra("hotelNoteLikeUrl", item.getDetailUrl())
                );
            }
        });
    }
}
