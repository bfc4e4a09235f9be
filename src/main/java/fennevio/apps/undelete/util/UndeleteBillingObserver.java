/*
 * Billing observer tied to a buy page activity: on any purchase state change, whatever the state,
 * it posts the config's purchase action with the item id through EventThreadState and then asks
 * LicenseChecker to recheck.
 */
package fennevio.apps.undelete.util;

import android.app.Activity;

import tiny.lib.billing.BillingHelper;
import tiny.lib.billing.helper.AbstractBillingObserver;
import tiny.lib.core.LicenseChecker;
import tiny.lib.misc.blob.EventThreadState;

@a.c.a.e
public final class UndeleteBillingObserver extends AbstractBillingObserver {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(UndeleteBillingObserver.class);

    public UndeleteBillingObserver(Activity buyPageBaseActivity) {
        super(buyPageBaseActivity);
    }

    @Override
    public void onPurchaseStateChanged(String itemId, BillingHelper.PurchaseState state, boolean ownsOrCancels) {
        EventThreadState.send(UndeleteConfig.instance.getPurchaseAction(), itemId);
        LicenseChecker.getInstance().recheck();
    }
}
