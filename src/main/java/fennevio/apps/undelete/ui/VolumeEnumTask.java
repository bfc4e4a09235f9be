/*
 * Started by StorageEnumAction, it checks root, schedules a timeout, reads the usable, data and
 * sdcard volumes from FileSystemScanner and fills a StorageVolumeAdapter. The rootUnavailable and
 * enumerated objects are shared with StorageEnumAction and EnumTimeoutTask, so any path that
 * leaves enumerated false lets the timeout act later. On success it wires the list's click handler
 * and advances the wizard.
 */
package fennevio.apps.undelete.ui;

import a.b_2;
import a.e_2;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import fennevio.apps.undelete.AnimIds;
import fennevio.apps.undelete.ViewIds;
import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.ui.base.wizard.SlidePresenter;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;
import fennevio.apps.undelete.util.FileSystemScanner;
import fennevio.apps.undelete.util.UndeleteConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tiny.lib.log.TinyLog;
import tiny.lib.misc.ObjectFactory;
import tiny.lib.misc.root.RootSession;

@a.c.a.g
final class VolumeEnumTask extends a.c.a.c<a.aj> implements e_2 {
	final StorageEnumAction parent;
	final WizardModel wizard;
	final a.c.a.i rootUnavailable;
	final a.c.a.i enumerated;

	public void enumerateVolumes() {
		SystemClock.sleep(1000L);
		final RootSession rootSession = RootSession.openRoot();
		// Field a is true when the session is not alive; the config gets the inverse, so it
		// records true only for a live session.
		this.rootUnavailable.a = !rootSession.isAlive();
		UndeleteConfig.instance.setRootRequested(!this.rootUnavailable.a);
		if (rootSession.isClosed()) {
			WizardModel.setStepEnabledDefault(this.wizard, 3, false, 2);
		} else if (rootSession.isBroken()) {
			WizardModel.setStepEnabledDefault(this.wizard, 4, false, 2);
		}
		rootSession.close();
		// Without root the method returns before the timeout is scheduled, so EnumTimeoutTask
		// never runs for this attempt.
		if (this.rootUnavailable.a) {
			return;
		}
		// Shows the failure step if enumeration has not finished in time
		ObjectFactory.runOnUiDelayed(new EnumTimeoutTask(this), 40000L);
		try {
			FileSystemScanner.holder.getInstance().getStorageClient().prepare();
			FileSystemScanner.holder.getInstance().getCurrentFiles().clear();
			FileSystemScanner.holder.getInstance().getUsableVolumes().clear();
			FileSystemScanner.holder.getInstance().getSdcardVolumes().clear();
			final a.c.a.l<List<StorageVolume>> allVolumes = new a.c.a.l<List<StorageVolume>>();
			// allVolumes holds a new ArrayList copy, so later changes to the scanner's usable list
			// do not alter what the click listener sees.
			allVolumes.a = new ArrayList<StorageVolume>(FileSystemScanner.holder.getInstance().getUsableVolumes());
			boolean volumeError = false;
			final a.c.a.l<ArrayList<StorageVolume>> existingVolumes = new a.c.a.l<ArrayList<StorageVolume>>();
			existingVolumes.a = new ArrayList();
			// These lookups have their own catch: a failure is logged and noted in volumeError,
			// and anything added before the throw stays in existingVolumes.
			try {
				final StorageVolume dataVolume = FileSystemScanner.holder.getInstance().getDataVolume();
				if (dataVolume != null) {
					existingVolumes.a.add(dataVolume);
				}
				existingVolumes.a.addAll(FileSystemScanner.holder.getInstance().getSdcardVolumes());
			} catch (Throwable e) {
				TinyLog.error("Wizard", e);
				volumeError = true;
			}
			if (a.n.d(allVolumes.a)) {
				final Context context = this.wizard.getWizard().getContext();
				if (context == null) {
					a.c.a.d.a();
				}
				a.c.a.d.a(context, "wizard.getContext()!!");
				final StorageVolumeAdapter adapter = new StorageVolumeAdapter(context);
				if (a.n.d(existingVolumes.a)) {
					// The placeholder goes after the data and sdcard volumes;
					// VolumeItemClickListener compares each tapped item against it to expand the
					// list.
					existingVolumes.a.add(adapter.getPlaceholder());
					for (final StorageVolume volume : existingVolumes.a) {
						adapter.add(volume);
					}
				} else {
					for (final StorageVolume volume : allVolumes.a) {
						adapter.add(volume);
					}
				}
				// Both views come from the step's custom layout and are cast unchecked, so other
				// view types throw ClassCastException into the outer catch, which selects step 6.
				final View presenterView = this.wizard.getCustomView().findViewById(ViewIds.volumesListPresenter);
				if (presenterView == null) {
					a.c.a.d.a();
				}
				final SlidePresenter presenter = (SlidePresenter) presenterView;
				final View listView = this.wizard.getCustomView().findViewById(ViewIds.volumeList);
				if (listView == null) {
					a.c.a.d.a();
				}
				final ListView volumeListView = (ListView) listView;
				ObjectFactory.runOnUi(new SetAdapterTask(adapter, presenter, volumeListView));
				volumeListView.setOnItemClickListener(new VolumeItemClickListener(this, allVolumes, adapter, existingVolumes));
				this.wizard.setAnimations(AnimIds.slide_from_right, AnimIds.slide_to_left);
				this.wizard.setTextViewRes(ResourceIds.wizardStorageSelectText);
				this.wizard.setProgressIndeterminate(false);
				// Replacing StorageEnumAction as the entry action keeps a later entry of this step
				// from starting another enumeration.
				this.wizard.setOnEnter((b_2) VolumeSelectStepAction.INSTANCE);
				this.wizard.invokeOnLeave();
				this.wizard.advance();
				this.enumerated.a = true;
			} else if (!volumeError) {
				WizardModel.setStepEnabledDefault(this.wizard, 6, false, 2);
				this.enumerated.a = true;
			}
		} catch (Exception e) {
			TinyLog.error("WizardActivity", "enumerateVolumes()", e);
			WizardModel.setStepEnabledDefault(this.wizard, 6, false, 2);
		}
	}

	@Override
	public Object a() {
		this.enumerateVolumes();
		return a.aj.b;
	}

	VolumeEnumTask(final StorageEnumAction parent, final WizardModel wizard, final a.c.a.i rootUnavailable, final a.c.a.i enumerated) {
		super();
		this.parent = parent;
		this.wizard = wizard;
		this.rootUnavailable = rootUnavailable;
		this.enumerated = enumerated;
	}
}
