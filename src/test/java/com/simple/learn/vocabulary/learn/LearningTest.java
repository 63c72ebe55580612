/*
 * Drives the word-learning screens end to end under Robolectric, starting from the main page.
 * Before each test, a current word book is saved in VocabStorage and its words are loaded from an
 * asset file into a SQLite table named after the book. Each test then taps a main-page entry to
 * launch the learning activity, and checks the card views, the table's columns, an MMKV counter
 * and toasts. Database work runs on DbTask.EXECUTOR and UI work on the main looper, so settle()
 * drains both after each step. click() also waits past the app's 300 ms repeat-click guard.
 */
package com.simple.learn.vocabulary.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.audio.SpeechPlayer;
import app.db.SqliteHelper;
import app.db.task.DbTask;
import app.dict.model.BookInfo;
import app.dict.model.WordEntry;
import app.dict.parse.WordContentParser;
import app.dict.task.InsertWordsTask;
import app.dict.task.WordQuery;
import app.home.dict.VocabStorage;
import app.learn.ReviewWordShownEvent;
import app.learn.VocabularyViewHolder;
import app.learn.cache.DailyWordSession;
import app.learn.cache.PrefWordSession;
import app.learn.cache.WordList;
import app.model.ReviewFinishedEvent;
import app.vocabulary.detail.web.DictWebViewClient;
import app.vocabulary.detail.rows.ExamTagViewHolder;

import app.util.AppUtils;

