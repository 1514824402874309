/*
 * Holds the version code from the version call as text.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET common/version}, inside BaseObjectModel or BaseListModel.
 */
public class VersionBean {
    private String code;

    public String getCode() {
        return code;
    }
}
