package tiny.lib.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BillingReceiver extends BroadcastReceiver {
	private static final String TAG = BillingHelper.TAG + ".recv";

	/**
	 * This is the entry point for all asynchronous messages sent from Market
	 * Billing Service to the application.
	 * Market Billing Service sends these messages as broadcast intents, so
	 * they are received here. The intent's action specifies what message
	 * is being sent from the Market Billing Service. We handle three actions:
	 * purchase state changed, notify and response code; each is forwarded
	 * to {@link BillingService}.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
			String signedData = intent.getStringExtra("inapp_signed_data");
			String signature = intent.getStringExtra("inapp_signature");
			purchaseStateChanged(context, signedData, signature);
		} else if ("com.android.vending.billing.IN_APP_NOTIFY".equals(action)) {
			String notifyId = intent.getStringExtra("notification_id");
			if (BillingHelper.DEBUG) {
				Log.i(TAG, "notifyId: " + notifyId);
			}
			notify(context, notifyId);
		} else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
			// A missing request id comes through as -1, and a missing response code comes through
			// as RESULT_ERROR's ordinal.
			long requestId = intent.getLongExtra("request_id", -1);
			int responseCodeIndex = intent.getIntExtra("response_code", BillingHelper.ResponseCode.RESULT_ERROR.ordinal());
			checkResponseCode(context, requestId, responseCodeIndex);
		} else {
			Log.w(TAG, "unexpected action: " + action);
		}
	}

	/**
	 * Passes the signed data and signature on unchanged, so checking them is left to
	 * BillingService.
	 */
	private void purchaseStateChanged(Context context, String signedData, String signature) {
		Intent intent = BillingService.getStartIntent("com.android.vending.billing.PURCHASE_STATE_CHANGED");
		intent.putExtra("inapp_signed_data", signedData);
		intent.putExtra("inapp_signature", signature);
		context.startService(intent);
	}

	/**
	 * Turns a notify broadcast into a request for purchase information, keyed by the notification
	 * id.
	 */
	private void notify(Context context, String notifyId) {
		Intent intent = BillingService.getStartIntent("GET_PURCHASE_INFORMATION");
		intent.putExtra("notification_id", notifyId);
		context.startService(intent);
	}

	/**
	 * Passes the raw response code index on, and BillingService works out its meaning.
	 */
	private void checkResponseCode(Context context, long requestId, int responseCodeIndex) {
		Intent intent = BillingService.getStartIntent("com.android.vending.billing.RESPONSE_CODE");
		intent.putExtra("request_id", requestId);
		intent.putExtra("response_code", responseCodeIndex);
		context.startService(intent);
	}
}
