/*
 * Decides whether the app may run from a shared key status. getKeyStatus seeds it from whether the
 * key package is installed, starts the key thread when first needed, and asks that thread for a
 * fresh check when none has finished in 15 seconds. KeyHandler writes the result back into these
 * fields, and isAllowed accepts only status 2.
 */
package tiny.lib.misc.licensing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.HandlerThread;
import android.os.SystemClock;

import tiny.lib.log.TinyLog;
import tiny.lib.misc.ObjectFactory;
import tiny.lib.misc.blob.LicenseNativeLibrary;
import tiny.lib.misc.blob.NativeLoader;

public class LicenseHelper {
    static LicenseMode mode = LicenseMode.KeyLicensed;
    static LicenseChecker selfLicensor = null;
    static volatile KeyHandler keyHandler;
    static volatile int keyStatus = 0;

    static volatile long lastCheckTime = 0;
    private static volatile long graceStartTime = 0;
    private static volatile int pendingStatus = -1;

    private static volatile String keyName;
    private static volatile Boolean licensedCache;
    private static final long CHECK_PERIOD = 15 * 1000;
    private static final long GRACE_PERIOD = 3 * 60 * 1000;

    static native int getKeyStatusNative(Context context, String keyName);
    public static native boolean resolveResources(Context context, String[] names, int[] ids);

    /**
     * Gives the milliseconds until the next check is due. If the last check was 6000 ms ago, this
     * returns 15000 - 6000 = 9000; once more than 15000 ms have passed it returns 0.
     */
    static long getCheckDelay() {
        long dt = SystemClock.elapsedRealtime() - lastCheckTime;
        return dt > CHECK_PERIOD ? 0 : CHECK_PERIOD - dt;
    }

    public static synchronized String getKeyName() {
        if (keyName == null) keyName = ObjectFactory.getContext().getPackageName() + ".key";
        return keyName;
    }

    private static void startKeyThread() {
        HandlerThread ht = new HandlerThread("key-processing-th");
        ht.start();
        keyHandler = new KeyHandler(ht.getLooper());
    }

    private static boolean isKeyPackageInstalled() {
        // A self-licensed setup asks its licensor every time, bypassing licensedCache. Otherwise
        // the package lookup runs once until reset clears the cache.
        boolean independent = mode == LicenseMode.SelfLicensed && selfLicensor != null;

        if (independent) return selfLicensor.isLicensed();

        if (licensedCache != null) return licensedCache;

        PackageManager packageManager = ObjectFactory.getPackageManager();
        try {
            packageManager.getPackageInfo(getKeyName(), 0);
            licensedCache = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            licensedCache = false;
        }
        return licensedCache;
    }

    public static void loadNativeLibrary() {
        NativeLoader.load(LicenseNativeLibrary.class);
    }

    public static int getKeyStatus() {
        // Status 2, or 0 after a completed check, is returned as is, without loading the library
        // or requesting a refresh.
        if (LicenseHelper.keyStatus == 2) return LicenseHelper.keyStatus;
        else if (LicenseHelper.keyStatus == 0 && lastCheckTime > 0) return LicenseHelper.keyStatus;
        else {
            loadNativeLibrary();

            if (keyHandler == null) startKeyThread();

            // Before any check has finished, the installed-package test gives a provisional 1 or
            // 0.
            if (lastCheckTime == 0) {
                keyStatus = isKeyPackageInstalled() ? 1 : 0;
            }

            long currentTime = SystemClock.elapsedRealtime();
            if (lastCheckTime == 0 || lastCheckTime + CHECK_PERIOD < currentTime) {
                // 512 asks the key thread for a fresh status check
                keyHandler.sendEmptyMessage(512);
            }

            // Status 1 opens a three-minute grace window that reports 2. With graceStartTime at
            // 10000, a call at 100000 returns 2, and one at 200000 returns 0, since 10000 + 180000
            // is not above 200000.
            if (keyStatus == 1) {
                if (graceStartTime == 0) {
                    graceStartTime = currentTime;
                }
                else if (graceStartTime + GRACE_PERIOD > currentTime) ;
                else return 0;

                TinyLog.debug("keyStatus grace period");

                return 2;
            }
            else {
                return keyStatus;
            }
        }
    }

    /**
     * A status of 2 is still returned at once; any other status makes the next getKeyStatus reseed
     * and request a check.
     */
    public static void reset() {
        lastCheckTime = 0;
        licensedCache = null;
    }

    public static boolean isAllowed() {
        int status = getKeyStatus();
        if (status == 255) throw new RuntimeException("Wrong version of the key");
        return status == 2;
    }
}
