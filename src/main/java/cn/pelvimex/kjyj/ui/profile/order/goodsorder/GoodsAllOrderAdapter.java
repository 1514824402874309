/*
 * Loads one tab of the user's goods orders page by page and binds each order into a list row with
 * its picture, name, prices, a currency icon and a tab-specific status label and action button.
 * The tab code chosen at construction is sent with every page request, and it also decides, along
 * with the order's own status on tab 5, how each row looks and where its button and row taps lead.
 * Confirm-receipt and delete taps go to handleOrder. handleOrder either sends the request at once
 * or shows a confirmation dialog and sends it from that dialog's listener. On a successful request
 * it posts a RefreshGoodsOrderList event on RxBusNew so the host list reloads. showEmpty passes
 * the empty-list signal on to an optional host callback.
 */
package cn.pelvimex.kjyj.ui.profile.order.goodsorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.RefreshGoodsOrderList;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsHadCompletedActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsHadDeliverActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsRefundCompletedActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsRefundInProgressActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWaitDeliverActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWaitPayActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import retrofit2.Call;

public class GoodsAllOrderAdapter extends BaseAdapter<GoodsOrdersBean> {
    /**
     * Action codes given to handleOrder and sent as the operation type of goodsOrderHandleOtherOb;
     * they are separate from the tab codes held in the type field.
     */
    public static int TYPE_TO_PAY = 0;//继续支付
    public static int TYPE_TO_CANCEL_ORDER = 1;//取消订单
    public static int TYPE_TO_DELETE = 2;//删除订单
    public static int TYPE_TO_REFUND = 3;//退款
    public static int TYPE_TO_SURE = 4;//确认收货

    /**
     * Prompt modes for handleOrder: each picks the confirmation text shown before the request,
     * except CANCELTYPE_NO_HINT, which sends the request with no dialog.
     */
    public static int CANCELTYPE_NO_PAY_TO_CANCEL = 0;//待支付时取消提示,
    public static int CANCELTYPE_WAIT_DELIVER_TO_CANCEL = 1;//待发货时取消订单申请退款提示
    public static int CANCELTYPE_NO_HINT = 2;//各操作确定不需要提示的时候
    public static int CANCELTYPE_HAD_COMPLETED = 3;//订单删除
    /**
     * Tab code passed with the page number to getOrderGoods; convertView handles 0 to 3 and 5, and
     * for 5 also reads each order's status.
     */
    int type;

