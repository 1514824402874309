/*
 * After BaseActivity.onCreate has run initView, the screen's HeaderView clicks are wired to three
 * overridable methods; by default the left image finishes the screen.
 */
package cn.pelvimex.kjyj.base;

import android.os.Bundle;

import cn.pelvimex.kjyj.view.HeaderView;

/**
 * 说明: 带标题栏的 Activity 基类. After initView, the header from getHeaderView() gets its click
 * listener: the left image goes back, the right text and image do nothing unless a screen
 * overrides them.
 */
public abstract class BaseHeaderActivity extends BaseActivity {

    /**
     * The layout's HeaderView; screens set their title here. Called after initView.
     */
    protected abstract HeaderView getHeaderView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so getHeaderView can return a ButterKnife-bound view.
        initHeaderView();
    }

    protected void initHeaderView() {
        HeaderView headerView = getHeaderView();
        // A screen without a header returns null and gets no listener.
        if (headerView == null) {
            return;
        }
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftImageClicked() {
                // Qualified with BaseHeaderActivity.this because the anonymous listener has
                // methods of the same names; an unqualified call would call itself.
                BaseHeaderActivity.this.onLeftImageClicked();
            }

            @Override
            public void onRightTextClicked() {
                BaseHeaderActivity.this.onRightTextClicked();
            }

            @Override
            public void onRightImageClicked() {
                BaseHeaderActivity.this.onRightImageClicked();
            }
        });
    }

    protected void onLeftImageClicked() {
        finish();
    }

    protected void onRightTextClicked() {
    }

    protected void onRightImageClicked() {
    }
}
