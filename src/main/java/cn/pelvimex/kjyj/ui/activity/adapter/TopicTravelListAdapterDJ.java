/*
 * Binds each travel post in a list to a row showing the author's avatar, name and publish time,
 * the post text, its location, the like, comment and share counts, and a nine-cell image grid
 * built from paired thumbnail and full-size URLs. Taps on the like icon, the like count and the
 * avatar go through the base adapter's child-click mechanism, so the hosting screen handles them.
 * A tap on the comment area opens the post's detail screen directly, passing the post id and the
 * row's index in the data list.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;
import cn.pelvimex.kjyj.dialog.TopicTravelCommentSendDialog;
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelDetailActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.ExpandableTextViewNew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are recycled, and convert binds one row at a time as the list scrolls. So each view state
 * set here is set on both branches, which overwrites whatever the recycled row showed last.
 */
public class TopicTravelListAdapterDJ extends BaseQuickAdapter<TopicTravelListAllBean.ApiDataBean, BaseViewHolder> {

    private TopicTravelCommentSendDialog topicTravelCommentSendDialog;
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Index of the row whose comment area was tapped last, written by the click listener just
     * before the detail screen starts.
     */
    private int itemposition;

    public TopicTravelListAdapterDJ(@LayoutRes int layoutResId, @Nullable List<TopicTravelListAllBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TopicTravelListAllBean.ApiDataBean item) {
        ImageView traveler_im = helper.getView(R.id.traveler_im);
        TextView location_tv = helper.getView(R.id.location_tv);
        TextView travel_thumb_num = helper.getView(R.id.travel_thumb_num);
        // These three ids are not handled in this class; their clicks reach whichever child-click
        // listener the owner sets on the adapter.
        helper.addOnClickListener(R.id.travel_thumb_im);
        helper.addOnClickListener(R.id.travel_thumb_num);
        helper.addOnClickListener(R.id.traveler_im);
        LinearLayout travel_comment_ll = helper.getView(R.id.travel_comment_ll);
        TextView ic_travel_comment_num = helper.getView(R.id.ic_travel_comment_num);
        ImageView travel_forward_im = helper.getView(R.id.travel_forward_im);
        TextView travel_forward_im_num = helper.getView(R.id.travel_forward_im_num);
        ExpandableTextViewNew textView = helper.getView(R.id.travel_list_title);
        // The avatar loads as a circle with empty_head as placeholder; getAccountInfo() must be
        // non-null for every item, as it is read with no check.
        GlideUtils.getInstance().loadCircleImage(mContext, traveler_im, item.getAccountInfo().getAccountPhoto(), R.mipmap.empty_head);
        helper.setText(R.id.traveler_name, item.getAccountInfo().getAccountName());
        helper.setText(R.id.traveler_time, item.getPublishDate());

        // The icon background shows only whether the current user liked the post; the count is set
        // separately below.
        boolean isthumb = item.isMyTravelLike();
        if (isthumb){
            helper.setBackgroundRes(R.id.travel_thumb_im,R.mipmap.ic_travel_thumb_true);
        }else {
            helper.setBackgroundRes(R.id.travel_thumb_im,R.mipmap.ic_travel_thumb);
        }
        if (item.getContent() != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getContent());
        } else {
            textView.setVisibility(View.GONE);
        }
        // A zero count leaves the label empty rather than showing "0", e.g. 0 likes shows nothing
        // and 12 likes shows "12"; comments and shares below follow the same rule.
        if (item.getTravelLikeCount() != 0) {
            helper.setText(R.id.travel_thumb_num, item.getTravelLikeCount() + "");
        } else {
            helper.setText(R.id.travel_thumb_num, "");
        }
        if (item.getTravelCommentCount() != 0) {
            helper.setText(R.id.ic_travel_comment_num, item.getTravelCommentCount() + "");
        } else {
            helper.setText(R.id.ic_travel_comment_num, "");
        }
        if (item.getShare() != 0) {
            helper.setText(R.id.travel_forward_im_num, item.getShare() + "");
        } else {
            helper.setText(R.id.travel_forward_im_num, "");
        }
        if (item.getAddress() != null) {
            location_tv.setVisibility(View.VISIBLE);
            helper.setText(R.id.location_tv, item.getAddress());
        } else {
            location_tv.setVisibility(View.GONE);
        }

        NineGridView nineGridView = helper.getView(R.id.nine_gv);
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        List<String> imageDetails = item.getPictureList();
        // A null picture list, as on a text-only post, is logged as size 0 and adds no images.
        Log.i("nineGridView", "imageDetails.size():" + (imageDetails == null ? 0 : imageDetails.size()));
        List<String> imagecompressPicture = item.getCompressPictureList();
        // Each thumbnail at index i is paired with the full-size picture at the same index, so the
        // full-size list must be at least as long as the thumbnail list. If either list is null,
        // the grid gets an empty list.
        if (imagecompressPicture != null && imageDetails != null) {
            for (int i = 0; i < imagecompressPicture.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setBigImageUrl(imageDetails.get(i));
                info.setThumbnailUrl(imagecompressPicture.get(i));
                imageInfo.add(info);
            }

        }

        // A new adapter is set on every bind, so the grid shows only this item's pictures and none
        // left over from a recycled row.
        nineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
        // The listener is replaced on each bind and captures this item, so a recycled row opens
        // the post it currently shows.
        travel_comment_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "position" extra is this row's index in the data list.
                itemposition = helper.getAdapterPosition() - getHeaderLayoutCount();
                // detailType is passed as the string "1", not as an int.
                Intent intent = new Intent(mContext, TopicTravelDetailActivity.class)
                        .putExtra("travelId", item.getTravelId())
                        .putExtra("detailType", "1")
                        .putExtra("position", itemposition);
                mContext.startActivity(intent);
            }
        });
    }
}
