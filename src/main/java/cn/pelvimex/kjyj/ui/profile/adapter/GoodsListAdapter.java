/*
 * Shows each product from an InterFirstPage list as one row holding its name and remaining stock.
 */
package cn.pelvimex.kjyj.ui.profile.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.InterFirstPage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<InterFirstPage.ApiDataBean,BaseViewHolder>{
    public GoodsListAdapter( @LayoutRes int layoutResId, @Nullable List<InterFirstPage.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterFirstPage.ApiDataBean item) {
        helper.setText( R.id.goods_name,item.getName() );
        // The stock number is appended directly after "剩余", so a stock of 8 shows as "剩余8", with
        // no unit.
        helper.setText( R.id.inventory,"剩余" + item.getStock() );

    }
}
