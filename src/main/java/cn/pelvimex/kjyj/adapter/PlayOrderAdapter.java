/*
 * Lists the user's activity orders page by page and maps each order's payment, order and refund
 * status codes to the action buttons its row shows. The base adapter requests pages through
 * getCall, filtered by the status given to the constructor, and inflates getLayout for each row.
 * It calls convertView for every row and passes its empty or non-empty signal to showEmpty, which
 * hands it to an optional callback. Row taps and buttons do one of four things: open the
 * confirmation, comment or progress screen; dial the merchant; or cancel the order through
 * cancelOrder, which calls refresh(null) on success. A static flag on PaySuccessActivity also
 * triggers a single refresh the next time a row is bound.
 */
package cn.pelvimex.kjyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.PayInfor;
import cn.pelvimex.kjyj.beans.PlayOrdersBean;
import cn.pelvimex.kjyj.dialog.ConfirmDialog;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.common.PaySuccessActivity;
import cn.pelvimex.kjyj.ui.profile.order.OrderProgressActivity;
import cn.pelvimex.kjyj.ui.profile.order.PlayOrderCommentActivity;
import cn.pelvimex.kjyj.ui.search.PlayOrdercomfirmActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;

public class PlayOrderAdapter extends BaseAdapter<PlayOrdersBean> {

    /**
     * Status filter sent to playOrders with every page request. A row tap also sends it to the
     * confirmation screen as openType type + 1.
     */
    int type;
    /**
     * Set just before each launch of PlayOrdercomfirmActivity and sent as the isPay extra: true
     * from button1, false from a plain row tap.
     */
    private boolean IsPay;
    /**
     * These three fields are overwritten at the top of each convertView call, so they only ever
     * hold the status codes of the row bound most recently.
     */
    Integer paymentStatus = null;
    Integer orderStatus = null;
    Integer refundStatus = null;
    /**
     * Optional listener for showEmpty; while it is null, empty-state signals are dropped.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;

    /**
     * type is assigned before refresh(null) because getCall reads it to build each page request.
     */
    public PlayOrderAdapter(Context context, int status) {
        super(context, false, 1);
        type = status;
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.order_play_item_layout_new;
    }

    @Override
    public Call<BaseListModel<PlayOrdersBean>> getCall(int curPage) {
        return NetworkRequest.getInstance().playOrders(type, curPage);
    }

