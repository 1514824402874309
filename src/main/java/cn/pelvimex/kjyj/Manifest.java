/*
 * Exposes one custom permission name as a constant under Manifest.permission.
 */
package cn.pelvimex.kjyj;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="cn.pelvimex.kjyj.permission.JPUSH_MESSAGE";
  }
}
