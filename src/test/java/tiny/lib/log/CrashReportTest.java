/*
 * Follows a crash through TinyLog under Robolectric. A worker thread dies with an uncaught
 * exception after TinyLog.setup, the next setup starts CrashReportActivity with EXTRA_CRASH true,
 * and once its dialog is cancelled a further setup starts nothing. Then TinyLog.report, called
 * from a plain activity, opens CrashReportActivity without that flag. Its neutral button finishes
 * the activity and shares a zip, whose entries are checked for the crash, the report's
 * LogException and the earlier warning in log.txt.
 */
package tiny.lib.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tiny.lib.log.ui.CrashReportActivity;

/** A crash offered on the next start, then the logs sent from the menu as a zip. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@Test
	public void crashIsOfferedOnTheNextStartAndSendLogsZipsLogAndCrash() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Runs before the crash thread starts, so the thread's uncaught exception happens with
		// TinyLog already set up.
		TinyLog.setup(app, null);
		TinyLog.warn("scan", "started", new IllegalStateException("slow volume"));
		Thread crashing = new Thread(new Runnable() {
			@Override
			public void run() {
				throw new IllegalStateException("boom");
			}
		});
		crashing.start();
		// join ensures the thread has died, and its uncaught exception has been handled on that
		// thread, before the next setup looks for a crash.
		crashing.join();

		// The next start offers the crash once.
		TinyLog.setup(app, null);
		// getNextStartedActivity removes the intent it returns, so the assertNull below sees only
		// starts made by the third setup.
		Intent offer = shadowOf(app).getNextStartedActivity();
		assertTrue(offer.getBooleanExtra(CrashReportActivity.EXTRA_CRASH, false));
		Robolectric.buildActivity(CrashReportActivity.class, offer).setup();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(text(dialog.getWindow().getDecorView()), text(dialog.getWindow().getDecorView()).contains("IllegalStateException: boom"));
		// Cancelling the dialog is expected to settle the crash, so the next setup offers nothing.
		dialog.cancel();
		TinyLog.setup(app, null);
		assertNull(shadowOf(app).getNextStartedActivity());

		// The menu's send-logs.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		TinyLog.report(screen, "BETA_DEBUG_REPORT");
		Intent report = shadowOf(screen).getNextStartedActivity();
		assertEquals(CrashReportActivity.class.getName(), report.getComponent().getClassName());
		assertFalse(report.getBooleanExtra(CrashReportActivity.EXTRA_CRASH, true));
		CrashReportActivity activity = Robolectric.buildActivity(CrashReportActivity.class, report).setup().get();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The neutral button is the send action: it finishes the activity and starts the chooser
		// that is read below.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertTrue(activity.isFinishing());

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/zip", send.getType());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content://fennevio.apps.undelete.logs/reports/report.zip", uri.toString());
		// TreeMap sorts entries by name, so the crash- file is expected first and the entry
		// holding the report's LogException last.
		TreeMap<String, String> zip = unzip(new File(activity.getCacheDir(), "reports/report.zip"));
		assertTrue(zip.keySet().toString(), zip.firstKey().startsWith("crash-"));
		assertTrue(zip.firstEntry().getValue(), zip.firstEntry().getValue().contains("IllegalStateException: boom"));
		assertTrue(zip.lastEntry().getValue(), zip.lastEntry().getValue().contains("LogException: BETA_DEBUG_REPORT"));
		assertTrue(zip.get("log.txt"), zip.get("log.txt").contains("started"));
	}

	/**
	 * Collects the text of every TextView under view, depth first, one per line. A view that is
	 * neither a TextView nor a ViewGroup gives an empty string, because the loop condition fails
	 * at once.
	 */
	private static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder out = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return out.toString();
	}

	private static TreeMap<String, String> unzip(File file) throws Exception {
		TreeMap<String, String> entries = new TreeMap<String, String>();
		ZipInputStream in = new ZipInputStream(new FileInputStream(file));
		// read returns -1 at the end of each entry and getNextEntry returns null after the last
		// one. Each entry's bytes are decoded as UTF-8 and stored under its name.
		for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			entries.put(entry.getName(), out.toString("UTF-8"));
		}
		in.close();
		return entries;
	}
}
