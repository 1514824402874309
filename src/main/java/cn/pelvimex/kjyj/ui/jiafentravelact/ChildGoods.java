/*
 * A goods item built entirely through its constructor and read through getters; with no setters,
 * none of its fields change after construction.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import java.util.List;

/**
 * One goods item of a market section.
 */
public class ChildGoods {
    /**
     * The list is stored as passed, not copied, so later changes to the caller's list show up
     * here.
     */
    private List<String> picture;
    private int stock;
    private String name;
    private double price;
    private int sales;
    private String id;
    private String detailUrl;
    private String status;
    private boolean topStatus;

    /**
     * The argument order differs from the field order (name, price, sales, status, detailUrl,
     * topStatus, id, picture, stock), and swapping two String arguments still compiles, so check
     * call sites carefully.
     */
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

    public String getId() {
        return id;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
