/*
 * Reflection helpers. getT instantiates the i-th type argument of the object's direct generic
 * superclass, and forName loads a class by name. Both print the exception and return null on
 * failure.
 */
package cn.brarorix.commonlib.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 接受activity传递过来的参数对象T
 *  <p>
 *     此对象针为继承自activity对应的BaseActivity
 * </p>
 */

public class TUtil {


    public static <T> T getT(Object o, int i) {

        T t = null;
        try {
            Class<?> cls = o.getClass();
            // Only the direct superclass is read; for class X extends Base<P, M>, getT(x, 1)
            // builds an M through its no-argument constructor.
            Type type = cls.getGenericSuperclass();
            ParameterizedType p = (ParameterizedType) type;
            Class res = (Class) p.getActualTypeArguments()[i];
            t = (T) res.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;

    }

    public static Class<?> forName(String className) {
        Class cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return cls;

    }
}
