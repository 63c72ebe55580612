/*
 * Background task that records when a word in a book table was first learned.
 */
package app.dict.task;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import app.util.AppUtils;
import app.db.SqliteHelper;
import app.db.task.DbTask;
import app.dict.model.WordEntry;

import java.util.Date;

public class UpdateLearnDateTask extends DbTask {
	public final String tableName;
	public final String word;
	
	@Override
	public Object doInBackground() {
		String tb = tableName.replace(" ", "_");
		SQLiteDatabase db = SqliteHelper.getInstance().getWritableDatabase();
		Cursor query = db.query(tb, null, "word=?", new String[] {word}, null, null, null, null);
		if (query.moveToNext()) {
			String learnDate = query.getString(1);
			// InsertWordsTask stores an empty learn_date, so the first call stamps the current
			// time in DATE_FORMAT. Later calls find a date and leave it, which keeps the first
			// learn date. The text "null", in any case, also counts as empty.
			if (TextUtils.isEmpty(learnDate) || "null".equalsIgnoreCase(learnDate)) { // 日期为空时才更新
				ContentValues values = new ContentValues();
				
				Date d = new Date();
				String format = WordEntry.DATE_FORMAT.format(d);
				values.put("learn_date", format);
				db.update(tb, values, "word=?", new String[]{word});
				Log.e("", "### 更新学习日期 : " + values.getAsString("learn_date") + ", word : " + word);
			}
		}
		
		AppUtils.closeQuietly(query);
		return null;
	}
	
	public UpdateLearnDateTask(WordQuery wordQuery, String tableName, String word) {
		super();
		this.tableName = tableName;
		this.word = word;
	}
}
