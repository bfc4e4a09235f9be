package fennevio.apps.undelete.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tab's list clicks: a long press starts or extends the selection; a tap toggles a file while
 * the selection is on, and otherwise opens its preview.
 */
@a.c.a.g
final class FileClickListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    final FileListFragment fragment;

    FileClickListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // True consumes the long press; false when the action mode could not start.
        return fragment.select(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // toggle is false outside the selection, and only then does a tap open the preview.
        if (!fragment.toggle(position)) {
            fragment.open(position);
        }
    }
}
