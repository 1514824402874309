/*
 * Reads only a project's introduction from api_data. Callers must check getApi_data() for null
 * before reading it, since the object is absent when the response omits it.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Response of {@code GET cooperation/sysProject/detail/{Id}} in the app's envelope (api_code "0"
 * on success, api_message, api_data).
 */
public class CooperationThirdLevelMapHotleDetailBean {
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
        private String introduction;

        public String getIntroduction() {
            return introduction;
        }
    }
}
