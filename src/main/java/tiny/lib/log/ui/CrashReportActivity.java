/*
 * Shows the report dialog, and on its neutral Send button builds report.zip in the cache dir and
 * offers it through a share chooser. onCreate reads EXTRA_CRASH and EXTRA_REPORT; for a crash with
 * a report path, the message also shows that report's header. send() zips the entries from
 * entries(), and each entry writes itself into the archive. The static writeZip and writeFileZip
 * helpers copy a file or a reader into zip entries. They log any failure and return 0 instead of
 * throwing.
 */
package tiny.lib.log.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import tiny.lib.log.ErrorReporter;
import tiny.lib.log.TinyLog;

/**
 * The report screen: CrashReportDialog asks for an optional description, then the log folder's
 * reports, the log buffer and the description are zipped and handed to the send chooser through
 * the FileProvider "<package>.logs".
 */
public class CrashReportActivity extends Activity implements DialogInterface.OnClickListener {
    public static final String EXTRA_REPORT = "tiny.lib.log.extra.REPORT";
    public static final String EXTRA_CRASH = "tiny.lib.log.extra.CRASH";

    /**
     * Kept so that onClick can dismiss it and entries() can read the typed description.
     */
    private CrashReportDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so an intent without the extra gets the plain report text.
        boolean crashed = getIntent().getBooleanExtra(EXTRA_CRASH, false);
        dialog = new CrashReportDialog(this, this);
        dialog.setTitle(getResourceString("lib_log_crashdialog_title"));
        String text = getResourceString(crashed ? "lib_log_crashdialog_crash_text" : "lib_log_crashdialog_text");
        String report = getIntent().getStringExtra(EXTRA_REPORT);
        // The header is shown only for a crash with a report path. ErrorReporter.report passes
        // crashed as false, so it shows only the plain text even when EXTRA_REPORT is set.
        dialog.messageView.setText(crashed && report != null ? text + "\n\n" + readHeader(new File(report)) : text);
        dialog.descriptionContainer.setVisibility(View.VISIBLE);
        // Only the neutral button gets text here, and only that button makes onClick send.
        dialog.setButtonText(DialogInterface.BUTTON_NEUTRAL, getResourceString("lib_log_crashdialog_send"));
        dialog.setButtonListener(this);
        dialog.show();
    }

    public String getResourceString(String name) {
        // Looks the string up by name at run time, so no R class is needed. A missing resource
        // yields the name itself, e.g. "lib_log_crashdialog_title".
        int id = getResources().getIdentifier(name, "string", getPackageName());
        return id != 0 ? getString(id) : name;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // Every button dismisses the dialog. The neutral one first sends, so the chooser is
        // started before the dialog closes.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            send();
        }
        dialog.dismiss();
    }

    private void send() {
        try {
            // The zip has a fixed name in the cache dir, so each send overwrites the previous
            // archive.
            File dir = new File(getCacheDir(), "reports");
            dir.mkdirs();
            File zipFile = new File(dir, "report.zip");
            ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
            try {
                for (CrashReportEntry entry : entries()) {
                    entry.writeZip(zip);
                }
            } finally {
                // Closed before the URI is handed out, so the receiver reads a finished archive.
                zip.close();
            }
            // The authority must name a FileProvider whose paths cover this file. Otherwise
            // getUriForFile throws, and the failure is only logged below.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".logs", zipFile);
            // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI without
            // holding file access.
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("application/zip")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .putExtra(Intent.EXTRA_SUBJECT, getApplicationInfo().loadLabel(getPackageManager()) + " report")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(send, getResourceString("lib_log_crashdialog_send")));
        } catch (Throwable e) {
            // Any failure, such as a full disk or a missing provider, is only logged, and onClick
            // still dismisses the dialog.
            Log.e(TinyLog.tag, "CrashReportActivity: sending the report failed", e);
        }
    }

    // The reports in the log folder (oldest first), the log buffer, and the description if any.
    private List<CrashReportEntry> entries() {
        List<CrashReportEntry> list = new ArrayList<CrashReportEntry>();
        File[] files = ErrorReporter.getLogDir().listFiles();
        if (files != null) {
            // Files sort by path. Report names are kind plus a yyyyMMdd-HHmmss-SSS stamp, so each
            // kind is oldest first, and crash files come before error files, which come before
            // report files.
            Arrays.sort(files);
            for (File file : files) {
                // Only .txt files are taken, which skips the .pending marker and anything else in
                // the folder.
                if (file.getName().endsWith(".txt")) {
                    list.add(new CrashReportEntry(file));
                }
            }
        }
        // The in-memory log buffer is read now, as one line per entry.
        list.add(new CrashReportEntry("log.txt", ErrorReporter.getLogLines()));
        String description = dialog.descriptionInput.getText().toString().trim();
        // An empty or whitespace-only description adds no entry.
        if (description.length() > 0) {
            list.add(new CrashReportEntry("description.txt", Collections.singletonList(description + "\n")));
        }
        return list;
    }

    // The report up to its log part: time, process, the error and its stack.
    private static String readHeader(File report) {
        StringBuilder out = new StringBuilder();
        try {
            BufferedReader in = new BufferedReader(new FileReader(report));
            try {
                // Stops at the "log:" line that ErrorReporter writes before the buffer, so only
                // time, process, package, main class and stack trace are read.
                for (String line = in.readLine(); line != null && !line.equals("log:"); line = in.readLine()) {
                    out.append(line).append('\n');
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e(TinyLog.tag, "CrashReportActivity: reading the report failed", e);
        }
        // The trim drops the blank line before "log:". A failed read returns whatever was read so
        // far, which may be empty.
        return out.toString().trim();
    }

    /**
     * Copies the file into a new entry named entryName in 8 KiB chunks and returns the bytes
     * copied. For example, a 20000-byte file goes in as 8192, 8192 and 3616 bytes.
     */
    public static long writeZip(File src, ZipOutputStream zip, String entryName) {
        try {
            InputStream in = new FileInputStream(src);
            try {
                zip.putNextEntry(new ZipEntry(entryName));
                long size = 0;
                byte[] buffer = new byte[8192];
                // read returns -1 at end of file, which ends the loop; a 0-byte read just
                // continues.
                for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                    zip.write(buffer, 0, n);
                    size += n;
                }
                zip.closeEntry();
                return size;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e(TinyLog.tag, "CrashReportActivity: zipping " + src + " failed", e);
            return 0;
        }
    }

    /**
     * Adds a newline back to each line and encodes it as UTF-8, so the returned count is in bytes;
     * "é" plus its newline counts 3. The reader is not closed here, so the caller still owns it.
     */
    public static long writeZip(BufferedReader src, ZipOutputStream zip, String entryName) {
        try {
            zip.putNextEntry(new ZipEntry(entryName));
            long size = 0;
            for (String line = src.readLine(); line != null; line = src.readLine()) {
                byte[] bytes = (line + "\n").getBytes("UTF-8");
                zip.write(bytes);
                size += bytes.length;
            }
            zip.closeEntry();
            return size;
        } catch (IOException e) {
            Log.e(TinyLog.tag, "CrashReportActivity: zipping " + entryName + " failed", e);
            return 0;
        }
    }

    /**
     * Wraps one file in a new zip whose single entry takes the file's name. Returns writeZip's
     * byte count, or 0 if the zip file cannot be opened or closed.
     */
    public static long writeFileZip(File src, File zipFile) {
        try {
            ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
            try {
                return writeZip(src, zip, src.getName());
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            Log.e(TinyLog.tag, "CrashReportActivity: writing " + zipFile + " failed", e);
            return 0;
        }
    }

    public static long writeFileZip(BufferedReader src, File zipFile) {
        try {
            ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
            try {
                // The entry name is the zip's name minus a trailing .zip, so log.txt.zip holds
                // log.txt. A name without .zip is used as it is.
                return writeZip(src, zip, zipFile.getName().replaceFirst("\\.zip$", ""));
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            Log.e(TinyLog.tag, "CrashReportActivity: writing " + zipFile + " failed", e);
            return 0;
        }
    }
}
