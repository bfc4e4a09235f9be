/*
 * Keeps one process-wide set of FileSearcher instances, and on collect runs each registered
 * searcher on the same directory and writer and joins their results into one array; a searcher
 * that throws stops the whole collection.
 */
package fennevio.apps.undelete.util;

import java.io.BufferedWriter;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class FileCollector {
    /**
     * A HashSet, so an equal searcher is kept once and the order of results across searchers is
     * not fixed.
     */
    private static final Set<FileSearcher> registry = new HashSet<>();

    public static void register(FileSearcher searcher) {
        registry.add(searcher);
    }

    public static File[] collect(File inpDir, BufferedWriter logger) throws Throwable {
        ArrayList collectResult = new ArrayList<>();
        for (FileSearcher searcher : registry) {
            collectResult.addAll(Arrays.asList(searcher.search(inpDir, logger)));
        }
        return (File[]) collectResult.toArray(new File[collectResult.size()]);
    }
}