import com.simple.learn.vocabulary.MainPageActivity;
import com.simple.learn.vocabulary.R;
import com.simple.learn.vocabulary.learn.detail.VocabularyDetailFragment;
import com.simple.learn.vocabulary.learn.detail.popup.ListenWriteDialogFragment;
import com.simple.learn.vocabulary.learn.detail.popup.PopupMDictDialogFragment;
import com.simple.learn.vocabulary.learn.detail.tabs.LimitUserRecyclerFragment;
import com.simple.learn.vocabulary.learn.detail.tabs.MdictWebViewFragment;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Learning, review, word detail, popup lookup, listen and write and speech, from the main page. */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {
    /**
     * Used both as the book id and as the name of the table its words go into: InsertWordsTask
     * gets it, and column() queries it as the table.
     */
    static final String BOOK = "mock_book";
    /**
     * Controllers in the order they were started, so open() adds the main page first and then the
     * learning screen. Some tests index into this list: opened.get(1) is the learning activity
     * from the first open() call.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    /** The current word book, saved as the app saves it, with the built-in words in its table. */
    @Before
    public void currentBook() throws Exception {
        BookInfo book = new BookInfo();
        book.id = BOOK;
        book.title = "四级核心词汇";
        // Six is what the learn test expects: progress reads "1/6", and the end panel appears
        // after the first card plus five taps on next.
        book.wordNum = 6;
        VocabStorage store = VocabStorage.instance;
        // Clearing the prefs and dropping the cached currentBook forces VocabStorage to read the
        // book back from the string saved next. Without this, a book left by an earlier test would
        // be used.
        store.prefs.getPrefs().edit().clear().commit();
        store.currentBook = null;
        // The key is read back when a screen looks up the current book; emptying it later is how a
        // test makes no book current.
        store.prefs.putString2("current_vocab_book", book.dump());
        JSONArray lines = new JSONArray(AppUtils.readAssetText("books/mock_vocabulary.json"));
        // Insertion order follows the asset, and the tests rely on that order: apple is shown
        // first, then abandon, then river.
        Set<WordEntry> words = new LinkedHashSet<>();
        for (int i = 0; i < lines.length(); i++) {
            WordEntry word = WordContentParser.INSTANCE.parse(lines.getJSONObject(i));
            word.rawJson = lines.getJSONObject(i).toString();
            words.add(word);
        }
        // Queued on the database executor; the settle() at the end of setup waits for it to
        // finish.
        new InsertWordsTask(WordQuery.INSTANCE, BOOK, words).execute();
        // the sessions live as long as the process; each test starts them afresh
        PrefWordSession.instance.setWords(null);
        DailyWordSession.instance.setWords(Collections.emptyList());
        // Every media source reports a 500 ms length and no preparation delay, so the shadowed
        // MediaPlayer in SpeechPlayer can prepare and start within one looper idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        settle();
    }

    @After
    public void close() {
        // Ends each screen in lifecycle order. A test that removes a controller from the list
        // itself keeps it from being destroyed twice.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Posting an empty FutureTask to DbTask.EXECUTOR and waiting on it returns only once the
     * executor has reached that barrier. Idling the main looper afterwards runs the callbacks
     * those tasks posted. Three rounds cover chains in which a main-thread callback queues more
     * background work.
     */
    static void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            FutureTask<Void> barrier = new FutureTask<>(() -> null);
            DbTask.EXECUTOR.execute(barrier);
            // The 10 s bound turns a stuck executor into a TimeoutException instead of a hung
            // test.
            barrier.get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks made within 300 ms of the last one on a view are dropped by the app. */
    static void click(View v) throws Exception {
        // 310 ms is just past the 300 ms window, so consecutive click() calls in one test are each
        // accepted.
        Thread.sleep(310);
        v.performClick();
        settle();
    }

    /** Starts the app at its main page and taps the learn or review entry. */
    LearningVocabularyFragment open(int entry) throws Exception {
        ActivityController<MainPageActivity> main = Robolectric.buildActivity(MainPageActivity.class).setup();
        opened.add(main);
        settle();
        // Robolectric only records the intent of a started activity; the next line builds the
        // learning screen from that recorded intent.
        main.get().findViewById(entry).performClick();
        ActivityController<LearningVocabActivity> learn = Robolectric.buildActivity(LearningVocabActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        opened.add(learn);
        settle();
        // The learning activity hosts its fragment at index 0. For the review entry that fragment
        // is a ReviewVocabFragment, which the cast allows as a subtype.
        return (LearningVocabularyFragment) learn.get().getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Children of optionsContainer are the choices; the child at answerIndex holds the right
     * meaning, and the tests treat the container as having four children.
     */
    static TextView option(VocabularyViewHolder card, int i) {
        return (TextView) card.optionsContainer.getChildAt(i);
    }

    /**
     * Reads one column of a word's row straight from the book table. It returns null when the word
     * has no row, which is how deletion is checked.
     */
    static String column(String word, String column) {
        try (Cursor c = SqliteHelper.getInstance().getReadableDatabase().query(BOOK, new String[]{column},
                "word=?", new String[]{word}, null, null, null)) {
            return c.moveToNext() ? c.getString(0) : null;
        }
    }

    /**
     * The learned-word counter lives in the default MMKV store, with 0 when it was never written.
     * It survives between tests, so tests compare against a value read at their start.
     */
    static int learnCount() {
        return MMKV.defaultMMKV().decodeInt("LEARN_WORD_COUNT", 0);
    }

    /**
     * The app's toasts carry a custom view, so their text is read from its toast_tv child.
     */
    static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    /**
     * Returns the drawable resource the background was inflated from, so right and wrong marks are
     * compared by resource id.
     */
    static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void learnMarksChoicesStoresThemAndStartsTheNextRound() throws Exception {
        int counted = learnCount();
        LearningVocabularyFragment f = open(R.id.view_start_learn);
        VocabularyViewHolder card = f.vocabCardHolder;
        assertEquals("apple", card.wordView.getText().toString());
        assertEquals("1/6", f.progressView.getText().toString());
        assertEquals("n. 苹果; ", option(card, card.answerIndex).getText().toString());
        // Showing the first card already counts one word and stamps its learn_date; the "20"
        // prefix only checks that a year-led date was written.
        assertEquals(counted + 1, learnCount());
        assertTrue(column("apple", "learn_date").startsWith("20"));

        // A right choice sets right_time to "1", marks the option with main_right and turns the
        // answer button into the see-detail button.
        click(option(card, card.answerIndex));
        assertEquals("1", column("apple", "right_time"));
        assertEquals(R.drawable.main_right, background(option(card, card.answerIndex)));
        assertEquals(f.getString(R.string.see_detail), card.answerButton.getText().toString());
        // the detail opened from the answer and again from the button is one, gone with the card
        click(option(card, card.answerIndex));
        click(card.answerButton);
        assertEquals(1, details(f));

        // Moving on removes the detail fragment along with the old card and shows the second word.
        f.findView(R.id.next_btn).performClick();
        settle();
        assertEquals(0, details(f));
        assertEquals("abandon", card.wordView.getText().toString());
        // The choice after the answer, wrapping at four: with answerIndex 3 this picks option 0.
        int wrong = (card.answerIndex + 1) % 4;
        click(option(card, wrong));
        // A wrong choice leaves right_time at "0", marks the chosen option wrong and still marks
        // the right one.
        assertEquals("0", column("abandon", "right_time"));
        assertEquals(R.drawable.main_wrong, background(option(card, wrong)));
        assertEquals(R.drawable.main_right, background(option(card, card.answerIndex)));

        // Five more taps pass the remaining words: six counted in all, then the card hides and the
        // end panel shows.
        for (int i = 0; i < 5; i++) {
            f.findView(R.id.next_btn).performClick();
            settle();
        }
        assertEquals(counted + 6, learnCount());
        assertEquals(View.GONE, card.itemView.getVisibility());
        assertEquals(View.VISIBLE, f.findView(R.id.end_learning).getVisibility());
        click(f.findView(R.id.restart_learning));
        // Advances the main looper clock by 200 ms so delayed posts from the restart run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, card.itemView.getVisibility());
        assertEquals("apple", card.wordView.getText().toString());
        assertEquals("1/6", f.progressView.getText().toString());
        // Restarting shows apple again and counts it again, giving counted + 7.
        assertEquals(counted + 7, learnCount());
    }

    static long details(LearningVocabularyFragment f) {
        // Counts only the VocabularyDetailFragment children of the learning fragment.
        return f.getChildFragmentManager().getFragments().stream().filter(x -> x instanceof VocabularyDetailFragment).count();
    }

    @Test
    public void aCardWithNoOtherWordsToChooseFromShowsTheAnswerAlone() throws Exception {
        VocabularyViewHolder card = open(R.id.view_start_learn).vocabCardHolder;
        // WordList.instance is shared by the whole process. Its lists are saved, emptied so that
        // bind() finds no other words to draw choices from, and restored in finally so later tests
        // still see the loaded words.
        List<WordEntry> shared = WordList.instance.words;
        List<WordEntry> loaded = new ArrayList<>(WordList.instance.loadedWords);
        WordList.instance.words = new LinkedList<>();
        WordList.instance.loadedWords.clear();
        try {
            card.bind(card.currentWord, 0);
        } finally {
            WordList.instance.words = shared;
            WordList.instance.loadedWords.addAll(loaded);
        }
        // With no other words available, only the answer option is visible and the other three are
        // gone.
        for (int i = 0; i < 4; i++) {
            assertEquals(i == card.answerIndex ? View.VISIBLE : View.GONE, option(card, i).getVisibility());
        }
        assertEquals("n. 苹果; ", option(card, card.answerIndex).getText().toString());
    }

    public static class Listener {
        public int shown;
        public int ended;

        @Subscribe
        public void onShown(ReviewWordShownEvent event) {
            shown++;
        }

        @Subscribe
        public void onEnded(ReviewFinishedEvent event) {
            ended++;
        }
    }

    @Test
    public void reviewShowsTheLearnedWordsAndReportsTheEnd() throws Exception {
        LearningVocabularyFragment learn = open(R.id.view_start_learn);
        // Learning has now shown apple, abandon and river, which are the words review is expected
        // to replay.
        learn.findView(R.id.next_btn).performClick();
        learn.findView(R.id.next_btn).performClick();
        settle();
        Listener listener = new Listener();
        // Registered before the review screen opens, so the event for its first card is counted.
        EventBus.getDefault().register(listener);
        try {
            LearningVocabularyFragment review = open(R.id.view_review_words);
            assertTrue(review instanceof ReviewVocabFragment);
            List<String> seen = new ArrayList<>();
            // Records each card's word and moves on until the card hides at the end of review.
            while (review.vocabCardHolder.itemView.getVisibility() == View.VISIBLE) {
                seen.add(review.vocabCardHolder.wordView.getText().toString());
                review.findView(R.id.next_btn).performClick();
                settle();
            }
            assertEquals("[apple, abandon, river]", seen.toString());
            // One shown event per card and a single finished event; the review end panel has no
            // restart button.
            assertEquals(3, listener.shown);
            assertEquals(1, listener.ended);
            assertEquals(View.VISIBLE, review.findView(R.id.end_learning).getVisibility());
            assertEquals(View.GONE, review.findView(R.id.restart_learning).getVisibility());
        } finally {
            // Unregistering keeps the process-wide default bus from holding this listener in later
            // tests.
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void wordDetailTabsAndPopupLookup() throws Exception {
        // A small text dictionary is written into the MDict folder and selected with
        // saveDictFileName(..., true). Its entries are separated by "</>" lines.
        File dict = new File(VocabStorage.instance.getMdictDir(), "concise.mdx");
        Files.write(dict.toPath(), ("abandon\n<b>abandon</b> to leave for good\n</>\n"
                + "river\n<b>river</b> a large stream of water\n</>\n").getBytes(StandardCharsets.UTF_8));
        VocabStorage.instance.saveDictFileName("concise.mdx", true);
        LearningVocabularyFragment f = open(R.id.view_start_learn);
        f.findView(R.id.next_btn).performClick();
        settle();
        VocabularyViewHolder card = f.vocabCardHolder;
        click(card.answerButton);
        // After these two taps, card.detailFragment holds the detail of abandon.
        click(card.answerButton);
        VocabularyDetailFragment detail = card.detailFragment;
        assertEquals("abandon", detail.word.word);
        // The first tab takes the dictionary file's name without its extension; the other three
        // titles are fixed.
        String[] titles = {"concise", "真题例句", "短语", "词根 & 派生"};
        assertEquals(4, detail.tabLayout.getTabCount());
        for (int i = 0; i < 4; i++) assertEquals(titles[i], detail.tabLayout.getTabAt(i).getText().toString());
        // The ViewPager only creates its pages once measured and laid out, so an exact 1080 by
        // 1600 size is forced.
        detail.viewPager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        detail.viewPager.layout(0, 0, 1080, 1600);
        settle();

        // Pages are found by the tag the pager adapter gives them; see page().
        MdictWebViewFragment web = (MdictWebViewFragment) page(detail, 0);
        // The dictionary page renders abandon's entry into its WebView through
        // loadDataWithBaseURL.
        assertTrue(shadowOf(web.webView).getLastLoadDataWithBaseURL().data.contains("<b>abandon</b> to leave for good"));
        LimitUserRecyclerFragment<?> sentences = (LimitUserRecyclerFragment<?>) page(detail, 1);
        // measure(0, 0) passes UNSPECIFIED specs; the layout creates the holder for position 0 so
        // it can be found.
        sentences.recyclerView.measure(0, 0);
        sentences.recyclerView.layout(0, 0, 1080, 1600);
        ExamTagViewHolder row = (ExamTagViewHolder) sentences.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("2016 CET4 真题", row.tagView.getText().toString());
        assertEquals(View.GONE, sentences.tipView.getVisibility());
        // rows added later reach the list
        ((LimitUserRecyclerFragment) sentences).addData(Collections.singletonList(detail.word.sentencesInExam.get(0)));
        assertTrue(sentences.recyclerView.hasPendingAdapterUpdates());

        // a tapped word is looked up in the selected dictionary
        tapWord(row.wordView, "river.");
        PopupMDictDialogFragment popup = (PopupMDictDialogFragment) f.getParentFragmentManager()
                .findFragmentByTag("PopupMDictDialogFragment");
        assertEquals("river", popup.word);
        assertTrue(shadowOf(popup.webView).getLastLoadDataWithBaseURL().data.contains("a large stream of water"));
        popup.dismiss();
        settle();

        // entry links of a dictionary page reach the page's listener
        List<String> entries = new ArrayList<>();
        new DictWebViewClient(entries::add).shouldOverrideUrlLoading(web.webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("entry://river"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        assertEquals(Collections.singletonList("river"), entries);

        // without the dictionary file nothing is looked up
        dict.delete();
        tapWord(row.wordView, "boat");
        assertEquals(f.getString(R.string.word_toast_empty_dict), latestToast());
        assertNull(f.getParentFragmentManager().findFragmentByTag("PopupMDictDialogFragment"));
    }

    static Fragment page(VocabularyDetailFragment detail, int position) {
        // Fragment pager adapters tag each page "android:switcher:<pager id>:<position>".
        return detail.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    static void tapWord(TextView view, String word) throws Exception {
        Spanned text = (Spanned) view.getText();
        // Fires onClick of every clickable span whose exact text equals word; nothing happens when
        // none match.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(word)) {
                span.onClick(view);
            }
        }
        settle();
    }

    @Test
    public void listenAndWriteChecksTheTypedWord() throws Exception {
        LearningVocabularyFragment f = open(R.id.view_start_learn);
        // Opening listen-and-write also plays the word: the player's source is the pronunciation
        // address for apple with type 2, while the phonetic tap below uses type 1.
        f.findView(R.id.listen_write).performClick();
        settle();
        ListenWriteDialogFragment dialog = (ListenWriteDialogFragment) f.getParentFragmentManager()
                .findFragmentByTag("ListenWriteDialogFragment");
        assertEquals(DataSource.toDataSource("https://dict.youdao.com/dictvoice?audio=apple&type=2"),
                shadowOf(SpeechPlayer.instance.player).getDataSource());
        // Empty and misspelled input each show the error toast and leave the dialog open.
        for (String typed : new String[]{"", "aple"}) {
            dialog.wordInput.setText(typed);
            click(dialog.findView(R.id.check_btn));
            assertEquals("单词不正确, 请修正", latestToast());
            assertTrue(dialog.isAdded());
        }
        // Surrounding spaces and a capital letter are accepted, so " Apple " matches apple and
        // closes the dialog.
        dialog.wordInput.setText(" Apple ");
        click(dialog.findView(R.id.check_btn));
        assertFalse(dialog.isAdded());

        // shown again, it outlives the screen's recreation with its word
        f.findView(R.id.listen_write).performClick();
        settle();
        // Index 1 is the learning activity, since open() adds the main page first.
        ActivityController<?> learn = opened.get(1);
        learn.recreate();
        settle();
        ListenWriteDialogFragment restored = (ListenWriteDialogFragment) ((FragmentActivity) learn.get())
                .getSupportFragmentManager().findFragmentByTag("ListenWriteDialogFragment");
        // After recreation the fragment manager restores the dialog, and it still holds apple.
        assertEquals("apple", restored.vocabulary.word);
    }

    @Test
    public void speechPlaysTheWordsPronunciation() throws Exception {
        LearningVocabularyFragment f = open(R.id.view_start_learn);
        f.vocabCardHolder.ukPhoneticView.performClick();
        assertEquals(DataSource.toDataSource("https://dict.youdao.com/dictvoice?audio=apple&type=1"),
                shadowOf(SpeechPlayer.instance.player).getDataSource());
        // Idling lets the prepared player start; this relies on the zero preparation delay set in
        // setup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SpeechPlayer.instance.player.isPlaying());
    }

    @Test
    public void markKnownDropsTheWordAndNoBookStopsLearning() throws Exception {
        LearningVocabularyFragment f = open(R.id.view_start_learn);
        // Marking the word known deletes apple's row, shows the word_marked_learned toast and
        // moves to abandon.
        f.findView(R.id.delete_word).performClick();
        settle();
        assertEquals(f.getString(R.string.word_marked_learned), latestToast());
        assertNull(column("apple", "word"));
        assertEquals("abandon", f.vocabCardHolder.wordView.getText().toString());
        // learned to its end, the book starts again from its first remaining word, round after round
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 6 && f.findView(R.id.end_learning).getVisibility() != View.VISIBLE; i++) {
                f.findView(R.id.next_btn).performClick();
                settle();
            }
            click(f.findView(R.id.restart_learning));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(View.VISIBLE, f.vocabCardHolder.itemView.getVisibility());
        assertEquals("abandon", f.vocabCardHolder.wordView.getText().toString());

        // An empty book string with no cached book makes opening the learn screen show
        // no_current_book, and no card holder is created.
        VocabStorage.instance.prefs.putString2("current_vocab_book", "");
        VocabStorage.instance.currentBook = null;
        LearningVocabularyFragment none = open(R.id.view_start_learn);
        assertEquals(none.getString(R.string.no_current_book), latestToast());
        assertNull(none.vocabCardHolder);

        // a closed screen's presenter lets go of its view
        opened.remove(1).pause().stop().destroy();
        assertNull(f.presenter.viewRef.get());
    }

    @Test
    public void speechFallsBackToTextToSpeech() {
        SpeechPlayer player = SpeechPlayer.instance;
        // With an empty address the word is spoken through TextToSpeech.
        player.speak("river", "");
        assertEquals("river", shadowOf(player.tts).getLastSpokenText());
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network even a given address falls back to TextToSpeech.
        shadowOf(cm).setActiveNetworkInfo(null);
        player.speak("happy", "https://dict.youdao.com/dictvoice?audio=happy&type=2");
        assertEquals("happy", shadowOf(player.tts).getLastSpokenText());
    }

    @Test
    public void examSentencesFallBackToQuestionsAndUnsourcedOnesGetTheBooksExam() throws Exception {
        // org.json accepts single-quoted JSON. The blank "____" is filled with the choice whose
        // choiceIndex equals rightIndex, so 2 gives "saw", and the explain text becomes the
        // translation.
        WordEntry see = WordContentParser.INSTANCE.parse(new JSONObject("{'headWord':'see','content':{'word':{'content':"
                + "{'exam':[{'question':'I ____ it.','answer':{'explain':'我看见了','rightIndex':2},"
                + "'choices':[{'choiceIndex':1,'choice':'ate'},{'choiceIndex':2,'choice':'saw'}]}]}}}}"));
        assertEquals("I saw it.", see.sentencesInExam.get(0).content);
        assertEquals("我看见了", see.sentencesInExam.get(0).translate);
        // Text that is not JSON parses to null.
        assertNull(WordContentParser.INSTANCE.parse("not json"));

        ExamTagViewHolder row = new ExamTagViewHolder(LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.item_exam_tag, null));
        row.bind(see.sentencesInExam.get(0), 0);
        // A sentence with no source is tagged with a year from 2015 to 2018, the exam label and
        // one more word, as the regex checks.
        assertTrue(row.tagView.getText().toString().matches("201[5-8] 四级 \\S+"));
    }
}
