/*
 * Binds each travel note in the topic list to one row: author avatar and name, time, expandable
 * text, address, a picture grid, and like, comment and share counts. A zero count shows a text
 * label instead of a number. Each bind wires the row's click listeners, which capture the bound
 * item and view holder, so later taps act on that item. A like tap updates the item and the row at
 * once, then sends a request through setTravelLikeNew. Share taps fill a share bean and open a
 * bottom dialog that spans the display width.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelMyActivity;
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelOtherActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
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
 * description：话题游记适配器
 **/
public class TopicTravelListAdapterNew extends
        BaseQuickAdapter<TopicTravelListAllBean.ApiDataBean, BaseViewHolder> {
    /**
     * Overwritten on every bind, so it only holds the like flag of the row bound last; the like
     * listener reads the view's selected state instead.
     */
    private boolean isMyLike;
    /**
     * Page size used to turn a row position into a page number and an index within that page for
     * the share bean.
     */
    private int item_size = AutoItemPageSize.pageSize;
    /**
     * Set only when a share button is tapped; comment taps work out their own row's position.
     */
    private int itemposition;

    /**
     * Item layout and initial list are handed straight to BaseQuickAdapter, which calls convert
     * for each visible row.
     */
    public TopicTravelListAdapterNew(@LayoutRes int layoutResId, @Nullable List<TopicTravelListAllBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicTravelListAllBean.ApiDataBean item) {
        // A new share bean for each bind. Both share listeners of this row fill and reuse it, so a
        // second tap overwrites the first tap's values.
        final TopicTravelShareBean mTopicTravelShareBean = new TopicTravelShareBean();
        ImageView traveler_im = helper.getView(R.id.traveler_im);
        TextView location_tv = helper.getView(R.id.location_tv);
        TextView travel_thumb_im = helper.getView(R.id.travel_thumb_im);
        LinearLayout travel_comment_ll = helper.getView(R.id.travel_comment_ll);
        ImageView travel_comment_im = helper.getView(R.id.travel_comment_im);
        TextView travel_comment_num = helper.getView(R.id.ic_travel_comment_num);
        ImageView travel_forward_im = helper.getView(R.id.travel_forward_im);
        TextView travel_forward_num = helper.getView(R.id.travel_forward_im_num);
        ImageView travel_delete_im = helper.getView(R.id.travel_delete);
        ExpandableTextViewNew textView = helper.getView(R.id.travel_list_title);

        // The avatar falls back to the empty-head image while loading or when no photo loads.
        GlideUtils.getInstance().loadCircleImage(mContext, traveler_im,
                item.getAccountInfo().getAccountPhoto(), R.mipmap.empty_head);
        helper.setText(R.id.traveler_name, item.getAccountInfo().getAccountName());
        helper.setText(R.id.traveler_time, item.getPublishDate());

        // A null content hides the text view. Setting it visible again matters because rows are
        // recycled from other items.
        if (item.getContent() != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getContent());
        } else {
            textView.setVisibility(View.GONE);
        }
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
        // Pictures are paired by index: the full-size URL comes from the picture list and the
        // thumbnail from the compressed list at the same position. A null picture list gives an
        // empty grid.
        NineGridView nineGridView = helper.getView(R.id.nine_gv);
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        List<String> imageDetails = item.getPictureList();
        List<String> imagecompressPicture = item.getCompressPictureList();
        if (imageDetails != null) {
            for (int i = 0; i < imageDetails.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setBigImageUrl(imageDetails.get(i));
                info.setThumbnailUrl(imagecompressPicture.get(i)); // 图片的缩略图url
                imageInfo.add(info);
            }
        }
        nineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
        // Same show-or-hide handling as the content: a null address hides the view, and any
        // non-null address is shown.
        if (item.getAddress() != null) {
            location_tv.setVisibility(View.VISIBLE);
            helper.setText(R.id.location_tv, item.getAddress());
        } else {
            location_tv.setVisibility(View.GONE);
        }
        // The author's own notes open the personal page, which needs a login; if not logged in it
        // opens login with openType 1. Other authors' notes open their page, passing the account
        // id and name, with no login check.
        if (item.isMyTravel()) {
            traveler_im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginUtils.isLogined()) {
                        mContext.startActivity(new Intent(mContext, TopicTravelMyActivity.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("openType", 1));
                    }
                }
            });
        } else {
            traveler_im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, TopicTravelOtherActivity.class)
                            .putExtra("accountId", item.getAccountInfo().getAccountId())
                            .putExtra("accountName", item.getAccountInfo().getAccountName()));
                }
            });
        }
        // The like button's selected state mirrors the item's flag, and the click listener below
        // toggles on that state.
        isMyLike = item.isMyTravelLike();
        if (isMyLike) {
            travel_thumb_im.setSelected(true);
        } else {
            travel_thumb_im.setSelected(false);
        }

        // The listener keeps its own count, starting from the count at bind time. Each tap moves
        // it by one and writes it back to the item, so a later rebind starts from the updated
        // value.
        travel_thumb_im.setOnClickListener(new View.OnClickListener() {
            int likeNum = item.getTravelLikeCount();

            @Override
            public void onClick(View v) {
                // Only logged-in users can like. Otherwise login opens with openType 3.
                if (LoginUtils.isLogined()) {
                    // Selected means already liked, so this branch unlikes. For example, a count
                    // of 1 drops to 0 and the label reads "赞" again.
                    if (travel_thumb_im.isSelected()) {
                        likeNum--;
                        if (likeNum == 0) {
                            travel_thumb_im.setText("赞");
                        } else {
                            travel_thumb_im.setText(likeNum + "");
                        }
                        item.setTravelLikeCount(likeNum);
                        item.setMyTravelLike(false);
                        // The item and the view change before the request is sent. Both branches
                        // send the same travelLike request; only the local flag shows which way it
                        // went.
                        setTravelLikeNew(item.getTravelId());
                        travel_thumb_im.setSelected(false);
                    } else {
                        // Likes the note. A count of 0 becomes 1, so the zero check here only
                        // matters if the count started below zero.
                        likeNum++;
                        if (likeNum == 0) {
                            travel_thumb_im.setText("赞");
                        } else {
                            travel_thumb_im.setText(likeNum + "");
                        }
                        item.setTravelLikeCount(likeNum);
                        item.setMyTravelLike(true);
                        setTravelLikeNew(item.getTravelId());
                        travel_thumb_im.setSelected(true);
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("openType", 3));
                }
            }
        });

        // Opens the detail screen with detailType "1". The position is the holder's current
        // adapter position minus the header rows, read at tap time, so it stays correct after
        // items shift.
        travel_comment_ll.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TopicTravelDetailActivity.class)
                                .putExtra("travelId", item.getTravelId())
                                .putExtra("detailType", "1")
                                .putExtra("position", helper.getAdapterPosition() - getHeaderLayoutCount());
                        mContext.startActivity(intent);
                    }
                });
        travel_forward_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogined()) {
                    // Subtracts one fixed row from the adapter position, then splits it into page
                    // and index. For example, with a page size of 10 and adapter position 23:
                    // itemposition 22, page 3, index 2.
                    itemposition = helper.getAdapterPosition() - 1;
                    int page = (itemposition / item_size) + 1;
                    int itemThumbPosition = itemposition % item_size;
                    mTopicTravelShareBean.setShareTitle("来自 " + item.getAccountInfo().getAccountName() + " 的游记分享");
                    // Uses the first picture when the note has any.
                    if (item.getPictureList() != null && !item.getPictureList().isEmpty()) {
                        mTopicTravelShareBean.setSharePic(item.getPictureList().get(0));
                    }
                    mTopicTravelShareBean.setShareText(item.getContent());
                    mTopicTravelShareBean.setShareUrl(item.getShareAddress());
                    mTopicTravelShareBean.setTravelId(item.getTravelId());
                    mTopicTravelShareBean.setPage(page);
                    mTopicTravelShareBean.setPosition(itemThumbPosition);
                    // The dialog's window is adjusted after show(): it is pinned to the bottom and
                    // its width set to the full display width from the default display.
                    if (mTopicTravelShareBean != null) {
                        TopicTravelShareDialog shareDialog = new TopicTravelShareDialog(mContext, mTopicTravelShareBean);
                        shareDialog.show();
                        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
                        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);//获取屏幕宽、高用
                        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                        WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                        p.width = d.getWidth();
                        shareDialog.getWindow().setAttributes(p);
                    } else {
                        ToastUtils.init(mContext).show("获取数据失败，请返回重试");
                    }
                } else {
                    // Sharing without a login opens login with openType 1, the same as the avatar
                    // tap.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("openType", 1));
                }
            }
        });
        // Tapping the share count does the same as tapping the share icon, with the same bean,
        // page arithmetic and dialog setup.
        travel_forward_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogined()) {
                    itemposition = helper.getAdapterPosition() - 1;
                    int page = (itemposition / item_size) + 1;
                    int itemThumbPosition = itemposition % item_size;
                    mTopicTravelShareBean.setShareTitle("来自 " + item.getAccountInfo().getAccountName() + " 的游记分享");
                    if (item.getPictureList() != null && !item.getPictureList().isEmpty()) {
                        mTopicTravelShareBean.setSharePic(item.getPictureList().get(0));
                    }
                    mTopicTravelShareBean.setShareText(item.getContent());
                    mTopicTravelShareBean.setShareUrl(item.getShareAddress());
                    mTopicTravelShareBean.setTravelId(item.getTravelId());
                    mTopicTravelShareBean.setPage(page);
                    mTopicTravelShareBean.setPosition(itemThumbPosition);
                    if (mTopicTravelShareBean != null) {
                        TopicTravelShareDialog shareDialog = new TopicTravelShareDialog(mContext, mTopicTravelShareBean);
                        shareDialog.show();
                        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
                        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);//获取屏幕宽、高用
                        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                        WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                        p.width = d.getWidth();
                        shareDialog.getWindow().setAttributes(p);
                    } else {
                        ToastUtils.init(mContext).show("获取数据失败，请返回重试");
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("openType", 1));
                }
            }
        });
    }

    /**
     * Sends the like request for one note. An api_code other than "0" shows the server's
     * api_message as a toast. A network failure is ignored, and the row keeps the count and state
     * set before the call.
     */
    private void setTravelLikeNew(String mTravelId) {
        final NetUtils<BaseObjectModel<Boolean>> netUtils = new NetUtils<>(mContext);
        netUtils.enqueue(NetworkRequest.getInstance().travelLike(mTravelId),
                new ResponseCallBack<BaseObjectModel<Boolean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<Boolean> objectModel) {
                        if (!TextUtils.equals(objectModel.api_code, "0")) {
                            ToastUtils.init(mContext).show(objectModel.api_message);
                        }
                    }

                    @Override
                    public void onFailureCallback() {
                    }
                });
    }
}
