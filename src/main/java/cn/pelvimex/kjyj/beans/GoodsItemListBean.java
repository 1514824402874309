/*
 * Describes one points-mall product. It is Serializable, so an item can be handed on whole between
 * components. id, name, price and picture have both getters and setters, while marketPrice, tag
 * and detailUrl are read-only. No serialVersionUID is declared, so adding or removing a field
 * changes the computed id, and copies serialized earlier then fail to load.
 */
package cn.pelvimex.kjyj.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Data of {@code GET integral/allIntegralProduct?pageSize=15}, inside BaseObjectModel or
 * BaseListModel.
 */
public class GoodsItemListBean implements Serializable {
    private String id;
    private String name;
    private double price;
    private int stock;
    private int sales;
    /**
     * getPicture returns this same list, not a copy.
     */
    private List<String> picture;
    /**
     * A separate figure from price; both are doubles that default to 0.0 when unset.
     */
    private double marketPrice;
    private List<String> tag;
    private String detailUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public List<String> getPicture() {
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
