/*
 * Shows a preview of one found file and lets the user restore it. onCreate looks up the file by
 * the index extra and leaves at once if there is none. It then finds the views, records the screen
 * size and builds the restore panel. The file's type picks one of three background loaders or the
 * no-preview text. Each loader is wrapped in a PreviewLoadTask together with its result callback.
 * The static accessors at the bottom give other classes of the package read access to the private
 * fields and views, and setBusy is the only way to write busy from outside.
 */
package fennevio.apps.undelete.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;

import fennevio.apps.undelete.ActivityLayoutIds;
import fennevio.apps.undelete.ViewIds;
import fennevio.apps.undelete.storage.FileKind;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.ui.base.BaseActivity;
import fennevio.apps.undelete.ui.base.ProgressHolder;
import fennevio.apps.undelete.ui.base.RestoreTargetChooser;
import fennevio.apps.undelete.ui.base.RestoreTargetChooserDefaults;
import fennevio.apps.undelete.util.FileSystemScanner;
import tiny.lib.kotlin.android.async.AsyncExecutor;
import tiny.lib.kotlin.android.async.UiHandler;
import tiny.lib.misc.annotation.ActivityLayout;
import tiny.lib.prompt.PromptManager;

/**
 * A found file (the scanner's file at the index extra, on the volume extra): an image as a
 * picture, a text file as its lines, an archive as its entry names, anything else as the
 * no-preview text. Its save action restores the file into a chosen folder.
 */
@ActivityLayout(layout = "R.layout.preview_activity")
public final class PreviewActivity extends BaseActivity implements RestoreTargetChooser {
    public static final String EXTRA_VOLUME = "extra_volume";
    /**
     * This set is consulted only after the image and archive categories, so it decides the preview
     * just for files in neither.
     */
    private static final EnumSet<FileType> TEXT_TYPES = EnumSet.of(FileType.TXT, FileType.LOG, FileType.XML, FileType.SRT);

    /**
     * Only onDestroy sets this flag here. Other code reaches the same object through
     * peekBackPending.
     */
    private final AtomicBoolean backPending = new AtomicBoolean();
    private final UiHandler handler = MainHandlerProvider.INSTANCE.create();
    /**
     * Both flags are volatile because other classes read or write them through isActive and
     * setBusy, possibly from worker threads.
     */
    private volatile boolean active;
    private volatile boolean busy;
    private FileObject currentFile;
    private StorageVolume volume;
    private ViewGroup progressView;
    private View previewProgress;
    private View noPreviewText;
    private ImageView imagePreview;
    private ListView textPreview;
    private ProgressHolder restoreProgress;
    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives index -1. A null file from the scanner ends the activity before
        // any view is looked up, so the later steps never see a null currentFile.
        currentFile = FileSystemScanner.holder.getInstance().getFile(getIntent().getIntExtra(FileSystemScanner.holder.getIndexName(), -1));
        if (currentFile == null) {
            finish();
            return;
        }
        volume = getIntent().getParcelableExtra(EXTRA_VOLUME);
        progressView = findViewById(ViewIds.progress);
        previewProgress = findViewById(ViewIds.previewProgress);
        noPreviewText = findViewById(ViewIds.noPreviewText);
        imagePreview = findViewById(ViewIds.imagePreview);
        textPreview = findViewById(ViewIds.textPreview);
        // The screen size is read once here, and other classes read it through the peek accessors.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        restoreProgress = new ProgressViewFactory(this).createProgressView();
        setTitle(currentFile.getDisplayName());
        // This is set before any load starts, so isActive already returns true for the tasks
        // started below.
        active = true;
        PromptManager.getInstance().show(this, new PreviewDismissListener(this));
        FileObject file = currentFile;
        // The category is checked first. For example, a TXT file whose category is neither image
        // nor archive falls through to the TEXT_TYPES test and gets the line list.
        int category = file.getFileType().category;
        if (category == FileKind.IMAGE) {
            imagePreview.setVisibility(View.VISIBLE);
            load(new ThumbnailCallback(this), new ThumbnailProvider(file, this));
        } else if (category == FileKind.ARCHIVE) {
            textPreview.setVisibility(View.VISIBLE);
            load(UnitSink.INSTANCE, new PreviewLoader(file, this));
        } else if (TEXT_TYPES.contains(file.getFileType())) {
            textPreview.setVisibility(View.VISIBLE);
            load(UnitSink.INSTANCE, new TextPreviewTask(file, this));
        } else {
            showNoPreview();
        }
    }

    private void load(a.f callback, a.e_2 task) {
        // The callback and the task go to PreviewLoadTask on the library's default executor, so
        // onCreate itself does not build the preview.
        AsyncExecutor.Companion.getDefault().execute(new PreviewLoadTask(this, callback, task, true));
    }

    /**
     * This touches views directly, so a caller running off the UI thread has to post it there.
     */
    public final void showNoPreview() {
        imagePreview.setVisibility(View.GONE);
        textPreview.setVisibility(View.GONE);
        noPreviewText.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(ActivityLayoutIds.preview_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than save go to the superclass, which decides whether they are handled.
        if (item.getItemId() != ViewIds.menu_item_save) {
            return super.onOptionsItemSelected(item);
        }
        // A tap while a save is busy is still consumed (true is returned), but it starts nothing.
        if (!busy) {
            new PreviewSaveRequest(this).chooseAndSave();
        }
        return true;
    }

    @Override
    public void chooseRestoreTarget(StorageVolume volume, a.f<? super String, ? extends a.aj> restore) {
        RestoreTargetChooserDefaults.chooseRestoreTarget(this, volume, restore);
    }

    /** Called off the UI thread when a save ends: the result toast, whose action opens dir. */
    public final void saveToFile(boolean success, File dir) {
        runOnUiThread(new RestoreToast(this, dir.getAbsolutePath(), success));
    }

    @Override
    protected void onDestroy() {
        // Leaving stops the loaders and aborts a running save.
        active = false;
        // active is cleared first, then backPending is raised, and the superclass teardown runs
        // last.
        backPending.set(true);
        super.onDestroy();
    }

    public final StorageVolume getVolume() {
        return volume;
    }

    /**
     * These static accessors expose private state without getters on the instance; callers pass
     * the activity explicitly.
     */
    public static boolean isActive(PreviewActivity a) {
        return a.active;
    }

    public static void setBusy(PreviewActivity a, boolean busy) {
        a.busy = busy;
    }

    public static AtomicBoolean peekBackPending(PreviewActivity a) {
        return a.backPending;
    }

    public static FileObject peekCurrentFile(PreviewActivity a) {
        return a.currentFile;
    }

    public static UiHandler peekHandler(PreviewActivity a) {
        return a.handler;
    }

    public static ImageView peekImagePreview(PreviewActivity a) {
        return a.imagePreview;
    }

    public static ListView peekTextPreview(PreviewActivity a) {
        return a.textPreview;
    }

    public static View peekPreviewProgress(PreviewActivity a) {
        return a.previewProgress;
    }

    public static ViewGroup peekProgressView(PreviewActivity a) {
        return a.progressView;
    }

    public static ProgressHolder peekRestoreProgress(PreviewActivity a) {
        return a.restoreProgress;
    }

    public static int peekScreenWidth(PreviewActivity a) {
        return a.screenWidth;
    }

    public static int peekScreenHeight(PreviewActivity a) {
        return a.screenHeight;
    }
}
