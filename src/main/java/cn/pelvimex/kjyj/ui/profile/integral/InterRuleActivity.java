/*
 * Shows the points rules by colouring the status bar, setting up the back button, and fetching the
 * rule text once through RetrofitService.getInterRule. The fetched text is rendered as HTML into a
 * single TextView.
 */
package cn.pelvimex.kjyj.ui.profile.integral;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.RuleBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;

import com.gyf.barlibrary.ImmersionBar;

public class InterRuleActivity extends BaseActivity {

    /**
     * Created in initView and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rule_show)
    TextView ruleShow;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_inter_rule;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar!=null){
            mImmersionBar.statusBarColor(R.color.inter_bar_color)
                    .init();
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The rule text is requested once each time the screen is created.
        RetrofitService.getInterRule()
                .subscribe(new RxSubscribe<RuleBean>() {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(RuleBean ruleBean) {
                        String value = ruleBean.getApi_data().getValue();
                        // Html.fromHtml turns the HTML markup into styled text, so the tags shape
                        // the text instead of appearing in it.
                        Spanned spanned = Html.fromHtml(value);
                        ruleShow.setText(spanned);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar setup made in initView.
        if (mImmersionBar!=null){
            mImmersionBar.destroy();
        }
    }
}
