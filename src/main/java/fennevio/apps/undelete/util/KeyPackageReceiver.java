/*
 * Watches package install, removal, change and replace broadcasts and asks LicenseChecker to
 * recheck when the affected package is fennevio.apps.undelete.key; every other action is ignored
 * and failures are logged under safeCall.
 */
package fennevio.apps.undelete.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import tiny.lib.core.LicenseChecker;
import tiny.lib.log.TinyLog;

@a.c.a.e
public final class KeyPackageReceiver extends BroadcastReceiver {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(KeyPackageReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        a.c.a.d.b(context, "context");
        a.c.a.d.b(intent, "intent");
        String action = intent.getAction();
        // A missing action maps to the empty string and falls to the default branch, so nothing
        // happens.
        switch (action == null ? "" : action) {
            case "android.intent.action.PACKAGE_ADDED":
            case "android.intent.action.PACKAGE_REMOVED":
            case "android.intent.action.PACKAGE_CHANGED":
            case "android.intent.action.PACKAGE_REPLACED":
                try {
                    Uri pkg = intent.getData();
                    // Package broadcasts carry a package: data URI whose scheme-specific part is
                    // the package name, decoded here before the comparison.
                    if (pkg != null && "fennevio.apps.undelete.key".equals(Uri.decode(pkg.getEncodedSchemeSpecificPart()))) {
                        LicenseChecker.getInstance().recheck();
                    }
                    return;
                } catch (Exception localException) {
                    TinyLog.warn("safeCall", localException, new Object[0]);
                    return;
                }
            default:
        }
    }
}
