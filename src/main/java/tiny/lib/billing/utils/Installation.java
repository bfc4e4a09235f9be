/*
 * Caches an id for the process. The first call writes a random UUID string to the INSTALLATION
 * file if that file is absent, then reads it back, so later calls and later runs return the same
 * text.
 */
package tiny.lib.billing.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Random id made on first use and kept in the app's files dir, so it lives as long as the install.
 */
public class Installation {
	private static final String FILE_NAME = "INSTALLATION";
	private static String id;

	public static synchronized String id(Context context) {
		if (id == null) {
			File file = new File(context.getFilesDir(), FILE_NAME);
			try {
				if (!file.exists()) {
					FileOutputStream out = new FileOutputStream(file);
					try {
						out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
					} finally {
						out.close();
					}
				}
				FileInputStream in = new FileInputStream(file);
				try {
					// The buffer is sized to the file length; the loop keeps reading because one
					// read may return fewer bytes, and it stops early at end of stream.
					byte[] bytes = new byte[(int) file.length()];
					int n = 0;
					while (n < bytes.length) {
						int r = in.read(bytes, n, bytes.length - n);
						if (r < 0) break;
						n += r;
					}
					id = new String(bytes, 0, n, "UTF-8");
				} finally {
					in.close();
				}
			} catch (IOException e) {
				// An I/O failure is rethrown unchecked and id stays null, so the next call tries
				// again.
				throw new RuntimeException(e);
			}
		}
		return id;
	}
}
