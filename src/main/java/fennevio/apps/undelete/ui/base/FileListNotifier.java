package fennevio.apps.undelete.ui.base;

/**
 * Tells a FileList's listeners of its changes, on the main thread.
 */
final class FileListNotifier implements Runnable {
    final FileList<?> list;

    FileListNotifier(FileList<?> list) {
        this.list = list;
    }

    @Override
    public void run() {
        // fireChanged clears the pending flag, so later changes can post again.
        list.fireChanged();
    }
}
