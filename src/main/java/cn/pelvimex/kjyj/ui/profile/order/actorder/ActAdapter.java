/*
 * Shows one paged list of activity orders for a single status code and wires each row's taps to
 * detail screens or to a delete request. The base adapter drives paging through getCall, using the
 * status fixed at construction. convertView maps that status, plus the row's refund state for
 * status 5, to a label, a button style and the button's action. handleOrder picks a confirmation
 * dialog by cancel type and sends handleActOrderOb. A result with api_code "0" and a true api_data
 * triggers refresh(null); any other result is shown as a toast. showEmpty passes the base
 * adapter's empty-state signal to whoever registered an OnShowEmptyCallBack.
 */
package cn.pelvimex.kjyj.ui.profile.order.actorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.PlayOrdersBean;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsRefundInProgressActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActHadCompletedActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActHadJournedActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActHadRefundActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActRefundInProgressActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWaitJournActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWaitPayMoneyActivity;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import retrofit2.Call;

public class ActAdapter extends BaseAdapter<PlayOrdersBean> {
    /**
     * Action codes sent as the type argument of handleActOrderOb; of these, only TYPE_TO_DELETE is
     * used in this class, for deleting completed or refunded orders.
     */
    public static int TYPE_TO_PAY = 0;

    public static int TYPE_TO_CANCEL_ORDER = 1;

    public static int TYPE_TO_DELETE = 2;

    public static int TYPE_TO_REFUND = 3;


    public static int TYPE_TO_SURE = 4;

    /**
     * Choose which confirmation handleOrder shows: 0 and 1 ask before cancelling or requesting a
     * refund, 2 sends the request with no dialog, and 3 asks before deleting. Only 3 is passed by
     * the click handlers in this class.
     */
    public static int CANCELTYPE_NO_PAY_TO_CANCEL = 0; //待支付取消订单
    public static int CANCELTYPE_WAIT_DELIVER_TO_CANCEL = 1; //申请退款
    public static int CANCELTYPE_NO_HINT = 2; //不弹提示直接处理
    public static int CANCELTYPE_HAD_COMPLETED = 3; //删除订单

    /**
     * Set through setShowEmpty; while it is null, empty-state changes have no effect.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;
    //订单的类型 0：待支付 1：待出行 2：已出行 3：已完成 5：退款
    int type;

    /**
     * status is stored before refresh(null) so that the first request built by getCall already
     * carries this list's status; null is passed where the fragment later passes its
     * XRecyclerView.
     */
    public ActAdapter(Context context, int status) {
        super(context, false, 1);
        this.type = status;
        refresh(null);

    }

    @Override
    public int getLayout() {
        return R.layout.item_act_all_orders;
    }

    /**
     * Asks the server for page curPage of orders with the fixed status; the base adapter decides
     * which page number to request.
     */
    @Override
    public Call<BaseListModel<PlayOrdersBean>> getCall(int curPage) {
        return NetworkRequest.getInstance().playOrders(type, curPage);
    }

