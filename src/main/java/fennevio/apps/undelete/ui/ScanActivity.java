/*
 * Runs the screen that scans one storage volume for deleted files, shows the results in six typed
 * tabs, and copies chosen files to a local folder or to cloud storage. onCreate reads the volume,
 * builds the pager and progress views, and submits the scan to a single-thread executor. The
 * scanning, restoring, inBackground and premium flags, plus the shared abort flag, decide what the
 * back button, the lifecycle callbacks and the event bus do. While a scan runs with the screen
 * hidden, one ongoing notification with id 2 offers pause or resume. The static accessors at the
 * bottom let the screen's helper classes read and change this state.
 */
package fennevio.apps.undelete.ui;

import a.b_2;
import a.c_2;
import a.e_2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import fennevio.apps.undelete.ActivityLayoutIds;
import fennevio.apps.undelete.R;
import fennevio.apps.undelete.LayoutIds;
import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ViewIds;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileKind;
import fennevio.apps.undelete.storage.IFileSystem;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.ui.base.ActionToast;
import fennevio.apps.undelete.ui.base.BaseActivity;
import fennevio.apps.undelete.ui.base.FileList;
import fennevio.apps.undelete.ui.base.ProgressHolder;
import fennevio.apps.undelete.ui.base.PurchaseCapable;
import fennevio.apps.undelete.ui.base.PurchaseCapableDefaults;
import fennevio.apps.undelete.ui.base.RestoreTargetChooser;
import fennevio.apps.undelete.ui.base.RestoreTargetChooserDefaults;
import fennevio.apps.undelete.ui.base.TabTitle;
import fennevio.apps.undelete.ui.base.ErrorMessageSource;
import fennevio.apps.undelete.ui.fragments.FileListFragment;
import fennevio.apps.undelete.ui.fragments.FiltersFragment;
import fennevio.apps.undelete.ui.widgets.GrowingLayout;
import fennevio.apps.undelete.ui.widgets.SmartUpdateFrame;
import fennevio.apps.undelete.util.DriveUploads;
import fennevio.apps.undelete.util.FileSystemScanner;
import fennevio.apps.undelete.util.FileUploader;
import fennevio.apps.undelete.util.UndeleteConfig;
import fennevio.apps.undelete.util.UndeleteService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import tiny.lib.misc.blob.EventThreadState;
import tiny.lib.core.LicenseChecker;
import tiny.lib.ext.android.AndroidExtensions;
import tiny.lib.ext.android.ui.DialogBuilder;
import tiny.lib.ext.android.ui.SelectDialogBuilder;
import tiny.lib.ext.android.ui.UiKit;
import tiny.lib.log.TinyLog;
import tiny.lib.misc.ObjectFactory;
import tiny.lib.misc.annotation.ActivityLayout;
import tiny.lib.misc.app.TabPagerAdapter;
import tiny.lib.misc.app.pager.PagerCallback;
import tiny.lib.misc.blob.EventBus;
import tiny.lib.misc.blob.EventListener;
import tiny.lib.sync.DropboxManager;
import tiny.lib.sync.GDriveManager;
import tiny.lib.views.viewpager.TitlePageIndicator;

/**
 * The layout is named in the annotation, so view bindings resolve against it rather than through
 * an explicit setContentView call in this class.
 */
@ActivityLayout(layout = "R.layout.scan_activity")
@a.c.a.e
public final class ScanActivity extends BaseActivity implements PurchaseCapable, RestoreTargetChooser, EventListener {

    /**
     * Logger created for this class in the static block.
     */
    public static final a.e.a.a.e logger;
    /**
     * Source of the intent-extra key under which the volume is stored and of the log tag used in
     * onResume.
     */
    public static final ScanActivityIntents keys;
    public static String tag;
    public static String extraVolumeKey;
    public static String sortChangedEvent;
    /**
     * One descriptor per delegated property; each getter and setter passes a fixed index into this
     * array. Adding a property means adding a descriptor here and using its matching index.
     */
    private static final a.ad[] propertyDescriptors;

    static {
        tag = "ScanActivity";
        extraVolumeKey = "extra_volume";
        sortChangedEvent = "EVENT_SORT_CHANGED";
        logger = a.e.a.a.a_2.a(ScanActivity.class);
        keys = ScanActivityIntents.create();
        tag = "ScanActivity";
        extraVolumeKey = "extra_volume";
        sortChangedEvent = "EVENT_SORT_CHANGED";
        propertyDescriptors = new a.ad[]{new a.ae("progress"),
                new a.ae("mainFrame"),
                new a.ae("pagerHeader"),
                new a.ae("pager"),
                new a.ae("pagerAdapter"),
                new a.ae("volume"),
                new a.ae("scanProgress"),
                new a.ae("restoreProgress"),
                new a.ae("notifyAction"),
                new a.ae("wakeLock"),
                new a.ae("notificationManager"),
                new a.ae("notifyIntent"),
                new a.ae("notificationBuilder")};
    }

