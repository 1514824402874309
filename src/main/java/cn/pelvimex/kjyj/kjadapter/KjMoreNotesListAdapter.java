/*
 * Binds one hotel note row per item: a circular avatar, the creation time with its last three
 * characters trimmed, the comment text, the author and hotel names, a read-only star rating, and a
 * nested three-column grid of the note's pictures. Tapping a picture opens LookImgActivity with
 * the note's whole picture list and the tapped index. Each bind builds a fresh grid layout manager
 * and picture adapter for the row, so nothing from a recycled row's earlier note is kept in the
 * grid.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.HotelNoteListBean;
import cn.pelvimex.kjyj.ui.allimglook.LookImgActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class KjMoreNotesListAdapter extends BaseQuickAdapter<HotelNoteListBean.ApiDataBean, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it only ever holds the manager given to the most recently bound
     * row's grid.
     */
    GridLayoutManager layoutManager = null;

    public KjMoreNotesListAdapter(@LayoutRes int layoutResId, @Nullable List<HotelNoteListBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelNoteListBean.ApiDataBean item) {
        ImageView view = helper.getView(R.id.item_tourist_head_img);
        //加载头像
        GlideUtils.getInstance().loadCircleImage(mContext, view, item.getUserPicture(),R.mipmap.note_default_head_img);
        String createDate = item.getCreateDate();
        // Values longer than three characters lose their last three, e.g. a 10-character string
        // shows its first 7; values of three characters or fewer are shown unchanged.
        if (createDate.length()>3){
            String substringTime = createDate.substring(0, createDate.length()-3);
            helper.setText(R.id.item_tourist_time,substringTime);
        }else {
            helper.setText(R.id.item_tourist_time,createDate);
        }
        helper.setText(R.id.item_tourist_comment,item.getComment());

        helper.setText(R.id.item_tourist_head_name,item.getName());
        helper.setText(R.id.item_tourist_hotel_name,item.getHotelName());
        RatingBar itemTouristCommentRatingBar = helper.getView(R.id.item_tourist_comment_RatingBar);
        // Made non-clickable so the stars only display the note's score and cannot be changed by a
        // tap.
        itemTouristCommentRatingBar.setClickable(false);
        float commentGrade = (float) item.getScore();
        itemTouristCommentRatingBar.setStar(commentGrade);

        RecyclerView recHotelimg= helper.getView(R.id.item_tourist_rec_hotelimg);
        // Three columns, vertical. The grid sits inside a scrolling list, so nested scrolling is
        // turned off and the fixed-size hint is set.
        layoutManager = new GridLayoutManager(mContext,3,LinearLayoutManager.VERTICAL,false);
        recHotelimg.setLayoutManager(layoutManager);
        recHotelimg.setHasFixedSize(true);
        recHotelimg.setNestedScrollingEnabled(false);

        final List<String> pictures = item.getPictures();

        KjMoreNotesImgNineAdapter kjMoreNotesImgNineAdapter = new KjMoreNotesImgNineAdapter(R.layout.item_hotel_note_nine,pictures);
        recHotelimg.setAdapter(kjMoreNotesImgNineAdapter);
        kjMoreNotesImgNineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, LookImgActivity.class);
                // The tapped position is an index into pictures, because the grid adapter was
                // built from that same list; it goes under "position" and the list under "imgs".
                intent.putStringArrayListExtra("imgs", (ArrayList<String>) pictures);
                intent.putExtra("position",position);
                mContext.startActivity(intent);
            }
        });
    }
}
