package app.db.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A job on the word tables: doInBackground runs on the database thread, then onPostExecute gets
 * its result (null when it failed) on the main thread.
 */
public abstract class DbTask {
    /**
     * One thread, so the jobs run one after another in the order they were started.
     */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public abstract Object doInBackground();

    public void onPostExecute(Object result) {
    }

    public void execute() {
        // Bound to the main looper, so results land on the UI thread whichever thread calls
        // execute.
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Stays null on failure, so onPostExecute cannot tell a failed job from one that
                // returned null.
                Object result = null;
                try {
                    result = doInBackground();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Object done = result;
                // Posted even when doInBackground throws, so onPostExecute runs exactly once per
                // execute.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(done);
                    }
                });
            }
        });
    }
}
