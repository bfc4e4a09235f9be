package fennevio.apps.undelete.ui;

import a.e_2;

import android.support.v4.app.NotificationCompat;

import fennevio.apps.undelete.R;
import fennevio.apps.undelete.util.UndeleteService;

import tiny.lib.base.android.IntentHelper;
import tiny.lib.base.android.app.AppHelper;

@a.c.a.g
final class ResumeActionProvider extends a.c.a.c<NotificationCompat.Action> implements e_2 {

    final ScanActivity activity;

    public final NotificationCompat.Action createAction() {
        // The drawable is resolved by name at run time, so renaming the resource breaks it without
        // a compile error.
        return new NotificationCompat.Action(AppHelper.Companion.getResId("R.drawable.ic_action_av_play"), (CharSequence) this.activity.getString(R.string.resume_in_background), IntentHelper.toServicePendingIntent(IntentHelper.intentFor(UndeleteService.class, UndeleteService.Companion.getResumeAction()), 0, 0, null, 7));
    }

    ResumeActionProvider(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a() {
        return createAction();
    }
}
