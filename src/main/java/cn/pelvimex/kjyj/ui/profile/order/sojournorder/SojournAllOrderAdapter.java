/*
 * Shows a paged list of sojourn orders for one order type, requesting each page with that type and
 * the page number. The constructor starts loading straight away through refresh(null). Each row
 * shows the order's date, cover image, names, payment icon, price, quantity and status, and the
 * order status decides both the action button's look and where a tap goes. Deleting a closed or
 * refunded order goes through a confirmation dialog and a server request, and the list is reloaded
 * on success. Empty or non-empty results are passed on through an optional callback.
 */
package cn.pelvimex.kjyj.ui.profile.order.sojournorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournHadCompletedActivity;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournHadRefundActivity;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWaitPayMoneyActivity;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWaitTripActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import retrofit2.Call;

public class SojournAllOrderAdapter extends BaseAdapter<SojournOrdersBean> {

    /**
     * Optional; while it is null, showEmpty does nothing.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;

    /**
     * Order type sent with every page request; it is set once in the constructor.
     */
    Integer type;

    public SojournAllOrderAdapter(Context context, Integer type) {
        super(context, false, 1);
        this.type = type;
        // type is assigned on the line above so it is already in place when this first load
        // begins.
        refresh(null);
    }


    @Override
    public int getLayout() {
        return R.layout.item_sojourn_all_orders;
    }

    @Override
    public Call<BaseListModel<SojournOrdersBean>> getCall(int curPage) {
        // Supplies the request for page curPage, always filtered by the type given at
        // construction.
        return NetworkRequest.getInstance().geSojournItemList(type, curPage);
    }

