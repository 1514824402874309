/*
 * Abstract RecyclerView adapter that loads a server list page by page and shows it with
 * subclass-supplied layout and binding. Every load goes through load, which asks the subclass for
 * the page's Call, records it in mCall and enqueues it with NetUtils; a callback whose call is no
 * longer mCall is ignored. Success replaces or extends mDatas, then runs initData and showEmpty
 * and ends the XRecyclerView's loading state; failure only ends that state. mCall also serves as
 * the busy flag for loadMore.
 */
package cn.pelvimex.kjyj.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 说明: 分页列表 Adapter 基类. A subclass names the row layout, the request for a page (getCall)
 * and how a row is bound (convertView); this class loads pages and keeps them in mDatas.
 * refresh reloads from the first page, loadMore appends the next one; an empty page means there
 * is nothing more. After each successful load initData() runs and showEmpty tells whether the
 * list is empty. The XRecyclerView passed in (may be null) has its loading state ended.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private static final int DEFAULT_FIRST_PAGE = 1;

    protected Context mContext;
    /**
     * Rows loaded so far; null until the first page arrives.
     */
    protected List<T> mDatas;

    private final int mFirstPage;
    /**
     * Last page that brought rows; loadMore asks for the one after it.
     */
    private int mCurPage;
    /**
     * Request in flight, or null when idle; identity against it decides whether a response is
     * still wanted.
     */
    private Call<BaseListModel<T>> mCall;
    private OnDataLoadFinishLisener mLoadFinishLisener;

    public BaseAdapter(Context context) {
        this(context, true, DEFAULT_FIRST_PAGE);
    }

    /**
     * @param loadNow whether the first page is requested right here; pass false when getCall
     *                reads fields the subclass sets after this constructor, and call refresh
     *                once they are set
     */
    public BaseAdapter(Context context, boolean loadNow) {
        this(context, loadNow, DEFAULT_FIRST_PAGE);
    }

    /**
     * @param firstPage number the server gives the first page (0 or 1)
     */
    public BaseAdapter(Context context, int firstPage) {
        this(context, true, firstPage);
    }

    public BaseAdapter(Context context, boolean loadNow, int firstPage) {
        mContext = context;
        mFirstPage = firstPage;
        mCurPage = firstPage;
        if (loadNow) {
            // Runs inside the superclass constructor, before any subclass field initialisers,
            // which is why the loadNow flag exists.
            refresh(null);
        }
    }

    public abstract int getLayout();

    public abstract Call<BaseListModel<T>> getCall(int curPage);

    public abstract void convertView(ViewHolder holder, T item, int position);

    /**
     * Told after each successful load whether the list is empty.
     */
    public abstract void showEmpty(boolean empty);

    /**
     * Runs after each successful load, once mDatas holds the new rows.
     */
    public void initData() {
        notifyDataSetChanged();
    }

    /**
     * Reloads from the first page; a load still running is cancelled.
     */
    public void refresh(XRecyclerView recyclerView) {
        if (mCall != null) {
            // Cancelling the old call and replacing mCall means a late answer to it is dropped by
            // the identity check.
            mCall.cancel();
        }
        load(mFirstPage, true, recyclerView);
    }

    /**
     * Appends the next page, unless a load is already running.
     */
    public void loadMore(XRecyclerView recyclerView) {
        if (mCall != null) {
            // While any request runs, loadMore just ends the footer's loading state, so no second
            // page request starts alongside it.
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
            return;
        }
        // For example, with mCurPage 2 this requests page 3.
        load(mCurPage + 1, false, recyclerView);
    }

    private void load(final int page, final boolean fromFirst, final XRecyclerView recyclerView) {
        final Call<BaseListModel<T>> call = getCall(page);
        mCall = call;
        NetUtils<BaseListModel<T>> netUtils = new NetUtils<>(mContext);
        netUtils.enqueue(call, new ResponseCallBack<BaseListModel<T>>() {
            @Override
            public void onResponseCallback(BaseListModel<T> model) {
                // For example, a refresh started while a loadMore was pending makes the loadMore's
                // answer stale here.
                if (call != mCall) {
                    return; // replaced by a newer refresh
                }
                mCall = null;
                // Any api_code other than "0" is a server-side failure: its message is toasted and
                // the rows already shown stay.
                if (!TextUtils.equals(model.api_code, "0")) {
                    showToast(model.api_message);
                    endLoading(fromFirst, recyclerView, false);
                    return;
                }
                List<T> rows = model.getData() == null ? new ArrayList<T>() : model.getData();
                if (fromFirst) {
                    // Copied into a new list, so later appends never modify the response's own
                    // list.
                    mDatas = new ArrayList<>(rows);
                    mCurPage = page;
                } else {
                    if (mDatas == null) {
                        mDatas = new ArrayList<>();
                    }
                    mDatas.addAll(rows);
                    // An empty page leaves mCurPage as it was: at page 3, an empty page 4 keeps 3,
                    // so the next loadMore asks for 4 again.
                    if (!rows.isEmpty()) {
                        mCurPage = page;
                    }
                }
                initData();
                showEmpty(mDatas.isEmpty());
                // Only an empty appended page means no more; an empty refresh is reported through
                // showEmpty instead.
                endLoading(fromFirst, recyclerView, !fromFirst && rows.isEmpty());
            }

            @Override
            public void onFailureCallback() {
                if (call != mCall) {
                    return;
                }
                mCall = null;
                endLoading(fromFirst, recyclerView, false);
            }
        });
    }

    private void endLoading(boolean fromFirst, XRecyclerView recyclerView, boolean noMore) {
        if (recyclerView != null) {
            // A refresh always ends the pull-to-refresh header, even when the load failed.
            if (fromFirst) {
                recyclerView.refreshComplete();
            } else if (noMore) {
                recyclerView.setNoMore(true);
            } else {
                recyclerView.loadMoreComplete();
            }
        }
        // Runs on success and failure alike.
        if (mLoadFinishLisener != null) {
            mLoadFinishLisener.loadFinished();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, getLayout());
    }

    /**
     * Package-private so BaseMultTypeAdapter can build holders from a layout chosen per view type.
     */
    ViewHolder createHolder(ViewGroup parent, int layoutId) {
        // With attachToRoot false the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new ViewHolder(mContext, itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItemCount is 0 while mDatas is null, so this only runs once rows exist.
        convertView(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void showToast(String message) {
        ToastUtils.init(mContext).show(message);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // mContext may not be an Activity, and starting an activity from other contexts requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void setOnDataLoadFinishLisener(OnDataLoadFinishLisener lisener) {
        mLoadFinishLisener = lisener;
    }

    /**
     * Told when a page request has ended, whether it succeeded or not.
     */
    public interface OnDataLoadFinishLisener {
        void loadFinished();
    }
}
