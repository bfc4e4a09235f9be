/*
 * Builds the Intent that opens FSListActivity on one directory, and hands out instances only
 * through newInstance because the constructor is private.
 */
package fennevio.apps.undelete.ui;

import android.content.Intent;

@a.c.a.e
public final class FSListIntents {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(FSListIntents.class);

    public final Intent createIntent(String dir) {
        a.c.a.d.b(dir, "dir");
        // The path travels as a String extra under FSListActivity.EXTRA_DIR, so the receiving
        // activity must read it with that same key.
        Intent intent = tiny.lib.ext.android.AndroidExtensions.createIntentWithDefaults(FSListActivity.class, null, 1).putExtra(getExtraDirKey(), dir);
        a.c.a.d.a(intent, "javaClass<FSListActivity\u2026.putExtra(EXTRA_DIR, dir)");
        return intent;
    }

    private FSListIntents() {
    }

    public static final FSListIntents newInstance() {
        return new FSListIntents();
    }

    public final String getExtraDirKey() {
        return FSListActivity.EXTRA_DIR;
    }
}
