/*
 * Shows a titled screen whose only action is going back. The title is picked from the "title_name"
 * intent extra, and the back button closes the activity.
 */
package cn.pelvimex.kjyj.ui.jiafen;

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
    @BindView(R.id.ti_name)
    TextView tiName;
    @BindView(R.id.rt)
    RelativeLayout rt;
    private ImmersionBar mImmersionBar;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_hint;
    }

    @Override
    protected void initView() {
        // Sets a white status bar with dark icons; this call chain must run after the window
        // exists, which is why it is in initView.
        mImmersionBar=ImmersionBar.with(this);
        if(mImmersionBar!=null){
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }

        // Null when the extra is absent; the checks below call equals on the string literals, so a
        // null just matches none of them.
        String title_name=getIntent().getStringExtra("title_name");

        // Each value is tested separately; a value matching none of the five leaves the title the
        // layout gave it.
        if("jifen".equals(title_name)){
            tiName.setText("积分兑换");
        }

        if("dingdan".equals(title_name)){
            tiName.setText("所有订单");
        }
        if("hotel".equals(title_name)){
            tiName.setText("酒店");
        }

        if("travel".equals(title_name)){
            tiName.setText("旅游");
        }

        if("gift".equals(title_name)){
            tiName.setText("礼品");
        }

    }

    /**
     * Only the back view is wired to this handler, and it just closes the activity.
     */
    @OnClick(R.id.back)
    protected void onhintBackClicked(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
