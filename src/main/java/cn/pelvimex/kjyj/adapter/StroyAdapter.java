/*
 * Binds activity cards from the search index. Each card shows the activity's name and its cover
 * image over a square placeholder. The favourite count, view count and date views are filled with
 * fixed text rather than item data.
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

public class StroyAdapter extends BaseQuickAdapter<SearchIndexNewBean.ActivitiesBean, BaseViewHolder> {

    public StroyAdapter(@LayoutRes int layoutResId, @Nullable List<SearchIndexNewBean.ActivitiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchIndexNewBean.ActivitiesBean activitiesBean) {
        // The same TextView variable is reassigned for each text field in turn, so each setText
        // call goes to the view fetched just before it.
        TextView textView = helper.getView(R.id.travle_name_tv);
        textView.setText(activitiesBean.getName());
        ImageView imageView = helper.getView(R.id.avatar_iv);
        // The cover URL is passed to GlideUtils together with the square placeholder resource.
        GlideUtils.getInstance().loadImage(mContext, activitiesBean.getCover(), imageView, R.mipmap.default_icon450_450);
        textView = helper.getView(R.id.travle_favorite_num_tv);
        textView.setText("10");
        textView = helper.getView(R.id.travle_see_num_tv);
        textView.setText("10");
        textView = helper.getView(R.id.travle_date_tv);
        textView.setText("1-10");
    }
}