    /**
     * Binds one order row. Example: in a refund list (type 5), a bean with refundStasus 0 gets the
     * label 退款中 in the in-progress colour and a 查看详情 button that opens the refund-in-progress
     * screen.
     */
    @Override
    public void convertView(ViewHolder holder, PlayOrdersBean playOrdersBean, int position) {
        holder.setText(R.id.act_buy_time, playOrdersBean.getCreateDate());
        ImageView imageView = holder.getView(R.id.item_act_order_img);
        GlideUtils.getInstance().loadCornerImage(mContext, imageView, playOrdersBean.getCover(), R.mipmap.kjdefault_shop_limit_buy, RoundedCornersTransformation.CornerType.ALL);
        TextView actName = holder.getView(R.id.act_order_name);
        actName.setText(playOrdersBean.getActivityName());
        holder.setText(R.id.act_order_all_money, DoubleToIntgerUtils.formatDoubleTwo(playOrdersBean.getPaymentPrice()));
        holder.setText(R.id.act_time, playOrdersBean.getActivityDate());
        // 退款状态：0退款中，1已退款
        Integer refundStasus = playOrdersBean.getRefundStasus();
        //根据支付方式显示对应图标
        int payWay = playOrdersBean.getPayWay();
        // Chooses the payment icon: codes 0 and 1 share one icon, 2 and 3 each have their own, and
        // any other code leaves the image view as it was.
        switch (payWay) {
            case 0:
                holder.setImageResource(R.id.img_a, R.mipmap.jifen_bule_rmb);
                break;
            case 1:
                holder.setImageResource(R.id.img_a, R.mipmap.jifen_bule_rmb);
                break;
            case 2:
                holder.setImageResource(R.id.img_a, R.mipmap.jiafen_bule_12);
                break;
            case 3:
                holder.setImageResource(R.id.img_a, R.mipmap.jiabi_pay_type_10);
                break;

        }
        TextView btnStatus = holder.getView(R.id.btn_status);
        TextView orderStatus = holder.getView(R.id.order_status);
        TextView btnCancel = holder.getView(R.id.cancel_order);
        // Each handled status sets the label, hides the cancel button and styles the main button.
        // Status 0 gets a filled pay button with white text; the others get an outlined button in
        // the project colour. Any type other than 0–3 or 5 sets nothing here.
        switch (type) {
            case 0:

                holder.setText(R.id.order_status, "待支付");
                btnCancel.setVisibility(View.GONE);
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_pay_bg);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_white));
                holder.setText(R.id.btn_status, " 支付");
                break;
            case 1:
                holder.setText(R.id.order_status, "待出行");
                btnCancel.setVisibility(View.GONE);
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setText(R.id.btn_status, "查看详情");

                break;
            case 2:
                holder.setText(R.id.order_status, "已出行");
                btnCancel.setVisibility(View.GONE);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                holder.setText(R.id.btn_status, "查看详情");
                break;
            case 3:
                holder.setText(R.id.order_status, "已完成");
                btnCancel.setVisibility(View.GONE);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                holder.setText(R.id.btn_status, "删除订单");
                break;
            case 5:
                // In refund lists the row's own refund state picks the variant. For example,
                // refundStasus 1 gives the label 已退款, the completed-refund colour and a 删除订单
                // button. The value is unboxed from an Integer here.
                switch (refundStasus) {
                    case 0:
                        orderStatus.setTextColor(mContext.getResources().getColor(R.color.return_money_progress));
                        holder.setText(R.id.order_status, "退款中");
                        btnCancel.setVisibility(View.GONE);
                        holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                        btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                        holder.setText(R.id.btn_status, "查看详情");
                        break;
                    case 1:
                        orderStatus.setTextColor(mContext.getResources().getColor(R.color.return_money_completed));
                        holder.setText(R.id.order_status, "已退款");
                        btnCancel.setVisibility(View.GONE);
                        holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                        btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                        holder.setText(R.id.btn_status, "删除订单");
                        break;
                }

                break;
        }

        // Captured for the listeners below, which run only later, when the row is tapped.
        String id = playOrdersBean.getActivityOrderId();
        playOrdersBean.getBusinessPhone();
        // The main button follows the label set above. Detail statuses open their screen.
        // Completed orders (3) and finished refunds (5 with refundStasus 1) go through handleOrder
        // with the delete action and the delete dialog. Only the pending-travel screen also
        // receives payWay.
        holder.setOnClickListener(R.id.btn_status, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    //待支付
                    case 0:
                        mContext.startActivity(new Intent(mContext, ActWaitPayMoneyActivity.class).putExtra("orderid", playOrdersBean.getActivityOrderId()));
                        break;
                    //待出行
                    case 1:
                        mContext.startActivity(new Intent(mContext, ActWaitJournActivity.class).putExtra("orderid", id).putExtra("payWay", payWay));
                        break;
                    //已出行
                    case 2:
                        mContext.startActivity(new Intent(mContext, ActHadJournedActivity.class).putExtra("orderid", playOrdersBean.getActivityOrderId()));
                        break;
                    //已完成
                    case 3:
                        handleOrder(id, TYPE_TO_DELETE, payWay, CANCELTYPE_HAD_COMPLETED);
                        break;
                    //退款中 or 已退款
                    case 5:
                        switch (refundStasus) {
                            case 0://退款中
                                mContext.startActivity(new Intent(mContext, ActRefundInProgressActivity.class).putExtra("orderid", playOrdersBean.getActivityOrderId()));
                                break;
                            case 1://已退款
                                handleOrder(id, TYPE_TO_DELETE, payWay, CANCELTYPE_HAD_COMPLETED);
                                break;
                        }
                        break;
                }
            }
        });
        //取消订单
        holder.setOnClickListener(R.id.cancel_order, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    //待支付
                    case 0:
                        break;
                    //待出行
                    case 1:
                        break;
                    //已出行
                    case 2:
                        break;
                    //已完成
                    case 3:
                        break;
                    //退款中 or 已退款
                    case 5:
                        break;
                }

            }
        });

        // Tapping the row body opens a detail screen for every handled status, including completed
        // and refunded orders, where the main button deletes instead. Unlike the button, the
        // pending-travel branch sends no payWay extra.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    //待支付
                    case 0:
                        mContext.startActivity(new Intent(mContext, ActWaitPayMoneyActivity.class).putExtra("orderid", playOrdersBean.getActivityOrderId()));
                        break;
                    //待出行
                    case 1:
                        mContext.startActivity(new Intent(mContext, ActWaitJournActivity.class).putExtra("orderid", playOrdersBean.getActivityOrderId()));
                        break;
                    //已出行
                    case 2:
                        mContext.startActivity(new Intent(mContext, ActHadJournedActivity.class).putExtra("orderid", playOrdersBean.getActivityOrderId()));
                        break;
                    case 3:
                        mContext.startActivity(new Intent(mContext, ActHadCompletedActivity.class).putExtra("orderid", playOrdersBean.getActivityOrderId()));
                        break;
                    case 5:
                        switch (refundStasus) {
                            case 0:
                                mContext.startActivity(new Intent(mContext, ActRefundInProgressActivity.class).putExtra("orderid", playOrdersBean.getActivityOrderId()));
                                break;
                            case 1:
                                mContext.startActivity(new Intent(mContext, ActHadRefundActivity.class).putExtra("orderid", playOrdersBean.getActivityOrderId()));
                                break;
                        }
                }
            }
        });
    }

    /**
     * Here type is the action code for the request, such as TYPE_TO_DELETE, and it shadows the
     * list-status field; paywaySource is the row's payWay. Example: a completed order paid with
     * code 2 arrives as (id, 2, 2, 3) and shows the delete prompt with its last flag false. Only
     * the dialog's registered click then sends handleActOrderOb(id, 2, 2, "", "", "").
     */
    private void handleOrder(String orderid, int type, int paywaySource, int cancelType) {
        HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(mContext);
        if (cancelType == CANCELTYPE_NO_PAY_TO_CANCEL) {
            dialog.show("确定取消该订单吗？", "取消后该订单将被删除", "取消订单", "再想一下", true);
        } else if (cancelType == CANCELTYPE_WAIT_DELIVER_TO_CANCEL) {
            dialog.show("确定要申请退款吗？", "符合退款规定将自动退回到您的账户", "申请退款", "再想一下", true);

        } else if (cancelType == CANCELTYPE_NO_HINT) {
            // With no dialog the request is sent at once. Success, meaning api_code "0" and
            // api_data true, reloads the list without a toast; any other result shows the server
            // message.
            RetrofitService.handleActOrderOb(orderid, type, paywaySource, "", "", "").subscribe(new RxSubscribe<cancelOrderResultBeanOb>(mContext) {
                @Override
                protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                    if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                        Boolean api_data = (Boolean) cancelOrderResultBean.isApi_data();
                        if (api_data) {
                            refresh(null);
                        } else {
                            ToastUtils.init(mContext).show(cancelOrderResultBean.getApi_message());
                        }
                    } else {
                        ToastUtils.init(mContext).show(cancelOrderResultBean.getApi_message());
                    }
                }

                @Override
                protected void _onError(String message) {

                }
            });


        } else if (cancelType == CANCELTYPE_HAD_COMPLETED) {
            dialog.show("确定要删除订单吗？", " ", "删除", "再想一下", false);
        }

        // This listener is registered for every cancel type, including 2, where no dialog was
        // shown. On success it reloads the list and shows the server message. For refund requests
        // (cancelType 1) it first opens the refund-in-progress screen with the order id.
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetrofitService.handleActOrderOb(orderid, type, paywaySource, "", "", "").subscribe(new RxSubscribe<cancelOrderResultBeanOb>(mContext) {
                    @Override
                    protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                        if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                            Boolean api_data = (Boolean) cancelOrderResultBean.isApi_data();
                            if (api_data) {
                                if (cancelType == CANCELTYPE_WAIT_DELIVER_TO_CANCEL) {
                                    //申请成功马上去到退款中页面
                                    mContext.startActivity(new Intent(mContext, GoodsRefundInProgressActivity.class).putExtra("orderid", orderid));
                                }
                                refresh(null);
                                ToastUtils.init(mContext).show(cancelOrderResultBean.getApi_message());

                            } else {

                                ToastUtils.init(mContext).show(cancelOrderResultBean.getApi_message());
                            }
                        } else {

                            ToastUtils.init(mContext).show(cancelOrderResultBean.getApi_message());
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
     * Passes the base adapter's empty flag on to the registered callback; with no callback set,
     * nothing happens.
     */
    @Override
    public void showEmpty(boolean b) {
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(b);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmpty) {
        this.showEmptyCallBack = showEmpty;
    }

    /**
     * Implemented by the hosting screen to show or hide its own empty placeholder.
     */
    public interface OnShowEmptyCallBack {
        void onShow(boolean isShow);
    }
}
