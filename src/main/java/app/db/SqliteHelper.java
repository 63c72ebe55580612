/*
 * Opens the app's SQLite database through a helper that records itself as the shared instance,
 * opens both connections and then tries to turn on write-ahead logging. A new database is built by
 * running the create*.sql scripts from assets/db, and an older one is upgraded by passing the
 * sorted assets/db/migrations files to the migration runner, each step inside one transaction.
 * Script text is split into statements by a small character state machine that drops comments,
 * collapses whitespace and keeps quoted text intact.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import app.db.handler.ErrorHandler;
import app.db.migration.FileNameComparator;
import app.db.migration.MigrationRunner;
import app.db.migration.SqlFileLoader;
import app.db.migration.SqlStreamReader;
import app.db.source.DatabaseSource;

import app.util.AppUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class SqliteHelper extends SQLiteOpenHelper  {
    /**
     * Set by the constructor before any connection is opened, so code reached from onCreate or
     * onUpgrade can already call getInstance.
     */
    public static volatile SqliteHelper instance;
    /**
     * Read by onCreate and onUpgrade to choose the transaction mode; it is still false during the
     * first open in the constructor, because WAL is only requested after both connections exist.
     */
    public volatile boolean walEnabled = false;
    public volatile SQLiteDatabase writableDb;
    public volatile SQLiteDatabase readableDb;
    public DatabaseConfig config;
    public AssetSqlLister sqlLister;
    public MigrationRunner migrations;

    public SqliteHelper(DatabaseConfig config) {
        super(config.context, config.dbName, null, config.version, new ErrorHandler());
        this.config = config;
        instance = this;
        // Opening here runs onCreate or onUpgrade right away, so a failed create or migration
        // throws out of the constructor after instance has already been set.
        writableDb = getWritableDatabase();
        readableDb = getReadableDatabase();
        try {
            // Any throwable from enabling WAL is only printed, and walEnabled then stays false.
            walEnabled = writableDb.enableWriteAheadLogging();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws NullPointerException with the given message until a SqliteHelper has been
     * constructed; it never creates one.
     */
    public static SqliteHelper getInstance() {
        return Objects.requireNonNull(instance, "sDatabaseHelper is null," +
                "please call init method first.");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (sqlLister == null) {
            sqlLister = new AssetSqlLister();
        }
        AssetSqlLister lister = sqlLister;
        DatabaseConfig config = this.config;
        boolean wal = walEnabled;
        try {
            long start = System.currentTimeMillis();
            // With WAL on, an immediate, non-exclusive transaction is used so readers are not
            // blocked; otherwise an exclusive one.
            if (wal) {
                db.beginTransactionNonExclusive();
            } else {
                db.beginTransaction();
            }
            // no SQL source is configured, so the create scripts under assets/db are run
            String sqlSource = null;
            if (!TextUtils.isEmpty(sqlSource)) {
                for (String sql : SqlFileLoader.loadStatements(sqlSource)) {
                    db.execSQL(sql);
                }
            } else {
                // Scripts run in the order the lister returns them. A script that cannot be opened
                // or read is only logged by executeSqlScript, while a failing statement throws
                // SQLException, which reaches the catch below and aborts the whole create.
                for (String name : lister.listSqlFiles(config)) {
                    executeSqlScript(config.source, db, "db" + File.separator + name);
                }
            }
            db.setTransactionSuccessful();
            Log.e("", "### create database takes : " + (System.currentTimeMillis() - start)
                    + ", thread : " + Thread.currentThread().getName());
        } catch (Exception e) {
            e.printStackTrace();
            // a failed create leaves the database uncreated: the open fails and the next one retries
            throw new IllegalStateException("create scripts failed", e);
        } finally {
            // Ending without setTransactionSuccessful rolls back every script run so far.
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (migrations == null) {
            migrations = new MigrationRunner(config.source, "db/migrations");
        }
        MigrationRunner runner = migrations;
        boolean wal = walEnabled;
        try {
            DatabaseSource source = runner.source;
            String directory = runner.directory;
            // The directory is listed and sorted before the transaction begins, so an IOException
            // here is reported with no transaction left open.
            List<String> files = Arrays.asList(source.context.getAssets().list(directory));
            Collections.sort(files, new FileNameComparator());
            if (wal) {
                db.beginTransactionNonExclusive();
            } else {
                db.beginTransaction();
            }
            try {
                // The runner receives every file in the directory together with both version
                // numbers; all its statements share this transaction, so one failure undoes the
                // whole upgrade.
                runner.runMigrations(files, db, oldVersion, newVersion);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("", "#### \u6253\u5f00sql\u66f4\u65b0\u76ee\u5f55\u5931\u8d25 : " + e);
            e.printStackTrace();
            // the version stays where it was, so the next open runs the migrations again
            throw new IllegalStateException("migrations failed", e);
        }
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // The cached connection is returned once set, so super's open path, and with it onCreate
        // or onUpgrade, runs only on the first call.
        if (readableDb == null) {
            readableDb = super.getReadableDatabase();
        }
        return readableDb;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (writableDb == null) {
            writableDb = super.getWritableDatabase();
        }
        return writableDb;
    }

    /**
     * Parses the whole stream into a list first and only then executes the statements in order, so
     * a read error leaves the database untouched, while a failing statement stops the loop after
     * earlier ones have already run.
     */
    public static void executeSqlStream(SQLiteDatabase db, InputStream inputStream) throws IOException {
        BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);
        List<String> sqlList = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        try {
            SqlStreamReader stream = new SqlStreamReader(bufferedStream);
            // state: 0 = statement text, 1 = inside quotes, 2 = line comment, 3 = block comment
            int state = 0;
            while (true) {
                // peek the next byte
                if (!stream.peeked) {
                    // Setting the flag makes the consume step below reuse this byte instead of
                    // reading another one.
                    stream.peeked = true;
                    stream.current = stream.input.read();
                }
                // End of input (-1) stops parsing; any unterminated statement is flushed after the
                // loop.
                if (stream.current == -1) {
                    break;
                }
                // consume it
                if (!stream.peeked) {
                    stream.current = stream.input.read();
                }
                stream.peeked = false;
                char ch = (char) stream.current;
                if (state == 3) {
                    if (stream.matches("*/")) {
                        state = 0;
                    }
                } else if (state == 2) {
                    // A line comment ends at the first CR or LF, and that newline is not copied.
                    if (ch == '\r' || ch == '\n') {
                        state = 0;
                    }
                } else {
                    if (state == 0 && stream.matches("/*")) {//外部 --> 注释块
                        state = 3;
                    } else if (state == 0 && stream.matches("--")) {//外部 --> 注释行
                        state = 2;
                    } else if (state == 0 && ch == ';') {//外部 --> sql语句结束符 ;
                        // A ';' outside quotes closes the statement without being copied; the
                        // trimmed text is added even when empty, so ";;" yields an empty entry.
                        sqlList.add(buffer.toString().trim());
                        buffer.setLength(0);
                        continue;
                    } else {
                        // A doubled quote inside a literal, as in 'it''s', toggles out of state 1
                        // and back in, and both quotes are copied, so the escape survives.
                        if (state == 0 && ch == '\'') {
                            state = 1;
                        } else if (state == 1 && ch == '\'') {// -->剥离 ' '中间的；
                            state = 0;
                        }
                        if (state == 0 || state == 1) {// 外部
                            // Outside quotes every run of CR, LF, tab or space becomes one space,
                            // and leading whitespace is dropped because the buffer is still empty;
                            // "CREATE TABLE t (\n  a TEXT\n);" yields "CREATE TABLE t ( a TEXT )".
                            // Inside quotes whitespace is kept as is.
                            if (state == 0 && (ch == '\r' || ch == '\n' || ch == '\t' || ch == ' ')) {//空白类字符
                                if (buffer.length() > 0 && buffer.charAt(buffer.length() - 1) != ' ') {
                                    buffer.append(' ');
                                }
                                continue;
                            }
                            buffer.append(ch);
                        }
                    }
                }
            }
        } finally {
            AppUtils.closeSilently(bufferedStream);
        }
        // Adds trailing text that has no closing ';'.
        if (buffer.length() > 0) {
            sqlList.add(buffer.toString().trim());
        }
        for (String sql : sqlList) {
            db.execSQL(sql);
        }
    }

    /**
     * Opens the named asset and runs it. An IOException while opening or reading is logged and
     * swallowed, so a missing script is skipped, but an SQLException from a statement propagates
     * to the caller.
     */
    public static void executeSqlScript(DatabaseSource source, SQLiteDatabase database, String name) {
        InputStream input = null;
        try {
            input = source.context.getAssets().open(name);
            executeSqlStream(database, input);
        } catch (IOException e) {
            Log.e("", "### executeSqlScript got exception : " + e.getMessage());
            e.printStackTrace();
        } finally {
            AppUtils.closeSilently(input);
        }
    }

}
