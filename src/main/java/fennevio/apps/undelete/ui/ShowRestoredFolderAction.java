package fennevio.apps.undelete.ui;

import a.e_2;

/**
 * The restore toast's action: opens the folder the files went to.
 */
@a.c.a.g
final class ShowRestoredFolderAction extends a.c.a.c<a.aj> implements e_2 {
    final ScanActivity activity;
    final String dir;

    ShowRestoredFolderAction(ScanActivity activity, String dir, boolean success) {
        this.activity = activity;
        this.dir = dir;
    }

    @Override
    public Object a() {
        // Runs when the toast bar is tapped, opening the folder list at dir.
        activity.startActivity(FSListIntents.newInstance().createIntent(dir));
        return a.aj.b;
    }
}
