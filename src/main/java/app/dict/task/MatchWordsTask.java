/*
 * Background task that finds the stored entries for a list of requested words in a book's table,
 * considering only rows answered right fewer than three times. It loads those rows, matches them
 * to the requested words, parses their JSON into full WordEntry objects and hands the list to the
 * callback.
 */
package app.dict.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.util.AppUtils;
import app.db.SqliteHelper;
import app.db.task.DbTask;
import app.dict.model.WordEntry;
import app.dict.parse.WordContentParser;
import app.vocabulary.query.callback.QueryCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 从单词本表中查找{words}中的每个单词对应的数据（仅答对次数小于3的单词）
 * - {tableName} 用以定位单词本表
 * - {words}是待查询的单词列表
 */
public class MatchWordsTask extends DbTask {
	public final QueryCallback callback;
	public final String tableName;
	public final List<WordEntry> words;
	
	public MatchWordsTask(final WordQuery wordQuery, String tbName, List<WordEntry> words, QueryCallback callback) {
		super();
		this.tableName = tbName;
		this.words = words;
		this.callback = callback;
	}
	
	@Override
	public Object doInBackground() {
		SQLiteDatabase db = SqliteHelper.getInstance().getReadableDatabase();
		String tbName = tableName.replace(" ", "_");
		
		Cursor query = db.query(tbName, null, "right_time < ?", new String[]{ String.valueOf(3) }, null, null, null, null);
		List<WordEntry> all = new ArrayList<>(query.getCount());
		// Column 0 is word, 1 is learn_date and 3 is vocab_json, following InsertWordsTask's table
		// layout. A row that fails to read is logged and left out.
		while (query.moveToNext()) {
			try {
				WordEntry row = new WordEntry();
				row.word = query.getString(0);
				row.firstLearnDate = query.getString(1);
				row.rawJson = query.getString(3);
				all.add(row);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		List<WordEntry> matches = new ArrayList<>();
		// Matching ignores case and every request is compared with every row. Results follow the
		// order of the requested list, and a word requested twice appears twice.
		for (WordEntry requested : words) {
			for (WordEntry row : all) {
				if (row.word.equalsIgnoreCase(requested.word) && !TextUtils.isEmpty(row.rawJson)) {
					String json = AppUtils.decodeJson(row.rawJson);
					WordEntry entry = WordContentParser.INSTANCE.parse(json);
					// Rows whose JSON parses to null are dropped, as are rows with empty JSON.
					if (entry != null) {
						entry.firstLearnDate = row.firstLearnDate; // 仅当成功从json解析出WordEntry才保留LearnDate
						matches.add(entry);
					}
				}
			}
		}
		
		AppUtils.closeQuietly(query);
		return matches;
	}
	
	@Override
	public void onPostExecute(Object o) {
		List<WordEntry> wordEntries = (List<WordEntry>) o;
		if (callback != null) {
			if (wordEntries == null) {
				wordEntries = Collections.emptyList();
			}
			callback.onQueried(wordEntries);
		}
	}
}
