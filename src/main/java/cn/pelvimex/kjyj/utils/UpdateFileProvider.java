/*
 * Empty FileProvider subclass, giving a separate class name for its own manifest provider entry.
 */
package cn.pelvimex.kjyj.utils;

import android.support.v4.content.FileProvider;

public class UpdateFileProvider extends FileProvider{

}
