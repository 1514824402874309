/*
 * Shows one travel post in detail. It fetches the post by the travelId extra, fills in the author
 * header, text, address, picture grid and the like, comment and share counts, then lists the
 * comments. Each successful like, comment, reply or delete reloads the whole screen by calling
 * initView again. It also posts a NotAllupDate event carrying a page number and an in-page index
 * derived from the position extra. initView subscribes to that same event type on RxBusNew and
 * reloads on each one, ending the previous subscription first; onDestroy ends the last one. The
 * shared type and reply fields let the reply dialog and the comment box choose between posting a
 * comment and posting a reply.
 */
package cn.pelvimex.kjyj.ui.activity.travel;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.TopicTravelDetailBean;
import cn.pelvimex.kjyj.beans.TopicTravelShareBean;
import cn.pelvimex.kjyj.dialog.TopicTravelCommentSendDialog;
import cn.pelvimex.kjyj.dialog.TopicTravelShareDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.activity.adapter.NotAllupDate;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.ExpandTextView;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;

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
 * All screen state comes from one detail response held in travelListAllBean. The click handlers
 * are installed inside the load callback, so nothing reacts to taps until a load succeeds, and
 * each reload installs them again on the same views.
 */
public class TopicTravelDetailActivity extends BaseHeaderActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    /**
     * Section above the comment list; its laid-out height is the scroll offset that brings the
     * comment list to the top of the scroll view.
     */
    @BindView(R.id.travel_detail_top)
    LinearLayout mTravelDetailTop;
    @BindView(R.id.traveler_im)
    ImageView mTravelerIm;
    @BindView(R.id.traveler_name)
    TextView mTravelerName;
    @BindView(R.id.traveler_time)
    TextView mTravelerTime;
    /**
     * Holds the post text; it is made visible only when the loaded content is not null.
     */
    @BindView(R.id.travel_list_title)
    ExpandTextView mTravelTitle;
    /**
     * Like icon; its image reflects isMyLike from the last load, and tapping it sends the like
     * request.
     */
    @BindView(R.id.travel_thumb_im)
    ImageView mTravelThumbIm;
    @BindView(R.id.travel_thumb_num)
    TextView mTravelThumbNum;
    @BindView(R.id.travel_comment_im)
    ImageView mTravelCommentIm;
    @BindView(R.id.travel_forward_im)
    ImageView mTravelShareIm;
    /**
     * Comment list, placed inside mTravelScrollView; it is hidden when the loaded post has no
     * comments.
     */
    @BindView(R.id.travel_comment_list)
    RecyclerView mTravelCommentList;
    /**
     * Bottom comment bar; only openSoftKeyboard makes it visible.
     */
    @BindView(R.id.comment_bottom)
    LinearLayout commentBottom;
    @BindView(R.id.comment_et)
    EditText mTravelComment;
    @BindView(R.id.comment_send)
    TextView mTravelCommentSend;
    /**
     * Shows the comment count, or a label when the count is 0.
     */
    @BindView(R.id.ic_travel_comment_num)
    TextView mTravelCommentNum;
    @BindView(R.id.travel_forward_im_num)
    TextView mTravelShareNum;
    /**
     * Outer scroll view that carries the whole page, including the comment list.
     */
    @BindView(R.id.travel_detail_scrollview)
    ScrollView mTravelScrollView;
    /**
     * Picture grid, filled with one ImageInfo per compressed picture on each load.
     */
    @BindView(R.id.nine_gv)
    NineGridView nineGridView;
    private TopicTravelCommentSendDialog topicTravelCommentSendDialog;
    /**
     * Built again on each load that returns comments, wrapping the list from that response; it
     * also carries the reply and long-press handlers.
     */
    private CommonAdapter<TopicTravelDetailBean.TravelCommentListBean> commonAdapter;
    /**
     * Latest detail response, replaced on every reload; handlers read ids, names, comments and
     * share data from it when they run, not when they are installed.
     */
    private TopicTravelDetailBean travelListAllBean;

    /**
     * Trimmed text from the comment box, stored at send time just before the request is built.
     */
    private String content;
    /**
     * travelId comes from the launching intent and identifies the post in every request; reply
     * holds the commentator value of the comment picked for a reply and is sent with each reply
     * request.
     */
    private String travelId, reply;
    /**
     * The detailType extra; only the value "1" enables the scroll to the comment list.
     */
    private String startType;
    /**
     * The position extra, defaulting to 0; it is split into a page number and an in-page index for
     * NotAllupDate events and the share bean.
     */
    private int rootPosition;
    /**
     * 0 sends a new comment and 1 sends a reply. The reply dialog sets it to 1, and it is reset to
     * 0 when that dialog closes, sent or not.
     */
    private int type = 0;//0是提交评论，1为调用回复接口
    /**
     * Divisor for that split, so it must not be 0 or the division throws ArithmeticException.
     */
    private int item_size = AutoItemPageSize.pageSize;//一页分类数量
    /**
     * Starts empty and is replaced by the response's comment list, which may be null.
     */
    private List<TopicTravelDetailBean.TravelCommentListBean> commentListBeanList = new ArrayList<>();
    /**
     * Liked state of the post for the current user, as reported by the last load; it picks the
     * like icon.
     */
    private boolean isMyLike;
    @BindView(R.id.location_tv)
    TextView mLocation;
    /**
     * One instance reused by every share tap; each tap overwrites its fields before the dialog
     * opens.
     */
    private TopicTravelShareBean mTopicTravelShareBean=new TopicTravelShareBean();
    /**
     * The single live NotAllupDate subscription, replaced on every successful load and ended in
     * onDestroy.
     */
    private Subscription mNotAllupDateSubscription;
    @Override
    protected HeaderView getHeaderView() {
        // Sets the header title before handing the bound header back to the base class.
        headerView.setTitleLabelText("随拍详情");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_topic_travel_detail;
    }

    @Override
    protected void initView() {

        // The extras are read again on each call, so a reload after any action uses the same post
        // id, detail type and position.
        Intent intent = getIntent();
        travelId = intent.getStringExtra("travelId");
        startType = intent.getStringExtra("detailType");
        rootPosition = intent.getIntExtra("position",0);


        // Fetches the post detail. The callback fills the whole screen, but only when api_code is
        // "0"; any other code and any network failure leave the screen as it was, with no message.
        NetUtils<BaseObjectModel<TopicTravelDetailBean>> netUtils =
                new NetUtils<BaseObjectModel<TopicTravelDetailBean>>(this);
        netUtils.enqueue(NetworkRequest.getInstance().getTravelDetial(travelId),
                new ResponseCallBack<BaseObjectModel<TopicTravelDetailBean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<TopicTravelDetailBean> objectModel) {
                        // TextUtils.equals treats a null code as not equal, so a missing code
                        // counts as a failed load.
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            travelListAllBean = objectModel.getData();
                            //头部数据填充
                            GlideUtils.getInstance().loadCircleImage(TopicTravelDetailActivity.this, mTravelerIm, travelListAllBean.getAccountInfo().getAccountPhoto(), R.mipmap.empty_head);
                            mTravelerName.setText(travelListAllBean.getAccountInfo().getAccountName());
                            mTravelerTime.setText(travelListAllBean.getPublishDate());
                            //图文
                            if (travelListAllBean.getContent() != null) {
                                mTravelTitle.setVisibility(View.VISIBLE);
                                mTravelTitle.setText(travelListAllBean.getContent());
                            }
                            // The address row is hidden when the address is null, while the text
                            // view above is only ever made visible and never hidden here.
                            if (travelListAllBean.getAddress() != null) {
                                mLocation.setVisibility(View.VISIBLE);
                                mLocation.setText(travelListAllBean.getAddress());
                            } else {
                                mLocation.setVisibility(View.GONE);
                            }
                            // Pairs each compressed picture with the full-size picture at the same
                            // index: the thumbnail goes to the grid and the big URL to the
                            // preview. The full list must have at least as many entries as the
                            // compressed one, or get(i) throws; with no compressed list the grid
                            // gets an empty list.
                            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                            List<String> imageDetails = travelListAllBean.getPictureList();
                            List<String> imagecompressPicture = travelListAllBean.getCompressPictureList();
                            if (imagecompressPicture != null) {


                                for (int i = 0; i < imagecompressPicture.size(); i++) {
                                    ImageInfo info = new ImageInfo();
                                    info.setBigImageUrl(imageDetails.get(i));
                                    info.setThumbnailUrl(imagecompressPicture.get(i));
                                    imageInfo.add(info);
                                }
                            }

                            // Setting a fresh adapter on every load replaces whatever pictures the
                            // grid showed before.
                            nineGridView.setAdapter(new NineGridViewClickAdapter(getParent(), imageInfo));


                            //点赞，评论，分享等数据填充
                            if (travelListAllBean.getTravelLikeCount() != 0) {
                                // A non-zero count is shown as its number and 0 shows the label
                                // text instead; for example, 12 likes shows "12". The comment and
                                // share counts below follow the same rule.
                                mTravelThumbNum.setText(travelListAllBean.getTravelLikeCount() + "");
                            } else {
                                mTravelThumbNum.setText("点赞");
                            }
                            if (travelListAllBean.getTravelCommentCount() != 0) {
                                mTravelCommentNum.setText(travelListAllBean.getTravelCommentCount() + "");
                            } else {
                                mTravelCommentNum.setText("评论");
                            }
                            if (travelListAllBean.getShare() != 0) {
                                mTravelShareNum.setText(travelListAllBean.getShare() + "");
                            } else {
                                mTravelShareNum.setText("分享");
                            }


                            //detailType 为 1 且评论列表高于屏幕时，滚动到评论列表
                            mTravelCommentList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Removing the listener on its first call makes this check run
                                    // once per registration; each reload registers a new one.
                                    mTravelCommentList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    // Both values are in pixels: the comment list's laid-out
                                    // height against the display height from getScreenSize.
                                    final int commentListHeight = getViewHeight(mTravelCommentList, true);
                                    final int WindowHeight = getScreenSize(TopicTravelDetailActivity.this);

                                    // Only detail type "1" scrolls, and only when the comment list
                                    // alone is taller than the screen. For example, a 2400 px list
                                    // on a 1920 px screen scrolls, while a 900 px list does not.
                                    if (startType.equals("1")) {
                                        if (commentListHeight > WindowHeight ) {


                                            // The scroll runs 300 ms later on the main thread and
                                            // uses the top section's height measured at that
                                            // moment, so the comment list ends up at the top edge
                                            // of the scroll view.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    Log.i("scrollTo",commentListHeight+"|"+WindowHeight);
                                                    mTravelScrollView.scrollTo(0, getViewHeight(mTravelDetailTop, true));
                                                }
                                            }, 300);
                                        }
                                    }

                                }
                            });
                            //点赞，取消点赞
                            isMyLike = travelListAllBean.isMyTravelLike();
                            // The icon shows only the loaded state. A tap sends the request, and
                            // the new state appears after the reload that follows success.
                            if (isMyLike) {
                                mTravelThumbIm.setImageResource(R.mipmap.ic_travle_good);
                            } else {
                                mTravelThumbIm.setImageResource(R.mipmap.ic_travle_normal);
                            }
                            mTravelThumbIm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    // Logged-out users go to LoginActivity with openType 1
                                    // instead; the comment, reply and share actions use the same
                                    // redirect.
                                    if (LoginUtils.isLogined()) {
                                        // Uses the id from the loaded bean rather than the intent
                                        // extra.
                                        setTravelLike(travelListAllBean.getTravelId());

                                    }else {
                                        startActivity(new Intent(TopicTravelDetailActivity.this,LoginActivity.class).putExtra("openType",1));
                                    }


                                }
                            });


                            //展示评论
                            LinearLayoutManager commentListManager = new LinearLayoutManager(getBaseContext());
                            commentListManager.setOrientation(LinearLayoutManager.VERTICAL);
                            mTravelCommentList.setLayoutManager(commentListManager);
                            // The list sits inside the ScrollView, so its own nested scrolling is
                            // turned off and the outer view does all the scrolling.
                            mTravelCommentList.setHasFixedSize(true);
                            mTravelCommentList.setNestedScrollingEnabled(false);
                            commentListBeanList = travelListAllBean.getTravelCommentList();
                            // With a null or empty list, no adapter is built and the list view is
                            // hidden instead.
                            if (commentListBeanList != null && commentListBeanList.size() != 0) {
                                mTravelCommentList.setVisibility(View.VISIBLE);
                                // Each row is bound by its type: 0 is a plain comment, and 1 is a
                                // reply that also shows the reply marker and the replied-to name.
                                // Any other type leaves the row's views as they were.
                                commonAdapter = new CommonAdapter<TopicTravelDetailBean.TravelCommentListBean>(getBaseContext(), R.layout.travel_comment_list_item, commentListBeanList) {
                                    @Override
                                    protected void convert(ViewHolder holder, TopicTravelDetailBean.TravelCommentListBean data, int position) {
                                        ImageView imageView = holder.getView(R.id.travel_comment_item_im);
                                        TextView travel_commenter = holder.getView(R.id.travel_comment_item_commenter);
                                        TextView travel_reply = holder.getView(R.id.travel_comment_item_reply);
                                        TextView travel_replyer = holder.getView(R.id.travel_comment_item_replyer);
                                        TextView travel_time = holder.getView(R.id.travel_comment_item_time);
                                        TextView travel_comment_content = holder.getView(R.id.travel_comment_item_comment_content);


                                        if (data.getType() == 0) {
                                            //普通评论
                                            GlideUtils.getInstance().loadCircleImage(mContext, imageView, data.getCommentatorPhoto(), R.mipmap.empty_head);
                                            travel_commenter.setText(data.getCommentatorName());
                                            travel_time.setText(data.getCreateDate());
                                            travel_comment_content.setText(data.getComment());
                                        } else if (data.getType() == 1) {
                                            //回复评论
                                            travel_reply.setVisibility(View.VISIBLE);
                                            travel_replyer.setVisibility(View.VISIBLE);
                                            GlideUtils.getInstance().loadCircleImage(mContext, imageView, data.getCommentatorPhoto(), R.mipmap.empty_head);
                                            travel_commenter.setText(data.getCommentatorName());
                                            travel_time.setText(data.getCreateDate());
                                            travel_comment_content.setText(data.getComment());
                                            // The replied-to name comes from getReplyName, shown
                                            // next to the reply marker.
                                            travel_replyer.setText(data.getReplyName());
                                        }

                                    }
                                };
                                mTravelCommentList.setAdapter(commonAdapter);

                                //回复评论,删除评论
                                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {


                                    //回复评论
                                    @Override
                                    public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                                        // Only other users' comments can be replied to. A
                                        // logged-in tap on one's own comment does nothing, and any
                                        // tap while logged out goes to login.
                                        boolean MyComment = travelListAllBean.getTravelCommentList().get(position).isMyTravelComment();
                                        if (!MyComment && LoginUtils.isLogined()) {
                                                // Switching to mode 1 makes the send actions in both
                                                // dialogs post a reply rather than a plain comment,
                                                // until the reply dialog closes.
                                                // The reply target is saved in reply.
                                                type = 1;
                                                reply = travelListAllBean.getTravelCommentList().get(position).getCommentator();


                                                // The reply dialog uses the same comment_layout as
                                                // the comment box, placed at the bottom with a dim
                                                // amount of 0.
                                                NiceDialog.init()
                                                        .setLayoutId(R.layout.comment_layout)
                                                        .setConvertListener(new ViewConvertListener() {
                                                            @Override
                                                            protected void convertView(cn.pelvimex.kjyj.view.universalview.ViewHolder holder, final BaseNiceDialog dialog) {


                                                                final EditText editText = (EditText) holder.getView(R.id.comment_et);
                                                                // Posting the keyboard request defers it until the
                                                                // edit text has been attached, so showSoftInput has
                                                                // a window to target.
                                                                editText.post(new Runnable()
                                                                {
                                                                    @Override public void run()
                                                                    {
                                                                        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                                                                        imm.showSoftInput(editText, 0);
                                                                    }
                                                                });
                                                                // Closing the dialog, sent or not, ends reply mode.
                                                                editText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                                                    @Override
                                                                    public void onViewAttachedToWindow(View v) {
                                                                    }

                                                                    @Override
                                                                    public void onViewDetachedFromWindow(View v) {
                                                                        type = 0;
                                                                    }
                                                                });



                                                                // The hint names the commentator at the tapped
                                                                // position, showing whom the reply goes to.
                                                                editText.setHint("回复: " + travelListAllBean.getTravelCommentList().get(position).getCommentatorName());
                                                                TextView view = holder.getView(R.id.comment_send);
                                                                view.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {

                                                                        // Sends the untrimmed text together with the current
                                                                        // type and the saved reply target; this NetUtils is
                                                                        // given a loading message string.
                                                                        NetUtils<BaseObjectModel> netUtils = new NetUtils<BaseObjectModel>(TopicTravelDetailActivity.this, getString(R.string.tips_data_loading));
                                                                        netUtils.enqueue(NetworkRequest.getInstance().postTravelCommentReply(travelId, type, editText.getText().toString(), reply), new ResponseCallBack<BaseObjectModel>() {
                                                                            @Override
                                                                            public void onResponseCallback(BaseObjectModel objectModel) {
                                                                                if (TextUtils.equals(objectModel.api_code, "0")) {

                                                                                    // Dismissing first detaches the edit text, which
                                                                                    // already resets type through the detach listener.
                                                                                    // initView then reloads the comments and counts.
                                                                                    dialog.dismiss();
                                                                                    initView();
                                                                                    // Setting type back to 0 ends reply mode once the
                                                                                    // reply has been accepted.
                                                                                    type = 0;
                                                                                    editText.getText().clear();
                                                                                    // Splits the caller's position into a 1-based page
                                                                                    // and an index within it. For example, with a page
                                                                                    // size of 10, position 23 gives page 3, index 3, and
                                                                                    // position 9 gives page 1, index 9.
                                                                                    int page = (rootPosition/item_size)+1;
                                                                                    int itemCommentPosition = (rootPosition%item_size);

                                                                                    // This screen subscribes to the same event type
                                                                                    // further down and reloads on each event it
                                                                                    // receives.
                                                                                    RxBusNew.getDefault().post(new NotAllupDate(page,itemCommentPosition));


                                                                                } else {
                                                                                    // On a non-zero api_code the server's api_message is
                                                                                    // shown, the dialog stays open and type stays 1.
                                                                                    ToastUtils.init(getBaseContext()).show(objectModel.api_message);
                                                                                }
                                                                            }

                                                                            // A failed request is ignored; the dialog keeps its
                                                                            // text so the user can send again.
                                                                            @Override
                                                                            public void onFailureCallback() {

                                                                            }
                                                                        });

                                                                    }
                                                                });

                                                            }
                                                        })
                                                        .setGravity(Gravity.BOTTOM)
                                                        .setOutCancel(true)
                                                        .setDimAmount(0)
                                                        .show(getSupportFragmentManager());
                                        } else if (!LoginUtils.isLogined()) {
                                                startActivity(new Intent(TopicTravelDetailActivity.this,LoginActivity.class).putExtra("openType",1));
                                        }
                                    }

                                    //删除评论
                                    @Override
                                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                                        // The long-press menu opens only for the user's own
                                        // comments; on any other comment the press is still
                                        // consumed, with no dialog.
                                        boolean MyComment = travelListAllBean.getTravelCommentList().get(position).isMyTravelComment();

                                        if (MyComment) {

                                            // MyComment is already true at this point, so only the
                                            // login check decides between the menu and the login
                                            // screen.
                                            if (MyComment && LoginUtils.isLogined()) {

                                                // The text is captured when the menu opens, so Copy
                                                // puts exactly this comment on the clipboard.
                                                final String comment = travelListAllBean.getTravelCommentList().get(position).getComment();

                                                NiceDialog.init()
                                                        .setLayoutId(R.layout.long_press_comment)
                                                        .setConvertListener(new ViewConvertListener() {
                                                            @Override
                                                            protected void convertView(cn.pelvimex.kjyj.view.universalview.ViewHolder holder, final BaseNiceDialog dialog) {

                                                                //复制评论文字
                                                                holder.setOnClickListener(R.id.copy_words, new View.OnClickListener() {
                                                                    @SuppressLint("NewApi")
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        // Copies the captured text to the system clipboard
                                                                        // as plain text, then closes the menu.
                                                                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                                        cmb.setText(comment);
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                                //删除评论文字
                                                                holder.setOnClickListener(R.id.delete_comment, new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {

                                                                        NetUtils<BaseObjectModel> netUtils = new NetUtils<BaseObjectModel>(TopicTravelDetailActivity.this);
                                                                        // The comment id is looked up by the long-pressed
                                                                        // position at the moment Delete is tapped.
                                                                        netUtils.enqueue(NetworkRequest.getInstance().deleteTravelComment(travelListAllBean.getTravelCommentList().get(position).getCommentId()), new ResponseCallBack<BaseObjectModel>() {
                                                                            @Override
                                                                            public void onResponseCallback(BaseObjectModel objectModel) {

                                                                                if (TextUtils.equals(objectModel.api_code, "0")) {
                                                                                    // On success the screen reloads and the event is
                                                                                    // posted before the menu closes; on failure the menu
                                                                                    // stays open and the server message is shown.
                                                                                    initView();

                                                                                    int page = (rootPosition/item_size)+1;
                                                                                    int itemCommentPosition = (rootPosition%item_size);

                                                                                    RxBusNew.getDefault().post(new NotAllupDate(page,itemCommentPosition));
                                                                                    dialog.dismiss();
                                                                                } else {
                                                                                    ToastUtils.init(getParent()).show(objectModel.api_message);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onFailureCallback() {

                                                                            }
                                                                        });

                                                                    }
                                                                });
                                                                //取消
                                                                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        // Cancel only closes the menu; nothing is sent.
                                                                        dialog.dismiss();
                                                                    }
                                                                });
                                                            }
                                                        })
                                                        .setGravity(Gravity.BOTTOM)
                                                        .setOutCancel(true)
                                                        .setHeight(160)
                                                        .setDimAmount(0.3f)
                                                        .show(getSupportFragmentManager());
                                            }else {
                                                startActivity(new Intent(TopicTravelDetailActivity.this,LoginActivity.class).putExtra("openType",1));
                                            }
                                        }
                                        // Returning true marks every long press as handled,
                                        // whether or not a menu opened.
                                        return true;
                                    }
                                });
                            } else {
                                mTravelCommentList.setVisibility(View.GONE);

                            }

                            //评论
                            mTravelCommentIm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    // The comment box opens only for logged-in users, and it
                                    // checks the login again when the user sends.
                                    if (LoginUtils.isLogined()) {


                                        NiceDialog.init()
                                                .setLayoutId(R.layout.comment_layout)
                                                .setConvertListener(new ViewConvertListener() {
                                                    @Override
                                                    protected void convertView(cn.pelvimex.kjyj.view.universalview.ViewHolder holder, final BaseNiceDialog dialog) {

                                                        // Same keyboard handling as the reply dialog: the
                                                        // show request is posted so it runs after the view
                                                        // is attached.
                                                        final EditText editText = (EditText) holder.getView(R.id.comment_et);
                                                        editText.post(new Runnable()
                                                        {
                                                            @Override public void run()
                                                            {
                                                                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                                                                imm.showSoftInput(editText, 0);
                                                            }
                                                        });
                                                        TextView view = holder.getView(R.id.comment_send);
                                                        view.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                                if (LoginUtils.isLogined()) {
                                                                    // The text is trimmed and stored in content before
                                                                    // the branch on the shared type.
                                                                    content = editText.getText().toString().trim();
                                                                    // The comment box follows the shared type field.
                                                                    // Type 0 posts a new comment; type 1 posts a reply
                                                                    // to the comment whose reply dialog is open.
                                                                    if (type == 0) {
                                                                        // In this branch the request carries type itself,
                                                                        // which is always 0 here.
                                                                        NetUtils<BaseObjectModel> netUtils = new NetUtils<BaseObjectModel>(TopicTravelDetailActivity.this);
                                                                        netUtils.enqueue(NetworkRequest.getInstance().postTravelComment(travelId, type, content), new ResponseCallBack<BaseObjectModel>() {
                                                                            @Override
                                                                            public void onResponseCallback(BaseObjectModel objectModel) {
                                                                                if (TextUtils.equals(objectModel.api_code, "0")) {

                                                                                    // On success the screen reloads, the box is cleared
                                                                                    // and closed, then the event goes out; on failure
                                                                                    // the server message is shown and the text stays.
                                                                                    initView();
                                                                                    editText.getText().clear();
                                                                                    dialog.dismiss();

                                                                                    int page = (rootPosition/item_size)+1;
                                                                                    int itemCommentPosition = (rootPosition%item_size);

                                                                                    RxBusNew.getDefault().post(new NotAllupDate(page,itemCommentPosition));
                                                                                } else {
                                                                                    ToastUtils.init(getBaseContext()).show(objectModel.api_message);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onFailureCallback() {

                                                                            }
                                                                        });
                                                                    } else if (type == 1) {
                                                                        // Mirrors the reply dialog's send, except that it
                                                                        // sends the trimmed content; on success type goes
                                                                        // back to 0.
                                                                        NetUtils<BaseObjectModel> netUtils = new NetUtils<BaseObjectModel>(TopicTravelDetailActivity.this, getString(R.string.tips_data_loading));
                                                                        netUtils.enqueue(NetworkRequest.getInstance().postTravelCommentReply(travelId, type, content, reply), new ResponseCallBack<BaseObjectModel>() {
                                                                            @Override
                                                                            public void onResponseCallback(BaseObjectModel objectModel) {
                                                                                if (TextUtils.equals(objectModel.api_code, "0")) {

                                                                                    dialog.dismiss();
                                                                                    initView();
                                                                                    type = 0;
                                                                                    editText.getText().clear();
                                                                                    int page = (rootPosition/item_size)+1;
                                                                                    int itemCommentPosition = (rootPosition%item_size);

                                                                                    RxBusNew.getDefault().post(new NotAllupDate(page,itemCommentPosition));
                                                                                } else {
                                                                                    ToastUtils.init(getBaseContext()).show(objectModel.api_message);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onFailureCallback() {

                                                                            }
                                                                        });
                                                                    }
                                                                } else {
                                                                    startActivity(new Intent(TopicTravelDetailActivity.this,LoginActivity.class).putExtra("openType",1));
                                                                }

                                                            }
                                                        });
                                                    }
                                                })
                                                .setGravity(Gravity.BOTTOM)
                                                .setOutCancel(true)
                                                .setDimAmount(0)
                                                .show(getSupportFragmentManager());
                                    } else {
                                        startActivity(new Intent(TopicTravelDetailActivity.this,LoginActivity.class).putExtra("openType",1));
                                    }
                                }

                            });





                            // Ending the previous subscription before creating a new one keeps a
                            // single live subscriber however many times initView runs, so each
                            // event triggers one reload instead of one for every past load.
                            if (mNotAllupDateSubscription != null) {
                                mNotAllupDateSubscription.unsubscribe();
                            }
                            // Each NotAllupDate event reloads the detail; completion and errors
                            // are ignored.
                            mNotAllupDateSubscription = RxBusNew.getDefault().toObservable(NotAllupDate.class).subscribe(new Subscriber<NotAllupDate>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(NotAllupDate notAllupDate) {
                                    //刷新
                                    initView();
                                }
                            });


                            //分享
                            mTravelShareIm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Sharing requires login; the share data is rebuilt from the
                                    // current bean on every tap.
                                    if (LoginUtils.isLogined()) {



                                        // Same page and index split as after an action, handed to
                                        // the share dialog through the bean.
                                        int page = (rootPosition/item_size)+1;
                                        int itemCommentPosition = (rootPosition%item_size);

                                        //点击监听，传递进去所需要展示的信息，实例化dialog
                                        mTopicTravelShareBean.setShareTitle("来自 "+travelListAllBean.getAccountInfo().getAccountName()+" 的游记分享");
                                        // The first full-size picture, when there is one, is the
                                        // share image.
                                        if (travelListAllBean.getPictureList() != null && !travelListAllBean.getPictureList().isEmpty()) {
                                            mTopicTravelShareBean.setSharePic(travelListAllBean.getPictureList().get(0));
                                        }
                                        // Text, link and id come straight from the loaded bean;
                                        // the share dialog receives all of them through this one
                                        // object.
                                        mTopicTravelShareBean.setShareText(travelListAllBean.getContent());
                                        mTopicTravelShareBean.setShareUrl(travelListAllBean.getShareAddress());
                                        mTopicTravelShareBean.setTravelId(travelListAllBean.getTravelId());
                                        mTopicTravelShareBean.setPage(page);
                                        mTopicTravelShareBean.setPosition(itemCommentPosition);

                                        if (mTopicTravelShareBean!=null) {
                                            // The dialog is shown before its window is adjusted:
                                            // gravity moves it to the bottom, and its width is set
                                            // to the display width.
                                            TopicTravelShareDialog shareDialog = new TopicTravelShareDialog(TopicTravelDetailActivity.this, mTopicTravelShareBean);
                                            shareDialog.show();
                                            shareDialog.getWindow().setGravity(Gravity.BOTTOM);

                                            // Display.getWidth gives the default display's width
                                            // in pixels; only that width is copied into the
                                            // dialog's layout parameters.
                                            WindowManager m = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
                                            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                                            WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                                            p.width = d.getWidth(); //宽度设置为屏幕
                                            shareDialog.getWindow().setAttributes(p);
                                        } else {
                                            ToastUtils.init(getParent()).show("获取数据失败，请返回重试");
                                        }


                                    }else {
                                        startActivity(new Intent(TopicTravelDetailActivity.this,LoginActivity.class).putExtra("openType",1));
                                    }



                                }
                            });

                        }
                    }

                    @Override
                    public void onFailureCallback() {

                    }
                });

    }

    /**
     * Sends one travelLike request whatever the current state. The returned Boolean is not read,
     * and the new state appears only after the reload that follows success.
     */
    private void setTravelLike(String travelId) {
        NetUtils<BaseObjectModel<Boolean>> netUtils = new NetUtils<BaseObjectModel<Boolean>>(this);
        netUtils.enqueue(NetworkRequest.getInstance().travelLike(travelId), new ResponseCallBack<BaseObjectModel<Boolean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<Boolean> objectModel) {
                // On success, reload and notify exactly as the comment actions do; otherwise the
                // server message is shown.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    initView();
                    int page = (rootPosition/item_size)+1;
                    int itemCommentPosition = (rootPosition%item_size);
                    Log.i("travelLikeDetail",page+"|"+itemCommentPosition);

                    RxBusNew.getDefault().post(new NotAllupDate(page,itemCommentPosition));
                } else {
                    ToastUtils.init(getBaseContext()).show(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });


    }


    /**
     * Returns 0 for a null view, otherwise its laid-out height when isHeight is true or its width
     * when false; both read 0 before the first layout pass.
     */
    public static int getViewHeight(View view,boolean isHeight) {
        return  view == null ? 0 : isHeight ? view.getHeight() : view.getWidth();

    }

    /**
     * Returns the default display's height in pixels from its DisplayMetrics; the width in those
     * metrics is not used.
     */
    public static int getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;

    }

    /**
     * Makes the commentBottom bar visible, then asks the input method to show the keyboard for et.
     */
    private void openSoftKeyboard(EditText et){
        commentBottom.setVisibility(View.VISIBLE);
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager)et.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et , 0);
    }

    private void closeKeyboard() {
        // peekDecorView returns null before the window has a decor view; in that case there is no
        // token and nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the subscription made by the last initView, so events no longer reload this
        // activity after it is destroyed.
        if (mNotAllupDateSubscription != null) {
            mNotAllupDateSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
