/*
 * Lists a device folder. onCreate reads EXTRA_DIR, finishing when it is missing, then builds the
 * adapter and loaders and opens the folder. openDirectory pushes the previous folder onto a stack,
 * clears the list and starts a FileListLoader on the default async executor, whose entries reach
 * FileAdapter.add, which re-sorts. onBackPressed pops that stack before leaving the screen.
 * AddFileRunnable compares entries against currentDir, so entries of a folder left meanwhile are
 * dropped.
 */
package fennevio.apps.undelete.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Comparator;

import fennevio.apps.undelete.LayoutIds;
import fennevio.apps.undelete.ViewIds;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.IFileSystem;
import fennevio.apps.undelete.storage.reader.ContentReader;
import fennevio.apps.undelete.ui.base.BaseActivity;
import fennevio.apps.undelete.ui.items.FileObjectLoader;
import tiny.lib.kotlin.android.async.AsyncExecutor;
import tiny.lib.misc.annotation.ActivityLayout;

/**
 * A device folder (EXTRA_DIR) as a list, folders first: a folder opens in place (Back returns to
 * the one before), a file goes to the viewer the system offers for its type.
 */
@ActivityLayout(layout = "R.layout.fs_list_activity")
public final class FSListActivity extends BaseActivity {
    public static final String EXTRA_DIR = "extra_dir";

    /**
     * Folders shown before, most recent at the head; push and pop both act there.
     */
    private final ArrayDeque<String> history = new ArrayDeque<String>();
    /**
     * Shared by every FileListLoader this screen starts.
     */
    private final a.c.a.k counter = new a.c.a.k();
    private String currentDir;
    private FileAdapter adapter;
    private FileObjectLoader itemLoader;
    private org.lucasr.smoothie.j itemManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dir = getIntent().getStringExtra(EXTRA_DIR);
        if (dir == null) {
            finish();
            return;
        }
        itemLoader = new FileObjectLoaderFactory(this).create();
        itemManager = new SmoothieListFactory(this).buildList();
        adapter = new FileAdapter();
        ListView list = findViewById(ViewIds.listView);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new FileItemClickListener(this));
        openDirectory(dir, true);
    }

    /** Lists path; unless initial, Back returns to the folder shown before. */
    public final void openDirectory(String path, boolean initial) {
        // initial serves both the first folder and Back, so neither pushes onto the history.
        if (!initial && currentDir != null) {
            history.push(currentDir);
        }
        // File normalises the path, e.g. dropping a trailing separator, so it matches the parent
        // File of listed entries.
        currentDir = new File(path).getPath();
        setTitle(currentDir);
        // Cleared before loading so entries of the previous folder never mix in.
        adapter.clear();
        AsyncExecutor.Companion.getDefault().execute(new FileListLoader(this, counter));
    }

    // Bit 1 of mask: initial defaulted to false.
    public static void openDirectory(FSListActivity activity, String path, boolean initial, int mask) {
        // Mask 2 forces initial to false, so the folder shown now is kept for Back.
        activity.openDirectory(path, (mask & 2) != 0 ? false : initial);
    }

    @Override
    public void onBackPressed() {
        if (history.isEmpty()) {
            super.onBackPressed();
        } else {
            // Reopened with initial set, so going back pushes nothing.
            openDirectory(history.pop(), true);
        }
    }

    public final FileAdapter getAdapter() {
        return adapter;
    }

    public final String getCurrentDir() {
        return currentDir;
    }

    public final FileObjectLoader getItemLoader() {
        return itemLoader;
    }

    /** A file or folder of the device's own file system. */
    public static final class FSFileObject extends FileObject {
        public static final Companion Companion = new Companion();
        private final File file;

        /**
         * The size comes from File.length(); id is passed through as the record id.
         */
        public FSFileObject(File file, long id) {
            super(TYPE_UNKNOWN);
            this.file = file;
            setName(file.getName());
            setSize(file.length());
            setRecordId(id);
            setFileType(FileType.fromFile(file));
        }

        public final File getFile() {
            return file;
        }

        public final FileType getType() {
            return getFileType();
        }

        /** Read through getFile(), not from a scanned volume. */
        @Override
        public ContentReader openReader(IFileSystem fs) {
            return null;
        }

        @Override
        protected void writeExtraToParcel(Parcel parcel, int flags) {
            // Only the path is written after the base fields.
            parcel.writeString(file.getPath());
        }

        public static final class Companion {
            private Companion() {
            }
        }
    }

    /** Rows of file_object_list_item, kept folders first, then by name. */
    public final class FileAdapter extends ArrayAdapter<FSFileObject> implements Comparator<FSFileObject> {
        FileAdapter() {
            // Layout resource 0 is never used, because getView inflates its own row.
            super(FSListActivity.this, 0);
        }

        @Override
        public void add(FSFileObject item) {
            // Every single add re-sorts the whole list, keeping it ordered while the loader is
            // still adding entries.
            super.add(item);
            sort(this);
        }

        @Override
        public int compare(FSFileObject a, FSFileObject b) {
            boolean folderA = a.getType() == FileType.FOLDER;
            // Folders sort before files, then names compare ignoring case: folder "b" comes before
            // file "A", and file "a" before file "B".
            return folderA != (b.getType() == FileType.FOLDER) ? (folderA ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName());
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row is reused and all its fields are overwritten below.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(LayoutIds.file_object_list_item, parent, false);
            }
            FSFileObject item = getItem(position);
            ((TextView) view.findViewById(ViewIds.name)).setText(item.getName());
            ((TextView) view.findViewById(ViewIds.size)).setText(item.getType() == FileType.FOLDER ? "" : Formatter.formatFileSize(getContext(), item.getSize()));
            ((ImageView) view.findViewById(ViewIds.icon)).setImageResource(item.getType().iconRes);
            // Called after the row's text and icon are set.
            itemManager.loadItem(view, this, position);
            return view;
        }
    }
}
