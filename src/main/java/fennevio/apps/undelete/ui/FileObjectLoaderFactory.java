/*
 * Supplies a FileObjectLoader bound to the given FSListActivity, building a new one through create
 * on each call of a(), so keeping one instance is up to the caller.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.content.Context;

import fennevio.apps.undelete.ui.items.FileObjectLoader;

@a.c.a.g
final class FileObjectLoaderFactory extends a.c.a.c<FileObjectLoader> implements e_2 {
    public final FileObjectLoader create() {
        return new FileObjectLoader(activity);
    }

    FileObjectLoaderFactory(FSListActivity activity) {
        super();
        this.activity = activity;
    }

    final FSListActivity activity;

    @Override
    public Object a() {
        return create();
    }
}
