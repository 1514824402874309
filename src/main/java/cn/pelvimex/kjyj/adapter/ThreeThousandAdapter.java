/*
 * Binds hotel cards from the search index's mall business list. Each card shows the picture over a
 * wide placeholder, the name as title and the introduction as subtitle, all read from the bean's
 * public fields.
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

public class ThreeThousandAdapter extends BaseQuickAdapter<SearchIndexNewBean.MallBusinessHotelDtosBean,BaseViewHolder>{

    public ThreeThousandAdapter(@LayoutRes int layoutResId, @Nullable List<SearchIndexNewBean.MallBusinessHotelDtosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchIndexNewBean.MallBusinessHotelDtosBean mallBusinessHotelDtosBean) {
        // All three views are looked up first, then filled.
        ImageView avatar_iv = helper.getView(R.id.avatar_iv);
        TextView title_tv = helper.getView(R.id.title_tv);
        TextView  sub_title_tv = helper.getView(R.id.sub_title_tv);
        GlideUtils.getInstance().loadImage(mContext,mallBusinessHotelDtosBean.picture,avatar_iv,R.mipmap.default_icon960_600);
        title_tv.setText(mallBusinessHotelDtosBean.name);
        // Both texts are set on every bind, so a recycled row never keeps the previous hotel's
        // title or subtitle.
        sub_title_tv.setText(mallBusinessHotelDtosBean.introduction);
    }
}
