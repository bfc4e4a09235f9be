/*
 * Shared handler that accepts a Drive file and does nothing further with it.
 */
package fennevio.apps.undelete.util;

import com.google.api.services.drive.model.File;

@a.c.a.g
final class IgnoreFileAction extends a.c.a.c<a.aj> implements a.f {
    static final IgnoreFileAction INSTANCE = new IgnoreFileAction();

    public final void handleFile(File it) {
        a.c.a.d.b(it, "it");
    }

    @Override
    public Object a(Object value) {
        handleFile((File) value);
        return a.aj.b;
    }
}
