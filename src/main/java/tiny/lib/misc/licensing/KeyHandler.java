/*
 * Handler on the key-processing thread that recomputes the key status into LicenseHelper's shared
 * fields. The constructor registers one PackageReceiver for two filters: broadcasts whose action
 * is the key name or this app's package name, and package added, replaced or removed events.
 */
package tiny.lib.misc.licensing;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import tiny.lib.misc.ObjectFactory;

class KeyHandler extends Handler {
    private BroadcastReceiver receiver = new PackageReceiver(this);

    public KeyHandler(Looper looper) {
        super(looper);
        IntentFilter packageIntentFilter = new IntentFilter(LicenseHelper.getKeyName());
        packageIntentFilter.addAction(ObjectFactory.getPackageNameOf());
        ObjectFactory.registerReceiverFor(receiver, packageIntentFilter);

        IntentFilter changesIntentFilter = new IntentFilter();
        changesIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        changesIntentFilter.addDataScheme("package");
        changesIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        changesIntentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        changesIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        ObjectFactory.registerReceiverFor(receiver, changesIntentFilter);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // key status check request
            case 512:
                if (LicenseHelper.mode == LicenseMode.KeyLicensed || LicenseHelper.selfLicensor == null) {
                    LicenseHelper.keyStatus = LicenseHelper.getKeyStatusNative(ObjectFactory.getContext(), LicenseHelper.getKeyName());
                }
                else LicenseHelper.keyStatus = LicenseHelper.selfLicensor.getStatus();
                LicenseHelper.lastCheckTime = SystemClock.elapsedRealtime();
                // Drops further 512 requests already queued, since this result covers them.
                removeMessages(512);
                break;

            default:
                super.handleMessage(msg);
        }
    }
}
