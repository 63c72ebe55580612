/*
 * Keeps the vocabulary app's folders on disk and its small persisted state, reached through one
 * eagerly created instance. The constructor resolves a cache root once, and the books and mdict
 * subfolders are created under it on demand. Learning progress, the current book as JSON and the
 * selected dictionary set live in the vocab_app.pref preferences through VocabPrefs. The current
 * book is kept in memory after its first successful parse.
 */
package app.home.dict;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import app.prefs.PrefsStore;
import app.util.AppUtils;
import app.dict.model.BookInfo;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class VocabStorage {
    public final VocabPrefs prefs;

    public String cacheDir;
    public BookInfo currentBook;

    public VocabStorage() {
        prefs = new VocabPrefs();
        Context context = AppUtils.getAppContext();
        File appCacheDir = null;
        // The external cache is used only when storage is mounted and write permission is granted.
        // Otherwise, or if the folder can't be created there, the internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            appCacheDir = new File(context.getExternalCacheDir(), "learn_vocabulary");
        }
        if (appCacheDir == null || !appCacheDir.exists() && !appCacheDir.mkdirs()) {
            appCacheDir = new File(context.getCacheDir(), "learn_vocabulary");
        }

        try {
            appCacheDir.mkdirs();
        } catch (Exception ex) {
            Log.e("StorageUtils", "Exception when getOwnCacheDirectory !");
        }
        // Resolved once here; every later folder path is built under it.
        cacheDir = appCacheDir.getAbsolutePath();
    }

    /**
     * Created when the class loads, so the constructor's folder work runs at that point.
     */
    public static final VocabStorage instance = new VocabStorage();

    /**
     * Offsets are stored per book under "<bookId>_vocab_offset" and default to 0.
     */
    public int getWordOffset(String bookId) {
        String realKey = bookId + "_vocab_offset";
        return !TextUtils.isEmpty(realKey) ? prefs.getPrefs().getInt(realKey, 0) : 0;
    }

    public int getCurrentWordIndex() {
        BookInfo book = instance.getCurrentBook();
        int currentOffset = instance.getWordOffset(book.id);
        // Wraps once the offset reaches the last word. Example: with wordNum 50, an offset of 49
        // gives 0 and an offset of 48 stays 48; a one-word book never wraps.
        if (currentOffset >= book.wordNum - 1 && book.wordNum > 1) {
            // 学完整本词库后从头开始
            currentOffset = 0;
        }

        return currentOffset;
    }

    public static class VocabPrefs extends PrefsStore {
        public VocabPrefs() {
            super(AppUtils.getAppContext(), "vocab_app.pref");
        }

        public Set<String> getSelectSet(String key) {
            // Returns an empty set when the key is missing.
            return super.getPrefs().getStringSet(key, new HashSet<String>());
        }

        public void putSelectSet(String key, Set<String> values) {
            // apply() writes to disk in the background, while the in-memory preferences see the
            // new set at once.
            super.getPrefs().edit().putStringSet(key, values).apply();
        }

        @Override
        public SharedPreferences getPrefs() {
            return super.getPrefs();
        }
    }

    public String getBooksDir() {
        File file = new File(cacheDir, "books");
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    public BookInfo getCurrentBook() {
        // The cached book is returned without reading preferences again. A missing or empty JSON
        // value returns null, and a failed parse leaves the cache empty, so the next call tries
        // again.
        if (currentBook != null) {
            return currentBook;
        }
        String json = prefs.getString2("current_vocab_book", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            currentBook = new Gson().fromJson(json, BookInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentBook;
    }

    public String getMdictDir() {
        File file = new File(cacheDir, "mdict");
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    public String getSelectedDictName() {
        List<String> selectedDicts = getSelectedDicts();
        // The cast holds because getSelectedDicts returns a new LinkedList. Order follows the
        // stored set's iteration, so the name is whichever entry comes out first, and an empty set
        // yields an empty name.
        LinkedList<String> dictNames = (LinkedList<String>) selectedDicts;
        String dictName = "";

        if (dictNames.size() > 0) {
            dictName = dictNames.get(0);
        }

        return dictName;
    }

    public String getSelectedDictPath() {
        String dictName = getSelectedDictName();

        // With no selection this returns an empty string rather than the bare folder path.
        if (!TextUtils.isEmpty(dictName)) {
            return getMdictDir() + File.separator + dictName;
        }

        return "";
    }

    public final List<String> getSelectedDicts() {
        Set<String> selectedDicts = prefs.getSelectSet("dict_select_set_key");
        // Returns a copy, so callers can change the list without touching the stored set.
        return new LinkedList<>(selectedDicts);
    }

    public void saveDictFileName(String filePath, boolean isSelected) {
        List<String> selectDicts = getSelectedDicts();
        LinkedList<String> dictList = (LinkedList<String>) selectDicts;

        // Keeps at most one dictionary by removing the existing first entry before anything else.
        // Example: with {a} stored, selecting b saves {b}, and deselecting b saves an empty set
        // because a was already dropped.
        if (dictList.size() >= 1) {
            dictList.remove(0); // 只使用一个词典！
        }

        if (isSelected) {
            if (!dictList.contains(filePath)) {
                dictList.add(filePath);
            }
        } else {
            dictList.remove(filePath);
        }
        Log.e("", "### saveDictFileName dict : " + filePath + ", all : " + selectDicts);
        // The whole set is replaced in preferences, written as a new HashSet built from the edited
        // list.
        prefs.putSelectSet("dict_select_set_key", new HashSet<String>(selectDicts));
    }
}
