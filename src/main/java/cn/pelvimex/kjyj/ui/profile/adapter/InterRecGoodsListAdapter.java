/*
 * Lists receiving addresses with a selection marker on one row. The rt and delete views are
 * registered as child click targets, so the host handles those taps through the adapter's
 * child-click listener. setCheckItem moves the marker.
 */
package cn.pelvimex.kjyj.ui.profile.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.ReciveGoodsAdrBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InterRecGoodsListAdapter extends BaseQuickAdapter<ReciveGoodsAdrBean.ApiDataBean, BaseViewHolder> {
    /**
     * Adapter position of the marked row. It starts at 0, so the first row is marked until
     * changed, and -1 leaves every row's icon untouched.
     */
    private int checkItemPosition = 0;

    public InterRecGoodsListAdapter(@LayoutRes int layoutResId, @Nullable List<ReciveGoodsAdrBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    /**
     * 设置选中项
     */

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // notifyDataSetChanged rebinds every row, so the previous row loses the marker and the new
        // one gains it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ReciveGoodsAdrBean.ApiDataBean item) {
        // The holder's adapter position is compared with checkItemPosition to choose the selected
        // or unselected icon.
        int position = helper.getAdapterPosition();
        helper.addOnClickListener(R.id.rt);
        helper.addOnClickListener(R.id.delete);
        helper.setText(R.id.reciv_name, item.getReceiver());
        helper.setText(R.id.reciv_phone, item.getReceiverTel());
        helper.setText(R.id.reciv_adr_detail, item.getAddress());
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                helper.setImageResource(R.id.reciv_adr_select_img, R.mipmap.inter_adr_select);
            } else {
                helper.setImageResource(R.id.reciv_adr_select_img, R.mipmap.inter_adr_unselect);
            }
        }


    }

}
