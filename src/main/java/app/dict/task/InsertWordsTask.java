/*
 * Background task that creates a book's word table if needed and fills it with one row per word.
 * Each row stores the word's raw JSON with an empty learn date and a right count of zero. The
 * other tasks find this table under the same space-to-underscore name and read it by the same
 * column order.
 */
package app.dict.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import app.db.SqliteHelper;
import app.db.task.DbTask;
import app.dict.model.WordEntry;

import java.util.Set;

public class InsertWordsTask extends DbTask {
	public final String tableName;
	public final Set<WordEntry> words;
	
	@Override
	public Object doInBackground() {
		long started = System.currentTimeMillis();
		
		SQLiteDatabase db = SqliteHelper.getInstance().getWritableDatabase();
		String tb = tableName.replace(" ", "_");
		String sql = "CREATE TABLE IF NOT EXISTS " + tb + " " +
				"(word TEXT NOT NULL UNIQUE,"
				+ "learn_date TEXT,"
				+ " right_time INTEGER,"
				+ " vocab_json TEXT NOT NULL);";
		db.execSQL(sql);
		
		Cursor query = db.rawQuery("select * from " + tb, null);
		// A table with more than 10 rows is taken as already filled and left alone. A table with
		// 10 or fewer rows gets the insert again, and UNIQUE on word makes the repeated words
		// fail.
		if (query.moveToNext() && query.getCount() > 10) {
			query.close();
			return null; // 数据已经插入过了
		}
		query.close();
		
		sql = "insert into " + tb + " (word, learn_date, right_time, vocab_json) values (?,?,?,?)";
		SQLiteStatement stmt = db.compileStatement(sql);
		for (WordEntry word : words) {
			if (word == null) continue;
			stmt.bindString(1, word.word);
			stmt.bindString(2, "");
			stmt.bindLong(3, 0);
			stmt.bindString(4, word.rawJson);
			
			// A failing row, such as a duplicate word, is logged and skipped so the remaining
			// words still go in. clearBindings resets the statement for the next word.
			try {
				stmt.execute();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				stmt.clearBindings();
			}
		}
		stmt.close();
		
		Log.e("", "### insert words to " + tb + " takes " + (System.currentTimeMillis() - started));
		return null;
	}
	
	public InsertWordsTask(final WordQuery wordQuery, String tbName, Set<WordEntry> words) {
		super();
		this.tableName = tbName;
		this.words = words;
	}
}
