/*
 * Background task started by LoadAssetsStep. It opens the asset named by the owner's title, reads
 * it into a string and hands it to the owner's onFinish. The result becomes the wizard text, and a
 * ShowProgressRunnable is posted to the UI thread.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.c.a.c;
import a.c.a.g;
import a.e_2;

import android.content.res.AssetManager;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.Charset;

@g
final class ReadAssetTask extends c<aj> implements e_2
{
    public final void readAsset()
    {
        try
        {
            final AssetManager assetMgr = owner.owner.activity.getResources().getAssets();

            // The asset path is the owner's title; a missing asset throws an IOException that the
            // outer catch rethrows.
            final InputStream in = assetMgr.open(owner.owner.title);

            final String rawText;
            try
            {
                // The stream is closed on every path.
                rawText = a.b.a_2.a(a.b.a_2.a(in, (Charset) null, 1));
            }
            catch(Exception e)
            {
                try
                {
                    // A failure while closing is swallowed here so the read error is the one
                    // rethrown.
                    in.close();
                }
                catch(Exception ignored)
                {
                }
                throw e;
            }
            catch(Throwable t)
            {
                in.close();
                throw t;
            }
            in.close();

            // The onFinish result must be a CharSequence or the cast fails.
            final CharSequence text = (CharSequence) owner.owner.onFinish.a(rawText);

            // The text is set from the executor thread, before anything is posted to the UI
            // thread.
            wizard.setTextViewText(text);

            owner.owner.activity.runOnUiThread(new ShowProgressRunnable(this));
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    @Override
    public Object a()
    {
        readAsset();
        return aj.b;
    }

    ReadAssetTask(final LoadAssetsStep owner,
                  final WizardModel wizard)
    {
        this.owner = owner;
        this.wizard = wizard;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    final LoadAssetsStep owner;
    final WizardModel wizard;
}
