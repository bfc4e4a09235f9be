/*
 * Receives the folder path chosen for a restore and starts the save. It marks the preview busy,
 * attaches the restore progress view and hands the work to a FileSaveTask on the default executor.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import fennevio.apps.undelete.storage.FileObject;

import tiny.lib.kotlin.android.async.AsyncExecutor;

@a.c.a.g
final class PathCallback extends a.c.a.c<a.aj> implements a.f {
    public final void onPathChosen(String it) {
        FileObject file;

        a.c.a.d.b(it, "it");
        file = PreviewActivity.peekCurrentFile(parent.activity);
        // With no file loaded in the preview, the chosen path is dropped and nothing is marked
        // busy.
        if (file == null)
            return;
        PreviewActivity.setBusy(parent.activity, true);
        PreviewActivity.peekProgressView(parent.activity).addView(PreviewActivity.peekRestoreProgress(parent.activity).getView());
        AsyncExecutor.Companion.getDefault().execute((e_2)new FileSaveTask(file, this, it));
    }

    PathCallback(PreviewSaveRequest request) {
        super();
        this.parent = request;
    }

    final PreviewSaveRequest parent;

    @Override
    public Object a(Object o) {
        onPathChosen((String) o);
        return a.aj.b;
    }
}
