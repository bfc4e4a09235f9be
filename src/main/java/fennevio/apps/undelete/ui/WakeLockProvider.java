/*
 * Creates a partial wake lock, which keeps the CPU running while the screen may turn off, tagged
 * with ScanActivity.keys.getTag(). It returns null when the activity yields no power service, so
 * callers must handle a missing lock. Acquiring and releasing the lock is left to the caller.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.content.Context;
import android.os.PowerManager;

@a.c.a.g
final class WakeLockProvider extends a.c.a.c<PowerManager.WakeLock>
    implements e_2
{

    WakeLockProvider(ScanActivity activity)
    {
        this.activity = activity;
    }

    public final PowerManager.WakeLock createWakeLock()
    {
        Object powers;
        PowerManager.WakeLock wakeLock;
        if((powers = activity.getSystemService(Context.POWER_SERVICE)) != null)
        {
            if(powers == null)
            {
                throw new a.ai("kotlin.Any cannot be cast to android.os.PowerManager");
            }
            wakeLock = (PowerManager.WakeLock)((PowerManager) powers).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ScanActivity.keys.getTag());
        } else
        {
            wakeLock = null;
        }
        return wakeLock;
    }

    @Override
    public Object a()
    {
        return createWakeLock();
    }

    final ScanActivity activity;
}
