/*
 * Shows at most one server-supplied popup per screen key and routes a tap on its image to a
 * destination chosen by the popup's redirection type. showDiaLog fetches the popup for a position
 * and compares its popup id with the one last stored under the caller's SharedPreferences key. It
 * calls showSkipDialog only when nothing is stored yet or the ids differ. Both the close button
 * and the image report the id through baseFourDialogCloseOrSkip and store it under the same key,
 * so a popup with that id is not offered again there. clearBaseFourSPvalue empties the four known
 * keys so each screen treats its next popup as new.
 */
package cn.pelvimex.kjyj.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.RetrunMainSkipWhichFragment;
import cn.pelvimex.kjyj.kjbeans.BaseFourCloseOrSkip;
import cn.pelvimex.kjyj.kjbeans.BaseFourMsg;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWebActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.CanUseCouponListActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.SecondMarketActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActPromoteWebActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.shop.LimitedTimeBuyActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 弹窗通用封装
 */
public class BaseFourSkipUtils {

    /**
     * 获取弹窗消息
     */
    public void showDiaLog(String position, FragmentManager fragmentManager, Context context, String SPkey){
        /**
         * SharedPreferencesUtils 在不同页面存储
         * 比较值的SP 字符标志
         */
        String popupIdSP = (String) SharedPreferencesUtils.getParam(context, SPkey, "");
            // popupIdSP is read once before the request, and the callback compares against that
            // captured value rather than reading the preference again.
            RetrofitService.getBaseFourDialogMsg("" + position)
                    .subscribe(new RxSubscribe<BaseFourMsg>(context) {
                        @Override
                        protected boolean showDialog() {
                            return false;
                        }

                        @Override
                        protected void _onNext(BaseFourMsg baseFourMsg) {
                            // Only api_code "0" goes on. An empty api_data list or a null first
                            // entry ends here without a dialog, and only the first entry of
                            // api_data is ever used.
                            if (TextUtils.equals(baseFourMsg.getApi_code(), "0")) { // 返回的api_code
                                List<BaseFourMsg.ApiDataBean> api_data = baseFourMsg.getApi_data();
                                if(api_data!=null && api_data.size()>0){
                                    BaseFourMsg.ApiDataBean apiDataBean = api_data.get(0);
                                    if(apiDataBean!=null){
                                        String popupId = apiDataBean.getPopupId();
                                        // Example: the stored value is the default "" and the
                                        // server returns P1, so P1 is written at once and the
                                        // dialog shows. TextUtils.isEmpty alone already covers
                                        // null.
                                        if(popupIdSP ==null||TextUtils.isEmpty(popupIdSP)){//当该页面第一次调取则显示
                                            SharedPreferencesUtils.setParam(context, SPkey, popupId);
                                            showSkipDialog(context,fragmentManager,apiDataBean,SPkey);
                                        }else{//不是第一次调取
                                            // Example: with P1 stored, a server P1 shows nothing
                                            // and a server P2 shows the dialog. P2 is not written
                                            // here, only when the user closes or taps the dialog,
                                            // so until then each call shows it again.
                                            if(!popupIdSP.equals(popupId)){//当值不相等的时候显示（同一个时段只允许显示一次）
                                                showSkipDialog(context,fragmentManager,apiDataBean,SPkey);
                                            }

                                        }
                                    }
                                }
                                }
                        }

                        // A failed fetch is ignored, so no dialog appears and the stored id stays
                        // as it was.
                        @Override
                        protected void _onError(String message) {

                        }
                    });
    }


