/*
 * Shows a paged list of hotel orders for one status tab. The base adapter asks getCall for each
 * page using the tab code, and convertView binds each order. The tab code chosen at construction
 * decides the status label and button style on every row. It also decides which detail screen a
 * tap on the row or its button opens, and on the refund tab the order's refund stage refines that
 * choice. On that tab, a refunded order's button runs cancelOrder, which asks for confirmation,
 * sends the request and calls refresh(null) once it succeeds. Empty-state changes go to an
 * optional callback set through setShowEmpty.
 */
package cn.pelvimex.kjyj.ui.profile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.HotelOrdersNewBean;
import cn.pelvimex.kjyj.beans.PayInfor;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.dialog.ToLiveReturnMoneyDialog;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderCompleteActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderHadOverdueActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderReturnedMoneyActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWaitCommentActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWaitConFirmActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWaitToLiveActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.WriteLiveCommentActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import retrofit2.Call;

public class HotelAllOrderAdapter extends BaseAdapter<HotelOrdersNewBean> {
    /**
     * Tab code sent to getOrderHotels and switched on in convertView and in both click listeners.
     * The shown branches handle 0, 1, 3, 4 and 5; any other value sets no status label or button
     * text and opens nothing on tap.
     */
    int type;

    /**
     * The type is assigned before refresh(null), so any request refresh triggers through getCall
     * already carries this tab's code.
     */
    public HotelAllOrderAdapter(Context context, int type) {
        super(context, false, 1);
        this.type = type;
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.item_jiafen_all_orders;
    }

    @Override
    public Call<BaseListModel<HotelOrdersNewBean>> getCall(int requestPage) {
        return NetworkRequest.getInstance().getOrderHotels(type, requestPage);
    }

