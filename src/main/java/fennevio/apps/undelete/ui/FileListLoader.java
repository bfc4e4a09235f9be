/*
 * Lists the activity's current directory and feeds the entries to the screen one at a time. Each
 * File is wrapped in an FSFileObject with an id from the shared counter, and each entry is posted
 * to the UI thread as its own AddFileRunnable.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@a.c.a.g
final class FileListLoader extends a.c.a.c<a.aj> implements e_2 {
    public final void loadFiles() {
        String s = activity.getCurrentDir();
        File[] files = new File(s).listFiles();
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // added.
        if (files != null) {
            Object[] os = files;
            Collection collection = new ArrayList();
            for (int i = 0; i < os.length; ++i) {
                Object element = os[i];
                File it = (File) element;
                Object object = FSListActivity.FSFileObject.Companion;
                a.c.a.d.a(it, "it");
                // The post-increment gives this file the counter's current value, for example 5,
                // and leaves 6 for the next one, so ids keep growing across loads that share the
                // counter.
                long id = this.counter.a++;
                collection.add(new FSListActivity.FSFileObject(it, id));
            }
            List list = (List) collection;
            if (list != null) {
                List distinct = a.n.e(list);
                if (distinct != null) {
                    for (Object item : distinct) {
                        activity.runOnUiThread((Runnable) new AddFileRunnable((FSListActivity.FSFileObject) item, this));
                    }
                }
            }
        }
    }

    FileListLoader(FSListActivity activity, a.c.a.k counter) {
        super();
        this.activity = activity;
        this.counter = counter;
    }

    final FSListActivity activity;
    final a.c.a.k counter;

    @Override
    public Object a() {
        loadFiles();
        return a.aj.b;
    }
}
