/*
 * Binds one payment-option row per VipCardsWithLocal, branching on payWay. Type 3 is a membership
 * card, with a remote picture and balance; the picture is greyed out when the card is unusable.
 * Type 2 is points: it shows the split point amounts, or a separate tv_to_rz verify link. Type 1
 * and every other value are wallets, whose icons are picked here from local drawables according to
 * usability. The discount tag is decided once before the branch, and the wallet branch hides it
 * again. Each branch resets the optional views and the icon color filter that a recycled row may
 * still carry.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.VipCardsWithLocal;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotelPayTypeChooseWithLocalAdapter extends BaseQuickAdapter<VipCardsWithLocal, BaseViewHolder> {
    public HotelPayTypeChooseWithLocalAdapter(@LayoutRes int layoutResId, @Nullable List<VipCardsWithLocal> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardsWithLocal item) {
        final ImageView imPaytype = helper.getView(R.id.im_paytype);
        // Written for every type, but only the card branch makes it visible; the non-card branch
        // hides tv_score_show at its start.
        helper.setText(R.id.tv_score_show,item.getBalance());
        boolean canUse= item.isState();
        int payWay = item.getPayWay();
        //标签
        String tag = item.getTag();
        // Handled before branching, so cards and points show any non-null tag; the wallet branch
        // hides the frame again later.
        if (tag != null) {
            helper.setVisible(R.id.fr_vip_reduce_tag,true);
            helper.setText(R.id.tv_vip_reduce_tag,tag);
        } else {
            helper.setVisible(R.id.fr_vip_reduce_tag,false);
        }
        if (payWay==3) {//会员卡
            GlideUtils.getInstance().loadImage(mContext,item.getPicture(),imPaytype,R.mipmap.icon_vip_default);
            helper.setVisible(R.id.tv_to_rz,false); //隐藏-去认证
            helper.setVisible(R.id.user_jiafen_disScoreCan_show, false);
            helper.setVisible(R.id.user_jiafen_nodisScoreCan_show, false);
            helper.setVisible(R.id.tv_balance_hint, true);
            helper.setVisible(R.id.tv_score_show, true);
            if (canUse) {
                helper.setText(R.id.tv_paytype_name, item.getName());
                helper.setBackgroundRes(R.id.rt_pay, R.mipmap.able_pay_bg);
                helper.setTextColor(R.id.tv_paytype_name, mContext.getResources().getColor(R.color.color_black));
                helper.setTextColor(R.id.tv_balance_hint, mContext.getResources().getColor(R.color.color_base_project));
                helper.setTextColor(R.id.tv_score_show, mContext.getResources().getColor(R.color.color_base_project));
                // Must be cleared on the usable path, because a recycled ImageView keeps the grey
                // filter of an unusable card it showed before.
                imPaytype.setColorFilter(null);
            } else {
                //改为黑白图片
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 removes all color, so the remote card picture is drawn in grey
                // tones.
                cm.setSaturation(0);//饱和度 0为灰色
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                imPaytype.setColorFilter(colorMatrixColorFilter);
                // The name stays getName for unusable cards; only the colors, the background and
                // the icon filter change.
                helper.setText(R.id.tv_paytype_name, item.getName());
                helper.setBackgroundRes(R.id.rt_pay, R.mipmap.disable_pay_bg);
                helper.setTextColor(R.id.tv_paytype_name, mContext.getResources().getColor(R.color.color_888888));
                helper.setTextColor(R.id.tv_balance_hint, mContext.getResources().getColor(R.color.color_888888));
                helper.setTextColor(R.id.tv_score_show, mContext.getResources().getColor(R.color.color_888888));
            }
        } else {    //积分、微信、支付宝
            // Non-card icons are local drawables, so any filter left from a greyed card row is
            // removed before they are set.
            imPaytype.setColorFilter(null);
            helper.setVisible(R.id.tv_balance_hint,false); //信息隐藏
            helper.setVisible(R.id.tv_score_show,false); //隐藏
            helper.setText(R.id.tv_paytype_name, item.getName());
            if (payWay ==2) {//积分
                if (canUse) {
                    helper.setImageResource(R.id.im_paytype,R.mipmap.icon_jiafen_18);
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
                // A verified user with disScoreCan 30 and noDisScoreCan 50 sees " + 30" and
                // "50(消费分)", with the verify link hidden.
                if (approveStatus) {
                    //已经认证
                    helper.setVisible(R.id.tv_to_rz,false); //隐藏-去认证
                    helper.setVisible(R.id.user_jiafen_disScoreCan_show,true);
                    helper.setText(R.id.user_jiafen_disScoreCan_show," + "+item.getDisScoreCan());
                    helper.setVisible(R.id.user_jiafen_nodisScoreCan_show,true);
                    helper.setText(R.id.user_jiafen_nodisScoreCan_show,item.getNoDisScoreCan() + "(消费分)");

                } else {
                    //未认证,
                    helper.setVisible(R.id.user_jiafen_disScoreCan_show,false); //隐藏
                    helper.setVisible(R.id.user_jiafen_nodisScoreCan_show,false); //隐藏
                    helper.setVisible(R.id.tv_to_rz,true);
                    helper.setText(R.id.tv_to_rz,"(去认证)");
                    // Taps on the verify link go to the adapter's item-child click listener,
                    // separately from the row click.
                    helper.addOnClickListener(R.id.tv_to_rz);
                }

            } else {//支付宝、微信
                // Wallets drop the discount tag even when the bean has one, undoing the shared tag
                // handling above.
                helper.setVisible(R.id.fr_vip_reduce_tag,false);
                helper.setVisible(R.id.user_jiafen_disScoreCan_show,false); //隐藏
                helper.setVisible(R.id.user_jiafen_nodisScoreCan_show,false); //隐藏
                helper.setVisible(R.id.tv_balance_hint,false); //信息隐藏
                helper.setVisible(R.id.tv_score_show,false); //隐藏
                helper.setVisible(R.id.tv_to_rz,false); //隐藏
                // The icon depends on both payWay and usability. payWay 1 uses icon_weixin or
                // icon_weixin_no, and any other wallet value uses ic_ali or icon_ali_no. A
                // disabled wallet therefore shows its own muted icon on the shared disabled
                // background.
                if (canUse) {
                    if (payWay == 1) { //微信
                        helper.setImageResource(R.id.im_paytype,R.mipmap.icon_weixin);
                        helper.setBackgroundRes(R.id.rt_pay,R.mipmap.able_weixin_pay);
                    } else { //支付宝
                        helper.setImageResource(R.id.im_paytype,R.mipmap.ic_ali);
                        helper.setBackgroundRes(R.id.rt_pay,R.mipmap.able_ali_pay);
                    }
                    helper.setTextColor(R.id.tv_paytype_name,mContext.getResources().getColor(R.color.color_black));
                } else { //不可用
                    helper.setTextColor(R.id.tv_paytype_name,mContext.getResources().getColor(R.color.color_888888));
                    helper.setBackgroundRes(R.id.rt_pay,R.mipmap.disable_pay_bg);
                    if (payWay==1) { //微信
                        helper.setImageResource(R.id.im_paytype,R.mipmap.icon_weixin_no);
                    } else {
                        helper.setImageResource(R.id.im_paytype,R.mipmap.icon_ali_no);
                    }
                }
            }
        }
    }
}
