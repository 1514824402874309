/*
 * Full-screen bottom popup that lists merchant coupons for single selection and purchase. setDatas
 * stores the merchant id, appends coupons to the shared list and caps the list height at five
 * rows. The inner adapter reads that list and the selected-coupon field to draw checkboxes.
 * Tapping a checkbox stores that coupon and redraws every row. The commit button either shows a
 * toast asking for a choice or opens MerchantFoodOrderActivity with the merchant id and coupon id,
 * then dismisses. showDialog toggles between showing at the bottom of the given view and
 * dismissing.
 */
package cn.pelvimex.kjyj.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.MerchantCoupon;
import cn.pelvimex.kjyj.ui.explore.MerchantFoodOrderActivity;
import cn.pelvimex.kjyj.utils.common.StringUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponPopupwindow extends PopupWindow {
    private Activity mContext;
    protected View contentView;
    protected ListView listView;
    private List<MerchantCoupon> datas = new ArrayList<>();
    protected ItemAdapter itemAdapter;
    protected MerchantCoupon merchantCoupon;
    protected String merchantId;

    public CouponPopupwindow(final Activity context) {
        super();
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载popupwindow的布局样式
        contentView = inflater.inflate(R.layout.popupwindow_merchant_coupon_layout, null);
        listView = (ListView) contentView.findViewById(R.id.list_view);
        itemAdapter = new ItemAdapter();
        listView.setAdapter(itemAdapter);

        setOutsideTouchable(true);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A semi-transparent black colour fills the full-screen popup around the list.
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        setAnimationStyle(R.style.BottomAnimation);
        setBackgroundDrawable(dw);
        setContentView(contentView);
        setTouchable(true);
        setFocusable(true);
        update();
        // 点击列表上下方的空白区域时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are judged only on release: a y above the list top or below its bottom
                // counts as a tap on the blank area and dismisses. Returning true consumes every
                // touch on the root.
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (y < listView.getTop() || y > listView.getBottom()) {
                        dismiss();
                    }

                }
                return true;
            }
        });

        contentView.findViewById(R.id.commit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (merchantCoupon == null) {
                    ToastUtils.init(mContext).show("请选择需要购买的优惠券");
                } else {
                    MerchantFoodOrderActivity.startActivty(context, merchantId, merchantCoupon.id);
                    dismiss();
                }
            }
        });

    }

    /**
     * Coupons are appended rather than replaced, so calling this twice with the same list shows
     * each coupon twice. The merchant id is overwritten even when datas is null or empty.
     */
    public void setDatas(String merchantId, List<MerchantCoupon> datas) {
        this.merchantId = merchantId;
        if (datas != null && datas.size() > 0) {
            this.datas.addAll(datas);
        }
        // With more than five coupons, the first row is inflated and measured with unspecified
        // specs via measure(0, 0). The list is then fixed at five row heights: 96px rows give
        // 480px, and the rest scroll. Five or fewer leave the height untouched. The check uses the
        // passed list, not the accumulated total.
        if (datas != null && datas.size() > 5) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            View listItem = itemAdapter.getView(0, null, listView);
            listItem.measure(0, 0);
            params.height = listItem.getMeasuredHeight() * 5;
            listView.setLayoutParams(params);
        }
        itemAdapter.notifyDataSetChanged();
    }

    public void showDialog(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Every row is inflated fresh and the recycled view is ignored. The check mark
            // compares by reference, so only the exact stored object shows as checked.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.merchant_coupon_item_layout, null);
            TextView priceView = (TextView) itemView.findViewById(R.id.price_tv);
            TextView titleView = (TextView) itemView.findViewById(R.id.title_tv);
            TextView descView = (TextView) itemView.findViewById(R.id.desc_tv);
            final ImageView labelView = (ImageView) itemView.findViewById(R.id.label_iv);
            final MerchantCoupon coupon = datas.get(i);
            priceView.setText("￥" + StringUtils.decimalFormat(coupon.price));
            titleView.setText(coupon.title);
            descView.setText(coupon.desc);
            labelView.setImageResource(merchantCoupon == coupon ? R.mipmap.ic_rect_checked : R.mipmap.ic_rect_unchecked);
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection is one shared field, so choosing a coupon implicitly unchecks the
                    // previous one; redrawing all rows updates both check marks.
                    merchantCoupon = coupon;
                    itemAdapter.notifyDataSetChanged();
                }
            });
            return itemView;
        }
    }
}
