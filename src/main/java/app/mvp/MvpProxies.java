package app.mvp;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MvpProxies {

    /**
     * Invocation Handler that returns default values.
     * Returns a zero value for primitive return types, "" for String and null otherwise.
     */
    public static final InvocationHandler HANDLER = new NullReturningHandler();

    public static class NullReturningHandler implements InvocationHandler {

        /**
         * Keys are primitive classes, so boxed types such as Integer get null, not zero.
         */
        public static final Map<Class<?>, Object> DEFAULTS = Collections
                .unmodifiableMap(new HashMap<Class<?>, Object>() {
                    {
                        put(boolean.class, false);
                        put(byte.class, (byte) 0);
                        put(char.class, (char) 0);
                        put(double.class, (double) 0);
                        put(float.class, (float) 0);
                        put(int.class, 0);
                        put(long.class, (long) 0);
                        put(short.class, (short) 0);
                        put(String.class, "");
                    }
                });

        public NullReturningHandler() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            Class<?> returnType = method.getReturnType();
            Log.e("", "### MvpViewInvocationHandler invoke -> " + method.getName());
            Object result = DEFAULTS.get(returnType);
            return result;
        }
    }

    /**
     * Determine if the super MvpView has anything to do with a given API interface
     *
     * @param clazz MvpView interface
     * @return true if clazz is a MvpView interface or extends it
     */
    public static boolean implementsMvpView(Class<?> clazz) {

        if (clazz.equals(MvpView.class)) {
            return true;
        }

        Class<?>[] clazzes = clazz.getInterfaces();
        for (int i = 0; i < clazzes.length; ++i) {
            if (implementsMvpView(clazzes[i])) {
                return true;
            }
        }
        return false;
    }
}
