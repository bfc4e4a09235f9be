/*
 * Runnable that sets a TextLineAdapter on the text preview of the PreviewLoader's activity;
 * PreviewLoader posts it through runOnUi when loading off the main thread.
 */
package fennevio.apps.undelete.ui;

@a.c.a.g
public final class AdapterSetterTask implements Runnable
{
    final TextLineAdapter adapter;
    final PreviewLoader loader;

    @Override
    public final void run()
    {
        PreviewActivity.peekTextPreview(loader.activity).setAdapter(adapter);
    }

    AdapterSetterTask(TextLineAdapter adapter, PreviewLoader loader)
    {
        super();
        this.adapter = adapter;
        this.loader = loader;
    }
}
