/*
 * Loads the start of a file as text into the preview list. It opens a ContentReader and installs a
 * TextLineAdapter on the text preview list on the main thread. It then reads lines and posts each
 * one through a UiBatch whose consumer is a NameAppender on that adapter. Reading stops at the end
 * of the file, after 1000 lines, or once the activity is no longer active, and an opened reader is
 * closed on every path.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.content.Context;
import android.widget.ListAdapter;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.reader.ContentReader;

import java.io.Closeable;

import tiny.lib.kotlin.android.async.AsyncExecutor;
import tiny.lib.kotlin.android.async.UiBatch;
import tiny.lib.kotlin.android.async.UiBatches;
import tiny.lib.log.TinyLog;
import tiny.lib.misc.ObjectFactory;

@a.c.a.g
final class TextPreviewTask extends a.c.a.c<a.aj> implements e_2 {
    public final void loadText() {
        try {
            TinyLog.debug("Preview", "Creating io...");

            ContentReader reader = file.openReader(file.getFileSystem());

            // A null reader means there is no text to show, and the method returns without
            // touching the list.
            if (reader != null){
                Closeable cr = reader;
                boolean closed = false;
                try {
                    ContentReader contentReader;
                    contentReader = (ContentReader) cr;
                    TinyLog.debug("Preview", "Io created...");

                    TextLineAdapter adapter = new TextLineAdapter(this.activity, fennevio.apps.undelete.LayoutIds.text_preview_line_item);
                    UiBatch handler = PreviewActivity.peekHandler(this.activity).batch(0, new NameAppender(adapter));
                    AsyncExecutor.Companion.getDefault();
                    if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
                        PreviewActivity.peekTextPreview(this.activity).setAdapter(adapter);
                    } else {
                        ObjectFactory.runOnUi(new AdapterSetter(adapter, this));
                    }

                    // A null line means the reader has nothing left, and it ends the loop below.
                    String line = contentReader.readLine(500, true);
                    int lines = 0;
                    // show at most 1000 lines, and only while the activity is alive
                    while (true) {
                        boolean allow;
                        if (line != null) {
                            // The count is checked before it grows, so lines counted 0 to 999
                            // pass. When lines reaches 1000, the 1001st line is read but not
                            // posted.
                            allow = lines < 1000;
                            ++lines;
                        } else {
                            allow = false;
                        }
                        if (!allow || !PreviewActivity.isActive(this.activity) || activity.isFinishing() || activity.isDestroyed())
                            break;
                        if (line != null) {
                            UiBatches.post(line, handler);
                        }
                        line = contentReader.readLine(500, true);
                    }
                } catch (Exception e) {
                    // closed is set first so the finally block does not close the reader a second
                    // time. An exception from this close is dropped so the original one is
                    // rethrown.
                    closed = true;
                    try {
                        cr.close();
                    } catch (Exception ignored) {
                    }
                    throw e;
                } finally {
                    if (!closed) {
                        cr.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked and unchecked throwables leave unchanged through rethrow, so loadText needs
            // no throws clause.
            throw rethrow(thrown);
        }
    }
    TextPreviewTask(FileObject file, PreviewActivity activity) {
        super();
        this.file = file;
        this.activity = activity;
    }

    final FileObject file;
    final PreviewActivity activity;

    @Override
    public Object a() {
        loadText();
        return a.aj.b;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
