/*
 * Write-only group holder. The name and the children (each child a name and a double score) are
 * set through setters, and there are no getters here.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * An account group with its child accounts and their scores, as the pay-account screens list them.
 */
public class MySecTest {
    private String projectName;
    private List<Child> children;

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through here.
     */
    public void setChildren(List<Child> children) {
        this.children = children;
    }

    public static class Child {
        private String childName;
        private double childScore;

        public void setChildName(String childName) {
            this.childName = childName;
        }

        public void setChildScore(double childScore) {
            this.childScore = childScore;
        }
    }
}
