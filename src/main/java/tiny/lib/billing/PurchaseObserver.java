package tiny.lib.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import java.lang.reflect.Method;

import tiny.lib.billing.model.Transaction;
import tiny.lib.log.TinyLog;
import tiny.lib.misc.ObjectFactory;
import tiny.lib.misc.app.ActivityTracker;

/**
 * Base for observers registered with ResponseHandler. Subclasses supply the activity and handle
 * billing results. Raw Class types are used for the reflective method signature.
 */
@SuppressWarnings("rawtypes")
abstract class PurchaseObserver {
	private static final String TAG = "tinyBilling.observer";

	public PurchaseObserver() {}
	
	abstract protected Activity getSubjectActivity();
	public abstract boolean onBillingSupported(boolean supported, String type);
	public abstract void onPurchaseStateChange(Transaction transaction);
	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request, BillingHelper.ResponseCode responseCode);
	public abstract boolean onRestoreTransactionsResponse(BillingService.RestoreTransactions request, BillingHelper.ResponseCode responseCode);

    /**
     * Handles a purchase intent. Called by
     * {@link ResponseHandler#buyPageIntentResponse(PendingIntent, Intent)}
     * to launch the buy page for the user to process the request.
     * @param purchaseIntent a PendingIntent that represents an
     *                       intent that needs to be started
     * @param intent a fill-in intent that is used along with the
     *               PendingIntent to create an Intent for launching
     *               the purchase dialog
     */
    public void onPurchaseIntent(PendingIntent purchaseIntent, Intent intent) {
    	
    	// Prefer the subject activity, fall back to the tracked current activity
    	Activity subjectActivity = getSubjectActivity();
    	// If neither activity is available, the buy page is not started and the request is only
    	// logged.
    	if (subjectActivity == null) {
    		subjectActivity = ActivityTracker.getCurrentActivity();
    		if (subjectActivity == null) {
    			TinyLog.error(TinyLog.tag, "onPurchaseIntent without Activity");
    			return;
    		}
    	}
        startBuyPageActivity(subjectActivity, purchaseIntent, intent);
    }

    
    /**
     * Parameter types of Activity.startIntentSender(IntentSender, Intent, int, int, int). The
     * order must match the arguments passed to invoke below.
     */
    private static final Class[] START_INTENT_SENDER_SIG = new Class[] {
        IntentSender.class, Intent.class, int.class, int.class, int.class
    };

    /**
     * Returns null when the method is missing or its lookup is denied, so the caller falls back to
     * sending the PendingIntent.
     */
    private static Method initCompatibilityLayer(Activity activity) {
        Method startIntentSender;
		try {
			startIntentSender = activity.getClass().getMethod("startIntentSender", START_INTENT_SENDER_SIG);
		} catch (SecurityException e) {
			startIntentSender = null;
		} catch (NoSuchMethodException e) {
			startIntentSender = null;
		}
        return startIntentSender;
    }
    
	/**
	 * Both branches log failures instead of throwing, so a failed launch reaches no observer
	 * callback.
	 */
	protected static void startBuyPageActivity(Activity activity, PendingIntent purchaseIntent, Intent intent) {
		Method startIntentSender = initCompatibilityLayer(activity);
		if (startIntentSender != null) {
			try {
				// Reflective call of
				// activity.startIntentSender(purchaseIntent.getIntentSender(), intent, 0, 0, 0)
				startIntentSender.invoke(activity, purchaseIntent.getIntentSender(), intent, Integer.valueOf(0), Integer.valueOf(0),
						Integer.valueOf(0));
			} catch (Exception e) {
				Log.e(TAG, "error starting activity", e);
			}
		} else {
			// The pending intent is sent from the activity with result code 0. Only cancellation
			// is caught here.
			try {
				// startIntentSender is not available, send the pending intent directly
				purchaseIntent.send(activity, 0, intent);
			} catch (PendingIntent.CanceledException e) {
				Log.e(TAG, "error starting activity", e);
			}
		}
	}
}
