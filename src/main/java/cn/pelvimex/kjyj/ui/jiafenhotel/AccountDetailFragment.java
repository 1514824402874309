/*
 * Shows a vertical list of account entries fetched from RetrofitService.getJiafenFrom(), or an
 * empty-state panel with a hint when none come back. initView sets the layout manager first and
 * then starts the request. The request's subscriber either swaps in the empty panel or attaches an
 * AccountDetailAdapter built from the returned list. Each row shows the entry's project, room,
 * given and interest values and end date. Two tappable areas open ExchangeDetailActivity or
 * RentMoneyTotalActivity, passing the entry's contractAccountId as an extra.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.AcccountDetail;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户明细
 */

public class AccountDetailFragment extends BaseFragment {
    @BindView(R.id.account_detail_rec)
    RecyclerView accountDetailRec;
    Unbinder unbinder;
    @BindView(R.id.emptyimt)
    ImageView emptyimt;
    @BindView(R.id.hint_text)
    TextView hintText;

    private List<String> testDatas = new ArrayList<>();
    @BindView(R.id.emptylayout)
    LinearLayout emptylayout;

    /**
     * Builds the fragment with an empty argument Bundle, so no values are passed in through its
     * arguments.
     */
    public static AccountDetailFragment newInstance() {
        AccountDetailFragment fragment = new AccountDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_account_detail;
    }

    @Override
    protected void initView() {
        // The layout manager is set before initData attaches an adapter, because a RecyclerView
        // with no layout manager does not lay out any rows.
        initViewParams();
        initData();
    }

    private void initViewParams() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountDetailRec.setLayoutManager(layoutManager);
    }

    /**
     * Binds one AcccountDetail.ApiDataBean per row of item_account_detail. As an inner class, its
     * click handlers can call the fragment's getActivity() and startActivity().
     */
    private class AccountDetailAdapter extends BaseQuickAdapter<AcccountDetail.ApiDataBean, BaseViewHolder> {


        public AccountDetailAdapter(@LayoutRes int layoutResId, @Nullable List<AcccountDetail.ApiDataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AcccountDetail.ApiDataBean item) {
            helper.setText(R.id.house_name, item.getProjectName());
            helper.setText(R.id.house_number, item.getRoomNumberDesc());
            helper.setText(R.id.give_score_tv, item.getGivenCoin());
            helper.setText(R.id.rent_balance_tv, item.getInterestCoin());
            String date = item.getEndDate();
            // An empty or null end date shows the placeholder "- -". For example, "" displays as
            // "- -", while a date that is set is shown as it is.
            if (TextUtils.isEmpty(date) || date == null) {
                helper.setText(R.id.rent_balance_date_tv, "- -");
            } else {
                helper.setText(R.id.rent_balance_date_tv, item.getEndDate());
            }
            TextView exchange = helper.getView(R.id.exchange_history_tv);
            RelativeLayout layout = helper.getView(R.id.one_exchange_history_rt);
            /**
             * 兑换记录点击事件
             */
            exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ExchangeDetailActivity.class);
                    intent.putExtra("contractAccountId", item.getContractAccountId());
                    startActivity(intent);
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            RelativeLayout rentRt = helper.getView(R.id.rent_balance_rt);
            // Opens RentMoneyTotalActivity with the same "contractAccountId" extra key as the
            // exchange link.
            rentRt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), RentMoneyTotalActivity.class);
                    intent.putExtra("contractAccountId", item.getContractAccountId());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Binds plain strings into the same row ids. Unlike AccountDetailAdapter it passes no extras,
     * and it calls the startActivity(Class) overload from the fragment's base class for both
     * tappable areas.
     */
    public class MyTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyTestAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.rent_balance_tv, item);
            TextView exchange = helper.getView(R.id.exchange_history_tv);
            RelativeLayout layout = helper.getView(R.id.one_exchange_history_rt);
            /**
             * 兑换记录点击事件
             */
            exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(ExchangeDetailActivity.class);
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(ExchangeDetailActivity.class);
                }
            });
        }
    }

    private void initData() {
        RetrofitService.getJiafenFrom().subscribe(new RxSubscribe<AcccountDetail>(getActivity()) {

            @Override
            protected boolean showDialog() {
                return true;
            }

            @Override
            protected void _onNext(AcccountDetail acccountDetail) {
                List<AcccountDetail.ApiDataBean> list = acccountDetail.getApi_data();
                // A null list and an empty list are handled alike: the RecyclerView is hidden and
                // the empty panel shows the hint text. Otherwise a new AccountDetailAdapter is
                // created from the returned list each time a response arrives.
                if (list == null || list.size() == 0) {
                    emptylayout.setVisibility(View.VISIBLE);
                    accountDetailRec.setVisibility(View.GONE);
                    hintText.setText("暂无账户明细");
                } else {
                    emptylayout.setVisibility(View.GONE);
                    accountDetailRec.setVisibility(View.VISIBLE);
                    AccountDetailAdapter accountDetailAdapter = new AccountDetailAdapter(R.layout.item_account_detail, list);
                    accountDetailRec.setAdapter(accountDetailAdapter);
                }
            }

            @Override
            protected void _onError(String message) {
                // Only the hint text changes here, and the visibility of the empty panel and the
                // list is left as it was.
                hintText.setText(message);
            }
        });

    }

}
