/*
 * Intent service that turns the resume and pause scan intents into EventThreadState events with
 * the same action name; a null intent or any other action sends nothing.
 */
package fennevio.apps.undelete.util;

import android.content.Intent;

import tiny.lib.misc.app.ExIntentService;
import tiny.lib.misc.blob.EventThreadState;

@a.c.a.e
public final class UndeleteService extends ExIntentService {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(UndeleteService.class);
    public static final ScanActions scanActions = ScanActions.create();
    /**
     * Mutable statics; ScanActions reads them on each call, so the service compares against their
     * current values.
     */
    public static String resumeAction = "ACTION_RESUME_SCAN_BACKGROUND";
    public static String pauseAction = "ACTION_PAUSE_SCAN";

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (a.c.a.d.a((Object) action, (Object) scanActions.getResumeAction())) {
            EventThreadState.send(scanActions.getResumeAction());
        } else if (a.c.a.d.a((Object) action, (Object) scanActions.getPauseAction())) {
            EventThreadState.send(scanActions.getPauseAction());
        }
    }
}
