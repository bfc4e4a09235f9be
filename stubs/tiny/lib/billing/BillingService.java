// Stand-in for Google Play in-app billing v2 (MarketBillingService); the store can't be had, so every request answers unpaid.
package tiny.lib.billing;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import tiny.lib.billing.model.Transaction;
import tiny.lib.misc.ObjectFactory;

/**
 * Never binds the store, never sends a transaction or a buy page: billing is reported unsupported,
 * purchase and restore requests get RESULT_BILLING_UNAVAILABLE (on the main looper), and intents
 * relayed by BillingReceiver are dropped. Only a test's call of reportForTest makes it report a
 * transaction.
 */
public class BillingService extends Service {

	static class RequestPurchase {
		public final String mProductId;

		RequestPurchase(String productId) {
			mProductId = productId;
		}
	}

	static class RestoreTransactions {
	}

	public static Intent getStartIntent(String action) {
		return new Intent(action).setClass(ObjectFactory.getContext(), BillingService.class);
	}

	public static void checkBillingSupported(final String type) {
		ObjectFactory.runOnUi(new Runnable() {
			@Override
			public void run() {
				ResponseHandler.checkBillingSupportedResponse(false, type);
			}
		});
	}

	public static void requestPurchase(final String productId, String itemType, String developerPayload) {
		ObjectFactory.runOnUi(new Runnable() {
			@Override
			public void run() {
				ResponseHandler.responseCodeReceived(ObjectFactory.getContext(), new RequestPurchase(productId),
						BillingHelper.ResponseCode.RESULT_BILLING_UNAVAILABLE);
			}
		});
	}

	public static void restoreTransactions() {
		ObjectFactory.runOnUi(new Runnable() {
			@Override
			public void run() {
				ResponseHandler.responseCodeReceived(ObjectFactory.getContext(), new RestoreTransactions(),
						BillingHelper.ResponseCode.RESULT_BILLING_UNAVAILABLE);
			}
		});
	}

	/**
	 * Test-only (nothing in the app calls it): reports productId in the given state, the way a
	 * verified PURCHASE_STATE_CHANGED reply from the store reaches BillingHelper.
	 */
	public static void reportForTest(final String productId, final BillingHelper.PurchaseState state) {
		ObjectFactory.runOnUi(new Runnable() {
			@Override
			public void run() {
				Transaction t = new Transaction();
				t.orderId = "test." + System.nanoTime();
				t.productId = productId;
				t.purchaseStateString = state.name();
				ResponseHandler.purchaseResponse(t);
			}
		});
	}

	public static void unbind(int startId) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
