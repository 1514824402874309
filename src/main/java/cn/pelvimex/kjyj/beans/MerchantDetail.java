/*
 * Detail model for one merchant: counts and a collect flag, one FunInfo block, one comment, and
 * lists of labels, sale offers and menu items.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

public class MerchantDetail {
    public int number;
    public int comprehensive;
    public boolean isCollect;
    public FunInfo funInfo;
    public MerchantComment comment;
    /**
     * The lists are null until filled, because nothing here initializes them.
     */
    public List<Label> label;
    public List<MerchantSale> sale;   //具体字段请参考 MerchantSale
    public List<Food> menus;

    /**
     * Inner and non-static, so creating one directly needs an enclosing MerchantDetail; the same
     * holds for Label and Food.
     */
    public class FunInfo {
        public double expenditure;
        public double lat;
        public String businessId;
        public String introductionH5;
        public String address;
        public String phone;
        public String area;
        public String name;
        public double lng;
        public int type;
        public String introduction;
        public int grade;
        public int funType;
        public String cover;
        public int totalComment;
        /**
         * Here the id is a double, unlike the string ids in the other models.
         */
        public double id;
        public boolean isCollection;
        public boolean status;
    }

    public class Label {
        public String name;     //标签名称
        public int num;    //标签数目
    }

    public class Food{
        public String name;   //菜名
        public String picture;   //菜图片
    }
}
