/*
 * Loads a book file with one JSON record per line into WordEntry objects. The caller's thread
 * reads every line, splits them into chunks of 350 and runs one ParseTask per chunk on a fixed
 * thread pool, then blocks on a latch until every task has counted down. Tasks hand each parsed
 * entry to the main thread, where it is added to entries and reported through onParsed. A final
 * main-thread post saves the list and calls onQueried with it.
 */
package app.vocab.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.dict.model.BookInfo;
import app.dict.model.WordEntry;
import app.dict.task.BookWordStore;
import app.dict.task.WordQuery;
import app.dict.parse.WordContentParser;
import app.vocabulary.query.callback.ExtendedQueryCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.util.AppUtils;

public class VocabBookLoader {

    /**
     * Every change to entries and every callback goes through this handler, so they all run on the
     * main thread in posting order.
     */
    public Handler mainHandler;

    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Filled only on the main thread, one add per parsed line, and never cleared, so each load
     * needs a fresh loader.
     */
    public final List<WordEntry> entries = new LinkedList<>();

    public final BookWordStore wordStore = WordQuery.getInstance();

    public static void loadBookFromFile(VocabBookLoader loader, BookInfo book, File target, ExtendedQueryCallback callback) {
        if (!target.exists()) {
            // nothing to parse: the caller hears of it as a failed load
            loader.mainHandler.post(() -> callback.onQueried(null));
            return;
        }

        final List<String> lines = new LinkedList<>();

        long start = System.currentTimeMillis();

        // A read error is printed and parsing goes on with whatever lines were read before it.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(target)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // lines are parsed in chunks of 350, one task per chunk plus one for the remainder
        int chunk = lines.size() / 350;
        // For 1000 lines, chunk is 2 and extra is 300, giving three tasks and a latch of 3; for
        // exactly 700 lines, extra is 0 and the latch is 2.
        int extra = lines.size() % 350;

        CountDownLatch countDownLatch;

        ExecutorService executor;
        // Covers an empty file too: the single task finds no lines, counts down at once, and
        // onQueried receives an empty list.
        if (lines.size() <= 350) {
            executor = Executors.newFixedThreadPool(1);
            countDownLatch = new CountDownLatch(1);

            executor.execute(loader.new ParseTask(countDownLatch, lines, callback));
        } else {
            final int maxThreads = Runtime.getRuntime().availableProcessors() + 1;
            // Here chunk is at least 1 because there are more than 350 lines, so the pool never
            // has zero threads; it is capped at the processor count plus one.
            executor = Executors.newFixedThreadPool(Math.min(chunk, maxThreads));
            if (extra > 0) {
                Log.e("", "### task count " + (chunk + 1));
                countDownLatch = new CountDownLatch(chunk + 1);
            } else {
                countDownLatch = new CountDownLatch(chunk);
                Log.e("", "### task count " + chunk);
            }

            for (int i = 0; i < chunk; i++) {
                ParseTask task = loader.new ParseTask(countDownLatch,
                        lines.subList(i * 350, (i + 1) * 350), callback);
                executor.execute(task);
            }

            if (extra > 0) {
                ParseTask task = loader.new ParseTask(countDownLatch,
                        lines.subList(chunk * 350, chunk * 350 + extra), callback);
                executor.execute(task);
            }
        }
        // The submitted tasks still run; the pool's threads end once they are done.
        executor.shutdown();

        try {
            // Blocks this thread, not the main thread, since tasks only post to the main thread
            // and never wait on it.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Posted in finally so the callback fires even when interrupted; it queues after all
            // entry posts, so entries is complete.
            loader.mainHandler.post(() -> {
                loader.wordStore.saveBookWords(book.id, loader.entries);
                callback.onQueried(loader.entries);
            });
        }

        // Integer division truncates the time, so 1999 ms logs as 0s.
        Log.e("", "### 解析耗时: " + (System.currentTimeMillis() - start) / 1000 + "s.");
    }

    public class ParseTask implements Runnable {

        public final CountDownLatch latch;

        public final List<String> lines;

        public ExtendedQueryCallback callback;

        public ParseTask(CountDownLatch latch, List<String> lines, ExtendedQueryCallback callback) {
            this.latch = latch;
            this.lines = lines;
            this.callback = callback;
        }

        @Override
        public void run() {
            for (String line : lines) {
                // Lines the parser returns null for are skipped and never counted as entries.
                WordEntry entry = WordContentParser.INSTANCE.parse(AppUtils.decodeJson(line));
                if (entry != null) {
                    // Keeps the source line beside the parsed entry.
                    entry.rawJson = line;
                    // Appends go through the main thread because entries is an unsynchronized
                    // LinkedList.
                    mainHandler.post(() -> {
                        entries.add(entry);
                        if (null != callback) {
                            // The callback may be null; entries are collected either way.
                            callback.onParsed(entry);
                        }
                    });
                }
            }

            // count down
            latch.countDown();
        }
    }
}
