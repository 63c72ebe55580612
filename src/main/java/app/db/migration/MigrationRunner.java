package app.db.migration;

import android.database.sqlite.SQLiteDatabase;

import app.db.SqliteHelper;
import app.db.source.DatabaseSource;

import java.io.File;
import java.util.List;

/**
 * Runs the upgrade scripts under {directory}: each one named for a version above the old and up
 * to the new database version, in the order given.
 */
public class MigrationRunner {
    public final DatabaseSource source;
    public final String directory;

    public MigrationRunner(DatabaseSource source, String directory) {
        this.source = source;
        this.directory = directory;
    }

    /**
     * Only versions in (oldVersion, newVersion] run. A name with no leading number gives -1, so it
     * is skipped whenever oldVersion is 0 or more.
     */
    public void runMigrations(List<String> files, SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String file : files) {
            int version = FileNameComparator.versionOf(file);
            // Example: old 2 and new 4 run versions 3 and 4, but not 2.
            if (version > oldVersion && version <= newVersion) {
                SqliteHelper.executeSqlScript(source, db, directory + File.separator + file);
            }
        }
    }
}