    /**
     * Reads the fields it needs into locals once, and the anonymous listeners below capture them.
     * The dialog cannot be cancelled by touching outside it, so it closes through the close button
     * or the image.
     */
    private void showSkipDialog(final Context context, FragmentManager fragmentManager, final BaseFourMsg.ApiDataBean apiDataBean, final String SPkey){
        Double pictureRatio = apiDataBean.getPictureRatio(); //高宽比
        final String picture = apiDataBean.getPicture();
        final int redirectionType = apiDataBean.getRedirectionType();
        final String popupId = apiDataBean.getPopupId();
        // 显示dialog
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_base_four_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        //右上角 关闭按钮
                        holder.setOnClickListener(R.id.base_four_dialog_right_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //请求关闭接口
                                baseFourDialogCloseOrSkip(context,popupId);

                                SharedPreferencesUtils.setParam(context, SPkey, popupId);
                                dialog.dismiss();
                            }
                        });

                        // imgview 高宽比  足够大的宽
                        ImageView baseFourImg = holder.getView(R.id.base_four_img);
                        /**
                         * 根据图片高宽比 设置图片 的高度显示
                         * 留自适应效果
                         */
                        // 设置View的大小（高宽比）
                        int iw=0;
                        // The image is as wide as the screen minus 75dp, and its height is derived
                        // from pictureRatio below.
                        int imgScreenWidth = CommonUtils.getScreenWidth(context)-CommonUtils.dpToPx(context,75);//获得屏幕宽度，便于图片按比例缩放
                        // Height is the width divided by pictureRatio, so a width of 1000px and a
                        // ratio of 2.0 give 500px. A null or non-positive ratio falls back to a
                        // fixed 348dp height, which also avoids dividing by zero. The null test
                        // must come first because the comparison unboxes the Double.
                        if(pictureRatio!=null && pictureRatio>0){
                            iw=  (int)(imgScreenWidth/pictureRatio);
                        }else{
                            iw= CommonUtils.dpToPx(context,348);
                        }

                        // The computed size is written into the view's existing layout params and
                        // set back, so the ImageView is laid out again at that size.
                        ViewGroup.LayoutParams layoutParams = baseFourImg.getLayoutParams();
                        layoutParams.width = imgScreenWidth;
                        layoutParams.height = iw;
                        baseFourImg.setLayoutParams(layoutParams);

                        // An 8dp corner radius, converted to pixels, is used for the
                        // rounded-corner transformation on all four corners.
                        int px = CommonUtils.dpTopx(context, 8);
                        //设置圆角图片
                        GlideUtils.getInstance().loadCornerImage(context, baseFourImg, picture, R.mipmap.kjdefault_firstpage_product_introduce, RoundedCornersTransformation.CornerType.ALL, px);
                        /*
                         图片 点击跳转类型
                         */
                        holder.setOnClickListener(R.id.base_four_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                    //请求关闭接口
                                    baseFourDialogCloseOrSkip(context,popupId);
                                    // The id is stored before any routing, so this popup is marked
                                    // as seen under SPkey whichever branch below runs, including
                                    // the default that goes nowhere.
                                    SharedPreferencesUtils.setParam(context, SPkey, popupId);
                                    dialog.dismiss();

                                //先关闭已打开的订房Activity
                               PosthouseActivity activity = LActivityManager.getActivity(PosthouseActivity.class);
                                // Any open PosthouseActivity is removed from LActivityManager and
                                // finished before routing, so case 2 starts a fresh one rather
                                // than leaving the earlier one beneath it.
                                if(activity!=null){
                                    LActivityManager.removeActivity(activity);
                                    activity.finish();
                                }


                                /**
                                 * 根据 redirectionType 跳转到对应页面
                                 */
                                switch (redirectionType){
                                    // Cases 0 and 1 start no activity. They post a sticky
                                    // RetrunMainSkipWhichFragment through RxBusNew carrying 1 or 2
                                    // for whatever listens for it.
                                    case 0://首页
                                        RxBusNew.getDefault().postSticky(new RetrunMainSkipWhichFragment(true,1,""));
                                        break;
                                    case 1://发现
                                        RxBusNew.getDefault().postSticky(new RetrunMainSkipWhichFragment(true,2,""));

                                        break;
                                    case 2://订房
                                        context.startActivity(new Intent(context, PosthouseActivity.class));
                                        break;
                                    case 3://限时购
                                        context.startActivity(new Intent(context,LimitedTimeBuyActivity.class));
                                        break;
                                    case 4://商城详情页面

                                        // Cases 4 to 7 and 11 all pass redirectionContent
                                        // unchanged, and only the target activity and the extra
                                        // key differ. Case 4 also sends the parent type id as
                                        // posId.
                                        context.startActivity(new Intent(context, SecondMarketActivity.class).putExtra("secid",apiDataBean.getRedirectionContent()).putExtra("posId",apiDataBean.getParentTypeId()));
                                        break;
                                    case 5://商品详情页面

                                        Intent intentRecommed = new Intent(context, GoodsWebDetailActivity.class);
                                        intentRecommed.putExtra("detailUrl", apiDataBean.getRedirectionContent());
                                        context.startActivity(intentRecommed);
                                        break;
                                    case 6://活动页面(跳转网址 服务端拼接好的URL)

                                        context.startActivity(new Intent(context, ActWebActivity.class).putExtra("actUrl",apiDataBean.getRedirectionContent()));
                                        break;
                                    case 7://酒店详情
                                        // 去宿旅酒店详情界面Activity  ID
                                        context.startActivity(new Intent(context, HotelDetailActivity.class).putExtra("id",apiDataBean.getRedirectionContent()));
                                        break;
                                    case 8://活动（跳转到 服务端拼接好的网址）
                                        String redirectionContent = apiDataBean.getRedirectionContent();
                                        // A null or empty redirectionContent makes case 8 do
                                        // nothing, though the dialog is already closed and its id
                                        // already stored.
                                        if(redirectionContent!=null && (!TextUtils.isEmpty(redirectionContent))){
                                            boolean logined = LoginUtils.isLogined();
                                            // Cases 8 and 9 require login. Without it,
                                            // LoginActivity is started with openType 1 in place of
                                            // the target page.
                                            if(logined){
                                                // The token is appended as a query parameter, so
                                                // a?b=1 becomes a?b=1&token=T and a becomes
                                                // a?token=T.
                                                String token = MApplication.getInstance().getToken();
                                                Intent intent1 = new Intent(context, ActPromoteWebActivity.class);
                                                //组建 页面拼接 token
                                                if(redirectionContent.contains("?")){
                                                    intent1.putExtra("hrefUrl",redirectionContent+"&token="+token);
                                                }else {
                                                    intent1.putExtra("hrefUrl",redirectionContent+"?token="+token);
                                                }

                                                context.startActivity(intent1);
                                            }else {
                                                //未登录状态
                                                context.startActivity(new Intent(context, LoginActivity.class).putExtra("openType",1));
                                            }

                                        }
                                        break;
                                    case 9://优惠券详情（服务端传的优惠券tag）

                                        if(LoginUtils.isLogined()){
                                            context.startActivity(new Intent(context, CanUseCouponListActivity.class).putExtra("tagId",apiDataBean.getRedirectionContent()).putExtra("isActSkip",true));
                                        }else {
                                            //未登录状态
                                            context.startActivity(new Intent(context, LoginActivity.class).putExtra("openType",1));
                                        }
                                        break;
                                    case 11://商旅活动详情web页面（跳转网址 服务端拼接好的URL）

                                        context.startActivity(new Intent(context, SojournWebActivity.class).putExtra("detailUrl",apiDataBean.getRedirectionContent()));
                                        break;
                                        // Type 10 and any other unlisted value only close the
                                        // dialog, with no navigation.
                                        default:
                                }
                            }
                        });


                    }
                })
                .setGravity(Gravity.CENTER)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(fragmentManager);

    }

    /**
     * 弹窗 （关闭/跳转 调取的接口）
     */
    private void baseFourDialogCloseOrSkip(Context context,String popupId){
        //请求关闭接口
        RetrofitService.getBaseFourDialogCloseOrSkip(popupId)
                .subscribe(new RxSubscribe<BaseFourCloseOrSkip>(context) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(BaseFourCloseOrSkip baseFourCloseOrSkip) {
                        // The response is not used. A success code triggers nothing further and
                        // errors below are ignored, so the dialog closes and the id is stored
                        // whether or not this report succeeds.
                        if (TextUtils.equals(baseFourCloseOrSkip.getApi_code(), "0")) { // 返回的api_code
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 清空存储值（当退出登录的时候，setParam("")）
     */
    public void clearBaseFourSPvalue(Context context){
        // Setting each key to "" makes the next showDiaLog with that key behave as a first visit.
        // These strings must match the SPkey values callers pass to showDiaLog, and any key not
        // listed here keeps its value.
        SharedPreferencesUtils.setParam(context,"first_popid_key","");//首页
        SharedPreferencesUtils.setParam(context,"hotel_popid_key","");//酒店
        SharedPreferencesUtils.setParam(context,"shop_popid_key","");//商城
        SharedPreferencesUtils.setParam(context,"posthouse_popid_key","");//订房
    }
}
