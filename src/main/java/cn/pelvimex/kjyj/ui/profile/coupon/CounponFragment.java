/*
 * Shows one coupon list page with pull-to-refresh and load-more. The status integer from the
 * fragment arguments picks which coupons CouponListAdapter requests. The fragment passes both pull
 * gestures and refreshLogin on to the adapter. The adapter reports back through a callback whether
 * to show the empty placeholder or the list.
 */
package cn.pelvimex.kjyj.ui.profile.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.view.RecyclerViewDivider;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Serves as its own XRecyclerView loading listener, so each pull gesture reaches the adapter
 * through onRefresh or onLoadMore.
 */
public class CounponFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;

    @BindView(R.id.emptyimt)
    ImageView emptyimt;

    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;

    @BindView(R.id.emptytext)
    TextView emptytext;

    Unbinder unbinder;

    CouponListAdapter couponListAdapter;




    /**
     * Stores status under the "status" key, which initView reads back. CouponActivity builds one
     * instance per tab, with 0, 1 and 2.
     */
    public static CounponFragment newInstance(int status) {
        CounponFragment fragment = new CounponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected int getLayoutID() {
        return R.layout.list_layout_counpon;
    }



    @Override
    protected void initView() {
        // Falls back to status 0 when the fragment was built without arguments instead of through
        // newInstance.
        int status = 0;
        Bundle data = getArguments();
        if (data!=null){
            status = data.getInt("status");
        }

        // 定义recycler_view的布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        //加上分割线
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                1, CommonUtils.dpToPx(getActivity(), 5),
                getResources().getColor(R.color.color_bg)));
        // 设置上拉和下拉加载
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);

        // The adapter constructor already issues the first page request, before the empty-state
        // callback below is attached.
        couponListAdapter = new CouponListAdapter(getActivity(),status);

        couponListAdapter.setShowEmpty(new CouponListAdapter.OnShowEmptyCallBack() {
            @Override
            public void onShow(boolean isShow) {
                // The empty branch sets the text and image on each call but leaves the list's
                // visibility alone. The non-empty branch hides the placeholder and also forces the
                // list visible.
                if (isShow){
                    emptylayout.setVisibility(View.VISIBLE);
                    emptytext.setText("暂无优惠券");
                    emptyimt.setBackgroundResource(R.mipmap.coupon_list_empty);
                }else{
                    emptylayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        recyclerView.setAdapter(couponListAdapter);
    }



    /**
     * The null checks cover calls made before initView has created the adapter.
     */
    @Override
    public void onRefresh() {
        if (couponListAdapter!=null){
            couponListAdapter.refresh(recyclerView);
        }
    }

    @Override
    public void onLoadMore() {
        if (couponListAdapter!=null){
            couponListAdapter.loadMore(recyclerView);
        }
    }



    /**
     * Reloads from the first page, the same way a pull-down does.
     */
    @Override
    protected void refreshLogin() {
        if (couponListAdapter!=null){
            couponListAdapter.refresh(recyclerView);
        }
    }


}
