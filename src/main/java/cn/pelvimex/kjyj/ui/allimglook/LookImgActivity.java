/*
 * Picture viewer. initView reads the URL list and the start index from the intent and guards both.
 * It then builds a pager with one ImageView per URL and keeps the counter text in step with the
 * selected page. onPageSelected does not fire when the start page is already the current one
 * (index 0), so showNum is also called directly.
 */
package cn.pelvimex.kjyj.ui.allimglook;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图: pages through the picture URLs of the "imgs" extra, opening on index "position", with
 * an "n/total" counter. Tapping a picture closes the screen.
 */
public class LookImgActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.look_img_num)
    TextView lookImgNum;

    private List<String> imgs;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_look_img;
    }

    @Override
    protected void initView() {
        imgs = getIntent().getStringArrayListExtra("imgs");
        // A missing extra gives null. An empty list then yields an empty pager and an empty
        // counter instead of a crash.
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        // A start index outside the list (e.g. a room index used as picture index) opens the first
        // picture.
        if (position < 0 || position >= imgs.size()) {
            position = 0;
        }
        viewPager.setAdapter(new ImgPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showNum(index);
            }
        });
        // false jumps to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);
        showNum(position);
    }

    private void showNum(int index) {
        if (imgs.isEmpty()) {
            lookImgNum.setText("");
        } else {
            // The counter is 1-based, e.g. index 2 of 5 pictures shows "3/5".
            lookImgNum.setText((index + 1) + "/" + imgs.size());
        }
    }

    private class ImgPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, which instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh ImageView per page. Pages the pager drops are removed in destroyItem and
            // rebuilt when shown again.
            ImageView imageView = new ImageView(LookImgActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The picture comes from the URL at this index and is loaded through GlideUtils.
            GlideUtils.getInstance().loadImage(LookImgActivity.this, imgs.get(position), imageView, R.mipmap.kjdefault_firstpage_top);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
