/*
 * Tests the app's SQLite layer under Robolectric: the file-name order of migration scripts, the
 * SQL script reader, the book tables made when the database is first opened, and the word tasks
 * that insert, mark, match, delete and page rows. Each task is started with execute and its work
 * goes to DbTask.EXECUTOR. So run and settle wait for that executor, then drain the main looper,
 * before any assertion; results passed to callbacks are collected into lists. Entries come from
 * word, whose JSON carries one translation, and checks read the table straight back through column
 * and count.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import app.db.migration.FileNameComparator;
import app.db.task.DbTask;
import app.dict.model.WordEntry;
import app.dict.task.DeleteWordTask;
import app.dict.task.IncrementRightTimeTask;
import app.dict.task.InsertWordsTask;
import app.dict.task.MatchWordsTask;
import app.dict.task.UpdateLearnDateTask;
import app.dict.task.WordQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The database the app opens at start, its scripts and the tasks on a book's word table. */
@RunWith(RobolectricTestRunner.class)
public class WordTableTest {
    /**
     * One of the two book tables the first test finds in the opened database; every word task here
     * writes to it.
     */
    static final String BOOK = "CET4_sample";
    final WordQuery query = WordQuery.INSTANCE;

    /**
     * The raw JSON has the word as headWord and one noun translation, the word plus "-cn"; for
     * "river" the parsed translation is "river-cn", which the matching and paging tests assert.
     */
    static WordEntry word(String w) {
        WordEntry e = new WordEntry();
        e.word = w;
        e.rawJson = "{\"headWord\":\"" + w + "\",\"content\":{\"word\":{\"content\":"
                + "{\"trans\":[{\"pos\":\"n\",\"tranCn\":\"" + w + "-cn\"}]}}}}";
        return e;
    }

    /**
     * LinkedHashSet keeps the argument order, and the paging test expects rows in that order (w2
     * and w3 after w1).
     */
    static Set<WordEntry> words(String... ws) {
        Set<WordEntry> set = new LinkedHashSet<>();
        for (String w : ws) set.add(word(w));
        return set;
    }

    /** Waits for the database thread, then runs what it posted to the main thread. */
    static void run(DbTask task) throws Exception {
        task.execute();
        settle();
    }

