package tiny.lib.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import tiny.lib.billing.model.Transaction;

/**
 * Forwards billing responses to the registered purchase observer.
 */
class ResponseHandler {
    private static final String TAG = "tinyBilling.rhandler";

    /**
     * At most one observer is held, and registering replaces the previous one. Writes go through
     * the synchronized register and unregister. The response methods read it without locking.
     */
    private static PurchaseObserver sPurchaseObserver;

    /**
     * Registers the specified purchase observer to handle billing responses.
     * @param observer the purchase observer that will handle the responses
     */
    static synchronized void register(PurchaseObserver observer) {
        sPurchaseObserver = observer;
    }

    /**
     * Clears the registered purchase observer, regardless of the passed one.
     * @param observer the purchase observer to unregister
     */
    static synchronized void unregister(PurchaseObserver observer) {
    	// Clears whichever observer is registered, even one that replaced the caller's.
    	sPurchaseObserver = null;
    }

    /**
     * Passes the billing support check result to the purchase observer.
     *
     * @param supported true if in-app billing is supported, false otherwise.
     * @param type item type for which the support is checked
     * @return the observer's result, or false when no observer is registered
     */
    static boolean checkBillingSupportedResponse(boolean supported, String type) {
      // With no observer, false is returned whatever supported is.
      return sPurchaseObserver != null ? sPurchaseObserver.onBillingSupported(supported, type) : false;
    }

    /**
     * Common response to both managed items and subscriptions.
     * Starts handling a purchase request intent.
     * @see PurchaseObserver#onPurchaseIntent(PendingIntent, Intent)
     * @param purchaseIntent a PendingIntent launched from a buy dialog
     * @param intent a fill-in intent for the PendingIntent
     */
    static void buyPageIntentResponse(PendingIntent purchaseIntent, Intent intent) {
        // With no observer the buy page intent is dropped, not queued for later.
        if (sPurchaseObserver == null) {
            if (BillingHelper.DEBUG) {
                Log.d(TAG, "UI is not running");
            }
            return;
        }

        sPurchaseObserver.onPurchaseIntent(purchaseIntent, intent);
    }

    /**
     * Sends a purchase state change to the purchase observer.
     * Common response on both managed item and subscription
     *
     * @param transaction the transaction that changed state 
     */
    static void purchaseResponse(Transaction transaction) {
    	// A transaction arriving while no observer is registered is neither delivered nor kept
    	// here.
    	if (sPurchaseObserver != null)
    		sPurchaseObserver.onPurchaseStateChange(transaction);
    }
      
    /**
     * Informs the purchase observer about the response code for a purchase request.
     * Common response on managed-item purchase and subscription purchase
     * @param responseCode response code for request 
     */
    static void responseCodeReceived(Context context, BillingService.RequestPurchase request, BillingHelper.ResponseCode responseCode) {
      // The response is dropped when no observer is registered.
      if (sPurchaseObserver != null)
          sPurchaseObserver.onRequestPurchaseResponse(request, responseCode);
    }

    /**
     * Informs the purchase observer about the response code for a restore request.
     * Common response on managed-item restore and subscription
     * @param responseCode response code for request 
     * @return the observer's result, or false when no observer is registered
     */
    static boolean responseCodeReceived(Context context, BillingService.RestoreTransactions request,
        BillingHelper.ResponseCode responseCode) {

      // Returns false when no observer is registered, the same as checkBillingSupportedResponse.
      return sPurchaseObserver != null ? sPurchaseObserver.onRestoreTransactionsResponse(request, responseCode) : false;
    }
    
}
