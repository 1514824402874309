/*
 * Shows a paged list of posthouse orders for one status code, given at construction, and wires
 * each row's buttons to the actions that fit that status. The base adapter fetches pages through
 * getCall, and convertView fills each row and sets three click handlers that all read the same
 * list type and refund status. Cancel and delete go through handleOrder, which asks for
 * confirmation in a dialog and then calls the order-handling service. When the server confirms, it
 * posts a sticky RefreshPosthouseOrderList event that the hosting fragment listens for in order to
 * reload. The list's empty state is passed out through an optional callback.
 */
package cn.pelvimex.kjyj.ui.profile.order.posthouseorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.RefreshPosthouseOrderList;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseHadRefundActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseHadUseActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseRefundFailActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseWaitPayActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseWaitRefundActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseWaitUseActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import retrofit2.Call;

public class PosthouseAllOrderAdapter extends BaseAdapter<PosthouseOrdersBean> {
    /**
     * Stays null until setShowEmpty is called, and showEmpty skips notifying while it is null.
     */
    OnShowEmptyCallBack showEmptyCallBack = null;
    /**
     * The order status this list shows: 1 awaiting payment, 2 awaiting use, 3 used, 4 refunds. It
     * selects the server query and also every row's labels, buttons and click targets.
     */
    int type;

    public PosthouseAllOrderAdapter(Context context, int type) {
        super(context, false, 1);
        this.type = type;
        // Asks the base class to refresh as soon as the adapter is built, passing null because no
        // XRecyclerView exists yet. The fragment later calls refresh with its own view for
        // pull-to-refresh and for bus events.
        refresh(null);
    }
    @Override
    public int getLayout() {
        return R.layout.item_jiafen_posthouse_all_orders;
    }

    @Override
    public Call<BaseListModel<PosthouseOrdersBean>> getCall(int curPage) {
        // curPage comes from the base class's paging, and the same type filter is sent with every
        // page request.
        return NetworkRequest.getInstance().getPosthouseItemList(type, curPage);
    }

