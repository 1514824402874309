/*
 * Shows a travel line's cover in a banner page. The layout inflated by createView is held in a
 * field, and UpdateUI loads the TravelLinesBean cover URL into its background image, with
 * ft_line_default1 as the placeholder.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 自定义的Holder，提供给Banner
 */

public class FirstPageNetworkImageHolderView implements Holder<FirstPageBean.ApiDataBean.TravelLinesBean> {
    private View view;
    private Context context;

    @Override
    public View createView(Context context) {
        this.context = context;
        // Passing a null root with attachToRoot false returns the inflated root itself,
        // unattached.
        view = LayoutInflater.from(context).inflate(R.layout.otherinfo_banner_item, null, false);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, FirstPageBean.ApiDataBean.TravelLinesBean data) {
        ImageView imageView = view.findViewById(R.id.sdv_background);
        GlideUtils.getInstance().loadImage(context,data.getCover(),imageView,R.mipmap.ft_line_default1);
    }
}
