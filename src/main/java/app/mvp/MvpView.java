package app.mvp;

/**
 * Every MvpView has to implement this interface.
 */
public interface MvpView {}
