/*
 * Holds one banner page: initView finds the background image view and sets it to stretch to fill,
 * and updateUI loads the BannerItemBean's image through GlideUtils with the first-page default
 * image as placeholder.
 */
package cn.pelvimex.kjyj.ui.bannernetview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.BannerItemBean;

import com.bigkoo.convenientbanner.holder.Holder;

public class CommonNetWorkView extends Holder<BannerItemBean> {
    private ImageView imageView;

    public CommonNetWorkView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.sdv_background);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void updateUI(BannerItemBean data) {
        Context context = imageView.getContext();
        // The view's context must be an Activity for this cast. No image load starts after
        // CommonUtils reports that activity destroyed.
        if (!CommonUtils.isDestroy((Activity) context)) {
            GlideUtils.getInstance().loadImage(context, data.getImage(), imageView, R.mipmap.kjdefault_firstpage_top);
        }
    }
}
