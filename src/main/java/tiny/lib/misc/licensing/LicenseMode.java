package tiny.lib.misc.licensing;

/**
 * KeyLicensed: a separate key package verified natively; SelfLicensed: LicenseHelper.selfLicensor decides.
 */
public enum LicenseMode {
    KeyLicensed,
    SelfLicensed
}