    @Override
    public void convertView(ViewHolder holder, PosthouseOrdersBean posthouseOrdersBean, int position) {
        holder.setText(R.id.item_posthouse_name, posthouseOrdersBean.getStationName());
        ImageView imageView = holder.getView(R.id.item_posthouse_order_img);
        // The mipmap passed here is the fallback resource given to the image helper, and
        // CornerType.ALL rounds all four corners of the cover.
        GlideUtils.getInstance().loadCornerImage(mContext, imageView, posthouseOrdersBean.getEntertainmentCover(), R.mipmap.kjdefault_shop_limit_buy,
                RoundedCornersTransformation.CornerType.ALL);
        TextView posthouseNameTv = holder.getView(R.id.item_posthouse_order_type);
        String  posthouseName = posthouseOrdersBean.getEntertainmentName();
        posthouseNameTv.setText(posthouseName);
        holder.setText(R.id.item_posthouse_order_time, posthouseOrdersBean.getDateTypeName());
        int payAway = posthouseOrdersBean.getPayType();
        // Picks the payment icon. Codes 0 and 1 share one icon, and 2 and 3 each have their own.
        // Any other code leaves the icon as it was.
        switch (payAway) {
            case  0:
                holder.setImageResource(R.id.img_c, R.mipmap.jifen_bule_rmb);
                break;
            case  1:
                holder.setImageResource(R.id.img_c, R.mipmap.jifen_bule_rmb);
                break;
            case  2:
                holder.setImageResource(R.id.img_c, R.mipmap.jiafen_bule_12);
                break;
            case  3:
                holder.setImageResource(R.id.img_c, R.mipmap.jiabi_pay_type_10);
                break;
        }
        // Concatenating with an empty string turns the price into text whatever its numeric type,
        // and it is shown without formatting.
        holder.setText(R.id.posthouse_order_all_money, "" + posthouseOrdersBean.getPaymentPrice());
        TextView orderStatus = holder.getView(R.id.item_posthouse_order_status);
        TextView btnCancel = holder.getView(R.id.cancel_order);
        TextView btnStatus = holder.getView(R.id.btn_status);
        int refundStatus = posthouseOrdersBean.getRefundStatus();
        // Row appearance follows the list type rather than a per-order status field. Only type 1
        // shows the cancel button. For type 4, the order's refundStatus chooses the label, the
        // label colour and the main button's text: 0 means refunding, 1 refunded and 2 refund
        // failed.
        switch (type) {
            case 1:
                holder.setText(R.id.item_posthouse_order_status, "待支付");
                btnCancel.setVisibility(View.VISIBLE);
                holder.setText(R.id.cancel_order, " 取消订单");
                holder.setBackgroundRes(R.id.cancel_order, R.drawable.rectrg_cancel_order);
                btnCancel.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                btnStatus.setVisibility(View.VISIBLE);
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_pay_bg);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_white));
                holder.setText(R.id.btn_status, " 支付");
                break;
            case 2:
                holder.setText(R.id.item_posthouse_order_status, "待使用");
                btnCancel.setVisibility(View.GONE);
                btnStatus.setVisibility(View.VISIBLE);
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setText(R.id.btn_status, "查看详情");
                break;
            case 3:
                holder.setText(R.id.item_posthouse_order_status, "已使用");
                btnCancel.setVisibility(View.GONE);
                btnStatus.setVisibility(View.VISIBLE);
                holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                holder.setText(R.id.btn_status, "删除订单");
                break;
            case 4:
                switch (refundStatus) {
                    case 0:
                        holder.setText(R.id.item_posthouse_order_status, "退款中");
                        orderStatus.setTextColor(mContext.getResources().getColor(R.color.return_money_progress));
                        btnCancel.setVisibility(View.GONE);
                        holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                        btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                        holder.setText(R.id.btn_status, "拨打客服");
                        break;
                    case 1:
                        holder.setText(R.id.item_posthouse_order_status, "已退款");
                        orderStatus.setTextColor(mContext.getResources().getColor(R.color.return_money_no_success));
                        btnCancel.setVisibility(View.GONE);
                        holder.setText(R.id.btn_status, "删除订单");
                        holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                        btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                        break;
                    case 2:
                        holder.setText(R.id.item_posthouse_order_status, "退款失败");
                        orderStatus.setTextColor(mContext.getResources().getColor(R.color.return_money_no_success));
                        btnCancel.setVisibility(View.GONE);
                        holder.setBackgroundRes(R.id.btn_status, R.drawable.rectrg_cancel_order);
                        btnStatus.setTextColor(mContext.getResources().getColor(R.color.color_base_project));
                        holder.setText(R.id.btn_status, "拨打客服");
                        break;
                }
                break;
        }
        // These locals are effectively final, so the anonymous listeners below capture this row's
        // phone and order id when the row is bound.
        String phone = posthouseOrdersBean.getBusinessPhone();
        String orderid = posthouseOrdersBean.getOrderId();
        // The main button's action matches its label. Type 1 opens payment and type 2 opens
        // details. Used orders and refunded orders ask to delete, with service action 2. Refunding
        // and failed-refund orders dial the service number.
        holder.setOnClickListener(R.id.btn_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1:
                        mContext.startActivity(new Intent(mContext, PosthouseWaitPayActivity.class).putExtra("orderid", orderid));
                        break;
                    case  2:
                        mContext.startActivity(new Intent(mContext, PosthouseWaitUseActivity.class).putExtra("orderid", orderid));
                        break;
                    case 3:
                        handleOrder(orderid, 2, 1);
                        break;
                    case 4:
                        switch (refundStatus) {
                            case 0:
                                // Dials a fixed number through the permission-checking helper, not
                                // the order's own business phone.
                                UtilsWithPermission.makeCall(mContext, "4000000000");
                                break;
                            case  1:
                                // A refunded order is deleted the same way as a used one: service
                                // action 2 with the delete prompt.
                                handleOrder(orderid, 2, 1);
                                break;
                            case 2:
                                UtilsWithPermission.makeCall(mContext, "4000000000");
                                break;
                        }
                       break;
                }

            }
        });
        // Only type 1 reacts to this click. In the other lists, convertView hides this button.
        holder.setOnClickListener(R.id.cancel_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case  1:
                        handleOrder(orderid, 1, 0);
                        break;
                }
            }
        });
        // Tapping anywhere on the row opens a detail screen chosen by type and, for refunds, by
        // refundStatus. The refunding and failed-refund screens also receive the business phone;
        // the refunded screen gets only the order id.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1:
                        mContext.startActivity(new Intent(mContext, PosthouseWaitPayActivity.class).putExtra("orderid", orderid));
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, PosthouseWaitUseActivity.class).putExtra("orderid", orderid));
                        break;
                    case 3:
                        mContext.startActivity(new Intent(mContext, PosthouseHadUseActivity.class).putExtra("orderid", orderid));
                        break;
                    case 4:
                        switch (refundStatus) {
                            //退款中
                            case 0:
                                mContext.startActivity(new Intent(mContext, PosthouseWaitRefundActivity.class).putExtra("orderid", orderid).putExtra("phone", phone));
                                break;
                            case 2:
                                mContext.startActivity(new Intent(mContext, PosthouseRefundFailActivity.class).putExtra("orderid", orderid).putExtra("phone", phone));
                                break;
                            case 1:
                                mContext.startActivity(new Intent(mContext, PosthouseHadRefundActivity.class).putExtra("orderid", orderid));
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Inside this method, type is the service action code sent to the server and shadows the
     * adapter's list type: 1 when cancelling an unpaid order, 2 when deleting. cancelType only
     * picks the dialog wording, where 0 is the cancel prompt and 1 is the delete prompt. For
     * example, the cancel button calls this with (id, 1, 0).
     */
    private void handleOrder(final String orderid, final int type, final int cancelType) {
        HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(mContext);
        if (cancelType == 0) {
            dialog.show("确定取消该订单吗？", "取消后该订单将被删除", "取消订单", "再想一下", true);
        } else if (cancelType == 1) {
            dialog.show("确定要删除订单吗？", " ", "删除", "再想一下", false);
        }
        dialog.show();
        // The request is sent only from this dialog listener, so nothing reaches the server until
        // the user acts in the dialog.
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            RetrofitService.posthouseOrderHandleOtherOb(orderid, type, "")
                    .subscribe(new RxSubscribe<cancelOrderResultBeanOb>(mContext) {
                        @Override
                        protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                            // An api_code of "0" means the call succeeded. The list is refreshed
                            // only when api_data is also true, but the server's message is toasted
                            // in every case.
                            if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                                Boolean api_data = (Boolean) cancelOrderResultBean.isApi_data();
                                if (api_data) {
                                    // Each PosthouseOrderFragment subscribed through
                                    // toObservableSticky receives this event and calls refresh on
                                    // its adapter, so every open order tab reloads after a cancel
                                    // or delete.
                                    RxBusNew.getDefault().postSticky(new RefreshPosthouseOrderList(true));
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

    /**
     * Called by the base class with the list's empty state, and forwarded to the fragment only
     * when a callback has been set.
     */
    @Override
    public void showEmpty(boolean isEmpty) {
        if  (showEmptyCallBack != null) {
            showEmptyCallBack.onShow(isEmpty);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    /**
     * Implemented by the hosting fragment to show or hide its empty-state layout.
     */
    public interface OnShowEmptyCallBack {
        void onShow(boolean isShow);
    }
}
