package cn.pelvimex.kjyj.beans;

/**
 * Mall account of a user. Score is a whole number while wallet allows fractions.
 */
public class MallAccount{
    /**
     * id : string
     * accountId : string
     * score : 0
     * status : 0
     * wallet : 0
     * createDate : 2018-06-07T07:47:46.898Z
     * updateDate : 2018-06-07T07:47:46.898Z
     */

    public String id;
    public String accountId;
    public int score;
    public int status;
    public double wallet;
    public String createDate;
    public String updateDate;
    /**
     * These two flags are not in the sample fields listed above.
     */
    public boolean online;
    public boolean receiveMessage;

}
