/*
 * Shows one guide page: newInstance stores the page index in the arguments, and initView reads it
 * back and loads the matching guide image with Glide, which is tied to this fragment's lifecycle.
 */
package cn.pelvimex.kjyj.ui.common;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;

import com.bumptech.glide.Glide;

public class GuideitemFragment extends BaseFragment {
    @BindView(R.id.guideimg)
    ImageView guideimg;
    private int position;

    public static GuideitemFragment newInstance(int position) {
        GuideitemFragment fragment = new GuideitemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_guide_item;
    }

    @Override
    protected void initView() {
        position = getArguments().getInt("position");
        // Only indexes 0 to 2 have an image. Any other position leaves the image view empty.
        switch (position) {
            case 0:
                Glide.with(this).load(R.mipmap.guide01).into(guideimg);
                break;
            case 1:
                Glide.with(this).load(R.mipmap.guide02).into(guideimg);
                break;
            case 2:
                Glide.with(this).load(R.mipmap.guide03).into(guideimg);
                break;
        }
    }
}