    @Override
    public void convertView(ViewHolder holder, final HotelOrdersNewBean hotelOrdersNewBean, int position) {

        holder.setText(R.id.hotel_order_room_type, hotelOrdersNewBean.getHresourceName());
        holder.setText(R.id.hotel_order_adr, hotelOrdersNewBean.getHotelName() + "");
        holder.setText(R.id.hotel_order_room_money, DoubleToIntgerUtils.formatDoubleTwo(hotelOrdersNewBean.getPrice()));
        holder.setText(R.id.hotel_order_all_money, DoubleToIntgerUtils.formatDoubleTwo(hotelOrdersNewBean.getTotalPrice()));
        holder.setText(R.id.hotel_item_breakfast, hotelOrdersNewBean.getBreakfast());
        // The area value is shown with a square-metre suffix.
        holder.setText(R.id.hotel_item_appropriate, hotelOrdersNewBean.getAcreage() + "㎡");

        // The room count is prefixed with "X", so an order for 2 rooms shows "X2".
        holder.setText(R.id.hotel_item_total, "X" + hotelOrdersNewBean.getRoomCount());
        ImageView imageView = holder.getView(R.id.item_hotel_order_img);
        GlideUtils.getInstance().loadCornerImage(mContext, imageView, hotelOrdersNewBean.getPicture(), R.mipmap.kjdefault_shop_limit_buy, RoundedCornersTransformation.CornerType.ALL);

        String starttime = hotelOrdersNewBean.getStartDate();
        // Start and end dates are parsed with the yyyy-MM-dd pattern; a ParseException is caught
        // and only its stack trace is printed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = sdf.parse(starttime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar startcalendar = Calendar.getInstance();
        startcalendar.setTime(date1);
        String endtime = hotelOrdersNewBean.getEndDate();
        Date date2 = null;
        try {
            date2 = sdf.parse(endtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar endcalendar = Calendar.getInstance();
        endcalendar.setTime(date2);
        // Calendar.MONTH is zero-based, hence the +1 for the check-in month. Check-out shows only
        // its day of month, so a stay that crosses a month end shows the end day without its
        // month.
        holder.setText(R.id.start_date, (startcalendar.get(Calendar.MONTH) + 1) + "月" + startcalendar.get(Calendar.DAY_OF_MONTH) + "日");
        holder.setText(R.id.end_date, endcalendar.get(Calendar.DAY_OF_MONTH) + "日");

        TextView btnStatus = holder.getView(R.id.btn_status);
        TextView returnMoneyStatus = holder.getView(R.id.order_status);
        TextView btnCancel = holder.getView(R.id.cancel_order);
        // payWay picks one icon for both img_b and img_c. Codes 0 and 1 share an icon, codes 2 and
        // 3 each have their own, and any other value leaves both images as they were.
        int payWay = hotelOrdersNewBean.getPayWay();
        switch (payWay) {
            case 0:
                holder.setImageResource(R.id.img_b, R.mipmap.jifen_bule_rmb);
                holder.setImageResource(R.id.img_c, R.mipmap.jifen_bule_rmb);
                break;
            case 1:
                holder.setImageResource(R.id.img_b, R.mipmap.jifen_bule_rmb);
                holder.setImageResource(R.id.img_c, R.mipmap.jifen_bule_rmb);
                break;
            case 2:
                holder.setImageResource(R.id.img_b, R.mipmap.jiafen_bule_12);
                holder.setImageResource(R.id.img_c, R.mipmap.jiafen_bule_12);
                break;
            case 3:
                holder.setImageResource(R.id.img_b, R.mipmap.jiabi_pay_type_10);
                holder.setImageResource(R.id.img_c, R.mipmap.jiabi_pay_type_10);
                break;
        }
        final int returnStatus = hotelOrdersNewBean.getBackStatus();
        // Refund stage of the order, consulted only on the refund tab (type 5). It is final so the
        // anonymous listeners below can read it.
        final int orderStatus = hotelOrdersNewBean.getBackOrderStatus();
        int status = hotelOrdersNewBean.getStatus();
        // Every shown branch hides the cancel button. The payment and review tabs style btn_status
        // with the filled pay background and white text. The check-in, completed and refund tabs
        // use the outlined background with the project colour.
        switch (type) {

            case 0:
                holder.setText(R.id.order_status, "待支付");
                btnCancel.setVisibility(View.GONE);
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_pay_bg);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_white));
                holder.setText(R.id.btn_status, " 支付");
                break;
            case 1:
                holder.setText(R.id.order_status, "待入住");
                btnCancel.setVisibility(View.GONE);
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setText(R.id.btn_status, "查看详情");
                break;
            case 3:
                holder.setText(R.id.order_status, "待评价");
                btnCancel.setVisibility(View.GONE);
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_pay_bg);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_white));
                holder.setText(R.id.btn_status, "去评价");
                break;
            case 4:
                holder.setText(R.id.order_status, "已完成");
                btnCancel.setVisibility(View.GONE);
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setText(R.id.btn_status, "查看详情");
                break;
            case 5:
                btnCancel.setVisibility(View.GONE);
                // On the refund tab the label follows the refund stage: 0 pending review, where
                // only the label is set; 1 refund failed; 2 refund in progress; 3 refunded, where
                // the button becomes "delete order".
                switch (orderStatus) {
                    case 0:
                        holder.setText(R.id.order_status, "待审核");

                        break;
                    case 1:

                        holder.setText(R.id.order_status, "退款失败");
                        // returnMoneyStatus is the order_status view, so this colours the label
                        // just set.
                        returnMoneyStatus.setTextColor(mContext.getResources().getColor(R.color.return_money_no_success));
                        holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                        btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                        holder.setText(R.id.btn_status, "查看详情");
                        break;
                    case 2:
                        holder.setText(R.id.order_status, "退款中");
                        returnMoneyStatus.setTextColor(mContext.getResources().getColor(R.color.ord_btn_status_return_money));
                        holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                        btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                        holder.setText(R.id.btn_status, "查看详情");
                        break;
                    case 3:
                        holder.setText(R.id.order_status, "已退款");
                        holder.setText(R.id.btn_status, "删除订单");
                        returnMoneyStatus.setTextColor(mContext.getResources().getColor(R.color.return_money_no_success));
                        holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                        btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                        break;
                }
                break;

        }
        // The phone number is captured for the refund detail screens opened by both listeners.
        final String phone = hotelOrdersNewBean.getPhone();
        // A row tap opens the tab's detail screen and passes the order id as "orderid". Refund
        // rows pass return_status 0 for stage 1 and 1 for stage 2, together with the phone. Stage
        // 3 opens HotelOrderHadOverdueActivity, and stage 0 opens nothing.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 0://待确认订单
                        mContext.startActivity(new Intent(mContext, HotelOrderWaitConFirmActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()));
                        break;
                    case 1://待入住订单
                        mContext.startActivity(new Intent(mContext, HotelOrderWaitToLiveActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()));
                        break;
                    case 3://待评价订单
                        mContext.startActivity(new Intent(mContext, HotelOrderWaitCommentActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()));


                        break;
                    case 4://已完成
                        mContext.startActivity(new Intent(mContext, HotelOrderCompleteActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()));
                        break;
                    case 5: //退款单
                        switch (orderStatus) {
                            case 1:
                                mContext.startActivity(new Intent(mContext, HotelOrderReturnedMoneyActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()).putExtra("return_status", 0).putExtra("phone", phone));
                                break;
                            case 2:
                                mContext.startActivity(new Intent(mContext, HotelOrderReturnedMoneyActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()).putExtra("return_status", 1).putExtra("phone", phone));
                                break;
                            case 3:
                                mContext.startActivity(new Intent(mContext, HotelOrderHadOverdueActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()));
                                break;
                        }
                        break;

                }
            }
        });

        // The button mirrors the row tap with two exceptions. The review tab opens
        // WriteLiveCommentActivity with the whole order bean as "hotelMsg". A refunded order
        // (stage 3) is deleted instead of opening a screen.
        holder.setOnClickListener(R.id.btn_status, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case 0://待确认订单
                        mContext.startActivity(new Intent(mContext, HotelOrderWaitConFirmActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()));
                        break;
                    case 1://待入住订单
                        mContext.startActivity(new Intent(mContext, HotelOrderWaitToLiveActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()));
                        break;
                    case 3://待评价订单
                        mContext.startActivity(new Intent(mContext, WriteLiveCommentActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()).putExtra("hotelMsg", hotelOrdersNewBean));


                        break;
                    case 4://已完成
                        mContext.startActivity(new Intent(mContext, HotelOrderCompleteActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()));
                        break;
                    case 5: //退款单
                        switch (orderStatus) {
                            case 1:
                                mContext.startActivity(new Intent(mContext, HotelOrderReturnedMoneyActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()).putExtra("return_status", 0).putExtra("phone", phone));
                                break;
                            case 2:
                                mContext.startActivity(new Intent(mContext, HotelOrderReturnedMoneyActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()).putExtra("return_status", 1).putExtra("phone", phone));
                                break;
                            case 3:
                                //删除已退款的订单
                                if (CommonUtils.isFastClick()) {
                                    // The second argument, 2, is the operation code sent to the
                                    // server. The last, 2, selects the delete prompt, so a
                                    // successful delete only toasts and refreshes without opening
                                    // another screen.
                                    cancelOrder(hotelOrdersNewBean, 2, payWay, 2);
                                }
                                break;
                        }
                        break;
                }
            }
        });
        holder.setOnClickListener(R.id.cancel_order, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * The type parameter shadows the tab field: here it is the operation code passed to
     * handleHotelOrderOb. The cancel parameter chooses the prompt: 0 cancel order, 1 request
     * refund, 2 delete order. The request is sent only from the listener registered with
     * setOnClickCancelListener, so nothing reaches the server until that dialog button is pressed.
     */
    private void cancelOrder(final HotelOrdersNewBean hotelOrdersNewBean, final int type, int payWay, final int cancel) {

        final HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(mContext);
        if (cancel == 0) {
            dialog.show("确定取消该订单吗？", "取消后该订单将被删除", "取消订单", "再想一下", true);
        } else if (cancel == 1) {
            dialog.show("确定要申请退款吗？", "符合退款规定将自动退回到您的账户", "申请退款", "再想一下", true);
        } else if (cancel == 2) {
            dialog.show("确定要删除订单吗？", " ", "删除", "再想一下", false);

        }
        dialog.show();
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the order id, operation code and payWay, plus two empty strings, and
                // handles the reply on the RxSubscribe callbacks.
                RetrofitService.handleHotelOrderOb(hotelOrdersNewBean.getId(), type, payWay, "", "").
                        subscribe(new RxSubscribe<cancelOrderResultBeanOb>(mContext) {
                            @Override
                            protected void _onNext(cancelOrderResultBeanOb jsonObject) {
                                // When api_code is "0", api_data decides the outcome. On true, a
                                // refund request (cancel 1) also opens
                                // HotelOrderHadOverdueActivity, then a success toast shows and
                                // refresh(null) runs. On false, only a refund request shows
                                // ToLiveReturnMoneyDialog with the server message and dismisses
                                // the prompt. For example, a delete that returns false shows
                                // nothing. Any other api_code shows the server message as a toast.
                                if (TextUtils.equals(jsonObject.getApi_code(), "0")) {
                                    boolean canCancel = jsonObject.isApi_data();
                                    String api_message = jsonObject.getApi_message();
                                    if (canCancel) {
                                        if (cancel == 1) {
                                            mContext.startActivity(new Intent(mContext, HotelOrderHadOverdueActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()));
                                        }
                                        ToastUtils.init(mContext).show("操作成功");
                                        refresh(null);
                                    } else {
                                        if (cancel == 1) {
                                            ToLiveReturnMoneyDialog toLiveReturnMoneyDialog = new ToLiveReturnMoneyDialog(mContext);
                                            toLiveReturnMoneyDialog.showMsg("退款失败", api_message);
                                            toLiveReturnMoneyDialog.show();
                                            dialog.dismiss();
                                        }
                                    }
                                } else {
                                    ToastUtils.init(mContext).show(jsonObject.getApi_message());
                                }
                            }

                            @Override
                            protected void _onError(String message) {

                            }

                        });

            }
        });
    }

    /**
     * Cancels by order id through orderHotel with a body of type=1. NetUtils is built with the
     * tips_data_comite string as its message. When api_code is "0" it shows a cancel-success toast
     * and calls refresh(null). Otherwise it opens HotelOrderReturnedMoneyActivity for the bean's
     * id and shows the server message.
     */
    private void cancelOrder(String orderid, final HotelOrdersNewBean hotelOrdersNewBean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        NetUtils<BaseObjectModel<PayInfor>> netUtils =
                new NetUtils<>(mContext, mContext.getString(R.string.tips_data_comite));
        netUtils.enqueue(NetworkRequest.getInstance().orderHotel(orderid, map),
                new ResponseCallBack<BaseObjectModel<PayInfor>>() {
                    @Override
                    public void onFailureCallback() {

                    }

                    @Override
                    public void onResponseCallback(BaseObjectModel<PayInfor> baseEntity) {

                        if (TextUtils.equals(baseEntity.api_code, "0")) {
                            ToastUtils.init(mContext).show("取消成功");
                            refresh(null);
                        } else {
                            mContext.startActivity(new Intent(mContext, HotelOrderReturnedMoneyActivity.class).putExtra("orderid", hotelOrdersNewBean.getId()));
                            showToast(baseEntity.api_message);
                        }

                    }
                });

    }

    @Override
    public void showEmpty(boolean show) {
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(show);
        }

    }

    /**
     * Stays null until setShowEmpty is called, which showEmpty checks before each call.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    /**
     * Callback the host implements to show or hide its own empty view when the list becomes empty
     * or refills.
     */
    public interface OnShowEmptyCallBack {
        void onShow(boolean show);
    }
}
