/*
 * Copies values from an object into an instance of its subclass by reflection. For every field
 * declared on the father's class, it calls the public getter on the father (is<Name> for boolean
 * or Boolean fields, get<Name> otherwise). It then writes the result straight into that same field
 * of the child.
 */
package tw.com.quarotor.mygvcam.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FatherToChildUtils {
    private static final String TAG = "FatherToChildUtils";
    /**
     * JAVA 物件利用反射機制塞值(father塞給child使用)
     * @param father 父類別
     * @param child 子類別
     */
    public static void fatherToChild(Object father, Object child) {
        // A child that isn't a direct subclass is only logged, and the copy still runs. Each f.set
        // then throws IllegalArgumentException, which is caught silently.
        if (!(child.getClass().getSuperclass() == father.getClass()))
            Log.e(TAG, "轉型失敗!! child不是father的子類");

        Field[] fields = null;

        Class<?> cls = father.getClass();

        // getDeclaredFields excludes inherited fields, so fields that come from the father's own
        // superclasses aren't copied.
        fields = cls.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            f.setAccessible(true);
            Class type = f.getType();
            Method m = null;
            try {

                if (boolean.class.equals(type)
                        || Boolean.class.equals(type)) {
                    // For example, a field named enabled uses isEnabled() and a field named name
                    // uses getName(). getMethod finds only public methods, so a field without one
                    // is skipped with a warning.
                    m = cls.getMethod("is" + upperHeadChar(f.getName()));
                } else {
                    m = cls.getMethod("get" + upperHeadChar(f.getName()));
                }

                if (m != null) {
                    Object value = m.invoke(father);
                    f.set(child, value);
                }
            } catch (SecurityException e) {
            } catch (NoSuchMethodException e) {
                Log.w(TAG,"NoSuchMethodException, to get Field is Error!!");
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
            }
        }

    }

    /**
     * Upper-cases only the first character. An empty string would throw, but a field name is never
     * empty.
     */
    private static String upperHeadChar(String in) {
        String head = in.substring(0, 1);
        String out = head.toUpperCase() + in.substring(1, in.length());
        return out;

    }
}
