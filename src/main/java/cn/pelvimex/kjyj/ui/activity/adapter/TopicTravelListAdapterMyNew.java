/*
 * Binds each travel post into a row that shows the author, text, location, counts and nine-cell
 * image grid, and lets the user act on the post directly. From the row the user can like or unlike
 * it, open the detail screen for comments, share it through a bottom dialog, and delete their own
 * post from a small popup. Like and delete change the row at once and report over RxBusNew: a
 * successful like request posts NotAllupDate with a page and an in-page index, and a delete posts
 * UpdateTravelListDelete with the row position once the delete request is queued. Like and share
 * need a logged-in user; otherwise they open the login screen with an openType extra of 3 or 1.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;
import cn.pelvimex.kjyj.beans.TopicTravelShareBean;
import cn.pelvimex.kjyj.dialog.TopicTravelShareDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelDetailActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.ExpandableTextViewNew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * convert runs for each recycled row, so every text and visibility below is set on both branches,
 * which replaces what the row showed last.
 */
public class TopicTravelListAdapterMyNew extends BaseQuickAdapter<TopicTravelListAllBean.ApiDataBean, BaseViewHolder> {

    /**
     * Holds only the like state of the item bound most recently; the like click listener tests the
     * view's selected flag, not this field.
     */
    private boolean isMyLike;
    /**
     * Page size used to turn a row position into a page number and an in-page index for
     * NotAllupDate.
     */
    private int item_size = AutoItemPageSize.pageSize;
    private int itemposition;

    public TopicTravelListAdapterMyNew(@LayoutRes int layoutResId, @Nullable List<TopicTravelListAllBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicTravelListAllBean.ApiDataBean item) {
        // A fresh share bean for each bind, filled only when the share icon is tapped.
        final TopicTravelShareBean mTopicTravelShareBean = new TopicTravelShareBean();
        ImageView traveler_im = helper.getView(R.id.traveler_im);
        TextView location_tv = helper.getView(R.id.location_tv);
        TextView travel_thumb_im = helper.getView(R.id.travel_thumb_im);
        ImageView travel_comment_im = helper.getView(R.id.travel_comment_im);
        TextView travel_comment_num = helper.getView(R.id.ic_travel_comment_num);
        ImageView travel_forward_im = helper.getView(R.id.travel_forward_im);
        TextView travel_forward_num = helper.getView(R.id.travel_forward_im_num);
        LinearLayout tracel_detele_ll = helper.getView(R.id.travel_delete_ll);
        final ImageView travel_delete = helper.getView(R.id.travel_delete);
        ExpandableTextViewNew textView = helper.getView(R.id.travel_list_title);
        GlideUtils.getInstance().loadCircleImage(mContext, traveler_im, item.getAccountInfo().getAccountPhoto(), R.mipmap.empty_head);
        helper.setText(R.id.traveler_name, item.getAccountInfo().getAccountName());
        helper.setText(R.id.traveler_time, item.getPublishDate());
        if (item.getContent() != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getContent());
        } else {
            textView.setVisibility(View.GONE);
        }
        // Zero counts show a word in place of a number: 赞 (like), 评论 (comment) and 分享 (share).
        if (item.getTravelLikeCount() != 0) {
            travel_thumb_im.setText(item.getTravelLikeCount() + "");
        } else {
            travel_thumb_im.setText("赞");
        }
        if (item.getTravelCommentCount() != 0) {
            travel_comment_num.setText(item.getTravelCommentCount() + "");
        } else {
            travel_comment_num.setText("评论");
        }
        if (item.getShare() != 0) {
            travel_forward_num.setText(item.getShare() + "");
        } else {
            travel_forward_num.setText("分享");
        }
        NineGridView nineGridView = helper.getView(R.id.nine_gv);
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        List<String> imageDetails = item.getPictureList();
        List<String> imagecompressPicture = item.getCompressPictureList();
        // Thumbnails and full-size pictures are paired by index, so whenever thumbnails exist, the
        // full-size list must be non-null and at least as long.
        if (imagecompressPicture != null) {
            for (int i = 0; i < imagecompressPicture.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setBigImageUrl(imageDetails.get(i));
                info.setThumbnailUrl(imagecompressPicture.get(i));
                imageInfo.add(info);
            }

        }
        nineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
        // The delete area is shown for the user's own posts and hidden for all others, so a
        // recycled row does not keep it.
        if (item.isMyTravel()==true){
            tracel_detele_ll.setVisibility(View.VISIBLE);
        } else {
            tracel_detele_ll.setVisibility(View.GONE);
        }
        if (item.getAddress() != null) {
            location_tv.setVisibility(View.VISIBLE);
            helper.setText(R.id.location_tv, item.getAddress());
        } else {
            location_tv.setVisibility(View.GONE);
        }


