/*
 * A hotel's comment-detail screen. initView tints the status bar white with dark icons, then reads
 * the hotel id from the launching intent's "id" extra and closes the screen with a toast if the id
 * is missing. The rating bars, score texts and comment list are bound through @BindView.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.RatingBar;

import com.gyf.barlibrary.ImmersionBar;

/*
*  评论详情
*/
public class HotelCommentDetailActivity extends BaseActivity {


    @BindView(R.id.comment_score_show)
    TextView commentScoreShow;
    @BindView(R.id.environmentalRatingBar)
    RatingBar environmentalRatingBar;
    @BindView(R.id.environmentalNum)
    TextView environmentalNum;
    @BindView(R.id.serviceRatingBar)
    RatingBar serviceRatingBar;
    @BindView(R.id.serviceNum)
    TextView serviceNum;
    @BindView(R.id.trafficNumRatingBar)
    RatingBar trafficNumRatingBar;
    @BindView(R.id.trafficNum)
    TextView trafficNum;
    @BindView(R.id.performanceRatingBar)
    RatingBar performanceRatingBar;
    @BindView(R.id.performanceNum)
    TextView performanceNum;
    @BindView(R.id.rec_comment)
    RecyclerView recComment;
    /**
     * Taken from the intent in initView; it is only read there.
     */
    private String id;
    /**
     * 状态栏颜色的变量
     */
    private ImmersionBar mImmersionBar;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_comment_detail;
    }

    @Override
    protected void initView() {

        //设置状态栏颜色
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        //获取到酒店id
        id = getIntent().getStringExtra("id");
        // Either a missing extra (null) or an empty string leads to the toast and finish; initView
        // has no code after this block, so nothing runs with a bad id.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.init(this).show("获取酒店ID失败，请返回重试");
            finish();
        }

    }
}
