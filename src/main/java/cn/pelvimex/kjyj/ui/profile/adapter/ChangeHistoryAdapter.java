/*
 * Fills one list row per change-history record by loading the record's picture through GlideUtils,
 * with a placeholder, and setting the product name and score. Logistics company and tracking
 * number each show their value, or "暂无" when it is missing. The remark decides the layout: with no
 * remark only the top date is shown, otherwise the remark line and the bottom date are shown. Both
 * dates display createDate without its last three characters.
 */
package cn.pelvimex.kjyj.ui.profile.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.ChangeHistoryBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChangeHistoryAdapter extends BaseQuickAdapter<ChangeHistoryBean.ApiDataBean, BaseViewHolder> {

    public ChangeHistoryAdapter(@LayoutRes int layoutResId, @Nullable List<ChangeHistoryBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeHistoryBean.ApiDataBean item) {
        String picture = item.getPicture();
        ImageView imageView = (ImageView) helper.getView(R.id.history_change_img);
        GlideUtils.getInstance().loadImage(mContext, picture,imageView,R.mipmap.three_four );
        helper.setText(R.id.history_change_name, item.getProductName());
        // Appending "" turns the score into text before it is passed to setText.
        helper.setText(R.id.history_change_inter, item.getScore()+"");

        //物流公司
        String logistics = item.getLogistics();
        // The literal text "null" is treated like a null or empty value, so any of the three shows
        // "暂无".
        if ("null".equals(logistics)||TextUtils.isEmpty(logistics)) {
            helper.setText(R.id.express_company_name_show,  "暂无");
        } else {
            helper.setText(R.id.express_company_name_show, item.getLogistics() + "");
        }
        //物流单号
        String logisticsNumber = item.getLogisticsNumber();
        // The tracking number uses the same missing-value rule as the company name above.
        if ("null".equals(logisticsNumber)||TextUtils.isEmpty(logisticsNumber)) {
            helper.setText(R.id.express_number_show,  "暂无");
        } else {
            helper.setText(R.id.express_number_show, item.getLogisticsNumber() + "");
        }

        //时间
        TextView dateTv = helper.getView(R.id.history_time_year);
        TextView dateTv_bottom = helper.getView(R.id.history_time_year_bottom);
        //二者取其一
        TextView sugTv = helper.getView(R.id.user_suggestion);
        String remark = item.getRemark();
        String createDate = item.getCreateDate();
        // With no remark, the suggestion line is removed and the date appears in the top slot
        // only.
        if (TextUtils.isEmpty(remark) || remark == null) {
            sugTv.setVisibility(View.GONE);
            dateTv.setVisibility(View.VISIBLE);
            dateTv_bottom.setVisibility(View.GONE);
            // The length check keeps the substring end from going negative, so a 19-character
            // value keeps its first 16 characters. A null or shorter value leaves the view with
            // whatever text it already had.
            if (createDate!=null&&createDate.length()>2) {
                String  str = createDate.substring(0, createDate.length() - 3);
                helper.setText(R.id.history_time_year, str+"");
            }
        }else {
            sugTv.setVisibility(View.VISIBLE );
            // INVISIBLE rather than GONE keeps the space of the top date in the layout while the
            // bottom date is shown.
            dateTv.setVisibility(View.INVISIBLE);
            dateTv_bottom.setVisibility(View.VISIBLE);
            if (createDate!=null&&createDate.length()>2) {
                String  str = createDate.substring(0, createDate.length() - 3);
                helper.setText(R.id.history_time_year_bottom, str+"");
            }
            SpannableString spannableString = new SpannableString("用户留言:"+remark);
            // Characters 0 to 5 cover exactly the five-character prefix "用户留言:", so only the
            // prefix turns grey and the remark keeps the default color.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView view = helper.getView(R.id.user_suggestion);
            view.setText(spannableString);
        }
    }
}
