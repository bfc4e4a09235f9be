package fennevio.apps.undelete.util;

import tiny.lib.billing.IBillingConfiguration;

/**
 * The app's billing settings, bound by UndeleteConfig before BillingHelper's first use. The salt
 * keys the obfuscation of stored transactions. No store public key is in the tree, so none is
 * given: it only verifies signed store replies, and no store sends any here.
 */
@a.c.a.e
public final class UndeleteBillingConfig implements IBillingConfiguration {
    private static final byte[] SALT = {61, -22, 87, 14, -105, 33, -70, 9, 118, -46, 52, -3, 99, -128, 27, 70, -59, 12, 84, -17};

    @Override
    public String getPublicKey() {
        return "";
    }

    @Override
    public byte[] getSalt() {
        // Returns a copy, so a caller cannot change the shared array.
        return SALT.clone();
    }
}
