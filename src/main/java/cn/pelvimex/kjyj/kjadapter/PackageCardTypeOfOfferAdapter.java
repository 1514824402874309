/*
 * Binds each card range entry of a package card detail to a row by writing only its name into
 * tv_type_of_offer_name. The library inflates layoutResId and calls convert for each visible
 * position.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.PackageCardDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PackageCardTypeOfOfferAdapter extends BaseQuickAdapter<PackageCardDetail.ApiDataBean.CardRangeMapBean, BaseViewHolder> {

    public PackageCardTypeOfOfferAdapter(@LayoutRes int layoutResId, @Nullable List<PackageCardDetail.ApiDataBean.CardRangeMapBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageCardDetail.ApiDataBean.CardRangeMapBean item) {

        helper.setText(R.id.tv_type_of_offer_name, item.getName());
    }
}
