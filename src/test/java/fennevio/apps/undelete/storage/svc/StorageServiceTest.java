/*
 * Reaches the service through the client. The first test prepares it and checks that the listed
 * volumes are exactly the block-device mounts in /proc/mounts and that the service answers version
 * 1; it then opens a raw image file and reads its blocks. The second test cancels the client and
 * expects getVolumes to throw, then prepares again and queries the version.
 */
package fennevio.apps.undelete.storage.svc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fennevio.apps.undelete.storage.IFileSystem;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.generic.GenericVolume;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The root storage service as the app reaches it through StorageServiceClient. */
@RunWith(RobolectricTestRunner.class)
public class StorageServiceTest {

	@Test
	public void listsBlockDevicesAndReadsAnImage() throws Exception {
		StorageServiceClient client = StorageServiceClient.getInstance();
		client.prepare();
		List<String> listed = new ArrayList<>();
		for (StorageVolume volume : client.getVolumes()) {
			listed.add(volume.getLabel() + " " + volume.getPath());
		}
		assertEquals(1, client.getServiceVersion(client.getService()));
		List<String> expected = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("/proc/mounts"))) {
			String[] f = line.split(" ");
			// Keeps mounts whose source is a block device: in the stat mode, 0170000 masks the
			// file type and 0060000 marks a block device. Each volume's label must then be the
			// device and its path the mount point, in /proc/mounts order.
			if (new File(f[0]).exists() && ((Integer) Files.getAttribute(Paths.get(f[0]), "unix:mode") & 0170000) == 0060000) {
				expected.add(f[0] + " " + f[1]);
			}
		}
		assertEquals(expected, listed);

		File image = File.createTempFile("disk", ".img");
		image.deleteOnExit();
		byte[] data = new byte[1300];
		new Random(5).nextBytes(data);
		Files.write(image.toPath(), data);
		IFileSystem fs = client.openFileSystem(new StorageVolume(image.getPath(), "/", "raw"));
		assertTrue(fs instanceof GenericVolume);
		assertEquals(512, fs.getBlockSize());
		// 1300 bytes fill two 512-byte blocks and part of a third: ceil(1300 / 512) = 3.
		assertEquals(3, fs.getFreeSpace());
		byte[] block = new byte[512];
		assertTrue(fs.readBlock(1, block));
		assertArrayEquals(Arrays.copyOfRange(data, 512, 1024), block);
		assertTrue(fs.readBlock(2, block));
		// The last block holds bytes 1024 to 1299 and is zero-filled after them; block 3 would
		// start at 1536, past the end.
		assertArrayEquals(Arrays.copyOf(Arrays.copyOfRange(data, 1024, 1300), 512), block);
		assertFalse(fs.readBlock(3, block));
	}

	@Test
	public void failsWhileTheServiceIsAbandoned() {
		StorageServiceClient client = StorageServiceClient.getInstance();
		client.cancel();
		try {
			client.getVolumes();
			fail();
		} catch (IllegalStateException e) {
			assertFalse(client.isServiceAvailable());
		}
		client.prepare();
		assertEquals(1, client.queryVersion((IStorageService) client.getService()));
	}
}
