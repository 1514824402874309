// Stand-in for the VelteLio (deep-link SDK) MLinkRouter annotation: marks the screen a link key opens.
package cn.veltelio.mlink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Documents the link keys a screen answers; the routing itself is what the app registers
 * through MLinkAPI.register.
 */
@Target(ElementType.TYPE)
public @interface MLinkRouter {

    String[] keys();
}
