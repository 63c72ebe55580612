package app.db.source;

import android.content.Context;

/**
 * Where the database's SQL scripts are read from: the assets of this context.
 */
public class DatabaseSource {
    /**
     * Reading assets needs only this context's AssetManager.
     */
    public final Context context;

    public DatabaseSource(Context context) {
        this.context = context;
    }
}
