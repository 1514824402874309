/*
 * Supplies one page for the first page's banner list. createView inflates the banner item layout
 * and keeps it, and UpdateUI loads the BannerBean picture URL into its background image, with
 * default_icon960_600 as the placeholder.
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

public class FirstPageNetworkBigImageHolderView implements Holder<FirstPageBean.ApiDataBean.BannerBean> {
    private View view;
    private Context context;

    @Override
    public View createView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.otherinfo_banner_item, null, false);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, FirstPageBean.ApiDataBean.BannerBean data) {
        // view is set only in createView, so that call has to happen before this one.
        ImageView imageView = view.findViewById(R.id.sdv_background);
        GlideUtils.getInstance().loadImage(context,data.getPicture(),imageView,R.mipmap.default_icon960_600);
    }
}
