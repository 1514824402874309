/*
 * Carries a skip flag, an int position and a message id, all set together by the constructor and
 * each replaceable through its own setter.
 */
package cn.pelvimex.kjyj.beans;

public class RetrunMainSkipWhichFragment {
    private boolean isSkip;
    /**
     * No bounds are checked here, so any int, including a negative one, is accepted.
     */
    private int positionFragment;
    private String msgId ;

    public RetrunMainSkipWhichFragment(boolean isSkip, int positionFragment, String msgId) {
        this.isSkip = isSkip;
        this.positionFragment = positionFragment;
        this.msgId = msgId;
    }

    public int getPositionFragment() {
        return positionFragment;
    }

    public void setPositionFragment(int positionFragment) {
        this.positionFragment = positionFragment;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public boolean isSkip() {
        return isSkip;
    }

    public void setSkip(boolean skip) {
        isSkip = skip;
    }
}
