/*
 * Shows a bottom-anchored contact dialog with three actions: online service, phone call and
 * cancel. The given phone number is displayed and later dialed through
 * UtilsWithPermission.makeCall. index and bundle are only forwarded as intent extras by the online
 * option. Every action dismisses the dialog, and touching outside it also closes it.
 */
package cn.pelvimex.kjyj.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

/**
 * 联系客服弹出框
 */

public class CustomerServiceUtils {
    public static final String Customer_Service_Telephone="4001234567";

    public static void showCustomerDialog(final Context context, final FragmentManager fragmentManager,final String phone, final int index, final Bundle bundle){
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_customer_service)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        //设置电话号码
                        TextView phone_show=holder.getView(R.id.tv_phone_customer_service);
                        // The number is shown after a label, and a null phone would display as the
                        // text null.
                        phone_show.setText("拨打电话："+phone);
                        holder.setOnClickListener(R.id.tv_online_customer_service, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When logged in, the intent carries img_selected, message_to 2,
                                // the caller's bundle as HxTrackMsg and IsEaseMob true, and goes
                                // to LoginActivity. When not logged in, LoginActivity gets only
                                // openType 1. Either way the dialog is dismissed after the
                                // activity is started.
                                if (LoginUtils.isLogined()) {//登录
                                    Intent intent= new Intent();
                                    intent.putExtra("img_selected",index);
                                    intent.putExtra("message_to",2);
                                    intent.putExtra("HxTrackMsg",bundle);
                                    intent.putExtra("IsEaseMob",true);
                                    intent.setClass(context,LoginActivity.class);
                                    context.startActivity(intent);
                                } else {//未登录
                                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("openType", 1));
                                }
                                dialog.dismiss();
                            }
                        });
                        //拨打电话
                        holder.setOnClickListener(R.id.tv_phone_customer_service, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dialing goes through the permission helper, and the dialog is
                                // dismissed right after the call is requested, not after the call
                                // ends.
                                UtilsWithPermission.makeCall(context, phone);
                                dialog.dismiss();
                            }
                        });//取消
                        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)
                .setOutCancel(true)
                .setGravity(Gravity.BOTTOM)
                .show(fragmentManager);
    }
}
