/*
 * Loads a dictionary's companion stylesheet once, at construction, then answers lookups through a
 * DictionaryReader opened on first use. Each found entry's text is wrapped into a full HTML page
 * that embeds that stylesheet. When the stylesheet is missing or too short, the entry markup that
 * depends on it is stripped out. The static helpers read the stylesheet file as text and close
 * streams without throwing.
 */
package app.dict.css;

import android.text.TextUtils;

import app.reader.DictionaryReader;
import app.text.TextHolder;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Dictionary {

    public final String path;
    public final String css;

    public DictionaryReader reader;

    public Dictionary(final String path) {
        this.path = path;
        String cssText = "";

        // The stylesheet sits beside the dictionary file, with "css" in place of its last three characters
        if (path.length() > 5) {
            String basePath = path.substring(0, path.length() - 3);
            final File file = new File(basePath + "css");
            // Files of 24 bytes or less count as having no stylesheet, so css stays empty.
            if (file.exists() && file.length() > 24) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    cssText = readStream(fis);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    closeQuietly(fis);
                }
            }
        }

        // css is "" when the path is too short, the file is missing or small, or reading fails.
        this.css = cssText;
    }

    /**
     * The reader is opened on the first lookup and then kept; if opening fails, this call returns
     * null and the next call tries again.
     */
    public TextHolder lookup(String word, boolean isPrefix) {
        TextHolder holder = null;

        if (reader == null) {
            try {
                this.reader = new DictionaryReader(this.path);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        if (reader != null) {
            // A negative index means no match, so holder stays null and null is returned.
            int index = reader.indexOf(word, isPrefix);
            if (index >= 0) {
                try {
                    String content = reader.getContent(index);
                    String name = reader.getName(index);
                    holder = new TextHolder(index, name, content);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        if (holder != null && !TextUtils.isEmpty(holder.text)) {
            final String tocLink = "<div style=\"margin-left:1em\"><a href=\"entry://Contents\">Table of Contents</a></div>";
            final String hollowBullets = "▪▫▫";
            final String solidBullets = "▪▪▪";

            // Without a usable stylesheet, drop the table-of-contents link and the bullet markers
            String body = "";
            if (css.length() > 10) {
                body = holder.text;
            } else {
                body = holder.text.replace(tocLink, "").replace(hollowBullets, "").replace(solidBullets, "");
            }

            final String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, shrink-to-fit=no\">"
                                + "<style type=\"text/css\">" + css + "</style>"
                                + "</head><body>";
            final String foot = "</body></html>";
            // The holder's text is overwritten in place, so the returned holder carries the whole
            // page rather than the raw entry.
            holder.text = head + body + foot;
        }

        return holder;
    }

    // 关闭流
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // 读取流内容换行加行
    public static String readStream(InputStream input) throws IOException {
        // Every line, the last included, gets a trailing newline, and bytes are decoded with the
        // platform default charset.
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        String line;
        while ((line = reader.readLine()) != null) {
            builder.append(line);
            builder.append("\n");
        }
        return builder.toString();
    }
}
