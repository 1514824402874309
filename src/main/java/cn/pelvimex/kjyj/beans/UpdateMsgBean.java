/*
 * Holds the parsed version-check reply. Its data object tells whether an upgrade applies, gives
 * the version name, an int upgrade type and the lines that describe the changes.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET common/version} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class UpdateMsgBean {
    private String api_code;
    private String api_message;
    private ApiDataBean api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public static class ApiDataBean {
        /**
         * A primitive, so it reads as false when the reply leaves it out.
         */
        private boolean upgradeStatus;
        /**
         * One string per description line; null unless the reply fills it.
         */
        private List<String> versionDesc;
        private String versionName;
        /**
         * A primitive int, so an absent value reads as 0. The values it can take are decided by
         * the server and not explained here.
         */
        private int upgradeType;

        public boolean isUpgradeStatus() {
            return upgradeStatus;
        }

        public List<String> getVersionDesc() {
            return versionDesc;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getUpgradeType() {
            return upgradeType;
        }
    }
}
