package tiny.lib.misc.blob;

import android.util.Base64;

public class Base64Encoder {
	/** Standard Base64 with padding; wrap breaks lines every 76 characters. */
	public static String encode(byte[] data, boolean wrap) {
		// DEFAULT also ends the output with a newline; NO_WRAP adds none anywhere.
		return Base64.encodeToString(data, wrap ? Base64.DEFAULT : Base64.NO_WRAP);
	}
}
