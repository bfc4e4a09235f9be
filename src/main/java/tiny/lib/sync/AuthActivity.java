/*
 * Starts the intent passed in extra "intent" for a result with the given request code. A
 * successful request 1 connects the chosen account, and any outcome then signals GDriveManager's
 * authorizedCondition under its lock so a waiting thread resumes.
 */
package tiny.lib.sync;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Runs the account chooser (request 1) or the consent screen (request 2) for the GDrive thread,
 * then wakes that thread whatever the outcome.
 */
public class AuthActivity extends Activity {
	private boolean signalled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A recreated activity skips the launch, because the result of the earlier launch is still
		// pending.
		if(savedInstanceState == null) {
			final Intent action = getIntent().getParcelableExtra("intent");

			try {
				startActivityForResult(action, getIntent().getIntExtra("request_code", 0));
			} catch(RuntimeException e) {
				done();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 1 && resultCode == RESULT_OK && data != null)
			GDriveManager.getInstance().connectAccount(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));

		done();
	}

	@Override
	protected void onDestroy() {
		// Leaving the activity in any way also wakes the waiter. The signalled flag keeps this to
		// one signal.
		signal();
		super.onDestroy();
	}

	private void done() {
		signal();
		finish();
	}

	private void signal() {
		if(this.signalled) return;
		this.signalled = true;

		final GDriveManager m = GDriveManager.getInstance();

		m.lock.lock();
		try {
			m.authorizedCondition.signalAll();
		} finally {
			m.lock.unlock();
		}
	}
}
