/*
 * Shows the refund progress of one order. The order id and a type flag arrive in the launching
 * intent, initView reads them, and loadDetail asks the server for the progress. A non-zero type
 * fetches an OrderRefundProgress and zero fetches a HotelOrderRefundProgress. Each successful
 * reply goes to the matching comfirmData overload, which fills the number, price and status views
 * and turns the progress entries into rows for setStepView. Both overloads map status codes 0 to 3
 * to the same four labels.
 */
package cn.pelvimex.kjyj.ui.profile.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.HotelOrderRefundProgress;
import cn.pelvimex.kjyj.beans.OrderRefundProgress;
import cn.pelvimex.kjyj.beans.OrderRefundProgress.MallOrderBackProgresses;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.profile.adapter.OrderProgressAdapter;
import cn.pelvimex.kjyj.ui.profile.adapter.OrderProgressAdapter.ProgressData;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.SpecialListView;

import java.util.ArrayList;
import java.util.List;

public class OrderProgressActivity extends BaseHeaderActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_price_tv)
    TextView orderPriceTv;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.step_view)
    SpecialListView stepView;

    String orderId;
    int type;

    /**
     * Launch helper. The extra keys "orderId" and "type" must match those read in initView.
     */
    public static void startActivty(Context context, String orderId, int type) {
        Intent intent = new Intent(context, OrderProgressActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected HeaderView getHeaderView() {
        // Sets the header title (refund progress) before handing the header to the base class.
        headerView.setTitleLabelText("退款进度");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_progress;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        // A missing type extra defaults to 0, which selects the hotel endpoint in loadDetail.
        type = getIntent().getIntExtra("type", 0);
        loadDetail();
    }

    private void loadDetail() {
        // Any non-zero type uses the orderFunRefund request and the OrderRefundProgress model,
        // while 0 uses getOrderHotelProgress and the hotel model. Each NetUtils is created with
        // this activity and a loading message string.
        if (type != 0) {
            NetUtils<BaseObjectModel<OrderRefundProgress>> mNetUtils = new NetUtils<BaseObjectModel<OrderRefundProgress>>(this, getString(R.string.tips_data_loading));
            mNetUtils.enqueue(NetworkRequest.getInstance().orderFunRefund(orderId), new ResponseCallBack<BaseObjectModel<OrderRefundProgress>>() {

                @Override
                public void onResponseCallback(BaseObjectModel<OrderRefundProgress> response) {
                    // Only an api_code of exactly "0" counts as success. Any other code, including
                    // null, shows api_message as a toast instead.
                    if (TextUtils.equals(response.api_code, "0")) {
                        comfirmData(response.getData());
                    } else {
                        showToast(response.api_message);
                    }
                }

                @Override
                public void onFailureCallback() {
                }
            });
        } else {
            NetUtils<BaseObjectModel<HotelOrderRefundProgress>> mNetUtils = new NetUtils<BaseObjectModel<HotelOrderRefundProgress>>(this, getString(R.string.tips_data_loading));
            mNetUtils.enqueue(NetworkRequest.getInstance().getOrderHotelProgress(orderId), new ResponseCallBack<BaseObjectModel<HotelOrderRefundProgress>>() {

                @Override
                public void onResponseCallback(BaseObjectModel<HotelOrderRefundProgress> response) {
                    if (TextUtils.equals(response.api_code, "0")) {
                        comfirmData(response.getData());
                    } else {
                        showToast(response.api_message);
                    }
                }

                @Override
                public void onFailureCallback() {
                }
            });
        }

    }

    private void comfirmData(OrderRefundProgress refundProgress) {
        // A null payload leaves the whole screen untouched, including the scroll view's
        // visibility.
        if (refundProgress != null) {
            scrollView.setVisibility(View.VISIBLE);
            // The header fields come from the nested mallOrderBack object. When it is null, only
            // the step list below can be filled.
            if (refundProgress.mallOrderBack != null) {
                OrderRefundProgress.MallOrderBack mallOrderBack = refundProgress.mallOrderBack;
                orderNumTv.setText(mallOrderBack.backNum);
                double price = mallOrderBack.price;
                double score = mallOrderBack.score;
                // For price 12.5 and score 30 the text is "￥" plus
                // StringUtils.decimalFormat(12.5), then a new line and "30.0积分", since a double
                // concatenates with its decimal part. A score of 0 or less adds no second line.
                StringBuffer sb = new StringBuffer();
                sb.append("￥" + StringUtils.decimalFormat(price));
                if (score > 0) {
                    sb.append("\n");
                    sb.append(score + "积分");
                }
                orderPriceTv.setText(sb.toString());
                int status = mallOrderBack.status;
                // Codes map to labels as follows: 1 rejected, 2 reviewed, 3 refunded, 0
                // application submitted. Any other code leaves the status text as it was.
                if (status == 1) {
                    orderStatusTv.setText("已驳回");
                } else if (status == 2) {
                    orderStatusTv.setText("已审核");
                } else if (status == 3) {
                    orderStatusTv.setText("已退款");
                } else if (status == 0) {
                    orderStatusTv.setText("提交申请");
                }
            }
            // Each progress entry becomes one row of its create date and status label, in the
            // list's order, and an unknown status gives an empty label. A null or empty list skips
            // setStepView, so the step view keeps whatever adapter it had.
            if (refundProgress.mallOrderBackProgresses != null && !refundProgress.mallOrderBackProgresses.isEmpty()) {
                List<ProgressData> progressDatas = new ArrayList<>();
                for (MallOrderBackProgresses mallOrderBackProgresses : refundProgress.mallOrderBackProgresses) {
                    String content = "";
                    int status = mallOrderBackProgresses.status;
                    if (status == 1) {
                        content = "已驳回";
                    } else if (status == 2) {
                        content = "已审核";
                    } else if (status == 3) {
                        content = "已退款";
                    } else if (status == 0) {
                        content = "提交申请";
                    }
                    ProgressData data = new ProgressData(mallOrderBackProgresses.createDate, content);
                    progressDatas.add(data);
                }
                setStepView(progressDatas);
            }

        }
    }

    /**
     * In the hotel variant the number, price, score and status sit directly on the payload rather
     * than in a nested object. They are formatted and labelled as in the other overload, and the
     * progress entries use the same MallOrderBackProgresses type.
     */
    private void comfirmData(HotelOrderRefundProgress refundProgress) {
        if (refundProgress != null) {
            scrollView.setVisibility(View.VISIBLE);
            if (refundProgress != null) {
                orderNumTv.setText(refundProgress.backNum);
                double price = refundProgress.price;
                double score = refundProgress.score;
                StringBuffer sb = new StringBuffer();
                sb.append("￥" + StringUtils.decimalFormat(price));
                if (score > 0) {
                    sb.append("\n");
                    sb.append(score + "积分");
                }
                orderPriceTv.setText(sb.toString());
                int status = refundProgress.status;
                if (status == 1) {
                    orderStatusTv.setText("已驳回");
                } else if (status == 2) {
                    orderStatusTv.setText("已审核");
                } else if (status == 3) {
                    orderStatusTv.setText("已退款");
                } else if (status == 0) {
                    orderStatusTv.setText("提交申请");
                }
            }
            // Rows are built as in the other overload: one row per entry, an empty label for
            // unknown codes, and nothing done when the list is null or empty.
            if (refundProgress.mallOrderBackProgresses != null && !refundProgress.mallOrderBackProgresses.isEmpty()) {
                List<ProgressData> progressDatas = new ArrayList<>();
                for (MallOrderBackProgresses mallOrderBackProgresses : refundProgress.mallOrderBackProgresses) {
                    String content = "";
                    int status = mallOrderBackProgresses.status;
                    if (status == 1) {
                        content = "已驳回";
                    } else if (status == 2) {
                        content = "已审核";
                    } else if (status == 3) {
                        content = "已退款";
                    } else if (status == 0) {
                        content = "提交申请";
                    }
                    ProgressData data = new ProgressData(mallOrderBackProgresses.createDate, content);
                    progressDatas.add(data);
                }
                setStepView(progressDatas);
            }

        }
    }

    /**
     * Replaces the step view's adapter with a fresh OrderProgressAdapter over the given rows on
     * every call. Null input is ignored.
     */
    private void setStepView(List<ProgressData> progressDatas) {
        if (progressDatas != null) {
            OrderProgressAdapter progressAdapter = new OrderProgressAdapter(progressDatas,this);
            stepView.setAdapter(progressAdapter);
        }
    }
}
