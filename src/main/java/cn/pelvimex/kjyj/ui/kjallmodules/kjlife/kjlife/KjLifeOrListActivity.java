/*
 * Lists life content items for the "id" intent extra in a vertical list with pull-to-refresh.
 * initView styles the status bar, configures the refresh header and list in initViewParams, loads
 * page index with item_size items through RetrofitService.getLifeContentList, and registers a
 * refresh listener that resets index to 1 and loads again. Each successful response builds a new
 * adapter, or shows the empty layout when no items come back. Tapping an item opens
 * KjLifeWebActivity with that item's id, URL, like count, name and contact.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.kjadapter.LifeContentListAdapter;
import cn.pelvimex.kjyj.kjbeans.LjLifeListBean;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.travle.adapter.AutoItemPageSize;
import cn.pelvimex.kjyj.view.customrefresh.MaterialHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class KjLifeOrListActivity extends BaseActivity {
    @BindView(R.id.rec_life_vertical_list)
    RecyclerView recLifeVerticalList;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.emptytext)
    TextView emptytext;
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ImmersionBar mImmersionBar;
    private MaterialHeader mMaterialHeader;
    /**
     * Page number sent with each request; starts at 1 and the refresh listener resets it to 1.
     */
    private int index = 1;
    private int page_count;
    /**
     * Page size sent with each request, read from AutoItemPageSize.pageSize when the activity is
     * created.
     */
    private int item_size = AutoItemPageSize.pageSize;
    private int mCurrentCounter = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kj_life_or_list;
    }

    /**
     * back is the only bound click target.
     */
    @OnClick(R.id.back)
    protected void onKjLifeOrListClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_white)
                    .statusBarDarkFont(true)
                    .init();
        }
        initViewParams();
        initData();
        // Registered after the first load; each pull reloads page 1 for the same id.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                initData();
            }
        });
    }

    private void initData() {
        // The id is read from the intent on every call, so refreshes always query the entry the
        // screen was opened with.
        String id = getIntent().getStringExtra("id");
        RetrofitService.getLifeContentList(index, item_size, id)
                .subscribe(new RxSubscribe<LjLifeListBean>(this) {
                    @Override
                    protected void _onNext(LjLifeListBean ljLifeListBean) {
                        // The refresh indicator stops on any api_code and on an error.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // A non-"0" api_code leaves the current list or empty layout as it was.
                        if (TextUtils.equals(ljLifeListBean.getApi_code(), "0")) {
                            final List<LjLifeListBean.ApiDataBean> api_data = ljLifeListBean.getApi_data();
                            // No items: the list is hidden and the empty layout shows a text and
                            // image instead.
                            if (api_data.size() == 0) {
                                recLifeVerticalList.setVisibility(View.GONE);
                                emptylayout.setVisibility(View.VISIBLE);
                                emptytext.setText("暂无旅居生活内容");
                                emptyimt.setBackgroundResource(R.mipmap.travel_act_list_empty);
                            } else {
                                emptylayout.setVisibility(View.GONE);
                                recLifeVerticalList.setVisibility(View.VISIBLE);
                                // A new adapter per load replaces the old content, so a refresh
                                // never appends duplicates.
                                LifeContentListAdapter contentListAdapter = new LifeContentListAdapter(R.layout.item_life_content_list, api_data);
                                // Inflated against the list's parent only for layout params;
                                // attachToRoot is false because the adapter adds the footer
                                // itself.
                                View foot = getLayoutInflater().inflate(R.layout.foot_common_bg, (ViewGroup) recLifeVerticalList.getParent(), false);
                                contentListAdapter.addFooterView(foot);
                                recLifeVerticalList.setAdapter(contentListAdapter);
                                contentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // api_data is the list this adapter was built from, so the
                                        // position maps to the tapped item.
                                        LjLifeListBean.ApiDataBean contentListBean = api_data.get(position);
                                        startActivity(new Intent(KjLifeOrListActivity.this, KjLifeWebActivity.class)
                                                .putExtra("lifeWebId", contentListBean.getId())
                                                .putExtra("lifeWebUrl", contentListBean.getDetailUrl())
                                                .putExtra("likeNum", contentListBean.getLikeNum())
                                                .putExtra("lifeWebName", contentListBean.getName())
                                                .putExtra("lifeWebPhone", contentListBean.getHotelContract()));
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // An error only stops the refresh indicator; the list shown before stays
                        // on screen.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void initViewParams() {
        // The cast requires the layout's refresh header to be a MaterialHeader, otherwise it
        // throws ClassCastException.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        // The content stays in place while the header is pulled down.
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        // The list keeps taking touches during refresh and loading.
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        // A pull must reach 1.5 times the header height before a refresh starts.
        refreshLayout.setHeaderTriggerRate(1.5f);
        // Over-scroll bounce and drag are off, so only a deliberate pull moves the layout.
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recLifeVerticalList.setHasFixedSize(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recLifeVerticalList.setLayoutManager(layoutManager);
    }

    @Override
    protected void onDestroy() {
        // Releases the status bar helper obtained in initView.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
