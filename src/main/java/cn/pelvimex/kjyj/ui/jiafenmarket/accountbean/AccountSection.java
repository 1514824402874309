/*
 * Models one row of a sectioned list. A header row is built from a title, a room number, a
 * contract account id and the jiafen flag, and it can also take an own-project flag and a
 * discount. A content row wraps a ChildAccount and leaves this class's own fields at their Java
 * defaults (null, false, 0.0). Readers must check which kind of row they hold before trusting
 * these getters.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket.accountbean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AccountSection extends SectionEntity<ChildAccount> {
    private String accountRoomNum;//房间号码
    private String contractAccountId;//合同id
    private boolean useJiaFen;//当前账单是否使用嘉分
    private boolean myProject;//当前房间是否是我的房间
    /**
     * Stored exactly as passed in; nothing here checks its range or scale.
     */
    private double discount;//折扣

    /**
     * Header constructor without ownership data: myProject stays false and discount stays 0.0
     * unless a setter changes them later.
     */
    public AccountSection(boolean isHeader, String header, String accountRoomNum, String contractAccountId, boolean useJiaFen) {
        super(isHeader, header);
        this.accountRoomNum = accountRoomNum;
        this.contractAccountId = contractAccountId;
        this.useJiaFen = useJiaFen;
    }
    /**
     * Full header constructor; it fills every field this class declares.
     */
    public AccountSection(boolean isHeader, String header, String accountRoomNum, String contractAccountId, boolean useJiaFen,boolean myProject,double discount) {
        super(isHeader, header);
        this.accountRoomNum = accountRoomNum;
        this.contractAccountId = contractAccountId;
        this.useJiaFen = useJiaFen;
        this.myProject=myProject;
        this.discount=discount;
    }


    /**
     * Content row: the SectionEntity superclass marks it as a non-header item holding t, and none
     * of the room, contract or discount fields here are filled.
     */
    public AccountSection(ChildAccount t) {
        super(t);
    }

    public boolean isMyProject() {
        return myProject;
    }

    public void setMyProject(boolean myProject) {
        this.myProject = myProject;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public boolean isUseJiaFen() {
        return useJiaFen;
    }

    public void setUseJiaFen(boolean useJiaFen) {
        this.useJiaFen = useJiaFen;
    }

    public String getAccountRoomNum() {
        return accountRoomNum;
    }

    public void setAccountRoomNum(String accountRoomNum) {
        this.accountRoomNum = accountRoomNum;
    }

    public String getContractAccountId() {
        return contractAccountId;
    }

    public void setContractAccountId(String contractAccountId) {
        this.contractAccountId = contractAccountId;
    }
}
