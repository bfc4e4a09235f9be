/*
 * A FileFilter that matches a FileObject only when its accessed time is exactly 0;
 * FileListRefresher adds it to every list when auto refresh is turned off.
 */
package fennevio.apps.undelete.util;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.ui.base.FileFilter;

@a.c.a.g
public final class EmptyFileFilter implements FileFilter {
    public static final a.e.a.a.e logger = a.e.a.a.a_2.a(EmptyFileFilter.class);

    public boolean matches(FileObject subject) {
        a.c.a.d.b(subject, "subject");
        return subject.getAccessedTime() == 0L;
    }

    EmptyFileFilter() {
    }

    @Override
    public boolean matches(Object subject) {
        return matches((FileObject) subject);
    }
}
