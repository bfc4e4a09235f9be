/*
 * Drives two fragment helpers and a prompt button by hand under Robolectric. LazyCreateRunnable
 * runs on its own thread and is expected to wait for onActivityCreated, then inject the @ViewField
 * view from the lazy root and pass the same Bundle to onLazyActivityCreated. LazyFadeRunnable then
 * adds the root to the container and removes it again. PositiveButtonListener must keep the prompt
 * open and clear its input when validation fails, and must pass BUTTON_POSITIVE with the text and
 * close the prompt when validation succeeds.
 */
package tiny.lib.misc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tiny.lib.misc.annotation.ViewField;

/** Lazy fragment views and the text prompt's buttons. */
@RunWith(RobolectricTestRunner.class)
public class LazyFragmentTest {

	/**
	 * Records the Bundle it is given. subTitle is required and is looked up by the id name
	 * "subTitle".
	 */
	public static class Lazy extends ExFragmentBase {
		@ViewField(id = "subTitle", optional = false) TextView subTitle;
		Bundle created;
		@Override protected void onLazyActivityCreated(Bundle b) { created = b; }
	}

	@Test
	public void lazyViewIsInjectedWaitsForActivityThenFadesIn() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		TextView sub = new TextView(activity);
		// The id is resolved from its name, which is the same name the @ViewField above uses.
		sub.setId(activity.getResources().getIdentifier("subTitle", "id", activity.getPackageName()));
		root.addView(sub);
		Lazy fragment = new Lazy();
		Thread lazy = new Thread(new LazyCreateRunnable(fragment, root, null));
		lazy.start();
		// After 300 ms the thread must still be alive, which shows it is waiting for the activity.
		lazy.join(300);
		assertTrue("waits for the activity", lazy.isAlive());
		Bundle state = new Bundle();
		fragment.onActivityCreated(state);
		lazy.join(5000);
		assertFalse(lazy.isAlive());
		assertSame(sub, fragment.subTitle);
		assertSame(state, fragment.created);

		fragment.lazyView = root;
		fragment.containerView = new FrameLayout(activity);
		// Fading in puts root into containerView, and fading out leaves the container empty.
		new LazyFadeRunnable(fragment, true, 1f).run();
		assertSame(fragment.containerView, root.getParent());
		new LazyFadeRunnable(fragment, false, 1f).run();
		assertEquals(0, fragment.containerView.getChildCount());
	}

	@Test
	public void rejectedPromptInputStaysOpenAndIsCleared() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final StringBuilder got = new StringBuilder();
		PromptDialog prompt = new PromptDialog();
		prompt.input = new EditText(activity);
		prompt.dialog = new AlertDialog.Builder(activity).setView(prompt.input).create();
		prompt.clearOnError = true;
		prompt.handler = new InputDialogHandler() {
			@Override protected boolean onValidate(DialogInterface d, int which, String text) { return text.matches("\\d+"); }
		};
		prompt.listener = new OnInputConfirmedListener() {
			public void onInput(DialogInterface d, int which, String text) { got.append(which).append(':').append(text); }
		};
		prompt.dialog.show();
		prompt.input.setText("abc");
		// "abc" fails the digits-only check, and clearOnError empties the field while the dialog
		// stays open.
		new PositiveButtonListener(prompt).onClick(null);
		assertTrue(prompt.dialog.isShowing());
		assertEquals("", prompt.input.getText().toString());
		assertEquals("", got.toString());
		prompt.input.setText("42");
		new PositiveButtonListener(prompt).onClick(null);
		assertFalse(prompt.dialog.isShowing());
		assertEquals(AlertDialog.BUTTON_POSITIVE + ":42", got.toString());
	}
}
