/*
 * Holds four strings; the purchase state is kept as text and parsed again on each getPurchaseState
 * call.
 */
package tiny.lib.billing.model;

import tiny.lib.billing.BillingHelper;

/**
 * One store transaction; BillingHelper stores copies with every field obfuscated.
 */
public class Transaction implements Cloneable {
	public String orderId;
	public String productId;
	public String purchaseStateString;
	public String developerPayload;

	public BillingHelper.PurchaseState getPurchaseState() {
		return BillingHelper.PurchaseState.parse(purchaseStateString);
	}

	@Override
	public Transaction clone() {
		try {
			return (Transaction) super.clone();
		} catch (CloneNotSupportedException e) {
			// Never reached, since the class implements Cloneable; the clone is a shallow copy of
			// String fields.
			throw new AssertionError(e);
		}
	}
}
