/*
 * Binds one travel post per list row, filling in the author, text, picture grid, place, linked
 * activity, likers and comments, and sets up the row's delete, like, comment, share and avatar
 * buttons. Most actions first check LoginUtils.isLogined() and send a logged-out user to
 * LoginActivity with openType 1. Server calls go through NetUtils.enqueue with a ResponseCallBack,
 * where api_code "0" means success and any other code shows api_message in a toast. Changes reach
 * other screens over RxBusNew: a delete posts UpdateTravelListDelete with the row position, and
 * each like icon listens for UpdateGiveLikeIm. Fields such as travelLikeList, commonAdapter and
 * itemposition are overwritten by every bind and click, so they hold the values of the last row
 * touched.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;
import cn.pelvimex.kjyj.beans.TopicTravelShareBean;
import cn.pelvimex.kjyj.dialog.ConfirmDialog;
import cn.pelvimex.kjyj.dialog.TopicTravelCommentSendDialog;
import cn.pelvimex.kjyj.dialog.TopicTravelShareDialog;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelMyActivity;
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelOtherActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.ExpandTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * BaseQuickAdapter calls convert for each row it shows and provides mContext, which the handlers
 * below use for dialogs, network helpers and starting activities.
 */
public class TopicTravelListAdapter extends BaseQuickAdapter<TopicTravelListAllBean.ApiDataBean, BaseViewHolder> {

    /**
     * Rebuilt for every row that has comments, so it holds the comment adapter of the last such
     * row bound.
     */
    private CommonAdapter<TopicTravelListAllBean.ApiDataBean.TravelCommentListBean> commonAdapter;
    /**
     * Replaced by the bound item's own comment list in convert, so the empty list here lasts only
     * until the first bind.
     */
    private List<TopicTravelListAllBean.ApiDataBean.TravelCommentListBean> commentListBeanList = new ArrayList<>();

    /**
     * Point at the views of the row bound most recently, not at any fixed row.
     */
    private RecyclerView travelLikeList, travelCommentList;
    private CommonAdapter<TopicTravelListAllBean.ApiDataBean.TravelCommentListBean> commonAdaptercommentlist;
    private List<TopicTravelListAllBean.ApiDataBean.TravelLikeListBean> likeListBeanList = new ArrayList<>();
    private CommonAdapter<TopicTravelListAllBean.ApiDataBean.TravelLikeListBean> commonAdapterlikelist;
    private TopicTravelCommentSendDialog topicTravelCommentSendDialog;
    /**
     * Adapter position of the last row clicked (or the value given to myClick); it is handed to
     * the comment dialogs and the delete event.
     */
    private int itemposition;
    /**
     * Stored by myClick together with a position.
     */
    public BtnOnClickListener btnOnClickListener;
    private LinearLayout travelLikeListLl;
    /**
     * Copy of item.isMyTravelLike() taken at the last bind, used to pick the like icon.
     */
    private boolean isMyLike;
    private AllGoodAdapter allGoodAdapter;

    /**
     * Hands the row layout and the starting post list straight to BaseQuickAdapter.
     */
    public TopicTravelListAdapter(@LayoutRes int layoutResId, @Nullable List<TopicTravelListAllBean.ApiDataBean> data) {
        super(layoutResId, data);

    }

    /**
     * Runs for new and recycled row views alike, so each visibility below is set in both branches;
     * otherwise a reused view would keep the last post's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, TopicTravelListAllBean.ApiDataBean item) {

        // A fresh share bean per bind, captured by the forward button's listener and filled only
        // when that button is clicked.
        TopicTravelShareBean mTopicTravelShareBean = new TopicTravelShareBean();

        /**
         * 初始化一系列控件
         */
        travelLikeListLl = helper.getView(R.id.travel_like_list_ll);
        travelLikeList = helper.getView(R.id.travel_like_list);
        travelCommentList = helper.getView(R.id.travel_comment_list);
        final ImageView traveler_im = helper.getView(R.id.traveler_im);
        ImageView travel_forward_im = helper.getView(R.id.travel_forward_im);
        TextView location_tv = helper.getView(R.id.location_tv);
        TextView travel_activity_tv = helper.getView(R.id.travel_activity_tv);
        final ImageView travel_thumb_im = helper.getView(R.id.travel_thumb_im);
        ImageView travel_comment_im = helper.getView(R.id.travel_comment_im);
        final ImageView travel_delete = helper.getView(R.id.travel_delete);

