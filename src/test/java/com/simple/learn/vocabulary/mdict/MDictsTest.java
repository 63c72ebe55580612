/*
 * Tests the dictionaries screen, reached from the main page's side panel. It covers listing files
 * in the MDict folder together with the dictionaries described by an app asset, downloading one
 * from a DownloadServer started once for the class, unzipping it, turning it on and off, and
 * looking words up in the popup. Before each test the MDict folder and the selection set are
 * emptied, so files and choices from one test don't reach the next. Background work such as
 * downloading and unzipping is awaited through VocabBooksTest.await.
 */
package com.simple.learn.vocabulary.mdict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.vocab.download.VocabBooksTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dictionary.DictItemHolder;
import app.home.dict.VocabStorage;

import com.brivotec.ui.activity.TitleBarFragmentActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.simple.learn.vocabulary.MainPageActivity;
import com.simple.learn.vocabulary.R;
import com.simple.learn.vocabulary.learn.detail.popup.PopupMDictDialogFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import server.DownloadServer;

/** MDict dictionaries: listed, downloaded, unzipped and enabled from the main page, then looked up. */
@RunWith(RobolectricTestRunner.class)
public class MDictsTest {
    /**
     * Read relative to the working directory; it is both served for download and copied in
     * directly by the unzip tests.
     */
    static final File SAMPLE = new File("stubs/downloads/dict/concise.zip");
    final Application app = RuntimeEnvironment.getApplication();
    final VocabStorage store = VocabStorage.instance;
    File zip;
    FragmentActivity activity;
    ActivityController<TitleBarFragmentActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        DownloadServer.start();
    }

    @AfterClass
    public static void stopServer() {
        DownloadServer.stop();
    }

    @Before
    public void clean() throws Exception {
        File dir = new File(store.getMdictDir());
        // Deletes files and one level of subfolders, which is where unzipped dictionaries such as
        // Concise/ sit, then the entries themselves.
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) for (File g : f.listFiles()) g.delete();
            f.delete();
        }
        // An empty selection set means no dictionary starts out enabled.
        store.prefs.putSelectSet("dict_select_set_key", new HashSet<String>());
        zip = new File(dir, "concise.zip");
    }

    /** Opens the dictionaries entry of the main page's side panel; returns the rows. */
    DictItemHolder[] openDicts() {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        // The panel is slid open so the dictionaries entry can be tapped.
        main.controller.slidePanel(View.VISIBLE);
        main.findViewById(R.id.view_select_dicts).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(TitleBarFragmentActivity.class, intent).setup();
        activity = controller.get();
        MDictsFragment fragment = (MDictsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Measuring and laying out creates a holder for each row that fits the 1920-pixel height;
        // the rows are read by adapter position.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        int n = fragment.adapter.getItemCount();
        DictItemHolder[] rows = new DictItemHolder[n];
        for (int i = 0; i < n; i++) {
            rows[i] = (DictItemHolder) fragment.recyclerView.findViewHolderForAdapterPosition(i);
        }
        return rows;
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    String status(DictItemHolder row) {
        return row.statusView.getText().toString();
    }

    @Test
    public void listsLocalFilesThenTheDictionariesOfTheAsset() throws Exception {
        // a dictionary folder that can't be listed leaves the asset's dictionaries
        File dir = new File(store.getMdictDir());
        // Replacing the folder with a plain file makes listing fail, leaving just the one
        // dictionary row from the asset. finally restores the folder.
        dir.delete();
        dir.createNewFile();
        try {
            assertEquals(1, openDicts().length);
        } finally {
            dir.delete();
            dir.mkdirs();
        }
        new File(store.getMdictDir(), "own.mdx").createNewFile();
        DictItemHolder[] rows = openDicts();
        assertEquals(2, rows.length);
        assertEquals("own.mdx", rows[0].titleView.getText().toString());
        assertEquals(View.VISIBLE, rows[0].wordCountView.getVisibility());
        assertEquals("Concise", rows[1].titleView.getText().toString());
        assertEquals(View.GONE, rows[1].wordCountView.getVisibility());
        // A dictionary not yet downloaded shows the download label with its size, here 0.00MB.
        assertEquals(activity.getString(R.string.download) + " (0.00MB)", status(rows[1]));
        // a local file is enabled at once
        rows[0].statusView.performClick();
        assertEquals(activity.getString(R.string.using), status(rows[0]));
        assertEquals(Collections.singletonList("own.mdx"), store.getSelectedDicts());
    }

    @Test
    public void downloadsADictionaryFromTheServer() throws Exception {
        DictItemHolder row = openDicts()[0];
        row.statusView.performClick();
        // Robolectric runs no service by itself: start FileDownloader's, on a device with room
        ShadowStatFs.registerStats(store.getMdictDir(), 100, 100, 100);
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        String disabled = activity.getString(R.string.disabled);
        // A finished download shows the disabled label, downloaded but not turned on, and leaves a
        // file the same size as the sample.
        await(() -> disabled.equals(status(row)));
        assertEquals(SAMPLE.length(), zip.length());
    }

    @Test
    public void unzipsEnablesAndDisablesADownloadedDictionary() throws Exception {
        Files.copy(SAMPLE.toPath(), zip.toPath());
        DictItemHolder row = openDicts()[0];
        assertEquals(activity.getString(R.string.disabled), status(row));
        // Tapping a downloaded row unzips it and enables it; the selection records the folder
        // named after the title plus the mdx file inside.
        row.statusView.performClick();
        String using = activity.getString(R.string.using);
        await(() -> using.equals(status(row)));
        assertEquals("已启用 Concise", toast());
        assertEquals(Collections.singletonList("Concise/concise.mdx"), store.getSelectedDicts());
        assertTrue(new File(store.getSelectedDictPath()).isFile());

        // shown as in use when listed again; a tap disables it
        DictItemHolder again = openDicts()[0];
        assertEquals(using, status(again));
        again.statusView.performClick();
        assertEquals(activity.getString(R.string.disabled), status(again));
        assertTrue(store.getSelectedDicts().isEmpty());
    }

    @Test
    public void theEnabledDictionaryAnswersALookupAndReportsAMissingWord() throws Exception {
        Files.copy(SAMPLE.toPath(), zip.toPath());
        DictItemHolder row = openDicts()[0];
        row.statusView.performClick();
        await(() -> !store.getSelectedDicts().isEmpty());

        // Lookup ignores case ("Apple" finds the entry), pages carry an added style block, and a
        // missing word gets its own message.
        assertTrue(lookup("Apple").contains("苹果"));
        assertTrue(lookup("apple").contains("<style type=\"text/css\">b { color: #1a5fb4; }"));
        assertTrue(lookup("zebra").contains("zebra 未找到释义"));

        // a popup outlives the screen's recreation with its word
        controller.recreate();
        PopupMDictDialogFragment restored = (PopupMDictDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("zebra");
        assertTrue(shadowOf(restored.webView).getLastLoadDataWithBaseURL().data.contains("zebra 未找到释义"));
    }

    /** What the popup dictionary shows for the word. */
    String lookup(String word) {
        PopupMDictDialogFragment popup = new PopupMDictDialogFragment(word);
        // The popup is tagged with its word, which lets the recreation test find it.
        popup.show(activity.getSupportFragmentManager(), word);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(popup.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aBadArchiveShowsItsErrorAndCanBeDownloadedAgain() throws Exception {
        // not a zip at all: nothing unpacks, so the mdx is missing
        Files.write(zip.toPath(), "not a zip".getBytes());
        DictItemHolder row = openDicts()[0];
        row.statusView.performClick();
        await(() -> !zip.exists() && row.statusView.getTag() != null);
        assertEquals("词典下载失败, mdx路径不存在, 请重试~", toast());
        assertFalse(row.statusView.isSelected());

        // a zip cut short inside its first entry fails to unzip
        Files.write(zip.toPath(), Arrays.copyOf(Files.readAllBytes(SAMPLE.toPath()), 100));
        DictItemHolder again = openDicts()[0];
        again.statusView.performClick();
        await(() -> !zip.exists() && again.statusView.getTag() != null);
        assertEquals("词典解压失败, 可从电脑端下载、解压词典, 并通过wifi传入到app中~", toast());
        assertTrue(store.getSelectedDicts().isEmpty());
    }
}
