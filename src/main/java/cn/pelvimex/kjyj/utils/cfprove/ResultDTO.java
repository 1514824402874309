/*
 * Plain mutable holder with no checks: the setters store whatever they get. For an invalid number,
 * sex and birthday stay null and age stays 0, so a reader must test statueMessage before trusting
 * the other fields.
 */
package cn.pelvimex.kjyj.utils.cfprove;

/**
 * What {@link CertificateNo#parseCertificateNo} read from an ID card number. statueMessage is "0"
 * for a valid number and "-1" for an invalid one; the other fields are only filled for a valid
 * number.
 */
public class ResultDTO {

    private String statueMessage;
    /**
     * "M" for male, "F" for female.
     */
    private String sex;
    /**
     * "yyyy-MM-dd".
     */
    private String birthday;
    /**
     * Full years reached by today.
     */
    private int age;

    public String getStatueMessage() {
        return statueMessage;
    }

    public void setStatueMessage(String statueMessage) {
        this.statueMessage = statueMessage;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * 0 is both the unset default and a real age for a newborn, so age alone does not show that
     * the number was valid.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
