/*
 * Binds each tourist to one row, showing the user name and the ID card value wrapped in
 * parentheses. The layout is chosen by whoever creates the adapter, and that layout must contain
 * the name and card views.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.ActDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TravelPersonAdapter extends BaseQuickAdapter<ActDetail.ApiDataBean.TouristsBean,BaseViewHolder> {

    public TravelPersonAdapter(@LayoutRes int layoutResId, @Nullable List<ActDetail.ApiDataBean.TouristsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActDetail.ApiDataBean.TouristsBean item) {
        helper.setText(R.id.name,item.getUserName());
        helper.setText(R.id.card,"("+item.getIDCard()+")");
    }
}
