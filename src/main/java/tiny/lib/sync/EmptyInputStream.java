/*
 * InputStream with no content: every read reports end of stream at once.
 */
package tiny.lib.sync;

import java.io.InputStream;

final class EmptyInputStream extends InputStream {
	@Override
	public final int read() {
		return -1;
	}
}
