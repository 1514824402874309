/*
 * Shows a fixed list of four amounts in a two-column grid, where tapping a cell makes it the
 * single checked one. It also shows two payment panels: tapping one highlights it and resets the
 * other. initView styles the status bar, sets up the grid's layout manager and spacing through
 * initParems, and then attaches TestAdapter, whose checked position decides how convert draws each
 * cell. The ImmersionBar created in initView is released in onDestroy.
 */
package cn.pelvimex.kjyj.ui.jiafen.hotel;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JiaFenInvestActivity extends BaseActivity {

    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.wechat_choose_img)
    ImageView wechatChooseImg;
    @BindView(R.id.wechat_rt)
    RelativeLayout wechatRt;
    @BindView(R.id.ali_choose_img)
    ImageView aliChooseImg;
    @BindView(R.id.ali_rt)
    RelativeLayout aliRt;
    private int INVEST_TPYE = 0;
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_jia_fen_invest;
    }

    /**
     * This handler is bound to back, wechat_rt and ali_rt. The two panel cases mirror each other:
     * tapping a panel gives it the select background and a visible check image, and returns the
     * other panel to normal with its check hidden. Tapping the same panel again only repeats the
     * selected state.
     */
    @OnClick({R.id.back, R.id.wechat_rt, R.id.ali_rt})
    protected void JiaFenInvestClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.wechat_rt:
                wechatRt.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectrg_jiafen_invest_select));
                wechatChooseImg.setVisibility(View.VISIBLE);
                wechatChooseImg.setImageResource(R.mipmap.jiafen_invest_selected);

                aliRt.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectrg_jiafen_invest_normal));
                aliChooseImg.setVisibility(View.INVISIBLE);
                break;
            case R.id.ali_rt:
                aliRt.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectrg_jiafen_invest_select));
                aliChooseImg.setVisibility(View.VISIBLE);
                aliChooseImg.setImageResource(R.mipmap.jiafen_invest_selected);

                wechatRt.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectrg_jiafen_invest_normal));
                wechatChooseImg.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_huise)
                    .statusBarDarkFont(true).init();
        }
        initParems();
        // The amounts are copied into an ArrayList so the adapter holds a resizable list rather
        // than the fixed-size one Arrays.asList returns.
        final TestAdapter testAdapter = new TestAdapter(R.layout.item_jiafen_invest, new ArrayList<>(Arrays.asList("10",
                "100", "200", "500")));

        rec.setAdapter(testAdapter);
        // A tap only moves the checked position inside the adapter; the chosen amount is not
        // stored on the activity.
        testAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                testAdapter.setCheckItem(position);
            }

        });
    }

    private void initParems() {
        // With two columns the four amounts form two rows, and the decoration below is given the
        // same column count of 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        rec.setLayoutManager(gridLayoutManager);
        rec.setHasFixedSize(true);
        // Turning off nested scrolling keeps the grid from taking part in nested scroll handling.
        rec.setNestedScrollingEnabled(false);
        rec.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen
                .padding_middle_jiafen_pay), true));
    }

    @Override
    protected void onDestroy() {
        // The status bar helper is destroyed after super.onDestroy, and only if initView created
        // it.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();

        }
    }

    /**
     * checkItemPosition starts at 0, so the first amount, "10", is drawn checked before any tap.
     * setCheckItem redraws every row because both the old and the new checked cell must change
     * image.
     */
    private class TestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int checkItemPosition = 0;

        public TestAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        public void setCheckItem(int position) {
            checkItemPosition = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // For the item "100", the first text is "100" followed by a fixed suffix and the
            // second is "¥100".
            helper.setText(R.id.jiafen_show, item + "加分");
            helper.setText(R.id.rmb_show, "¥" + item);
            int adapterPosition = helper.getAdapterPosition();
            // A value of -1 skips both branches and leaves each row's image as it was. For
            // example, tapping position 2 sets checkItemPosition to 2, so after the rebind row 2
            // shows item_invest_selected and rows 0, 1 and 3 show jiafen_invest_fangkuan.
            if (checkItemPosition != -1) {
                if (checkItemPosition == adapterPosition) {
                    helper.setImageResource(R.id.img, R.mipmap.item_invest_selected);
                } else {
                    helper.setImageResource(R.id.img, R.mipmap.jiafen_invest_fangkuan);

                }
            }

        }
    }
}
