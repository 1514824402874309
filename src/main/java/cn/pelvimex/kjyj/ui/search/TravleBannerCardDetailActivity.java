/*
 * Shows the detail screen for one city. On creation it sets the status bar colour, sizes the
 * header block, prepares two non-scrolling lists and a fling detector, then requests the city
 * detail for the "lineCityId" extra. When the response arrives, _onNext fills in the names and
 * description, collects the picture items, and attaches an adapter to each list. It then shows or
 * hides each section depending on whether that section has entries. Tapping a list item opens a
 * web page for an activity, or a hotel detail page with a today-to-tomorrow stay, and a rightward
 * fling that reaches onTouchEvent closes the screen.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.CityDetailBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.activity.NewWebActivity;
import cn.pelvimex.kjyj.ui.search.adapter.ThreeHotelTWOAdapter;
import cn.pelvimex.kjyj.ui.search.adapter.TravelSpecialTWOAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.view.BannerItemBean;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

public class TravleBannerCardDetailActivity extends BaseActivity {
    @BindView(R.id.back_rt)
    RelativeLayout backRt;
    @BindView(R.id.city_descripe)
    AlignTextView cityDescripe;
    @BindView(R.id.city_name)
    TextView cityName;
    @BindView(R.id.travel_special_rec1)
    RecyclerView travelSpecialRec1;
    @BindView(R.id.three_hotel_rec1)
    RecyclerView threeHotelRec1;
    @BindView(R.id.city_name_english)
    TextView cityNameEnglish;
    @BindView(R.id.goneGroup1)
    LinearLayout goneGroup1;
    @BindView(R.id.goneGroup2)
    LinearLayout goneGroup2;
    @BindView(R.id.rt)
    RelativeLayout rt;
    @BindView(R.id.special_rt)
    RelativeLayout specialRt;
    @BindView(R.id.three_rt)
    RelativeLayout threeRt;
    @BindView(R.id.space)
    TextView space;
    @BindView(R.id.space1)
    TextView space1;
    @BindView(R.id.title_a)
    TextView titleA;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.touch_ln)
    LinearLayout touchLn;

    /**
     * Kept so that onDestroy can release the same ImmersionBar that initView set up.
     */
    private ImmersionBar immersionBar;
    /**
     * Rebuilt on every hotel tap and sent as the "date" extra.
     */
    private SelectedDays<CalendarDay> mSelectedDays;
    /**
     * Created in initSetting and fed only by onTouchEvent, so initSetting must run before any
     * touch event arrives.
     */
    GestureDetector mDetector;

    //获取当前坐标
    private float x1 = 0;

    private float x2 = 0;

    private float y1 = 0;

    private float y2 = 0;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_travle_banner_card_detail;
    }

    /**
     * Receives one BannerItemBean per picture string from each response; items are appended, so a
     * second response would add to the earlier ones.
     */
    private List<BannerItemBean> searchBannerItems = new ArrayList<>();
    /**
     * Order matters here: initSetting creates the detector and the list layout managers before
     * requestData can deliver results into the lists.
     */
    @Override
    protected void initView() {
        immersionBar = ImmersionBar.with(this);
        if (immersionBar != null) {
            immersionBar.statusBarColor(R.color.color_tm).init();
        }
        initSetting();
        Intent intent = getIntent();
        if(intent!=null){
            String lineCityId = intent.getStringExtra("lineCityId");
            requestData(lineCityId);
        }
    }

    /**
     * Wires the back button, fixes the header height to four fifths of the screen width, gives
     * both lists a divider and a layout manager that refuses vertical scrolling, and builds the
     * fling detector.
     */
    private void initSetting() {
        backRt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewGroup.LayoutParams layoutParams = rt.getLayoutParams();
        int screenWidth = CommonUtils.getScreenWidth(this);
        // Integer division runs first: a 1080 px width gives 1080/5 = 216, times 4 = 864 px, and a
        // 1082 px width also gives 864 because the remainder is dropped.
        int sereenHeight = screenWidth/5*4;
        layoutParams.width = screenWidth;
        layoutParams.height = sereenHeight;
        rt.setLayoutParams(layoutParams);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        travelSpecialRec1.setLayoutManager(layoutManager1);
        travelSpecialRec1.addItemDecoration(new MyDividerItemDecoration(this, 0,
                R.drawable.recycle_divider_line));

        //禁止Recycleview的滑动事件，并且不拦截滑动事件
        travelSpecialRec1.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The anonymous manager set just above replaces layoutManager1 for this list; with
        // canScrollVertically false and nested scrolling off, the list neither scrolls by itself
        // nor passes nested scroll events to a parent.
        travelSpecialRec1.setNestedScrollingEnabled(false);

        //RECYCLEVIEW2
        threeHotelRec1.setLayoutManager(layoutManager1);
        threeHotelRec1.addItemDecoration(new MyDividerItemDecoration(this, 0,
                R.drawable.recycle_divider_line));

        //禁止Recycleview2的滑动事件，并且不拦截滑动事件
        threeHotelRec1.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // As with the first list, the anonymous non-scrolling manager set just before replaces
        // layoutManager1 as this list's manager.
        threeHotelRec1.setNestedScrollingEnabled(false);

        //设置手势事件

        mDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            //滑动距离一定要大
            private static final float FLIP_DISTANCE = 50;
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            // Classifies a fling by its start and end points rather than its velocity: a move
            // counts only if it exceeds FLIP_DISTANCE (50 px) along the axis that dominates, and
            // equal travel on both axes is never classified.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = true;
                float toOneX = Math.abs(e1.getX() - e2.getX());
                float toOneY = Math.abs(e1.getY() - e2.getY());
                if (e1.getX() - e2.getX() > FLIP_DISTANCE && toOneX > toOneY) {
                }

                // Only a rightward horizontal fling (which closes the screen) and an upward or
                // downward vertical fling (consumed with no action) keep result true; anything
                // else, including a leftward fling, returns false. Example: start (100, 300) and
                // end (220, 330) give toOneX 120 > toOneY 30 and 220 − 100 = 120 > 50, so the
                // activity finishes.
                if (e2.getX() - e1.getX() > FLIP_DISTANCE && toOneX > toOneY) {
                    // 向右滑动关闭页面
                    TravleBannerCardDetailActivity.this.finish();
                } else if (e1.getY() - e2.getY() > FLIP_DISTANCE && toOneX < toOneY) {
                    // 向上滑动只消费事件
                } else if (e2.getY() - e1.getY() > FLIP_DISTANCE && toOneX < toOneY) {
                    // 向下滑动只消费事件
                } else {
                    result = false;
                }
                return result;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees only touches that reach the activity's onTouchEvent, which Android
        // calls for events no child view consumed; the detector's result is returned as the
        // handled flag.
        return mDetector.onTouchEvent(event);
    }
    /**
     * Requests the city detail for the given id; the views are filled in _onNext, and a failure
     * message is shown as a short toast.
     */
    private void requestData(String lineCityId) {
        RetrofitService.getCityDetail(lineCityId).subscribe(new RxSubscribe<CityDetailBean>(this,"加载中"){
            @Override
            protected void _onNext(CityDetailBean cityDetailBean) {
                CityDetailBean.ApiDataBean api_data = cityDetailBean.getApi_data();

                //轮播图
                ArrayList<String> picture1 = (ArrayList<String>) api_data.getPicture();
                int size = picture1.size();
                for (int i = 0; i < size; i++) {
                    BannerItemBean searchItemBean = new BannerItemBean(picture1.get(i));
                    searchBannerItems.add(searchItemBean);
                }
                //城市描述
                String content = api_data.getContent();
                cityDescripe.setText(content.trim());
                //名称
                String name = api_data.getName();
                cityName.setText(name);
                //英文名称
                String englishName = api_data.getEnglishName();
                cityNameEnglish.setText(englishName);

                //特色活动模块
                final List<CityDetailBean.ApiDataBean.ActivitiesBean> activities = api_data.getActivities();
                TravelSpecialTWOAdapter travelSpecialAdapter = new TravelSpecialTWOAdapter(R.layout.item_travel_special_layout, activities);
                travelSpecialRec1.setAdapter(travelSpecialAdapter);
                int count = travelSpecialAdapter.getItemCount();
                // A section is shown only when its adapter reports at least one row. An empty or
                // null list hides the header and spacer and gives the group the color_dadada
                // background; otherwise both are shown on color_white.
                if(count==0||activities==null){
                    specialRt.setVisibility(View.GONE);
                    goneGroup1.setBackgroundColor(getResources().getColor(R.color.color_dadada));
                    space.setVisibility(View.GONE);
                }else{
                    specialRt.setVisibility(View.VISIBLE);
                    space.setVisibility(View.VISIBLE);
                    goneGroup1.setBackgroundColor(getResources().getColor(R.color.color_white));
                }
                travelSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes the same activities list that was given to the adapter,
                        // so the tapped row's URL, contact and activity id go to NewWebActivity as
                        // detailUrl, contactPhone and actId.
                        CityDetailBean.ApiDataBean.ActivitiesBean activitiesBean = activities.get(position);
                        Intent intent = new Intent(TravleBannerCardDetailActivity.this, NewWebActivity.class);
                        intent.putExtra("detailUrl",activitiesBean.getDetailUrl());
                        intent.putExtra("contactPhone",activitiesBean.getContact());
                        intent.putExtra("actId",activitiesBean.getActivityId());
                        startActivity(intent);
                    }
                });


                //三明治商圈
                final List<CityDetailBean.ApiDataBean.MallBusinessHotelsBean> mallBusinessHotels = api_data.getMallBusinessHotels();
                ThreeHotelTWOAdapter threeHotelAdapter = new ThreeHotelTWOAdapter(R.layout.three_sojourn_hotel_item, mallBusinessHotels);
                threeHotelRec1.setAdapter(threeHotelAdapter);
                int count2 = threeHotelAdapter.getItemCount();
                // Applies the same rule as the activities section, this time to threeRt, space1
                // and goneGroup2.
                if(count2==0||mallBusinessHotels==null){
                    threeRt.setVisibility(View.GONE);
                    space1.setVisibility(View.GONE);
                    goneGroup2.setBackgroundColor(getResources().getColor(R.color.color_dadada));
                }else{
                    threeRt.setVisibility(View.VISIBLE);
                    space1.setVisibility(View.VISIBLE);
                    goneGroup2.setBackgroundColor(getResources().getColor(R.color.color_white));
                }

                threeHotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The stay starts on the current day and ends one day later. curDate is
                        // built before now is advanced and curDate2 after it, and Calendar.add
                        // carries over month and year ends.
                        Calendar now = Calendar.getInstance();
                        CalendarDay curDate = new CalendarDay(now);
                        //默认离开时间在当前时间的 +1
                        now.add(Calendar.DAY_OF_MONTH, 1);
                        CalendarDay curDate2 = new CalendarDay(now);
                        mSelectedDays = new SelectedDays<>();
                        mSelectedDays.setFirst(curDate);
                        mSelectedDays.setLast(curDate2);
                        // The hotel id comes from the row at position in mallBusinessHotels, the
                        // list backing this adapter.
                        startActivity(new Intent(TravleBannerCardDetailActivity.this, HotelDetailActivity.class)
                                .putExtra("id", mallBusinessHotels.get(position).getId()).putExtra("date",mSelectedDays));
                    }
                });

            }

            @Override
            protected void _onError(String message) {
                // The error text handed over by RxSubscribe is shown unchanged for a short
                // duration.
                Toast.makeText(TravleBannerCardDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }
    @Override
    protected void onDestroy() {
        // The base teardown runs first, then the ImmersionBar obtained in initView is released.
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
