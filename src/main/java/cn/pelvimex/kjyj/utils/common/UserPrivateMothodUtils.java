/*
 * Uses reflection to call the no-argument forceInputViewGetFocus method declared on the object's
 * own runtime class, even if it is private. getDeclaredMethod skips superclasses, so a method
 * declared only on a parent class throws NoSuchMethodException.
 */
package cn.pelvimex.kjyj.utils.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UserPrivateMothodUtils {
    public static void  setObjectFunction( Object object ) throws SecurityException, NoSuchMethodException, IllegalArgumentException, InvocationTargetException, IllegalAccessException {
        Class<?> cls = object.getClass();
        Method method =  cls.getDeclaredMethod("forceInputViewGetFocus");
        // This lifts the access check so a private method can be invoked.
        method.setAccessible(true);
        method.invoke(object);
    }
}
