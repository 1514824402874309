/*
 * Shows a hotel's details, notices and bookable rooms for a chosen stay range, and lets the user
 * change dates, collect the hotel, open map searches and start an order. initView reads the launch
 * extras and the date range, builds two date strings for each end, then starts the requests. The
 * hotel is loaded either directly by hotel id, or through a banner lookup that supplies the id
 * before rooms are requested. A successful detail response fills mapHotelInfo, isCollect, the
 * notice list and the header, then attaches the scroll listener that swaps the title bar style.
 * getHouses replaces the room adapter on every outcome, and the id, selectedDays and date string
 * fields are shared by the click handlers, the date picker result and the reload paths.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.HotelDetailBean;
import cn.pelvimex.kjyj.beans.HotelInfoBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.common.MapActivity;
import cn.pelvimex.kjyj.ui.common.WebActivity;
import cn.pelvimex.kjyj.ui.search.adapter.HotelDetailListAdapter;
import cn.pelvimex.kjyj.ui.search.adapter.HotelNoticeAdapter;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.BannerItemBean;
import cn.pelvimex.kjyj.view.FolderTextView;
import cn.pelvimex.kjyj.view.MRatingBar;
import cn.pelvimex.kjyj.view.ScrollListnerScrollView;
import cn.pelvimex.kjyj.view.SpecialListView;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
 * 酒店详情页面
 */
