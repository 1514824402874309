/*
 * Shows a simple titled screen with a white status bar and dark status-bar text. The title is
 * picked from the "title_name" intent extra, and the back view closes the screen.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;

import com.gyf.barlibrary.ImmersionBar;

public class HintActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rt)
    RelativeLayout rt;
    @BindView(R.id.ti_name)
    TextView tiName;
    private ImmersionBar mImmersionBar;



    @Override
    protected int getLayoutID() {
        return R.layout.activity_hint;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar!=null){
            mImmersionBar.statusBarColor(R.color.color_white).
                    statusBarDarkFont(true).
                    init();
        }
        //如果希望不同的页面显示不同的标题 title_name参数可以是不同值
        String title_name = getIntent().getStringExtra("title_name");
        // Each known key sets a fixed title. For example, "hotel" gives 酒店. A missing or unknown
        // extra matches none of the checks, because equals is called on the constant, and the
        // layout's own title text stays.
        if ("jifen".equals(title_name)){
            tiName.setText("积分兑换");
        }
        if ("dingdan".equals(title_name)){
            tiName.setText("所有订单");
        }
        if ("hotel".equals(title_name)){
            tiName.setText("酒店");
        }
        if ("travel".equals(title_name)){
            tiName.setText("旅游");
        }
        if ("gift".equals(title_name)){
            tiName.setText("礼品");
        }

    }



    /**
     * Only the back view is wired to this handler, and the switch ignores any other id.
     */
    @OnClick({R.id.back})
    protected void onhintBackClicked(View view){
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;

        }

    }
}
