/*
 * Represents one part of a crash report, backed either by a file or by an in-memory list of lines,
 * and writes it out through CrashReportActivity's zip helpers.
 */
package tiny.lib.log.ui;

import java.io.BufferedReader;
import java.io.File;
import java.util.List;
import java.util.zip.ZipOutputStream;

import tiny.lib.misc.io.StringIteratorReader;

class CrashReportEntry {
    public final String name;
    public final List<String> entries;
    public final boolean hasContent;
    public final File file;

    public CrashReportEntry(File file) {
        this.file = file;
        this.entries = null;
        this.name = file.getName();
        // A file counts as having content only when it is longer than 4 bytes; a list, only when
        // it is non-empty.
        this.hasContent = file.isFile() && (file.length() > 4);
    }

    public CrashReportEntry(String name, List<String> entries) {
        this.file = null;
        this.entries = entries;
        this.name = name;
        this.hasContent = !entries.isEmpty();
    }

    public boolean writeZip(ZipOutputStream zip) {
        boolean success = false;
        if (hasContent) {
            long size = file != null ? CrashReportActivity.writeZip(file, zip, name) : CrashReportActivity.writeZip(new BufferedReader(new StringIteratorReader(entries.iterator())), zip, name);
            // Any size of 4 or less returned by the helper counts as failure.
            success = (size > 4);
        }
        return success;
    }

    public File zipToDir(File dir) {
        File zip = null;
        if (hasContent) {
            zip = new File(dir, name + ".zip");
            long size = file != null ? CrashReportActivity.writeFileZip(file, zip) : CrashReportActivity.writeFileZip(new BufferedReader(new StringIteratorReader(entries.iterator())), zip);
            // A zip of 4 bytes or less is deleted and null is returned, the same result as when
            // hasContent is false.
            if (size < 5) {
                zip.delete();
                zip = null;
            }
        }
        return zip;
    }

}
