/*
 * Binds the same mall business hotel beans as travel cards. The name comes through getName and the
 * picture from the public field over a square placeholder. The favourite count, view count and
 * date views get fixed text.
 */
package cn.pelvimex.kjyj.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.SearchIndexNewBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TravelAdapter extends BaseQuickAdapter<SearchIndexNewBean.MallBusinessHotelDtosBean, BaseViewHolder> {

    public TravelAdapter(@LayoutRes int layoutResId, @Nullable List<SearchIndexNewBean.MallBusinessHotelDtosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchIndexNewBean.MallBusinessHotelDtosBean mallBusinessHotelDtosBean) {
        // The same TextView variable is reused for each field, each time fetched by a new id right
        // before setText.
        TextView textView = helper.getView(R.id.travle_name_tv);
        textView.setText(mallBusinessHotelDtosBean.getName());
        ImageView imageView = helper.getView(R.id.avatar_iv);
        // The picture is read from the public field while the name above goes through its getter.
        GlideUtils.getInstance().loadImage(mContext, mallBusinessHotelDtosBean.picture, imageView, R.mipmap.default_icon450_450);
        textView = helper.getView(R.id.travle_favorite_num_tv);
        textView.setText("10");
        textView = helper.getView(R.id.travle_see_num_tv);
        textView.setText("10");
        textView = helper.getView(R.id.travle_date_tv);
        textView.setText("10-10");
    }
}
