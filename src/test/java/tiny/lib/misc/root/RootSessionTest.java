/*
 * Opens a root session and expects echo to succeed, with stdout printing as "[hello]". After
 * close, exec must return a result flagged sessionClosed but not broken, instead of running the
 * command.
 */
package tiny.lib.misc.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A root session through the su stand-in: a command runs, and after close none does. */
@RunWith(RobolectricTestRunner.class)
public class RootSessionTest {

	@Test
	public void aClosedSessionRunsNothingAndSaysSo() {
		RootSession session = RootSession.openRoot();
		CommandResult result = session.exec("echo hello");
		assertTrue(result.isSuccess());
		assertEquals("[hello]", result.stdout.toString());

		session.close();
		assertTrue(session.isClosed());
		result = session.exec("echo hello");
		assertTrue(result.sessionClosed);
		assertFalse(result.broken);
	}
}
