/*
 * Order confirmation page for the sales chosen on the detail page. startActivity puts the merchant
 * name, merchant id and chosen sales into the intent. initView reads them back, adds one row per
 * sale and sums price times chooseNum into the total shown. While looping it also builds
 * comma-separated id and quantity strings in matching order, which commit passes with the name and
 * id to MerchantPlayOrderEditActivity.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.MerchantSale;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;
import cn.pelvimex.kjyj.view.HeaderView;

import java.util.ArrayList;

/**
 * 吃喝玩乐模块--》确认订单页面
 */
public class MerchantPlayOrderActivity extends BaseHeaderActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;

    @BindView(R.id.merchant_name_tv)
    TextView merchantNameTv;
    @BindView(R.id.merchant_content_lt)
    LinearLayout contentLt;

    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;

    String merchantId;

    /**
     * Filled in matching order by initView; for sales with id 5 and quantity 2, then id 9 and
     * quantity 1, they read "5,9," and "2,1,", and every entry, the last included, ends with a
     * comma.
     */
    StringBuffer ticketIds = new StringBuffer();
    StringBuffer ticketNums = new StringBuffer();

    /**
     * @param sales 选中的商品集合
     */
    public static void startActivity(Context context, String merchantName, String merchantId, ArrayList<MerchantSale> sales) {
        Intent intent = new Intent(context, MerchantPlayOrderActivity.class);
        intent.putExtra("merchantName", merchantName);
        intent.putExtra("merchantId", merchantId);
        // Read back under the same "sales" key in initView.
        intent.putParcelableArrayListExtra("sales", sales);
        context.startActivity(intent);
    }


    @Override
    protected HeaderView getHeaderView() {
        // The title is set each time the base class asks for the header view.
        headerView.setTitleLabelText("订单确认");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_merchant_play_order;
    }

    @Override
    protected void initView() {
        merchantNameTv.setText(getIntent().getStringExtra("merchantName"));
        merchantId = getIntent().getStringExtra("merchantId");

        ArrayList<MerchantSale> datas = getIntent().getParcelableArrayListExtra("sales");
        // With no sales extra no rows are added, the total text keeps its layout value and both id
        // strings stay empty.
        if (datas != null) {
            double totalPrice = 0;
            for (MerchantSale sale : datas) {
                View view = LayoutInflater.from(this).inflate(R.layout.merchant_play_order_item_layout, null);
                TextView titleView = (TextView) view.findViewById(R.id.ticket_title_tv);
                TextView priceView = (TextView) view.findViewById(R.id.ticket_price_tv);
                TextView dateView = (TextView) view.findViewById(R.id.ticket_date_tv);
                TextView numView = (TextView) view.findViewById(R.id.ticket_num_tv);
                titleView.setText(sale.title);
                priceView.setText("￥" + StringUtils.decimalFormat(sale.price));
                // Start and end dates are parsed with the full date-time pattern and shown as
                // dates only, joined by "至".
                dateView.setText("有效期：" + TimeFormatUtils.formatTime(sale.startDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") + "至" + TimeFormatUtils.formatTime(sale.endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

                numView.setText("" + sale.chooseNum);
                // For example, a sale at 12.5 with quantity 2 and one at 30 with quantity 1 give
                // 25 + 30 = 55 before formatting.
                totalPrice += sale.price * sale.chooseNum;
                ticketIds.append(sale.id);
                ticketIds.append(",");
                ticketNums.append(sale.chooseNum);
                ticketNums.append(",");
                contentLt.addView(view);
            }
            totalPriceTv.setText("￥" + StringUtils.decimalFormat(totalPrice));
        }
    }

    @OnClick({R.id.commit_tv})
    protected void commitClicked() {
        MerchantPlayOrderEditActivity.startActivty(this, merchantNameTv.getText().toString(), merchantId, ticketIds.toString(), ticketNums.toString());
    }
}
