package fennevio.apps.undelete.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import fennevio.apps.undelete.LayoutIds;
import fennevio.apps.undelete.ViewIds;

/**
 * The third-party licence titles, one license_list_item row each.
 */
final class LicenseListAdapter extends ArrayAdapter<String> {
	LicenseListAdapter(Context context) {
		// Each string is shown in the title view of its license_list_item row.
		super(context, LayoutIds.license_list_item, ViewIds.title);
	}
}
