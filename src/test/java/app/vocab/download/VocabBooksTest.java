/*
 * Drives the word-book screens end to end under Robolectric, with a local download server running
 * for the whole class. Each test opens the books screen from the main page through openFirstBook
 * and clicks the first book's status. With no file, the book downloads; with a truncated file, the
 * progress closes and no book becomes current; with the full sample, the words go into the
 * database and the book becomes current. Work on FileDownloader, the parsing pools and
 * DbTask.EXECUTOR is waited out with await, thread checks and a queued no-op. clean resets stored
 * state because VocabStorage outlives each test.
 */
package app.vocab.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.db.SqliteHelper;
import app.db.task.DbTask;
import app.dict.concurrent.TaskExecutor;
import app.home.dict.VocabStorage;

import com.brivotec.ui.activity.TitleBarFragmentActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.simple.learn.vocabulary.MainPageActivity;
import com.simple.learn.vocabulary.R;
import com.simple.learn.vocabulary.tabs.vocab.VocabBookTagFragment;
import com.simple.learn.vocabulary.tabs.vocab.VocabBooksFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import server.DownloadServer;

/** Word books: listed by tag, downloaded from the download server, processed and made current. */
@RunWith(RobolectricTestRunner.class)
public class VocabBooksTest {
    /**
     * Reference copy of the book: the download's size is compared with it, and its bytes seed the
     * books folder.
     */
    static final File SAMPLE = new File("stubs/downloads/books/CET4_sample.zip");
    ActivityController<MainPageActivity> main;
    /**
     * Set by openFirstBook and torn down in close, so every test must open the books screen first.
     */
    ActivityController<TitleBarFragmentActivity> controller;
    /**
     * Where the book file is expected in the books folder; two tests write it before clicking so
     * no download is needed.
     */
    File zip;

    @BeforeClass
    public static void startServer() throws Exception {
        DownloadServer.start();
    }

    @AfterClass
    public static void stopServer() {
        DownloadServer.stop();
    }

    @Before
    public void clean() {
        // VocabStorage is created once per test JVM
        VocabStorage.instance.currentBook = null;
        // Clears the stored choice too, so a current book from an earlier test is not read back.
        VocabStorage.instance.prefs.putString2("current_vocab_book", "");
        // Empties the books folder so each test starts with no book file.
        for (File f : new File(VocabStorage.instance.getBooksDir()).listFiles()) f.delete();
        zip = new File(VocabStorage.instance.getBooksDir(), "CET4_sample.zip");
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Opens the word books from the main page; returns the first row of the first tag. */
    BookViewHolder openFirstBook() {
        main = Robolectric.buildActivity(MainPageActivity.class).setup();
        // The click starts TitleBarFragmentActivity, which Robolectric only records; the recorded
        // intent is then used to build it.
        main.get().findViewById(R.id.book_name).performClick();
        controller = Robolectric.buildActivity(TitleBarFragmentActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        // The activity's first fragment holds the tags; the book list is its first child fragment,
        // and position 0 is the first book of the first tag.
        Fragment tags = controller.get().getSupportFragmentManager().getFragments().get(0);
        VocabBooksFragment books = (VocabBooksFragment) tags.getChildFragmentManager().getFragments().get(0);
        return (BookViewHolder) books.recyclerView.findViewHolderForAdapterPosition(0);
    }

    /** Waits for done; FileDownloader hands its messages to the main looper with a delay. */
    public static void await(Callable<Boolean> done) throws Exception {
        // At most 200 rounds of 50 ms, about 10 seconds. Each round moves the main looper clock on
        // for delayed messages and sleeps real time for worker threads. The final assert fails the
        // test if done never became true.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    @Test
    public void listsTheBooksOfEachTag() {
        BookViewHolder row = openFirstBook();
        VocabBookTagFragment tags = (VocabBookTagFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, tags.booksByTag.get("四级").size());
        // tags match ignoring case
        assertEquals("GRE_sample", tags.booksByTag.get("TOEFL").get(0).id);
        assertEquals("四级核心词汇（示例）", row.titleView.getText().toString());
        // Before any download, the row shows the download-ready text.
        assertEquals(controller.get().getString(R.string.download_ready), row.statusView.getText().toString());
    }

    @Test
    public void downloadsABookFromTheServer() throws Exception {
        BookViewHolder row = openFirstBook();
        row.statusView.performClick();
        // Robolectric runs no service by itself: start FileDownloader's, on a device with room
        ShadowStatFs.registerStats(VocabStorage.instance.getBooksDir(), 100, 100, 100);
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        String open = controller.get().getString(R.string.open);
        // The status turns to the open text once the file is complete, and the saved file must
        // then match the sample's size.
        await(() -> open.equals(row.statusView.getText().toString()));
        assertEquals(SAMPLE.length(), zip.length());
    }

    /** The number of the thread pool that Executors makes next; the app's own pools come before it. */
    static int nextPool() {
        Objects.requireNonNull(DbTask.EXECUTOR);
        Objects.requireNonNull(TaskExecutor.EXECUTOR);
        // defaultThreadFactory names threads pool-N-thread-M and each new factory takes the next
        // N. The probe thread is never started; N is read from the second dash-separated part.
        return Integer.parseInt(Executors.defaultThreadFactory().newThread(() -> { }).getName().split("-")[1]);
    }

    @Test
    public void aDamagedBookClosesItsProgressAndIsNotMadeCurrent() throws Exception {
        // Only the first 100 bytes of the sample: the file exists but is cut short.
        Files.write(zip.toPath(), Arrays.copyOf(Files.readAllBytes(SAMPLE.toPath()), 100));
        BookViewHolder row = openFirstBook();
        row.statusView.performClick();
        // The progress dialog the click shows; waiting until it stops showing proves that the
        // failure closes it.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        assertNull(VocabStorage.instance.getCurrentBook());
    }

    @Test
    public void opensADownloadedBookIntoTheDatabaseAsTheCurrentBook() throws Exception {
        Files.copy(SAMPLE.toPath(), zip.toPath());
        BookViewHolder row = openFirstBook();
        // Read before the click, so any pool numbered above it was made while opening this book.
        int pools = nextPool();
        row.statusView.performClick();
        FragmentActivity activity = controller.get();
        await(activity::isFinishing);
        // the threads that parsed the book end with it
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().matches("pool-\\d+-thread-\\d+")
                && Integer.parseInt(t.getName().split("-")[1]) > pools));
        // The no-op waits behind the insert queued on DbTask.EXECUTOR, so all 12 rows are in place
        // before counting.
        FutureTask<Void> inserted = new FutureTask<>(() -> null);
        DbTask.EXECUTOR.execute(inserted);
        inserted.get(10, TimeUnit.SECONDS);

        SQLiteDatabase db = SqliteHelper.getInstance().getReadableDatabase();
        assertEquals(12, DatabaseUtils.queryNumEntries(db, "CET4_sample"));
        // what learning reads, also after a restart
        VocabStorage.instance.currentBook = null;
        assertNotNull(VocabStorage.instance.getCurrentBook());
        assertEquals("CET4_sample", VocabStorage.instance.getCurrentBook().id);
        assertEquals(12, VocabStorage.instance.getCurrentBook().wordNum);
        // back on the main page, the entry names the book; the word-books screen has its title
        main.pause().resume();
        assertEquals("四级核心词汇（示例）", ((TextView) main.get().findViewById(R.id.book_name)).getText().toString());
        assertEquals(activity.getString(R.string.tab_explore),
                ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
    }
}
