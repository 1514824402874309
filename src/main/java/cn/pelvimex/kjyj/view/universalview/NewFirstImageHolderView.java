/*
 * Supplies pages for a ConvenientBanner carousel of travel lines: createView inflates one item
 * layout and keeps it, then UpdateUI loads each item's cover into that layout's image view through
 * GlideUtils, passing a default mipmap image.
 */
package cn.pelvimex.kjyj.view.universalview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.NewFirstReviseBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 轮播图
 */

public class NewFirstImageHolderView implements Holder<NewFirstReviseBean.TravelLinesBean> {
    /**
     * Set only by createView and read by UpdateUI, so createView must run first or the image
     * lookup fails on null.
     */
    private View view;
    private Context context;

    @Override
    public View createView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.otherinfo_banner_item, null, false);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, NewFirstReviseBean.TravelLinesBean data) {
        GlideUtils.getInstance().loadImage(context, data.getCover(), (ImageView) view.findViewById(R.id.sdv_background),R.mipmap.ft_line_default1);
    }


}
