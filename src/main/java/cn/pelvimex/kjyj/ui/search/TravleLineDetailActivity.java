/*
 * Shows one travel line's name, description and picture, loaded using the "travelLineId" extra,
 * while a frame animation plays in travelAnimImg. initView sets the status bar, starts the
 * animation, wires the back button and the fling detector, then requests the data. Flings that
 * reach onTouchEvent navigate: a leftward fling opens BannerCardActivity for the same line, and a
 * rightward fling closes this screen.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.TravelDetailBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.gyf.barlibrary.ImmersionBar;

public class TravleLineDetailActivity extends BaseActivity {
    @BindView(R.id.back_rt)
    RelativeLayout backRt;
    @BindView(R.id.line_detail_name)
    TextView lineDetailName;
    @BindView(R.id.line_detail_descripe)
    TextView lineDetailDescripe;
    @BindView(R.id.travel_anim_img)
    ImageView travelAnimImg;
    private ImmersionBar immersionBar;

    GestureDetector mDetector;
    /**
     * Stored in initView so that the left-fling handler can pass the same id on to
     * BannerCardActivity.
     */
    private String travelLineId;
    @BindView(R.id.line_detail_img)
    ImageView lineDetailImg;

    /**
     * Minimum travel in pixels, measured along the dominant axis, for a fling to count.
     */
    protected static final float FLIP_DISTANCE = 50;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_travle_line_detail;
    }

    @Override
    protected void initView() {
        immersionBar = ImmersionBar.with(this);
        if (immersionBar != null) {
            immersionBar.statusBarColor(R.color.color_tm).init();
        }
        initViewParams();
        Intent intent = getIntent();
        if(intent!=null){
             travelLineId = intent.getStringExtra("travelLineId");
            initData(travelLineId);
        }
    }

    /**
     * Fills in the name, description and image from the response's api_data; the picture URL is
     * passed to GlideUtils together with line_default from mipmap.
     */
    private void initData(String travelLineId) {
        RetrofitService.getTravelDetail(travelLineId).subscribe(new RxSubscribe<TravelDetailBean>(this,"") {
            @Override
            protected void _onNext(TravelDetailBean travelDetailBean) {
                TravelDetailBean.ApiDataBean api_data = travelDetailBean.getApi_data();
                String name1 = api_data.getName();
                lineDetailName.setText(name1);
                String content = api_data.getContent();
                lineDetailDescripe.setText(content);

                String picture = api_data.getPicture();
                GlideUtils.getInstance().loadImage(TravleLineDetailActivity.this,picture,lineDetailImg,R.mipmap.line_default);
            }
            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Starts the animation, wires the back button and creates mDetector. This must run before any
     * touch reaches onTouchEvent, which uses mDetector.
     */
    private void initViewParams() {

        travelAnimImg.setImageResource(R.drawable.travel);
        // The cast holds only if the travel drawable is an animation-list, which inflates to an
        // AnimationDrawable; start() then plays its frames.
        final AnimationDrawable mAnimationDrawable = (AnimationDrawable) travelAnimImg.getDrawable();
        mAnimationDrawable.start();


        backRt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //注册手势事件
        mDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            // Example: start (400, 200) and end (320, 210) give toOneX 80 > toOneY 10 and 400 −
            // 320 = 80 > 50, so BannerCardActivity opens. Vertical flings over 50 px are consumed
            // with no action, and every other move, including equal travel on both axes, returns
            // false.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = true;
                float toOneX = Math.abs(e1.getX() - e2.getX());
                float toOneY = Math.abs(e1.getY() - e2.getY());
                if (e1.getX() - e2.getX() > FLIP_DISTANCE && toOneX > toOneY) {
                    // 向左滑动进入卡片页
                    Intent intent = new Intent(TravleLineDetailActivity.this, BannerCardActivity.class);
                    intent.putExtra("travelLineId",travelLineId);
                    startActivity(intent);
                } else if (e2.getX() - e1.getX() > FLIP_DISTANCE && toOneX > toOneY) {
                    // 向右滑动关闭页面
                    finish();
                } else if (e1.getY() - e2.getY() > FLIP_DISTANCE && toOneX < toOneY) {
                    // 向上滑动只消费事件
                } else if (e2.getY() - e1.getY() > FLIP_DISTANCE && toOneX < toOneY) {
                    // 向下滑动只消费事件
                } else {
                    result = false;
                }
                return result;
            }

        });
    }
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    // 使用手势必须重写的方法
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns whether the detector handled the event; only touches not consumed by child views
        // arrive here.
        return mDetector.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first, then the ImmersionBar set up in initView is released.
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
