package tiny.lib.core;

import tiny.lib.misc.blob.EventThreadState;
import tiny.lib.misc.licensing.LicenseHelper;

/**
 * Re-evaluates the licence after a key-package or purchase change.
 */
public final class LicenseChecker {
    /** Sent after a recheck; listeners re-read the licence state (ScanActivity.fire). */
    public static final String REFRESH_EVENT = "ADS_RE_ENABLE_EVENT";
    /**
     * One shared instance, created when the class loads.
     */
    private static final LicenseChecker instance = new LicenseChecker();

    private LicenseChecker() {
    }

    public static LicenseChecker getInstance() {
        return instance;
    }

    /**
     * Drops LicenseHelper's cached state, so its next status read looks for the key package and
     * asks the key thread again, then tells listeners to re-read the state.
     */
    public void recheck() {
        // The reset must come before the event, or listeners would re-read the old cached state.
        LicenseHelper.reset();
        EventThreadState.send(REFRESH_EVENT);
    }
}
