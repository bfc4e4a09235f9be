package fennevio.apps.undelete.ui.fragments;

/**
 * Redraws a tab's list when its FileList changes.
 */
@a.c.a.g
final class FilesChanged extends a.c.a.c<a.aj> implements a.f {
    final FileListFragment fragment;

    FilesChanged(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object a(Object list) {
        // The list argument is ignored; the fragment re-reads its own list.
        fragment.onFilesChanged();
        return a.aj.b;
    }
}
