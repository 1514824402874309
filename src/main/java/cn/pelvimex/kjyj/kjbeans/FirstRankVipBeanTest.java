/*
 * Serves only as a namespace for nested beans: the outer class and ApiDataBean hold no fields, and
 * only ActivityTypeListBean carries data, a single picture string.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * Activity type rows of the rank-vip travel strip.
 */
public class FirstRankVipBeanTest {

    public static class ApiDataBean {

        public static class ActivityTypeListBean {
            private String typePicture;

            public String getTypePicture() {
                return typePicture;
            }
        }
    }
}
