package tiny.lib.misc.licensing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Registered by KeyHandler: a key broadcast or a change of the key package drops the cached state
 * and asks the key thread for a fresh check (message 512). Changes of other packages are ignored.
 */
class PackageReceiver extends BroadcastReceiver {
    private final KeyHandler handler;

    PackageReceiver(KeyHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // An intent without a package: URI, such as the key broadcast, always passes; package
        // changes pass only for the key package.
        if (data != null && "package".equals(data.getScheme())
                && !LicenseHelper.getKeyName().equals(data.getSchemeSpecificPart())) return;
        // The cached state is dropped before the check is queued, so the check cannot reuse it.
        LicenseHelper.reset();
        handler.sendEmptyMessage(512);
    }
}
