/*
 * Shows one coupon code full screen as text and as a barcode bitmap, taking the code from the
 * "couponCodeStr" intent extra. Tapping the root layout closes the screen, and closing always
 * plays the scale-out exit animation.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.utils.EncodingUtils;
import cn.pelvimex.kjyj.utils.common.CommonUtils;

import com.gyf.barlibrary.ImmersionBar;

public class BigbarCodeImgActivity extends BaseActivity {

    private ImmersionBar mImmersionBar;

    @BindView(R.id.coupon_code_img)
    ImageView couponCodeImg;
    @BindView(R.id.coupon_code_tv)
    TextView couponCodeTv;

    /**
     * Only the root layout id is routed here, so any tap on the screen falls into the first case
     * and closes it.
     */
    @OnClick({R.id.activity_bigbar_code_img})
    protected void onBigbarCodeImgClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_bigbar_code_img:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bigbar_code_img;
    }

    @Override
    protected void initView() {
        // White status bar with light icons; the null check only guards the chained setup.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_white)
                    .statusBarDarkFont(false)
                    .init();
        }
        // The same string feeds the label and the barcode, so a missing extra reaches
        // EncodingUtils as null.
        String couponCodeStr = getIntent().getStringExtra("couponCodeStr");
        couponCodeTv.setText(couponCodeStr);
        //生成条形码的宽
        int width = CommonUtils.getScreenWidth(this) - CommonUtils.dpTopx(this, 40);
        //条形码的高
        int height = CommonUtils.dpTopx(this, 100);
        //生成条形码
        Bitmap bitmap = EncodingUtils.createBarcodeNoWidth(couponCodeStr, width, height, false);
        // The bitmap is sized from the screen width at creation and is not rebuilt on later layout
        // changes.
        couponCodeImg.setImageBitmap(bitmap);

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.scale_skip_out);
    }
}
