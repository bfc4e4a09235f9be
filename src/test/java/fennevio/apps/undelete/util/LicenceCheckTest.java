/*
 * Tests UndeleteConfig's licence state through the billing helper, the store service and the event
 * bus. Every test starts unlicensed, and a purchase request is answered with billing unavailable.
 * A reported purchase licenses the app until a cancel is reported. A package-added broadcast for
 * the key package fires a recheck event but still leaves the app unlicensed. Bus events and
 * observer answers are collected in seen, and settle waits for them.
 */
package fennevio.apps.undelete.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fennevio.apps.undelete.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tiny.lib.billing.BillingHelper;
import tiny.lib.billing.BillingService;
import tiny.lib.billing.helper.AbstractBillingObserver;
import tiny.lib.misc.blob.EventBus;
import tiny.lib.misc.blob.EventListener;
import tiny.lib.misc.blob.EventThreadState;
import tiny.lib.misc.licensing.LicenseHelper;

/**
 * The licence check on its stand-ins: the native verifier (stubs/native/license) refuses every key,
 * the store (stubs/tiny/lib/billing/BillingService) answers unpaid unless a test reports a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceCheckTest {
	/**
	 * Entries in arrival order, as the event name followed by its first argument, or the bare name
	 * when there are no arguments.
	 */
	private final List<String> seen = new ArrayList<String>();
	private Activity screen;
	private UndeleteConfig config;
	private AbstractBillingObserver observer;
	private EventListener listener;

	@Before
	public void setUp() {
		// A plain Activity gives the context for observers, resources and broadcasts.
		screen = Robolectric.setupActivity(Activity.class);
		config = UndeleteConfig.instance;
		// Listens as the scan screen does, to the observer's purchase event and the recheck.
		listener = new EventListener() {
			@Override
			public void fire(String event, Object... args) {
				seen.add(args.length > 0 ? event + " " + args[0] : event);
			}
		};
		// Only the purchase action and the recheck event are listened to; other bus events never
		// reach seen.
		EventBus.register(listener, true, EventThreadState.DEFAULT, config.getPurchaseAction(), "ADS_RE_ENABLE_EVENT");
	}

	/**
	 * Idles the main looper until seen holds at least events entries or 500 rounds of at least 10
	 * ms pass, then idles once more so work posted by the last handler also runs; settle(0) skips
	 * the loop and idles only once.
	 */
	private void settle(int events) throws InterruptedException {
		for (int i = 0; i < 500 && seen.size() < events; i++) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(getMainLooper()).idle();
	}

	/** Delivered as the system does to the manifest's receivers (Robolectric ignores their data filters). */
	private void broadcastPackageAdded(String pkg) throws Exception {
		Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
		// Each receiver declared for the action is created by reflection and called directly, with
		// the activity as its context.
		for (ResolveInfo r : screen.getPackageManager().queryBroadcastReceivers(intent, 0)) {
			((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(screen, intent);
		}
	}

	@Test
	public void unlicensedWithTheVerifierLoadedAndTheStoreAsked() throws Exception {
		assertFalse(config.isLicensedOrPurchased());
		settle(0);
		// The store answered the support check that isLicensedOrPurchased started.
		assertEquals(Boolean.FALSE, BillingHelper.checkBillingSupported());
		// NativeLoader has unpacked and loaded liblicense.so, bound to LicenseHelper's natives.
		assertFalse(LicenseHelper.resolveResources(screen, new String[] {"app_name"}, new int[1]));
	}

	@Test
	public void purchaseRequestComesBackUnpaid() throws Exception {
		observer = new AbstractBillingObserver(screen) {
			@Override
			public void onRequestPurchaseResponse(String item, BillingHelper.ResponseCode response) {
				seen.add(item + " " + response);
			}
		};
		BillingHelper.registerObserver(observer);
		// The answer comes back through the registered observer, which records the item and the
		// response.
		config.requestPurchase(ResourceIds.managedItemFull);
		settle(1);
		// seen holds only the observer's answer: a refused purchase fires neither the purchase
		// action nor the recheck event.
		assertEquals("[undelete_full RESULT_BILLING_UNAVAILABLE]", seen.toString());
		assertFalse(config.isLicensedOrPurchased());
		BillingHelper.unregisterObserver(observer);
	}

	@Test
	public void boughtItemLicensesUntilTheStoreCancelsIt() throws Exception {
		assertFalse(config.isLicensedOrPurchased());
		String full = screen.getString(ResourceIds.managedItemFull);
		// Reports the full item as bought through the store's test hook; the config's view follows
		// from the events waited for below.
		BillingService.reportForTest(full, BillingHelper.PurchaseState.PURCHASED);
		settle(2);
		assertEquals("[purchase_state_changed undelete_full, ADS_RE_ENABLE_EVENT]", seen.toString());
		assertTrue(config.isLicensedOrPurchased());

		BillingService.reportForTest(full, BillingHelper.PurchaseState.CANCELED);
		// Waits until seen holds four entries, two more than after the purchase, or the rounds run
		// out; only the licence state is asserted afterwards.
		settle(4);
		assertFalse(config.isLicensedOrPurchased());
	}

	@Test
	public void keyPackageBroadcastRechecksTheLicence() throws Exception {
		assertFalse(config.isLicensedOrPurchased());
		broadcastPackageAdded("other.app");
		settle(0);
		// A package other than the key fires nothing, even after the looper is idled.
		assertEquals("[]", seen.toString());

		broadcastPackageAdded("fennevio.apps.undelete.key");
		settle(1);
		assertEquals("[ADS_RE_ENABLE_EVENT]", seen.toString());
		// The recheck alone does not license the app: the key check it starts still fails here.
		assertFalse(config.isLicensedOrPurchased());
	}
}
