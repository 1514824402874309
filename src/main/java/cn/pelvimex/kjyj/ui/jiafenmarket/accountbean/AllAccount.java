/*
 * Plain data holder shaped like a nested response: a code and message wrap an ApiDataBean. That
 * bean holds a global jiafen flag and a list of JiaFenAccountBean entries, one per contract
 * account. Each entry carries project and room text, a discount, an own-project flag, and two
 * balance holders, A and B. ABean and BBean have the same two fields, a string balance and a
 * checked flag, but they are separate types. No validation or conversion happens here, and every
 * value is held exactly as it is set.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket.accountbean;

import java.util.List;

public class AllAccount {

    /**
     * Kept as a String, so any success test has to compare text rather than a number.
     */
    private String api_code;
    private ApiDataBean api_data;
    private String api_message;

    public String getApi_code() {
        return api_code;
    }

    public void setApi_code(String api_code) {
        this.api_code = api_code;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public void setApi_data(ApiDataBean api_data) {
        this.api_data = api_data;
    }

    public String getApi_message() {
        return api_message;
    }

    public void setApi_message(String api_message) {
        this.api_message = api_message;
    }

    public static class ApiDataBean {

        private boolean useJiaFen;//是否使用嘉分子账户
        /**
         * Null until set, so callers iterating it must handle a missing list as well as an empty
         * one.
         */
        private List<JiaFenAccountBean> jiaFenAccount;

        public boolean isUseJiaFen() {
            return useJiaFen;
        }

        public void setUseJiaFen(boolean useJiaFen) {
            this.useJiaFen = useJiaFen;
        }

        public List<JiaFenAccountBean> getJiaFenAccount() {
            return jiaFenAccount;
        }

        public void setJiaFenAccount(List<JiaFenAccountBean> jiaFenAccount) {
            this.jiaFenAccount = jiaFenAccount;
        }

        public static class JiaFenAccountBean {
            /**
             * The field names A and B are capitalized and used unchanged by getA/setA and
             * getB/setB, so anything matching members by field name sees A and B, not a and b.
             */
            private ABean A;
            private BBean B;
            private String contractAccountId;
            /**
             * A raw double with no range check; 0.0 is also the value when it was never set.
             */
            private double discount;
            private boolean myProject;
            private String projectId;
            /**
             * Plain text, independent of projectId; nothing keeps the two consistent.
             */
            private String projectName;
            private String roomDesc;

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

            public ABean getA() {
                return A;
            }

            public void setA(ABean A) {
                this.A = A;
            }

            public BBean getB() {
                return B;
            }

            public void setB(BBean B) {
                this.B = B;
            }

            public String getContractAccountId() {
                return contractAccountId;
            }

            public void setContractAccountId(String contractAccountId) {
                this.contractAccountId = contractAccountId;
            }

            public String getRoomDesc() {
                return roomDesc;
            }

            public void setRoomDesc(String roomDesc) {
                this.roomDesc = roomDesc;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            /**
             * Same layout as ABean but a distinct type, so a value of one cannot be assigned to
             * the other without copying its two fields.
             */
            public static class BBean {

                /**
                 * The balance is text, so any arithmetic needs parsing first, and parsing an empty
                 * or non-numeric value would fail.
                 */
                private String balance;
                /**
                 * A mutable flag with no link to balance; toggling it changes nothing else in this
                 * object.
                 */
                private boolean checked;

                public String getBalance() {
                    return balance;
                }

                public void setBalance(String balance) {
                    this.balance = balance;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }

            public static class ABean {

                private String balance;
                private boolean checked;

                public String getBalance() {
                    return balance;
                }

                public void setBalance(String balance) {
                    this.balance = balance;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }
}
