/*
 * Shows one hotel's detail page, loaded by the "id" extra of the launching intent. initView sizes
 * the views and starts two requests in parallel. getHotelDetail fills the banner, room list,
 * facility grid, notes and the map entry. getHotelLocus fills the name and picture that the
 * customer service button sends. Clicks on rooms, the favorite icon, comments and the map read
 * state that the detail response leaves in fields. The facilities panel is a fragment added once
 * and then shown or hidden through transactions. It is closed by back or by a
 * NotifFacFragmentClose event on RxBusNew, and onStop and onDestroy stop the banner and release
 * that subscription.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.beans.HotelDetailDjBean;
import cn.pelvimex.kjyj.beans.HotelDetailNewBean;
import cn.pelvimex.kjyj.beans.HotelInfoBean;
import cn.pelvimex.kjyj.beans.NotifFacFragmentClose;
import cn.pelvimex.kjyj.kjbeans.HotelLocus;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.activity.map.GlobalActivity;
import cn.pelvimex.kjyj.ui.allimglook.LookImgActivity;
import cn.pelvimex.kjyj.ui.bannernetview.CommonNetWorkView;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.common.MapActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.FacilitiesFragment;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWithJiaFenActivity;
import cn.pelvimex.kjyj.ui.search.adapter.HotelDetailNewAdapter;
import cn.pelvimex.kjyj.ui.search.adapter.HotelDetailNewDJAdapter;
import cn.pelvimex.kjyj.utils.CustomerServiceUtils;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.BannerItemBean;
import cn.pelvimex.kjyj.view.HorizontalListView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.codeboy.android.aligntextview.AlignTextView;

import rx.Subscriber;
import rx.Subscription;

/**
 * After a load, most interactions read hotelDetailNewBean1, mapHotelInfo or isCollect. All three
 * are set only by a detail response whose api_code is "0".
 */
public class HotelDetailActivity extends BaseActivity {
    @BindView(R.id.hotel_detail_scrollView)
    ScrollView scrollView;
    @BindView(R.id.collection_iv)
    ImageView mCollectionIm;
    @BindView(R.id.hotel_title)
    TextView mHotelTitle;
    @BindView(R.id.hotel_address)
    TextView mHotelAddress;
    @BindView(R.id.hotel_comment_num)
    TextView mHotelCommentNum;
    @BindView(R.id.hotel_comment)
    TextView mHotelComment;
    @BindView(R.id.hotel_list)
    RecyclerView mHotelList;
    @BindView(R.id.hotel_detail_introduce)
    WebView mHotelDetailIntroduce;
    @BindView(R.id.hotel_map)
    TextView mHotelMap;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    private HotelDetailListAdapter hotelDetailListAdapter;
    private ImmersionBar mImmersionBar;
    /**
     * Hotel id from the launching intent's "id" extra. It keys both requests, the favorite call,
     * the comment screen and the order screen.
     */
    private String id;
    /**
     * Built from a successful detail response and passed to MapActivity as the single item of a
     * list. It stays null until that response arrives.
     */
    private HotelInfoBean mapHotelInfo;
    @BindView(R.id.label_rec)
    RecyclerView labelRec;
    @BindView(R.id.leave_time_tv)
    TextView leaveTimeTv;
    @BindView(R.id.live_time_tv)
    TextView liveTimeTv;
    @BindView(R.id.deposit_hint)
    TextView depositHint;
    @BindView(R.id.order_cancel_hint)
    TextView orderCancelHint;
    @BindView(R.id.introduction_tv)
    AlignTextView introductionTv;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Created on the first tap of the "全部" cell and from then on only shown or hidden, never
     * replaced.
     */
    FacilitiesFragment facilitiesFragment;//设施
    /**
     * Mirrors the favorite state. It is seeded from the detail response and flipped only when the
     * favorite request returns api_code "0". It also decides which favorite request collection()
     * sends next.
     */
    private boolean isCollect;
    private boolean isHaveNotice;
    private List<HotelDetailDjBean.ApiDataBean.FacilitiesInfoBean> facilitiesList;
    private List<HotelDetailDjBean.ApiDataBean.FacilitiesDetailBean> facilitiesDetail;
    /**
     * Facility count taken before the list is cut to four entries; the "全部" cell shows it as "+N".
     */
    private int allFacilitiesSize;
    /**
     * Contact value from the detail response, handed to the customer service dialog.
     */
    private String contact;
    private FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean roomBean;
    /**
     * One BannerItemBean per picture URL, appended by a successful detail load.
     */
    private List<BannerItemBean> bannerItems = new ArrayList<>();
    @BindView(R.id.room_label_list)
    HorizontalListView mRoomlabelList;
    private HotelDetailNewDJAdapter hotelDetailNewDJAdapter;
    private HotelDetailNewBean hotelDetailNewBean;
    private HotelDetailNewAdapter mHoterAdapter;

