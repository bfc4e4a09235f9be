package fennevio.apps.undelete.ui;

import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

import java.util.ArrayList;

/**
 * Copies the owner's volume list into usableVolumes, then hands control to ResetWizardStep when
 * the wizard leaves this step.
 */
@g
final class ClearVolumesStep extends b<WizardModel, Boolean> implements b_2
{
    public final boolean refreshVolumes(final WizardModel wizard)
    {
        // Clearing first keeps the list from holding duplicates when the step runs more than once.
        parent.owner.usableVolumes.clear();
        for(final StorageVolume volume: (ArrayList<StorageVolume>) parent.owner.instanceProvider.volumes)
            parent.owner.usableVolumes.add(volume);

        wizard.setOnLeave(ResetWizardStep.INSTANCE);
        wizard.invokeOnLeave();

        // Returns false on every call, whatever the volume list holds.
        return false;
    }

    @Override
    public Object a(final Object o)
    {
        return refreshVolumes((WizardModel) o);
    }

    ClearVolumesStep(final VolumeBackStepAction parent)
    {
        this.parent = parent;
    }

    final VolumeBackStepAction parent;
}
