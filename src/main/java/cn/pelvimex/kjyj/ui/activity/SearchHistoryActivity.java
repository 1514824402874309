/*
 * Lists the user's past searches as tappable tags and lets the user start a new search, reopen a
 * past one, or clear the history on the server. The history is fetched in initView and again on
 * every onResume. A SearchHistoryUpdate event on RxBusNew triggers the same refresh, and its
 * subscription is released in onDestroy. Both a typed keyword and a tapped tag open
 * SearchResultActivity through the endCity extra; the tag path also adds startCity.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.HistoryBean;
import cn.pelvimex.kjyj.beans.SearchHistoryUpdate;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;

public class SearchHistoryActivity extends BaseActivity {
    @BindView(R.id.back_rt)
    RelativeLayout backRt;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.act_search_et)
    EditText actSearchEt;
    @BindView(R.id.clear_btn)
    TextView clearBtn;
    @BindView(R.id.search_rt)
    RelativeLayout searchRt;
    @BindView(R.id.search_history)
    TagFlowLayout searchHistory;
    /**
     * Each successful history reply replaces this whole list, and the tag click listener reads it,
     * so tag positions always refer to the latest reply.
     */
    private List<String> historyDates = new ArrayList<>();
    private TagAdapter tagAdapter;
    private LayoutInflater mInflater;
    /**
     * Kept so onDestroy can unsubscribe; otherwise the bus would keep calling into a finished
     * activity.
     */
    private Subscription historyUpdateSubscription;
    private String startCity;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_search_history;
    }

    @Override
    protected void initView() {
        mInflater = LayoutInflater.from(this);
        getSearchHistory(mInflater);
        historyUpdateSubscription = RxBusNew.getDefault().toObservable(SearchHistoryUpdate.class)
                .subscribe(new Subscriber<SearchHistoryUpdate>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SearchHistoryUpdate searchHistoryUpdate) {
                        // Sends the event through onResume, so it runs the same refetch as
                        // returning to the screen.
                        onResume();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSearchHistory(mInflater);
    }

    @Override
    protected void onDestroy() {
        if (historyUpdateSubscription != null) {
            historyUpdateSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back_rt, R.id.search_btn, R.id.clear_btn})
    public void chooseCity(View view) {
        switch (view.getId()) {
            case R.id.back_rt:
                finish();
                break;
            case R.id.search_btn:
                // Empty input stops with a toast. TextUtils.isEmpty only checks for null or zero
                // length, so whitespace-only text passes through as the keyword.
                String endCityStr = actSearchEt.getText().toString();
                if (TextUtils.isEmpty(endCityStr)) {
                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, SearchResultActivity.class);
                intent.putExtra("endCity", endCityStr);
                startActivity(intent);
                break;
            case R.id.clear_btn:
                clearHistory();
                break;
        }
    }


    /**
     * 获取搜索历史
     */
    private void getSearchHistory(final LayoutInflater mInflater) {
        // Retrofit calls onResponse for any HTTP reply, so the isSuccessful check stops error
        // replies from touching the tags. A transport failure or an error reply leaves the
        // previous tags on screen.
        NetworkRequest.getInstance().getSearchHistory().enqueue(new Callback<HistoryBean>() {
            @Override
            public void onResponse(Call<HistoryBean> call, Response<HistoryBean> response) {
                if (response.isSuccessful()) {
                    // The returned list is both the adapter data and the lookup for tag clicks.
                    // For example, tapping the tag at position 2 searches for the third history
                    // entry.
                    historyDates = response.body().getApi_data();
                    tagAdapter = new TagAdapter<String>(historyDates) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            // attachToRoot is false, so the parent only supplies layout params and
                            // the flow layout places the returned view itself.
                            final TextView tv = (TextView) mInflater.inflate(R.layout.history_tv,
                                    searchHistory, false);
                            tv.setText(s);
                            return tv;
                        }

                        @Override
                        public boolean setSelected(int position, String s) {
                            // Only a tag whose text equals this literal starts selected; every
                            // other tag starts unselected.
                            return s.equals("xx");
                        }
                    };
                    tagAdapter.notifyDataChanged();
                    searchHistory.setAdapter(tagAdapter);
                    searchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            Intent intent = new Intent(SearchHistoryActivity.this, SearchResultActivity.class);
                            intent.putExtra("startCity", startCity);
                            intent.putExtra("endCity", historyDates.get(position));
                            startActivity(intent);
                            return true;
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<HistoryBean> call, Throwable t) {

            }
        });
    }

    /**
     * Because Retrofit routes both success and error replies to onResponse, the tags are removed
     * even when the server rejects the clear. Only the views go: historyDates and tagAdapter keep
     * the old entries until the next fetch replaces them.
     */
    private void clearHistory() {
        NetworkRequest.getInstance().clearSearchHistory().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                searchHistory.removeAllViews();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }
}
