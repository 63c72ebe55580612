/*
 * Shared word store: constructing it starts LoadMockVocabTask on the task executor, so loadedWords
 * fills in the background and may still be empty right after creation.
 */
package app.learn.cache;

import app.dict.model.WordEntry;
import app.dict.concurrent.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 这个类在应用启动的时候会加载测试数据
 */
public class WordList {

    public static final WordList instance = new WordList();

    public List<WordEntry> words = new LinkedList<>();
    public final List<WordEntry> loadedWords = new ArrayList<>();
    public int position = 0;

    public WordList() {
        TaskExecutor.EXECUTOR.execute(new LoadMockVocabTask(this));
    }
}
