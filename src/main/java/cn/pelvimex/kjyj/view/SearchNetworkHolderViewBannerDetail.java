/*
 * Binds a BannerItemBean to one banner page. createView inflates the banner item layout and stores
 * it, and UpdateUI loads the item's image URL into the background image view, with five_four as
 * the placeholder resource.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 自定义的Holder，提供给Banner
 */

public class SearchNetworkHolderViewBannerDetail implements Holder<BannerItemBean> {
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
        // The lookup runs on the stored view, which only exists after createView.
        ImageView imageView = view.findViewById(R.id.sdv_background);
        GlideUtils.getInstance().loadImage(context,data.getImage(),imageView,R.mipmap.five_four);
    }
}
