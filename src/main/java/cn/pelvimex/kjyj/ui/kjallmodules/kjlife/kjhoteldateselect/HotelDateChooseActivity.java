/*
 * Bottom-sheet style screen for choosing hotel check-in and check-out dates on a 7-column calendar
 * grid, where month headers span a whole row and day cells take one column. initItems fills items
 * with three months from DateBeanHelper1, the adapter renders them, and clicks go through
 * sovleItemClick to move the start/end selection. Separately, RxBus events of
 * RxChooseStartDateNofi and then RxChooseEndDateNofi set the start and end date fields, the
 * yyyy-MM-dd strings and the night count. The confirm bar posts all of those in an
 * RxNofiHotelDate, and onDestroy unsubscribes both event streams.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhoteldateselect;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjbeans.RxNofiHotelDate;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 选择酒店入住离店日期
 *
 */
public class HotelDateChooseActivity extends BaseActivity {
	@BindView(R.id.hotel_date_price_calendar)
	RecyclerView calendarRV;

	@BindView(R.id.hotel_date_close)
	ImageView hotelDateClose;
	@BindView(R.id.hotel_date_delete)
	TextView hotelDateDelete;
	@BindView(R.id.hotel_start_date)
	TextView hotelStartDate;
	@BindView(R.id.hotel_end_date)
	TextView hotelEndDate;
	@BindView(R.id.hotel_total_day)
	TextView hotelTotalDay;
	@BindView(R.id.hotel_select_date_bottom)
	LinearLayout hotelSelectDateBottom;
	@BindView(R.id.hotel_select_date_center)
	LinearLayout hotelSelectDateCenter;

