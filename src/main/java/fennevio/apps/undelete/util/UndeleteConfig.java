/*
 * Process-wide settings and licensing gate, built once when the class loads and reached through
 * instance. It persists rootRequested through a boolean preference, keeps sort settings and a few
 * flags in memory, and picks the FileObject comparator from sort type and order. It unlocks the
 * app through LicenseHelper or else through billing purchases, keeping an UndeleteBillingObserver
 * registered with BillingHelper.
 */
package fennevio.apps.undelete.util;

import android.app.Activity;
import android.content.Context;

import fennevio.apps.undelete.BoolResources;
import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.storage.FileObject;

import java.util.Comparator;
import java.util.Map;

import tiny.lib.billing.BillingHelper;
import tiny.lib.billing.IBillingConfiguration;
import tiny.lib.billing.IBillingObserver;
import tiny.lib.ext.android.app.ExApplication;
import tiny.lib.misc.ObjectFactory;
import tiny.lib.misc.app.ActivityTracker;
import tiny.lib.misc.blob.PrefsConfig;
import tiny.lib.misc.licensing.LicenseHelper;

@a.c.a.e
public final class UndeleteConfig extends PrefsConfig {
    public static UndeleteConfig instance;
    public static final a.e.a.a.e LOG;
    private static final a.ad[] PROPERTIES;
    private final String prefsName = "Config";

    private final int sortTypeName = 0;
    private final int sortTypeSize = 1;
    private final int sortTypeType = 2;
    /**
     * sortType should hold 0, 1 or 2, the codes used as keys of sortComparators.
     */
    private int sortType = sortTypeName;

    private final int orderAsc = 0;
    private final int orderDesc = 1;
    /**
     * sortOrder indexes the two-entry comparator arrays, so it must be orderAsc 0 or orderDesc 1.
     */
    private int sortOrder = orderAsc;

    private final a.d.k<? super UndeleteConfig, Boolean> rootRequestedPref = ExApplication.instance.getPreferences().booleanPref(ResourceIds.prefRootRequested, BoolResources.defFalse);

    /**
     * Each sort type code is paired with an array holding its ascending comparator first and
     * descending second, matching orderAsc and orderDesc.
     */
    private final Map sortComparators = a.n.a(a.n.a(this.sortTypeName, new Comparator[]{new NaturalAscComparator(), new NaturalDescComparator()}), a.n.a(this.sortTypeSize, new Comparator[]{new SizeAscComparator(), new SizeDescComparator()}), a.n.a(this.sortTypeType, new Comparator[]{new TypeAscComparator(), new TypeDescComparator()}));


    private final String purchaseAction = "purchase_state_changed";

    private boolean autoRefresh = true;

    private UndeleteBillingObserver billingObserver = (UndeleteBillingObserver) null;

    private String lastPayload = (String) null;

    private long lastChecked = 0L;

    static {
        // Creates the single instance before LOG and PROPERTIES are assigned, so PROPERTIES is
        // ready only once this block finishes.
        new UndeleteConfig();
        LOG = a.e.a.a.a_2.a(UndeleteConfig.class);
        PROPERTIES = new a.ad[]{new a.ae("rootRequested")};
    }

    public final void setRootRequested(boolean rootRequested) {
        rootRequestedPref.a(this, PROPERTIES[0], Boolean.valueOf(rootRequested));
    }

    public final boolean isRootRequested() {
        return rootRequestedPref.a(this, PROPERTIES[0]).booleanValue();
    }

    UndeleteConfig() {
        // Field initializers run after this super call, so ExApplication.instance must already be
        // set for rootRequestedPref to read the preferences.
        super(ExApplication.instance);
        instance = this;
        ObjectFactory.bindInstance(IBillingConfiguration.class, new UndeleteBillingConfig());
    }

    /**
     * A license pass returns true at once; otherwise billing decides, and either the full or the
     * beta managed item counts as a purchase.
     */
    public final boolean isLicensedOrPurchased() {
        boolean bool;
        if (LicenseHelper.isAllowed()) {
            bool = LicenseHelper.isAllowed();
        } else {
            refreshBillingObserver();
            BillingHelper.checkBillingSupported();
            bool = BillingHelper.isPurchased(ResourceIds.managedItemFull);
            if (!bool) {
                bool = BillingHelper.isPurchased(ResourceIds.managedItemBeta);
            }
        }

        return bool;
    }

    private final void refreshBillingObserver() {
        // The observer is replaced when none exists yet or its buy page activity is gone; the old
        // one is unregistered first, and the new one is bound to the activity ActivityTracker
        // reports as current.
        boolean needsRefresh = false;
        if (this.billingObserver == null) {
            needsRefresh = true;
        } else {
            Activity activity = this.billingObserver.getBuyPageBaseActivity();
            if (activity == null) needsRefresh = true;
        }

        if (needsRefresh) {
            BillingHelper.unregisterObserver(this.billingObserver);
            this.billingObserver = new UndeleteBillingObserver(ActivityTracker.getCurrentActivity());
            BillingHelper.registerObserver(this.billingObserver);
        }
    }

    public final void requestPurchase(int managedItem) {
        this.refreshBillingObserver();
        BillingHelper.requestPurchase(managedItem);
    }

    @Override
    public String getPreferencesFileName() {
        return "preferences.xml";
    }

    public final int getSortType() {
        return sortType;
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public final int getOrderAsc() {
        return orderAsc;
    }

    public final int getOrderDesc() {
        return orderDesc;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final Comparator<FileObject> getComparator() {
        // Example: sortType 1 with sortOrder 1 selects SizeDescComparator.
        Object tempObject = this.sortComparators.get(this.sortType);
        if (tempObject == null) {
            a.c.a.d.a();
        }
        return ((Comparator[]) tempObject)[this.sortOrder];
    }

    /**
     * lastPayload, autoRefresh and lastChecked live only in this object, unlike rootRequested,
     * which goes through the preference.
     */
    public final String getLastPayload() {
        return this.lastPayload;
    }

    public final void setLastPayload(final String lastPayload) {
        this.lastPayload = lastPayload;
    }

    public final boolean isAutoRefresh() {
        return this.autoRefresh;
    }

    public final void setAutoRefresh(final boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public final long getLastChecked() {
        return this.lastChecked;
    }

    public final void setLastChecked(final long lastChecked) {
        this.lastChecked = lastChecked;
    }

    public final String getPurchaseAction() {
        return this.purchaseAction;
    }
}
