/*
 * Binds feedback entries to rows. Each row shows the user's message and its creation time, an
 * optional reply, and the account picture as a circle with empty_head1 as the fallback. A
 * non-empty reply is split across two text views after its ninth character. A null or empty reply
 * hides the reply block.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjFeedBackListBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class KjFeedBackListAdapater extends BaseQuickAdapter<KjFeedBackListBean.ApiDataBean, BaseViewHolder> {
    public KjFeedBackListAdapater(@LayoutRes int layoutResId, @Nullable List<KjFeedBackListBean.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KjFeedBackListBean.ApiDataBean item) {
        helper.setText(R.id.tv_user_msg, item.getContent());
        helper.setText(R.id.tv_user_msg_time, item.getCreateDate());
        String reply = item.getReply();
        LinearLayout respTwo = helper.getView(R.id.ln_2);
        LinearLayout lnreply = helper.getView(R.id.ln_reply);
        // TextUtils.isEmpty already returns true for null, so the reply block shows only when the
        // reply has at least one character.
        if (!TextUtils.isEmpty(reply) && reply != null) {
            helper.setVisible(R.id.ln_reply, true);
            // For example, "Thanks a lot!" (13 chars) puts "Thanks a " in resp_tv_one and "lot!"
            // in resp_tv_two. A reply of 9 or fewer characters stays in the first view, and ln_2
            // is hidden.
            if (reply.length() <= 9) {
                helper.setText(R.id.resp_tv_one, reply);
                respTwo.setVisibility(View.GONE);
            } else {
                respTwo.setVisibility(View.VISIBLE);
                helper.setText(R.id.resp_tv_one, reply.substring(0, 9));
                helper.setText(R.id.resp_tv_two, reply.substring(9, reply.length()));
            }
        } else {
            // GONE makes the missing reply take no space. The show path above turns ln_reply back
            // on, which recycled rows need.
            lnreply.setVisibility(View.GONE);
        }

        CircleImageView profileHeadImg = helper.getView(R.id.user_head_img);
        // The avatar is loaded as a circle into a CircleImageView, and empty_head1 is shown when
        // it cannot be loaded.
        GlideUtils.getInstance().loadCircleImage(mContext, profileHeadImg, item.getAccountPicture(), R.mipmap.empty_head1);


    }
}
