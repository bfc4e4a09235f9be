/*
 * Fills DialogBuilder's onBuild hook: the item string ids become a single-choice list on the
 * AlertDialog, with selectedItem as the checked row. Each tap stores the tapped index back in
 * selectedItem, so getSelectedItem() read after the dialog closes returns the last choice.
 */
package tiny.lib.ext.android.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a single-choice list; getSelectedItem() follows the user's choice.
 */
public class SelectDialogBuilder extends DialogBuilder {
    private int[] itemIds = new int[0];
    /**
     * Defaults to 0, so the first row is checked unless setSelectedItem is called before create().
     */
    private int selectedItem;

    public SelectDialogBuilder setItems(int... itemIds) {
        this.itemIds = itemIds;
        return this;
    }

    public SelectDialogBuilder setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        return this;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    @Override
    protected void onBuild(AlertDialog.Builder builder) {
        Context context = builder.getContext();
        CharSequence[] items = new CharSequence[itemIds.length];
        for (int i = 0; i < itemIds.length; i++) {
            items[i] = context.getString(itemIds[i]);
        }
        builder.setSingleChoiceItems(items, selectedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedItem = which;
            }
        });
    }
}
