/*
 * Gives the scan pause and resume action strings, reading UndeleteService's static fields at each
 * call so later reassignments are seen.
 */
package fennevio.apps.undelete.util;

@a.c.a.e
public final class ScanActions {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(ScanActions.class);

    private ScanActions() {
    }

    public static final ScanActions create() {
        return new ScanActions();
    }

    public final String getPauseAction() {
        return UndeleteService.pauseAction;
    }

    public final String getResumeAction() {
        return UndeleteService.resumeAction;
    }
}
