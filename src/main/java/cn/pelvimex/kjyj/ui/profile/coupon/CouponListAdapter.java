/*
 * Binds paged coupon results for one status value to list rows. Paging, refresh and load-more
 * belong to BaseAdapter. This class supplies the row layout, the myCoupons request for a given
 * page and the per-row binding. It also passes BaseAdapter's empty notice to the single registered
 * callback.
 */
package cn.pelvimex.kjyj.ui.profile.coupon;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseAdapter;
import cn.pelvimex.kjyj.beans.Coupon;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.TimeFormatUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import retrofit2.Call;

public class CouponListAdapter extends BaseAdapter<Coupon> {

    int status;

    OnShowEmptyCallBack showEmptyCallBack = null;


    public CouponListAdapter(Context context,int status) {
        super(context, false);
        this.status = status;

        // Fetches the first page immediately, passing null in place of the list view that refresh
        // and loadMore receive elsewhere.
        refresh(null);
    }

    @Override
    public int getLayout() {
        return R.layout.coupon_item_layout;
    }

    @Override
    public Call<BaseListModel<Coupon>> getCall(int curPage) {
        // Each request carries the fixed status together with the page number BaseAdapter asks
        // for.
        return NetworkRequest.getInstance().myCoupons(status, curPage);
    }

    @Override
    public void convertView(final ViewHolder holder, Coupon coupon, int position) {
        TextView priceView = holder.getView(R.id.price_tv);
        holder.setText(R.id.name_tv,coupon.name);

        // Builds the validity text as a "有效期:" line followed by start and end dates joined by a
        // dash. Each date is formatted as yyyy-MM-dd, then its dashes are replaced with dots,
        // giving yyyy.MM.dd.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("有效期:\n");
        stringBuffer.append(TimeFormatUtils.formatTime(coupon.startDate,"yyyy-MM-dd").replace("-","."));
        stringBuffer.append("-");
        stringBuffer.append(TimeFormatUtils.formatTime(coupon.endDate,"yyyy-MM-dd").replace("-","."));

        holder.setText(R.id.date_tv,stringBuffer.toString());
        holder.setText(R.id.desc_tv,coupon.couponDesc);
        // Each tap flips the description between visible and gone and swaps the arrow icon to
        // match. The listener is set again on every bind, so it always refers to the current
        // holder.
        holder.getView(R.id.expandlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ceshi","onClick");
                if (holder.getView(R.id.desc_tv).getVisibility()== View.VISIBLE){
                    holder.getView(R.id.desc_tv).setVisibility(View.GONE);
                    ((ImageView)holder.getView(R.id.expandimg)).setImageResource(R.mipmap.expand);
                }else{
                    holder.getView(R.id.desc_tv).setVisibility(View.VISIBLE);
                    ((ImageView)holder.getView(R.id.expandimg)).setImageResource(R.mipmap.expandno);
                }
            }
        });
        priceView.setText(StringUtils.getPrice(coupon.price));
    }

    /**
     * The notice is dropped when no callback has been registered.
     */
    @Override
    public void showEmpty(boolean isEmpty) {
        if (showEmptyCallBack!=null){
            showEmptyCallBack.onShow(isEmpty);
        }
    }

    public void setShowEmpty(OnShowEmptyCallBack showEmptyCallBack) {
        this.showEmptyCallBack = showEmptyCallBack;
    }

    public interface OnShowEmptyCallBack {
       void onShow(boolean isShow);
    }

}
