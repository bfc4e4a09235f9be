/*
 * Supplier that builds a notification action labelled with the resume-in-background string, whose
 * icon is looked up by resource name and whose pending intent starts UndeleteService with its
 * resume action.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.support.v4.app.NotificationCompat;

import fennevio.apps.undelete.R;
import fennevio.apps.undelete.util.UndeleteService;

import tiny.lib.ext.android.AndroidExtensions;
import tiny.lib.ext.android.ui.UiKit;

@a.c.a.g
final class ResumeActionProvider extends a.c.a.c<NotificationCompat.Action> implements e_2 {

    final ScanActivity activity;

    public final NotificationCompat.Action createAction() {
        // A new Action and a new pending intent are built on each call.
        return new NotificationCompat.Action(UiKit.INSTANCE.getResourceId("R.drawable.ic_action_av_play"), this.activity.getString(R.string.resume_in_background), AndroidExtensions.servicePendingIntentWithDefaults(AndroidExtensions.createIntent(UndeleteService.class, UndeleteService.scanActions.getResumeAction()), 0, 0, null, 7));
    }

    ResumeActionProvider(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a() {
        return createAction();
    }
}
