/*
 * Dialog that reads the two filter values from UndeleteConfig into its fields. On OK it writes
 * them back and asks the scanner to refresh asynchronously; Cancel changes nothing.
 */
package fennevio.apps.undelete.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import fennevio.apps.undelete.LayoutIds;
import fennevio.apps.undelete.R;
import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.util.FileSystemScanner;
import fennevio.apps.undelete.util.UndeleteConfig;

/**
 * The filters of the found files: hide files not marked deleted, and a minimum size in KB. OK
 * stores them in the config and the lists are filtered again.
 */
public final class FiltersFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public static final Companion Companion = new Companion();

    private CheckBox hideNotDeleted;
    private EditText sizeLimit;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UndeleteConfig config = UndeleteConfig.instance;
        View view = getActivity().getLayoutInflater().inflate(LayoutIds.filters_activity, null);
        hideNotDeleted = view.findViewById(R.id.hideNotDeleted);
        sizeLimit = view.findViewById(R.id.sizeLimit);
        // Only the first creation fills the fields from the config, so edits restored with the
        // saved state are kept.
        if (savedInstanceState == null) {
            // The checkbox is stored inverted, here and in onClick: checked means autoRefresh is
            // false.
            hideNotDeleted.setChecked(!config.isAutoRefresh());
            // The limit is held in bytes and shown in whole KB, so 1536 bytes shows as 1.
            sizeLimit.setText(String.valueOf(config.getLastChecked() / 1024));
        }
        ((TextView) view.findViewById(R.id.currentSizeLimit)).setText(getString(ResourceIds.current_size_limit,
                Formatter.formatFileSize(getActivity(), config.getLastChecked())));
        return new AlertDialog.Builder(getActivity()).setTitle(ResourceIds.filters).setView(view)
                .setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, null).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String kb = sizeLimit.getText().toString();
        UndeleteConfig.instance.setAutoRefresh(!hideNotDeleted.isChecked());
        // Empty text stores 0; otherwise the KB value is stored in bytes, so 100 becomes 102400.
        UndeleteConfig.instance.setLastChecked(kb.isEmpty() ? 0L : Long.parseLong(kb) * 1024);
        FileSystemScanner.holder.getInstance().refreshAsync();
    }

    public static final class Companion {
        private Companion() {
        }

        public String getFragmentTag() {
            return "FiltersFragment";
        }
    }
}
