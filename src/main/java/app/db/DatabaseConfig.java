/*
 * Holds the settings for opening the database: file name, schema version, and an asset source
 * built from the given context that supplies the SQL scripts.
 */
package app.db;

import android.content.Context;

import app.db.source.DatabaseSource;

public class DatabaseConfig {
    /**
     * 数据库名称
     */
    public String dbName = "simple_database.db";

    public Context context;
    /**
     * 数据库版本号
     */
    public int version = 1;

    public DatabaseSource source;


    public DatabaseConfig(Context context) {
        this.context = context;
        this.source = new DatabaseSource(context);
    }


}