	/**
	 * Flat list of month headers and day cells; the span lookup, the adapter and the click
	 * listener all index into it by adapter position.
	 */
	private List<HotelDateBean1> items = new ArrayList<>();
	private GridLayoutManager mGridLayoutManager;
	private DateBeanHelper1 mDateBeanHelper;
	private CalendarAdapter1 adapter;
	// 开始日期,离店日期
	private HotelDayBean1 start = new HotelDayBean1(), end = new HotelDayBean1();
	// 最大可显示月份
	private int maxMonthPeroid = 2;
	// 当前列表拥有的月份个数
	private int monthIndex = 0;
	/**
	 * Filled only by the end-date event handler, which rebuilds them from the int fields below.
	 */
	private Date startDate, endDate;
	private int startYear, startMonth, startDay;
	/**
	 * selectDay is the night count shown to the user and posted on confirm.
	 */
	private int endYear, endMonth, endDay, selectDay;
	private String startYMD, endYMD;
	/**
	 * subscribe receives end-date events and subscribe1 receives start-date events; both are
	 * released in onDestroy.
	 */
	private Subscription subscribe, subscribe1;
	private ImmersionBar mImmersionBar;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_hotel_date_choose;
	}

	@Override
	protected void initView() {
		mImmersionBar = ImmersionBar.with(this);
		if (mImmersionBar != null) {
			mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
		}
		initData();
	}

	@OnClick({R.id.hotel_date_close, R.id.hotel_date_delete, R.id.hotel_select_date_bottom})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.hotel_select_date_bottom:
				// Posts whatever the RxBus handlers last stored; before any events arrive, the
				// ints are 0 and the strings are null.
				RxBusNew.getDefault()
					    .post(new RxNofiHotelDate(startYear, startMonth, startDay, endYear, endMonth, endDay, startYMD, endYMD, selectDay));
				finish();
				break;
			case R.id.hotel_date_close:
				finish();
				break;
			case R.id.hotel_date_delete:
				finish();
				break;
		}
	}

	private void initData() {
		// 设置布局管理器及Item类型
		mGridLayoutManager = new GridLayoutManager(this, 7);
		// Month headers take all 7 spans so that each one fills a row, and days take 1 span each,
		// so a week fills one row.
		mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

			@Override
			public int getSpanSize(int position) {
				HotelDateBean1 bean = items.get(position);
				if (bean instanceof HotelMonthBean1) { return 7; }
				return 1;
			}
		});
		calendarRV.setLayoutManager(mGridLayoutManager);
		// item构造类
		mDateBeanHelper = new DateBeanHelper1();
		// 初始化item数据
		initItems();
		adapter = new CalendarAdapter1(HotelDateChooseActivity.this, items);
		calendarRV.setAdapter(adapter);
		adapter.setOnItemClickListener(new CalendarAdapter1.OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				// The cast assumes the clicked position holds a day cell.
				HotelDayBean1 bean = (HotelDayBean1) items.get(position);
				if (bean != null) {
					sovleItemClick(bean);
				}
			}
		});
		// 滚动到底部进行新数据填充
		calendarRV.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Loading more needs both conditions: monthIndex must be below maxMonthPeroid and
				// the last item must be visible. Each load appends one month and increments
				// monthIndex.
				if (monthIndex < maxMonthPeroid && mDateBeanHelper.isLastItemVisible(recyclerView, items.size())) {
					mDateBeanHelper.loadMoreItems(items, monthIndex);
					monthIndex++;
					adapter.notifyDataSetChanged();
				}
			}
		});

		subscribe1 = RxBusNew.getDefault().toObservable(RxChooseStartDateNofi.class).subscribe(new Subscriber<RxChooseStartDateNofi>() {

			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(RxChooseStartDateNofi rxChooseStartDateNofi) {
				// Stores only the year, month and day; the padded string and the Date are built
				// later in the end-date handler, so a start event must arrive before its end
				// event.
				startYear = rxChooseStartDateNofi.getYear();
				startMonth = rxChooseStartDateNofi.getMonth();
				startDay = rxChooseStartDateNofi.getDay();
				hotelStartDate.setText(startMonth + "月" + startDay + "日");
			}
		});

		subscribe = RxBusNew.getDefault().toObservable(RxChooseEndDateNofi.class).subscribe(new Subscriber<RxChooseEndDateNofi>() {

			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(RxChooseEndDateNofi rxChooseEndDateNofi) {
				endYear = rxChooseEndDateNofi.getYear();
				endMonth = rxChooseEndDateNofi.getMonth();
				endDay = rxChooseEndDateNofi.getDay();

				hotelEndDate.setText(endMonth + "月" + endDay + "日");

				// The four branches zero-pad month and day to two digits so that strToDate can
				// parse "yyyy-MM-dd"; for example, month 3 and day 15 give "-03-15", and month 11
				// and day 4 give "-11-04".
				if (startMonth < 10 && startDay < 10) {
					startYMD = startYear + "-0" + startMonth + "-0" + startDay;
					startDate = TimeFormatUtils.strToDate(startYear + "-0" + startMonth + "-0" + startDay, "yyyy-MM-dd");
				}
				if (startMonth < 10 && startDay >= 10) {
					startYMD = startYear + "-0" + startMonth + "-" + startDay;
					startDate = TimeFormatUtils.strToDate(startYear + "-0" + startMonth + "-" + startDay, "yyyy-MM-dd");
				}
				if (startMonth >= 10 && startDay < 10) {
					startYMD = startYear + "-" + startMonth + "-0" + startDay;
					startDate = TimeFormatUtils.strToDate(startYear + "-" + startMonth + "-0" + startDay, "yyyy-MM-dd");
				}
				if (startMonth >= 10 && startDay >= 10) {
					startYMD = startYear + "-" + startMonth + "-" + startDay;
					startDate = TimeFormatUtils.strToDate(startYear + "-" + startMonth + "-" + startDay, "yyyy-MM-dd");
				}

				if (endMonth < 10 && endDay < 10) {
					endYMD = endYear + "-0" + endMonth + "-0" + endDay;
					endDate = TimeFormatUtils.strToDate(endYear + "-0" + endMonth + "-0" + endDay, "yyyy-MM-dd");

				}
				if (endMonth < 10 && endDay >= 10) {
					endYMD = endYear + "-0" + endMonth + "-" + endDay;
					endDate = TimeFormatUtils.strToDate(endYear + "-0" + endMonth + "-" + endDay, "yyyy-MM-dd");
				}
				if (endMonth >= 10 && endDay < 10) {
					endYMD = endYear + "-" + endMonth + "-0" + endDay;
					endDate = TimeFormatUtils.strToDate(endYear + "-" + endMonth + "-0" + endDay, "yyyy-MM-dd");
				}
				if (endMonth >= 10 && endDay >= 10) {
					endYMD = endYear + "-" + endMonth + "-" + endDay;
					endDate = TimeFormatUtils.strToDate(endYear + "-" + endMonth + "-" + endDay, "yyyy-MM-dd");
				}

				//获取间隔日期天数
				selectDay = TimeFormatUtils.getDayDiff(startDate, endDate) - 1;
				// selectDay is the result of getDayDiff between the two parsed dates minus one,
				// shown as a count of nights.
				hotelTotalDay.setText("共" + selectDay + "晚");
			}
		});
	}

	/**
	 * 初始化item数据
	 */
	private void initItems() {
		// 默认选择日期区间
		HotelDayBean1 start = new HotelDayBean1(), end = new HotelDayBean1();
		// Builds a fixed default range in local beans; these are separate from the start and end
		// fields used by click selection.
		start.setData(2017, 8, 22);
		end.setData(2017, 8, 24);
		mDateBeanHelper.isInTimePeriod(start, end);

		// 加载当前月及之后两个月的日期
		for (int i = 0; i < 3; i++) {
			// The first month keeps today's day of month, while each later month is moved to its
			// 1st before being passed to getHotelDateBeans.
			Calendar date = Calendar.getInstance();
			date.add(Calendar.MONTH, i);

			if (i != 0) {
				date.set(Calendar.DAY_OF_MONTH, 1);
			}
			items.addAll(mDateBeanHelper.getHotelDateBeans(date));
			// After this loop monthIndex equals 3, the number of months loaded.
			monthIndex++;
		}

		// 处理空白item，并标记默认选择区间
		int index = 0;
		// index tracks the position of dateBean in items for solveBlankItem. Day cells with year 0
		// are grid padding, and the other day cells are checked against the default range.
		for (HotelDateBean1 dateBean : items) {
			if (dateBean instanceof HotelDayBean1) {
				if (((HotelDayBean1) dateBean).getYear() == 0) {
					mDateBeanHelper.solveBlankItem(items, (HotelDayBean1) dateBean, index);
				} else {
					mDateBeanHelper.getPeriod((HotelDayBean1) dateBean, start, end);
				}
			}
			index++;
		}
	}

	/**
	 * 设定item点击事件
	 *
	 * @param bean 点击当前item的javabean
	 */
	private void sovleItemClick(HotelDayBean1 bean) {
		// 当前item不是空且状态不为4时，才响应点击事件
		if (bean.getYear() != 0 && bean.getState() != DateBeanHelper1.STATE_PAST) {
			// 将当前item的对象转为Calendar
			Calendar nowCalendar = mDateBeanHelper.setCalendar(bean);
			// 将开始日期转为Calendar
			Calendar startCalendar = mDateBeanHelper.setCalendar(start);
			// 开始和离店日期都已选择时，清空重新选择
			if (start.getYear() != 0 && end.getYear() != 0) {
				// A tap after both ends are set starts a new selection: clearing both here sends
				// this tap down the start branch below.
				start.setData(0, 0, 0);
				end.setData(0, 0, 0);
			}

			// 没有开始日期或点击日期早于开始日期时重新设置开始日期，否则设置离店日期
			if (start.getYear() == 0 || nowCalendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
				// Resets every cell before marking the new start, so only one cell shows as chosen
				// while no end is set.
				mDateBeanHelper.setAllNormal(items);
				bean.setState(DateBeanHelper1.STATE_CHOSED);
				adapter.notifyDataSetChanged();
				start.setData(bean.getYear(), bean.getMonth(), bean.getDay());
			} else if (end.getYear() == 0) {
				// Reached only when the tap falls on or after the start day and no end is set;
				// onEndClick then marks the cells in the range.
				end.setData(bean.getYear(), bean.getMonth(), bean.getDay());
				mDateBeanHelper.onEndClick(items, start, end);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Applies the bottom exit animation on every finish path, including confirm, close and
		// delete.
		overridePendingTransition(R.anim.bottom_silent,R.anim.bottom_out);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mImmersionBar != null) {
			mImmersionBar.destroy();
		}
		// Unsubscribing stops later RxBus events from updating views of a destroyed activity.
		if (subscribe != null && !subscribe.isUnsubscribed()) {
			subscribe.unsubscribe();
		}
		if (subscribe1 != null && !subscribe1.isUnsubscribed()) {
			subscribe1.unsubscribe();
		}

	}
}
