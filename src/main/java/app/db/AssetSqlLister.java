/*
 * Lists the create scripts packaged under the assets/db directory, keeping only names that start
 * with "create" and end with ".sql". The result keeps the order the asset listing returns and is
 * empty when nothing matches.
 */
package app.db;

import android.text.TextUtils;

import app.db.source.DatabaseSource;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class AssetSqlLister {

    public final List<String> listSqlFiles(DatabaseConfig config) throws IOException {
        DatabaseSource source = config.source;
        String assetName = "db";
        // Assets are read through the context of config.source, not config.context.
        String[] files = source.context.getAssets().list(assetName);
        List<String> result = new LinkedList<>();
        if (files != null && files.length > 0) {
            for (String file : files) {
                if (!TextUtils.isEmpty(file)) {
                    if (file.startsWith("create") && file.endsWith(".sql")){
                        result.add(file);
                    }
                }
            }
        }
        return result;
    }
}
