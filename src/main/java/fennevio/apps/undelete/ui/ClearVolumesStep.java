/*
 * Refills the volume adapter of the grandparent from its existing volumes and sets
 * VolumeSelectStepAction as the enter action. It then runs ResetWizardStep on the same wizard and
 * reports false.
 */
package fennevio.apps.undelete.ui;

import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

import java.util.ArrayList;

/**
 * Back after "more": puts the short volume list back into the adapter, then hands control to
 * ResetWizardStep.
 */
@g
final class ClearVolumesStep extends b<WizardModel, Boolean> implements b_2
{
    public final boolean refreshVolumes(final WizardModel wizard)
    {
        // Clearing first keeps volumes from appearing twice after repeated Back presses.
        parent.parent.adapter.clear();
        for(final StorageVolume volume: parent.parent.existingVolumes.a)
            parent.parent.adapter.add(volume);

        // Set before ResetWizardStep runs, because that step calls wizard.advance().
        wizard.setOnEnter(VolumeSelectStepAction.INSTANCE);
        ResetWizardStep.INSTANCE.a(wizard);

        // The result is false whatever the refresh did.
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
