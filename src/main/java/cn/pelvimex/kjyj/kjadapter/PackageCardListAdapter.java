/*
 * Binds each package card entry to a row: its name, an optional expiry line, its balance, and a
 * cover image with rounded top corners. The cover is loaded through GlideUtils with a default
 * drawable as fallback.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.PackageCardListBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PackageCardListAdapter extends BaseQuickAdapter<PackageCardListBean.ApiDataBean, BaseViewHolder> {

    public PackageCardListAdapter(@LayoutRes int layoutResId, @Nullable List<PackageCardListBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageCardListBean.ApiDataBean item) {
        helper.setText(R.id.tv_packagecard_name, item.getName());
        String sTime = item.getExpirationDate();
        // The expiry line is shown only for a non-null value containing a dash. Every dash becomes
        // a dot, so a year-month-day string reads with dots and gets "到期" appended; any other
        // value hides the line.
        if (sTime != null && sTime.contains("-")) {
            helper.setVisible(R.id.tv_packagecard_past_time, true);
            sTime = sTime.replace("-", ".");
            helper.setText(R.id.tv_packagecard_past_time, sTime + "到期");
        } else {
            helper.setVisible(R.id.tv_packagecard_past_time, false);
        }

        helper.setText(R.id.tv_packagecard_money, item.getBalance());
        ImageView imageView = helper.getView(R.id.im_packagecard);
        // The corner radius is derived from 10 dp and applied to the top corners only.
        int fourRadius = CommonUtils.dpTopx(mContext, 10);
        GlideUtils.getInstance().loadCornerImage(mContext, imageView, item.getPicture(),
                R.mipmap.kjdefault_firstpage_top, RoundedCornersTransformation.CornerType.TOP, fourRadius);

    }
}