    @Override
    public void convertView(ViewHolder holder, final PlayOrdersBean item, int position) {
        // Copied from the item on every bind. The button choice below compares orderStatus and
        // paymentStatus directly, and tests refundStatus for null before comparing it.
        paymentStatus = item.getPaymentStatus();
        orderStatus = item.getOrderStatus();
        refundStatus = item.getRefundStasus();

        holder.setText(R.id.play_order_num_tv, item.getActivityOrderNo());
        holder.setText(R.id.play_order_state, item.getStatus());

        if (!TextUtils.isEmpty(item.getCover())) {
            GlideUtils.getInstance().loadImage(mContext, item.getCover(),
                    (ImageView) holder.getView(R.id.houseimg), R.mipmap.default_icon180);
        }
        holder.setText(R.id.name2_tv, item.getActivityName());


        //处理时间
        String starttime = item.getStartDate();
        // Both dates use the "yyyy-MM-dd" pattern. Text that does not match makes parse throw
        // ParseException, which leaves date1 or date2 null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            // If parsing fails the exception is only printed and date1 stays null; the dates
            // below are then left blank.
            date1 = sdf.parse(starttime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.getInstance starts at the current moment and is moved only when parsing worked.
        // The text below tests date1 and date2, not the calendars, so a failed parse shows blanks
        // instead of today's date.
        Calendar startcalendar = Calendar.getInstance();
        if (date1 != null) {
            startcalendar.setTime(date1);
        }

        String endtime = item.getEndDate();
        Date date2 = null;
        try {
            date2 = sdf.parse(endtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar endcalendar = Calendar.getInstance();
        if (date2 != null) {
            endcalendar.setTime(date2);
        }

        holder.setText(R.id.start_year, date1 == null ? "" : startcalendar.get(Calendar.YEAR) + "年");
        // Calendar.MONTH is zero-based, hence the + 1: a date in March has MONTH 2 and is shown as
        // 3月 followed by the day of month and 日.
        holder.setText(R.id.startdate, date1 == null ? "" : String.valueOf((startcalendar.get(Calendar.MONTH)) + 1) + "月" + startcalendar.get(Calendar.DAY_OF_MONTH) + "日");

        holder.setText(R.id.end_year, date2 == null ? "" : endcalendar.get(Calendar.YEAR) + "年");
        holder.setText(R.id.enddate, date2 == null ? "" : String.valueOf((endcalendar.get(Calendar.MONTH)) + 1) + "月" + endcalendar.get(Calendar.DAY_OF_MONTH) + "日");

        // The price is joined to the yen sign exactly as the getter returns it, with no rounding.
        holder.setText(R.id.total_price_tv, "¥" + item.getTotalPrice());

        final TextView button1 = holder.getView(R.id.button1);
        final TextView button2 = holder.getView(R.id.button2);
        final TextView button3 = holder.getView(R.id.button3);
        final TextView button4 = holder.getView(R.id.button4);
        final TextView button5 = holder.getView(R.id.button5);
        final TextView button6 = holder.getView(R.id.button6);
        // orderStatus 4 hides all six buttons. Otherwise, paymentStatus 0 shows button1 and
        // button2. With paymentStatus 1 and no refundStatus, orderStatus 0 shows button3 and
        // button4, 2 shows only button5, and 1 or 3 hides all six. A refundStatus of 0 or 1 shows
        // only button6. Any other combination sets no visibility here, so a recycled row keeps its
        // previous buttons.
        if (orderStatus == 4) {
            button1.setVisibility(View.GONE);
            button2.setVisibility(View.GONE);
            button3.setVisibility(View.GONE);
            button4.setVisibility(View.GONE);
            button5.setVisibility(View.GONE);
            button6.setVisibility(View.GONE);
        } else if (paymentStatus == 0) {
            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            button3.setVisibility(View.GONE);
            button4.setVisibility(View.GONE);
            button5.setVisibility(View.GONE);
            button6.setVisibility(View.GONE);
        } else if (paymentStatus == 1) {
            if (refundStatus == null) {
                if (orderStatus == 0) {
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    button3.setVisibility(View.VISIBLE);
                    button4.setVisibility(View.VISIBLE);
                    button5.setVisibility(View.GONE);
                    button6.setVisibility(View.GONE);
                } else if (orderStatus == 1) {
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    button3.setVisibility(View.GONE);
                    button4.setVisibility(View.GONE);
                    button5.setVisibility(View.GONE);
                    button6.setVisibility(View.GONE);
                } else if (orderStatus == 2) {
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    button3.setVisibility(View.GONE);
                    button4.setVisibility(View.GONE);
                    button5.setVisibility(View.VISIBLE);
                    button6.setVisibility(View.GONE);
                } else if (orderStatus == 3) {
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    button3.setVisibility(View.GONE);
                    button4.setVisibility(View.GONE);
                    button5.setVisibility(View.GONE);
                    button6.setVisibility(View.GONE);
                }
            } else {
                if (refundStatus == 0) {
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    button3.setVisibility(View.GONE);
                    button4.setVisibility(View.GONE);
                    button5.setVisibility(View.GONE);
                    button6.setVisibility(View.VISIBLE);
                } else if (refundStatus == 1) {
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    button3.setVisibility(View.GONE);
                    button4.setVisibility(View.GONE);
                    button5.setVisibility(View.GONE);
                    button6.setVisibility(View.VISIBLE);
                }
            }
        }


        // Opens the confirmation screen for this order with isPay true.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IsPay = true;
                mContext.startActivity(new Intent(mContext, PlayOrdercomfirmActivity.class)
                        .putExtra("playorderid", item.getActivityOrderId())
                        .putExtra("isPay", IsPay));
            }
        });

        // button2 and button4 open the same dialog. Its cancel-side button, labelled with the
        // cancel-order text, is the one wired to cancelOrder. The red confirm side, labelled to
        // think again, gets no listener here.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog dialog = new ConfirmDialog(mContext);
                dialog.show("确定取消该旅程吗");
                dialog.setConfirmColor(R.color.color_red);
                dialog.setCancelAndConfirmText("取消订单", "再想想");
                dialog.setOnClickCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelOrder(item.getActivityOrderId());
                    }
                });
            }
        });

        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog dialog = new ConfirmDialog(mContext);
                dialog.show("确定取消该旅程吗");
                dialog.setConfirmColor(R.color.color_red);
                dialog.setCancelAndConfirmText("取消订单", "再想想");
                dialog.setOnClickCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelOrder(item.getActivityOrderId());
                    }
                });
            }
        });

        // Dials through callPhone only when the merchant phone is non-empty; otherwise a toast
        // says the merchant gave no number.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(item.getBusinessPhone())) {
                    callPhone(item.getBusinessPhone());
                } else {
                    ToastUtils.init(mContext).show("商家未填写电话");
                }
            }
        });

        // button5 opens the comment screen and button6 the progress screen; both pass the order id
        // and 0.
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayOrderCommentActivity.startActivty(mContext, item.getActivityOrderId(), 0);
            }
        });

        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderProgressActivity.startActivty(mContext, item.getActivityOrderId(), 0);
            }
        });

        // A tap elsewhere on the row opens the same confirmation screen with isPay false and
        // openType type + 1, so filter 0 arrives as openType 1.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {     //订单详情
            @Override
            public void onClick(View view) {
                IsPay = false;
                mContext.startActivity(new Intent(mContext, PlayOrdercomfirmActivity.class)
                        .putExtra("playorderid", item.getActivityOrderId())
                        .putExtra("openType", type + 1)
                        .putExtra("isPay", IsPay));
            }
        });

        // The static flag is checked on every bind and cleared right after refresh(null), so one
        // successful payment leads to one refresh, made from whichever row binds first.
        if (PaySuccessActivity.PaySucess) {
            refresh(null);
            PaySuccessActivity.PaySucess = false;
        }
    }

    /**
     * Receives the empty-state value exactly as the base adapter passes it to showEmpty.
     */
    public interface OnShowEmptyCallBack {
        void onShow(boolean empty);
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    @Override
    public void showEmpty(boolean b) {
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(b);
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(final String orderId) {
        // Sends the cancel request for orderId with second argument 1. NetUtils gets the context
        // and the tips_data_comite string. Success means api_code "0": it shows a toast and calls
        // refresh(null) so the row's new state is fetched. Any other code shows the server's
        // api_message, and onFailureCallback does nothing.
        NetUtils<BaseObjectModel<PayInfor>> netUtils = new NetUtils<>(mContext,
                mContext.getString(R.string.tips_data_comite));
        netUtils.enqueue(NetworkRequest.getInstance().cancelPlayorderPay(orderId, 1),
                new ResponseCallBack<BaseObjectModel<PayInfor>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<PayInfor> objectModel) {
                        // TextUtils.equals also accepts a null api_code and treats it as not equal
                        // to "0", which sends it to the error branch.
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            ToastUtils.init(mContext).show("取消成功");
                            refresh(null);
                        } else {
                            showToast(objectModel.api_message);
                        }
                    }

                    @Override
                    public void onFailureCallback() {

                    }
                });
    }
}
