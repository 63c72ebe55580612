package app.vocabulary.query.callback;

/**
 * Adds no methods, so it is handled exactly like a QueryCallback.
 */
public interface ExtendedQueryCallback extends QueryCallback {
}
