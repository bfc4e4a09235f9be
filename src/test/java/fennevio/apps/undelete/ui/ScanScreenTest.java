/*
 * Opens ScanActivity through its intent on FAT images made with mkfs.fat and mtools. It checks the
 * scan's progress panel, the tabs filled by kind, the preview, pausing and resuming through
 * leaving and notifications, and the abort prompt. create() builds the activity, which starts its
 * scan; show() takes it to visible, which runs the main looper. runningScan() uses the big image
 * and returns once the activity's file system reports it is running. stop() withdraws any purchase
 * a test reported, cancels the scanner and waits for the scan to end, so no scan carries into the
 * next test.
 */
package fennevio.apps.undelete.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ViewIds;
import fennevio.apps.undelete.storage.FileKind;
import fennevio.apps.undelete.storage.IFileSystem;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.base.VolumeScanTest;
import fennevio.apps.undelete.ui.base.ProgressHolder;
import fennevio.apps.undelete.ui.fragments.FileListFragment;
import fennevio.apps.undelete.util.FileSystemScanner;
import fennevio.apps.undelete.util.UndeleteConfig;
import fennevio.apps.undelete.util.UndeleteService;

import java.io.File;
import java.lang.invoke.VarHandle;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import tiny.lib.billing.BillingHelper;
import tiny.lib.billing.BillingService;

