package app.db.handler;

import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Logs a corrupt database, then lets the platform handler delete and recreate it.
 */
public class ErrorHandler implements DatabaseErrorHandler {
    @Override
    public void onCorruption(SQLiteDatabase dbObj) {
        // The path is logged first because the default handler then deletes the database file.
        Log.e("", "### database corrupted : " + dbObj.getPath());
        new DefaultDatabaseErrorHandler().onCorruption(dbObj);
    }
}
