package app.dict.task;

/**
 * Declares no methods; WordQuery implements it and the task constructors accept a WordQuery.
 */
public interface DbTaskMarker {
}
