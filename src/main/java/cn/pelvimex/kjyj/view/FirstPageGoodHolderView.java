/*
 * Builds one banner page for a points-store product. UpdateUI fills the view from createView with
 * the first picture, the name, the formatted price and a capped sales count. It also wires a
 * "more" button that opens SecondMarketActivity.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.FirstWithGoodsBean;
import cn.pelvimex.kjyj.ui.jiafenmarket.SecondMarketActivity;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.bigkoo.convenientbanner.holder.Holder;

import me.codeboy.android.aligntextview.AlignTextView;

/**
 * 自定义的Holder，提供给Banner
 */

public class FirstPageGoodHolderView implements Holder<FirstWithGoodsBean.ApiDataBean.IntegralProductListBean> {
    private View view;
    private Context context;
    private int size;

    public FirstPageGoodHolderView(int size) {
        this.size = size;
    }

    @Override
    public View createView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_goods_first_banner, null, false);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, FirstWithGoodsBean.ApiDataBean.IntegralProductListBean data) {
        // When the picture list is empty, no load is made, so the image view keeps whatever it
        // already shows. Otherwise only the first picture is used.
        if (data.getPicture().size() > 0) {
            ImageView image_goods = view.findViewById(R.id.first_goods_img);
            GlideUtils.getInstance().loadImage(context, data.getPicture().get(0), image_goods, R.mipmap.ft_line_default1);
        }

        AlignTextView goods_name_tv = view.findViewById(R.id.goods_name);
        // The product name is shown as is.
        goods_name_tv.setText(data.getName());
        TextView goods_jiafen_tv = view.findViewById(R.id.goods_jiafen);
        goods_jiafen_tv.setText(DoubleToIntgerUtils.formatDoubleTwo(data.getPrice()));
        TextView had_sale_num_tv = view.findViewById(R.id.had_sale_num);
        // Counts of 1000 or more collapse to "1k+": 1500 gives "1k+", while 999 is shown as "999".
        int sales = data.getSales();
        if(sales >= 1000){
            had_sale_num_tv.setText("1k+");
        }else{
            had_sale_num_tv.setText(sales+"");
        }
        LinearLayout linearLayout = view.findViewById(R.id.ln_more_btn);
        // The listener ignores data and position, so every page opens the same screen, and each
        // UpdateUI call replaces the previous listener. It starts the activity from the layout's
        // own context and adds no extras.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看更多
                Intent intent = new Intent(linearLayout.getContext(), SecondMarketActivity.class);
                linearLayout.getContext().startActivity(intent);

            }
        });
    }
}
