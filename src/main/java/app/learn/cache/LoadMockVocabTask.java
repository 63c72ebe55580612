/*
 * Reads the bundled books/mock_vocabulary.json asset as a JSON array and appends each parsed entry
 * to the word list's loadedWords, skipping entries the parser returns as null. A JSON error is
 * printed and leaves the list unchanged. An empty array does the same. The final log reports how
 * many entries the list then holds.
 */
package app.learn.cache;

import android.util.Log;

import app.util.StringUtils;
import app.util.AppUtils;
import app.dict.model.WordEntry;
import app.dict.parse.WordContentParser;


import org.json.JSONArray;
import org.json.JSONException;

/**
 * 载入虚拟的背诵单词列表数据的任务
 */
public final class LoadMockVocabTask implements Runnable {
    public final WordList wordList;

    public LoadMockVocabTask(WordList wordList) {
        this.wordList = wordList;
    }

    @Override
    public final void run() {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(AppUtils.readAssetText("books/mock_vocabulary.json"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                WordEntry wordEntry = WordContentParser.INSTANCE.parse(jsonArray.optJSONObject(i));
                if (wordEntry != null) {
                    wordList.loadedWords.add(wordEntry);
                }
            }
        }
        Log.e("", StringUtils.builder("### ===> default answer : ").append(wordList.loadedWords.size()).toString());
    }
}
