/*
 * Splits SQL script text into a list of trimmed statements, leaving out the blank pieces.
 */
package app.db.migration;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SqlFileLoader {
    /**
     * Splits SQL text into its statements at each ';'.
     */
    public static List<String> loadStatements(String sqlSource) {
        List<String> statements = new ArrayList<>();
        for (String sql : sqlSource.split(";")) {
            // Blank pieces are skipped, so "a; ;b;" gives ["a", "b"].
            if (!TextUtils.isEmpty(sql.trim())) {
                statements.add(sql.trim());
            }
        }
        return statements;
    }
}
