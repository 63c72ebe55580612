/*
 * Stand-in for the MDict (.mdx) dictionary reader that app.dict.css.Dictionary opens; no registry
 * serves one. It reads the project's own plain dictionary format instead of real MDict files:
 *
 *   a UTF-8 text file of entries, one after another, each made of
 *     - a line holding the head word,
 *     - one or more lines holding its definition (HTML),
 *     - a line holding only "</>".
 *   Blank lines between entries are skipped; a file holding no entry is not a dictionary.
 *
 * The sample dictionary on the download server stand-in (stubs/downloads/dict/concise.zip ->
 * Concise/concise.mdx) is written in this format. Only the members that Dictionary calls are here.
 */
package app.reader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class DictionaryReader {
    private final File file;
    private final List<String> names = new ArrayList<>();
    private final List<long[]> spans = new ArrayList<>(); // {offset, length} of each definition

    /** Scans the file once for its head words and where each definition lies. */
    public DictionaryReader(String path) throws IOException {
        file = new File(path);
        byte[] data = Files.readAllBytes(file.toPath());
        String name = null;
        int start = 0;
        int pos = 0;
        while (pos < data.length) {
            int end = pos;
            while (end < data.length && data[end] != '\n') {
                end++;
            }
            String line = new String(data, pos, end - pos, StandardCharsets.UTF_8).trim();
            if (name == null) {
                if (!line.isEmpty()) {
                    name = line;
                    start = end + 1;
                }
            } else if (line.equals("</>")) {
                names.add(name);
                spans.add(new long[]{start, Math.max(0, pos - start)});
                name = null;
            }
            pos = end + 1;
        }
        if (names.isEmpty()) {
            throw new IOException("no dictionary entries in " + path);
        }
    }

    /**
     * The index of the entry whose head word equals the word (ignoring case); failing that, when
     * isPrefix is set, of the first entry whose head word starts with it. -1 when there is none.
     */
    public int indexOf(String word, boolean isPrefix) {
        if (word == null || word.trim().isEmpty()) {
            return -1;
        }
        String key = word.trim();
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equalsIgnoreCase(key)) {
                return i;
            }
        }
        if (isPrefix) {
            String lower = key.toLowerCase();
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i).toLowerCase().startsWith(lower)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public String getName(int index) {
        return names.get(index);
    }

    /** Reads the entry's definition from the file. */
    public String getContent(int index) throws IOException {
        long[] span = spans.get(index);
        byte[] bytes = new byte[(int) span[1]];
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(span[0]);
            raf.readFully(bytes);
        }
        return new String(bytes, StandardCharsets.UTF_8).trim();
    }
}
