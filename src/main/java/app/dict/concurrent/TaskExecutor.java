/*
 * Shares one fixed pool of two worker threads for background tasks.
 */
package app.dict.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public static final Executor EXECUTOR = Executors.newFixedThreadPool(2);
}
