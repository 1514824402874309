/*
 * Binds one payment-option row per VipCardsBean, branching on payType. Type 3 is a membership
 * card, with a remote picture, balance and an optional discount tag. Type 2 is points: it shows
 * the split point amounts when the user is verified, or a tappable verify link when not. Type 1
 * and every other value are wallet options, showing only a name and a background. In each branch
 * the usable flag picks either the able background with black and theme text, or the disabled
 * background with grey text. Each branch sets the visibility of every optional view it uses,
 * because rows are recycled.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.VipCardsBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotelPayTypeChooseAdapter extends BaseQuickAdapter<VipCardsBean, BaseViewHolder> {
    public HotelPayTypeChooseAdapter(@LayoutRes int layoutResId, @Nullable List<VipCardsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardsBean item) {
        int payType = item.getPayType();
        final ImageView imPaytype = helper.getView(R.id.im_paytype);
        // The balance is written for every type, but only the card branch leaves it visible. The
        // points branch hides it or overwrites it with the verify text, and the wallet branch
        // hides it.
        helper.setText(R.id.tv_score_show,item.getBalance());
        // Decides between the able and the disabled styling in every branch.
        boolean canUse= item.isState();
        if (payType==3) {//会员卡
            GlideUtils.getInstance().loadImage(mContext,item.getPicture(),imPaytype,R.mipmap.icon_vip_default);
            helper.setVisible(R.id.user_jiafen_disScoreCan_show, false);
            helper.setVisible(R.id.user_jiafen_nodisScoreCan_show, false);
            helper.setVisible(R.id.tv_balance_hint, true);
            helper.setVisible(R.id.tv_score_show, true);
            //标签
            String tag = item.getTag();
            // A null tag hides the discount frame; any non-null string, even an empty one, shows
            // it.
            if (tag != null) {
                helper.setVisible(R.id.fr_vip_reduce_tag,true);
                helper.setText(R.id.tv_vip_reduce_tag,tag);
            } else {
                helper.setVisible(R.id.fr_vip_reduce_tag,false);
            }
            // Usable cards show getName. Unusable ones show getNameDesc instead, together with the
            // disabled background and grey text.
            if (canUse) {
                helper.setText(R.id.tv_paytype_name, item.getName());
                helper.setBackgroundRes(R.id.rt_pay, R.mipmap.able_pay_bg);
                helper.setTextColor(R.id.tv_paytype_name, mContext.getResources().getColor(R.color.color_black));
                helper.setTextColor(R.id.tv_balance_hint, mContext.getResources().getColor(R.color.color_base_project));
                helper.setTextColor(R.id.tv_score_show, mContext.getResources().getColor(R.color.color_base_project));
            } else {
                helper.setText(R.id.tv_paytype_name, item.getNameDesc());
                helper.setBackgroundRes(R.id.rt_pay, R.mipmap.disable_pay_bg);
                helper.setTextColor(R.id.tv_paytype_name, mContext.getResources().getColor(R.color.color_888888));
                helper.setTextColor(R.id.tv_balance_hint, mContext.getResources().getColor(R.color.color_888888));
                helper.setTextColor(R.id.tv_score_show, mContext.getResources().getColor(R.color.color_888888));
            }
        } else {    //积分、微信、支付宝
            helper.setText(R.id.tv_paytype_name, item.getName());
            helper.setVisible(R.id.fr_vip_reduce_tag,false);
            // Non-card types use a local drawable id from the bean instead of a remote picture.
            helper.setImageResource(R.id.im_paytype,item.getLocalImgResource());
            if (payType==2) {
                if (canUse) {
                    helper.setBackgroundRes(R.id.rt_pay, R.mipmap.able_pay_bg);
                    helper.setTextColor(R.id.tv_balance_hint, mContext.getResources().getColor(R.color.color_base_project));
                    helper.setTextColor(R.id.tv_paytype_name, mContext.getResources().getColor(R.color.color_black));
                    helper.setTextColor(R.id.tv_score_show, mContext.getResources().getColor(R.color.color_base_project));
                } else {
                    helper.setBackgroundRes(R.id.rt_pay, R.mipmap.disable_pay_bg);
                    helper.setTextColor(R.id.tv_balance_hint, mContext.getResources().getColor(R.color.color_888888));
                    helper.setTextColor(R.id.tv_paytype_name, mContext.getResources().getColor(R.color.color_888888));
                    helper.setTextColor(R.id.tv_score_show, mContext.getResources().getColor(R.color.color_888888));
                }
                boolean approveStatus = item.isApproveStatus();
                // The hint is hidden for points whatever the approve status, so for it only the
                // colors set above do nothing visible.
                helper.setVisible(R.id.tv_balance_hint,false); //信息隐藏
                // A verified user with disScoreCan 30 and noDisScoreCan 50 sees " + 30" and
                // "50(消费分)", while the balance view is hidden.
                if (approveStatus) {
                    //已经认证
                    helper.setVisible(R.id.tv_score_show,false); //隐藏
                    helper.setVisible(R.id.user_jiafen_disScoreCan_show,true);
                    helper.setText(R.id.user_jiafen_disScoreCan_show," + "+item.getDisScoreCan());
                    helper.setVisible(R.id.user_jiafen_nodisScoreCan_show,true);
                    helper.setText(R.id.user_jiafen_nodisScoreCan_show,item.getNoDisScoreCan() + "(消费分)");
                } else {
                    //未认证,
                    helper.setVisible(R.id.tv_score_show,true); //显示
                    helper.setVisible(R.id.user_jiafen_disScoreCan_show,false); //隐藏
                    helper.setVisible(R.id.user_jiafen_nodisScoreCan_show,false); //隐藏
                    // For unverified users, the balance view is reused as a verify link.
                    // addOnClickListener sends its taps to the adapter's item-child click
                    // listener, not to the row click.
                    helper.setText(R.id.tv_score_show,"(去认证)");
                    helper.addOnClickListener(R.id.tv_score_show);
                }
            } else {//支付宝、微信
                helper.setVisible(R.id.user_jiafen_disScoreCan_show,false); //隐藏
                helper.setVisible(R.id.user_jiafen_nodisScoreCan_show,false); //隐藏
                helper.setVisible(R.id.tv_balance_hint,false); //信息隐藏
                helper.setVisible(R.id.tv_score_show,false); //隐藏
                if (canUse) {
                    // payType 1 and any other wallet value get different enabled backgrounds; when
                    // unusable, both share disable_pay_bg.
                    if (payType == 1) { //微信
                        helper.setBackgroundRes(R.id.rt_pay,R.mipmap.able_weixin_pay);
                    } else { //支付宝
                        helper.setBackgroundRes(R.id.rt_pay,R.mipmap.able_ali_pay);
                    }
                    helper.setTextColor(R.id.tv_paytype_name,mContext.getResources().getColor(R.color.color_black));
                } else { //不可用
                    helper.setTextColor(R.id.tv_paytype_name,mContext.getResources().getColor(R.color.color_888888));
                    helper.setBackgroundRes(R.id.rt_pay,R.mipmap.disable_pay_bg);
                }
            }
        }
    }
}