    @Override
    public void convertView(ViewHolder holder, SojournOrdersBean posthouseOrdersBean, int position) {
        holder.setText(R.id.sojourn_buy_time, posthouseOrdersBean.getCreateDate());
        //获取住宅图片
        ImageView imageView = holder.getView(R.id.item_sojourn_order_img);
        GlideUtils.getInstance().loadCornerImage(mContext, imageView,
                posthouseOrdersBean.getCover(),
                R.mipmap.kjdefault_shop_limit_buy, RoundedCornersTransformation.CornerType.ALL);
        TextView tv_sojourn_order_name = holder.getView(R.id.tv_sojourn_order_name);
        String travelLifeName = posthouseOrdersBean.getTravelLifeName();
        tv_sojourn_order_name.setText(travelLifeName);
        holder.setText(R.id.sojourn_total_desc, posthouseOrdersBean.getTravelLifeProductName());
        int payAway = posthouseOrdersBean.getPayWay();
        // Payment-way icon: 0, 1 and 4 give the same icon, 3 and 2 each get their own, and any
        // other value sets nothing, so a reused row keeps the icon it showed before.
        switch (payAway) {
            case 0:
                holder.setImageResource(R.id.img_c, R.mipmap.jifen_bule_rmb);
            case 4:
                holder.setImageResource(R.id.img_c, R.mipmap.jifen_bule_rmb);
                break;
            case 1:
                holder.setImageResource(R.id.img_c, R.mipmap.jifen_bule_rmb);
                break;
            case 3:
                holder.setImageResource(R.id.img_c, R.mipmap.jiabi_pay_type_10);
                break;
            case 2:
                holder.setImageResource(R.id.img_c, R.mipmap.jiafen_bule_12);
                break;
        }


        final String id = posthouseOrdersBean.getTravelLifeOrderId();
        holder.setText(R.id.sojourn_order_all_money, DoubleToIntgerUtils.formatDoubleTwo(posthouseOrdersBean.getPaymentPrice()));
        // Quantity is prefixed with "X", so an amount of 2 shows as "X2".
        holder.setText(R.id.sojourn_total_num, "X" + posthouseOrdersBean.getAmount());
        TextView btnStatus = holder.getView(R.id.btn_status);

        TextView orderStatus = holder.getView(R.id.order_status);
        final int status = posthouseOrdersBean.getStatus();
        // Status sets the label and the action button: 0 awaiting payment with a "pay" button, 1
        // awaiting trip and 4 awaiting refund with "view details", 2 completed, 3 closed and 5
        // refunded with "delete order". For status 2 the button text colour ends up white because
        // of the second setTextColor call. Only statuses 3 to 5 set the status label's colour, and
        // any other status value changes none of these views.
        switch (status) {
            case 0:
                holder.setText(R.id.order_status, "待支付");
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_pay_bg);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_white));
                holder.setText(R.id.btn_status, " 支付");
                break;
            case 1:
                holder.setText(R.id.order_status, "待出行");
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setText(R.id.btn_status, "查看详情");
                break;
            case 2:
                holder.setText(R.id.order_status, "已完成");
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_pay_bg);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_white));
                holder.setText(R.id.btn_status, "删除订单");
                break;
            case 3:
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.return_money_completed));
                holder.setText(R.id.order_status, "已关闭");
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setText(R.id.btn_status, "删除订单");
                break;
            case 4:
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.return_money_completed));
                holder.setText(R.id.order_status, "待退款");
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setText(R.id.btn_status, "查看详情");
                break;
            case 5:
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.return_money_completed));
                holder.setText(R.id.order_status, "已退款");
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setText(R.id.btn_status, "删除订单");
                break;
        }
        // status and id are captured when the row is bound. Statuses 0, 1 and 2 open their detail
        // screens with the order id, 4 opens the refund screen with isfefund false, and 3 and 5
        // start deletion through handleOrder with operation 2.
        holder.setOnClickListener(R.id.btn_status, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (status) {
                    case 0:
                        mContext.startActivity(new Intent(mContext, SojournWaitPayMoneyActivity.class).putExtra("orderid", id));
                        break;
                    case 1:
                        mContext.startActivity(new Intent(mContext, SojournWaitTripActivity.class).putExtra("orderid", id));
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, SojournHadCompletedActivity.class).putExtra("orderid", id));
                        break;
                    case 3:
                        // handleOrder runs only when CommonUtils.isFastClick() returns true.
                        if (CommonUtils.isFastClick()) {
                            handleOrder(id, 2);
                        }
                        break;
                    case 4:
                        mContext.startActivity(new Intent(mContext, SojournHadRefundActivity.class).putExtra("orderid", id).putExtra("isfefund", false));
                        break;
                    case 5:
                        if (CommonUtils.isFastClick()) {
                            handleOrder(id, 2);
                        }
                        break;
                }
            }
        });
        // A tap on the whole row matches the button for 0, 1, 2 and 4, but status 3 opens the
        // payment screen with isClose true and status 5 opens the refund screen with isfefund
        // true, instead of deleting.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (status) {
                    case 0:
                        mContext.startActivity(new Intent(mContext, SojournWaitPayMoneyActivity.class).putExtra("orderid", id));
                        break;
                    case 1:
                        mContext.startActivity(new Intent(mContext, SojournWaitTripActivity.class).putExtra("orderid", id));
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, SojournHadCompletedActivity.class).putExtra("orderid", id));
                        break;
                    case 3:
                        mContext.startActivity(new Intent(mContext, SojournWaitPayMoneyActivity.class).putExtra("orderid", id).putExtra("isClose", true));
                        break;
                    case 4:
                        mContext.startActivity(new Intent(mContext, SojournHadRefundActivity.class).putExtra("orderid", id).putExtra("isfefund", false));
                        break;
                    case 5:
                        mContext.startActivity(new Intent(mContext, SojournHadRefundActivity.class).putExtra("orderid", id).putExtra("isfefund", true));
                        break;
                }
            }
        });
    }

    /**
     * Shows a confirmation dialog and sends handleSojournOrderOb(orderid, type) only from the
     * listener passed to setOnClickCancelListener, so the request goes out only after that dialog
     * button is tapped. Both callers pass type 2.
     */
    private void handleOrder(final String orderid, final int type) {
        HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(mContext);
        dialog.show("确定要删除订单吗？", " ", "删除", "再想一下", false);
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetrofitService.handleSojournOrderOb(orderid, type).subscribe(new RxSubscribe<cancelOrderResultBeanOb>(mContext) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                        // The list reloads only when api_code is "0" and api_data is true. In
                        // every case the server's api_message is shown as a toast.
                        if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {


                            Boolean api_data = (Boolean) cancelOrderResultBean.isApi_data();
                            if (api_data) {
                                // Reloads the list the same way the constructor does, so the
                                // deleted order drops out of it.
                                refresh(null);
                                ToastUtils.init(mContext).show(cancelOrderResultBean.getApi_message());
                            } else {
                                ToastUtils.init(mContext).show(cancelOrderResultBean.getApi_message());
                            }


                        } else {
                            ToastUtils.init(mContext).show(cancelOrderResultBean.getApi_message());
                        }
                    }
                });

            }
        });
    }

    @Override
    public void showEmpty(boolean b) {
        // Forwards the empty state to the host; it is dropped if no callback has been set.
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(b);
        }
    }

    /**
     * Replaces any callback set earlier; only one is kept.
     */
    public void setShowEmpty(OnShowEmptyCallBack ShowEmptyCallBack) {
        this.showEmptyCallBack = ShowEmptyCallBack;
    }

    //是否显示没有空数据页面回调
    public interface OnShowEmptyCallBack {
        /**
         * true asks the host to show its empty-state view, false to show the list.
         */
        void onShow(boolean isShow);
    }

}