        ExpandTextView textView = helper.getView(R.id.travel_list_title);

        GlideUtils.getInstance().loadCircleImage(mContext, traveler_im, item.getAccountInfo().getAccountPhoto(), R.mipmap.empty_head);
        helper.setText(R.id.traveler_name, item.getAccountInfo().getAccountName());
        helper.setText(R.id.traveler_time, item.getCreateDate());

        textView.setText(item.getContent());

        //宫格控件设置九张图片
        NineGridView nineGridView = helper.getView(R.id.nine_gv);
        // Each compressed URL is used as both thumbnail and big image, so the preview opened from
        // the grid also shows the compressed picture; a null list leaves the grid empty.
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        item.getPictureList();
        List<String> imagecompressPicture = item.getCompressPictureList();
        if (imagecompressPicture != null) {
            for (String imagecompress : imagecompressPicture) {
                ImageInfo info = new ImageInfo();
                info.setBigImageUrl(imagecompress);
                info.setThumbnailUrl(imagecompress);
                imageInfo.add(info);
            }
        }
        // A new grid adapter per bind makes the grid show only this post's pictures.
        nineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
        // The delete icon appears only on the user's own posts.
        if (item.isMyTravel()) {
            travel_delete.setVisibility(View.VISIBLE);
        } else {
            travel_delete.setVisibility(View.GONE);
        }

        // Two separate layout managers are needed because one LayoutManager can be attached to
        // only one RecyclerView; likers run across, comments run down.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        travelLikeList.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        travelCommentList.setLayoutManager(linearLayoutManager1);

        // Only null hides the place; an empty string keeps the view visible with no text.
        if (item.getAddress() != null) {
            location_tv.setVisibility(View.VISIBLE);
            helper.setText(R.id.location_tv, item.getAddress());
        } else {
            location_tv.setVisibility(View.GONE);
        }

        if (item.getLinkActivityName() != null) {
            travel_activity_tv.setVisibility(View.VISIBLE);
            helper.setText(R.id.travel_activity_tv, item.getLinkActivityName());
        } else {
            travel_activity_tv.setVisibility(View.GONE);
        }