    /**
     * Stays null until setShowEmpty is called; until then showEmpty drops the signal.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;

    public GoodsAllOrderAdapter(Context context, int type) {
        super(context, false, 1);
        // type must be assigned before refresh, since getCall reads it to build the request for
        // the first load.
        this.type = type;
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.item_jiafen_goods_all_orders;
    }

    @Override
    public Call<BaseListModel<GoodsOrdersBean>> getCall(int curPage) {
        // Every page request carries the tab code set in the constructor, so this adapter lists
        // only that tab's orders.
        return NetworkRequest.getInstance().getOrderGoods(type, curPage);
    }

    @Override
    public void convertView(final ViewHolder holder, final GoodsOrdersBean goodsOrdersBean, int position) {
        holder.setText(R.id.goods_buy_time, goodsOrdersBean.getCreateDate());
        ImageView imageView = holder.getView(R.id.item_goods_order_img);
        GlideUtils.getInstance().loadCornerImage(mContext, imageView, goodsOrdersBean.getProductPicture(), R.mipmap.kjdefault_shop_limit_buy, RoundedCornersTransformation.CornerType.ALL);
        TextView goodsName = holder.getView(R.id.goods_order_name);
        String productName = goodsOrdersBean.getProductName();
        goodsName.setText(productName);

        // payWay picks the icon beside the unit price and the total, and it is also passed through
        // to any order action request; 0 and 1 share an icon, and a value outside 0 to 3 sets no
        // icon here.
        final int payAway = goodsOrdersBean.getPayWay();

        switch (payAway) {
            case 1:
                holder.setImageResource(R.id.img_b, R.mipmap.jifen_bule_rmb);
                holder.setImageResource(R.id.img_c, R.mipmap.jifen_bule_rmb);
                break;
            case 0:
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

        // Unit price and paid total both go through formatDoubleTwo; the quantity is shown as "X"
        // plus the number, so 3 appears as X3.
        holder.setText(R.id.goods_order_item_money, DoubleToIntgerUtils.formatDoubleTwo(goodsOrdersBean.getProductPrice()));
        holder.setText(R.id.goods_order_all_money, DoubleToIntgerUtils.formatDoubleTwo(goodsOrdersBean.getPaymentPrice()));
        holder.setText(R.id.goods_total_num, "X" + goodsOrdersBean.getNumber());
        final TextView btnStatus = holder.getView(R.id.btn_status);
        TextView orderStatus = holder.getView(R.id.order_status);
        TextView btnCancel = holder.getView(R.id.cancel_order);
        // status is read only for tab 5, where 5 marks a refund in progress and 6 a finished
        // refund.
        final int status = goodsOrdersBean.getStatus();
        // Each handled case sets the label, hides cancel_order and styles btn_status. Pay and
        // confirm-receipt get the filled pay background with white text. View-details and delete
        // get the outlined background with the project colour.
        switch (type) {
            case 0:
                holder.setText(R.id.order_status, "待支付");
                btnCancel.setVisibility(View.GONE);
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_pay_bg);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_white));
                holder.setText(R.id.btn_status, " 支付");
                break;
            case 1:
                holder.setText(R.id.order_status, "待发货");
                btnCancel.setVisibility(View.GONE);
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setText(R.id.btn_status, "查看详情");
                break;
            case 2:
                holder.setText(R.id.order_status, "待收货");
                btnCancel.setVisibility(View.GONE);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_pay_bg);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_white));
                holder.setText(R.id.btn_status, "确认收货");
                break;
            case 3:
                holder.setText(R.id.order_status, "已完成");
                btnCancel.setVisibility(View.GONE);
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setText(R.id.btn_status, "删除订单");
                break;
            case 5:
                // Only on this tab is the label itself recoloured, with one colour for refund in
                // progress and another for refunded.
                switch (status) {
                    case 5:
                        orderStatus.setTextColor(mContext.getResources().getColor(R.color.return_money_progress));
                        holder.setText(R.id.order_status, "退款中");
                        btnCancel.setVisibility(View.GONE);
                        holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                        btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                        holder.setText(R.id.btn_status, "查看详情");
                        break;
                    case 6:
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

        // id and status are captured as finals so the listeners below act on this row's order when
        // they run later.
        final String id = goodsOrdersBean.getId();
        holder.setOnClickListener(R.id.btn_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button actions follow the labels set above. Tabs 0 and 1 open their detail
                // screens. Tab 2 confirms receipt with no prompt. Tab 3 and refunded orders ask
                // before deleting. A refund in progress opens its detail screen.
                switch (type) {
                    case 0:
                        mContext.startActivity(new Intent(mContext, GoodsWaitPayActivity.class).putExtra("orderid", goodsOrdersBean.getId()));
                        break;
                    case 1:
                        mContext.startActivity(new Intent(mContext, GoodsWaitDeliverActivity.class).putExtra("orderid", goodsOrdersBean.getId()));
                        break;
                    case 2:
                        // With CANCELTYPE_NO_HINT the confirm-receipt request goes out straight
                        // from this tap once isFastClick passes.
                        if (CommonUtils.isFastClick())
                            handleOrder(id, TYPE_TO_SURE, payAway, CANCELTYPE_NO_HINT);
                        break;
                    case 3:
                        // Delete goes through a confirmation dialog, so the request is sent only
                        // from the listener handleOrder registers on it.
                        if (CommonUtils.isFastClick())
                            handleOrder(id, TYPE_TO_DELETE, payAway, CANCELTYPE_HAD_COMPLETED);
                        break;
                    case 5:
                        switch (status) {
                            case 5:
                                mContext.startActivity(new Intent(mContext, GoodsRefundInProgressActivity.class).putExtra("orderid", goodsOrdersBean.getId()));
                                break;
                            case 6:
                                if (CommonUtils.isFastClick())
                                    handleOrder(id, TYPE_TO_DELETE, payAway, CANCELTYPE_HAD_COMPLETED);
                                break;
                        }
                        break;
                }
            }
        });

        holder.setOnClickListener(R.id.cancel_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A tap elsewhere on the row opens the detail screen for the tab, or for tab 5 the one for
        // the refund state, passing the order id under the extra key "orderid".
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 0:
                        mContext.startActivity(new Intent(mContext, GoodsWaitPayActivity.class).putExtra("orderid", goodsOrdersBean.getId()));
                        break;
                    case 1:
                        mContext.startActivity(new Intent(mContext, GoodsWaitDeliverActivity.class).putExtra("orderid", goodsOrdersBean.getId()));
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, GoodsHadDeliverActivity.class).putExtra("orderid", goodsOrdersBean.getId()));
                        break;
                    case 3:
                        mContext.startActivity(new Intent(mContext, GoodsHadCompletedActivity.class).putExtra("orderid", goodsOrdersBean.getId()));
                        break;
                    case 5:
                        switch (status) {
                            case 5:
                                mContext.startActivity(new Intent(mContext, GoodsRefundInProgressActivity.class).putExtra("orderid", goodsOrdersBean.getId()));
                                break;
                            case 6:
                                mContext.startActivity(new Intent(mContext, GoodsRefundCompletedActivity.class).putExtra("orderid", goodsOrdersBean.getId()));
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Inside this method, type is the TYPE_TO_* action code and shadows the tab field.
     * CANCELTYPE_NO_HINT sends goodsOrderHandleOtherOb at once. The other prompt modes show the
     * dialog with their own wording and leave the request to the listener set at the end.
     */
    private void handleOrder(final String orderid, final int type, final int payWay, final int cancelType) {
        final HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(mContext);
        if (cancelType == CANCELTYPE_NO_PAY_TO_CANCEL) {
            dialog.show("确定取消该订单吗？", "取消后该订单将被删除", "取消订单", "再想一下", true);
        } else if (cancelType == CANCELTYPE_WAIT_DELIVER_TO_CANCEL) {
            dialog.show("确定要申请退款吗？", "符合退款规定将自动退回到您的账户", "申请退款", "再想一下", true);
        } else if (cancelType == CANCELTYPE_NO_HINT) {
            RetrofitService.goodsOrderHandleOtherOb(orderid, type, payWay, "", "", "").subscribe(new RxSubscribe<cancelOrderResultBeanOb>(mContext) {
                @Override
                protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                    // Success needs api_code "0"; the list refresh also needs api_data to be true,
                    // while the server's api_message is toasted in every _onNext case.
                    if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                        Boolean api_data = (Boolean) cancelOrderResultBean.isApi_data();
                        if (api_data) {
                            // JiaFenAllGoodsOrderFragment subscribes to this event type and
                            // reloads its adapter when isRefreshSuccess is true.
                            RxBusNew.getDefault().postSticky(new RefreshGoodsOrderList(true));
                        }
                        ToastUtils.init(mContext).show(cancelOrderResultBean.getApi_message());
                    } else {
                        ToastUtils.init(mContext).show(cancelOrderResultBean.getApi_message());
                    }
                }

                @Override
                protected void _onError(String message) {

                }
            });
        } else if (cancelType == CANCELTYPE_HAD_COMPLETED) {
            // Deleting uses a blank message and passes false as the last flag, where the cancel
            // and refund prompts pass true.
            dialog.show("确定要删除订单吗？", " ", "删除", "再想一下", false);
        }
        // The listener is registered after show on every call. It sends the same request as the
        // no-hint path with the same success rules.
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetrofitService.goodsOrderHandleOtherOb(orderid, type, payWay, "", "", "").subscribe(new RxSubscribe<cancelOrderResultBeanOb>(mContext) {
                    @Override
                    protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                        if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                            Boolean api_data = (Boolean) cancelOrderResultBean.isApi_data();
                            if (api_data) {
                                // Only a successful refund request made before shipping opens
                                // GoodsRefundInProgressActivity for this order, and it does so
                                // before the refresh event is posted.
                                if (cancelType == CANCELTYPE_WAIT_DELIVER_TO_CANCEL) {
                                    mContext.startActivity(new Intent(mContext, GoodsRefundInProgressActivity.class).putExtra("orderid", orderid));
                                }
                                RxBusNew.getDefault().postSticky(new RefreshGoodsOrderList(true));
                            }
                            ToastUtils.init(mContext).show(cancelOrderResultBean.getApi_message());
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

    @Override
    public void showEmpty(boolean b) {
        if (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(b);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    /**
     * The host implements this to toggle its empty-state view; JiaFenAllGoodsOrderFragment shows
     * its empty layout when isShow is true.
     */
    public interface OnShowEmptyCallBack {
        void onShow(boolean isShow);
    }

}
