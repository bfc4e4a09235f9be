package fennevio.apps.undelete.ui;

import a.e_2;

import android.app.PendingIntent;
import android.content.Context;

import tiny.lib.base.android.IntentHelper;

@a.c.a.g
final class ResumePendingIntentProvider extends a.c.a.c<PendingIntent> implements e_2 {

    final ScanActivity activity;

    public final PendingIntent createPendingIntent() {
        return IntentHelper.toActivityPendingIntent(IntentHelper.intentForDefaults(ScanActivity.class, null, 1), 0, 0, (Context) this.activity, 2);
    }

    ResumePendingIntentProvider(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a() {
        return createPendingIntent();
    }
}
