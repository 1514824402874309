/*
 * Lists the user's hotel orders for one order category, given by type, and binds each order to a
 * row with dates, prices and up to three action buttons. The same type value goes to orderHotels
 * for each page, chooses which buttons are visible and their labels, and decides what button1
 * opens. It is also passed on, plus one, as openType when the row is tapped. Cancelling goes
 * through a ConfirmDialog into cancelOrder, which reloads the list on success.
 */
package cn.pelvimex.kjyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.HotelOrdersBean;
import cn.pelvimex.kjyj.beans.PayInfor;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;

public class HotelOrderAdapter extends cn.pelvimex.kjyj.base.BaseAdapter<HotelOrdersBean> {

    /**
     * Order category, fixed for each adapter. The code treats 0 as to-pay, 3 as to-comment and 5
     * as refund orders. Type 4 depends on backStatus, 1 offers cancel and call, and 2 offers only
     * call.
     */
    int type;
    /**
     * Optional empty-state listener; it stays null until setShowEmpty is called, and showEmpty
     * checks for that.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;

    public HotelOrderAdapter(Context context, int type) {
        super(context, false, 1);
        this.type = type;
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.order_hotel_item_layout;
    }

    @Override
    public Call<BaseListModel<HotelOrdersBean>> getCall(int curPage) {
        // The same type is sent with every page number.
        return NetworkRequest.getInstance().orderHotels(type, curPage);
    }

    @Override
    public void convertView(ViewHolder holder, final HotelOrdersBean hotelOrdersBean, int position) {

        holder.setText(R.id.hotelname, hotelOrdersBean.name);
        //退款订单不显示这个订单编号
        if (type != 5) {
            holder.setText(R.id.order_num_tv, hotelOrdersBean.orderNumber);
        } else {
            holder.setTextColor(R.id.order_num_tv, ContextCompat.getColor(mContext, R.color.color_black));
            switch (hotelOrdersBean.backOrderStatus) {//0待审核 1审核不通过 2已审核/待退款 3已退款
                case 0:
                    holder.setText(R.id.order_num_tv, "待审核");
                    break;
                case 1:
                    holder.setText(R.id.order_num_tv, "审核不通过");
                    break;
                case 2:
                    holder.setText(R.id.order_num_tv, "已审核/待退款");
                    break;
                case 3:
                    holder.setText(R.id.order_num_tv, "已退款");
                    break;
            }
        }
        // The image is loaded only when a picture URL is present.
        if (!TextUtils.isEmpty(hotelOrdersBean.picture))
            GlideUtils.getInstance().loadImage(mContext, hotelOrdersBean.picture, (ImageView) holder.getView(R.id.houseimg), R.mipmap.default_icon180);
        // The unit price is shown through doubleTransIntger with 元, and the total through
        // To2Decimal with ¥.
        holder.setText(R.id.priceandename_tv, DoubleToIntgerUtils.doubleTransIntger(hotelOrdersBean.hresourcePrice) + "元");
        holder.setText(R.id.name2_tv, hotelOrdersBean.hresourceName);
        holder.setText(R.id.room_tv, hotelOrdersBean.indoorDesc);
        // Area text is set only when it is non-null. The room description and area views are
        // hidden when their text is empty.
        if (hotelOrdersBean.acreage != null)
            holder.setText(R.id.roomsize_tv, DoubleToIntgerUtils.doubleStringTransIntger(hotelOrdersBean.acreage) + "㎡");
        holder.getConvertView().findViewById(R.id.room_person_tv).setVisibility(hotelOrdersBean.appropriateNum > 0 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.room_person_tv, hotelOrdersBean.appropriateNum > 0 ? "宜居" + hotelOrdersBean.appropriateNum + "人" : "");

        holder.getView(R.id.room_tv).setVisibility(TextUtils.isEmpty(hotelOrdersBean.indoorDesc) ? View.GONE : View.VISIBLE);
        holder.getView(R.id.roomsize_tv).setVisibility(TextUtils.isEmpty(hotelOrdersBean.acreage) ? View.GONE : View.VISIBLE);
        holder.getView(R.id.room_person_tv).setVisibility(TextUtils.isEmpty(hotelOrdersBean.appropriateNum + "") ? View.GONE : View.VISIBLE);

        String starttime = hotelOrdersBean.startDate;
        // Both dates are parsed with the same pattern and read back through Calendar. MONTH is
        // zero-based, hence the +1, so month index 0 prints as 1月.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date1 = null;
        try {
            date1 = sdf.parse(starttime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar startcalendar = Calendar.getInstance();
        startcalendar.setTime(date1);
        String endtime = hotelOrdersBean.endDate;
        Date date2 = null;
        try {
            date2 = sdf.parse(endtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar endcalendar = Calendar.getInstance();
        endcalendar.setTime(date2);

        holder.setText(R.id.start_year, startcalendar.get(Calendar.YEAR) + "年");
        holder.setText(R.id.startdate, startcalendar.get(Calendar.MONTH) + 1 + "月" + startcalendar.get(Calendar.DAY_OF_MONTH) + "日");
        holder.setText(R.id.end_year, endcalendar.get(Calendar.YEAR) + "年");
        holder.setText(R.id.enddate, endcalendar.get(Calendar.MONTH) + 1 + "月" + endcalendar.get(Calendar.DAY_OF_MONTH) + "日");
        holder.setText(R.id.total_price_tv, "¥" + CommonUtils.To2Decimal(hotelOrdersBean.totalPrice));

        // Button layout by type: 0 shows 去支付, 1 shows cancel and call, 2 shows call only, 3 shows
        // 去评价, 4 shows 查看进度 when backStatus is 1 and otherwise call only, and 5 shows 查看进度.
        TextView button1 = holder.getView(R.id.button1);
        TextView button2 = holder.getView(R.id.button2);
        TextView button3 = holder.getView(R.id.button3);

        switch (type) {
            case 0:
                button1.setVisibility(View.VISIBLE);
                button1.setText("去支付");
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
                // In type 4 the action depends on backStatus: 1 offers the progress button, and
                // any other value offers the call button instead.
                if (hotelOrdersBean.backStatus == 1) {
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
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only type 0, type 3, type 4 with backStatus 1, and type 5 act here, which are
                // the cases where button1 is visible. Pay opens OrdercomfirmActivity, comment
                // opens OrderCommentActivity and progress opens OrderProgressActivity.
                switch (type) {
                    case 0:
                        mContext.startActivity(new Intent(mContext, OrdercomfirmActivity.class)
                                .putExtra("orderid", hotelOrdersBean.id));
                        break;
                    case 3:
                        OrderCommentActivity.startActivty(mContext, hotelOrdersBean.id, 0);
                        break;
                    case 4:
                        if (hotelOrdersBean.backStatus == 1) {
                            OrderProgressActivity.startActivty(mContext, hotelOrdersBean.id, 0);
                        }
                        break;
                    case 5:
                        OrderProgressActivity.startActivty(mContext, hotelOrdersBean.id, 0);
                        break;
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancellation is wired to the dialog's cancel side. 取消订单 is given as the
                // cancel text and the cancel listener calls cancelOrder, while 再想想 sits on the
                // confirm side with no listener set here.
                final ConfirmDialog dialog = new ConfirmDialog(mContext);
                dialog.show("确定取消该旅程吗");
                dialog.setConfirmColor(R.color.color_red);
                dialog.setCancelAndConfirmText("取消订单", "再想想");
                dialog.setOnClickCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelOrder(hotelOrdersBean.id);
                    }
                });
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials the stored merchant phone through UtilsWithPermission.makeCall. An empty
                // number only shows a toast saying the merchant entered none.
                if (!TextUtils.isEmpty(hotelOrdersBean.phone)) {
                    UtilsWithPermission.makeCall(mContext, hotelOrdersBean.phone);
                } else {
                    ToastUtils.init(mContext).show("商家未填写电话");
                }
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row opens the order page with openType set to type plus one, so type
                // 0 arrives as 1. The hotel phone and backStatus are passed along too.
                mContext.startActivity(new Intent(mContext, OrdercomfirmActivity.class)
                        .putExtra("orderid", hotelOrdersBean.id).putExtra("openType",type+1).putExtra("hotelPhone",hotelOrdersBean.phone)
                        .putExtra("backStatus",hotelOrdersBean.backStatus));
            }
        });
    }


    /**
     * Forwards the empty-list flag to the registered callback, if any.
     */
    @Override
    public void showEmpty(boolean b) {
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(b);
        }
    }

    /**
     * 设置列表NoData状态
     *
     * @param showEmptyCallBack
     */
    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }


    /**
     * Implemented by the screen that owns the list; it gets the flag from showEmpty.
     */
    public interface OnShowEmptyCallBack {
        void onShow(boolean show);
    }

    /**
     * 取消订单
     *
     * @param orderId
     */
    private void cancelOrder(String orderId) {
        // Cancelling sends type 1 in the options to orderHotel for this order id, and passes the
        // tips_data_comite string to NetUtils.
        HashMap<String, Object> options = new HashMap<>();
        options.put("type", 1);
        NetUtils<BaseObjectModel<PayInfor>> netUtils = new NetUtils<>(mContext, mContext.getString(R.string.tips_data_comite));
        netUtils.enqueue(NetworkRequest.getInstance().orderHotel(orderId, options), new ResponseCallBack<BaseObjectModel<PayInfor>>() {

            @Override
            public void onResponseCallback(BaseObjectModel<PayInfor> objectModel) {
                // An api_code of "0" counts as success and leads to a toast and a reload of the
                // list. Other codes show api_message, and the failure callback does nothing here.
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
