/*
 * Banner page holder for the convenient banner library. initView finds the background image view
 * and stretches images to fill it with FIT_XY. updateUI loads each BannerItemBean's image through
 * GlideUtils, using the first-page default image as its placeholder.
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

public class CommonLifeNetWorkView extends Holder<BannerItemBean> {
    private ImageView imageView;

    public CommonLifeNetWorkView(View itemView) {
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
        // The cast requires the view's context to be an Activity. The load is skipped once
        // CommonUtils reports that activity as destroyed.
        if (!CommonUtils.isDestroy((Activity) context)) {
            GlideUtils.getInstance().loadImage(context, data.getImage(), imageView, R.mipmap.kjdefault_firstpage_top);
        }
    }
}
