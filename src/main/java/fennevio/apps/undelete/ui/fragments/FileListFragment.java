/*
 * Binds the scanner's FileList for the tab's kind to a ListView. An inner adapter reads a snapshot
 * list, which the FilesChanged listener refreshes while the view exists. A set of selected files
 * lives beside an ActionMode: select starts the mode, toggle and selectAll change the set, and the
 * mode's end clears both through onSelectionEnded. Image rows start a ThumbnailLoader on the
 * shared async executor, and its result comes back through onThumbnail into a small cache keyed by
 * record id. The ids still loading are kept so that a row is not loaded twice.
 */
package fennevio.apps.undelete.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.text.format.Formatter;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import fennevio.apps.undelete.LayoutIds;
import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ViewIds;
import fennevio.apps.undelete.storage.FileKind;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.ui.PreviewIntents;
import fennevio.apps.undelete.ui.ScanActivity;
import fennevio.apps.undelete.ui.base.FileList;
import fennevio.apps.undelete.util.FileSystemScanner;
import tiny.lib.kotlin.android.async.AsyncExecutor;
import tiny.lib.misc.blob.EventBus;
import tiny.lib.misc.blob.EventListener;
import tiny.lib.misc.blob.EventThreadState;

/**
 * One tab of the scan screen: the found files of one kind (argument getArgType()), each with its
 * name, size and an icon, a thumbnail for images. The list follows the scanner's FileList. A long
 * press starts the selection's action mode (refused while a restore runs); a tap outside it opens
 * the file's preview. A new sort order shows the list from its top.
 */
public final class FileListFragment extends Fragment implements EventListener {
    public static final Companion Companion = new Companion();

