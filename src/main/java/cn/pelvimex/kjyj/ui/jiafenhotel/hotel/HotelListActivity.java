/*
 * Shows a paged list of hotels fetched with RetrofitService.getHotelList, with pull-to-refresh and
 * load-more. initView styles the status bar, configures the SmartRefreshLayout and RecyclerView,
 * then requests page 1. Each successful first-page response builds a new
 * NewMallBusinessHotelsAdapter, which is also where later pages are appended. The activity fields
 * index, page_count and mCurrentCounter are shared between the refresh path and the load-more
 * callbacks. Taps on an item's image or price open HotelDetailActivity with a stay from today to
 * tomorrow.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.beans.HotelListBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.CustomLoadMoreView;
import cn.pelvimex.kjyj.view.MyDividerItemDecoration;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Calendar;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rx.Subscriber;

public class HotelListActivity extends BaseActivity {


  @BindView(R.id.emptyimt) ImageView emptyimt;
  /**
   * 1-based number of the page most recently requested. It is reset to 1 on refresh and raised by
   * one for each load-more request.
   */
  private int index = 1;
  private int item_size = AutoItemPageSize.pageSize;
  /**
   * Total number of pages reported by the server in the latest first-page response. It is used as
   * the upper bound for index.
   */
  private int page_count;
  @BindView(R.id.emptytext) TextView emptytext;
  @BindView(R.id.emptylayout) LinearLayout emptylayout;
  private MaterialHeader mMaterialHeader;

  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.rec) RecyclerView hotelRec;
  /**
   * Number of hotels currently held by the adapter. It is compared with the server's totalRows to
   * decide whether more pages exist.
   */
  private int mCurrentCounter = 0;

  /**
   * Check-in and check-out pair passed as the "date" extra to HotelDetailActivity. It is rebuilt
   * on every click.
   */
  private SelectedDays<CalendarDay> mSelectedDays;
  private ImmersionBar mImmersionBar;

  @Override
  protected int getLayoutID() {
    return R.layout.activity_hotel_list;
  }

  /**
   * The switch has only the back case, so tapping back simply closes this screen.
   */
  @OnClick(R.id.back)
  protected void onHotelListClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
    }
  }

  @Override
  protected void initView() {
    // The status bar is made white with dark icons so the icons stay visible on the white
    // background.
    mImmersionBar = ImmersionBar.with(this);
    if (mImmersionBar != null) {
      mImmersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
    }
    // The views are configured before the first request so the RecyclerView already has its layout
    // manager when the async response sets the adapter.
    initViewParams();
    initData(true);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts from page 1 without the loading dialog. The response then replaces
        // the whole adapter, which also resets load-more state.
        index = 1;
        initData(false);
      }
    });
  }

  private void initViewParams() {
    // The refresh header is read back and cast to MaterialHeader, so the layout must declare that
    // header type or the cast fails.
    refreshLayout.setEnableHeaderTranslationContent(false);
    mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
    mMaterialHeader.setShowBezierWave(false);
    refreshLayout.setHeaderTriggerRate(1.5f);
    refreshLayout.setEnableOverScrollBounce(false);
    refreshLayout.setEnableOverScrollDrag(false);
    LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
    layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
    hotelRec.addItemDecoration(new MyDividerItemDecoration(this, 0, R.drawable.recycle_divider_h));
    hotelRec.setLayoutManager(layoutManager1);
  }

  /**
   * Loads page index with page size item_size. isShowDiaLog is returned from showDialog: true for
   * the first load and false for pull-to-refresh, where the refresh header already shows progress.
   */
  private void initData(final boolean isShowDiaLog) {
    RetrofitService.getHotelList(index, item_size)
        .subscribe(new RxSubscribe<HotelListBean>(HotelListActivity.this) {
          @Override protected boolean showDialog() {
            return isShowDiaLog;
          }

          @Override protected void _onNext(HotelListBean hotelListBean) {
            // Only api_code "0" is treated as success. Other codes leave the list and the empty
            // view as they were.
            // The refresh spinner is stopped on every response and on error, so pull-to-refresh
            // does not keep spinning.
            if (refreshLayout != null) {
              refreshLayout.finishRefresh();
            }
            if (TextUtils.equals(hotelListBean.getApi_code(), "0")) {
              HotelListBean.ApiPageBean page = hotelListBean.getApi_page();
              // page_count and totalRows come only from this first-page response. Load-more
              // requests do not update them.
              page_count = page.getTotalPages();
              final int totalRows = page.getTotalRows();
              List<HotelListBean.ApiDataBean> api_data = hotelListBean.getApi_data();
              // An empty page shows the empty layout and hides the list. The existing adapter is
              // not cleared.
              if (api_data.size() == 0) {
                //数据为空
                emptylayout.setVisibility(View.VISIBLE);
                emptyimt.setImageResource(R.mipmap.empty_address);
                hotelRec.setVisibility(View.GONE);
              } else {
                emptylayout.setVisibility(View.GONE);
                hotelRec.setVisibility(View.VISIBLE);
                // A fresh adapter is created for each first-page response, so data from earlier
                // load-more calls is dropped on refresh.
                final NewMallBusinessHotelsAdapter baseQuickAdapter1 =
                    new NewMallBusinessHotelsAdapter(R.layout.item_hotel_constraint_list, api_data);
                // With isFirstOnly(false) the scale-in animation replays each time an item scrolls
                // into view, not just the first time.
                baseQuickAdapter1.isFirstOnly(false);
                baseQuickAdapter1.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                baseQuickAdapter1.setLoadMoreView(new CustomLoadMoreView());
                hotelRec.setAdapter(baseQuickAdapter1);
                // This records the size of the first page, which is the starting point for the
                // comparison with totalRows.
                mCurrentCounter = baseQuickAdapter1.getData().size();
                // The listener is attached to hotelRec so the adapter can trigger it when the list
                // is scrolled near its end.
                baseQuickAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                  @Override public void onLoadMoreRequested() {
                    if (baseQuickAdapter1.getData().size() < item_size) {
                      // 首页不满一页，已到底并隐藏脚布局
                      baseQuickAdapter1.loadMoreEnd(true);
                    } else {
                      // For example, with 10 items per page and totalRows of 25, load-more is
                      // allowed after 10 and after 20 items, and ends once 25 are held.
                      if (mCurrentCounter >= totalRows) {
                        //数据全部加载完毕
                        baseQuickAdapter1.loadMoreEnd(false);
                      } else {
                        // index is only advanced while pages remain, so it never runs past the
                        // server's totalPages. If this check fails, loading is ended.
                        if (index < page_count) {
                          index += 1;
                          // Later pages use a plain Subscriber. No dialog is shown, and errors are
                          // handled only through loadMoreFail.
                          RetrofitService.getHotelList(index, item_size)
                              .subscribe(new Subscriber<HotelListBean>() {
                                @Override public void onCompleted() {

                                }

                                @Override public void onError(Throwable e) {
                                  // The page number is rolled back so that a retry from the
                                  // load-more footer asks for the same page again.
                                  index -= 1;
                                  baseQuickAdapter1.loadMoreFail();
                                }

                                @Override public void onNext(HotelListBean hotelListBean1) {
                                  List<HotelListBean.ApiDataBean> api_data1 =
                                      hotelListBean1.getApi_data();
                                  // A non-"0" code or a missing data list counts as a failure,
                                  // with the same rollback as a network error.
                                  if (!TextUtils.equals(hotelListBean1.getApi_code(), "0") || api_data1 == null) {
                                    index -= 1;
                                    baseQuickAdapter1.loadMoreFail();
                                    return;
                                  }
                                  baseQuickAdapter1.addData(api_data1);
                                  // The counter is refreshed after appending, so the next
                                  // totalRows check sees the new size.
                                  mCurrentCounter = baseQuickAdapter1.getData().size();
                                  baseQuickAdapter1.loadMoreComplete();
                                }
                              });
                        } else {
                          baseQuickAdapter1.loadMoreEnd(false);
                        }
                      }
                    }
                  }
                }, hotelRec);
              }
            }
          }

          // Only the refresh header is stopped. The list and the empty view keep their current
          // state.
          @Override protected void _onError(String message) {
            if (refreshLayout != null) {
              refreshLayout.finishRefresh();
            }
          }
        });
  }

  /**
   * Binds a hotel row in item_hotel_constraint_list style with the room details. Its To-live
   * button opens HotelOrderWithJiaFenActivity and its image opens HotelDetailActivity.
   */
  private class MallBusinessHotelsAdapter
      extends BaseQuickAdapter<HotelListBean.ApiDataBean, BaseViewHolder> {

    public MallBusinessHotelsAdapter(@LayoutRes int layoutResId,
        @Nullable List<HotelListBean.ApiDataBean> data) {
      super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, final HotelListBean.ApiDataBean item) {
      helper.setText(R.id.location_tv, item.getAddress());
      String name = item.getName();
      // A name containing "*" is shown as two lines: the text before the first "*" goes on top and
      // the next segment goes below. For example, "A*B" gives "A" and "B".
      if (name.contains("*")) {
        String[] split = name.split("\\*");
        helper.setText(R.id.top_name, split[0]);
        helper.setText(R.id.bottom_name, split[1]);
      } else {
        helper.setText(R.id.top_name, name);
      }
      int commentGrade = item.getCommentGrade();
      // A grade of 0 is shown as "5.0". Any other integer grade n is shown as "n.0", for example 4
      // becomes "4.0".
      if (commentGrade == 0) {
        helper.setText(R.id.hotel_comment_score, "5.0");
      } else {
        helper.setText(R.id.hotel_comment_score, item.getCommentGrade() + ".0");
      }
      //房间
      HotelListBean.ApiDataBean.RoomBean room = item.getRoom();
      ImageView smallImageView = helper.getView(R.id.hotel_small_img);
      // Without a room, every room-related field shows dashes so recycled rows do not keep values
      // from another hotel.
      if (room != null) {
        helper.setText(R.id.hotel_type, room.getRoomName());

        boolean breakfast = room.isBreakfast();
        if (breakfast) {
          helper.setText(R.id.hotel_other_privide_breakfast, "早餐");
        } else {
          helper.setText(R.id.hotel_other_privide_breakfast, "无早餐");
        }

        int appropriateNum = room.getAppropriateNum();
        helper.setText(R.id.hotel_other_privide_muchperson, "宜居" + appropriateNum + "人");

        double price = room.getPrice();
        String s = DoubleToIntgerUtils.doubleTransIntger(price);
        helper.setText(R.id.hotel_jiafen_tv, s);

        helper.setText(R.id.hotel_distance, "距离您10公里");

        int haswindow = room.getHaswindow();
        // Only the values 0, 1 and 2 set the window tag. Any other value leaves whatever text
        // tag_one already had.
        switch (haswindow) {
          case 0:
            helper.setText(R.id.tag_one, "无窗");
            break;
          case 1:
            helper.setText(R.id.tag_one, "全部有窗");
            break;
          case 2:
            helper.setText(R.id.tag_one, "部分有窗");
            break;

        }

        String acreage = room.getAcreage();
        // A missing acreage is shown as "-㎡". Otherwise the server string is shown with "㎡"
        // appended.
        if (acreage != null) helper.setText(R.id.tag_two, acreage + "㎡");
        else helper.setText(R.id.tag_two, "-㎡");
        GlideUtils.getInstance()
            .loadCornerImage(HotelListActivity.this, smallImageView, room.getPicture(),
                R.mipmap.room_default1, RoundedCornersTransformation.CornerType.LEFT);
      } else {
        helper.setText(R.id.hotel_type, "---");
        helper.setText(R.id.hotel_other_privide_breakfast, "--");
        helper.setText(R.id.hotel_other_privide_muchperson, "宜居-人");
        helper.setText(R.id.hotel_jiafen_tv, "--");
        helper.setText(R.id.hotel_distance, "距离您--公里");
        helper.setText(R.id.tag_one, "--");
        helper.setText(R.id.tag_two, "--㎡");
        // The literal "null" string is passed as the image address, and R.mipmap.room_default1 is
        // passed alongside it as the default image.
        GlideUtils.getInstance()
            .loadCornerImage(HotelListActivity.this, smallImageView, "null",
                R.mipmap.room_default1, RoundedCornersTransformation.CornerType.LEFT);
      }
      TextView textView = helper.getView(R.id.to_live);
      // The room shown in this list is copied field by field into the RoomBean type from
      // FirstPageBean, and sent as the "HotelOrderRoomMsg" extra. If the hotel has no room, an
      // empty RoomBean is sent.
      textView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          HotelListBean.ApiDataBean.RoomBean hresourcesBean = item.getRoom();
          FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean room1 =
              new FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean();
          if (hresourcesBean != null) {
            room1.setBreakfast(hresourcesBean.isBreakfast());
            room1.setAppropriateNum(hresourcesBean.getAppropriateNum());
            room1.setHaswindow(hresourcesBean.getHaswindow());
            room1.setPicture(hresourcesBean.getPicture());
            room1.setAcreage(hresourcesBean.getAcreage());
            room1.setRoomName(hresourcesBean.getRoomName());
            room1.setPrice(hresourcesBean.getPrice());
            room1.setRoomId(room1.getRoomId());
          }
          // The order screen receives both the room and the hotel id under "hotelId".
          Intent intent =
              new Intent(HotelListActivity.this, HotelOrderWithJiaFenActivity.class);
          intent.putExtra("HotelOrderRoomMsg", room1);
          intent.putExtra("hotelId", item.getId());
          startActivity(intent);
        }
      });

      //图片
      ImageView imageView = helper.getView(R.id.hotel_img);
      GlideUtils.getInstance()
          .loadCornerImage(HotelListActivity.this, imageView, item.getPicture(),
              R.mipmap.ft_line_default1, RoundedCornersTransformation.CornerType.ALL);
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The stay runs from now to the same time tomorrow. Calendar.add handles month and year
          // rollover.
          Calendar now = Calendar.getInstance();
          CalendarDay startCalendarDay = new CalendarDay(now);
          now.add(Calendar.DATE, 1);
          CalendarDay endCalendarDay = new CalendarDay(now);
          mSelectedDays = new SelectedDays<>();
          mSelectedDays.setFirst(startCalendarDay);
          mSelectedDays.setLast(endCalendarDay);
          startActivity(new Intent(HotelListActivity.this, HotelDetailActivity.class)
              .putExtra("id", item.getId())
              .putExtra("date", mSelectedDays));
        }
      });
    }
  }

  /**
   * This is the adapter actually set on the list. It shows the score, name, address and starting
   * price, and both the price text and the image open HotelDetailActivity for this hotel.
   */
  private class NewMallBusinessHotelsAdapter
      extends BaseQuickAdapter<HotelListBean.ApiDataBean, BaseViewHolder> {

    public NewMallBusinessHotelsAdapter(@LayoutRes int layoutResId,
        @Nullable List<HotelListBean.ApiDataBean> data) {
      super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, final HotelListBean.ApiDataBean item) {
      int commentGrade = item.getCommentGrade();
      if (commentGrade == 0) {
        helper.setText(R.id.score_tv, "5.0");
      } else {
        helper.setText(R.id.score_tv, item.getCommentGrade() + ".0");
      }
      String name = item.getName();
      // Only the part of the name before the first "*" is shown here. The remainder is dropped.
      if (name.contains("*")) {
        String[] split = name.split("\\*");
        helper.setText(R.id.hotel_name, split[0]);
      } else {
        helper.setText(R.id.hotel_name, name);
      }
      helper.setText(R.id.hotel_adr, item.getAttributionAddress());
      helper.setText(R.id.location_tv, item.getAddress());
      TextView textView = helper.getView(R.id.to_live_money);
      // The price is prefixed with "¥" and followed by "起", marking it as the starting price.
      textView.setText("¥" + item.getPrice() + "起");
      // The price click builds the same one-night stay as the image click below, so both entry
      // points pass identical "id" and "date" extras.
      textView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Calendar now = Calendar.getInstance();
          CalendarDay startCalendarDay = new CalendarDay(now);
          now.add(Calendar.DATE, 1);   //入住一天
          CalendarDay endCalendarDay = new CalendarDay(now);
          mSelectedDays = new SelectedDays<>();
          mSelectedDays.setFirst(startCalendarDay);
          mSelectedDays.setLast(endCalendarDay);
          startActivity(new Intent(HotelListActivity.this, HotelDetailActivity.class)
              .putExtra("id", item.getId())
              .putExtra("date", mSelectedDays));
        }
      });
      //图片
      ImageView imageView = helper.getView(R.id.hotel_img);
      // The corner size is given as 4dp converted to pixels, so the rounding looks the same on
      // different screen densities.
      int px = CommonUtils.dpToPx(mContext, 4);
      GlideUtils.getInstance()
          .loadCornerImage(HotelListActivity.this, imageView, item.getPicture(),
              R.mipmap.sixteen_nine, RoundedCornersTransformation.CornerType.ALL, px);

      // The stay is rebuilt at click time rather than at bind time, so it uses the current date
      // even if the row was bound earlier.
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Calendar now = Calendar.getInstance();
          CalendarDay startCalendarDay = new CalendarDay(now);
          now.add(Calendar.DATE, 1);
          CalendarDay endCalendarDay = new CalendarDay(now);
          mSelectedDays = new SelectedDays<>();
          mSelectedDays.setFirst(startCalendarDay);
          mSelectedDays.setLast(endCalendarDay);
          startActivity(new Intent(HotelListActivity.this, HotelDetailActivity.class)
              .putExtra("id", item.getId())
              .putExtra("date", mSelectedDays));
        }
      });
    }
  }
}
