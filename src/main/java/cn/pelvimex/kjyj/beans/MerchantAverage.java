/*
 * Groups six double rating values with a string id, with no logic.
 */
package cn.pelvimex.kjyj.beans;

public class MerchantAverage {
    public double comprehensive;
    public double service;
    public double number;
    public double environmental;
    public double performance;
    public double traffic;
    public String id;

}