    /**
     * Each view delegate is bound lazily through UiKit, so these views are available only once the
     * layout is in place.
     */
    private final a.d.j<? super ScanActivity, ? extends GrowingLayout> growingLayoutDelegate = UiKit.bindViewWithDefaults(UiKit.INSTANCE, null, 1);
    private final a.d.j<? super ScanActivity, ? extends SmartUpdateFrame> mainFrameDelegate = UiKit.bindViewWithDefaults(UiKit.INSTANCE, null, 1);
    private final a.d.j<? super ScanActivity, ? extends TitlePageIndicator> pagerHeaderDelegate = UiKit.bindViewWithDefaults(UiKit.INSTANCE, null, 1);
    private final a.d.j<? super ScanActivity, ? extends ViewPager> pagerDelegate = UiKit.bindViewWithDefaults(UiKit.INSTANCE, null, 1);
    private final a.d.k<? super Object, TabPagerAdapter> pagerAdapterDelegate = a.d.b.b.a();
    private final List<TabTitle> tabs = new ArrayList<>();
    /**
     * A single thread runs the scan job, so scan work submitted here runs one task at a time.
     */
    private final ExecutorService scanExecutor = Executors.newSingleThreadExecutor();
    /**
     * True while a scan is running; read by confirmExit, onUserLeaveHint and onDestroy to decide
     * whether to warn, pause or cancel.
     */
    private boolean scanning = false;
    /**
     * True while files are being restored or uploaded; blocks new action modes and makes exit ask
     * for confirmation.
     */
    private boolean restoring = false;
    /**
     * Shared with the restore and upload callbacks through getAbortRequestedOf; each per-file step
     * checks it before starting the next file.
     */
    private final AtomicBoolean abortRequested = new AtomicBoolean(false);
    private ActionMode actionMode = null;
    private final a.d.k<? super Object, StorageVolume> volumeDelegate = a.d.b.b.a();
    /**
     * Time of the last back press that showed the exit prompt, in elapsedRealtime milliseconds.
     * Starting at zero means the first press shows the prompt.
     */
    private long lastBackPressTime = 0L;
    private final a.d.k<? super Object, ProgressHolder> scanProgressDelegate = a.d.b.b.a();
    private final a.d.k<? super Object, ProgressHolder> restoreProgressDelegate = a.d.b.b.a();
    /**
     * Set by the scan job through setFileScannerOf; null until then, so each use checks for null
     * first.
     */
    private IFileSystem fileScanner = null;
    private final a.d.j<? super Object, ? extends NotificationCompat.Action> notifyActionDelegate = a.d.b.b.a((e_2) new ResumeActionProvider(this));
    private final a.d.j<? super Object, ? extends PowerManager.WakeLock> wakeLockDelegate = a.d.b.b.a((e_2) new WakeLockProvider(this));
    private final a.d.j<? super Object, ? extends NotificationManager> notificationManagerDelegate = a.d.b.b.a((e_2) new NotificationManagerProvider(this));
    /**
     * True while the user has left the screen during a scan; notifications are posted only while
     * this is set.
     */
    private boolean inBackground = false;
    private final a.d.j<? super Object, ? extends PendingIntent> notifyIntentDelegate = a.d.b.b.a((e_2) new ResumePendingIntentProvider(this));
    private final a.d.j<? super Object, ? extends NotificationCompat.Builder> notificationBuilderDelegate = a.d.b.b.a((e_2) new NotificationBuilderProvider(this));
    /**
     * Whether a scan may keep running in the background; read from the license in onCreate and
     * changed by bus events.
     */
    private boolean premium = false;

    private final void setVolume(StorageVolume value) {
        volumeDelegate.a(this, propertyDescriptors[5], value);
    }

    private final void setScanProgress(ProgressHolder value) {
        scanProgressDelegate.a(this, propertyDescriptors[6], value);
    }

    private final void setPagerAdapter(TabPagerAdapter value) {
        pagerAdapterDelegate.a(this, propertyDescriptors[4], value);
    }

    private final void setRestoreProgress(ProgressHolder value) {
        restoreProgressDelegate.a(this, propertyDescriptors[7], value);
    }

    private final GrowingLayout getGrowingLayout() {
        return growingLayoutDelegate.a(this, propertyDescriptors[0]);
    }

    private final SmartUpdateFrame getMainFrame() {
        return mainFrameDelegate.a(this, propertyDescriptors[1]);
    }

    private final TitlePageIndicator getPagerHeader() {
        return pagerHeaderDelegate.a(this, propertyDescriptors[2]);
    }

    private final ViewPager getPager() {
        return pagerDelegate.a(this, propertyDescriptors[3]);
    }

    private final TabPagerAdapter getPagerAdapter() {
        return pagerAdapterDelegate.a(this, propertyDescriptors[4]);
    }

    private final StorageVolume getVolume() {
        return volumeDelegate.a(this, propertyDescriptors[5]);
    }

    private final ProgressHolder getScanProgress() {
        return scanProgressDelegate.a(this, propertyDescriptors[6]);
    }

    private final ProgressHolder getRestoreProgress() {
        return restoreProgressDelegate.a(this, propertyDescriptors[7]);
    }

    private final NotificationCompat.Action getNotifyAction() {
        return notifyActionDelegate.a(this, propertyDescriptors[8]);
    }

    private final PowerManager.WakeLock getWakeLock() {
        return wakeLockDelegate.a(this, propertyDescriptors[9]);
    }

    private final NotificationManager getNotificationManager() {
        return notificationManagerDelegate.a(this, propertyDescriptors[10]);
    }

    private final PendingIntent getNotifyIntent() {
        return notifyIntentDelegate.a(this, propertyDescriptors[11]);
    }

