/*
 * Banner holder for experience items. initView looks up the picture, level and introduction views,
 * and updateUI fills them from one ExperienceListBean. The picture is loaded with all four corners
 * rounded and an experience placeholder. The text fields are set even when the image load is
 * skipped.
 */
package cn.pelvimex.kjyj.ui.bannernetview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjNewFirst;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.bigkoo.convenientbanner.holder.Holder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ExperNetWorkView extends Holder<KjNewFirst.ApiDataBean.ExperienceListBean> {
    private ImageView imageView;
    private TextView tvLevel;
    private TextView experIntroduce;


    public ExperNetWorkView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.exper_img);
        tvLevel = itemView.findViewById(R.id.tv_level);
        experIntroduce = itemView.findViewById(R.id.exper_introduce);
    }

    @Override
    public void updateUI(KjNewFirst.ApiDataBean.ExperienceListBean data) {
        // The corner radius is 4 dp turned into pixels for this screen by CommonUtils.dpToPx, so
        // corners look the same size across densities.
        int px = CommonUtils.dpToPx(tvLevel.getContext(), 4);
        Context context = imageView.getContext();
        // Casting requires the context to be an Activity. Only the image load is skipped for a
        // destroyed activity; the level and name below are still written.
        if (!CommonUtils.isDestroy((Activity) context)) {
            GlideUtils.getInstance().loadCornerImage(context, imageView, data.getPicture(), R.mipmap.kjdefault_firstpage_exper, RoundedCornersTransformation.CornerType.ALL, px);
        }

        tvLevel.setText(data.getLevel());
        experIntroduce.setText(data.getName());
    }
}
