/*
 * Entry type for a sectioned goods list. A header entry, built with the first constructor, carries
 * its title, a goods-type count string and a product type id. An item entry wraps one ChildGoods
 * and leaves both extra fields null.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import com.chad.library.adapter.base.entity.SectionEntity;

public class GoodsSection extends SectionEntity<ChildGoods> {
	private String getGoodsTypeNums;
	private String productTypeId;

	public GoodsSection(boolean isHeader, String header, String getGoodsTypeNums, String productTypeId) {
		super(isHeader, header);
		this.getGoodsTypeNums = getGoodsTypeNums;
		this.productTypeId = productTypeId;
	}

	public GoodsSection(ChildGoods t) {
		super(t);
	}

	public String getGetGoodsTypeNums() {
		return getGoodsTypeNums;
	}

	public void setGetGoodsTypeNums(String getGoodsTypeNums) {
		this.getGoodsTypeNums = getGoodsTypeNums;
	}

	public String getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(String productTypeId) {
		this.productTypeId = productTypeId;
	}
}
