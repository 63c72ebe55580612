/*
 * Runs the VIP flows from the app's main page against a VipStandInServer on a loopback port. Each
 * test starts a fresh server, points VipConfig at its base URL, and stops it afterwards. Replies
 * arrive off the main thread, so waitFor polls a condition while running the main looper,
 * advancing the looper clock for timed polls. Tests read the server's recorded call names and
 * trade numbers, and use markPaid to settle an order.
 */
package com.simple.learn.vocabulary.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.dict.VocabStorage;
import app.payment.vip.VipConfig;
import app.vip.auth.AuthPrefs;
import app.vip.standin.VipStandInServer;

import com.simple.learn.vocabulary.MainPageActivity;
import com.simple.learn.vocabulary.R;
import com.simple.payment.pro.UpgradeVIPDialogFragment;
import com.simple.payment.pro.binding.BindingVIPAccountFragment;
import com.skydoves.powermenu.PowerMenuItem;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** The VIP jobs from the app's start, against the VIP stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private VipStandInServer standIn;

    @Before
    public void startStandIn() throws Exception {
        // Port 0 lets the server pick any free port; baseUrl() then reports it.
        standIn = new VipStandInServer().start(0);
        // the base URL setting (vip.base_url, read once), here with the stand-in's free port
        VipConfig.instance.title = standIn.baseUrl();
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A zero step only runs what is already due on the main looper.
        waitFor(done, Duration.ZERO);
    }

    /** Runs the main looper, its clock moving by step each turn, until done. */
    private static void waitFor(BooleanSupplier done, Duration step) throws InterruptedException {
        // Gives up after 10 s of wall-clock time, checking about every 20 ms. The sleep lets
        // server threads and network callbacks progress between checks.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Moving the looper clock by step makes delayed posts due sooner than real time; with
            // 500 ms steps, a 3 s poll is due after about six turns.
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (done.getAsBoolean()) {
                return;
            }
        }
        // A time-out fails the test instead of letting it hang.
        throw new AssertionError("timed out");
    }

    private static MainPageActivity start() {
        return Robolectric.buildActivity(MainPageActivity.class).setup().get();
    }

    private static String vipEntry(MainPageActivity activity) {
        return ((TextView) activity.findViewById(R.id.uses_vip_info)).getText().toString();
    }

    /** Clicks the VIP entry and picks the item of its menu that has this icon. */
    private static void vipMenu(MainPageActivity activity, int icon) {
        activity.findViewById(R.id.uses_vip_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is shown in a PopupWindow, so its list is found in the latest popup's content
        // view.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.skydoves.powermenu.R.id.power_menu_listView);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Items are matched by icon resource; any other entry in the list is skipped.
            if (item instanceof PowerMenuItem && ((PowerMenuItem) item).getIcon() == icon) {
                // A null view is allowed; this still fires the list's item click listener.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no such menu item");
    }

    private static VocabVipFeaturesActivity next(MainPageActivity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks that the next started activity is the features screen before building it from
        // that intent.
        assertEquals(VocabVipFeaturesActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VocabVipFeaturesActivity.class, intent).setup().get();
    }

    private UpgradeVIPDialogFragment openUpgrade() throws Exception {
        MainPageActivity main = start();
        // The item with this icon opens the features screen, which next() asserts.
        vipMenu(main, R.drawable.zm_ic_contacts);
        VocabVipFeaturesActivity features = next(main);
        features.findViewById(R.id.upgrade_vip_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UpgradeVIPDialogFragment dialog =
                (UpgradeVIPDialogFragment) features.getSupportFragmentManager().findFragmentByTag("vip");
        // The first price row's first TextView shows the plan name once the plans have loaded from
        // the server.
        TextView oneYear = (TextView) ((android.view.ViewGroup) dialog.priceLayout.getChildAt(0)).getChildAt(0);
        waitFor(() -> "One year VIP".equals(oneYear.getText().toString()));
        return dialog;
    }

    @Test
    public void statusCheckOnStartShowsAnUnknownAccountAsNotVip() throws Exception {
        // The saved email shows in the entry at once. The startup check then finds it unknown,
        // clears it and shows the expired toast, and a new main page shows the prompt.
        AuthPrefs.INSTANCE.saveEmail("gone@example.com");
        MainPageActivity activity = start();
        assertEquals("VIP: gone@example.com", vipEntry(activity));
        waitFor(() -> standIn.calls.contains("vip_checking") && !AuthPrefs.INSTANCE.hasSavedEmail());
        assertEquals(activity.getString(R.string.vip_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.vip_account_prompt), vipEntry(start()));
    }

    @Test
    public void featuresScreenListsTheFeaturesAndOpensTheUpgradeDialog() throws Exception {
        UpgradeVIPDialogFragment dialog = openUpgrade();
        VocabVipFeaturesActivity features = (VocabVipFeaturesActivity) dialog.getActivity();
        RecyclerView list = features.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void upgradeCreatesAnOrderShowsAndSavesItsQrCodeAndStaysUnpaidUntilPaid() throws Exception {
        UpgradeVIPDialogFragment dialog = openUpgrade();
        // The dialog starts on the "forever" plan, with paying disabled until an email is entered.
        assertEquals("forever", dialog.selectedPlanId);
        assertFalse(dialog.payButton.isEnabled());
        // Collects the bytes of the QR image that the dialog saves through MediaStore.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        for (int id = 0; id <= 2; id++) { // the id that the first insert gets (the map is shared)
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), saved);
        }

        dialog.emailEdit.setText("new@example.com");
        assertTrue(dialog.payButton.isEnabled());
        dialog.payButton.performClick();
        waitFor(() -> dialog.payLayout.getVisibility() == View.VISIBLE);
        assertNotNull(dialog.qrCodeView.getDrawable());
        // Waits for both the written image and the toast reporting that the payment QR code was
        // saved.
        waitFor(() -> saved.size() > 0 && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付二维码已经保存"));
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        // The saved image is named pay_ followed by digits and .jpg.
        assertTrue(values.getAsString("_display_name").matches("pay_\\d+\\.jpg"));

        String tradeNum = standIn.tradeNums().get(0);
        // polled every 3 s: three times unpaid
        waitFor(() -> standIn.calls.stream().filter("check_payment_for_register"::equals).count() == 3,
                Duration.ofMillis(500));
        // After three unpaid polls no email has been saved and the QR code is still shown.
        assertFalse(AuthPrefs.INSTANCE.hasSavedEmail());
        assertEquals(View.VISIBLE, dialog.qrCodeView.getVisibility());

        // markPaid returns true for a known trade number. The next poll saves the email, shows the
        // success text and hides the QR code.
        assertTrue(standIn.markPaid(tradeNum));
        waitFor(() -> AuthPrefs.INSTANCE.hasSavedEmail(), Duration.ofMillis(500));
        assertEquals("new@example.com", AuthPrefs.INSTANCE.getEmail());
        assertEquals(dialog.getString(R.string.upgrade_vip_success_and_close), dialog.payTextView.getText().toString());
        assertEquals(View.GONE, dialog.qrCodeView.getVisibility());
    }

    @Test
    public void aRefusedOrderIsShownAndNoQrCodeAppears() throws Exception {
        UpgradeVIPDialogFragment dialog = openUpgrade();
        dialog.emailEdit.setText("new@example.com");
        // The server refuses an order carrying this invite code: the order_failed toast shows, the
        // pay layout stays hidden and no trade number is recorded.
        dialog.inviteCodeEdit.setText("NOPE");
        dialog.payButton.performClick();
        String failed = dialog.getString(R.string.order_failed);
        waitFor(() -> ShadowToast.getLatestToast() != null && failed.equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString()));
        assertEquals(View.GONE, dialog.payLayout.getVisibility());
        assertTrue(standIn.tradeNums().isEmpty());
    }

    @Test
    public void bindRefusesAnEmailThatIsNotVipAndBindsAPaidOne() throws Exception {
        MainPageActivity main = start();
        // The item with this icon opens the binding fragment, tagged "binding".
        vipMenu(main, R.drawable.zm_ic_top);
        BindingVIPAccountFragment binding =
                (BindingVIPAccountFragment) main.getSupportFragmentManager().findFragmentByTag("binding");
        View add = binding.getView().findViewById(R.id.add_btn);
        binding.emailInput.setText("free@example.com");
        add.performClick();
        // An email with no paid order shows the tip, saves nothing and keeps the fragment open.
        waitFor(() -> binding.tipsView.getVisibility() == View.VISIBLE && standIn.calls.contains("bind_vip"));
        assertFalse(AuthPrefs.INSTANCE.hasSavedEmail());
        assertTrue(binding.isAdded());

        // paid through the app's own order, marked paid by this test
        assertTrue(new app.vip.api.VipApiHolder().getApi().createOrder("paid@example.com", "one_year", "")
                .execute().isSuccessful());
        standIn.markPaid(standIn.tradeNums().get(0));
        binding.emailInput.setText("paid@example.com");
        // Resets the tip that the refused attempt made visible.
        binding.tipsView.setVisibility(View.INVISIBLE);
        add.performClick();
        waitFor(() -> AuthPrefs.INSTANCE.hasSavedEmail());
        // Runs the main-thread work posted after the email was saved, so the toast and entry text
        // are updated.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.upgrade_vip_success), ShadowToast.getTextOfLatestToast());
        assertEquals("VIP: paid@example.com", vipEntry(main));
        assertFalse(binding.isAdded());
    }

    @Test
    public void aBoundAccountUnbindsOnTheServerAndShowsNotVip() throws Exception {
        // The order is created through the app's own API client and marked paid, so the server
        // treats this email as VIP.
        assertTrue(new app.vip.api.VipApiHolder().getApi().createOrder("paid@example.com", "one_year", "")
                .execute().isSuccessful());
        standIn.markPaid(standIn.tradeNums().get(0));
        AuthPrefs.INSTANCE.saveEmail("paid@example.com");
        MainPageActivity main = start();
        waitFor(() -> standIn.calls.contains("vip_checking"));
        main.findViewById(R.id.uses_vip_info).performClick();
        // For a saved account, tapping the entry shows a dialog with its email; its positive
        // button unbinds.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("paid@example.com", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> standIn.calls.contains("unbind_vip") && main.getString(R.string.vip_account_prompt).equals(vipEntry(main)));
        assertFalse(AuthPrefs.INSTANCE.hasSavedEmail());
        // After unbinding, the server's check reports the email as invalid.
        assertTrue(new app.vip.api.VipApiHolder().getApi().checkVip("paid@example.com").execute().body().isInvalid());
    }

    @Test
    public void past100LearnedWordsTheShareEntrySendsToTheFeaturesScreen() throws Exception {
        // A dictionary path is selected and the counter is set to 100. Tapping share then shows
        // the remove-limit toast and opens the features screen.
        VocabStorage.instance.saveDictFileName("/sdcard/a.mdx", true);
        MMKV.defaultMMKV().encode("LEARN_WORD_COUNT", 100);
        MainPageActivity main = start();
        main.findViewById(R.id.view_open_setting_panel).performClick();
        main.findViewById(R.id.view_share).performClick();
        assertEquals(main.getString(R.string.dict_files_dir_remove_limit), ShadowToast.getTextOfLatestToast());
        next(main);

        // At 99 learned words the same tap opens no activity and starts a service instead.
        MMKV.defaultMMKV().encode("LEARN_WORD_COUNT", 99);
        Thread.sleep(350); // the entry drops a second click within 300 ms
        main.findViewById(R.id.view_share).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // VocabStorage keeps its selection across tests, so the path selected above is turned off
        // again.
        VocabStorage.instance.saveDictFileName("/sdcard/a.mdx", false);
    }
}
