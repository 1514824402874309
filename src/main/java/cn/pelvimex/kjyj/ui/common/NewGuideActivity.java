/*
 * Shows a one-time, four-page image guide and then hands off to the main screen. onCreate reads
 * the shared "isFirstOpen" preference (default true) before writing false, so only the first
 * launch sees the guide and later starts jump straight to KjyjMainActivity; NewLoadingActivity
 * reads the same key to decide whether to route here at all. The banner is sized to a 9:16
 * portrait box from the screen width and filled with local images through LocalImageView holders.
 * The user leaves either by tapping the last page or by a swipe that comes to rest on it.
 */
package cn.pelvimex.kjyj.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.ui.KjyjMainActivity;
import cn.pelvimex.kjyj.ui.bannernetview.LocalImageView;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/*
 * 描述    ：引导页
 */
public class NewGuideActivity extends Activity {

    /**
     * 引导页面
     */
    @BindView(R.id.guide_banner)
    ConvenientBanner guideBanner;
    /**
     * Drawable ids in page order; its size minus one is the index of the last page, which both
     * exit listeners compare against.
     */
    private List<Integer> localImgs = new ArrayList<>();
    private ImmersionBar mImmersionBar;

    private boolean flag;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_guide);
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_tm)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                    .init();
        }
        //实现只显示一次
        if (!SharePreHelper.getIns().getBooleanData("isFirstOpen", true))
        {
            startActivity(new Intent(this, KjyjMainActivity.class));
            finish();
        }
        // Written after the read above, so the first launch still sees the default true and every
        // later launch finds false.
        SharePreHelper.getIns().setBooleanData("isFirstOpen", false);

        ViewGroup.LayoutParams layoutParams = guideBanner.getLayoutParams();
        int screenWidth = CommonUtils.getScreenWidth(this);
        // Integer division runs before the multiply, so the height is rounded down to a multiple
        // of 16: width 1080 gives 120 * 16 = 1920, while width 1000 gives 111 * 16 = 1776.
        int sereenHeight = screenWidth / 9 * 16;
        layoutParams.width = screenWidth;
        layoutParams.height = sereenHeight;
        guideBanner.setLayoutParams(layoutParams);

        localImgs.add(R.mipmap.guide_bb);
        localImgs.add(R.mipmap.guide_cc);
        localImgs.add(R.mipmap.guide_dd);
        localImgs.add(R.mipmap.guide_ee);
        //本地图片例子
        guideBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new LocalImageView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.guide_local;
                    }
                }, localImgs)
                //设置指示器是否可见
                .setPointViewVisible(true)
                //设置指示器图片
                .setPageIndicator(new int[]{R.drawable.dot_act_unselected1, R.drawable.dot_act_selected1})
                //设置指示器的对齐方式
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置是否循环
                .setCanLoop(true);

        // This call runs after the chained setup above, so the banner ends up configured not to
        // loop.
        guideBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置是否循环
                .setCanLoop(false);
        guideBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps on earlier pages do nothing; only the last page (index 3 with four images)
                // opens the main screen.
                if (guideBanner.getCurrentItem() == localImgs.size() - 1) {
                    startActivity(new Intent(NewGuideActivity.this, KjyjMainActivity.class));
                    finish();
                }
            }
        });
        guideBanner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // State 0 is RecyclerView's idle state, so this runs once a swipe settles;
                    // settling on the last page opens the main screen without any tap.
                    case 0:
                        if (guideBanner.getCurrentItem() == localImgs.size() - 1) {
                            startActivity(new Intent(NewGuideActivity.this, KjyjMainActivity.class));
                            finish();
                        }
                        break;
                }

            }

            @Override
            public void onPageSelected(int index) {


            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != guideBanner) {//停止自动翻页
            guideBanner.stopTurning();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != guideBanner) {//停止自动翻页
            guideBanner.stopTurning();
        }
        // Releases the status-bar settings applied through ImmersionBar in onCreate.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();

        }
    }
}
