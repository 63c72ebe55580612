/*
 * Today's progress is saved in MMKV under the current date as a yyyy-MM-dd key, so each new day
 * starts counting from zero. setWords resets the cursor. When the list lacks translations, it
 * replaces the list in the background with fully queried entries and raises reviewReady once they
 * arrive; nextWord then walks the list and stores the progress.
 */
package app.learn.cache;

import android.util.Log;

import app.util.AppUtils;
import app.home.dict.VocabStorage;
import app.dict.model.BookInfo;
import app.dict.model.WordEntry;
import app.dict.task.MatchWordsTask;
import app.dict.task.WordQuery;
import app.vocabulary.query.callback.QueryCallback;

import com.tencent.mmkv.MMKV;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 这个类的作用就是：
 * 1. 存储当天背诵单词的进度偏移，放到mmkv中
 * 2. 内部的单词索引自增，实现背下一个
 * 3. 设置单词列表的时候，做异步查询单词内容
 */
public class DailyWordSession extends WordSession {

    // 专门供今日背诵使用，格式精确到天
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static final DailyWordSession instance = new DailyWordSession();

    /**
     * Written from the query callback, which may run on another thread; volatile makes that write
     * visible to readers.
     */
    public volatile boolean reviewReady = false;

    /**
     * The empty override means this session never loads words itself; callers must supply them
     * through setWords.
     */
    @Override
    public void fetchReviewWords() {
    }

    @Override
    public void setWords(List<WordEntry> words) {
        reviewReady = false;
        index = -1;
        this.words.clear();
        this.words.addAll(words);
        final int wordsCount = words.size();
        // 判断里面的单词是否有内容，无内容就搜索
        if (wordsCount > 0 && words.get(0).translations.size() == 0) { // just check the first
            Log.e("", "### load review detail ");
            BookInfo currentBook = VocabStorage.instance.getCurrentBook();
            final long startTime = System.currentTimeMillis();
            MatchWordsTask task = new MatchWordsTask(WordQuery.INSTANCE, currentBook.id, words, new QueryCallback() {
                @Override
                public void onQueried(List<WordEntry> list) {
                    // The query result replaces the list; a null or empty result leaves it empty,
                    // yet reviewReady still becomes true.
                    DailyWordSession.this.words.clear();
                    if (AppUtils.isNotEmpty(list)) {
                        DailyWordSession.this.words.addAll(list);
                    }
                    Log.e("", "### 复习单词准备就绪: " + DailyWordSession.this.words.size() + ", takes : " + (System.currentTimeMillis() - startTime));
                    reviewReady = true;
                }
            });
            task.execute();
        } else {
            Log.e("", "### don't need load review detail ");
            reviewReady = true;
        }
        // The offset comes from today's saved count, not from the book's word index that the base
        // class uses.
        offset = readSavedOffset();
    }

    // 这里获取当前进度偏移量，下一个单词
    @Override
    public WordEntry nextWord() {
        int nextIndex = index + 1;
        index = nextIndex;
        // index advances even past the end, so every call after the last word returns null.
        if (hasWords() && nextIndex >= 0 && nextIndex < words.size()) {
            // Stores offset + index + 1, e.g. offset 5 and index 0 store 6 under today's key.
            MMKV.defaultMMKV().encode(dateFormat.format(new Date()), offset + index + 1);
            return words.get(index);
        }
        return null;
    }

    public int readSavedOffset() {
        // Gives 0 when nothing has been saved today.
        return MMKV.defaultMMKV().decodeInt(dateFormat.format(new Date()), 0);
    }

}