        // Tapping the delete icon shows a popup anchored below it and shifted 40 pixels left; its
        // one action is the delete text.
        travel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater manager = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // It is inflated with no parent, so the popup's size comes from the width and
                // height set below rather than from the layout root's params.
                View vPopupWindow = manager.inflate(R.layout.topic_travel_delete, null, false);
                final PopupWindow popupWindow = new PopupWindow(vPopupWindow);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(false);
                // A focusable popup takes key input, so the back key closes it instead of reaching
                // the activity.
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(travel_delete, -40, 0);
                TextView delete = (TextView) vPopupWindow.findViewById(R.id.delete);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request is only queued here. The popup closes and the row
                        // position goes on the bus at once, before the server answers; a reply
                        // with a code other than "0" later only shows a toast.
                        deleteTravel(item.getTravelId());
                        popupWindow.dismiss();
                        // The position is read at click time because it may have moved since the
                        // row was bound. It is the raw adapter position, with no header offset
                        // taken away.
                        itemposition=helper.getAdapterPosition();
                        RxBusNew.getDefault().post(new UpdateTravelListDelete(itemposition));
                    }
                });
            }
        });

        // The selected state of the like view drives how it looks, and the click listener tests it
        // to choose between like and unlike.
        isMyLike = item.isMyTravelLike();
        if (isMyLike) {
            travel_thumb_im.setSelected(true);
        } else {
            travel_thumb_im.setSelected(false);
        }
        travel_thumb_im.setOnClickListener(new View.OnClickListener() {
            // Starts from the count at bind time and then follows each tap, e.g. 5 becomes 6 on a
            // like and returns to 5 on an unlike. The item is updated as well, so a rebind starts
            // from the new count.
            int likeNum = item.getTravelLikeCount();

            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogined()) {
                    itemposition = helper.getAdapterPosition();
                    // Example: with a page size of 10, position 23 gives page 23/10+1 = 3 and
                    // in-page index 23%10 = 3; both are sent to setTravelLikeNew for the bus
                    // event.
                    int page = itemposition / item_size + 1;
                    int itemThumbPosition = itemposition % item_size;
                    // Selected means the post is already liked, so this branch unlikes it, and the
                    // label falls back to 赞 when the count reaches 0.
                    if (travel_thumb_im.isSelected()) {
                        likeNum = likeNum - 1;
                        if (likeNum == 0) {
                            travel_thumb_im.setText("赞");
                        } else {
                            travel_thumb_im.setText(likeNum + "");
                        }
                        item.setTravelLikeCount(likeNum);
                        item.setMyTravelLike(false);
                        // The same travelLike request is sent for both like and unlike. The label,
                        // item and selection change before the reply arrives.
                        setTravelLikeNew(item.getTravelId(), page, itemThumbPosition);
                        travel_thumb_im.setSelected(false);

                    } else {
                        likeNum = likeNum + 1;
                        if (likeNum == 0) {
                            travel_thumb_im.setText("赞");
                        } else {
                            travel_thumb_im.setText(likeNum + "");
                        }
                        item.setTravelLikeCount(likeNum);
                        item.setMyTravelLike(true);
                        travel_thumb_im.setSelected(true);
                        setTravelLikeNew(item.getTravelId(), page, itemThumbPosition);
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class)
                            .putExtra("openType", 3));
                }
            }
        });

        // Opens the detail screen with the post id, detailType "1" and the current adapter
        // position, read at tap time.
        travel_comment_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicTravelDetailActivity.class)
                        .putExtra("travelId", item.getTravelId())
                        .putExtra("detailType", "1")
                        .putExtra("position", helper.getAdapterPosition());
                mContext.startActivity(intent);
            }
        });
        travel_forward_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a login; the bean gets a title built from the author's name, the
                // post text and the share address before the dialog opens.
                if (LoginUtils.isLogined()) {
                        mTopicTravelShareBean.setShareTitle("来自 " + item.getAccountInfo().getAccountName() + " 的游记分享");
                        // The first picture is shared when the post has one.
                        List<String> sharePictures = item.getPictureList();
                        if (sharePictures != null && !sharePictures.isEmpty()) {
                            mTopicTravelShareBean.setSharePic(sharePictures.get(0));
                        }
                        mTopicTravelShareBean.setShareText(item.getContent());
                        mTopicTravelShareBean.setShareUrl(item.getShareAddress());
                        if (mTopicTravelShareBean != null) {
                            // The dialog is shown first, then its window is moved to the bottom
                            // and given the full display width.
                            TopicTravelShareDialog shareDialog = new TopicTravelShareDialog(mContext, mTopicTravelShareBean);
                            shareDialog.show();
                            shareDialog.getWindow().setGravity(Gravity.BOTTOM);
                            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                            Display d = wm.getDefaultDisplay();  //为获取屏幕宽、高
                            WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                            p.width = d.getWidth(); //宽度设置为屏幕宽度
                            shareDialog.getWindow().setAttributes(p);     //设置生效
                        } else {
                            ToastUtils.init(mContext).show("获取数据失败，请返回重试");
                        }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class)
                            .putExtra("openType",1));
                }
            }
        });

    }

    /**
     * Queues the like request. On api_code "0" it posts NotAllupDate with the page and in-page
     * index for any RxBusNew subscriber; on any other code it shows the server's message. A
     * network failure does nothing here.
     */
    private void setTravelLikeNew(String travelId, final int page, final int position) {
        NetUtils<BaseObjectModel<Boolean>> netUtils = new NetUtils<>(mContext);
        netUtils.enqueue(NetworkRequest.getInstance().travelLike(travelId), new ResponseCallBack<BaseObjectModel<Boolean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<Boolean> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    RxBusNew.getDefault().post(new NotAllupDate(page, position));
                } else {
                    ToastUtils.init(mContext).show(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Sends the same request and handles the reply the same way as setTravelLikeNew.
     */
    private void setTravelLike(String travelId, final int page, final int position) {
        NetUtils<BaseObjectModel<Boolean>> netUtils = new NetUtils<>(mContext);
        netUtils.enqueue(NetworkRequest.getInstance().travelLike(travelId), new ResponseCallBack<BaseObjectModel<Boolean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<Boolean> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    RxBusNew.getDefault().post(new NotAllupDate(page, position));
                } else {
                    ToastUtils.init(mContext).show(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Queues the delete and shows the tips_data_loading message while it runs. Only a reply whose
     * code is not "0" produces a visible result, a toast with the server's message; success and
     * network failure do nothing further here.
     */
    private void deleteTravel(String travelId) {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(mContext, mContext.getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().deleteTravel(travelId), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel objectModel) {
                if (!TextUtils.equals(objectModel.api_code,"0")){
                    ToastUtils.init(mContext).show(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }
}
