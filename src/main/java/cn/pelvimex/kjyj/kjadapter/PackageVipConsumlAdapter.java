/*
 * Renders one transaction of a package card's deal list: description, sale time, signed amount,
 * and a type label with a matching icon. The amount's sign picks the text colour. The type shown
 * is taken from the description text first and from the numeric type second.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.PackageCardTypeOfOfferListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PackageVipConsumlAdapter extends BaseQuickAdapter<PackageCardTypeOfOfferListBean.ApiDataBean.DealListBean, BaseViewHolder> {


    public PackageVipConsumlAdapter(@LayoutRes int layoutResId, @Nullable List<PackageCardTypeOfOfferListBean.ApiDataBean.DealListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageCardTypeOfOfferListBean.ApiDataBean.DealListBean item) {

        helper.setText(R.id.consume_score_name, item.getSorts());
        String sDate = item.getSaleDate();
        // The time text is written only when a sale date is present.
        if (sDate != null) {
            helper.setText(R.id.consume_score_time, sDate);
        }
        double sTotalMoney = item.getMoney();
        // The amount is shown with Java's default double formatting, so a value of -50 appears as
        // "-50.0".
        helper.setText(R.id.consume_score_money, sTotalMoney + "");
        // Only a strictly negative amount takes color_base_project; zero and positive amounts take
        // color_FF6642.
        if (sTotalMoney < 0) {
            helper.setTextColor(R.id.consume_score_money, mContext.getResources().getColor(R.color.color_base_project));
        } else {
            helper.setTextColor(R.id.consume_score_money, mContext.getResources().getColor(R.color.color_FF6642));

        }

        int type = item.getType();
        ImageView imageView = (ImageView) helper.getView(R.id.consume_score_img);
        String sorts = item.getSorts();
        // When the description is null, neither the type label nor the icon is written.
        if (sorts != null) {
            // Any description containing "退款" is shown as a refund whatever its numeric type. For
            // example, type 0 with a refund description gets the refund label and icon, not the
            // hotel ones.
            if (sorts.contains("退款")) {
                helper.setText(R.id.consume_score_type, "退款");
                imageView.setImageResource(R.mipmap.icon_history_return_money);
            } else {
                // Types 0 to 7 each map to one label and one icon; any other value sets neither.
                switch (type) {
                    case 0:
                        helper.setText(R.id.consume_score_type, "住酒店");
                        imageView.setImageResource(R.mipmap.icon_history_hotel);
                        break;
                    case 1:
                        helper.setText(R.id.consume_score_type, "换礼品");
                        imageView.setImageResource(R.mipmap.icon_history_gift);
                        break;
                    case 2:
                        helper.setText(R.id.consume_score_type, "换旅行");
                        imageView.setImageResource(R.mipmap.icon_history_travel);
                        break;
                    case 3:
                        helper.setText(R.id.consume_score_type, "赠送");
                        imageView.setImageResource(R.mipmap.icon_history_give);
                        break;
                    case 4:
                        helper.setText(R.id.consume_score_type, "充值");
                        imageView.setImageResource(R.mipmap.icon_history_invest);
                        break;
                    case 5:
                        helper.setText(R.id.consume_score_type, "扣减");
                        imageView.setImageResource(R.mipmap.icon_history_koujian);
                        break;
                    case 6:
                        helper.setText(R.id.consume_score_type, "合并转入");
                        imageView.setImageResource(R.mipmap.icon_history_in);
                        break;
                    case 7:
                        helper.setText(R.id.consume_score_type, "合并转出");
                        imageView.setImageResource(R.mipmap.icon_history_out);
                        break;
                }
            }
        }

    }
}
