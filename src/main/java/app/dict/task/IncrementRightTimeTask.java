/*
 * Background task that adds one to a word's right_time count in a book table.
 */
package app.dict.task;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.util.AppUtils;
import app.db.SqliteHelper;
import app.db.task.DbTask;

public class IncrementRightTimeTask extends DbTask {
	public final String tableName;
	public final String word;
	
	@Override
	public Object doInBackground() {
		String tb = tableName.replace(" ", "_");
		SQLiteDatabase db = SqliteHelper.getInstance().getWritableDatabase();
		Cursor query = db.query(tb, null, "word=?", new String[] {word}, null, null, null, null);
		// If no row has this word, nothing is written and the cursor is still closed.
		if (query.moveToNext()) {
			// Column 2 is right_time because the query selects all columns and InsertWordsTask
			// creates them in the order word, learn_date, right_time, vocab_json.
			final int index = 2;
			int rightTimes = query.getInt(index);
			Log.e("", "### 已答对次数:  " + rightTimes);
			
			// A count of 2 becomes 3, and at 3 the word drops out of MatchWordsTask results, which
			// keep only right_time < 3.
			rightTimes++;
			ContentValues values = new ContentValues();
			values.put("right_time", rightTimes);
			db.update(tb, values, "word=?", new String[]{word});
			
			Log.e("", "### 答对次数 : " + values.getAsString("right_time") + ", word : " + word);
		}
		
		AppUtils.closeQuietly(query);
		return null;
	}
	
	public IncrementRightTimeTask(WordQuery wordQuery, String tableName, String word) {
		super();
		this.tableName = tableName;
		this.word = word;
	}
}
