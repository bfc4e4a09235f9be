/*
 * Finds the current process name from /proc/self/cmdline and the app's data directory under
 * /data/data. The directory is named from the Context's package name, or from the process name
 * when no Context is given. Both methods return null instead of throwing when nothing usable is
 * found.
 */
package tiny.lib.log;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public final class ProcessInfo {

    /**
     * Get process name
     *
     * @return current process name
     */
    public static String getProcessName() {

        FileInputStream in = null;
        String processName = null;

        try {

            in = new FileInputStream("/proc/self/cmdline");
            // Only the first 1024 bytes are read, so a longer command line is cut.
            byte[] buffer = new byte[1024];
            int len = in.read(buffer);
            int i;
            for (i = 0; i < len; i++) {

                // Stops at the first byte of value 32 or below (NUL separator, space or control
                // byte), keeping only the first argument: "com.app:remote" followed by NUL yields
                // "com.app:remote".
                if (buffer[i] <= 32) {
                    break;
                }
            }

            // i is 0 when the first byte is a separator or when read returns -1 on an empty file,
            // so the name stays null.
            if (i > 0) {
                processName = EncodingUtils.getAsciiString(buffer, 0, i);
            }
        } catch (IOException e) {
            // Read errors are printed and the method returns null.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable t) {

                }
            }
        }
        return processName;
    }

    public static File getAppDataDir(Context context) {
        String appName = null;
        if (context != null) {
            appName = context.getPackageName();
        } else {
            // Without a Context, the process name is used as the directory name.
            appName = getProcessName();
        }
        if (appName != null && appName.length() > 0) {
            File appDataDir = new File("/data/data", appName);
            try {
                // A path that is missing or is not a directory gives null, as does a
                // SecurityException.
                if (appDataDir.exists() && appDataDir.isDirectory()) {
                    return appDataDir;
                }
            } catch (SecurityException t) {

            }
        }
        return null;
    }
}
