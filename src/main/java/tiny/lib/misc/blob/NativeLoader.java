/*
 * Extracts and loads native libraries described by LibraryDescriptor subclasses. At class load it
 * turns the device's reported ABI into an ordered list of candidate ABIs. load takes the first
 * candidate the descriptor can supply, unpacks that binary into a temporary file in the cache
 * directory, loads it with System.load, and records the class so later calls return at once.
 */
package tiny.lib.misc.blob;

import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import tiny.lib.misc.ObjectFactory;
import tiny.lib.misc.io.UnpackingInputStream;

public class NativeLoader {
    private static HashMap<Class<?>, Boolean> loadedByClass = new HashMap<Class<?>, Boolean>();
    private static HashMap<String, Boolean> loadedByName = new HashMap<String, Boolean>();

    static {
        {
            ArrayList<Abi> abiList = new ArrayList<Abi>(10);
            // Candidates come from trimming the ABI string at its last '-' each round. For
            // example, "armeabi-v7a" parses to ArmeabiV7, then "armeabi" to Armeabi, and then the
            // string is empty, leaving abis = [ArmeabiV7, Armeabi].
            String abi = Build.CPU_ABI;

            while (true) {
                Abi arch = parseAbi(abi);
                // Repeats are skipped so each ABI is tried once.
                if (!abiList.contains(arch)) abiList.add(arch);

                int pos = abi.lastIndexOf('-');
                abi = pos < 0 ? "" : abi.substring(0, pos);

                if (abi.length() > 0) continue;

                abis = abiList.toArray(new Abi[abiList.size()]);
                abiList.add(Abi.empty);
                fallbackAbis = abiList.toArray(new Abi[abiList.size()]);
                break;
            }
        }
    }

    /**
     * These fields are assigned by the static block above and must stay without initializers,
     * since an initializer here would run after the block and overwrite its results.
     */
    private static Abi[] abis;
    private static Abi[] fallbackAbis;

    private static UnpackingInputStream findLibrary(LibraryDescriptor ld) {
        UnpackingInputStream stream = null;

        for (Abi abi : abis) {
            stream = ld.findForAbi(abi);
            if (stream != null) break;
        }

        return stream;
    }

    /**
     * Returns the first constant, in declaration order, whose prefix starts the lowercased string,
     * so "armeabi-v7" must precede "armeabi" and "mips64" must precede "mips". Empty input yields
     * Armeabi.
     */
    public static Abi parseAbi(String abi) {
        if (!StringUtils.isEmpty(abi)) {
            abi = abi.toLowerCase();
            for (Abi a : Abi.values()) {
                if (abi.startsWith(a.prefix)) return a;
            }

            throw new RuntimeException("Unsupported arch " + abi);
        }

        return Abi.Armeabi;
    }

    public static void load(Class<? extends LibraryDescriptor> clazz) {
        Boolean b = loadedByClass.get(clazz);
        // Only successful loads are recorded, so a failed load is retried on the next call.
        if (b != null && b) return;

        LibraryDescriptor ld = ObjectFactory.getInstance(clazz);
        if (ld == null) throw new RuntimeException("Error loading " + clazz.getName());

        UnpackingInputStream stream = findLibrary(ld);
        if (stream == null) throw new RuntimeException("Can't find library " + ld.getName());

        File cache = ObjectFactory.getContext().getCacheDir();
        cache.mkdirs();
        File f = UnpackingInputStream.getTempFile(cache);
        if (f == null) throw new RuntimeException("Can't find location of library " + ld.getName());

        try {
            if (!stream.unpack(f)) throw new IOException("Unpack error");
            System.load(f.getAbsolutePath());
            loadedByClass.put(clazz, true);
        }
        catch (Exception ex) {
            throw new RuntimeException("Can't extract " + f.getAbsolutePath(), ex);
        }
        finally {
            // The temporary file is removed after success or failure alike.
            if (f.exists()) f.delete();
        }
    }
}
