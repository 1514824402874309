/*
 * Shows hotel search results and lets the user open a hotel or book a room. initView reads the
 * "searchMessages" bundle, fills the header with city, dates and nights, and calls initData.
 * initData asks RetrofitService for one page and builds a fresh ExpandableHotelAdapter from each
 * successful result. Each hotel row nests two room lists through ChildHotelAdapter: the first room
 * in one list, the others in a second list hidden behind a toggle. If GPS is off, a dialog leads
 * to system settings; on return, initLocaiton updates the coordinates, and later requests send
 * them.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.kjbeans.KjHotelListBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWithJiaFenActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class KjSearchHotelListActivity extends BaseActivity {

    @BindView(R.id.search_city_name)
    TextView searchCityName;
    @BindView(R.id.search_live_time)
    TextView searchLiveTime;
    @BindView(R.id.search_out_time)
    TextView searchOutTime;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.current_city_ln)
    LinearLayout currentCityLn;
    @BindView(R.id.rec_search_hotel)
    RecyclerView recSearchHotel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.activity_kjyj_hotel_list)
    LinearLayout activityKjyjHotelList;
    @BindView(R.id.live_week_day)
    TextView liveWeekDay;
    @BindView(R.id.tv_total_nights)
    TextView tvTotalNights;
    @BindView(R.id.out_week_day)
    TextView outWeekDay;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;

    private MaterialHeader mMaterialHeader;
    private ImmersionBar mImmersionBar;
    private int page_count;
    /**
     * Replaced by each response whose api_code is "0" and never appended to, so the screen only
     * ever shows the one page returned.
     */
    private List<KjHotelListBean.ApiDataBean> api_data;
    /**
     * Rebuilt on every non-empty successful response instead of being updated, which also gives it
     * a new footer each time.
     */
    private KjSearchHotelListActivity.ExpandableHotelAdapter expandableHotelAdapter;
    /**
     * Kept whole so the booking screen gets the same search parameters under the same
     * "searchMessages" key.
     */
    private Bundle bundle;
    /**
     * Sent as the city filter. A pull-to-refresh sets it to "", so later requests go out with no
     * city, while searchCityName still shows the old one.
     */
    private String cityName;
    @BindView(R.id.empty_framelyout)
    FrameLayout emptyFramelyout;

    private String startDate;//入住时间
    private String endDate;//退房时间

    /**
     * Starts from the bundle's "lng" and "lat", or 0 when they are absent, and is overwritten by a
     * successful location fix. Only requests made after the fix use the new values.
     */
    private double longitude;
    private double latitude;

    /**
     * The page number sent to getKjHotelList. Nothing here changes it, so every request asks for
     * page 1.
     */
    private int index = 1;
    private int item_size = AutoItemPageSize.pageSize;
    private int mCurrentCounter = 0;
    /**
     * Overwritten in each convert call with that row's rooms. It only carries the list between the
     * lines of one call.
     */
    private List<KjHotelListBean.ApiDataBean.RoomsBean> rooms = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kjyj_hotel_list;
    }

    /**
     * Both back buttons finish the activity. search_img is routed here too, but it has no matching
     * case in the switch.
     */
    @OnClick({R.id.back, R.id.back1, R.id.search_img})
    protected void onHotelListClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.back1:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        //初始化沉浸式
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)     //状态栏颜色
                    .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                    .init();
        }

        // The GPS dialog opens before the list loads. The first request still uses the coordinates
        // from the bundle.
        openGPSSEtting();
        // Runs before initData so the list already has its layout manager when an adapter arrives.
        initViewParams();
        // The caller must supply this bundle; a missing one makes the reads below throw
        // NullPointerException.
        bundle = getIntent().getBundleExtra("searchMessages");
        String keyword = bundle.getString("keyword");
        cityName = bundle.getString("cityName");
        startDate = bundle.getString("startDate");
        endDate = bundle.getString("endDate");
        String startDayHintStr = bundle.getString("startDayHint");
        String endDayHintStr = bundle.getString("endDayHint");
        String hotelTotalDayStr = bundle.getString("hotelTotalDay");
        longitude = bundle.getDouble("lng", 0);
        latitude = bundle.getDouble("lat", 0);
        liveWeekDay.setText(startDayHintStr);
        outWeekDay.setText(endDayHintStr);
        // Wraps the night count in dashes, so "2" shows as "- 2 -".
        tvTotalNights.setText("- " + hotelTotalDayStr + " -");
        searchEt.setText(keyword);
        searchCityName.setText(cityName);
        // Drops the first five characters of each date for the short header labels. A date string
        // shorter than five characters makes substring throw.
        String startstring = startDate.substring(5);
        String endstring = endDate.substring(5);
        searchLiveTime.setText(startstring);
        searchOutTime.setText(endstring);
        initData(keyword);

        // A pull-to-refresh clears the city filter, then searches again with whatever keyword is
        // now in the edit box.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                cityName = "";
                initData(searchEt.getText().toString());
            }
        });
    }

    /**
     * 字符串的右边iLength位
     */
    public static String Right(String sSource, int iLength) {
        // Keeps the last iLength characters: Right("hotel", 3) gives "tel", and Right("ab", 5)
        // returns "ab" unchanged. A negative iLength makes substring throw.
        if (iLength <= sSource.length()) {    //如果要截取的长度小于源字符串长度，则进行截取。
            return sSource.substring(sSource.length() - iLength);
        } else {
            return sSource;
        }
    }

    private void initViewParams() {
        refreshLayout.setEnableHeaderTranslationContent(false);
        // The cast assumes the layout's refresh header is a MaterialHeader; any other header type
        // throws ClassCastException.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        mMaterialHeader.setShowBezierWave(false);
        // With a rate of 1.5, the header must be pulled to 1.5 times its height before a refresh
        // starts.
        refreshLayout.setHeaderTriggerRate(1.5f);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recSearchHotel.setHasFixedSize(true);
        recSearchHotel.setLayoutManager(layoutManager);
        recSearchHotel.setNestedScrollingEnabled(false);

    }

    private void initData(String keyword) {
        // Passes the current fields on every call, so a refresh picks up the cleared cityName and
        // any coordinates set by initLocaiton. The third argument is always empty.
        RetrofitService.getKjHotelList(index, item_size, "", cityName, keyword, startDate, endDate, longitude, latitude)
                .subscribe(new RxSubscribe<KjHotelListBean>(KjSearchHotelListActivity.this) {

                    @Override
                    protected boolean showDialog() {
                        // Returning false tells RxSubscribe not to show its dialog. The refresh
                        // header is ended in both callbacks below instead.
                        return false;
                    }

                    @Override
                    protected void _onNext(KjHotelListBean kjHotelListBean) {

                        // Only api_code "0" updates the list: any other code finishes the refresh
                        // and leaves the old list on screen.
                        if (TextUtils.equals(kjHotelListBean.getApi_code(), "0")) {

                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }

                            api_data = kjHotelListBean.getApi_data();
                            // A null or empty list hides the list and shows the empty layout with
                            // the no-result image.
                            if (api_data != null && api_data.size() != 0) {
                                emptylayout.setVisibility(View.GONE);
                                recSearchHotel.setVisibility(View.VISIBLE);

                                expandableHotelAdapter = new ExpandableHotelAdapter(R.layout.item_kotel_search_con_list, api_data);
                                // With isFirstOnly(false), the scale-in animation replays each
                                // time a row scrolls into view, not just the first time.
                                expandableHotelAdapter.isFirstOnly(false);
                                expandableHotelAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                                // The footer is inflated against the list's parent without being
                                // attached, so it enters the view tree only through addFooterView.
                                View foot1 = getLayoutInflater().inflate(R.layout.foot_common_bg, (ViewGroup) recSearchHotel.getParent(), false);
                                expandableHotelAdapter.addFooterView(foot1);

                                recSearchHotel.setAdapter(expandableHotelAdapter);
                            } else {
                                emptylayout.setVisibility(View.VISIBLE);
                                emptyimt.setImageResource(R.mipmap.search_hotel_empty);
                                recSearchHotel.setVisibility(View.GONE);
                            }

                        } else if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }

                    }

                    // Errors finish the refresh and show the message; the old list stays on screen.
                    @Override
                    protected void _onError(String message) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(KjSearchHotelListActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                });


    }

    private boolean checkGpsIsOpen() {
        boolean isOpen;
        // Only the GPS provider is checked. Network location being enabled still counts as "off"
        // and brings up the dialog.
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    private void openGPSSEtting() {
        if (!checkGpsIsOpen()) {
            // With setCancelable(false), back and outside taps cannot close the dialog. The user
            // must pick one of the two buttons.
            new AlertDialog.Builder(this)
                    .setTitle("定位权限设置")
                    .setMessage("当前未开启定位")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    dialogInterface.dismiss();
                                }
                            })
                    .setPositiveButton("去设置",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // The return from the settings screen arrives in
                                    // onActivityResult under GPS_REQUEST_CODE.
                                    startActivityForResult(intent, GPS_REQUEST_CODE);
                                }
                            })

                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * The request code that links the location settings screen to initLocaiton.
     */
    private int GPS_REQUEST_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Locating starts on any return from settings, whatever resultCode says. If GPS is still
        // off, the fix may simply fail.
        if (requestCode == GPS_REQUEST_CODE) {
            initLocaiton();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化定位
     */
    private void initLocaiton() {
        // The coordinates arrive asynchronously and are only stored in fields. The list is not
        // reloaded, so they take effect on the next refresh.
        LocationUtils locationUtils = new LocationUtils(this);

        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress locationAddress) {
                //通过MApplication获取位置信息
                MApplication.getInstance().setLocationAddress(locationAddress);

                LocationAddress locationAddress1 = MApplication.getInstance().getLocationAddress();
                //获得经纬度
                longitude = locationAddress1.longitude;
                latitude = locationAddress1.latitude;
            }

            @Override
            public void onLocationFailure() {

            }
        });

        //开始定位
        locationUtils.initLocationClient();
        locationUtils.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    //父布局的适配器
    private class ExpandableHotelAdapter extends BaseQuickAdapter<KjHotelListBean.ApiDataBean, BaseViewHolder> {

        public ExpandableHotelAdapter(@LayoutRes int layoutResId, @Nullable List<KjHotelListBean.ApiDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, KjHotelListBean.ApiDataBean item) {
            // A grade of 0 is shown as "5.0". Any other grade gets ".0" appended, so 4 shows as
            // "4.0".
            final int i = item.getCommentGrade();
            if (i == 0) {
                helper.setText(R.id.score_tv, "5.0");
            } else {
                helper.setText(R.id.score_tv, item.getCommentGrade() + ".0");
            }
            String name = item.getName();
            // A name is cut at its first "*", so "Lake Inn*3" shows as "Lake Inn". A name that
            // starts with "*" gives an empty title.
            if (name.contains("*")) {
                helper.setText(R.id.hotel_name, name.split("\\*")[0]);
            } else {
                helper.setText(R.id.hotel_name, name);
            }
            helper.setText(R.id.hotel_adr, item.getAttributionAddress());
            helper.setText(R.id.location_tv, item.getAddress());


            ImageView imageView = helper.getView(R.id.hotel_img);
            // A 4 dp corner radius, converted to pixels for the rounded image transform.
            int px = CommonUtils.dpToPx(mContext, 4);
            GlideUtils.getInstance().loadCornerImage(KjSearchHotelListActivity.this, imageView, item.getPicture(), R.mipmap.search_hot_default, RoundedCornersTransformation.CornerType.ALL, px);

            // Tapping the hotel image opens HotelDetailActivity with this hotel's id.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(KjSearchHotelListActivity.this, HotelDetailActivity.class).putExtra("id", item.getId()));
                }
            });

            rooms = item.getRooms();
            RecyclerView recyclerView = helper.getView(R.id.rec_command_room);
            recyclerView.setLayoutManager(new LinearLayoutManager(KjSearchHotelListActivity.this));

            RecyclerView recyclerView1 = helper.getView(R.id.rec_command_room1);
            recyclerView1.setLayoutManager(new LinearLayoutManager(KjSearchHotelListActivity.this));

            // With no rooms, both nested lists have their adapters cleared, so a recycled row shows
            // no rooms from another hotel.
            if (rooms != null && rooms.size() > 0) {
                final int size = rooms.size();
                for (int j = 0; j < size; j++) {
                    // Each room is stamped with its hotel id, so the booking click in
                    // ChildHotelAdapter can pass hotelId on.
                    rooms.get(j).setHotelId(item.getId());
                }
                // The first room goes into the first list and the rest into the collapsible one;
                // for example, 3 rooms split into 1 and 2. With one room, subList(1, 1) is empty.
                // Both lists are views of the same rooms list.
                ChildHotelAdapter childHotelAdapter = new ChildHotelAdapter(R.layout.item_kjhotel_command_room, rooms.subList(0, 1));
                recyclerView.setAdapter(childHotelAdapter);

                ChildHotelAdapter childHotelAdapter1 = new ChildHotelAdapter(R.layout.item_kjhotel_command_room, rooms.subList(1, size));
                recyclerView1.setAdapter(childHotelAdapter1);
                final TextView textView2 = helper.getView(R.id.tv_hint);
                // The extra rooms are hidden again on every bind, including for recycled rows.
                recyclerView1.setVisibility(View.GONE);

                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isShown decides the toggle: a visible list is collapsed, and a hidden
                        // one is expanded, with the label switched to match.
                        if (recyclerView1.isShown()) {

                            recyclerView1.setVisibility(View.GONE);
                            textView2.setText("查看更多房间");
                        } else {
                            recyclerView1.setVisibility(View.VISIBLE);
                            textView2.setText("收起");
                        }
                    }
                });

            } else {
                recyclerView.setAdapter(null);
                recyclerView1.setAdapter(null);
            }


        }
    }

    //房间列表适配器
    private class ChildHotelAdapter extends BaseQuickAdapter<KjHotelListBean.ApiDataBean.RoomsBean, BaseViewHolder> {
        public ChildHotelAdapter(@LayoutRes int layoutResId, @Nullable List<KjHotelListBean.ApiDataBean.RoomsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final KjHotelListBean.ApiDataBean.RoomsBean item) {

            ImageView view = helper.getView(R.id.kjhotel_item_im);

            int px = CommonUtils.dpToPx(KjSearchHotelListActivity.this, 4);
            GlideUtils.getInstance().loadCornerImage(KjSearchHotelListActivity.this, view, item.getPicture(), R.mipmap.kjdefault_hotel_detail_room, RoundedCornersTransformation.CornerType.ALL, px);
            helper.setText(R.id.kjhotel_item_type, item.getRoomName());
            // Bed size and count are joined with "x"; for example, a size of 1.8 with 2 beds shows
            // "1.8x2".
            helper.setText(R.id.kjhotel_item_bed_size, item.getBedSize() + "x" + item.getBedNum());
            helper.setText(R.id.kjhotel_item_appropriate_person, item.getAppropriateNum() + "人");
            // The sell price is the main figure, and the plain price below it is struck through as
            // the original price.
            helper.setText(R.id.kjhotel_item_price, item.getSellPrice() + "");
            //原价
            helper.setText(R.id.kjoriginal_price, item.getPrice() + "");
            TextView orignTv = helper.getView(R.id.kjoriginal_price);
            // setFlags replaces all paint flags with strike-through alone, so anti-aliasing has to
            // be turned back on afterwards.
            orignTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            orignTv.getPaint().setAntiAlias(true);

            final TextView view1 = helper.getView(R.id.kjhotel_book);
            helper.addOnClickListener(R.id.kjhotel_book);

            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Builds the RoomBean that the order screen reads under "HotelOrderRoomMsg".
                    // Its price is set from the sell price, not the struck-through price.
                    FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean room = new FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean();

                    Intent intent = new Intent(KjSearchHotelListActivity.this, HotelOrderWithJiaFenActivity.class);
                    room.setBreakfast(item.isBreakfast());
                    room.setRoomId(item.getRoomId());
                    String appropriateNum = item.getAppropriateNum() + "";
                    // The count goes through a string and back to an int. parseInt throws
                    // NumberFormatException if that text is not a whole number.
                    int integer = Integer.parseInt(appropriateNum);
                    room.setAppropriateNum(integer);
                    room.setHaswindow(item.getHaswindow());
                    room.setPicture(item.getPicture());
                    room.setAcreage(item.getAcreage());
                    room.setRoomName(item.getRoomName());
                    room.setPrice(item.getSellPrice());
                    intent.putExtra("HotelOrderRoomMsg", room);
                    // Forwards the original search bundle and marks the order as coming from
                    // search, along with the hotel id stamped in convert.
                    intent.putExtra("searchMessages", bundle);
                    intent.putExtra("isSearch", true);
                    intent.putExtra("hotelId", item.getHotelId());
                    // The static price map on HotelOrderWithJiaFenActivity is cleared before the
                    // screen starts, so entries left from an earlier visit don't carry over.
                    HotelOrderWithJiaFenActivity.mDatePriceMap1.clear();

                    startActivity(intent);
                }
            });


        }
    }

}
