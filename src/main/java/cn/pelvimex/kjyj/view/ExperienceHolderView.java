/*
 * Builds one banner page for an experience entry. createView inflates the page once, and UpdateUI
 * fills it with a rounded cover image, the name, the level and a horizontal list of activity
 * dates. Tapping a date or the list footer opens ExperRegisteWebTwoActivity with the entry's
 * sign-up URL and skipType 1. A date passes its own experienceActivityId, while the footer passes
 * an empty one. UpdateUI reads from the view field, so createView must come first.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjadapter.KjExperDateAdapter;
import cn.pelvimex.kjyj.kjbeans.KjFirstPage;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjexper.ExperRegisteWebTwoActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.codeboy.android.aligntextview.AlignTextView;

public class ExperienceHolderView implements Holder<KjFirstPage.ApiDataBean.ExperienceListBean> {
    private View view;
    private Context context;

    @Override
    public View createView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.experience_banner_item, null, false);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, KjFirstPage.ApiDataBean.ExperienceListBean data) {
        // The converted 5 dp value becomes the radius applied to all four corners of the cover
        // image.
        int px = CommonUtils.dpToPx(context, 5);
        ImageView imageView = view.findViewById(R.id.exper_img);
        GlideUtils.getInstance().loadCornerImage(context, imageView, data.getPicture(), R.mipmap.kjdefault_firstpage_exper, RoundedCornersTransformation.CornerType.ALL, px);
        AlignTextView alignTextView = view.findViewById(R.id.exper_introduce);
        alignTextView.setText(data.getName());
        TextView tvLevel = view.findViewById(R.id.tv_level);
        tvLevel.setText(data.getLevel());
        RecyclerView recyclerView = view.findViewById(R.id.exper_rec_date);
        //布局管理器
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        //设置布局的排列方向
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager1.setSmoothScrollbarEnabled(true);
        layoutManager1.setAutoMeasureEnabled(true);

        // setHasFixedSize tells RecyclerView that changes to the adapter content do not alter the
        // list's own size, so it can skip a full relayout on such changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(layoutManager1);
//分割线
        recyclerView.addItemDecoration(new MyDividerItemDecoration(context, 1, R.drawable.recycle_divider_8));

        // These are copied to locals so the anonymous listeners below can capture them, since Java
        // only lets them capture effectively final locals.
        String signUpUrl = data.getSignUpUrl();
        List<KjFirstPage.ApiDataBean.ExperienceListBean.ActivityDateListBean> activityDateList = data.getActivityDateList();
        KjExperDateAdapter kjExperDateAdapter = new KjExperDateAdapter(R.layout.item_exper_date, activityDateList);
        // The footer is inflated against the list's parent without being attached there, so the
        // attributes on its root become layout parameters. addFooterView then places it after the
        // date rows.
        View foot = LayoutInflater.from(context).inflate(R.layout.item_exper_date_foot, (ViewGroup) recyclerView.getParent(), false);
        kjExperDateAdapter.addFooterView(foot);
        foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here context is the UpdateUI parameter, not the field. The footer sends an empty
                // experienceActivityId because it is not tied to any date.
                context.startActivity(new Intent(context, ExperRegisteWebTwoActivity.class)
                        .putExtra("signUpUrl", signUpUrl)
                        .putExtra("experienceActivityId", "")
                        .putExtra("skipType", 1));
            }
        });
        recyclerView.setAdapter(kjExperDateAdapter);
        kjExperDateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No header view is added, so the clicked position indexes activityDateList
                // directly.
                String experienceActivityId = activityDateList.get(position).getExperienceActivityId();
                context.startActivity(new Intent(context, ExperRegisteWebTwoActivity.class)
                        .putExtra("signUpUrl", signUpUrl)
                        .putExtra("experienceActivityId", experienceActivityId)
                        .putExtra("skipType", 1));
            }
        });
    }
}
