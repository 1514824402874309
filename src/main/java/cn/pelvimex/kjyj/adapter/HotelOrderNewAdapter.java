/*
 * Binds a paged list of hotel orders for one order tab, chosen at construction, into rows showing
 * order number, status text, room details, stay dates, night count and total price. The same type
 * value drives the server query in getCall, the status label and visible buttons in convertView,
 * and the screen that button1 opens when tapped. Row buttons open other activities, ask to confirm
 * a cancellation that posts to the server and then calls refresh, or pass the hotel phone to
 * callPhone. Empty-state changes go to an optional OnShowEmptyCallBack registered with
 * setShowEmpty.
 */
package cn.pelvimex.kjyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.HotelOrdersNewBean;
import cn.pelvimex.kjyj.beans.PayInfor;
import cn.pelvimex.kjyj.dialog.ConfirmDialog;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.profile.order.OrderCommentActivity;
import cn.pelvimex.kjyj.ui.profile.order.OrderProgressActivity;
import cn.pelvimex.kjyj.ui.search.OrdercomfirmActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 酒店订单adapter
 */

public class HotelOrderNewAdapter extends BaseAdapter<HotelOrdersNewBean> {

    /**
     * Order tab index, handled for values 0 to 5; it is the list filter sent to the server and is
     * read by every switch in convertView and in the button1 click handler. Any other value
     * matches no case, so no status text or button visibility is set for the row.
     */
    int type;
    private TagAdapter tagAdapterType;
    /**
     * Cleared and refilled each time a row is bound; it holds at most two labels for that row and
     * is wrapped by the row's TagAdapter.
     */
    private List<String> HotelLabelStringList = new ArrayList<>();
    /**
     * Stays null until setShowEmpty is called; showEmpty checks for null before using it.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;

    public HotelOrderNewAdapter(Context context, int orderType) {
        super(context, false, 1);
        this.type = orderType;
        // Starts loading the list from the constructor, using the type already stored on the line
        // above.
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.order_hotel_new_item_layout;
    }

    @Override
    public Call<BaseListModel<HotelOrdersNewBean>> getCall(int curPage) {
        // Passes the tab index and page number through to the hotel order-list request.
        return NetworkRequest.getInstance().getOrderHotels(type, curPage);
    }

    @Override
    public void convertView(ViewHolder holder, final HotelOrdersNewBean hotelOrdersBean, int position) {
        holder.setText(R.id.hotel_order_num, "订单号：" + hotelOrdersBean.getOrderNumber());
        // The status label comes from the tab; only tab 1 looks at the order's own status, and tab
        // 5 looks at its refund review state.
        switch (type) {
            case 0:
                holder.setText(R.id.hotel_order_status, "待支付");
                break;
            case 1:
                // In tab 1, status 1 shows paid and awaiting confirmation and status 2 shows
                // awaiting check-in; any other status sets no label.
                if (hotelOrdersBean.getStatus() == 1) {
                    holder.setText(R.id.hotel_order_status, "已支付/待确认");
                }

                if (hotelOrdersBean.getStatus() == 2) {
                    holder.setText(R.id.hotel_order_status, "待入住");
                }
                break;
            case 2:
                holder.setText(R.id.hotel_order_status, "已入住");
                break;
            case 3:
                holder.setText(R.id.hotel_order_status, "待评价");
                break;
            case 4:
                holder.setText(R.id.hotel_order_status, "已完成");
                break;
            case 5:
                holder.setTextColor(R.id.hotel_order_status, R.color.color_black);
                // Refund review states 0 to 3 map to pending review, rejected, approved awaiting
                // refund, and refunded; other values set no label.
                switch (hotelOrdersBean.getBackOrderStatus()) {
                    case 0:
                        holder.setText(R.id.hotel_order_status, "待审核");
                        break;
                    case 1:
                        holder.setText(R.id.hotel_order_status, "审核不通过");
                        break;
                    case 2:
                        holder.setText(R.id.hotel_order_status, "已审核/待退款");
                        break;
                    case 3:
                        holder.setText(R.id.hotel_order_status, "已退款");
                        break;
                }
                break;
        }

        // Without a picture URL no image load is started for this row.
        if (!TextUtils.isEmpty(hotelOrdersBean.getPicture())) {
            GlideUtils.getInstance().loadImage(mContext, hotelOrdersBean.getPicture(), (ImageView) holder.getView(R.id.hotel_order_im), R.mipmap.default_icon180);
        }
        holder.setText(R.id.hotel_order_type, hotelOrdersBean.getHresourceName());
        holder.setText(R.id.hotel_order_breakfast, hotelOrdersBean.getBreakfast());
        holder.setText(R.id.hotel_order_appropriate, hotelOrdersBean.getAppropriate());
        holder.setText(R.id.hotel_order_room, hotelOrdersBean.getRoomCount() + "间");
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        HotelLabelStringList.clear();
        // Only the first two labels are shown, and only when there are at least two; an order with
        // a single label shows none.
        if (hotelOrdersBean.getLabels() != null && hotelOrdersBean.getLabels().size() >= 2) {
            HotelLabelStringList.add(hotelOrdersBean.getLabels().get(0));
            HotelLabelStringList.add(hotelOrdersBean.getLabels().get(1));
        }
        final TagFlowLayout mHotelOrderLabels = holder.getView(R.id.hotel_order_label);
        // A new TagAdapter is created on every bind; each tag TextView is inflated with
        // attachToRoot false, so the flow layout adds the returned view itself.
        tagAdapterType = new TagAdapter<String>(HotelLabelStringList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView house_type = (TextView) mInflater.inflate(R.layout.hotel_item_flowlaout_text,
                        mHotelOrderLabels, false);
                house_type.setText(s);
                return house_type;
            }
        };
        mHotelOrderLabels.setAdapter(tagAdapterType);

        //设置入住时间
        String starttime = hotelOrdersBean.getStartDate();
        // Both start and end dates are parsed as yyyy-MM-dd with the same formatter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            // On a ParseException the stack trace is printed and date1 stays null.
            date1 = sdf.parse(starttime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar startcalendar = Calendar.getInstance();
        startcalendar.setTime(date1);

        //设置离店时间
        String endtime = hotelOrdersBean.getEndDate();
        Date date2 = null;
        try {
            date2 = sdf.parse(endtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar endcalendar = Calendar.getInstance();
        endcalendar.setTime(date2);

        // Calendar.MONTH is zero-based, hence the +1: a parsed month string of 03 gives MONTH 2
        // and shows as 3月, with day 05 showing as 5日.
        holder.setText(R.id.start_date, (startcalendar.get(Calendar.MONTH) + 1) + "月" + startcalendar.get(Calendar.DAY_OF_MONTH) + "日");
        holder.setText(R.id.end_date, (endcalendar.get(Calendar.MONTH) + 1) + "月" + endcalendar.get(Calendar.DAY_OF_MONTH) + "日");


        try {
            // The night count comes from CommonUtils.daysBetween on the two parsed dates; if that
            // call throws ParseException the label falls back to one night.
            holder.setText(R.id.hotel_select_date, "共" + CommonUtils.daysBetween(date1, date2) + "晚");
        } catch (ParseException e) {
            holder.setText(R.id.hotel_select_date, "共1晚");
            e.printStackTrace();
        }

        // The total price goes through DoubleToIntgerUtils.doubleTransIntger before it is shown
        // after a yen sign.
        holder.setText(R.id.total_price_tv, "¥" + DoubleToIntgerUtils.doubleTransIntger(hotelOrdersBean.getTotalPrice()));

        final TextView button1 = holder.getView(R.id.button1);
        final TextView button2 = holder.getView(R.id.button2);
        final TextView button3 = holder.getView(R.id.button3);
        // Buttons per tab: 0 shows pay; 1 shows cancel (button2) and call (button3); 2 shows call;
        // 3 shows review; 4 shows progress when backStatus is 1 and call otherwise; 5 shows
        // progress.
        switch (type) {
            case 0:
                button1.setVisibility(View.VISIBLE);
                button1.setText("支付");
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                break;
            case 1:
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                break;
            case 2:
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.VISIBLE);
                break;
            case 3:
                button1.setVisibility(View.VISIBLE);
                button1.setText("去评价");
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                break;
            case 4:
                if (hotelOrdersBean.getBackStatus() == 1) {
                    button1.setVisibility(View.VISIBLE);
                    button1.setText("查看进度");
                    button2.setVisibility(View.GONE);
                    button3.setVisibility(View.GONE);
                } else {
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    button3.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                button1.setVisibility(View.VISIBLE);
                button1.setText("查看进度");
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                break;
        }

        // The handler re-checks the tab, and backStatus for tab 4, so the action matches the label
        // chosen above; tabs 1 and 2 hide button1 and have no case here.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case 0:
                        // Pay opens the order confirmation screen with only the order id, unlike a
                        // tap on the row.
                        mContext.startActivity(new Intent(mContext, OrdercomfirmActivity.class).putExtra("orderid", hotelOrdersBean.getId()));
                        break;
                    case 3:
                        OrderCommentActivity.startActivty(mContext, hotelOrdersBean.getId(), 0);
                        break;
                    case 4:
                        if (hotelOrdersBean.getBackStatus() == 1) {
                            OrderProgressActivity.startActivty(mContext, hotelOrdersBean.getId(), 0);
                        }
                        break;
                    case 5:
                        OrderProgressActivity.startActivty(mContext, hotelOrdersBean.getId(), 0);
                        break;
                }
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's cancel-side button is labelled 取消订单, so the cancellation runs from
                // the cancel listener; the confirm side, labelled 再想想, gets no listener here.
                ConfirmDialog dialog = new ConfirmDialog(mContext);
                dialog.show("确定取消该旅程吗");
                dialog.setConfirmColor(R.color.color_red);
                dialog.setCancelAndConfirmText("取消订单", "再想想");
                dialog.setOnClickCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelOrder(hotelOrdersBean.getId());
                    }
                });

            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty phone number shows a toast instead of calling.
                if (!TextUtils.isEmpty(hotelOrdersBean.getPhone())) {
                    callPhone(hotelOrdersBean.getPhone());
                } else {
                    ToastUtils.init(mContext).show("商家未填写电话");
                }
            }
        });

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row opens the same confirmation screen as pay, but also passes the
                // tab, the hotel phone and backStatus as extras.
                mContext.startActivity(new Intent(mContext, OrdercomfirmActivity.class).putExtra("orderid", hotelOrdersBean.getId()).putExtra("openType", type).putExtra("hotelPhone", hotelOrdersBean.getPhone()).putExtra("backStatus", hotelOrdersBean.getBackStatus()));
            }
        });
    }

    /**
     * Forwards the base adapter's empty-state signal to the registered callback, if there is one.
     */
    @Override
    public void showEmpty(boolean isShow) {
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(isShow);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    public interface OnShowEmptyCallBack {
        void onShow(boolean isShow);
    }

    /**
     * Sends the option type=1 with the order id to the hotel order endpoint. An api_code of "0"
     * counts as success, shows a toast and reloads through refresh. Any other code shows the
     * server's api_message, and onFailureCallback takes no action.
     */
    private void cancelOrder(String id) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("type", 1);

        NetUtils<BaseObjectModel<PayInfor>> netUtils = new NetUtils<>(mContext, mContext.getString(R.string.tips_data_comite));
        netUtils.enqueue(NetworkRequest.getInstance().orderHotel(id, options), new ResponseCallBack<BaseObjectModel<PayInfor>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<PayInfor> data) {
                if (TextUtils.equals(data.api_code, "0")) {
                    ToastUtils.init(mContext).show("取消成功");
                    refresh(null);
                } else {
                    showToast(data.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

}
