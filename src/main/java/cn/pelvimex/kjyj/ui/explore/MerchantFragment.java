/*
 * Shows a merchant list in an XRecyclerView with pull-to-refresh and load-more. It builds a
 * MerchantListAdapter from the query bean passed in its arguments and forwards refresh, load-more
 * and new searches to that adapter, which does the loading.
 */
package cn.pelvimex.kjyj.ui.explore;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.adapter.MerchantListAdapter;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.MerchantQueryBean;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MerchantFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    MerchantListAdapter merchantListAdapter;

    /**
     * The query bean travels in the arguments as a Parcelable, so it is available again when the
     * fragment is recreated.
     */
    public static MerchantFragment newInstance(MerchantQueryBean merchantQueryBean) {
        MerchantFragment merchantFragment = new MerchantFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("merchantQueryBean", merchantQueryBean);
        merchantFragment.setArguments(bundle);
        return merchantFragment;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.list_layout;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        MerchantQueryBean merchantQueryBean = null;
        // Without arguments the adapter receives a null query bean.
        if (bundle != null)
            merchantQueryBean = bundle.getParcelable("merchantQueryBean");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        merchantListAdapter = new MerchantListAdapter(getActivity(), merchantQueryBean);
        recyclerView.setAdapter(merchantListAdapter);
    }


    /**
     * Calls made before initView has built the adapter are ignored.
     */
    public void searchDatas(MerchantQueryBean queryBean) {
        if (merchantListAdapter != null)
            merchantListAdapter.queryDatas(queryBean);
    }


    @Override
    public void onRefresh() {
        // Both list callbacks hand the recycler view to the adapter and do nothing while the
        // adapter is still null.
        if (merchantListAdapter != null)
            merchantListAdapter.refresh(recyclerView);
    }

    @Override
    public void onLoadMore() {
        if (merchantListAdapter != null)
            merchantListAdapter.loadMore(recyclerView);
    }
}
