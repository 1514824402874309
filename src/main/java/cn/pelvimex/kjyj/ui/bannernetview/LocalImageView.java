/*
 * Banner page holder that binds each page's Integer to a single ImageView.
 */
package cn.pelvimex.kjyj.ui.bannernetview;

import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Banner page showing a local drawable, given by its resource id; the image fills the page.
 */
public class LocalImageView extends Holder<Integer> {
    private ImageView imageView;

    public LocalImageView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        // Sets the field updateUI reads, so this lookup must have run before the first page is
        // bound.
        imageView = itemView.findViewById(R.id.sdv_background);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void updateUI(Integer data) {
        // data is unboxed to an int resource id, so a null entry throws a NullPointerException.
        imageView.setImageResource(data);
    }
}
