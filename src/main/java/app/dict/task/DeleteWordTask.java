/*
 * Background database task that deletes a word from a book table.
 */
package app.dict.task;

import app.db.SqliteHelper;
import app.db.task.DbTask;

public class DeleteWordTask extends DbTask {
	public final String tableName;
	public final String word;
	
	@Override
	public Object doInBackground() {
		// Spaces become underscores to match the table name InsertWordsTask creates. The "word=?"
		// match is exact and case-sensitive.
		String tb = tableName.replace(" ", "_");
		SqliteHelper.getInstance().getWritableDatabase().delete(tb, "word=?", new String[] {word});
		return null;
	}
	
	public DeleteWordTask(WordQuery wordQuery, String tableName, String word) {
		super();
		this.tableName = tableName;
		this.word = word;
	}
}
