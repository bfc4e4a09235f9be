package tiny.lib.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import tiny.lib.billing.model.Transaction;
import tiny.lib.billing.utils.AESObfuscator;
import tiny.lib.billing.utils.Installation;
import tiny.lib.misc.ObjectFactory;
import tiny.lib.misc.app.ActivityTracker;
import tiny.lib.misc.blob.Base64Encoder;
import tiny.lib.misc.blob.ExExecutor;
import tiny.lib.misc.blob.StringUtils;

public class BillingHelper {
	/**
	 * Preference key holding the device hash written after a successful restore; the constructor
	 * compares it with the current hash to decide whether the cached rows are still usable.
	 */
	private static final String CFG_TRANSACTIONS_RESTORED_HASH = "tiny.billing.restored";
	public static final String ITEM_TYPE_INAPP = "inapp";
	public static final String ITEM_TYPE_SUBSCRIPTION = "subs";
	public static final String TAG = "tinyBilling";
	public static boolean DEBUG = false;

	private static BillingHelper inst = new BillingHelper();
	/**
	 * Memo from string-resource id to product id, filled lazily by isPurchased(int) so each
	 * resource is looked up only once.
	 */
	private static SparseArray<String> productRes2ProductId = new SparseArray<String>(100);
	private final AESObfuscator obfuscator;
	/**
	 * Per-product tally: each non-canceled transaction adds one and a canceled one removes the
	 * entry, so any count above zero means purchased.
	 */
	private final HashMap<String, Integer> purchases = new HashMap<String, Integer>(100); // productId, qty
	final String deviceHash;
	/**
	 * Set once a restore has completed for this device hash; while false, a positive
	 * billing-supported callback starts a restore.
	 */
	volatile boolean isTransactionsRestored;
	volatile boolean isTransactionsLoaded;
	/**
	 * Keeps restoreTransactions from issuing a second request; onRestoreTransactionsResponse
	 * clears it on any response code.
	 */
	volatile boolean restoreTransactionsPending;
	volatile boolean billingSupportPending;
	volatile boolean subscriptionSupportPending;
	/**
	 * Null until the service answers; checkBillingSupported returns this null to mean "not known
	 * yet".
	 */
	volatile Boolean billingSupported;
	volatile Boolean subscriptionSupported;
	/**
	 * Observers are held weakly, so a dead reference is dropped whenever a notification loop or
	 * registration meets it.
	 */
	final ConcurrentLinkedQueue<WeakReference<IBillingObserver>> observers;
	private final MyObserver marketObserver;
	/**
	 * Filled on the first xorString call and reused; stays null if the package lookup fails.
	 */
	private Signature[] mySignatures;

	/**
	 * Default hooks decline both calls, returning false and null, so purchase requests go to
	 * BillingService and purchase checks fall back to the cached counts.
	 */
	public static class BillingHooksBase {
		public boolean requestPurchase(String productId) { return false; }
		public Boolean isPurchased(String productId) { return null; }
	}