    /**
     * RxBusNew subscription for panel-close events, released in onDestroy.
     */
    private Subscription subscribe;
    /**
     * Payload of the last successful detail response; the room click listener looks up rooms in it
     * by adapter position.
     */
    private HotelDetailDjBean.ApiDataBean hotelDetailNewBean1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_detail_new;
    }

    /**
     * The back and customer service buttons share this handler and branch on view id.
     */
    @OnClick({R.id.back, R.id.btn_customer})
    protected void onHotelDetailClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_customer:
                // name and picUrl are filled by getHotelLocus. They are still "" when this runs
                // before that reply, or after it failed.
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("item_url", "");
                bundle.putString("desc", name);
                bundle.putString("price", "" + price);
                bundle.putString("img_url", picUrl);
                // contact stays null until the detail response sets it.
                CustomerServiceUtils.showCustomerDialog(HotelDetailActivity.this, getSupportFragmentManager(), contact, 1, bundle);
                break;
        }
    }

    /**
     * Order matters here. id must be read before initData and getHotelLocus, because both send it.
     */
    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (null != mImmersionBar) {
            mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        }
        fragmentManager = getSupportFragmentManager();
        id = getIntent().getStringExtra("id");
        initViewParams();
        initData(id);
        getHotelLocus();
        scrollView.smoothScrollTo(0, 0);//防止禁止界面跳到底部
        // Any NotifFacFragmentClose event closes the facilities panel. setTabSelection(1, null)
        // matches no case, so only the hide step runs before the commit.
        subscribe = RxBusNew.getDefault().toObservable(NotifFacFragmentClose.class).subscribe(new Subscriber<NotifFacFragmentClose>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NotifFacFragmentClose sec) {
                HotelDetailActivity.this.setTabSelection(1, null);
            }
        });
    }

    /**
     * Sizes the banner to a 16:10 box and prepares both lists before any data arrives.
     */
    private void initViewParams() {
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        int screenWidth = CommonUtils.getScreenWidth(this);
        // The integer division runs first, so the result is floored to a multiple of ten. A 1080
        // px wide screen gives 1080 / 16 = 67, times 10 = 670 px, not 675.
        int sereenHeight = screenWidth / 16 * 10;
        layoutParams.width = screenWidth;
        layoutParams.height = sereenHeight;
        convenientBanner.setLayoutParams(layoutParams);
        // The room list sits inside the ScrollView. Its nested scrolling is off, so the outer view
        // scrolls the whole page.
        mHotelList.setLayoutManager(new LinearLayoutManager(this));
        mHotelList.setHasFixedSize(true);
        mHotelList.setNestedScrollingEnabled(false);//禁止滑动
        // Five columns fit the facility grid's largest case: four facilities plus the "全部" cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        labelRec.setLayoutManager(gridLayoutManager);
        // Each grid cell gets 5 dp of padding on every side.
        labelRec.addItemDecoration(new MarginDecoration(this));
    }

    /**
     * Loads the hotel detail and fills every section of the page. If api_code is not "0", or the
     * request fails, the views stay as laid out, because _onError is empty.
     */
    private void initData(String id) {
        RetrofitService.getHotelDetail(id).subscribe(new RxSubscribe<HotelDetailDjBean>(this) {
            @Override
            protected void _onNext(HotelDetailDjBean hotelDetailDjBean) {
                if (TextUtils.equals(hotelDetailDjBean.getApi_code(), "0")) {
                    hotelDetailNewBean1 = hotelDetailDjBean.getApi_data();
                    contact = hotelDetailNewBean1.getContact();
                    mapHotelInfo = new HotelInfoBean();
                    mapHotelInfo.setAddress(hotelDetailNewBean1.getAddress());
                    // Coordinates arrive as strings and are parsed to doubles for the map entry.
                    double lat = Double.parseDouble(hotelDetailNewBean1.getLat());
                    mapHotelInfo.setLat(lat);
                    double lng = Double.parseDouble(hotelDetailNewBean1.getLng());
                    mapHotelInfo.setLng(lng);
                    mapHotelInfo.setName(hotelDetailNewBean1.getName());
                    // The first picture becomes the map logo; an empty or missing picture list
                    // gives a null logo.
                    String logo = null != hotelDetailNewBean1.getPictures() && hotelDetailNewBean1.getPictures().size() > 0 ? hotelDetailNewBean1.getPictures().get(0) : null;
                    mapHotelInfo.setLogo(logo);
                    mapHotelInfo.setComprehensive(hotelDetailNewBean1.getCommentScore());
                    mapHotelInfo.setId(id);
                    mapHotelInfo.setIntroductionH5(hotelDetailNewBean1.getDetailUrl());

                    // Cast to ArrayList because putStringArrayListExtra needs one. The same list
                    // goes to the image viewer when a banner page is tapped.
                    ArrayList<String> mBannerList = (ArrayList<String>) hotelDetailNewBean1.getPictures();
                    if (null != mBannerList && mBannerList.size() > 0) {
                        Iterator<String> iterator = mBannerList.iterator();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            BannerItemBean itemBean = new BannerItemBean(next);
                            bannerItems.add(itemBean);
                        }

                        // Each page is a CommonNetWorkView inflated from otherinfo_banner_item and
                        // bound to one BannerItemBean.
                        convenientBanner.setPages(new CBViewHolderCreator() {
                                                      @Override
                                                      public Holder createHolder(View itemView) {
                                                          return new CommonNetWorkView(itemView);
                                                      }

                                                      @Override
                                                      public int getLayoutId() {
                                                          return R.layout.otherinfo_banner_item;
                                                      }
                                                  }, bannerItems
                        );
                        // Pages advance every 5000 ms and loop. The two drawables are the
                        // unselected and selected indicator dots.
                        convenientBanner.setPointViewVisible(false).setPageIndicator(new int[]{R.drawable.dot_act_unselected, R.drawable.dot_act_selected}).startTurning(5000);
                        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true);
                        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Passes the whole picture list plus the tapped page index to
                                // LookImgActivity.
                                Intent intent = new Intent(HotelDetailActivity.this, LookImgActivity.class);
                                intent.putStringArrayListExtra("imgs", mBannerList);
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }
                        });
                    }
                    isCollect = hotelDetailNewBean1.isCollect();
                    // The favorite icon starts in the state the server reports.
                    if (isCollect) {
                        mCollectionIm.setImageResource(R.mipmap.shoucang_press);
                    } else {
                        mCollectionIm.setImageResource(R.mipmap.shoucang_nomal);
                    }

                    mHotelTitle.setText(hotelDetailNewBean1.getName());
                    mHotelAddress.setText(hotelDetailNewBean1.getAddress());
                    if (!TextUtils.isEmpty(hotelDetailNewBean1.getCommentScore() + "")) {
                        mHotelCommentNum.setText(hotelDetailNewBean1.getCommentScore() + "");
                    } else {
                        mHotelCommentNum.setText("");
                    }

                    // Rows come straight from getHresources. The order button, left area and image
                    // clicks handled below are registered in HotelDetailListAdapter.convert.
                    hotelDetailListAdapter = new HotelDetailListAdapter(R.layout.item_hotel_room_layout, hotelDetailNewBean1.getHresources());
                    mHotelList.setAdapter(hotelDetailListAdapter);

                    hotelDetailListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.hotel_item_order:
                                    // Ordering needs a login. Without one, LoginActivity opens
                                    // with openType 1 and no order screen starts.
                                    if (LoginUtils.isLogined()) {
                                        Intent intent = new Intent(HotelDetailActivity.this, HotelOrderWithJiaFenActivity.class);
                                        if (null != hotelDetailNewBean1.getHresources() && hotelDetailNewBean1.getHresources().size() > 0) {
                                            HotelDetailDjBean.ApiDataBean.HresourcesBean hresourcesBean = hotelDetailNewBean1.getHresources().get(position);
                                            // Copies the detail room into the RoomBean type the
                                            // order screen takes. appropriateNum arrives as a
                                            // string; Integer.parseInt throws
                                            // NumberFormatException if it is not an integer.
                                            FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean room = new FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean();
                                            room.setBreakfast(hresourcesBean.isBreakfast());
                                            room.setRoomId(hresourcesBean.getHresourceId());
                                            String appropriateNum = hresourcesBean.getAppropriateNum();
                                            int i = Integer.parseInt(appropriateNum);
                                            room.setAppropriateNum(i);
                                            room.setHaswindow(hresourcesBean.getHaswindow());
                                            room.setPicture(hresourcesBean.getPicture());
                                            room.setAcreage(hresourcesBean.getAcreage());
                                            room.setRoomName(hresourcesBean.getName());
                                            room.setPrice(hresourcesBean.getPrice());
                                            Bundle bundle = new Bundle();
                                            // On this path isSearch travels inside a
                                            // "searchMessages" bundle. The item_left path puts it
                                            // directly on the intent instead.
                                            bundle.putBoolean("isSearch",false);
                                            intent.putExtra("HotelOrderRoomMsg", room);
                                            intent.putExtra("searchMessages", bundle);
                                            intent.putExtra("hotelId", id);
                                            startActivity(intent);
                                            // Clears HotelOrderWithJiaFenActivity's static
                                            // mDatePriceMap1 right after launching it.
                                            HotelOrderWithJiaFenActivity.mDatePriceMap1.clear();

                                            // A GlobalActivity still tracked by LActivityManager
                                            // is finished and removed from its tracking.
                                            GlobalActivity activity = LActivityManager.getActivity(GlobalActivity.class);
                                            if (null != activity) {
                                                activity.finish();
                                                LActivityManager.removeActivity(activity);
                                            }
                                        }
                                    } else {
                                        startActivity(new Intent(HotelDetailActivity.this, LoginActivity.class).putExtra("openType", 1));
                                    }
                                    break;

                                case R.id.hotel_item_im:
                                    // Sends this room's pictureArr together with the row position.
                                    Intent intent2 = new Intent(HotelDetailActivity.this, LookImgActivity.class);
                                    intent2.putStringArrayListExtra("imgs", (ArrayList<String>) hotelDetailNewBean1.getHresources().get(position).getPictureArr());
                                    intent2.putExtra("position", position);
                                    startActivity(intent2);
                                    break;
                                case R.id.item_left:
                                    // The left part of a row also opens the order screen with the
                                    // same RoomBean. It has no login check, and isSearch is a
                                    // direct boolean extra.
                                    Intent intent1 = new Intent(HotelDetailActivity.this, HotelOrderWithJiaFenActivity.class);
                                    if (null != hotelDetailNewBean1.getHresources() && hotelDetailNewBean1.getHresources().size() > 0) {
                                        HotelDetailDjBean.ApiDataBean.HresourcesBean hresourcesBean = hotelDetailNewBean1.getHresources().get(position);
                                        FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean room = new FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean();
                                        room.setBreakfast(hresourcesBean.isBreakfast());
                                        room.setRoomId(hresourcesBean.getHresourceId());
                                        String appropriateNum = hresourcesBean.getAppropriateNum();
                                        int i = Integer.parseInt(appropriateNum);
                                        room.setAppropriateNum(i);
                                        room.setHaswindow(hresourcesBean.getHaswindow());
                                        room.setPicture(hresourcesBean.getPicture());
                                        room.setAcreage(hresourcesBean.getAcreage());
                                        room.setRoomName(hresourcesBean.getName());
                                        room.setPrice(hresourcesBean.getPrice());
                                        intent1.putExtra("HotelOrderRoomMsg", room);
                                        intent1.putExtra("isSearch", false);
                                        intent1.putExtra("hotelId", id);
                                        startActivity(intent1);
                                        HotelOrderWithJiaFenActivity.mDatePriceMap1.clear();
                                    }

                                    break;
                            }
                        }
                    });

                    //设施
                    facilitiesDetail = hotelDetailNewBean1.getFacilitiesDetail();
                    facilitiesList = hotelDetailNewBean1.getFacilitiesInfo();
                    allFacilitiesSize = null != facilitiesList ? facilitiesList.size() : 0;
                    // With six facilities, subList(0, 4) keeps the first four, and the appended
                    // "全部" item carries 6. That makes five cells. With exactly four, the view
                    // covers the whole list and still ends with the extra cell. subList is a view,
                    // so the add inserts into the response's own list at index 4. Three or fewer
                    // facilities get no extra cell.
                    if (null != facilitiesList && facilitiesList.size() > 3) {
                        facilitiesList = facilitiesList.subList(0, 4);
                        HotelDetailDjBean.ApiDataBean.FacilitiesInfoBean facilitiesListBean = new HotelDetailDjBean.ApiDataBean.FacilitiesInfoBean();
                        facilitiesListBean.setName("全部");
                        facilitiesListBean.setPicture("");
                        facilitiesListBean.setAllFacilitiesSize(allFacilitiesSize);
                        facilitiesList.add(facilitiesList.size(), facilitiesListBean);//在页尾面添加数据
                    }
                    LabelAdapter labelAdapter = new LabelAdapter(R.layout.item_hoteldetail_label, facilitiesList);
                    labelRec.setAdapter(labelAdapter);
                    // Only the "全部" cell reacts to a tap. It opens the facilities panel with the
                    // full facilitiesDetail list.
                    labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if ("全部".equals(facilitiesList.get(position).getName())) {
                                //去全部列表
                                setTabSelection(0, facilitiesDetail);
                            }
                        }
                    });
                    // The check-in, check-out, refund and deposit notes are shown exactly as the
                    // server sends them.
                    HotelDetailDjBean.ApiDataBean.HotelNotesBean hotelNotes = hotelDetailNewBean1.getHotelNotes();
                    String nightDate = hotelNotes.getNightDate();
                    liveTimeTv.setText(nightDate);
                    String leaveDate = hotelNotes.getLeaveDate();
                    leaveTimeTv.setText(leaveDate);
                    String refundType = hotelNotes.getRefundType();
                    orderCancelHint.setText(refundType);
                    String deposit = hotelNotes.getDeposit();
                    depositHint.setText(deposit);
                    String introduction = hotelDetailNewBean1.getIntroduction();
                    // A null introduction leaves the layout's default text in place.
                    if (null != introduction) {
                        introductionTv.setText(introduction);
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });

    }

    @OnClick({R.id.collection_iv, R.id.ln_rt, R.id.hotel_comment, R.id.map_ln, R.id.hotel_map})
    public void onViewClicked(View view) {
        // Builds a one-item list holding mapHotelInfo for both map targets before branching on the
        // clicked view.
        List<HotelInfoBean> hotelInfos = new ArrayList<>();
        if (hotelInfos.size() > 0) {
            hotelInfos.clear();
        }
        hotelInfos.add(mapHotelInfo);
        switch (view.getId()) {
            case R.id.collection_iv:
                collection();
                break;
            // ln_rt and hotel_comment both open HotelCommentActivity for this hotel id.
            case R.id.ln_rt:
                startActivity(new Intent(this, HotelCommentActivity.class).putExtra("id", id));
                break;
            case R.id.hotel_comment:
                startActivity(new Intent(this, HotelCommentActivity.class).putExtra("id", id));
                break;
            // map_ln and hotel_map both open MapActivity with the one-hotel list.
            case R.id.map_ln:
                startActivity(new Intent(this, MapActivity.class).putExtra("hotelInfos", (Serializable) hotelInfos));
                break;
            case R.id.hotel_map:
                startActivity(new Intent(this, MapActivity.class).putExtra("hotelInfos", (Serializable) hotelInfos));
                break;
        }
    }

    /**
     * Sends the favorite request that matches the current isCollect. It calls
     * collectionMerchant(id) when the hotel is already collected and collectionMerchant(id, 0)
     * otherwise.
     */
    private void collection() {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, "");
        netUtils.enqueue(isCollect ? NetworkRequest.getInstance().collectionMerchant(id) : NetworkRequest.getInstance().collectionMerchant(id, 0), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel objectModel) {
                // Only api_code "0" flips isCollect, the icon and the toast. Any other code shows
                // the server's api_message and leaves the state unchanged.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    isCollect = !isCollect;
                    if (isCollect) {
                        mCollectionIm.setImageResource(R.mipmap.shoucang_press);
                        ToastUtils.init(HotelDetailActivity.this).show("收藏成功");
                    } else {
                        mCollectionIm.setImageResource(R.mipmap.shoucang_nomal);
                        ToastUtils.init(HotelDetailActivity.this).show("取消收藏成功");
                    }

                    // Posts "refresh_hotellist" on RxBus after every successful toggle.
                    RxBus.getInstance().post("refresh_hotellist");
                } else {
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible facilities panel. The activity finishes only when no panel
        // exists or it is already hidden.
        if (null != facilitiesFragment) {
            if (facilitiesFragment.isVisible()) {// 关闭页面
                setTabSelection(1, null);
            } else {//关闭逻辑
                finish();//关闭本activity
            }
        } else {
            finish();
        }
    }

    /**
     * Always hides the panel first. Index 0 then adds or reshows it, and any other index leaves it
     * hidden. facilitiesDetail is used only when the fragment is first created; later calls reshow
     * the existing instance with its original data.
     */
    private void setTabSelection(int index, List<HotelDetailDjBean.ApiDataBean.FacilitiesDetailBean> facilitiesDetail) {
        transaction = fragmentManager.beginTransaction();
        // The same enter and exit animations serve both forward changes and back-stack pops.
        transaction.setCustomAnimations(R.anim.share_dialog_enter, R.anim.share_dialog_exit, R.anim.share_dialog_enter, R.anim.share_dialog_exit);
        // 每次选中之前先清楚掉上次的选中状态
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (facilitiesFragment == null) {
                    // 如果FacilitiesFragment为空，则创建一个并添加到界面上
                    facilitiesFragment = FacilitiesFragment.newInstance(facilitiesDetail);
                    transaction.add(R.id.facilities_select_fragment, facilitiesFragment);
                } else {
                    // 如果FacilitiesFragment不为空，则直接将它显示出来
                    transaction.show(facilitiesFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the change go through even after the activity's state has
        // been saved, such as when a bus event arrives while the activity is stopped.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (facilitiesFragment != null) {
            transaction.hide(facilitiesFragment);
        }
    }

    /**
     * Gives every cell of the facility grid an even margin.
     */
    class MarginDecoration extends RecyclerView.ItemDecoration {
        private int margin;

        public MarginDecoration(Context context) {
            // Converted from 5 dp once, when the decoration is built.
            margin = CommonUtils.dpTopx(context, 5);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each side gets the same margin, so two neighbouring cells end up 10 dp apart.
            outRect.set(margin, margin, margin, margin);
        }
    }

    /**
     * Binds one room row of the detail response. The child click ids it registers are the ones
     * initData's listener switches on.
     */
    private class HotelDetailListAdapter extends BaseQuickAdapter<HotelDetailDjBean.ApiDataBean.HresourcesBean, BaseViewHolder> {

        public HotelDetailListAdapter(@LayoutRes int layoutResId, @Nullable List<HotelDetailDjBean.ApiDataBean.HresourcesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelDetailDjBean.ApiDataBean.HresourcesBean item) {

            ImageView mRoomIm = helper.getView(R.id.hotel_item_im);
            int px = CommonUtils.dpToPx(mContext, 4);
            GlideUtils.getInstance().loadCornerImage(mContext, mRoomIm, item.getPicture(), R.mipmap.kjdefault_hotel_detail_room, RoundedCornersTransformation.CornerType.ALL, px);
            helper.setText(R.id.hotel_item_type, item.getName());//房间类型
            int bedNum = item.getBedNum();//几张床
            // Bed size and count are joined with "x". For example, bedSize 1.8 with bedNum 2 reads
            // "1.8x2", and capacity gets a "人" suffix.
            helper.setText(R.id.hotel_item_bed_size, item.getBedSize() + "x" + bedNum);//几米x几个床
            helper.setText(R.id.hotel_item_appropriate_person, item.getAppropriateNum() + "人");
            TextView orignTv = helper.getView(R.id.original_price);
            TextView hotelItemPrice = helper.getView(R.id.hotel_item_price);
            RelativeLayout rtVip = helper.getView(R.id.rt_vip);
            // The counter price is drawn struck through, with anti-aliasing.
            orignTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            orignTv.getPaint().setAntiAlias(true);
            helper.addOnClickListener(R.id.hotel_item_order);
            helper.addOnClickListener(R.id.item_left);
            helper.addOnClickListener(R.id.hotel_item_im);

            TextView mRoomBreakfast = helper.getView(R.id.tag_one);
            boolean breakfast = item.isBreakfast();
            if (breakfast) {
                mRoomBreakfast.setText("有早餐");
            } else {
                mRoomBreakfast.setText("无早餐");
            }
            String acreage = item.getAcreage();
            helper.setText(R.id.tag_two, acreage + "㎡");
            double price = item.getPrice();
            // Concatenating the double keeps its decimal. A price of 299 shows as "¥299.0", and
            // the counter price is printed bare, as in "399.0".
            helper.setText(R.id.hotel_item_price, "¥" + price);

            double counterPrice = item.getCounterPrice();
            helper.setText(R.id.original_price, counterPrice + "");

            // When either price is 0.0, both price views and the VIP row turn INVISIBLE, so the
            // row keeps its layout space. Otherwise the VIP row's visibility is decided by
            // showPriceTag.
            if (price == 0.0 || counterPrice == 0.0) {
                orignTv.setVisibility(View.INVISIBLE);
                hotelItemPrice.setVisibility(View.INVISIBLE);
                rtVip.setVisibility(View.INVISIBLE);
            } else {
                rtVip.setVisibility(View.VISIBLE);
                orignTv.setVisibility(View.VISIBLE);
                hotelItemPrice.setVisibility(View.VISIBLE);
                HotelDetailDjBean.ApiDataBean.HresourcesBean.ShowPriceTagBean showPriceTag = item.getShowPriceTag();
                if (null == showPriceTag) {
                    // A null price tag hides the VIP row again, even though it was made visible
                    // just above.
                    helper.setVisible(R.id.rt_vip, false);
                } else {
                    helper.setVisible(R.id.rt_vip, true);
                    helper.setText(R.id.hotel_vip_price, "¥" + showPriceTag.getVipPrice());//VIP价格
                    ImageView imageView = helper.getView(R.id.hotel_vip_img_type);
                    GlideUtils.getInstance().loadCircleImage(mContext, imageView, showPriceTag.getShowPicture(), R.mipmap.icon_vip_circle_bg);
                }


            }
        }
    }

    /**
     * Binds one facility cell, including the synthetic "全部" cell added in initData.
     */
    private class LabelAdapter extends BaseQuickAdapter<HotelDetailDjBean.ApiDataBean.FacilitiesInfoBean, BaseViewHolder> {

        public LabelAdapter(@LayoutRes int layoutResId, @Nullable List<HotelDetailDjBean.ApiDataBean.FacilitiesInfoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelDetailDjBean.ApiDataBean.FacilitiesInfoBean item) {
            helper.setText(R.id.label_tv, item.getName());
            TextView textView = helper.getView(R.id.last_tv);
            ImageView imageView = helper.getView(R.id.label_img);
            // The "全部" cell gets the oval background and "+N", e.g. "+6". last_tv's visibility is
            // set in both branches because RecyclerView reuses cell views.
            if ("全部".equals(item.getName())) {
                imageView.setBackground(getResources().getDrawable(R.drawable.oval_bg));
                textView.setVisibility(View.VISIBLE);
                textView.setText("+" + item.getAllFacilitiesSize());
            } else {
                textView.setVisibility(View.GONE);
                GlideUtils.getInstance().loadCircleImage(imageView.getContext(), imageView, item.getPicture(), R.mipmap.kjdefault_hotel_detail_fac);
            }
        }
    }

    /**
     * Filled by getHotelLocus and sent by the customer service button. They keep these defaults
     * when that request fails or returns a non-"0" code.
     */
    private String name = "";
    private double price = 0.0;
    private String detail = "";
    private String picUrl = "";

    /**
     * A second request that runs alongside initData. Only a reply with api_code "0" writes name
     * and picUrl.
     */
    private void getHotelLocus() {
        RetrofitService.getHotelLocus(id)
                .subscribe(new RxSubscribe<HotelLocus>(HotelDetailActivity.this) {
                    @Override
                    protected void _onNext(HotelLocus hotelLocus) {
                        if (TextUtils.equals(hotelLocus.getApi_code(), "0")) {
                            HotelLocus.ApiDataBean api_data = hotelLocus.getApi_data();
                            name = api_data.getHotelName();
                            picUrl = api_data.getHotelPic();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    @Override
    protected void onStop() {
        // Banner rotation stops whenever the page leaves the screen.
        super.onStop();
        //停止掉图片轮播
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止掉图片轮播
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

        // Releasing the bus subscription stops later events from running setTabSelection on a
        // destroyed activity.
        if (null != subscribe && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