        // The delete icon opens a small popup whose own button does the actual delete.
        travel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View vPopupWindow;
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//LAYOUT_INFLATER_SERVICE 是一个常量
                // Inflated with no parent, so the popup's wrap_content size comes from the layout
                // itself.
                vPopupWindow = inflater.inflate(R.layout.topic_travel_delete, null, false);
                final PopupWindow popupWindow = new PopupWindow(vPopupWindow);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽度
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置高度
                // A transparent background, so only the inflated layout is seen around the anchor.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setOutsideTouchable(false);//这一行是设置再弹窗以外的区域触摸是否响应事件。
                // A focusable popup takes key input, so the back key closes it instead of reaching
                // the activity.
                popupWindow.setFocusable(true);//设置获取焦点
                // Shown just under the delete icon, shifted 20 pixels to the left.
                popupWindow.showAsDropDown(travel_delete, -20, 0);
                //popupwindow给view点击事件
                TextView delete = (TextView) vPopupWindow.findViewById(R.id.delete);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event is posted right after the request is queued, before the server
                        // replies, so the list owner removes the row at once while an error code
                        // only shows a toast.
                        deleteTravel(item.getTravelId());
                        popupWindow.dismiss();
                        // Read at click time rather than bind time, so it reflects moves since the
                        // bind; during removal it can be RecyclerView.NO_POSITION (-1).
                        itemposition = helper.getAdapterPosition();
                        RxBusNew.getDefault().post(new UpdateTravelListDelete(itemposition));
                    }
                });
            }
        });
        // Avatar clicks are set up only while the static
        // TopicTravelOtherActivity.accountPhotoIsClick flag is true; when it is false this bind
        // sets no avatar listener, and a recycled view keeps whatever one it already had.
        if (TopicTravelOtherActivity.accountPhotoIsClick) {
            //判断是否是该用户发的游记
            if (item.isMyTravel()) {
                //是该用户发的游记
                traveler_im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LoginUtils.isLogined()) {
                            // The user's own post opens their own travel page, but only once
                            // logged in.
                            mContext.startActivity(new Intent(mContext, TopicTravelMyActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("openType", 1));
                        }
                    }
                });
            } else {
                //不是该用户发的游记
                traveler_im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Someone else's post opens their page by accountId and accountName, with
                        // no login check.
                        mContext.startActivity(new Intent(mContext, TopicTravelOtherActivity.class)
                                .putExtra("accountId", item.getAccountInfo().getAccountId())
                                .putExtra("accountName", item.getAccountInfo().getAccountName()));
                    }
                });
            }
        }

        // Takes the item's own list reference, so AllGoodAdapter shows the very list held by the
        // post.
        likeListBeanList = item.getTravelLikeList();
        isMyLike = item.isMyTravelLike();

        // A null or empty likers list hides the whole likes block, label included.
        if (likeListBeanList == null || likeListBeanList.size() == 0) {
            travelLikeListLl.setVisibility(View.GONE);
        } else {
            travelLikeListLl.setVisibility(View.VISIBLE);
        }

        if (isMyLike) {
            Log.i("isMylike", "" + isMyLike);
            travel_thumb_im.setImageResource(R.mipmap.ic_travel_thumb_true);
        } else {
            travel_thumb_im.setImageResource(R.mipmap.ic_travel_thumb);
        }


        // Built even when the list is null or empty; the block is hidden in that case.
        allGoodAdapter = new AllGoodAdapter(R.layout.travel_like_list_item, likeListBeanList);
        travelLikeList.setAdapter(allGoodAdapter);
        commentListBeanList = item.getTravelCommentList();
        // A null or empty list hides the comment list, and no comment adapter or click handlers
        // are created for this bind.
        if (commentListBeanList == null || commentListBeanList.size() == 0) {
            travelCommentList.setVisibility(View.GONE);
        } else {
            travelCommentList.setVisibility(View.VISIBLE);

            // Binds one comment item; only type 0 (plain comment) and type 1 (reply) fill the
            // views, and any other type leaves the item as inflated.
            commonAdapter = new CommonAdapter<TopicTravelListAllBean.ApiDataBean.TravelCommentListBean>(mContext, R.layout.travel_comment_list_item, commentListBeanList) {
                @Override
                protected void convert(ViewHolder holder, TopicTravelListAllBean.ApiDataBean.TravelCommentListBean data, int position) {
                    Log.i("TopicTravelListAdapter", data.getComment());
                    ImageView imageView = holder.getView(R.id.travel_comment_item_im);
                    TextView travel_commenter = holder.getView(R.id.travel_comment_item_commenter);
                    TextView travel_reply = holder.getView(R.id.travel_comment_item_reply);
                    TextView travel_replyer = holder.getView(R.id.travel_comment_item_replyer);
                    TextView travel_time = holder.getView(R.id.travel_comment_item_time);
                    TextView travel_comment_content = holder.getView(R.id.travel_comment_item_comment_content);
                    if (data.getType() == 0) {
                        GlideUtils.getInstance().loadCircleImage(mContext, imageView, data.getCommentatorPhoto(), R.mipmap.empty_head);
                        travel_commenter.setText(data.getCommentatorName());
                        travel_time.setText(data.getCreateDate());
                        travel_comment_content.setText(data.getComment());
                    } else if (data.getType() == 1) {
                        // Replies also show the reply label and the name being replied to.
                        travel_reply.setVisibility(View.VISIBLE);
                        travel_replyer.setVisibility(View.VISIBLE);
                        GlideUtils.getInstance().loadCircleImage(mContext, imageView, data.getCommentatorPhoto(), R.mipmap.empty_head);
                        travel_commenter.setText(data.getCommentatorName());
                        travel_time.setText(data.getCreateDate());
                        travel_comment_content.setText(data.getComment());
                        travel_replyer.setText(data.getReplyName());
                    }
                }
            };
            travelCommentList.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    //若评论不属于自己，则可以回复
                    if (!item.getTravelCommentList().get(position).isMyTravelComment() && LoginUtils.isLogined()) {
                        itemposition = helper.getAdapterPosition();
                        // The tapped comment's commentator becomes the reply target, and type 1
                        // tells the dialog this is a reply.
                        String reply = item.getTravelCommentList().get(position).getCommentator();
                        int type = 1;
                        topicTravelCommentSendDialog = new TopicTravelCommentSendDialog(mContext, item.getTravelId(), reply, itemposition, type);

                        // The window is changed after show(); width is set to the full display
                        // width and gravity to bottom, so the dialog spans the screen at its foot.
                        topicTravelCommentSendDialog.show();
                        //使dialog居底
                        topicTravelCommentSendDialog.getWindow().setGravity(Gravity.BOTTOM);
                        //获取屏幕尺寸,宽度铺满屏幕
                        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        Display d = m.getDefaultDisplay();
                        WindowManager.LayoutParams p = topicTravelCommentSendDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                        p.width = d.getWidth();
                        topicTravelCommentSendDialog.getWindow().setAttributes(p);
                    } else if (!LoginUtils.isLogined()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("openType", 1));
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    //若评论属于自己，则可以长按删除
                    if (item.getTravelCommentList().get(position).isMyTravelComment() && LoginUtils.isLogined()) {
                        itemposition = helper.getAdapterPosition();
                        ConfirmDialog dialog = new ConfirmDialog(mContext);
                        dialog.show("删除该评论");
                        dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                NetUtils<BaseObjectModel> netUtils = new NetUtils<>(mContext, mContext.getString(R.string.tips_data_loading));
                                // The comment id is read at confirm time from the position
                                // captured at the long press.
                                netUtils.enqueue(NetworkRequest.getInstance().deleteTravelComment(item.getTravelCommentList().get(position).getCommentId()), new ResponseCallBack<BaseObjectModel>() {
                                    @Override
                                    public void onResponseCallback(BaseObjectModel objectModel) {
                                        if (TextUtils.equals(objectModel.api_code, "0")) {
                                            // On success the one comment is dropped from this
                                            // row's post and the row is bound again.
                                            item.getTravelCommentList().remove(position);
                                            // Rebinding the row runs convert again, which builds a
                                            // new comment adapter from the shorter list; when the
                                            // last comment goes, the comment list is hidden. For
                                            // example, with comments [A, B], deleting index 0
                                            // leaves [B] and one visible comment.
                                            notifyItemChanged(helper.getAdapterPosition());
                                        } else {
                                            ToastUtils.init(mContext).show(objectModel.api_message);
                                        }
                                    }

                                    @Override
                                    public void onFailureCallback() {

                                    }
                                });

                            }
                        });
                    } else if (!LoginUtils.isLogined()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("openType", 1));
                    }
                    // Returns true in every case, so the long press is consumed and does not also
                    // fire the item click.
                    return true;
                }
            });
        }

        // The like request is sent but the icon is not changed here; it is redrawn when an
        // UpdateGiveLikeIm event arrives.
        travel_thumb_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogined()) {
                    itemposition = helper.getAdapterPosition();
                    setTravelLike(item.getTravelId(), itemposition);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("openType", 1));
                }
            }
        });
        //事件接收
        // A recycled row drops the subscription of the post it showed before.
        Subscription likeSubscription = (Subscription) travel_thumb_im.getTag(R.id.travel_thumb_im);
        if (likeSubscription != null) {
            likeSubscription.unsubscribe();
        }
        // Every subscribed row gets every UpdateGiveLikeIm, and each redraws from its own item, so
        // one event refreshes all bound like icons.
        travel_thumb_im.setTag(R.id.travel_thumb_im, RxBusNew.getDefault().toObservable(UpdateGiveLikeIm.class).subscribe(new Subscriber<UpdateGiveLikeIm>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UpdateGiveLikeIm updateGiveLikeIm) {
                // The icon is chosen from this row's item as it stands when the event arrives.
                if (item.isMyTravelLike()) {
                    travel_thumb_im.setImageResource(R.mipmap.ic_travel_thumb_true);
                } else {
                    travel_thumb_im.setImageResource(R.mipmap.ic_travel_thumb);
                }
            }
        }));
        // Comment button opens the dialog with type 0 and no reply target, using the four-argument
        // constructor.
        travel_comment_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogined()) {
                    //进行评论的对话框弹出
                    itemposition = helper.getAdapterPosition();
                    int type = 0;
                    topicTravelCommentSendDialog = new TopicTravelCommentSendDialog(mContext, item.getTravelId(), itemposition, type);
                    topicTravelCommentSendDialog.show();
                    //使dialog居底
                    topicTravelCommentSendDialog.getWindow().setGravity(Gravity.BOTTOM);
                    //获取屏幕尺寸,宽度铺满屏幕
                    WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    Display d = m.getDefaultDisplay();
                    WindowManager.LayoutParams p = topicTravelCommentSendDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                    p.width = d.getWidth();
                    topicTravelCommentSendDialog.getWindow().setAttributes(p);


                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("openType", 1));
                }
            }
        });
        travel_forward_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogined()) {
                    // Title is built as "来自 " + author name + " 的游记分享"; the share link comes from
                    // the post's shareAddress.
                    mTopicTravelShareBean.setShareTitle("来自 " + item.getAccountInfo().getAccountName() + " 的游记分享");
                    // Uses the first picture when the post has any.
                    if (item.getPictureList() != null && !item.getPictureList().isEmpty()) {
                        mTopicTravelShareBean.setSharePic(item.getPictureList().get(0));//分享图片需要再此设置传入图片路径
                    }
                    mTopicTravelShareBean.setShareText(item.getContent());
                    mTopicTravelShareBean.setShareUrl(item.getShareAddress());
                    if (mTopicTravelShareBean != null) {
                        TopicTravelShareDialog shareDialog = new TopicTravelShareDialog(mContext, mTopicTravelShareBean);
                        // Same bottom, full-width placement as the comment dialog, applied after
                        // show().
                        shareDialog.show();
                        //使dialog居底
                        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
                        //获取屏幕尺寸,宽度铺满屏幕
                        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        Display d = m.getDefaultDisplay();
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

    //点赞
    private void setTravelLike(String travelId, int position) {
        // Only failure codes are reported; a code "0" reply changes nothing in this method, and a
        // failed request is dropped with no message.
        NetUtils<BaseObjectModel<Boolean>> netUtils = new NetUtils<>(mContext);
        netUtils.enqueue(NetworkRequest.getInstance().travelLike(travelId), new ResponseCallBack<BaseObjectModel<Boolean>>() {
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

    //点赞列表
    private void getTravelLikeList(String travelId, int positon) {
        // Asks for the likers of one post; the reply is checked for code "0" and nothing more is
        // done with it.
        NetUtils<BaseListModel<TopicTravelListAllBean.ApiDataBean.TravelLikeListBean>> netUtils1 = new NetUtils<>(mContext);
        netUtils1.enqueue(NetworkRequest.getInstance().getTravelLikeList(travelId), new ResponseCallBack<BaseListModel<TopicTravelListAllBean.ApiDataBean.TravelLikeListBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<TopicTravelListAllBean.ApiDataBean.TravelLikeListBean> ObjectModel) {
                if (TextUtils.equals(ObjectModel.api_code, "0")) {
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * 获取评论列表信息
     */
    private void getTravelCommentList(String travelId, int itemposition) {
        // Asks for the comments of one post; as with the likers call, the reply is only checked
        // for code "0".
        NetUtils<BaseListModel<TopicTravelListAllBean.ApiDataBean.TravelCommentListBean>> netUtils1 = new NetUtils<>(mContext);
        netUtils1.enqueue(NetworkRequest.getInstance().getTravelComments(travelId), new ResponseCallBack<BaseListModel<TopicTravelListAllBean.ApiDataBean.TravelCommentListBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<TopicTravelListAllBean.ApiDataBean.TravelCommentListBean> ObjectModel) {
                if (TextUtils.equals(ObjectModel.api_code, "0")) {
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Only a non-"0" code is reported; removing the row is left to the UpdateTravelListDelete
     * event posted from the popup.
     */
    private void deleteTravel(String travelId) {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(mContext, mContext.getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().deleteTravel(travelId), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel objectModel) {
                if (!TextUtils.equals(objectModel.api_code, "0")) {
                    ToastUtils.init(mContext).show(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }


    /**
     * Stores the listener and overwrites itemposition, the same field the row click handlers
     * write.
     */
    public void myClick(BtnOnClickListener btnOnClickListener, int position) {
        this.btnOnClickListener = btnOnClickListener;
        this.itemposition = position;
    }



    /**
     * A callback with no arguments, held in btnOnClickListener.
     */
    public interface BtnOnClickListener {
        void btn();

    }

    /**
     * The context must be an Activity or the cast throws ClassCastException; with no focused view
     * nothing happens, and HIDE_NOT_ALWAYS will not close a keyboard opened with SHOW_FORCED.
     */
    private void closeSoftKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && ((Activity) context).getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打开软键盘
     *
     * @param et 编辑框
     */
    private void openSoftKeyboard(EditText et) {
        //设置可获得焦点
        et.requestFocus();
        //无论如何都强制打开软键盘
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // requestFocus comes first because showSoftInput works on the view that holds input focus;
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }
}