	private BillingHelper() {
		obfuscator = createObfuscator(ObjectFactory.getContext(), ObjectFactory.getInstance(IBillingConfiguration.class).getSalt());
		deviceHash = getDeviceHash();
		SharedPreferences prefs = getPrefs();
		// With no stored hash nothing is cleared and the flag stays false. A stored hash that
		// differs wipes the cached rows, because they were written under another identity, and the
		// next support callback then triggers a restore.
		if (prefs.contains(CFG_TRANSACTIONS_RESTORED_HASH)) {
			if (deviceHash.equals(prefs.getString(CFG_TRANSACTIONS_RESTORED_HASH, null)))
				isTransactionsRestored = true;
			else {
				synchronized (BillingDb.class) {
					BillingDb db = new BillingDb();
					db.clearItems();
					db.close();
				}
			}
		}
		// The observer is registered before the loader thread starts, because loadPurchasesCache
		// posts its notifications through marketObserver.
		observers = new ConcurrentLinkedQueue<WeakReference<IBillingObserver>>();
		marketObserver = new MyObserver(this);
		ResponseHandler.register(marketObserver);
		if (isTransactionsRestored) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					loadPurchasesCache();
				}
			}).start();
		}
	}

	class MyObserver extends PurchaseObserver {
		final BillingHelper helper;
		private Handler mHandler;

		public MyObserver(BillingHelper helper) {
			super();
			mHandler = new Handler(ObjectFactory.getMainLooper());
			this.helper = helper;
		}

		@Override
		protected Activity getSubjectActivity() {
			// Prefers the buy-page activity of the first live observer that supplies one, pruning
			// dead references on the way, and falls back to the tracked current activity.
			Activity activity = null;
			synchronized (helper.observers) {
				Iterator<WeakReference<IBillingObserver>> it = helper.observers.iterator();
				while (null == activity && it.hasNext()) {
					final IBillingObserver obs = it.next().get();
					if (null != obs) {
						activity = obs.getBuyPageBaseActivity();
					} else {
						it.remove();
					}
				}
				if (null != activity)
					return activity;
			}
			activity = ActivityTracker.getCurrentActivity();
			assert activity != null;
			return activity;
		}

		@Override
		public boolean onBillingSupported(final boolean supported, String type) {
			// Returns false only when this call has just started a restore.
			boolean restored = true;
			if (supported && !helper.isTransactionsRestored) {
				BillingHelper.restoreTransactions();
				restored = false;
			}

			if (ITEM_TYPE_INAPP.equals(type)) {
				helper.billingSupported = supported;
				helper.billingSupportPending = false;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						Iterator<WeakReference<IBillingObserver>> it = helper.observers.iterator();
						while(it.hasNext()) {
							final IBillingObserver obs = it.next().get();
							if (null != obs) {
								obs.onBillingChecked(supported);
							} else {
								it.remove();
							}
						}
					}
				});
			} else if (ITEM_TYPE_SUBSCRIPTION.equals(type)) {
				helper.subscriptionSupported = supported;
				helper.subscriptionSupportPending = false;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						Iterator<WeakReference<IBillingObserver>> it = helper.observers.iterator();
						while(it.hasNext()) {
							final IBillingObserver obs = it.next().get();
							if (null != obs) {
								obs.onSubscriptionChecked(supported);
							} else {
								it.remove();
							}
						}
					}
				});
			}
			return restored;
		}

		@Override
		public void onPurchaseStateChange(final Transaction t) {
			// Both flags are captured on the calling thread, so the executor sees the restore
			// state as it was when the transaction arrived. A transaction that comes in during a
			// restore, before the cache has loaded, is reported as fromCache.
			final boolean fromCache = restoreTransactionsPending && !isTransactionsLoaded;
			final boolean restoring = restoreTransactionsPending;
			ExExecutor.postToExecutor(new Runnable() {
				@Override
				public void run() {
					synchronized (BillingDb.class) {
						helper.updateTransCache(t);
						final Transaction o = helper.obfuscate(t);
						BillingDb db = new BillingDb();
						db.insertOrder(o);
						db.close();
					}
					postPurchaseStateChange(t, fromCache, restoring);
				}
			});
		}

		public void postPurchaseStateChange(final Transaction t, final boolean fromCache, final boolean restoring) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					final PurchaseState ps = t.getPurchaseState();
					Iterator<WeakReference<IBillingObserver>> it = helper.observers.iterator();
					while(it.hasNext()) {
						final IBillingObserver obs = it.next().get();
						if (null != obs) {
							obs.onPurchaseStateChanged(t.productId, ps, fromCache);
							// Per-transaction onPurchasesChanged is suppressed for cached and
							// restored items; those batches are announced separately, by
							// loadPurchasesCache or by the restore response.
							if (!fromCache && !restoring) {
								obs.onPurchasesChanged();
							}
						} else {
							it.remove();
						}
					}
				}
			});
		}

		@Override
		public void onRequestPurchaseResponse(final BillingService.RequestPurchase request, final ResponseCode responseCode) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Iterator<WeakReference<IBillingObserver>> it = helper.observers.iterator();
					while(it.hasNext()) {
						final IBillingObserver obs = it.next().get();
						if (null != obs) {
							obs.onRequestPurchaseResponse(request.mProductId, responseCode);
						} else {
							it.remove();
						}
					}
				}
			});
		}

		@Override
		public boolean onRestoreTransactionsResponse(BillingService.RestoreTransactions request, ResponseCode responseCode) {
			// A failed restore only clears the pending flag, so a later call to
			// restoreTransactions can retry.
			if (responseCode != ResponseCode.RESULT_OK) {
				helper.restoreTransactionsPending = false;
			} else {
				// The hash is committed before the flags are set, so the next construction of the
				// helper trusts the cache and reloads it without a restore.
				SharedPreferences.Editor e = helper.getPrefs().edit();
				e.putString(CFG_TRANSACTIONS_RESTORED_HASH, helper.deviceHash);
				e.commit();
				helper.isTransactionsRestored = true;
				helper.isTransactionsLoaded = true;
				helper.restoreTransactionsPending = false;

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						Iterator<WeakReference<IBillingObserver>> it = helper.observers.iterator();
						while(it.hasNext()) {
							final IBillingObserver obs = it.next().get();
							if (null != obs) {
								obs.onTransactionsRestored();
							} else {
								it.remove();
							}
						}
					}
				});
			}
			return true;
		}

		public void onPurchasesChanged() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Iterator<WeakReference<IBillingObserver>> it = helper.observers.iterator();
					while(it.hasNext()) {
						final IBillingObserver obs = it.next().get();
						if (null != obs) {
							obs.onPurchasesChanged();
						} else {
							it.remove();
						}
					}
				}
			});
		}
	}

	/**
	 * Reads every cached row under the BillingDb lock and decrypts it. The first row that fails
	 * validation or has an empty order id wipes the table and the counts and clears the restored
	 * flag, so a restore will run again. Notifications are posted only after the lock is released.
	 */
	final void loadPurchasesCache() {
		boolean invalid = false;
		final ArrayList<Transaction> items = new ArrayList<Transaction>();

		synchronized (BillingDb.class) {
			BillingDb db = new BillingDb();
			final Cursor c = db.queryAllItems();
			if (c != null) {
				while (c.moveToNext()) {
					Transaction t = BillingDb.createTransaction(c);
					t = unobfuscate(t);
					if (t == null || StringUtils.isEmpty(t.orderId)) {
						invalid = true;
						break;
					}
					updateTransCache(t);
					items.add(t);
				}
				c.close();
			}

			if (invalid) {
				db.clearItems();
				purchases.clear();
				isTransactionsRestored = false;
				return;
			} else {
				db.close();
			}
		}

		// Marked as loaded before notifying, so transactions arriving afterwards are no longer
		// flagged fromCache.
		isTransactionsLoaded = true;
		for (Transaction t : items) {
			marketObserver.postPurchaseStateChange(t, true, restoreTransactionsPending);
		}
		// One batch change notification follows the per-item ones, and only when at least one row
		// was loaded.
		if (items.size() > 0) {
			marketObserver.onPurchasesChanged();
		}
	}

	final void updateTransCache(Transaction t) {
		if (t != null && !StringUtils.isEmpty(t.productId)) {
			// Example: two PURCHASED transactions for one product give a count of 2; a later
			// CANCELED removes the entry outright, so the count drops to 0 rather than 1. REFUNDED
			// increments like PURCHASED.
			if (t.getPurchaseState()==BillingHelper.PurchaseState.CANCELED) {
				purchases.remove(t.productId);
			} else {
				Integer count = purchases.get(t.productId);
				if (count == null) {
					purchases.put(t.productId, 1);
				} else {
					purchases.put(t.productId, count + 1);
				}
			}
		}
	}

	private int getProductQuantity(String productId) {
		if (StringUtils.isEmpty(productId))
			return 0;

		Integer count = purchases.get(productId);
		if (count == null) {
			return 0;
		} else {
			return count;
		}
	}

	private AESObfuscator createObfuscator(Context context, byte[] salt) {
		// The key material joins the install id, the Android ID and the package name, then passes
		// through xorString, so it also depends on the signing certificates.
		final String deviceId = Installation.id(context) + getDeviceId() + context.getPackageName();
		return new AESObfuscator(salt, xorString(deviceId));
	}

	private String getDeviceHash() {
		return xorString(getDeviceId() + ObjectFactory.getPackageNameOf());
	}

	private String getDeviceId() {
		return Settings.Secure.getString(ObjectFactory.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * XORs the UTF-8 bytes of the input with the bytes of every signing certificate, cycling over
	 * the input, then Base64-encodes the result. Example: a 3-byte input and a 5-byte signature
	 * XOR positions 0, 1, 2, 0, 1. Without signatures the input is returned as is. An empty input
	 * makes the first XOR throw; the exception is swallowed and the empty string is returned.
	 */
	private synchronized String xorString(String s) {
		if (s == null) {
			s = "";
		}
		if (mySignatures==null) {
			try {
				PackageInfo packageInfo = ObjectFactory.getPackageManager().getPackageInfo(ObjectFactory.getPackageNameOf(), PackageManager.GET_SIGNATURES);
				mySignatures = packageInfo.signatures;
			} catch (Exception e) {}
		}
		try {
			if (mySignatures != null && mySignatures.length >= 1) {
				byte[] bytes = s.getBytes("UTF8");
				int n = 0;
				for (Signature signature : mySignatures) {
					byte[] sgnBytes = signature.toByteArray();
					for (byte b : sgnBytes) {
						bytes[n] ^= b;
						n++;
						n %= bytes.length;
					}
				}
				s = Base64Encoder.encode(bytes, false);
			}

		} catch (Exception e) {}
		return s;
	}

	final SharedPreferences getPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(ObjectFactory.getContext());
	}

	/**
	 * Works on a clone so the caller's transaction, which observers receive, keeps its plain
	 * fields.
	 */
	final Transaction obfuscate(Transaction t) {
		t = t.clone();
		t.orderId = obfuscator.obfuscate(t.orderId);
		t.productId = obfuscator.obfuscate(t.productId);
		t.purchaseStateString = obfuscator.obfuscate(t.purchaseStateString);
		t.developerPayload = obfuscator.obfuscate(t.developerPayload);
		return t;
	}

	/**
	 * Returns null when any field fails validation; loadPurchasesCache treats that as a corrupt
	 * cache.
	 */
	private Transaction unobfuscate(Transaction t) {
		try {
			t = t.clone();
			t.orderId = obfuscator.unobfuscate(t.orderId);
			t.productId = obfuscator.unobfuscate(t.productId);
			t.purchaseStateString = obfuscator.unobfuscate(t.purchaseStateString);
			t.developerPayload = obfuscator.unobfuscate(t.developerPayload);
			return t;
		} catch (AESObfuscator.ValidationException e) {
			return null;
		}
	}

	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_SERVICE_UNAVAILABLE,
		RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE,
		RESULT_DEVELOPER_ERROR,
		RESULT_ERROR;

		public static ResponseCode valueOf(int index) {
			ResponseCode[] values = ResponseCode.values();
			// Out-of-range indexes map to RESULT_ERROR; with seven constants, valueOf(7) and
			// valueOf(-1) both give RESULT_ERROR.
			return (index < 0 || index >= values.length) ? ResponseCode.RESULT_ERROR : values[index];
		}
	}

	public enum PurchaseState {
		PURCHASED,
		CANCELED,
		REFUNDED;

		public static PurchaseState valueOf(int index) {
			PurchaseState[] values = values();
			// Unknown indexes count as CANCELED, so an unexpected state never shows as purchased;
			// valueOf(3) gives CANCELED.
			return (index < 0 || index >= values.length) ? PurchaseState.CANCELED : values[index];
		}

		/**
		 * Matching ignores case, so "Purchased" gives PURCHASED. Null, empty or unknown text gives
		 * CANCELED.
		 */
		public static PurchaseState parse(String state) {
			if (!StringUtils.isEmpty(state)) {
				state = state.toLowerCase();
				for (PurchaseState ps : values()) {
					if (ps.toString().toLowerCase().equals(state)) {
						return ps;
					}
				}
				return PurchaseState.CANCELED;
			} else {
				return PurchaseState.CANCELED;
			}
		}
	}

	public static boolean isPurchased(String productId) {
		// A non-null answer from the hooks overrides the cached counts entirely.
		final Boolean r = ObjectFactory.getInstance(BillingHooksBase.class).isPurchased(productId);
		if (null != r)
			return r;

		return (inst.getProductQuantity(productId) > 0);
	}

	public static boolean isPurchased(int productResId) {
		String productId = productRes2ProductId.get(productResId);
		if (productId == null) {
			productId = ObjectFactory.getStringById(productResId);
			productRes2ProductId.append(productResId, productId);
		}
		return isPurchased(productId);
	}

	public static void restoreTransactionsIfNeed() {
		if (!inst.isTransactionsRestored) {
			restoreTransactions();
		}
	}

	/**
	 * Registering the same object twice is a no-op, because entries are compared by identity with
	 * the referent. Dead entries found while scanning are removed.
	 */
	public static void registerObserver(IBillingObserver obs) {
		if (obs != null)
			synchronized (inst.observers) {
				Iterator<WeakReference<IBillingObserver>> it = inst.observers.iterator();
				while(it.hasNext()) {
					final IBillingObserver o = it.next().get();
					if (null != o) {
						if (o == obs)
							return;
					} else {
						it.remove();
					}
				}
				inst.observers.add(new WeakReference<IBillingObserver>(obs));
			}
	}

	public static void unregisterObserver(IBillingObserver obs) {
		if (obs != null) {
			boolean unbind = false;
			synchronized (inst.observers) {
				// observers are held by weak references, so match on the referent
				Iterator<WeakReference<IBillingObserver>> it = inst.observers.iterator();
				while(it.hasNext()) {
					if (it.next().get() == obs)
						it.remove();
				}
				// When the last observer is gone, the service connection is released.
				unbind = inst.observers.isEmpty();
			}
			if (unbind)
				BillingService.unbind(-1);
		}
	}

	/**
	 * Returns null while no answer is known, and sends at most one request until
	 * onBillingSupported sets the result and clears the pending flag.
	 */
	public static Boolean checkBillingSupported() {
		if (inst.billingSupported == null) {
			if (!inst.billingSupportPending) {
				inst.billingSupportPending = true;
				BillingService.checkBillingSupported(ITEM_TYPE_INAPP);
			}
			return null;
		} else {
			return inst.billingSupported;
		}
	}

	public static Boolean checkSubscriptionSupported() {
		if (inst.subscriptionSupported == null) {
			if (!inst.subscriptionSupportPending) {
				inst.subscriptionSupportPending = true;
				BillingService.checkBillingSupported(ITEM_TYPE_INAPP);
			}
			return null;
		} else {
			return inst.subscriptionSupported;
		}
	}

	public static Activity getSubjectActivity() {
		return inst.marketObserver.getSubjectActivity();
	}

	public static boolean isTransactionsLoaded() {
		return inst.isTransactionsLoaded;
	}

	public static void requestPurchase(String productId) {
		if (!ObjectFactory.getInstance(BillingHooksBase.class).requestPurchase(productId)) {
			BillingService.requestPurchase(productId, ITEM_TYPE_INAPP, null);
		}
	}

	public static void requestPurchase(int productResId) {
		requestPurchase(ObjectFactory.getStringById(productResId));
	}

	public static void requestSubscription(String productId) {
		if (!ObjectFactory.getInstance(BillingHooksBase.class).requestPurchase(productId)) {
			BillingService.requestPurchase(productId, ITEM_TYPE_SUBSCRIPTION, null);
		}
	}

	public static void requestPurchase(final String productId, String itemType, String developerPayload) {
		BillingService.requestPurchase(productId, itemType, developerPayload);
	}

	/**
	 * Requests a restore unless one is already outstanding; the pending flag is cleared by
	 * onRestoreTransactionsResponse.
	 */
	static void restoreTransactions() {
		if (!inst.restoreTransactionsPending) {
			inst.restoreTransactionsPending = true;
			BillingService.restoreTransactions();
		}
	}
}
