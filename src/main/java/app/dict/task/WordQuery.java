/*
 * Shared single instance that saves a book's words through InsertWordsTask and loads them back
 * with an inline background task. loadWords filters rows by right_time and optionally applies a
 * LIMIT built by limitClause. It returns either bare words or fully parsed entries, each with its
 * learn date, to a QueryCallback.
 */
package app.dict.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.AppUtils;
import app.db.SqliteHelper;
import app.db.task.DbTask;
import app.dict.model.WordEntry;
import app.dict.parse.WordContentParser;
import app.vocabulary.query.callback.QueryCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 加载指定单词本的单词数据
 * rightTime - 答对次数小于(<) rightTime 的单词才返回
 */
public class WordQuery implements BookWordStore {
	public static final WordQuery INSTANCE = new WordQuery();
	
	public static WordQuery getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Stores the parsed words of a book in the book's table (see InsertWordsTask).
	 */
	@Override
	public void saveBookWords(String bookId, List<WordEntry> words) {
		// The book id names the table, and the LinkedHashSet keeps the list's order while dropping
		// entries that are equal by book and word.
		new InsertWordsTask(this, bookId, new LinkedHashSet<>(words)).execute();
	}
	
	public final String limitClause(int start, int count) {
		// Builds the SQL LIMIT "offset,count": limitClause(20, 10) gives "20,10"; count of 0 or less
		// means no limit.
		return count <= 0 ? null : (start + "," + count);
	}
	
	/**
	 * limit goes straight into the query, so null from limitClause means all rows. A rightTime of
	 * 3 returns rows whose right_time is 0, 1 or 2.
	 */
	public final void loadWords(final String tableName, final String limit, final boolean forRandomMode,
						   final int rightTime, final QueryCallback callback) {
		DbTask dbTask = new DbTask() {
			@Override
			public Object doInBackground() {
				SQLiteDatabase db = SqliteHelper.getInstance().getReadableDatabase();
				String tbName = tableName.replace(" ", "_");
				
				Cursor query = db.query(tbName, null, "right_time < ?", new String[]{ String.valueOf(rightTime) }, null, null, null, limit);
				List<WordEntry> all = new ArrayList<>(query.getCount());
				while (query.moveToNext()) {
					try {
						WordEntry entry;
						if (forRandomMode) { // 只取单词本身，不解析json
							entry = new WordEntry();
							entry.word = query.getString(0);
						} else {
							String json = query.getString(3);
							json = AppUtils.decodeJson(json);
							
							entry = WordContentParser.INSTANCE.parse(json);
						}
						// A null parse result is left out, and a row whose reading or parsing
						// throws is logged and skipped, so the list can be shorter than the row
						// count.
						if (entry != null) {
							entry.firstLearnDate = query.getString(1);
							all.add(entry);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				AppUtils.closeQuietly(query);
				return all;
			}
			
			@Override
			public void onPostExecute(Object o) {
				List<WordEntry> entries = (List<WordEntry>) o;
				if (callback != null) {
					if (entries == null) {
						entries = Collections.emptyList();
					}
					callback.onQueried(entries);
				}
			}
		};
		
		dbTask.execute();
	}
}
