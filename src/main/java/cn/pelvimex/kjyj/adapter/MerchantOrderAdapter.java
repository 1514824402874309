/*
 * Shows one tab of the user's merchant orders. The tab is chosen by listType, which is passed to
 * orderFun for each page and also decides which action view each row reveals. Rows use one of two
 * layouts, keyed on merchantType. Food orders (type 0) show only their first coupon in fixed
 * views. Other orders get one inflated line per coupon. The cancel button asks for confirmation
 * and then calls cancelOrderFun. On success it reloads the list through refresh. Empty results are
 * forwarded to an optional callback.
 */
package cn.pelvimex.kjyj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseMultTypeAdapter;
import cn.pelvimex.kjyj.beans.MerchantCoupon;
import cn.pelvimex.kjyj.beans.MerchantOrder;
import cn.pelvimex.kjyj.dialog.ConfirmDialog;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.explore.MerchantFoodOrderEditActivity;
import cn.pelvimex.kjyj.ui.explore.MerchantOrderDetailActivity;
import cn.pelvimex.kjyj.ui.explore.MerchantPlayOrderEditActivity;
import cn.pelvimex.kjyj.ui.profile.order.OrderCommentActivity;
import cn.pelvimex.kjyj.ui.profile.order.OrderProgressActivity;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import retrofit2.Call;

public class MerchantOrderAdapter extends BaseMultTypeAdapter<MerchantOrder> {

    /**
     * Tab selector: 0 shows pay_tv, 1 service_lt, 2 comment_tv and 3 progress_tv with refund
     * status text; it is also sent as the first argument of orderFun.
     */
    int listType = 0;
    OnShowEmptyCallBack showEmptyCallBack = null;

    public MerchantOrderAdapter(Context context, int type) {
        super(context, false);
        listType = type;
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.order_play_item_layout;
    }

    @Override
    public int getItemViewType(int position) {
        MerchantOrder order = mDatas.get(position);
        return order.merchantType == 0 ? 0 : 1;
    }

    @Override
    public Call<BaseListModel<MerchantOrder>> getCall(int curPage) {
        return NetworkRequest.getInstance().orderFun(listType, curPage);
    }

    @Override
    public int getLayout(int viewType) {
        return viewType == 0 ? R.layout.order_food_item_layout : R.layout.order_play_item_layout;
    }

