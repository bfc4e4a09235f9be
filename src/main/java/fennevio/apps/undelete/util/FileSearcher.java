/*
 * Contract for a searcher that returns the files it finds from a starting file, with a writer it
 * may log to.
 */
package fennevio.apps.undelete.util;

import java.io.BufferedWriter;
import java.io.File;

public interface FileSearcher {
    File[] search(File file, BufferedWriter bufferedWriter) throws Throwable;
}
