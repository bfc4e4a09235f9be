/*
 * Drives the wizard to its storage step in two ways. With the service host up, the listed volumes
 * must match the block devices in this machine's /proc/mounts, and tapping one must start the scan
 * activity with that volume. With the host marked down and the scanner's volume list emptied, the
 * failure step must show, and Try again must reach the volume list once the host is back up.
 */
package fennevio.apps.undelete.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.svc.StorageServiceClient;
import fennevio.apps.undelete.util.FileSystemScanner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tiny.lib.root.ServiceHost;
import tiny.lib.root.ThreadServiceHost;

/** Step 5 lists the mounted volumes from the root storage service; step 6 when it can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class WizardVolumesTest {

	@Test
	@Config(qualifiers = "h2000dp")
	public void listsTheMountedBlockDevicesAndATapOpensTheScan() throws Exception {
		// With no /data or sdcard mount, the rows are the block devices in the mounts table's order
		// (a tall screen lays them all out).
		List<String[]> mounts = new ArrayList<>();
		StringBuilder rows = new StringBuilder();
		for (String line : Files.readAllLines(Paths.get("/proc/mounts"))) {
			String[] f = line.split(" ");
			// Keeps only mount entries whose source path exists and whose file-type bits mark a
			// block device.
			if (new File(f[0]).exists() && ((Integer) Files.getAttribute(Paths.get(f[0]), "unix:mode") & 0170000) == 0060000) {
				mounts.add(f);
				// Each expected row is the mount point followed by its device, the order in which
				// a list row's texts are described.
				rows.append(f[1]).append('\n').append(f[0]).append('\n');
			}
		}
		Activity activity = WizardScreen.launch();
		WizardScreen.tap(activity, "Next");
		WizardScreen.tap(activity, "Next");
		String screen = WizardScreen.describe(activity);
		// The rows must sit directly between the step's text and Back, so an extra, missing or
		// reordered row fails the check.
		assertTrue(screen, screen.contains("Storage\nChoose the volume to scan for deleted files.\n" + rows + "[Back]\n"));

		// Taps the first row by its mount point; WizardScreen.tap matches a list row by the text
		// of its first child.
		WizardScreen.tap(activity, mounts.get(0)[1]);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
		StorageVolume volume = intent.getParcelableExtra("extra_volume");
		// The volume handed to the scan must carry the device as its label and the mount point as
		// its path.
		assertEquals(mounts.get(0)[0] + " " + mounts.get(0)[1], volume.getLabel() + " " + volume.getPath());
		// Starting a scan from the list must leave the wizard's exit confirmation unarmed.
		assertFalse(WizardActivity.isConfirmExit((WizardActivity) activity));
	}

	@Test
	public void anUnreachableServiceShowsTheErrorAndTryAgainRetries() throws Exception {
		// A fresh start of the app (no volumes known, no service found yet) where root processes can't run.
		ThreadServiceHost host = (ThreadServiceHost) ServiceHost.get();
		host.setDown(true);
		// The storage client is process-wide, so cancel keeps a connection from an earlier test
		// from carrying over.
		StorageServiceClient.getInstance().cancel();
		// volumes is private, so reflection puts an empty list into the shared scanner, leaving
		// nothing an earlier test found in it.
		Field volumes = FileSystemScanner.class.getDeclaredField("volumes");
		volumes.setAccessible(true);
		volumes.set(FileSystemScanner.holder.getInstance(), new ArrayList<StorageVolume>());
		try {
			Activity activity = WizardScreen.launch();
			WizardScreen.tap(activity, "Next");
			WizardScreen.tap(activity, "Next");
			String screen = WizardScreen.describe(activity);
			assertTrue(screen, screen.contains("Failed\nThe storage service could not be reached"));
			assertTrue(screen, screen.contains("[Try again]\n"));

			// The host comes back before Try again, so the retry can reach the service and show
			// the volume list.
			host.setDown(false);
			WizardScreen.tap(activity, "Try again");
			screen = WizardScreen.describe(activity);
			assertTrue(screen, screen.contains("Storage\nChoose the volume to scan for deleted files.\n"));
		} finally {
			// Resets the shared host even when an assertion fails, so later tests in the process
			// can run root processes.
			host.setDown(false);
		}
	}
}
