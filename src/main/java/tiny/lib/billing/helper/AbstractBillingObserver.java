/*
 * Lets a screen receive BillingHelper events by overriding only the callbacks it needs, with the
 * buy-page activity passed once to the constructor.
 */
package tiny.lib.billing.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

import tiny.lib.billing.BillingHelper;
import tiny.lib.billing.IBillingObserver;

/**
 * Billing observer with no-op callbacks; holds its buy-page activity weakly and gives null once
 * that activity is gone or finishing.
 */
public abstract class AbstractBillingObserver implements IBillingObserver {
	private final WeakReference<Activity> activity;

	public AbstractBillingObserver(Activity buyPageBaseActivity) {
		activity = new WeakReference<Activity>(buyPageBaseActivity);
	}

	@Override
	public Activity getBuyPageBaseActivity() {
		Activity a = activity.get();
		// Null covers both a collected reference and a finishing activity, so callers must check
		// the result before starting a buy page on it.
		return a == null || a.isFinishing() ? null : a;
	}

	@Override
	public void onBillingChecked(boolean supported) {}

	@Override
	public void onSubscriptionChecked(boolean supported) {}

	@Override
	public void onTransactionsRestored() {}

	@Override
	public void onRequestPurchaseResponse(String item, BillingHelper.ResponseCode response) {}

	@Override
	public void onPurchaseStateChanged(String item, BillingHelper.PurchaseState state, boolean autoRenewing) {}

	@Override
	public void onPurchasesChanged() {}
}
