/*
 * Lists the entry names of a zip archive in the preview screen. loadEntries opens the FileObject
 * as a ZipInputStream and builds a TextLineAdapter, which it attaches to the text preview either
 * inline or via AdapterSetterTask. It then streams entry names into a UI batch whose NameCollector
 * appends them to the adapter. Reading stops at the end of the archive, after 1000 entries, or
 * once the activity is inactive, finishing or destroyed. The stream is closed on each path out of
 * the block, and a failure leaves the method as an unchecked rethrow.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import fennevio.apps.undelete.LayoutIds;
import fennevio.apps.undelete.storage.FileObject;

import java.io.Closeable;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import tiny.lib.kotlin.android.async.AsyncExecutor;
import tiny.lib.kotlin.android.async.UiBatch;
import tiny.lib.kotlin.android.async.UiBatches;
import tiny.lib.misc.ObjectFactory;

@a.c.a.g
final class PreviewLoader extends a.c.a.c<a.aj> implements e_2
{
    final FileObject file;
    final PreviewActivity activity;

    public final void loadEntries()
    {
        try
        {
            // The reader comes from the file's own file system; closing the ZipInputStream also
            // closes that underlying stream.
            Closeable closeable = new ZipInputStream(file.openReader(file.getFileSystem()));
            Throwable throwable = null;

            try
            {
                ZipInputStream zipInputStream = (ZipInputStream) closeable;
                TextLineAdapter adapter = new TextLineAdapter(activity, LayoutIds.arc_preview_line_item);
                // Names are not added to the adapter here; they are posted to this batch, whose
                // NameCollector consumer appends them.
                UiBatch sink = PreviewActivity.peekHandler(activity).batch(0, new NameCollector(adapter));
                AsyncExecutor.Companion.getDefault();

                // The current thread and ObjectFactory's main thread decide the branch: the
                // adapter is set inline here, or it is posted as an AdapterSetterTask through
                // runOnUi.
                if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread()))
                {
                    PreviewActivity.peekTextPreview(activity).setAdapter(adapter);
                }
                else
                {
                    ObjectFactory.runOnUi(new AdapterSetterTask(adapter, this));
                }

                // count is tested before it is incremented, so values 0 to 999 pass and at most
                // 1000 entries are read.
                int count = 0;

                // Reads at most 1000 entries, only while the preview is active and the activity is alive
                while (true)
                {
                    // With count at 999 the test passes and count becomes 1000; at 1000 it fails
                    // and the loop ends. An inactive preview ends the loop without advancing
                    // count.
                    boolean canContinue = (PreviewActivity.isActive(activity) ? (count++) < 1000 : false);

                    // The finishing and destroyed checks run before each getNextEntry, so closing
                    // the screen stops reading between entries.
                    if (canContinue ? !activity.isFinishing() : false)
                    {
                        if (!activity.isDestroyed())
                        {
                            ZipEntry entry = zipInputStream.getNextEntry();

                            // A null entry marks the end of the archive.
                            if ((entry != null ? false : true))
                            {
                                break;
                            }

                            String name = entry.getName();

                            // Entries with a null name are skipped, and every other name goes
                            // through the batch.
                            if (name != null)
                            {
                                UiBatches.post(name, sink);
                            }
                        }
                        else
                        {
                            break;
                        }
                    }
                    else
                    {
                        break;
                    }
                }
            }
            catch (Exception e)
            {
                // The exception is held so the finally block can close the stream before
                // rethrowing it.
                throwable = e;
            }
            finally
            {
                if (throwable != null)
                {
                    try
                    {
                        // An exception from close is swallowed so it cannot replace the original
                        // failure.
                        closeable.close();
                    }
                    catch (Exception ignored)
                    {
                    }

                    throw throwable;
                }
                else
                {
                    // On the normal path close runs unguarded, and its exception reaches the outer
                    // catch.
                    closeable.close();
                }
            }
        }
        catch (Throwable thrown)
        {
            // Checked exceptions such as IOException leave loadEntries through rethrow, even
            // though the method declares none.
            throw PreviewLoader.<RuntimeException>rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged
        // whatever its type.
        throw (T) thrown;
    }

    PreviewLoader(FileObject file, PreviewActivity activity)
    {
        super();
        this.file = file;
        this.activity = activity;
    }

    @Override
    public Object a()
    {
        // The no-argument entry point runs the whole load synchronously on the calling thread.
        loadEntries();
        return a.aj.b;
    }
}