    private final NotificationCompat.Builder getNotificationBuilder() {
        return notificationBuilderDelegate.a(this, propertyDescriptors[12]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must set up the layout before the bound views below can be read.
        super.onCreate(savedInstanceState);
        // Pairs the growing progress area with the main frame before any progress view is added to
        // it.
        getGrowingLayout().setNeighbourView(getMainFrame());
        premium = UndeleteConfig.instance.isLicensedOrPurchased();
        // Saved state wins over the launch intent, so after recreation the volume comes from
        // onSaveInstanceState.
        Bundle extras = savedInstanceState != null ? savedInstanceState : getIntent() != null ? getIntent().getExtras() : null;
        StorageVolume volume = extras != null ? extras.getParcelable(keys.getVolumeExtra()) : null;
        boolean hasVolume = volume != null;
        // Without a volume there is nothing to scan, so the screen closes at once and nothing else
        // is set up.
        if (hasVolume) {
            // Subscribes to the service's resume and pause actions and to license refreshes; these
            // arrive in fire.
            EventBus.register(this, true, EventThreadState.DEFAULT,
                    UndeleteService.scanActions.getResumeAction(),
                    UndeleteService.scanActions.getPauseAction(), LicenseChecker.REFRESH_EVENT);
            UndeleteConfig.instance.setLastPayload((String) null);
            // The volume must be stored first, because setupViews, startScan and addTab all read
            // it back through the delegate.
            setVolume(volume);
            setupViews(getVolume());
            startScan(getVolume());
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        a.c.a.d.b(outState, "outState");
        super.onSaveInstanceState(outState);
        // Keeps the volume so onCreate can take it from the saved bundle after recreation.
        outState.putParcelable(keys.getVolumeExtra(), getVolume());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The resume action reaches this screen only through the activity intent built in
        // showPausedNotification for unlicensed users, so it opens the purchase offer.
        if (a.c.a.d.a(intent != null ? (Object) intent.getAction() : (Object) null,
                (Object) UndeleteService.scanActions.getResumeAction())) {
            PurchaseCapableDefaults.showPurchaseDialogWithDefaults(this, false, null, 3);
        }
    }

    // Falls back to 3 attempts when bit 2 of the mask is set.
    public static void runOnSchedulerWithDefaults(ScanActivity activity, ExecutorService scheduler, int attempts, e_2 run, int mask) {
        // Example: startScan passes attempts 0 with mask 2, so 2 & 2 is non-zero and the count
        // becomes 3; a mask of 0 keeps the given count.
        activity.runOnScheduler(scheduler, (mask & 2) != 0 ? 3 : attempts, run);
    }

    /**
     * Wraps the job with its attempt count and scheduler in an ErrorContext and submits that to
     * the scheduler without waiting for it.
     */
    public final void runOnScheduler(ExecutorService scheduler, int attempts, e_2<? extends ErrorMessageSource> run) {
        a.c.a.d.b(scheduler, "scheduler");
        a.c.a.d.b(run, "run");
        scheduler.submit(new ErrorContext(this, attempts, run, scheduler));
    }

    private final void startScan(StorageVolume volume) {
        // Prepares the shared notification builder before the scan starts; it is posted only
        // later, while the screen is in the background.
        NotificationCompat.Builder builder = getNotificationBuilder();
        builder.setContentTitle(getString(ResourceIds.scan_paused));
        builder.setSmallIcon(UiKit.INSTANCE.getResourceId("R.drawable.ic_app_notify"));
        builder.setOngoing(true);
        builder.setContentIntent(getNotifyIntentOf(this));
        // Attaches the one reusable action whose icon, intent and title the show*Notification
        // methods later overwrite in place.
        builder.addAction(getNotifyActionOf(this));
        ExecutorService scheduler = this.scanExecutor;
        a.c.a.d.a(scheduler, "scheduler");
        // The scan job runs on the single-thread scan executor, not on the UI thread.
        runOnSchedulerWithDefaults(this, scheduler, 0, (e_2) new ScanContext(this, volume), 2);
    }

    /**
     * Adds one tab: records its title, links the scanner's result list for this kind to the title,
     * and adds a list fragment for the kind.
     */
    private final void addTab(int type, TabTitle title) {
        tabs.add(title);
        // The scanner's lists are keyed by file kind; a kind with no list still gets a tab, but
        // without a change listener.
        FileList files = FileSystemScanner.holder.getInstance().getFileLists().get(type);
        if (files != null) {
            files.setOnChangeListener(new FileListChangeListener(this, title));
        }

        TabPagerAdapter pagerAdapter = getPagerAdapter();
        Bundle args = new Bundle();
        // The fragment gets the file kind and the volume as arguments so it can find its own list.
        args.putInt(FileListFragment.Companion.getArgType(), type);
        args.putParcelable(keys.getVolumeExtra(), getVolumeOf(this));
        pagerAdapter.addFragmentByClass(FileListFragment.class, args, title);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes up only when confirmExit allows it; otherwise the confirmation dialog decides.
        if (confirmExit()) {
            finish();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the pager and progress views for a new scan; onCreate calls it before startScan, so
     * old results are cleared before new ones arrive.
     */
    private final void setupViews(StorageVolume volume) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(ResourceIds.app_name_ab);
            actionBar.setSubtitle(volume.getPath());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.setPagerAdapter(new TabPagerAdapter(this, this.getPager(), (PagerCallback) null));
        this.getPager().setAdapter(this.getPagerAdapter());
        // The scanner is shared, so results from an earlier scan are cleared, and each typed list
        // is also emptied below.
        FileSystemScanner.holder.getInstance().clearResults();
        FileSystemScanner scanner = FileSystemScanner.holder.getInstance();

        for (int index = 0, count = scanner.getFileLists().size(); index < count; ++index) {
            FileList fileList = scanner.getFileLists().valueAt(index);
            a.c.a.d.a(fileList, "files.valueAt(i)");
            fileList.clear();
        }

        // A null Resources object stops the method through the check call here.
        Resources res = getResources();
        if (res == null) {
            a.c.a.d.a();
        }

        int color = res.getColor(R.color.action_bar_color);
        String it = this.getString(ResourceIds.tab_all);
        a.c.a.d.a(it, "getString(R.string.tab_all)");
        // Six tabs are added in a fixed order, so tab position 0 is the all-files tab and the
        // images tab follows.
        this.addTab(FileKind.OTHER, new TabTitle(this, it, color, null, 8));

        it = this.getString(ResourceIds.tab_images);
        a.c.a.d.a(it, "getString(R.string.tab_images)");
        this.addTab(FileKind.IMAGE, new TabTitle(this, it, color, null, 8));

        it = this.getString(ResourceIds.tab_video);
        a.c.a.d.a(it, "getString(R.string.tab_video)");
        this.addTab(FileKind.VIDEO, new TabTitle(this, it, color, null, 8));

        it = this.getString(ResourceIds.tab_audio);
        a.c.a.d.a(it, "getString(R.string.tab_audio)");
        this.addTab(FileKind.AUDIO, new TabTitle(this, it, color, null, 8));

        it = this.getString(ResourceIds.tab_archives);
        a.c.a.d.a(it, "getString(R.string.tab_archives)");
        this.addTab(FileKind.ARCHIVE, new TabTitle(this, it, color, null, 8));

        it = this.getString(ResourceIds.tab_documents);
        a.c.a.d.a(it, "getString(R.string.tab_documents)");
        this.addTab(FileKind.DOCUMENT, new TabTitle(this, it, color, null, 8));
        // Keeps up to three pages on each side of the current one alive, so most tabs keep their
        // lists while swiping.
        this.getPager().setOffscreenPageLimit(3);
        this.getPagerHeader().setViewPager(this.getPager());
        // The listener ends any open selection mode when the page changes.
        this.getPagerHeader().setOnPageChangeListener(new ActionModeFinishingPageListener(this));
        // The scan and restore panels are inflated from the same layout but not attached here;
        // startRestore and startBackup add the restore panel when a copy begins.
        View v = this.getLayoutInflater().inflate(LayoutIds.progress_scan_progress, this.getGrowingLayout(),
                false);
        if (v == null) {
            a.c.a.d.a();
        }

        a.c.a.d.a(v, "getLayoutInflater().infl…gress, progress, false)!!");
        this.setScanProgress(new ProgressHolder(v));
        v = this.getLayoutInflater().inflate(LayoutIds.progress_scan_progress, this.getGrowingLayout(), false);
        if (v == null) {
            a.c.a.d.a();
        }

        a.c.a.d.a(v, "getLayoutInflater().infl…gress, progress, false)!!");
        this.setRestoreProgress(new ProgressHolder(v));
    }

    @Override
    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        // Returns null while restoring, so no selection mode can start during a copy; otherwise
        // the callback is wrapped so the screen can track the mode.
        return restoring ? null : super.startSupportActionMode(new ActionModeCallbackWrapper(this, callback));
    }

    @Override
    protected void onDestroy() {
        // Errors during cancellation are swallowed so the wake lock release below still runs.
        try {
            if (scanning) {
                cancelScan();
            }

            IFileSystem scanner = fileScanner;
            if (scanner != null) {
                scanner.refresh();
            }
        } catch (Exception e) {
        }

        try {
            IFileSystem scanner = fileScanner;
            if (scanner != null) {
                scanner.refresh();
            }

            PowerManager.WakeLock lock = this.getWakeLock();
            // The lock is released only if held, since releasing an unheld wake lock throws.
            if (lock != null ? lock.isHeld() : false) {
                PowerManager.WakeLock heldLock = this.getWakeLock();
                if (heldLock != null) {
                    heldLock.release();
                }
            }
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    /**
     * The first call only marks the abort and shows the aborting message, letting the running copy
     * stop at its next file. A second call, with the flag already set, also clears restoring and
     * removes the restore panel at once.
     */
    public final void abortRestore() {
        if (abortRequested.get()) {
            restoring = false;
            getGrowingLayout().removeView(getRestoreProgress().getView());
        }

        getRestoreProgress().setMessage(ResourceIds.message_aborting);
        abortRequested.set(true);
    }

    /**
     * Clears the flags and the background notification before telling the shared scanner to stop.
     */
    public final void cancelScan() {
        getScanProgress().setMessage(ResourceIds.message_aborting);
        inBackground = false;
        scanning = false;
        getNotificationManager().cancel(2);
        FileSystemScanner.holder.getInstance().cancel();
    }

    /**
     * Returns true only when neither a restore nor a scan is running. Otherwise it shows an abort
     * dialog and returns false, and the dialog's positive button takes over.
     */
    public final boolean confirmExit() {
        if (restoring) {
            UiKit.INSTANCE.dialogs();
            DialogBuilder dialog = new DialogBuilder();
            dialog.setTitle(ResourceIds.confirmAbort);
            dialog.setMessage(ResourceIds.abortRestore);
            // For a restore, the positive button uses the reload handler; for a scan, the close
            // handler below.
            dialog.setPositiveButton(ResourceIds.abort, (b_2) new ReloadDialogClickHandler(this));
            dialog.setNegativeButton(ResourceIds.no);
            dialog.create().show();
        } else {
            if (!scanning) {
                return true;
            }
            UiKit.INSTANCE.dialogs();
            DialogBuilder dialog = new DialogBuilder();
            dialog.setTitle(ResourceIds.confirmAbort);
            dialog.setMessage(ResourceIds.abortScan);
            dialog.setPositiveButton(ResourceIds.abort, (b_2) new CloseDialogClickHandler(this));
            dialog.setNegativeButton(ResourceIds.no);
            dialog.create().show();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10 s shows the prompt and stores 10 s; a second press at 11.5 s is
        // 1.5 s later, within 3 s, so the screen goes back.
        if (confirmExit()) {
            if (SystemClock.elapsedRealtime() - lastBackPressTime > AndroidExtensions.seconds(3)) {
                lastBackPressTime = SystemClock.elapsedRealtime();
                Toast.makeText(this, ResourceIds.back_prompt, Toast.LENGTH_SHORT).show();
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onUserLeaveHint() {
        // Only a running scan reacts to leaving the screen; the background flag must be set first
        // so the notification methods actually post.
        if (scanning) {
            inBackground = true;
            // Licensed users keep scanning with a running notification; others get the scan paused
            // and a resume offer.
            if (premium) {
                showRunningNotification();
            } else {
                getScanProgress().showPaused();
                showPausedNotification();
                IFileSystem scanner = fileScanner;
                if (scanner != null) {
                    scanner.pause();
                }
            }
        }

        super.onUserLeaveHint();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;
        // Removes the background scan notification now that the screen is visible again.
        getNotificationManager().cancel(2);

        try {
            IFileSystem scanner = fileScanner;
            // Resumes only a scanner that is paused, such as one paused by onUserLeaveHint;
            // failures are logged and not rethrown.
            if (scanner != null ? scanner.isPaused() : false) {
                getScanProgress().showRunning();
                IFileSystem current = fileScanner;
                if (current != null) {
                    current.resume();
                }
            }
        } catch (Throwable e) {
            TinyLog.warn(keys.getTag(), "onResume()", e, new Object[0]);
        }

    }

    /**
     * Restore has to start on the UI thread because it opens a target chooser; calls from other
     * threads are posted there.
     */
    public final void restoreFiles(List<? extends FileObject> files) {
        UiKit.INSTANCE.executor();
        if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
            chooseRestoreTarget(getVolumeOf(this), new NavigateDirectoryHandler(this, files));
        } else {
            ObjectFactory.runOnUi(new RestoreFilesRunnable(this, files));
        }
    }

    /**
     * Uploads one file per call and continues through the upload callback, which receives start
     * and end. When the iterator runs out, end gets true unless an abort was requested; an abort
     * before the next file gives end false.
     */
    public final void processNextFile(PrependedIterator files, String folderId, a.f<? super FileObject, ? extends a.aj> start,
            a.f<? super Boolean, ? extends a.aj> end) {
        a.c.a.d.b(files, "files");
        a.c.a.d.b(folderId, "folderId");
        a.c.a.d.b(start, "start");
        a.c.a.d.b(end, "end");
        if (!files.hasNext()) {
            end.a(!abortRequested.get());
        } else if (abortRequested.get()) {
            end.a(false);
        } else {
            FileObject file = (FileObject) files.next();
            GDriveManager drive = GDriveManager.getInstance();
            String name = file.getFileName();
            a.c.a.d.a(name, "file.generateName()");
            // The upload is asynchronous; the callback carries the iterator and both callbacks so
            // it can call this method again for the next file.
            DriveUploads.uploadFile(drive, name, folderId, (b_2) new RestoreTaskCallback(this, folderId, files, file, end, start));
        }

    }

    /**
     * Sets up one upload run into the given cloud folder; a null file list returns without
     * touching the progress panel.
     */
    public final void restoreFilesTo(List<? extends FileObject> files, String folder, String path, ProgressHolder progressHolder) {
        a.c.a.d.b(folder, "folder");
        a.c.a.d.b(path, "path");
        a.c.a.d.b(progressHolder, "progressHolder");
        List list = files != null ? a.n.a((Iterable) files) : null;
        Iterator iterator = list != null ? list.iterator() : null;
        if (iterator == null || list == null) {
            return;
        }

        // Mutable holders let the callbacks share and advance the progress count and current file
        // across asynchronous steps.
        a.c.a.j progressCount = new a.c.a.j();
        progressCount.a = 0;
        a.c.a.l<FileObject> currentFile = new a.c.a.l<>();
        currentFile.a = null;
        UiKit.INSTANCE.executor();
        // Progress starts at 0 with the list size as maximum, set on the UI thread or posted
        // there.
        if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
            progressHolder.setProgress(progressCount.a);
            progressHolder.setMax(a.n.c(list));
        } else {
            ObjectFactory.runOnUi(new ProgressUpdateRunnable(progressCount, list, progressHolder));
        }

        // The start callback advances the progress panel; the end callback reports the result for
        // the given path.
        this.processNextFile(new PrependedIterator(iterator), folder,
                new UploadProgressCallback(this, progressCount, list, progressHolder, currentFile),
                new RestoreSuccessCallback(this, progressHolder, path));
    }

    /**
     * Starts a copy of the selection: resets the abort flag, marks restoring, ends any selection
     * mode, and shows an indeterminate restore panel reading 0 of n files.
     */
    public final void startRestore(List<? extends FileObject> files) {
        if (files != null && !files.isEmpty()) {
            abortRequested.set(false);
            restoring = true;
            UiKit.INSTANCE.executor();
            // From a background thread the same panel setup is posted to the UI thread, and the
            // copy below starts without waiting for it.
            if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
                ActionMode mode = getActionModeOf(this);
                if (mode != null) {
                    mode.finish();
                }

                getRestoreProgressOf(this).setIndeterminate(true);
                getRestoreProgressOf(this).setMessage(ResourceIds.message_initializing);
                getRestoreProgressOf(this).setProgressText(this.getString(ResourceIds.restore_files_progress,
                        Integer.valueOf(0), Integer.valueOf(a.n.c(files))));
                getRestoreProgressOf(this).setProgress(0);
                getGrowingLayoutOf(this).addView(getRestoreProgressOf(this).getView());
            } else {
                ObjectFactory.runOnUi(new RestoreStartRunnable(this, files));
            }

            // The target path is the device model string processed with a slash and backslash
            // pattern, then a slash and the volume's file name.
            restoreFilesInto(files, a.n.a(Build.MODEL, "[\\\\//]", " ") + "/" + this.getVolume().getFileName(),
                    this.getRestoreProgress());
        }

    }

    /**
     * Starts a chain of Dropbox uploads under path; returns at once when files is null.
     */
    public final void restoreFilesInto(List<? extends FileObject> files, String path, ProgressHolder progressHolder) {
        a.c.a.d.b(path, "path");
        a.c.a.d.b(progressHolder, "progressHolder");
        List list = files != null ? a.n.a((Iterable) files) : null;
        Iterator iterator = list != null ? list.iterator() : null;
        if (iterator == null || list == null) {
            return;
        }

        a.c.a.j progressCount = new a.c.a.j();
        progressCount.a = 0;
        a.c.a.l<FileObject> currentFile = new a.c.a.l<>();
        currentFile.a = null;
        // The end callback receives the path so it can report where the files went.
        this.backupNextFile(new PrependedIterator(iterator), path,
                new BackupFileStartCallback(this, progressCount, list, progressHolder, currentFile),
                new BackupEndCallback(this, path));
    }

    /**
     * Works like processNextFile, but each file goes to Dropbox at path plus a slash and the file
     * name.
     */
    public final void backupNextFile(PrependedIterator files, String path, a.f<? super FileObject, ? extends a.aj> start,
            a.f<? super Boolean, ? extends a.aj> end) {
        a.c.a.d.b(files, "files");
        a.c.a.d.b(path, "path");
        a.c.a.d.b(start, "start");
        a.c.a.d.b(end, "end");
        if (!files.hasNext()) {
            end.a(!abortRequested.get());
        } else if (abortRequested.get()) {
            end.a(false);
        } else {
            FileObject file = (FileObject) files.next();
            // The next step is driven by the upload callback, which calls back here with the same
            // iterator.
            FileUploader.upload(DropboxManager.getInstance(), path + "/" + file.getFileName(),
                    (b_2) new RestoreFlowCallback(this, end, files, start, file, path));
        }

    }

    /**
     * Same start-up as startRestore, but the files go to Google Drive under a folder path that
     * begins with Undeleter.
     */
    public final void startBackup(List<? extends FileObject> files) {
        if (files != null && !files.isEmpty()) {
            abortRequested.set(false);
            restoring = true;
            UiKit.INSTANCE.executor();
            if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
                ActionMode mode = getActionModeOf(this);
                if (mode != null) {
                    mode.finish();
                }

                getRestoreProgressOf(this).setIndeterminate(true);
                getRestoreProgressOf(this).setMessage(ResourceIds.message_initializing);
                getRestoreProgressOf(this).setProgressText(this.getString(ResourceIds.restore_files_progress,
                        Integer.valueOf(0), Integer.valueOf(a.n.c(files))));
                getRestoreProgressOf(this).setProgress(0);
                getGrowingLayoutOf(this).addView(getRestoreProgressOf(this).getView());
            } else {
                ObjectFactory.runOnUi(new RestoreStartRunnable(this, files));
            }

            String base = "Undeleter/" + a.n.a(Build.MODEL, "[\\\\//]", " ") + "/" + this.getVolume().getFileName();
            // Creates the folder path first; the folder callback starts the uploads once the
            // folder exists.
            DriveUploads.createFolderPath(GDriveManager.getInstance(), base, null,
                    (b_2) new FolderListCallback(this, files, base), 2);
        }

    }

    /**
     * Local export: resets the abort flag, marks restoring, and runs the copy task on the UiKit
     * executor instead of the calling thread.
     */
    public final void exportFiles(File outPath, List<? extends FileObject> files) {
        a.c.a.d.b(outPath, "outPath");
        abortRequested.set(false);
        restoring = true;
        UiKit.INSTANCE.executor().execute((e_2) new RestoreFilesTask(this, outPath, files));
    }

    /**
     * Shows a long toast with an action for the restored folder; success picks the success text,
     * otherwise the error text.
     */
    public final void showRestoreResult(boolean success, File dir) {
        a.c.a.d.b(dir, "dir");
        String dirName = dir.getAbsolutePath();
        if (dirName == null) {
            a.c.a.d.a();
        }

        UiKit.INSTANCE.executor();
        // Toasts must be shown on the UI thread, so calls from other threads are posted there.
        if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
            ActionToast.Companion.make(this, success ? ResourceIds.toast_text_restore_success_multiple
                    : ResourceIds.toast_text_restore_error_multiple, Toast.LENGTH_LONG,
                    (e_2) new ShowRestoredFolderAction(this, dirName, success)).show();
        } else {
            ObjectFactory.runOnUi(new RestoreResultRunnable(this, dirName, success));
        }

    }

    private final void showSortDialog() {
        UiKit.INSTANCE.dialogs();
        SelectDialogBuilder dialog = new SelectDialogBuilder();
        dialog.setTitle(ResourceIds.title_sort);
        dialog.setItems(ResourceIds.sort_item_by_scan, ResourceIds.sort_item_by_size, ResourceIds.sort_item_by_type);
        // The current sort type preselects the matching item among scan order, size and type.
        dialog.setSelectedItem(UndeleteConfig.instance.getSortType());
        // The toggle buttons switch between descending and ascending; the callback receives the
        // dialog.
        DialogBuilder.setToggleButtonsWithDefaults(dialog, ResourceIds.descending, ResourceIds.ascending,
                0, (c_2) new SortOrderCallback(dialog), 4);
        dialog.create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(ActivityLayoutIds.scan_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            MenuItem item = menu.findItem(ViewIds.menu_item_purchase);
            if (item != null) {
                // Hides the purchase item once the app is licensed or bought.
                item.setVisible(!UndeleteConfig.instance.isLicensedOrPurchased());
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer it = item != null ? item.getItemId() : null;
        if (a.c.a.d.a(it, Integer.valueOf(ViewIds.menu_item_purchase))) {
            UndeleteConfig.instance.requestPurchase(ResourceIds.managedItemFull);
        } else if (a.c.a.d.a(it, Integer.valueOf(ViewIds.menu_item_about))) {
            this.startActivity(AndroidExtensions.createIntentWithDefaults(AboutActivity.class, null, 1));
        } else if (a.c.a.d.a(it, Integer.valueOf(ViewIds.menu_item_sort))) {
            this.showSortDialog();
        } else if (a.c.a.d.a(it, Integer.valueOf(ViewIds.menu_item_filters))) {
            // Any filters dialog already shown is removed in the same transaction, so only one
            // exists, and the step goes on the back stack.
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transaction != null) {
                    FragmentManager currentManager = this.getSupportFragmentManager();
                    if (currentManager != null) {
                        Fragment existing = currentManager.findFragmentByTag(FiltersFragment.Companion.getFragmentTag());
                        if (existing != null) {
                            transaction.remove(existing);
                        }
                    }

                    transaction.addToBackStack((String) null);
                    new FiltersFragment().show(transaction, FiltersFragment.Companion.getFragmentTag());
                }
            }
        } else if (a.c.a.d.a(it, Integer.valueOf(ViewIds.menu_item_send_logs))) {
            TinyLog.report(this, "BETA_DEBUG_REPORT", new Object[0]);
        } else {
            // Unknown items go to the superclass; every handled item returns true.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Turns the shared action into a resume button. Licensed users resume through the service;
     * others open this screen, and onNewIntent then offers the purchase.
     */
    private final void showPausedNotification() {
        this.getNotifyAction().icon = UiKit.INSTANCE.getResourceId("R.drawable.ic_action_av_play");
        this.getNotifyAction().actionIntent = UndeleteConfig.instance.isLicensedOrPurchased()
                ? AndroidExtensions.servicePendingIntentWithDefaults(AndroidExtensions.createIntent(UndeleteService.class,
                UndeleteService.scanActions.getResumeAction()), 0, 0, null, 7)
                : AndroidExtensions.activityPendingIntentWithDefaults(AndroidExtensions.createIntent(ScanActivity.class,
                UndeleteService.scanActions.getResumeAction()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                0, 0, this, 3);
        this.getNotifyAction().title = this.getString(ResourceIds.resume_in_background);
        this.getNotificationBuilder().setContentTitle(this.getString(ResourceIds.scan_paused));
        // The builder is always updated, but posted under id 2 only while in the background;
        // onResume and cancelScan remove it.
        if (inBackground) {
            NotificationManager manager = this.getNotificationManager();
            Notification notification = this.getNotificationBuilder().build();
            if (notification == null) {
                a.c.a.d.a();
            }

            manager.notify(2, notification);
        }

    }

    /**
     * Turns the shared action into a pause button handled by the service and retitles the
     * notification as scanning.
     */
    private final void showRunningNotification() {
        this.getNotifyAction().icon = UiKit.INSTANCE.getResourceId("R.drawable.ic_action_av_pause");
        this.getNotifyAction().actionIntent = AndroidExtensions.servicePendingIntentWithDefaults(
                AndroidExtensions.createIntent(UndeleteService.class, UndeleteService.scanActions.getPauseAction()),
                0, 0, null, 7);
        this.getNotifyAction().title = this.getString(ResourceIds.pause_scan);
        this.getNotificationBuilder().setContentTitle(this.getString(ResourceIds.message_scanning_for_files));
        if (inBackground) {
            NotificationManager manager = this.getNotificationManager();
            Notification notification = this.getNotificationBuilder().build();
            if (notification == null) {
                a.c.a.d.a();
            }

            manager.notify(2, notification);
        }

    }

    /**
     * Turns the action into a results button that opens the screen; it does not post the
     * notification.
     */
    private final void showResultsAction() {
        this.getNotifyAction().icon = 0;
        this.getNotifyAction().actionIntent = getNotifyIntent();
        this.getNotifyAction().title = this.getString(ResourceIds.show_results);
    }

    @Override
    public void fire(String event, Object[] args) {
        if (event != null) {
            switch (event) {
                case "ACTION_RESUME_SCAN_BACKGROUND": {
                    IFileSystem scanner = fileScanner;
                    // Resumes only a paused scanner, then switches the notification and panel to
                    // running. Setting premium keeps the scan running the next time the screen is
                    // left.
                    if (scanner != null ? scanner.isPaused() : false) {
                        IFileSystem current = fileScanner;
                        if (current != null) {
                            current.resume();
                        }

                        this.showRunningNotification();
                        getScanProgress().showRunning();
                        premium = true;
                    }
                    break;
                }
                case "ACTION_PAUSE_SCAN": {
                    IFileSystem scanner = fileScanner;
                    // A null scanner counts as paused here, so the pause event does nothing before
                    // the scan has made its scanner.
                    if (!(scanner != null ? scanner.isPaused() : true)) {
                        IFileSystem current = fileScanner;
                        if (current != null) {
                            current.pause();
                        }

                        this.showPausedNotification();
                        getScanProgress().showPaused();
                    }
                    break;
                }
                case "ADS_RE_ENABLE_EVENT":
                    // The menu is rebuilt so the purchase item follows the new license state, and
                    // the background-scan rule is read again.
                    invalidateOptionsMenu();
                    premium = UndeleteConfig.instance.isLicensedOrPurchased();
                    break;
                default:
                    break;
            }
        }
    }

    // Accessors used by the helper classes of this screen.
    public static final ProgressHolder getRestoreProgressOf(ScanActivity activity) {
        return activity.getRestoreProgress();
    }

    public static final void setActionModeOf(ScanActivity activity, ActionMode actionMode) {
        activity.actionMode = actionMode;
    }

    /**
     * Called by the scan job once its scanner exists; until then pause, resume and refresh do
     * nothing.
     */
    public static final void setFileScannerOf(ScanActivity activity, IFileSystem fileScanner) {
        activity.fileScanner = fileScanner;
    }

    public static final void setScanningOf(ScanActivity activity, boolean scanning) {
        activity.scanning = scanning;
    }

    public static final AtomicBoolean getAbortRequestedOf(ScanActivity activity) {
        return activity.abortRequested;
    }

    public static final void setRestoringOf(ScanActivity activity, boolean restoring) {
        activity.restoring = restoring;
    }

    public static final GrowingLayout getGrowingLayoutOf(ScanActivity activity) {
        return activity.getGrowingLayout();
    }

    public static final NotificationCompat.Action getNotifyActionOf(ScanActivity activity) {
        return activity.getNotifyAction();
    }

    public static final ProgressHolder getScanProgressOf(ScanActivity activity) {
        return activity.getScanProgress();
    }

    public static final StorageVolume getVolumeOf(ScanActivity activity) {
        return activity.getVolume();
    }

    public static final void showResultsActionOf(ScanActivity activity) {
        activity.showResultsAction();
    }

    public static final PendingIntent getNotifyIntentOf(ScanActivity activity) {
        return activity.getNotifyIntent();
    }

    public static final NotificationManager getNotificationManagerOf(ScanActivity activity) {
        return activity.getNotificationManager();
    }

    public static final IFileSystem getFileScannerOf(ScanActivity activity) {
        return activity.fileScanner;
    }

    public static final TitlePageIndicator getPagerHeaderOf(ScanActivity activity) {
        return activity.getPagerHeader();
    }

    public static final boolean isInBackgroundOf(ScanActivity activity) {
        return activity.inBackground;
    }

    public static final boolean isScanningOf(ScanActivity activity) {
        return activity.scanning;
    }

    public static final NotificationCompat.Builder getNotificationBuilderOf(ScanActivity activity) {
        return activity.getNotificationBuilder();
    }

    public static final ActionMode getActionModeOf(ScanActivity activity) {
        return activity.actionMode;
    }

    public static final PowerManager.WakeLock getWakeLockOf(ScanActivity activity) {
        return activity.getWakeLock();
    }

    public void chooseRestoreTarget(StorageVolume volume, a.f<? super String, ? extends a.aj> restore) {
        a.c.a.d.b(restore, "restore");
        // Delegates to the shared chooser; restore receives the chosen target as a string.
        RestoreTargetChooserDefaults.chooseRestoreTarget(this, volume, restore);
    }

    @Override
    public void showPurchaseDialog(boolean show, e_2<? extends a.aj> onPurchased) {
        a.c.a.d.b(onPurchased, "onPurchased");
        // Delegates to the shared purchase dialog; onNewIntent reaches it through the defaults
        // helper.
        PurchaseCapableDefaults.showPurchaseDialog(this, show, onPurchased);
    }
}
