/*
 * Inflates the banner item layout for a BannerItemBean page and returns it from createView.
 * UpdateUI binds nothing from the data, so the page shows only what the layout itself defines.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.pelvimex.kjyj.R;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 自定义的Holder，提供给Banner
 */

public class NetworkDotImageHolderView implements Holder<BannerItemBean> {
    private View view;
    private Context context;

    @Override
    public View createView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.otherinfo_banner_item, null, false);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerItemBean data) {
    }
}
