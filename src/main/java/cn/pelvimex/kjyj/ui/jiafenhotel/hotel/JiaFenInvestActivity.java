/*
 * Shows a two-column grid of top-up amounts and a pair of payment-method rows, and tracks which
 * amount and which row the user has picked. initView styles the status bar and sets up the grid
 * through initParems. It then attaches an inner adapter fed by a fixed list of four amounts.
 * Tapping a cell moves the adapter's single checked position and rebinds every cell. The payment
 * rows form an exclusive toggle handled in JiaFenInvestClicked.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
    private ImmersionBar mImmersionBar;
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

    @Override
    protected int getLayoutID() {
        return R.layout.activity_jia_fen_invest;
    }

    /**
     * Back closes the screen. Choosing a row gives it the selected background and a visible tick,
     * and returns the other row to its normal background with an INVISIBLE tick, not a GONE one,
     * so both rows keep their size.
     */
    @OnClick({R.id.back, R.id.ali_rt, R.id.wechat_rt})
    protected void JiaFenInvestClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ali_rt:
                aliRt.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectrg_jiafen_invest_select));
                aliChooseImg.setVisibility(View.VISIBLE);
                aliChooseImg.setImageResource(R.mipmap.jiafen_invest_selected);

                wechatRt.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectrg_jiafen_invest_normal));
                wechatChooseImg.setVisibility(View.INVISIBLE);
                break;
            case R.id.wechat_rt:
                wechatRt.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectrg_jiafen_invest_select));
                wechatChooseImg.setVisibility(View.VISIBLE);
                wechatChooseImg.setImageResource(R.mipmap.jiafen_invest_selected);

                aliRt.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectrg_jiafen_invest_normal));
                aliChooseImg.setVisibility(View.INVISIBLE);
                break;

        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) mImmersionBar
                .statusBarColor(R.color.color_huise)
                .statusBarDarkFont(true)
                .init();
        initParems();
        ArrayList<String> data = new ArrayList<>(Arrays.asList("10", "100", "200", "500"));
        TestAdapter testAdapter = new TestAdapter(R.layout.item_jiafen_invest, data);
        rec.setAdapter(testAdapter);
        // Tapping the third cell stores position 2 and refreshes all four rows, which moves the
        // selected image from the old cell to the "200" cell.
        testAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                testAdapter.setCheckItem(position);
            }
        });
    }

    private void initParems() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        rec.setLayoutManager(layoutManager);
        rec.setHasFixedSize(true);
        // With nested scrolling off, the grid does not take part in nested scrolling with any
        // enclosing scrolling parent.
        rec.setNestedScrollingEnabled(false);
        rec.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle_jiafen_pay), true));
    }


    private class TestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Starts at 0, so the first amount shows as selected before any tap. A value of -1 would
         * skip the image update in convert and leave whatever image a recycled row last had.
         */
        private int checkItemPosition = 0;

        public TestAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        public void setCheckItem(int position) {
            this.checkItemPosition = position;
            // Rebinds every row, because both the old and the new checked cell need their image
            // changed.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.jiafen_show, item + "加分");
            helper.setText(R.id.rmb_show, "¥" + item);
            // No header views are added, so the holder's adapter position equals the item's index
            // in data, which is what checkItemPosition holds.
            int position = helper.getAdapterPosition();

            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    helper.setImageResource(R.id.img, R.mipmap.item_invest_selected);
                } else {
                    helper.setImageResource(R.id.img, R.mipmap.jiafen_invest_fangkuan);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) mImmersionBar.destroy();
    }
}
