/*
 * Started by RootTestRunAction, it waits three seconds, opens a root session, stores whether the
 * session is alive in UndeleteConfig and branches on the session state to change the wizard's
 * steps.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.os.SystemClock;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;
import fennevio.apps.undelete.util.UndeleteConfig;

import tiny.lib.misc.ObjectFactory;
import tiny.lib.misc.root.RootSession;

@a.c.a.g
final class RootTestTask extends a.c.a.c<a.aj> implements e_2 {
	final RootTestRunAction parent;
	final WizardModel wizard;

	@Override
	public Object a() {
		this.runRootTest();
		return a.aj.b;
	}

	public void runRootTest() {
		SystemClock.sleep(3000L);
		final RootSession rootSession = RootSession.openRoot();
		UndeleteConfig.instance.setRootRequested(rootSession.isAlive());
		// Alive passes step 2 to setStepEnabledDefault and sets the path to steps 0 then 2; closed
		// passes step 3; broken posts a WizardLaunchRunnable to run 40 seconds later.
		if (rootSession.isAlive()) {
			WizardModel.setStepEnabledDefault(this.wizard, 2, false, 2);
			this.wizard.setStepPath(new int[]{0, 2});
		} else if (rootSession.isClosed()) {
			WizardModel.setStepEnabledDefault(this.wizard, 3, false, 2);
		} else if (rootSession.isBroken()) {
			ObjectFactory.runOnUiDelayed(new WizardLaunchRunnable(this), 40000L);
		}
		rootSession.close();
	}

	RootTestTask(final RootTestRunAction parent, final WizardModel wizard) {
		super();
		this.parent = parent;
		this.wizard = wizard;
	}
}
