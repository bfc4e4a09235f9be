package fennevio.apps.undelete.util;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.ui.base.FileFilter;

@a.c.a.g
public final class LargeFileFilter implements FileFilter {
    public static final a.e.a.a.e logger = a.e.a.a.a_2.a(LargeFileFilter.class);

    /**
     * This matches objects strictly smaller than the configured getLastChecked() value. A size
     * equal to it does not match.
     */
    public boolean matches(FileObject subject) {
        a.c.a.d.b(subject, "subject");
        return subject.getSize() < UndeleteConfig.instance.getLastChecked();
    }

    LargeFileFilter() {
    }

    @Override
    public boolean matches(Object subject) {
        return matches((FileObject) subject);
    }
}
