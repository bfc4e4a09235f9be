package fennevio.apps.undelete.ui.base;

import a.e_2;

/**
 * A screen that can offer the unlock purchase.
 */
public interface PurchaseCapable {
    /**
     * show true offers the dialog even when the app is already licensed or purchased.
     */
    void showPurchaseDialog(boolean show, e_2<? extends a.aj> onPurchased);
}
