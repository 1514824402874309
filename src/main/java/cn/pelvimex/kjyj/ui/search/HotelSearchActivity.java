/*
 * Collects a hotel search: city, check-in and check-out days, and a keyword. initView takes the
 * city from the application's cached location or starts a location lookup, and defaults the days
 * to today and tomorrow. Taps open the city chooser (request 1004) or the day picker (1005) for a
 * result, or start HotelListActivity with the current values. onActivityResult writes the returned
 * days or city back into the fields and labels. getHotCity fills a four-column grid of hot city
 * names; tapping one opens the hotel list for that city.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.HotCityBean;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.common.ChooseCityActivity;
import cn.pelvimex.kjyj.utils.common.LocationUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 酒店搜索
 */

public class HotelSearchActivity extends BaseHeaderActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.starttime_tv)
    TextView starttimeTv;
    @BindView(R.id.endtime_tv)
    TextView endtimeTv;
    @BindView(R.id.key_edit)
    EditText keyEdit;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * First is check-in and last is check-out. It is sent as the "date" extra to the picker and
     * the list, and replaced by the picker's result.
     */
    private SelectedDays<CalendarDay> mSelectedDays;
    /**
     * Set to year-month-day strings only after the picker returns; they stay empty until then.
     */
    private String startTime = "", endTime = "";
    private String city;

    @Override
    protected HeaderView getHeaderView() {
        // Also sets the title, so each call resets the header text to "搜索".
        headerView.setTitleLabelText("搜索");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_search_layout;
    }

    @Override
    protected void initView() {
        // Starts a location lookup only when the application has no cached address; a successful
        // lookup fills both the cache and cityTv.
        if (MApplication.getInstance().getLocationAddress() != null) {
            cityTv.setText(MApplication.getInstance().getLocationAddress().city);
        } else {
            initLocaiton();
        }

        Calendar cal = Calendar.getInstance();
        CalendarDay startdate = new CalendarDay(cal);
        // Calendar.add rolls over month and year ends, so the end day is always the day after the
        // start.
        cal.add(Calendar.DATE, 1);
        CalendarDay endDate = new CalendarDay(cal);
        mSelectedDays = new SelectedDays<>();
        mSelectedDays.setFirst(startdate);
        mSelectedDays.setLast(endDate);
        // getMonth() is zero-based like Calendar's month, so 1 is added for display: a stored 0
        // prints as 1月.
        starttimeTv.setText(startdate.getYear() + "年" + (startdate.getMonth() + 1) + "月" + startdate.getDay() + " 日 ");
        endtimeTv.setText(endDate.getYear() + "年" + (endDate.getMonth() + 1) + "月" + endDate.getDay() + "日");
    }

    @OnClick({R.id.city_tv, R.id.date_layout, R.id.search_tv})
    protected void onItemClicked(View view) {
        switch (view.getId()) {
            case R.id.city_tv:
                Intent cityIntent = new Intent(this, ChooseCityActivity.class);
                // Request codes 1004 (city) and 1005 (days) are matched in onActivityResult.
                startActivityForResult(cityIntent, 1004);
                break;
            case R.id.date_layout:
                Intent dateIntent = new Intent(this, SelectDaysActivity.class);
                // Sent as a Serializable extra and read back with getSerializableExtra in
                // onActivityResult.
                dateIntent.putExtra("date", mSelectedDays);
                startActivityForResult(dateIntent, 1005);
                break;
            case R.id.search_tv:
                Log.e("onItemClicked", "onItemClicked: "+cityTv.getText().toString().trim()+keyEdit.getText().toString());
                // The trimmed city text goes under both "name" and "city". The keyword is sent
                // untrimmed and may be empty.
                startActivity(new Intent(this, HotelListActivity.class)
                        .putExtra("name", cityTv.getText().toString().trim())
                        .putExtra("city", cityTv.getText().toString().trim())
                        .putExtra("keyword", keyEdit.getText().toString())
                        .putExtra("date", mSelectedDays));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker or chooser keeps the previous values.
        if (requestCode == 1005 && resultCode == RESULT_OK) {
            mSelectedDays = (SelectedDays<CalendarDay>) data.getSerializableExtra("date");
            CalendarDay startdate = mSelectedDays.getFirst();
            CalendarDay endDate = mSelectedDays.getLast();
            // No zero padding: a first day with month 0 and day 5 gives year-1-5.
            startTime = startdate.getYear() + "-" + (startdate.getMonth() + 1) + "-" + startdate.getDay();
            endTime = endDate.getYear() + "-" + (endDate.getMonth() + 1) + "-" + endDate.getDay();
            starttimeTv.setText(startdate.getYear() + "年" + (startdate.getMonth() + 1) + "月" + startdate.getDay() + " 日 ");
            endtimeTv.setText(endDate.getYear() + "年" + (endDate.getMonth() + 1) + "月" + endDate.getDay() + "日");
        } else if (requestCode == 1004 && resultCode == RESULT_OK) {
            city = data.getStringExtra("city");
            // An empty city keeps the old label and shows a toast.
            if (!TextUtils.isEmpty(city)) {
                cityTv.setText(city);
            } else {
                ToastUtils.init(this).show("获取城市失败");
            }

        }
    }

    /**
     * 热门城市查询
     */
    private void getHotCity() {
        NetUtils<BaseListModel<HotCityBean>> utils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        utils.enqueue(NetworkRequest.getInstance().hotCity(), new ResponseCallBack<BaseListModel<HotCityBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<HotCityBean> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    GridLayoutManager manager = new GridLayoutManager(HotelSearchActivity.this, 4);
                    recyclerView.setLayoutManager(manager);
                    // Names are copied into a final list so the click handler can look them up by
                    // adapter position.
                    final List<String> addresses = new ArrayList<>();
                    for (HotCityBean hotCitys : objectModel.api_data) {
                        addresses.add(hotCitys.getName());
                    }
                    CommonAdapter<String> adapter = new CommonAdapter<String>(HotelSearchActivity.this, R.layout.hotel_city_item_layout, addresses) {
                        @Override
                        protected void convert(ViewHolder holder, String data, int position) {
                            TextView city = holder.getView(R.id.city_tv);
                            city.setText(data);
                        }
                    };
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Unlike the search button, a hot-city tap sends only the city and
                            // days, with no keyword or name.
                            startActivity(new Intent(HotelSearchActivity.this, HotelListActivity.class)
                                    .putExtra("city", addresses.get(position))
                                    .putExtra("date", mSelectedDays));
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Returning false leaves long presses unconsumed.
                            return false;
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    // A non-"0" api_code shows the server's message and leaves the grid without an
                    // adapter.
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * 定位
     */
    private void initLocaiton() {
        // The listener is set before the client starts, so it is registered before any result can
        // arrive.
        LocationUtils utils = new LocationUtils(HotelSearchActivity.this);
        utils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationAddress address) {

                // Caching the address on the application lets later visits skip the lookup in
                // initView.
                MApplication.getInstance().setLocationAddress(address);
                cityTv.setText(address.city);
            }

            // A failed lookup leaves the city label unchanged.
            @Override
            public void onLocationFailure() {

            }
        });
        utils.initLocationClient();
        utils.startLocation();
    }
}
