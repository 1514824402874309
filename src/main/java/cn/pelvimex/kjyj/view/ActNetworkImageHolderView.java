/*
 * Supplies one banner page for ActBannerItem data. createView inflates the banner item layout once
 * and keeps it in a field, and UpdateUI later loads the item's image URL into that view through
 * GlideUtils, with default_icon960_600 as the placeholder.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.ActBannerItem;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 自定义的Holder，提供给Banner
 */

public class ActNetworkImageHolderView implements Holder<ActBannerItem> {
    private View view;
    private Context context;

    @Override
    public View createView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.otherinfo_banner_item, null, false);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, ActBannerItem data) {
        // This relies on createView having run first, since view is only assigned there.
        ImageView imageView = view.findViewById(R.id.sdv_background);
        GlideUtils.getInstance().loadImage(context,data.getImage(),imageView,R.mipmap.default_icon960_600);
    }
}
