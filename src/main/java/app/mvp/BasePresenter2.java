package app.mvp;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class BasePresenter2<V extends MvpView> {
    /**
     * Weak, so the presenter never keeps a context or view alive.
     */
    public WeakReference<Context> contextRef;

    public WeakReference<V> viewRef;

    /**
     * The referents are cleared but the wrappers stay, so get() returns null afterwards.
     */
    public void clearReferences() {
        if (this.contextRef != null) {
            this.contextRef.clear();
        }
        if (this.viewRef != null) {
            this.viewRef.clear();
        }
    }
}