/**
 * The scan screen on a FAT image with a deleted picture, letter and song, opened the way the wizard
 * opens it. A scan that must still run when the test acts is held on the volume's lock, where its
 * next block waits, from before the screen shows while the test leaves, pauses or asks to abort.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ActivityController<ScanActivity> screen;
    private ScanActivity activity;
    /**
     * The purchased item's id, set only by a test that reports a purchase; stop() reports it
     * cancelled and waits until the license is gone.
     */
    private String purchased;

    @After
    public void stop() {
        if (purchased != null) {
            BillingService.reportForTest(purchased, BillingHelper.PurchaseState.CANCELED);
            until(() -> !UndeleteConfig.instance.isLicensedOrPurchased());
        }
        FileSystemScanner.holder.getInstance().cancel();
        IFileSystem fs = ScanActivity.getFileScannerOf(activity);
        // fs is read once before waiting; a null file system counts as stopped.
        until(() -> fs == null || !fs.isRunning());
    }

    @Test
    public void theScanStartsOnOpenAndShowsProgressAndTimeLeft() throws Exception {
        // The lock is held only while showing, so the scan then runs to its end.
        synchronized (runningScan()) {
            show();
        }
        ProgressHolder panel = ScanActivity.getScanProgressOf(activity);
        List<String> seen = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        boolean shown = panel.getView().getParent() != null;
        // Loops until the panel has been shown and then removed, recording each new title |
        // message | progress while it shows. Running one looper task at a time keeps short-lived
        // states from being skipped.
        for (long end = System.currentTimeMillis() + 60000; !shown || panel.getView().getParent() != null; ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shown = panel.getView().getParent() != null;
            String now = panel.getTitle() + " | " + panel.getMessage() + " | " + panel.getProgress();
            if (shown && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(now))) {
                seen.add(now);
            }
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        // Mid-scan states show a mm:ss time left and a progress from 1 to 99.
        String progress = "Looking for deleted files… \\| Time left: \\d\\d:\\d\\d \\| [1-9]\\d?";
        assertTrue(seen.toString(), seen.stream().anyMatch(s -> s.matches(progress)));
        // Every other recorded state is a start state, with "calculating…" and progress 0.
        assertTrue(seen.toString(), seen.stream().allMatch(s -> s.matches(progress)
                || s.matches("(Initializing|Looking for deleted files)… \\| Time left: calculating… \\| 0")));
        assertFalse(ScanActivity.isScanningOf(activity));
    }

    @Test
    public void foundFilesFillTheTabsByKindAndATapOpensThePreview() throws Exception {
        open(image(false));
        WizardScreen.settle(activity);
        // Three deleted files give one image, one audio file and one document.
        assertEquals("[All (3), Images (1), Video (0), Audio (1), Archives (0), Documents (1)]", titles());
        ((ViewPager) activity.findViewById(ViewIds.pager)).setCurrentItem(1);
        WizardScreen.settle(activity);
        ListView list = (ListView) activity.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(android.R.id.list);
        list.performItemClick(null, 0, 0);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview intent carries an index that the scanner resolves back to the tapped file.
        assertEquals(list.getItemAtPosition(0), FileSystemScanner.holder.getInstance()
                .getFile(preview.getIntExtra(FileSystemScanner.holder.getIndexName(), -1)));
    }

    @Test
    public void aTabFirstShownAfterTheScanListsItsFiles() throws Exception {
        open(image(false));
        WizardScreen.settle(activity);
        ((ViewPager) activity.findViewById(ViewIds.pager)).setCurrentItem(5);
        WizardScreen.settle(activity);
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // Tabs are matched by the kind in their arguments rather than by position in the
            // fragment list.
            if (tab.getArguments().getInt(FileListFragment.Companion.getArgType()) == FileKind.DOCUMENT) {
                assertEquals(1, ((ListView) tab.getView().findViewById(android.R.id.list)).getCount());
                return;
            }
        }
        throw new AssertionError("no Documents tab");
    }

    @Test
    public void leavingPausesTheUnlicensedScanItsNotificationAsksForThePurchaseAndReturnResumes() throws Exception {
        IFileSystem fs = runningScan();
        synchronized (fs) {
            show();
            // The screen is left while the lock holds the scan, so the pause is seen before any
            // further block is read.
            screen.userLeaving().pause().stop();
            assertTrue(fs.isPaused());
        }
        assertEquals("Scan paused", ScanActivity.getScanProgressOf(activity).getTitle().toString());
        Notification.Action resume = notification("Scan paused");
        assertEquals("Resume in background", resume.title.toString());
        // The Resume action opens the screen, not the service.
        Intent intent = shadowOf(resume.actionIntent).getSavedIntent();
        assertTrue(shadowOf(resume.actionIntent).isActivityIntent());
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        // For an unlicensed user, the Resume intent shows the purchase dialog and the scan stays
        // paused.
        screen.newIntent(intent);
        WizardScreen.settle(activity);
        assertEquals("Unlock all features", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        assertTrue(fs.isPaused());

        ShadowDialog.getLatestDialog().dismiss();
        // Returning to the screen resumes the scan and clears notification 2.
        screen.restart().start().resume();
        assertFalse(fs.isPaused());
        assertEquals(null, shadowOf(notifications()).getNotification(2));
        assertEquals("Looking for deleted files…", ScanActivity.getScanProgressOf(activity).getTitle().toString());
    }

    @Test
    public void aLicensedScanGoesOnInTheBackgroundAndTheNotificationPausesResumesAndShowsTheResults() throws Exception {
        IFileSystem fs = runningScan();
        synchronized (fs) {
            show();
            // The purchase item shows until the license arrives and hides once the purchase is
            // reported.
            assertTrue(purchaseItemShown());
            purchased = activity.getString(ResourceIds.managedItemFull);
            BillingService.reportForTest(purchased, BillingHelper.PurchaseState.PURCHASED);
            until(() -> !purchaseItemShown());
            WizardScreen.settle(activity);
            screen.userLeaving().pause().stop();
            // With a license, leaving does not pause the scan; its notification offers Pause.
            assertFalse(fs.isPaused());
            Notification.Action pause = notification("Looking for deleted files…");
            assertEquals("Pause", pause.title.toString());
            service(pause.actionIntent);
            until(fs::isPaused);
        }
        Notification.Action resume = notification("Scan paused");
        assertEquals("Resume in background", resume.title.toString());
        // Resume runs through the service; the lock has been released, so the scan goes on to its
        // end.
        service(resume.actionIntent);
        until(() -> !ScanActivity.isScanningOf(activity));
        WizardScreen.settle(activity);
        // The completion notification reuses id 2 and reports the three files.
        Notification done = shadowOf(notifications()).getNotification(2);
        assertEquals("Scan complete", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("3 files found", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Show results", done.actions[0].title.toString());
    }

    @Test
    public void backOrUpAsksToAbortTheScanAndTwoBacksLeave() throws Exception {
        IFileSystem fs = runningScan();
        synchronized (fs) {
            show();
            activity.onBackPressed();
            assertEquals("Abort?\nThe scan is still running. Abort it?\n[No]\n[Abort]\n", WizardScreen.describe(activity));
            WizardScreen.tap(activity, "No");
            assertTrue(ScanActivity.isScanningOf(activity));
            // Up does not navigate (it returns false); the abort prompt is shown again, which the
            // next tap answers.
            assertFalse(activity.onSupportNavigateUp());
            WizardScreen.tap(activity, "Abort");
            // Aborting shows while the lock still holds the scan.
            assertEquals("Aborting…", ScanActivity.getScanProgressOf(activity).getMessage().toString());
        }
        until(() -> !fs.isRunning());
        WizardScreen.settle(activity);
        // After the scan ends, the first Back only shows a toast, and the second one finishes the
        // activity.
        activity.onBackPressed();
        assertEquals("Press Back again to leave", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * A FAT image with three files written and deleted: 8 MiB, or a big one (512 MiB of 512-byte
     * clusters, whose scan takes a while).
     */
    private File image(boolean big) throws Exception {
        File image = new File(tmp.getRoot(), "fat.img");
        // -C creates the image file; the last argument is its size in 1 KiB blocks. The two cases
        // differ in FAT type and sectors per cluster.
        VolumeScanTest.run("mkfs.fat", "-C", "-F", big ? "32" : "16", "-s", big ? "1" : "2", image.getPath(),
                big ? "524288" : "8192");
        String[] names = { "picture.png", "letter.pdf", "song.wav" };
        byte[][] data = { VolumeScanTest.png(), VolumeScanTest.pdf(), VolumeScanTest.wav(9000) };
        for (int i = 0; i < names.length; i++) {
            File file = tmp.newFile(names[i]);
            Files.write(file.toPath(), data[i]);
            VolumeScanTest.run("mcopy", "-i", image.getPath(), file.getPath(), "::/" + names[i]);
        }
        // mdel removes the directory entries, leaving the files' data on the image for the scan to
        // find.
        VolumeScanTest.run("mdel", "-i", image.getPath(), "::/picture.png", "::/letter.pdf", "::/song.wav");
        return image;
    }

    private void open(File image) {
        create(image);
        show();
    }

    private void create(File image) {
        // The volume is the image file's path, mounted at "/" as vfat.
        Intent intent = ScanActivity.keys.createIntent(new StorageVolume(image.getPath(), "/", "vfat"));
        screen = Robolectric.buildActivity(ScanActivity.class, intent).create();
        activity = screen.get();
    }

    private void show() {
        screen.start().postCreate(null).resume().visible();
    }

    /**
     * Creates the screen on the big image and answers its scan's file system once it reads blocks.
     * The caller holds the scan on the volume's lock before it shows the screen: showing it runs the
     * main looper, which would follow the scan's reports to its end.
     */
    private IFileSystem runningScan() throws Exception {
        create(image(true));
        IFileSystem fs = null;
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            // The fence makes sure a file system set on another thread is seen on each pass.
            VarHandle.acquireFence();
            fs = ScanActivity.getFileScannerOf(activity);
            if (fs != null && fs.isRunning()) {
                return fs;
            }
            // Idling the main looper lets the activity start its scan; the loop gives up after 30
            // seconds.
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no running scan");
    }

    private String titles() {
        ViewPager pager = (ViewPager) activity.findViewById(ViewIds.pager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles.toString();
    }

    /**
     * A fresh menu is built and prepared, so the item's visibility can be read without an action
     * bar.
     */
    private boolean purchaseItemShown() {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(ViewIds.menu_item_purchase).isVisible();
    }

    private NotificationManager notifications() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Notification 2, which must carry this title; its one action. */
    private Notification.Action notification(String title) {
        until(() -> {
            Notification n = shadowOf(notifications()).getNotification(2);
            return n != null && title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        });
        Notification notification = shadowOf(notifications()).getNotification(2);
        // The notification must carry exactly one action.
        assertEquals(1, notification.actions.length);
        return notification.actions[0];
    }

    /** Runs the notification action's intent through its service, which must be ours and not exported. */
    private void service(PendingIntent action) {
        assertTrue(shadowOf(action).isServiceIntent());
        Intent intent = shadowOf(action).getSavedIntent();
        assertEquals(UndeleteService.class.getName(), intent.getComponent().getClassName());
        assertFalse(activity.getPackageManager().resolveService(intent, 0).serviceInfo.exported);
        // The service is created and given the intent as start command 1.
        Robolectric.buildService(UndeleteService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Polls for up to 60 seconds, idling the main looper and sleeping 10 ms between checks; an
     * interrupt is rethrown as an AssertionError, so callers need no throws clause.
     */
    private static void until(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