    static void settle() throws Exception {
        // The no-op is queued behind the work the task put on DbTask.EXECUTOR, so waiting for it
        // lets that work finish first. get throws after 10 seconds and fails the test. Idling the
        // main looper then runs the callbacks that work posted.
        FutureTask<Void> barrier = new FutureTask<>(() -> null);
        DbTask.EXECUTOR.execute(barrier);
        barrier.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SQLiteDatabase db() {
        return SqliteHelper.getInstance().getWritableDatabase();
    }

    static String column(String word, String column) {
        // Returns the first matching row's value as text, or null when no row has that word;
        // numbers such as right_time come back as strings like "0".
        try (Cursor c = db().query(BOOK, new String[]{column}, "word=?", new String[]{word}, null, null, null)) {
            return c.moveToNext() ? c.getString(0) : null;
        }
    }

    static long count() {
        return android.database.DatabaseUtils.queryNumEntries(db(), BOOK);
    }

    @Test
    public void scriptsRunInOrderAndCreateTheBookTables() throws Exception {
        // FileNameComparator orders by the leading number, so 2 comes before 10, unlike plain
        // string order, and a name with no number (notes.sql) goes last.
        List<String> files = new ArrayList<>(Arrays.asList("10_drop.sql", "notes.sql", "2_add.sql", "1_init.sql"));
        files.sort(new FileNameComparator());
        assertEquals(Arrays.asList("1_init.sql", "2_add.sql", "10_drop.sql", "notes.sql"), files);

        // db/create_books.sql ran when the app opened the database
        for (String book : new String[]{BOOK, "GRE_sample"}) {
            // A null column list selects every column, so this checks both the names and their
            // order in each book table.
            try (Cursor c = db().query(book, null, null, null, null, null, null)) {
                assertEquals(Arrays.asList("word", "learn_date", "right_time", "vocab_json"),
                        Arrays.asList(c.getColumnNames()));
            }
        }
        // comments and a ';' inside quotes do not end a statement
        String sql = "CREATE TABLE t (a TEXT); -- a comment;\n/* another; */ INSERT INTO t VALUES ('x;y');\n"
                + "INSERT INTO t VALUES ('z')";
        // The stream holds three statements; the last has no closing ';' and still runs, which is
        // why two rows are counted.
        SqliteHelper.executeSqlStream(db(), new ByteArrayInputStream(sql.getBytes(StandardCharsets.UTF_8)));
        try (Cursor c = db().rawQuery("SELECT a FROM t", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("x;y", c.getString(0));
        }

        // a create script that fails is not passed over: the database is not taken as created
        SQLiteDatabase taken = SQLiteDatabase.create(null);
        taken.execSQL("CREATE TABLE t (a TEXT)");
        taken.execSQL("CREATE INDEX " + BOOK + " ON t (a)");
        assertThrows(IllegalStateException.class, () -> SqliteHelper.getInstance().onCreate(taken));
    }

    @Test
    public void insertKeepsWordsUniqueAndSkipsAFilledTable() throws Exception {
        // The first insert adds both rows with right_time starting at 0; the second adds only
        // happy because apple is already there, giving 3.
        run(new InsertWordsTask(query, BOOK, words("apple", "river")));
        assertEquals(2, count());
        assertEquals("0", column("apple", "right_time"));
        run(new InsertWordsTask(query, BOOK, words("apple", "happy")));
        assertEquals(3, count());

        // Eight more words bring the table to 11 rows; at that size the next insert is skipped, so
        // late is not added and the count stays 11.
        run(new InsertWordsTask(query, BOOK, words("a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8")));
        assertEquals(11, count());
        run(new InsertWordsTask(query, BOOK, words("late")));
        assertEquals(11, count());
    }

    @Test
    public void learningMarksAndMatching() throws Exception {
        run(new InsertWordsTask(query, BOOK, words("apple", "river")));
        // Each increment adds one to right_time: 0 + 3 = 3.
        for (int i = 0; i < 3; i++) run(new IncrementRightTimeTask(query, BOOK, "apple"));
        assertEquals("3", column("apple", "right_time"));

        run(new UpdateLearnDateTask(query, BOOK, "river"));
        // The first update writes the current time as yyyy-MM-dd HH:mm:ss. After it is set to a
        // known date, a second update leaves it alone, so the column keeps the first learn date.
        assertTrue(column("river", "learn_date").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        db().execSQL("UPDATE " + BOOK + " SET learn_date = ? WHERE word = ?", new Object[]{"2020-01-01 08:00:00", "river"});
        run(new UpdateLearnDateTask(query, BOOK, "river"));
        assertEquals("2020-01-01 08:00:00", column("river", "learn_date"));

        // words answered right 3 times are left out; the match ignores case
        List<WordEntry> found = new ArrayList<>();
        // river comes back under its stored lower-case name, with the translation parsed from its
        // JSON and learn_date exposed as firstLearnDate.
        run(new MatchWordsTask(query, BOOK, Arrays.asList(word("APPLE"), word("River")), found::addAll));
        assertEquals(1, found.size());
        assertEquals("river", found.get(0).word);
        assertEquals("river-cn", found.get(0).translations.get(0).tranCn);
        assertEquals("2020-01-01 08:00:00", found.get(0).firstLearnDate);

        // Unlike matching, deleting compares case exactly: River removes nothing and river removes
        // the row, so the count goes 2 then 1.
        run(new DeleteWordTask(query, BOOK, "River"));
        assertEquals(2, count());
        run(new DeleteWordTask(query, BOOK, "river"));
        assertEquals(1, count());
    }

    @Test
    public void loadWordsPagesAndFilters() throws Exception {
        run(new InsertWordsTask(query, BOOK, words("w1", "w2", "w3", "w4")));
        // w2 is now the only word with a nonzero right_time (1).
        run(new IncrementRightTimeTask(query, BOOK, "w2"));
        List<WordEntry> page = new ArrayList<>();
        // limitClause(1, 2) gives two rows starting after the first, w2 and w3, in insertion
        // order. loadWords hands its result over through the executor and main looper, so settle
        // must run before page is read.
        query.loadWords(BOOK, query.limitClause(1, 2), false, 3, page::addAll);
        settle();
        assertEquals(Arrays.asList("w2", "w3"), Arrays.asList(page.get(0).word, page.get(1).word));
        assertEquals("w2-cn", page.get(0).translations.get(0).tranCn);

        List<WordEntry> fresh = new ArrayList<>();
        // Three of the four rows come back here, and with the third argument true the entries
        // carry no parsed translations.
        query.loadWords(BOOK, query.limitClause(0, 0), true, 1, fresh::addAll);
        settle();
        assertEquals(3, fresh.size());
        assertTrue(fresh.get(0).translations.isEmpty());
    }
}
