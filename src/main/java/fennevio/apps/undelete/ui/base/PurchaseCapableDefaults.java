/*
 * Shows the unlock dialog for a screen that is itself an Activity. After the Unlock button's
 * purchase request, it runs the caller's callback once the config reports the app licensed or
 * purchased.
 */
package fennevio.apps.undelete.ui.base;

import a.e_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.util.UndeleteConfig;

/**
 * The unlock dialog: its Unlock button requests the full item's purchase. An app already licensed
 * or purchased is not asked, unless show is true.
 */
public final class PurchaseCapableDefaults {
    private PurchaseCapableDefaults() {
    }

    public static void showPurchaseDialog(PurchaseCapable screen, boolean show, final e_2<? extends a.aj> onPurchased) {
        // With show false, an app already licensed or purchased returns before any dialog is
        // built. With show true the dialog always opens.
        if (!show && UndeleteConfig.instance.isLicensedOrPurchased()) {
            return;
        }
        new AlertDialog.Builder((Activity) screen)
                .setTitle(ResourceIds.title_unlock_features)
                .setMessage(ResourceIds.message_unlock_features)
                .setPositiveButton(ResourceIds.unlock, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UndeleteConfig.instance.requestPurchase(ResourceIds.managedItemFull);
                        // This is checked right after requestPurchase returns, so the callback
                        // runs only if the config already reports licensed or purchased at that
                        // moment.
                        if (onPurchased != null && UndeleteConfig.instance.isLicensedOrPurchased()) {
                            onPurchased.a();
                        }
                    }
                })
                .setNegativeButton(ResourceIds.no, null)
                .show();
    }

    // Bits 1 and 2: show false, no purchase callback.
    public static void showPurchaseDialogWithDefaults(PurchaseCapable screen, boolean show, e_2<? extends a.aj> onPurchased, int mask) {
        // For example, mask 3 calls showPurchaseDialog(screen, false, null) whatever show and
        // onPurchased were.
        showPurchaseDialog(screen, (mask & 1) != 0 ? false : show, (mask & 2) != 0 ? null : onPurchased);
    }
}
