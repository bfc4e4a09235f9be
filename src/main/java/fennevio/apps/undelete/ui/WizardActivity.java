package fennevio.apps.undelete.ui;

import a.e_2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import fennevio.apps.undelete.LayoutIds;
import fennevio.apps.undelete.ViewIds;
import fennevio.apps.undelete.ui.base.wizard.Wizard;

import tiny.lib.misc.app.ExViewHolder;
import tiny.lib.prompt.PromptManager;

/**
 * The app's start: a wizard that welcomes, tests root, and then lists the device's volumes. Step
 * indexes are fixed, the steps' own closures jump between them by number.
 */
@a.c.a.e
public final class WizardActivity extends AppCompatActivity {
	public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(WizardActivity.class);

	/**
	 * Starts true, so leaving asks first until something clears it.
	 */
	private boolean confirmExit = true;
	private Wizard wizard;

	public static boolean isConfirmExit(WizardActivity activity) {
		return activity.confirmExit;
	}

	public static void setConfirmExit(WizardActivity activity, boolean confirmExit) {
		activity.confirmExit = confirmExit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.wizard_activity);
		wizard = findViewById(ViewIds.wizard);
		// Cancel is routed to ExitConfirmAction.
		wizard.setOnCancel((e_2) new ExitConfirmAction(this));
		// Insertion order fixes the step indexes: 0 start, 1 root test, 2 result, 3 no root, 4 no
		// root exists, 5 device list, 6 error. Reordering shifts the numbers the steps jump to.
		wizard.addStep(StartWizardAction.INSTANCE);
		wizard.addStep(new RootTestStepAction(this));
		wizard.addStep(ResultStepAction.INSTANCE);
		wizard.addStep(NoRootStepAction.INSTANCE);
		wizard.addStep(NoRootExistsStepAction.INSTANCE);
		wizard.addStep(new DeviceListStepAction(this));
		wizard.addStep(ErrorWizardStep.INSTANCE);
		// The wizard opens on step 0, the welcome.
		wizard.start(0);
	}

	@Override
	public void onBackPressed() {
		// Back goes through the wizard's own stepping, not straight out of the activity.
		wizard.back();
	}

	/**
	 * Shows the prompts that are due, then leaves.
	 */
	public final void promptExit() {
		PromptManager.getInstance().show(this, new WizardFinishListener(this));
	}

	/**
	 * A row of the volume list: a title and a subtitle, found on first use.
	 */
	public static final class ViewHolder extends ExViewHolder {
		public static final Companion Companion = new Companion();
		/**
		 * Indexes 0 and 1 must match title and subTitle, as used by the getters below.
		 */
		private static final a.ad[] PROPERTIES = new a.ad[] {new a.ae("title"), new a.ae("subTitle")};

		private final a.d.j<? super Object, ? extends TextView> title;
		private final a.d.j<? super Object, ? extends TextView> subTitle;

		public ViewHolder(View view) {
			super(view);
			title = a.d.b.b.a((e_2) new TitleViewProvider(view));
			subTitle = a.d.b.b.a((e_2) new SubtitleViewProvider(view));
		}

		public final TextView getTitle() {
			return title.a(this, PROPERTIES[0]);
		}

		public final TextView getSubTitle() {
			return subTitle.a(this, PROPERTIES[1]);
		}

		public static final class Companion {
		}
	}
}
