package tiny.lib.billing;

import android.app.Activity;

/**
 * Callbacks from the billing library to the app. The activity returned by getBuyPageBaseActivity
 * starts the buy page. onPurchasesChanged follows both restores and purchase state changes.
 */
public interface IBillingObserver {

	/**
	 * Activity used as the base for starting the buy page.
	 */
	 Activity getBuyPageBaseActivity();

	/**
	 * Called to indicate whether in app billing support is available.
	 */
	void onBillingChecked(boolean supported);

	/**
	 * Called to indicate whether subscription support is available.
	 */
	void onSubscriptionChecked(boolean supported);

	/**
	 * Called to inform about restored transactions.
	 */
	void onTransactionsRestored();

	/**
	 * Response to a purchase request for the given item.
	 */
	void onRequestPurchaseResponse(String item, BillingHelper.ResponseCode response);

	/**
	 * Called when transaction state is changed.
	 */
	void onPurchaseStateChanged(String item, BillingHelper.PurchaseState state, boolean autoRenewing);
	
	/**
	 * Transactions updated by restore operation or by purchase status change
	 */
	void onPurchasesChanged();

}
