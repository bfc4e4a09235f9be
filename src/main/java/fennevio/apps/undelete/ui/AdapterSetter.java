/*
 * Runnable that attaches a prepared TextLineAdapter to the text preview of the activity it reaches
 * through the held TextPreviewTask.
 */
package fennevio.apps.undelete.ui;

@a.c.a.g
public final class AdapterSetter implements Runnable
{
    final TextLineAdapter adapter;
    final TextPreviewTask holder;

    @Override
    public final void run()
    {
        PreviewActivity.peekTextPreview(holder.activity).setAdapter(adapter);
    }

    AdapterSetter(TextLineAdapter adapter, TextPreviewTask holder)
    {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }
}
