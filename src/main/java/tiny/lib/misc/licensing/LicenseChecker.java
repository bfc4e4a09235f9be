/*
 * Licensor LicenseHelper uses in self-licensed mode: isLicensed for the initial check, getStatus
 * for each refresh.
 */
package tiny.lib.misc.licensing;

public interface LicenseChecker {
    public boolean isLicensed();

    public int getStatus();
}
