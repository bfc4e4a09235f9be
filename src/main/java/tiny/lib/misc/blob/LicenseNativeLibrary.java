package tiny.lib.misc.blob;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import tiny.lib.ext.android.IoUtils;
import tiny.lib.log.TinyLog;
import tiny.lib.misc.ObjectFactory;
import tiny.lib.misc.io.UnpackingInputStream;

/**
 * The licence library ("liblicense.so", with LicenseHelper's natives). No payload is embedded: a
 * built library is looked up in the app's native library folder, then in each java.library.path
 * folder, and served as a one-entry zip for NativeLoader to unpack. Such a folder holds the
 * library for the running ABI, so any ABI asked gets it; null when there is none.
 */
public class LicenseNativeLibrary extends LibraryDescriptor {
    private static final String NAME = "license";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public UnpackingInputStream findForAbi(Abi abi) {
        File lib = findLibraryFile();
        // Null means no library for any ABI; a read failure is logged and treated the same.
        if (lib == null) return null;
        try {
            return new ZippedFileStream(lib);
        } catch (IOException e) {
            TinyLog.warn("Can't read " + lib, e);
            return null;
        }
    }

    static File findLibraryFile() {
        ArrayList<String> dirs = new ArrayList<String>();
        Context context = ObjectFactory.getContext();
        ApplicationInfo info = context != null ? context.getApplicationInfo() : null;
        // The app's own folder is added first, so its copy wins over one on java.library.path.
        if (info != null) dirs.add(info.nativeLibraryDir);
        String path = System.getProperty("java.library.path");
        if (path != null) {
            // Empty pieces, as from "a::b", are skipped below.
            for (String dir : path.split(File.pathSeparator)) dirs.add(dir);
        }

        // On Android, "license" maps to "liblicense.so".
        String fileName = System.mapLibraryName(NAME);
        for (String dir : dirs) {
            if (StringUtils.isEmpty(dir)) continue;
            File f = new File(dir, fileName);
            if (f.isFile()) return f;
        }
        return null;
    }

    /** Serves the zipped file from memory, block by block. */
    static class ZippedFileStream extends UnpackingInputStream {
        private final byte[] data;

        ZippedFileStream(File file) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            FileInputStream in = new FileInputStream(file);
            try {
                zip.putNextEntry(new ZipEntry(file.getName()));
                IoUtils.copy(in, zip, IoUtils.DEFAULT_BUFFER_SIZE, null);
                zip.closeEntry();
            } finally {
                // Closing zip writes the archive's central directory into bytes, so data is read
                // only afterwards, as a complete zip.
                in.close();
                zip.close();
            }
            data = bytes.toByteArray();
            // Blocks are 8192 bytes; dataSize is the whole zipped length.
            blockSize = 8192;
            dataSize = data.length;
        }

        @Override
        protected int readBlock(int block, byte[] dest, int start, int len, int pos) {
            // Block 2 with start 100 reads from offset 2 * 8192 + 100 = 16484.
            int off = block * blockSize + start;
            // Clamped at the end of data; at or past the end, 0 is returned and nothing is copied.
            int n = Math.min(len, data.length - off);
            if (n <= 0) return 0;
            System.arraycopy(data, off, dest, pos, n);
            return n;
        }
    }
}