    private final Adapter adapter = new Adapter();
    /**
     * Holds up to 64 bitmaps, each counting as one entry; the least recently used one is dropped
     * first.
     */
    private final LruCache<Long, Bitmap> thumbnails = new LruCache<Long, Bitmap>(64);
    /**
     * Record ids with a load in flight; onThumbnail removes each one whether or not decoding
     * succeeded.
     */
    private final List<Long> loading = new ArrayList<Long>();
    private FileList<FileObject> files;
    private final a.f<FileList<FileObject>, a.aj> listener = new FilesChanged(this);
    /**
     * Cleared together with mode in onSelectionEnded.
     */
    private final Set<FileObject> selection = new HashSet<FileObject>();
    private ActionMode mode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.file_list_fragment, container, false);
        ListView list = view.findViewById(android.R.id.list);
        list.setEmptyView(view.findViewById(android.R.id.empty));
        FileClickListener clicks = new FileClickListener(this);
        list.setOnItemClickListener(clicks);
        list.setOnItemLongClickListener(clicks);
        // A missing type argument falls back to FileKind.OTHER. When no FileList exists for that
        // kind, the adapter keeps its empty list and no listener is added.
        files = FileSystemScanner.holder.getInstance().getFileLists().get(getArguments().getInt(Companion.getArgType(), FileKind.OTHER));
        if (files != null) {
            files.addListener(listener);
            adapter.items = files.snapshot();
        }
        list.setAdapter(adapter);
        // Any sort change event reaches fire, which scrolls the list back to its top.
        EventBus.register(this, true, EventThreadState.DEFAULT, ScanActivity.sortChangedEvent);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (files != null) {
            files.removeListener(listener);
        }
        super.onDestroyView();
    }

    @Override
    public void fire(String event, Object... args) {
        // The event can arrive after the view is gone, which is why the view is checked; the event
        // name and arguments are not read.
        if (getView() != null) {
            ((ListView) getView().findViewById(android.R.id.list)).setSelection(0);
        }
    }

    public List<FileObject> getItems() {
        return adapter.items;
    }

    void onFilesChanged() {
        // The adapter reads a snapshot, not the live list. Selected files that are no longer in it
        // are dropped, and the title count is updated.
        adapter.items = files.snapshot();
        if (mode != null) {
            selection.retainAll(new HashSet<FileObject>(adapter.items));
            mode.setTitle(getString(ResourceIds.cab_selected, selection.size()));
        }
        adapter.notifyDataSetChanged();
    }

    /** The selected files in list order. */
    public List<FileObject> getSelection() {
        List<FileObject> selected = new ArrayList<FileObject>();
        for (FileObject file : adapter.items) {
            if (selection.contains(file)) {
                selected.add(file);
            }
        }
        return selected;
    }

    boolean select(int position) {
        if (mode == null) {
            // If the activity does not start an action mode, false tells the list that the long
            // press was not handled.
            mode = ((AppCompatActivity) getActivity()).startSupportActionMode(new FileSelectionCallback(this));
            if (mode == null) {
                return false;
            }
        }
        selection.add(adapter.getItem(position));
        selectionChanged();
        return true;
    }

    /** False outside the selection, where a tap is not a selection change. */
    boolean toggle(int position) {
        if (mode == null) {
            return false;
        }
        FileObject file = adapter.getItem(position);
        if (!selection.remove(file)) {
            selection.add(file);
        }
        // Removing the last selected file ends the mode, and the mode's destroy callback then
        // calls onSelectionEnded.
        if (selection.isEmpty()) {
            mode.finish();
        } else {
            selectionChanged();
        }
        return true;
    }

    /** Opens the file's preview, which finds it by its index in the scanner's current files. */
    void open(int position) {
        // The volume comes from the fragment's arguments under ScanActivity.extraVolumeKey.
        startActivity(PreviewIntents.newInstance().createIntent(adapter.getItem(position),
                getArguments().getParcelable(ScanActivity.extraVolumeKey)));
    }

    void selectAll() {
        selection.addAll(adapter.items);
        selectionChanged();
    }

    void onSelectionEnded() {
        mode = null;
        selection.clear();
        adapter.notifyDataSetChanged();
    }

    private void selectionChanged() {
        mode.setTitle(getString(ResourceIds.cab_selected, selection.size()));
        adapter.notifyDataSetChanged();
    }

    void onThumbnail(long id, Bitmap bitmap) {
        loading.remove(id);
        if (bitmap != null) {
            thumbnails.put(id, bitmap);
            adapter.notifyDataSetChanged();
        }
    }

    final class Adapter extends BaseAdapter {
        List<FileObject> items = new ArrayList<FileObject>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public FileObject getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever a new snapshot reorders the list.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.file_object_list_item, parent, false);
            }
            FileObject file = getItem(position);
            // The background is set in both cases because a recycled row may still carry a
            // previous row's highlight; 0 removes it.
            view.setBackgroundResource(selection.contains(file) ? android.R.color.holo_blue_light : 0);
            ((TextView) view.findViewById(ViewIds.name)).setText(file.getDisplayName());
            ((TextView) view.findViewById(ViewIds.size)).setText(Formatter.formatFileSize(parent.getContext(), file.getSize()));
            ImageView icon = view.findViewById(ViewIds.icon);
            Bitmap thumbnail = thumbnails.get(file.getRecordId());
            if (thumbnail != null) {
                icon.setImageBitmap(thumbnail);
            } else {
                // The type icon shows until a thumbnail arrives. A load starts only for images
                // that have a file system and no load in flight. The width passed is the icon's
                // layout width, which ThumbnailLoader replaces with 96 when it is not positive, as
                // with wrap_content.
                icon.setImageResource(file.getFileType().iconRes);
                if (file.getFileType().category == FileKind.IMAGE && file.getFileSystem() != null && !loading.contains(file.getRecordId())) {
                    loading.add(file.getRecordId());
                    AsyncExecutor.Companion.getDefault().execute(new ThumbnailLoader(FileListFragment.this, file, icon.getLayoutParams().width));
                }
            }
            return view;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Argument key that holds the file kind read in onCreateView.
         */
        public String getArgType() {
            return "arg_type";
        }
    }
}
