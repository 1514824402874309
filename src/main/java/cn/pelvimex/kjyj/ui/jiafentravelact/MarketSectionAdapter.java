/*
 * Fills the rows of a sectioned goods list from GoodsSection entries. Header rows show the section
 * title. Item rows show the goods picture, a sold-out marker, the name, the price and a capped
 * sales count, all taken from the wrapped ChildGoods. The two layout ids passed to the constructor
 * choose the item and header layouts.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarketSectionAdapter extends BaseSectionQuickAdapter<GoodsSection,BaseViewHolder>{
	public MarketSectionAdapter(int layoutResId, int sectionHeadResId, List<GoodsSection> data) {
		super(layoutResId, sectionHeadResId, data);
	}

	@Override
	protected void convertHead(BaseViewHolder helper, GoodsSection item) {
		helper.setText(R.id.head_name,item.header);
		ImageView view = helper.getView(R.id.goods_type_num);
	}

	@Override
	protected void convert(BaseViewHolder helper, GoodsSection item) {
		ChildGoods t = item.t;
		//商品的图片
		ImageView goods_img = helper.getView(R.id.goods_img);

		List<String> picture = t.getPicture();
		// When there is no picture, the default goods image is shown.
		if (picture != null && picture.size() > 0) {
			// Only the first picture URL is shown.
			String url = t.getPicture().get(0);
			GlideUtils.getInstance().loadImage(mContext, url, goods_img, R.mipmap.market_default_goods);
		} else {
			goods_img.setImageResource(R.mipmap.market_default_goods);
		}
		//设置商品的销售情况 否  进行 售罄 图标设置 、 0 为售罄
		ImageView sale_no_img = helper.getView(R.id.sale_empty);
		// Stock of zero or below shows the sold-out badge, and any positive stock hides it. Both
		// branches set visibility explicitly, because rows are reused.
		if (t.getStock() > 0) {
			sale_no_img.setVisibility(View.GONE);
		} else {
			sale_no_img.setVisibility(View.VISIBLE);
		}
		//商品的name，商品的价格
		helper.setText(R.id.goods_name, t.getName());
		// The price is appended as is after the currency sign.
		helper.setText(R.id.goods_price, "¥" + t.getPrice());
		//设置已售数量
		int sales1 = t.getSales();
		// Counts of 1000 and up are capped: 1500 shows "1k+", while 999 shows "999".
		if (sales1 >= 1000) {
			helper.setText(R.id.had_sale_num, "1k+");
		} else {
			helper.setText(R.id.had_sale_num, sales1 + "");
		}
	}
}
