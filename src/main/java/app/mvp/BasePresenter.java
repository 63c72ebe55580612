/*
 * Presenters receive their view and context in attachView and drop them in clearReferences, which
 * also runs when a LifecycleOwner context reaches destruction. A static initializer looks up the
 * Application by reflection on framework classes, and attachView fills appContext later if that
 * lookup found nothing. getView prefers the live view; otherwise it builds, once, a proxy of the
 * view interface found by walking the subclass's generic superclasses, with calls handled by
 * MvpProxies.HANDLER.
 */
package app.mvp;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.simple.mvp.PresenterLifecycleObserver;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

/**
 * Base presenter that keeps weak references to its context and mvpView.
 * When the mvpView is gone, getView() returns a proxy of the view interface
 * that answers every call with a default value.
 *
 * @param <V> the type of mvpView
 */
public abstract class BasePresenter<V extends MvpView> {
    public WeakReference<Context> contextRef;

    public WeakReference<V> viewRef;

    /**
     * Works before attachView, when both references are still null; afterwards, get() on either
     * returns null.
     */
    public void clearReferences() {
        if (this.contextRef != null) {
            this.contextRef.clear();
        }
        if (this.viewRef != null) {
            this.viewRef.clear();
        }
    }

    /**
     * Shared by all presenters; once non-null it is never replaced, since attachView only sets it
     * while it is null.
     */
    public static Context appContext;

    static {
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method method = cls.getMethod("currentApplication");
            Application app = (Application) method.invoke(null, (Object[]) null);
            if (app != null) {
                appContext = app;
            }

            // Second source, tried when ActivityThread gave no application; an exception in either
            // lookup ends the block and leaves appContext as it stands.
            if (appContext == null) {
                cls = Class.forName("android.app.AppGlobals");
                method = cls.getMethod("getInitialApplication");
                app = (Application) method.invoke(null, (Object[]) null);
                if (app != null) {
                    appContext = app;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cached proxy, built by getView only while this is null and reused afterwards.
     */
    public V view;

    public void attachView(Context context, final V mvpView) {
        this.contextRef = new WeakReference<>(context);
        this.viewRef = new WeakReference<>(mvpView);

        if (appContext == null && context != null) {
            // The application context is stored, not the passed one, so the static field does not
            // keep a screen alive.
            appContext = context.getApplicationContext();
        }
        // The references are cleared when the screen that holds the view is destroyed.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new PresenterLifecycleObserver(this));
        }
    }

    public V getView() {
        V temp_view = null;

        if (this.viewRef != null) {
            temp_view = this.viewRef.get();
        }

        if (temp_view == null) {
            if (view == null) {
                // Walk up the superclasses to the first generic type argument that is an MvpView interface
                try {
                    Class<?> viewClass = getClass();
                    Class<V> tempViewClass = null;
                    exitLoop: while (tempViewClass == null) {
                        Object parameterizedType;
                        // Superclasses that are not generic are passed over until one with type
                        // arguments is found.
                        while (!ParameterizedType.class.isInstance(parameterizedType = viewClass.getGenericSuperclass())) {
                            viewClass = viewClass.getSuperclass();
                        }

                        Type[] types = ((ParameterizedType) parameterizedType).getActualTypeArguments();

                        for (int i = 0; i < types.length; ++i) {
                            try {
                                // A type argument that is itself generic fails this cast and is
                                // handled below by taking its raw type.
                                tempViewClass = (Class<V>) types[i];
                            } catch (Exception ex) {
                                // Not a plain class
                                ex.printStackTrace();

                                if (ParameterizedType.class.isInstance(types[i])) {
                                    ParameterizedType paramType = (ParameterizedType) types[i];
                                    tempViewClass = (Class<V>) paramType.getRawType();
                                } else {
                                    tempViewClass = null;
                                }
                            }

                            // The first interface argument extending MvpView ends the search:
                            // continue exitLoop rechecks the loop condition, which is now false
                            // because tempViewClass is set.
                            if (tempViewClass.isInterface() && MvpProxies.implementsMvpView(tempViewClass)) {
                                continue exitLoop;
                            }
                        }
                        // No match at this level, so the search restarts one superclass higher; if
                        // the top is reached without a match, the resulting exception becomes the
                        // IllegalArgumentException below.
                        viewClass = viewClass.getSuperclass();
                        tempViewClass = null;
                    }

                    this.view = (V) ((tempViewClass != null) ? Proxy.newProxyInstance(tempViewClass.getClassLoader(), new Class[]{tempViewClass}, MvpProxies.HANDLER) : null);

                } catch (Throwable ex) {
                    throw new IllegalArgumentException( "The generic type <V extends MvpView> must be the first generic "
                                                        + "type argument of class " + this.getClass().getSimpleName() + " (per convention). Otherwise we "
                                                        + "can't determine which type of View this Presenter coordinates.", ex);
                }
            }

            // Falls back to the cached proxy, so once the proxy exists getView does not return
            // null.
            temp_view = view;
        }
        return temp_view;
    }

}
