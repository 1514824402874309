/*
 * Serializable value object for one child account: rent balance and score balance as strings, a
 * contract id, a display project name, the jiafen flag, a discount, an own-project flag and a list
 * position. Three constructors fill different subsets of these fields. Any field a constructor
 * does not take keeps its Java default (null, false, 0 or 0.0), so callers need to know how an
 * instance was built before relying on a getter.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket.accountbean;

import java.io.Serializable;

/**
 * Every field is a String or a primitive, so the whole object can go through Java serialization,
 * for example as an Intent extra.
 */
public class ChildAccount implements Serializable {

    private String childRentBalance;//租金余额
    private String childRentBalanceScore;//积分余额
    private boolean useJiaFen;//是否是嘉分子账户
    private String contractAccountId;//合同ID
    private String projectName;//房间号展示
    private double discount;//房间折扣力度
    /**
     * Set only by the four-argument constructor or by setPosition; the other constructors leave it
     * at 0.
     */
    private int position;//索引
    private boolean myProject;//是否是本人的项目

    /**
     * Leaves position at 0, myProject false and discount 0.0.
     */
    public ChildAccount(String childRentBalance, String childRentBalanceScore, String contractAccountId, String projectName, boolean useJiaFen) {
        this.childRentBalance = childRentBalance;
        this.childRentBalanceScore = childRentBalanceScore;
        this.contractAccountId = contractAccountId;
        this.projectName = projectName;
        this.useJiaFen = useJiaFen;
    }
    /**
     * Fills everything except position, which stays 0.
     */
    public ChildAccount(String childRentBalance, String childRentBalanceScore, String contractAccountId, String projectName, boolean useJiaFen,boolean myProject,double discount) {
        this.childRentBalance = childRentBalance;
        this.childRentBalanceScore = childRentBalanceScore;
        this.contractAccountId = contractAccountId;
        this.projectName = projectName;
        this.useJiaFen = useJiaFen;
        this.myProject=myProject;
        this.discount=discount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public boolean isMyProject() {
        return myProject;
    }

    public void setMyProject(boolean myProject) {
        this.myProject = myProject;
    }

    /**
     * Leaves contractAccountId and projectName null, myProject false and discount 0.0, so
     * getContractAccountId returns null for these instances.
     */
    public ChildAccount(String childRentBalance, String childRentBalanceScore, boolean useJiaFen, int position) {
        this.childRentBalance = childRentBalance;
        this.childRentBalanceScore = childRentBalanceScore;
        this.useJiaFen = useJiaFen;
        this.position = position;
    }

    public boolean isUseJiaFen() {
        return useJiaFen;
    }

    public void setUseJiaFen(boolean useJiaFen) {
        this.useJiaFen = useJiaFen;
    }

    public String getChildRentBalance() {
        return childRentBalance;
    }

    public void setChildRentBalance(String childRentBalance) {
        this.childRentBalance = childRentBalance;
    }

    public String getChildRentBalanceScore() {
        return childRentBalanceScore;
    }

    public void setChildRentBalanceScore(String childRentBalanceScore) {
        this.childRentBalanceScore = childRentBalanceScore;
    }

    public String getContractAccountId() {
        return contractAccountId;
    }

    public void setContractAccountId(String contractAccountId) {
        this.contractAccountId = contractAccountId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