public class HotelDetailNewActivity extends BaseActivity{
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.collection_iv)
    ImageView collectionIv;
    @BindView(R.id.rating_bar)
    MRatingBar ratingBar;
    @BindView(R.id.hotelname)
    TextView hotelname;
    @BindView(R.id.commentNum)
    TextView commentNum;
    @BindView(R.id.hoteladr)
    TextView hoteladr;
    @BindView(R.id.hotelintrduce)
    FolderTextView hotelintrduce;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.hotel_desc_lt)
    LinearLayout hotelDescLt;
    /**
     * Scroll container whose offset drives the title bar style; it is hidden when a detail
     * response returns a non-zero code.
     */
    @BindView(R.id.parent_scroll)
    ScrollListnerScrollView parentScroll;
    @BindView(R.id.scrollchild)
    RelativeLayout scrollchild;
    /**
     * Title bar whose background and icons toggleTitleBar swaps between a solid style and a
     * transparent style.
     */
    @BindView(R.id.title_lt)
    RelativeLayout titleLt;
    //下面这部分为房间部分
    @BindView(R.id.bannerimg)
    ImageView bannerimg;
    /**
     * Room list; getHouses gives it a new adapter on every response or failure.
     */
    @BindView(R.id.recycler_view)
    SpecialListView recyclerView;
    @BindView(R.id.noroom_tv)
    TextView noroomTv;
    //下面这部分为公告部分
    @BindView(R.id.noticelayout)
    LinearLayout noticelayout;
    /**
     * Collapsible notice body, shown and hidden by taps on expandlayout.
     */
    @BindView(R.id.noticeitem)
    LinearLayout noticeitem;
    @BindView(R.id.expandimg)
    ImageView expandimg;
    /**
     * Notice list; its adapter is set only when the detail response carries a non-null notice
     * list.
     */
    @BindView(R.id.notice_list)
    SpecialListView notice_list;
    @BindView(R.id.expandlayout)
    RelativeLayout expandlayout;


    @BindView(R.id.date_layout)
    LinearLayout dateLayout;
    @BindView(R.id.startdate)
    TextView startdatetv;
    @BindView(R.id.enddate)
    TextView enddatetv;
    @BindView(R.id.changedate_tv)
    TextView changedateTv;
    @BindView(R.id.map_tv)
    TextView mapTv;
    @BindView(R.id.comment_label_tv)
    TextView commentLabelTv;

    /**
     * Check-in and check-out pair. initView and the date picker result replace it wholesale, and
     * it is passed as is to the picker and to the order screen.
     */
    private SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();
    /**
     * Built only from a successful detail response, and sent to the map screen wrapped in a
     * one-element list.
     */
    private HotelInfoBean mapHotelInfo;
    /**
     * Request-format dates as year-month-day with no zero padding, used by the room query.
     */
    private String startdate,enddate;
    /**
     * Display dates for the date bar, in the form month 月 day 日.
     */
    private String startdate2,enddate2;
    /**
     * id is the hotel id used for rooms, comments and collection; hrefId keeps the raw "id" extra
     * for the banner lookup when opentype is 1.
     */
    private String id,hrefId;
    /**
     * 0 means the "id" extra is a hotel id; 1 means it goes to the banner lookup together with the
     * "type" extra. Any other value starts no request.
     */
    private int opentype;
    private int hrefType;
    /**
     * Mirrors the server's collected state; it flips only after a collection request succeeds, and
     * the title bar reads it to choose icons.
     */
    private boolean isCollect = false;
    private boolean isHaveNotice;

    /**
     * Guards toggleTitleBar so each style is applied once per change instead of on every scroll
     * event.
     */
    boolean isTitleBarShowing;
    private HotelDetailListAdapter hotelDetailListAdapter;
    /**
     * Shown in place of the content when a detail request returns a non-zero code.
     */
    @BindView(R.id.emptylayout)
    LinearLayout emptyLayout;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private List<BannerItemBean> bannerItems = new ArrayList<>();





    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_detailnew;
    }

    /**
     * Reads the launch extras, settles the date range and starts the first loads. The date strings
     * are built before any request because getHouses needs them.
     */
    @Override
    protected void initView() {
        // 数据获取
        opentype = getIntent().getIntExtra("opentype", 0);
        // In mode 0 an empty id shows a toast and closes the page.
        if (opentype == 0) {
            id = getIntent().getStringExtra("id");
            if (TextUtils.isEmpty(id)) {
                ToastUtils.init(this).show("获取酒店信息失败，请返回重试");
                finish();
            }
        } else if (opentype == 1) {
            // In mode 1 the id is not yet a hotel id; it is kept for the banner request, whose
            // response carries the real id.
            hrefId = getIntent().getStringExtra("id");
            hrefType = getIntent().getIntExtra("type", 0);
        }
        // 时间初始化
        selectedDays = (SelectedDays<CalendarDay>) getIntent().getSerializableExtra("date");
        // Falls back to today through tomorrow when the "date" extra is missing or either end is
        // unset.
        if (selectedDays == null || selectedDays.getFirst() == null || selectedDays.getLast() == null) {
            selectedDays = new SelectedDays<>();
            Calendar startCalendar = Calendar.getInstance();
            selectedDays.setFirst(new CalendarDay(startCalendar));
            startCalendar.add(Calendar.DATE, 1);
            selectedDays.setLast(new CalendarDay(startCalendar));
        }
        CalendarDay startCalendarDay = selectedDays.getFirst();
        CalendarDay endCalendarDay = selectedDays.getLast();

        // getMonth() is shifted by one in both formats. A CalendarDay with month 0 and day 5 in
        // year Y gives "Y-1-5" and "1月5日", and single digits are not padded.
        startdate = startCalendarDay.getYear() + "-" + (startCalendarDay.getMonth() + 1) + "-" + startCalendarDay.getDay();
        startdate2 = (startCalendarDay.getMonth() + 1) + "月" + startCalendarDay.getDay() + "日";
        enddate = endCalendarDay.getYear() + "-" + (endCalendarDay.getMonth() + 1) + "-" + endCalendarDay.getDay();
        enddate2 = (endCalendarDay.getMonth() + 1) + "月" + endCalendarDay.getDay() + "日";
        // 房间一览赋值
        if (opentype == 0) {
            // Rooms and details are requested side by side, and neither waits for the other.
            getHouses(id, startdate, enddate, true);

            getHotelDetail(id);
        }else if(opentype == 1) {
            getHotelDetailByBanner(hrefId, "" + hrefType);
        }
    }



    /**
     * Switches between a solid bar with a visible title, shown after scrolling away from the top,
     * and a transparent bar with white icons near the top. It acts only when the requested state
     * differs from isTitleBarShowing.
     */
    private void toggleTitleBar(boolean isShow) {
        if (isShow) {
            if (!isTitleBarShowing) {
                isTitleBarShowing = true;

                titleTv.setVisibility(View.VISIBLE);
                titleLt.setBackgroundColor(getResources().getColor(R.color.color_white));

                leftIv.setImageResource(R.mipmap.ic_back);
                // Clears the round background that the transparent style sets on the back button.
                leftIv.setBackgroundColor(0);

                if (isCollect){
                    collectionIv.setImageResource(R.mipmap.ic_collection_checked);
                }else {
                    collectionIv.setImageResource(R.mipmap.ic_collection_black);
                }
                shareIv.setImageResource(R.mipmap.ic_share_black);
            }
        } else {
            if (isTitleBarShowing) {
                isTitleBarShowing = false;

                titleTv.setVisibility(View.GONE);
                titleLt.setBackgroundColor(getResources().getColor(android.R.color.transparent));

                leftIv.setImageResource(R.mipmap.ic_back_white);
                leftIv.setBackgroundResource(R.drawable.round_trans_white);

                // A collected hotel keeps the checked icon in both styles; only the uncollected
                // icon changes with the style.
                if (isCollect){
                    collectionIv.setImageResource(R.mipmap.ic_collection_checked);
                }else {
                    collectionIv.setImageResource(R.mipmap.ic_collection_unchecked);
                }
                shareIv.setImageResource(R.mipmap.ic_share_white);
            }
        }
    }




    /**
     * Fills the header from a detail response: collection icon, name, address, rating, comment
     * count, folded introduction, the date bar texts and a single banner image.
     */
    private void initListHeaderView(final HotelDetailBean data) {
        if (data.isCollect()) {
            collectionIv.setImageResource(R.mipmap.ic_collection_checked);
        } else {
            collectionIv.setImageResource(R.mipmap.ic_collection_unchecked);
        }
        hotelname.setText(data.getName());
        hoteladr.setText(data.getAddress());
        ratingBar.setStar((float) data.getComprehensive());
        hoteladr.setText(data.getAddress());
        commentNum.setText(data.getCommentNum() + "条评论");
        // The leading full-width spaces indent the first line of the introduction.
        hotelintrduce.setText("　　" + data.getIntroduction());
        // Tapping the folded text opens WebActivity with the H5 link when the response has one,
        // and otherwise with an empty url; both are titled with the hotel name.
        hotelintrduce.setonChoose(new FolderTextView.OnClickCallBack() {
            @Override
            public void onChoose() {
                if (!TextUtils.isEmpty(data.getIntroductionH5())) {
                    WebActivity.startActivity(HotelDetailNewActivity.this, data.getName(), data.getIntroductionH5(), 9,
                            "", false, 0);
                } else {
                    WebActivity.startActivity(HotelDetailNewActivity.this, data.getName(), "");
                }
            }
        });
        startdatetv.setText(startdate2);
        enddatetv.setText(enddate2);
        List<String> pic = data.getPictures();
        // The banner image view is shown and loaded only when there is exactly one picture; with
        // any other count it keeps its layout visibility.
        if (pic.size() == 1){
            bannerimg.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadImage(HotelDetailNewActivity.this, pic.get(0), bannerimg, R.mipmap.default_icon960_600);
        }
    }


    /**
     * One handler covers every top-level click. Each map button sends the same one-element hotel
     * list: the scenic, food and traffic buttons add searchType 1, 2 or 3, and the plain map
     * button adds none.
     */
    @OnClick({R.id.left_iv, R.id.collection_iv, R.id.share_iv, R.id.map_tv,R.id.scenic_tv, R.id.delicacy_tv, R.id.traffic_tv,R.id.expandlayout,R.id.comment_label_tv,R.id.changedate_tv})
    public void onViewClicked(View view) {
        List<HotelInfoBean> hotelInfos = new ArrayList<>();
        if (hotelInfos.size() > 0) {
            hotelInfos.clear();
        }
        // The list always holds exactly one element, the current mapHotelInfo.
        hotelInfos.add(mapHotelInfo);
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.collection_iv:
                collection();
                break;
            case R.id.expandlayout:
                // Toggles the notice body and swaps the arrow icon; any visibility other than GONE
                // or VISIBLE is left alone.
                if (noticeitem.getVisibility() == View.GONE){
                    expandimg.setImageResource(R.mipmap.expand);
                    noticeitem.setVisibility(View.VISIBLE);
                } else if (noticeitem.getVisibility() == View.VISIBLE){
                    expandimg.setImageResource(R.mipmap.expandno);
                    noticeitem.setVisibility(View.GONE);
                }
                break;
            case R.id.map_tv:
                startActivity(new Intent(HotelDetailNewActivity.this, MapActivity.class)
                        .putExtra("hotelInfos", (Serializable) hotelInfos));
                break;
            case R.id.scenic_tv:
                startActivity(new Intent(HotelDetailNewActivity.this, MapActivity.class)
                        .putExtra("hotelInfos", (Serializable) hotelInfos)
                        .putExtra("searchType",1));
                break;
            case R.id.delicacy_tv:
                startActivity(new Intent(HotelDetailNewActivity.this, MapActivity.class)
                        .putExtra("hotelInfos", (Serializable) hotelInfos)
                        .putExtra("searchType", 2));
                break;
            case R.id.traffic_tv:
                startActivity(new Intent(HotelDetailNewActivity.this, MapActivity.class)
                        .putExtra("hotelInfos", (Serializable) hotelInfos)
                        .putExtra("searchType", 3));
                break;
            case R.id.comment_label_tv:
                // The comment screen gets the hotel id, which in mode 1 is known only after the
                // banner response.
                startActivity(new Intent(HotelDetailNewActivity.this, HotelCommentActivity.class)
                        .putExtra("id", id));
                break;
            case R.id.changedate_tv:
                // The current range goes to the picker so it opens on it; the result comes back
                // through onActivityResult under the same request code.
                Intent intent = new Intent(HotelDetailNewActivity.this, SelectDaysActivity.class);
                intent.putExtra("date", selectedDays);
                startActivityForResult(intent, 1006);
                break;
            default:
                break;
        }
    }

    /**
     * Handles only the date picker result; a cancelled pick leaves the old dates and rooms in
     * place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1006 && resultCode == RESULT_OK) {
            // Rebuilds both string formats the same way initView does, so a change to the format
            // has to be made in both places.
            selectedDays = (SelectedDays) data.getSerializableExtra("date");
            CalendarDay startCalendarDay = selectedDays.getFirst();
            CalendarDay endCalendarDay = selectedDays.getLast();
            startdate = startCalendarDay.getYear() + "-" + (startCalendarDay.getMonth() + 1) + "-" + startCalendarDay.getDay();
            startdate2 = (startCalendarDay.getMonth() + 1) + "月" + startCalendarDay.getDay() + "日";
            enddate = endCalendarDay.getYear() + "-" + (endCalendarDay.getMonth() + 1) + "-" + endCalendarDay.getDay();
            enddate2 = (endCalendarDay.getMonth() + 1) + "月" + endCalendarDay.getDay() + "日";

            startdatetv.setText(startdate2);
            enddatetv.setText(enddate2);
            // Only rooms are fetched again here, and the hotel details are not reloaded.
            getHouses(id, startdate, enddate, false);
        }
    }

    /**
     * Loads details in mode 0 while a loading message shows. On api_code "0" it shows the content,
     * copies fields into mapHotelInfo, sets the notices, fills the header and attaches the scroll
     * listener. Any other code hides the content and shows the empty layout, and a failed call
     * changes nothing on screen.
     */
    private void getHotelDetail(String id) {
        NetUtils<BaseObjectModel<HotelDetailBean>> netUtils = new NetUtils<>(HotelDetailNewActivity.this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().hotelDetail(id), new ResponseCallBack<BaseObjectModel<HotelDetailBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<HotelDetailBean> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    emptyLayout.setVisibility(View.GONE);
                    titleLt.setVisibility(View.VISIBLE);
                    parentScroll.setVisibility(View.VISIBLE);

                    // Set before initListHeaderView and before the listener is attached, so later
                    // icon choices read the server's state.
                    isCollect = objectModel.getData().isCollect();

                    mapHotelInfo = new HotelInfoBean();
                    mapHotelInfo.setAddress(objectModel.getData().getAddress());
                    mapHotelInfo.setLat(objectModel.getData().getLat());
                    mapHotelInfo.setLng(objectModel.getData().getLng());
                    mapHotelInfo.setName(objectModel.getData().getName());
                    mapHotelInfo.setPrice(objectModel.getData().getPrice());
                    mapHotelInfo.setLogo(objectModel.getData().getLogo());
                    mapHotelInfo.setComprehensive(objectModel.getData().getComprehensive());
                    mapHotelInfo.setId(objectModel.getData().getId());

                    // isHaveNotice is true only for a non-empty list. When the list is null the
                    // notice adapter and the flag are left untouched.
                    if (objectModel.getData().getMallBusinessHotelNotes() != null){
                        if (objectModel.getData().getMallBusinessHotelNotes().size() > 0){
                            isHaveNotice = true;
                        } else {
                            isHaveNotice = false;
                        }

                        HotelNoticeAdapter hotelNoticeAdapter =
                                new HotelNoticeAdapter(HotelDetailNewActivity.this, objectModel.getData().getMallBusinessHotelNotes());
                        notice_list.setAdapter(hotelNoticeAdapter);
                    }
                    initListHeaderView(objectModel.getData());

                    final int[] newy = new int[1];
                    final int[] ory = new int[1];
                    parentScroll.setScrollViewListener(new ScrollListnerScrollView.ScrollViewListener() {
                        @Override
                        public void onScrollChanged(ScrollListnerScrollView scrollView, int l, int t, int oldl, int oldt) {
                            newy[0] = t;
                            ory[0] = oldt;
                            // Shows the solid bar when scrolling down past offset 5 and restores
                            // the transparent bar when scrolling up to 5 or less. With oldt 3 and
                            // t 8 it shows, with oldt 8 and t 4 it hides, and with oldt 8 and t 6
                            // it does nothing. The style changes only when the threshold is
                            // crossed in the matching direction.
                            if (oldt < t && t > 5) {
                                toggleTitleBar(true);
                            } else if (oldt > t && t <= 5) {
                                toggleTitleBar(false);
                            }
                        }
                    });

                } else {
                    // The content is hidden and the empty layout shown, while titleLt keeps
                    // whatever visibility it had.
                    parentScroll.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }


    /**
     * Loads details in mode 1 from the banner id and type. It fills the same fields as
     * getHotelDetail and also takes the hotel id from the response, which lets rooms, comments and
     * collection work in this mode.
     */
    private void getHotelDetailByBanner(String hrefId,String type) {
        NetUtils<BaseObjectModel<HotelDetailBean>> netUtils = new NetUtils<>(HotelDetailNewActivity.this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().hotelDetailByBanner(hrefId, type), new ResponseCallBack<BaseObjectModel<HotelDetailBean>>() {

            @Override
            public void onResponseCallback(BaseObjectModel<HotelDetailBean> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    emptyLayout.setVisibility(View.GONE);
                    titleLt.setVisibility(View.VISIBLE);
                    parentScroll.setVisibility(View.VISIBLE);

                    isCollect = objectModel.getData().isCollect();

                    mapHotelInfo = new HotelInfoBean();
                    mapHotelInfo.setAddress(objectModel.getData().getAddress());
                    mapHotelInfo.setLat(objectModel.getData().getLat());
                    mapHotelInfo.setLng(objectModel.getData().getLng());
                    mapHotelInfo.setName(objectModel.getData().getName());
                    mapHotelInfo.setPrice(objectModel.getData().getPrice());
                    mapHotelInfo.setLogo(objectModel.getData().getLogo());
                    // The rating is cast to int before it is stored, so 4.7 becomes 4.
                    mapHotelInfo.setComprehensive((int)objectModel.getData().getComprehensive());
                    mapHotelInfo.setId(objectModel.getData().getId());

                    // 用返回的酒店 id 获取房间列表
                    id = objectModel.getData().getId();
                    // Unlike mode 0, rooms wait for this response because the id is unknown before
                    // it.
                    getHouses(id, startdate, enddate, true);

                    if (objectModel.getData().getMallBusinessHotelNotes() != null){
                        if (objectModel.getData().getMallBusinessHotelNotes().size() > 0){
                            isHaveNotice = true;
                        } else {
                            isHaveNotice = false;
                        }

                        HotelNoticeAdapter hotelNoticeAdapter =
                                new HotelNoticeAdapter(HotelDetailNewActivity.this, objectModel.getData().getMallBusinessHotelNotes());
                        notice_list.setAdapter(hotelNoticeAdapter);
                    }




                    initListHeaderView(objectModel.getData());
                    final int[] newy = new int[1];
                    final int[] ory = new int[1];

                    parentScroll.setScrollViewListener(new ScrollListnerScrollView.ScrollViewListener() {
                        @Override
                        public void onScrollChanged(ScrollListnerScrollView scrollView, int l, int t, int oldl, int oldt) {
                            newy[0] = t;
                            ory[0] = oldt;
                            if (oldt < t && t > 5) {
                                toggleTitleBar(true);
                            } else if (oldt > t && t <= 5) {
                                toggleTitleBar(false);
                            }
                        }
                    });

                } else {
                    parentScroll.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailureCallback() {
            }
        });
    }

    // 获取房间列表
    private void getHouses(final String id, final String startdate, String enddate, final boolean isInit) {
        // Room list request with no loading message. Each of the three outcomes builds a fresh
        // list and adapter, so the previous rooms are dropped even when the call fails.
        NetUtils<BaseListModel<HotelDetailBean.HouseDetail>> netUtils =
                new NetUtils<>(HotelDetailNewActivity.this, "");
        netUtils.enqueue(NetworkRequest.getInstance().houseDetail(id, startdate, enddate),
                new ResponseCallBack<BaseListModel<HotelDetailBean.HouseDetail>>() {
                    @Override
                    public void onResponseCallback(BaseListModel<HotelDetailBean.HouseDetail> objectModel) {
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            final List<HotelDetailBean.HouseDetail> houseDetails = new ArrayList<>();
                            if (houseDetails.size() > 0) {
                                houseDetails.clear();
                            }
                            // The response is copied into the local list, and the click callback
                            // indexes that same list the adapter shows.
                            houseDetails.addAll(objectModel.api_data);
                            hotelDetailListAdapter =
                                    new HotelDetailListAdapter(HotelDetailNewActivity.this,houseDetails);
                            recyclerView.setAdapter(hotelDetailListAdapter);
                            // A room tap opens the order screen with the tapped room, selectedDays
                            // and the hotel id, or opens the login page with openType 2 when not
                            // logged in. selectedDays is read at tap time, so a later date change
                            // is carried over, while id is the value passed into this call.
                            hotelDetailListAdapter.setonChoose(new HotelDetailListAdapter.OnClickCallBack() {
                                @Override
                                public void onChoose(int position) {
                                    if (LoginUtils.isLogined()) {
                                        startActivity(new Intent(HotelDetailNewActivity.this,
                                                EditOrderActivity.class)
                                                .putExtra("houseDetail", (Serializable) houseDetails.get(position))
                                                .putExtra("date", selectedDays)
                                                .putExtra("id",id));
                                    } else {
                                        startActivity(new Intent(HotelDetailNewActivity.this, LoginActivity.class)
                                                .putExtra("openType", 2));
                                    }
                                }
                            });

                            // The no-room text shows whenever the list is empty.
                            if (houseDetails != null && houseDetails.size() >= 1) {
                                noroomTv.setVisibility(View.GONE);
                            } else {
                                noroomTv.setVisibility(View.VISIBLE);
                            }
                        }else {
                            // On a non-zero code the server message is toasted and an empty list
                            // is shown, so the no-room text appears.
                            showToast(objectModel.api_message);
                            final List<HotelDetailBean.HouseDetail> houseDetails = new ArrayList<>();
                            if (houseDetails.size() > 0) {
                                houseDetails.clear();
                            }
                            hotelDetailListAdapter =
                                    new HotelDetailListAdapter(HotelDetailNewActivity.this,houseDetails);
                            recyclerView.setAdapter(hotelDetailListAdapter);
                            hotelDetailListAdapter.setonChoose(new HotelDetailListAdapter.OnClickCallBack() {
                                @Override
                                public void onChoose(int position) {
                                    if (LoginUtils.isLogined()) {
                                        startActivity(new Intent(HotelDetailNewActivity.this,
                                                EditOrderActivity.class)
                                                .putExtra("houseDetail", (Serializable) houseDetails.get(position))
                                                .putExtra("date", selectedDays)
                                                .putExtra("id",id));
                                    } else {
                                        startActivity(new Intent(HotelDetailNewActivity.this, LoginActivity.class)
                                                .putExtra("openType", 2));
                                    }
                                }
                            });

                            if (houseDetails != null && houseDetails.size() >= 1) {
                                noroomTv.setVisibility(View.GONE);
                            } else {
                                noroomTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // A failed call also shows an empty list and the no-room text.
                    @Override
                    public void onFailureCallback() {
                        final List<HotelDetailBean.HouseDetail> houseDetails = new ArrayList<>();
                        if (houseDetails.size() > 0) {
                            houseDetails.clear();
                        }
                        hotelDetailListAdapter =
                                new HotelDetailListAdapter(HotelDetailNewActivity.this,houseDetails);
                        recyclerView.setAdapter(hotelDetailListAdapter);
                        hotelDetailListAdapter.setonChoose(new HotelDetailListAdapter.OnClickCallBack() {
                            @Override
                            public void onChoose(int position) {
                                if (LoginUtils.isLogined()) {
                                    startActivity(new Intent(HotelDetailNewActivity.this,
                                            EditOrderActivity.class)
                                            .putExtra("houseDetail", (Serializable) houseDetails.get(position))
                                            .putExtra("date", selectedDays)
                                            .putExtra("id",id));
                                } else {
                                    startActivity(new Intent(HotelDetailNewActivity.this, LoginActivity.class)
                                            .putExtra("openType", 2));
                                }
                            }
                        });

                        if (houseDetails != null && houseDetails.size() >= 1) {
                            noroomTv.setVisibility(View.GONE);
                        } else {
                            noroomTv.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Handles message types passed in by the base class: "order_success" closes the page, and
     * "refresh_house" repeats the initial loads for the current mode.
     */
    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        if (TextUtils.equals(messageType, "order_success")) {
            finish();
        } else if (TextUtils.equals(messageType, "refresh_house")){
            if (opentype == 0) {
                getHouses(id, startdate, enddate, true);

                getHotelDetail(id);
            }else if(opentype == 1) {
                getHotelDetailByBanner(hrefId, "" + hrefType);
            }
        }
    }

    /**
     * Toggles the hotel's collected state. When it is already collected it sends the one-argument
     * collectionMerchant request, otherwise the two-argument request with 0, and only a zero
     * api_code flips isCollect.
     */
    private void collection() {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(HotelDetailNewActivity.this, "");
        netUtils.enqueue(isCollect ? NetworkRequest.getInstance().collectionMerchant(id) :
                        NetworkRequest.getInstance().collectionMerchant(id, 0),
                new ResponseCallBack<BaseObjectModel>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel objectModel) {
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            isCollect = !isCollect;
                            if (isCollect) {
                                collectionIv.setImageResource(R.mipmap.ic_collection_checked);
                            } else {
                                // The uncollected icon follows the current title bar style, black
                                // on the solid bar.
                                collectionIv.setImageResource(isTitleBarShowing ? R.mipmap.ic_collection_black :
                                        R.mipmap.ic_collection_unchecked);
                            }
                            // Posts "refresh_hotellist" on RxBus so subscribers can reload after
                            // the change.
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

    /**
     * Repeats the initial loads for the current mode, the same as the "refresh_house" message.
     */
    @Override
    protected void refreshLogin() {
        if (opentype == 0) {
            getHouses(id, startdate, enddate, true);

            getHotelDetail(id);
        }else if(opentype == 1) {
            getHotelDetailByBanner(hrefId, "" + hrefType);
        }
    }
}
