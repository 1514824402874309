/*
 * Binds each activity-date entry to a row by writing its date string into tv_exper_date. The date
 * is shown exactly as the bean returns it, with no parsing or formatting, and the adapter holds no
 * state.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjFirstPage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//体验日期
public class KjExperDateAdapter extends BaseQuickAdapter<KjFirstPage.ApiDataBean.ExperienceListBean.ActivityDateListBean, BaseViewHolder> {


    public KjExperDateAdapter(@LayoutRes int layoutResId, @Nullable List<KjFirstPage.ApiDataBean.ExperienceListBean.ActivityDateListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KjFirstPage.ApiDataBean.ExperienceListBean.ActivityDateListBean item) {
        helper.setText(R.id.tv_exper_date, item.getDate());
    }

}
