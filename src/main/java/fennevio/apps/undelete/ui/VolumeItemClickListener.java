/*
 * Handles taps on the volume list built by VolumeEnumTask. Tapping the placeholder replaces it
 * with the usable volumes not already listed, sorted, and switches the step's entry action;
 * tapping any other item turns off exit confirmation and starts ScanActivity for that volume.
 */
package fennevio.apps.undelete.ui;

import android.view.View;
import android.widget.AdapterView;

import fennevio.apps.undelete.storage.StorageVolume;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@a.c.a.g
final class VolumeItemClickListener implements AdapterView.OnItemClickListener {
	final VolumeEnumTask parent;
	final a.c.a.l<List<StorageVolume>> allVolumes;
	final StorageVolumeAdapter adapter;
	final a.c.a.l<ArrayList<StorageVolume>> existingVolumes;

	@Override
	public final void onItemClick(final AdapterView<?> adapterView, final View view, final int pos, final long id) {
		if (a.c.a.d.a((StorageVolume) this.adapter.getItem(pos), this.adapter.getPlaceholder())) {
			adapter.remove(this.adapter.getPlaceholder());
			// remaining is allVolumes minus existingVolumes; with usable A, B and C and existing A
			// plus the placeholder, tapping the placeholder adds B and C.
			final Collection<StorageVolume> remaining = new ArrayList<StorageVolume>();
			for (final StorageVolume volume : allVolumes.a) {
				if (!existingVolumes.a.contains(volume)) {
					remaining.add(volume);
				}
			}
			final ArrayList<StorageVolume> availableVolumes = a.n.c((Iterable) remaining);
			Collections.sort(availableVolumes, a.n.a(new StorageVolumeComparator()));
			for (final StorageVolume volume : availableVolumes) {
				adapter.add(volume);
			}
			// The new entry action is installed and run at once, so the back text and predicate
			// apply without leaving the step.
			this.parent.wizard.setOnEnter(new VolumeBackStepAction(this));
			this.parent.wizard.getOnEnter().a(this.parent.wizard);
			return;
		}
		// The activity is reached through this task, StorageEnumAction and DeviceListStepAction in
		// turn.
		WizardActivity.setConfirmExit(this.parent.parent.parent.activity, false);
		this.parent.parent.parent.activity.startActivity(ScanActivity.keys.createIntent((StorageVolume) adapter.getItem(pos)));
	}

	VolumeItemClickListener(final VolumeEnumTask parent, final a.c.a.l<List<StorageVolume>> allVolumes, final StorageVolumeAdapter adapter, final a.c.a.l<ArrayList<StorageVolume>> existingVolumes) {
		this.parent = parent;
		this.allVolumes = allVolumes;
		this.adapter = adapter;
		this.existingVolumes = existingVolumes;
	}
}