    @Override
    public void convertView(ViewHolder holder, final MerchantOrder merchantOrder, int position) {

        int merchantType = merchantOrder.merchantType;
        if (merchantType == 0) {//美食
            holder.setText(R.id.merchant_name_tv, merchantOrder.name);
            holder.setText(R.id.order_num_tv, merchantOrder.orderNumber);

            // Only the first coupon is displayed; when the list is null or empty, these views are
            // not set in this pass.
            List<MerchantCoupon> merchantOrders = merchantOrder.orderFunCoupon;
            if (merchantOrders != null && merchantOrders.size() > 0) {
                MerchantCoupon merchantCoupon = merchantOrders.get(0);
                holder.setText(R.id.coupon_price_tv, "￥" + StringUtils.decimalFormat(merchantCoupon.price));
                holder.setText(R.id.coupon_title_tv, "·" + merchantCoupon.title);
                // Start and end dates arrive as "yyyy-MM-dd HH:mm:ss" text and are shortened to
                // "yyyy-MM-dd", dropping the time of day.
                holder.setText(R.id.valid_date_tv, "有效期：" + TimeFormatUtils.formatTime(merchantCoupon.startDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") + "至" + TimeFormatUtils.formatTime(merchantCoupon.endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                holder.setText(R.id.coupon_date_tv, "使用时间：" + merchantCoupon.useTime);
            }
        } else {
            holder.setText(R.id.merchant_name_tv, merchantOrder.name);
            holder.setText(R.id.order_num_tv, merchantOrder.orderNumber);
            LinearLayout contentLt = (LinearLayout) holder.getView(R.id.play_content_lt);
            List<MerchantCoupon> coupons = merchantOrder.orderFunCoupon;
            // Rows are reused by RecyclerView, so coupon lines added for an earlier order are
            // cleared first; without this, lines from different orders would pile up in one row.
            contentLt.removeAllViews();
            if (coupons != null) {
                // Each coupon gets its own line with title, price, validity range and bought
                // quantity.
                for (MerchantCoupon sale : coupons) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.merchant_play_order_item_layout, null);
                    TextView titleView = view.findViewById(R.id.ticket_title_tv);
                    TextView priceView = view.findViewById(R.id.ticket_price_tv);
                    TextView dateView = view.findViewById(R.id.ticket_date_tv);
                    TextView numView = view.findViewById(R.id.ticket_num_tv);

                    titleView.setText(sale.title);
                    priceView.setText("￥" + StringUtils.decimalFormat(sale.price));
                    dateView.setText("有效期：" + TimeFormatUtils.formatTime(sale.startDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") + "至" + TimeFormatUtils.formatTime(sale.endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                    numView.setText(sale.buyNum + "");

                    contentLt.addView(view);
                }
            }
        }

        // The order total is shown for both layouts.
        holder.setText(R.id.total_price_tv, "￥" + StringUtils.decimalFormat(merchantOrder.price));
        // Views are only made visible here, each according to the tab; this code never hides them
        // again.
        if (listType == 0) {
            holder.getView(R.id.pay_tv).setVisibility(View.VISIBLE);
        } else if (listType == 1) {
            holder.getView(R.id.service_lt).setVisibility(View.VISIBLE);
        } else if (listType == 2) {
            holder.getView(R.id.comment_tv).setVisibility(View.VISIBLE);
        } else if (listType == 3) {
            // In tab 3, statuses 3, 6 and 7 replace the order-number text with a refund label; any
            // other status keeps the order number.
            int status = merchantOrder.status;
            if (status == 3) {
                holder.setText(R.id.order_num_tv, "已退款");
            } else if (status == 6) {
                holder.setText(R.id.order_num_tv, "退款中");
            } else if (status == 7) {
                holder.setText(R.id.order_num_tv, "已驳回");
            }
            holder.getView(R.id.progress_tv).setVisibility(View.VISIBLE);
        }

        // Listeners are attached whatever the tab, but they act only through views the tab has
        // made visible.
        holder.getView(R.id.pay_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // merchantType picks the edit screen the same way it picks the layout: 0 is food,
                // anything else is play.
                if (merchantType == 0) {
                    MerchantFoodOrderEditActivity.startActivty(mContext, merchantOrder.id);
                } else {
                    MerchantPlayOrderEditActivity.startActivty(mContext, merchantOrder.id);
                }
            }
        });

        holder.getView(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling needs two taps: the dialog's confirm listener is what finally calls
                // cancelOrder.
                ConfirmDialog dialog = new ConfirmDialog(mContext);
                dialog.show("提示", "是否确定取消订单？");
                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(merchantOrder.id);
                    }
                });
            }
        });

        holder.getView(R.id.comment_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCommentActivity.startActivty(mContext, merchantOrder.id, 1);
            }
        });

        holder.getView(R.id.progress_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderProgressActivity.startActivty(mContext, merchantOrder.id, 1);
            }
        });

        // Tapping anywhere else on the row opens the order detail by id.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MerchantOrderDetailActivity.startActivty(mContext, merchantOrder.id);
            }
        });
    }

    @Override
    public void showEmpty(boolean empty) {
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(empty);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    /**
     * Sends the cancel request through NetUtils with a submitting message; an api_code of "0"
     * means success and triggers refresh so the cancelled order's new state is loaded, while any
     * other code shows the server's api_message.
     */
    private void cancelOrder(String orderId) {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(mContext, mContext.getString(R.string.tips_data_comite));
        netUtils.enqueue(NetworkRequest.getInstance().cancelOrderFun(orderId), new ResponseCallBack<BaseObjectModel>() {
            @Override
            public void onResponseCallback(BaseObjectModel model) {
                if (TextUtils.equals(model.api_code, "0")) {
                    showToast("订单取消成功");
                    refresh(null);
                } else {
                    showToast(model.api_message);
                }
            }

            @Override
            public void onFailureCallback() {
            }
        });
    }

    public interface OnShowEmptyCallBack {
        void onShow(boolean isEmpty);
    }
}
