/*
 * Immutable row built in one constructor call. The getters return the values exactly as given.
 */
package cn.pelvimex.kjyj.beans;

/**
 * One row of an activity order's travellers (adults or children): how many, the price per person
 * and the pay way (0 free, 1 cash, 2 points, 3 coin).
 */
public class PersonMsg {
    private String adultOrChild;
    private int personNum;
    private double price;
    private int payAway;

    /**
     * The argument order is adultOrChild, payAway, personNum, price, which differs from the field
     * order. Swapping the two int arguments still compiles.
     */
    public PersonMsg(String adultOrChild, int payAway, int personNum, double price) {
        this.adultOrChild = adultOrChild;
        this.payAway = payAway;
        this.personNum = personNum;
        this.price = price;
    }

    public String getAdultOrChild() {
        return adultOrChild;
    }

    public int getPersonNum() {
        return personNum;
    }

    public double getPrice() {
        return price;
    }

    public int getPayAway() {
        return payAway;
    }
}
