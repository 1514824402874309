/*
 * Binds a sectioned list of accounts. Header rows show the project name, the room count with a 房
 * suffix, and a notice that is hidden when the section's isUseJiaFen is true. Child rows show a
 * balance and a score, colored by their own isUseJiaFen flag. The single row at checkItemPosition
 * gets a selected background and marks, and setCheckItem moves that selection and redraws every
 * row.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.view.View;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.ui.jiafenmarket.accountbean.AccountSection;
import cn.pelvimex.kjyj.ui.jiafenmarket.accountbean.ChildAccount;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<AccountSection, BaseViewHolder> {
    //选中的项目
    private int checkItemPosition = 0;

    public SectionAdapter(int layoutResId, int sectionHeadResId, List<AccountSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Redraws all rows, so the old selection is cleared and the new one drawn in one pass.
        this.notifyDataSetChanged();
    }


    @Override
    protected void convertHead(BaseViewHolder helper, AccountSection item) {
        boolean useJiaFen = item.isUseJiaFen();
        TextView view = helper.getView(R.id.is_support_jiafen);
        if (useJiaFen) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.project_name, item.header);
        helper.setText(R.id.project_room_num, item.getAccountRoomNum() + "房");
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountSection item) {
        ChildAccount childAccount = item.t;
        // With -1, rows keep whatever selection styling their recycled views last had.
        if (checkItemPosition != -1) {
            // Header rows are bound by convertHead, so a header position never matches here. If
            // position 0 is a header, the default 0 marks no child until setCheckItem is called.
            if (checkItemPosition == helper.getAdapterPosition()) {
                helper.setBackgroundColor(R.id.section_rt, mContext.getResources().getColor(R.color.choose_account_bg));
                helper.setVisible(R.id.img_choose, true);
                helper.setBackgroundRes(R.id.img_choose, R.mipmap.choose_child);
                helper.setVisible(R.id.left_top_select, true);
                helper.setBackgroundRes(R.id.left_top_select, R.mipmap.account_selected);
            } else {
                // Resets the look explicitly because recycled views may still carry the selected
                // styling.
                helper.setBackgroundColor(R.id.section_rt, mContext.getResources().getColor(R.color.color_white));
                helper.setVisible(R.id.img_choose, false);
                helper.setVisible(R.id.left_top_select, false);
            }
        }

        boolean useJiaFen = childAccount.isUseJiaFen();
        if (useJiaFen) {
            helper.setTextColor(R.id.tv_name_1, mContext.getResources().getColor(R.color.can_use_jiafen));
            helper.setTextColor(R.id.score_balance, mContext.getResources().getColor(R.color.can_use_jiafen_1));

        } else {
            helper.setTextColor(R.id.tv_name_1, mContext.getResources().getColor(R.color.can_not_use_jiafen));
            helper.setTextColor(R.id.score_balance, mContext.getResources().getColor(R.color.can_not_use_jiafen));
        }
        helper.setText(R.id.tv_name_1, childAccount.getChildRentBalance());
        // The score is concatenated with an empty string so it is set as text.
        helper.setText(R.id.score_balance, childAccount.getChildRentBalanceScore() + "");
    }
}
