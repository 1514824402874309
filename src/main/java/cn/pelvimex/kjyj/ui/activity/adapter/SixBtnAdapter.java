/*
 * Binds activity type entries to rows, writing each type's name into six_text and loading its
 * picture as a circular image into six_icon.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.ActFirstBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SixBtnAdapter extends BaseQuickAdapter<ActFirstBean.ActivityTypesBean,BaseViewHolder> {
    public SixBtnAdapter(@LayoutRes int layoutResId, @Nullable List<ActFirstBean.ActivityTypesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActFirstBean.ActivityTypesBean item) {
        helper.setText(R.id.six_text,item.getName());
        ImageView iconImg= (ImageView) helper.getView(R.id.six_icon);
        // loadCircleImage takes the view before the URL, and default_icon180 is passed as the last
        // argument.
        GlideUtils.getInstance().loadCircleImage(mContext,iconImg,item.getPicture(),R.mipmap.default_icon180);
    }
}
