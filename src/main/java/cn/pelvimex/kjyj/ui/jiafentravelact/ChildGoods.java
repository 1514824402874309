package cn.pelvimex.kjyj.ui.jiafentravelact;

import java.util.List;

/**
 * One goods item of a market section.
 */
public class ChildGoods {
    public List<String> picture;
    public int stock;
    public String name;
    public double price;
    public int sales;
    public String status;
    public String detailUrl;
    public boolean topStatus;
    public String id;

    public ChildGoods(String name, double price, int sales, String status, String detailUrl, boolean topStatus, String id, List<String> picture, int stock) {
        this.name = name;
        this.price = price;
        this.sales = sales;
        this.status = status;
        this.detailUrl = detailUrl;
        this.topStatus = topStatus;
        this.id = id;
        this.picture = picture;
        this.stock = stock;
    }

    public List<String> getPicture() {
        return picture;
    }

    public int getStock() {
        return stock;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getId() {
        return id;
    }
}
