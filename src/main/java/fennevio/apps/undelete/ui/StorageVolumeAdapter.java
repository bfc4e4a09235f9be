/*
 * List adapter for storage volumes in the wizard. Each row uses the wizard_device_list_item layout
 * with a WizardActivity.ViewHolder, and a recycled row keeps its holder, which is fetched back
 * with ExViewHolder.obtain. Real volumes show a title and subtitle chosen by their state. The
 * placeholder instance, built from three null strings and exposed through getPlaceholder, renders
 * as a centered list_more row.
 */
package fennevio.apps.undelete.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fennevio.apps.undelete.LayoutIds;
import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.storage.StorageVolume;

import tiny.lib.misc.app.ExViewHolder;

@a.c.a.e
final class StorageVolumeAdapter extends ArrayAdapter
{

    public StorageVolumeAdapter(Context context)
    {
        super(context, LayoutIds.wizard_device_list_item);
        a.c.a.d.b(context, "ctx");
        // The placeholder is kept as a single instance so that getView can tell it apart from real
        // volumes.
        placeholder = new StorageVolume((String)null, (String)null, (String)null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        a.c.a.d.b(parent, "parent");
        StorageVolume item;
        WizardActivity.ViewHolder viewHolder;
        if((item = (StorageVolume) getItem(position)) == null)
        {
            a.c.a.d.a();
        }
        // Only a fresh row is inflated. The holder's root becomes the row view, so the holder is
        // looked up the same way for new and recycled rows.
        if(convertView == null)
        {
            Object companion = WizardActivity.ViewHolder.Companion;
            Context context = getContext();
            if(context == null)
            {
                a.c.a.d.a();
            }
            View itemView;
            if((itemView = LayoutInflater.from(context).inflate(LayoutIds.wizard_device_list_item, parent, false)) == null)
            {
                a.c.a.d.a();
            }
            a.c.a.d.a(itemView, "LayoutInflater.from(getC\u2026st_item, parent, false)!!");
            convertView = ((ExViewHolder) new WizardActivity.ViewHolder(itemView)).root;
            a.c.a.d.a(convertView, "ViewHolder(LayoutInflate\u2026m, parent, false)!!).root");
        }
        viewHolder = (WizardActivity.ViewHolder) ExViewHolder.obtain(convertView);
        a.c.a.d.a(viewHolder, "ExViewHolder.obtain(view)");
        if(!a.c.a.d.a(item, placeholder))
        {
            // Gravity and subtitle visibility are set on every pass because a recycled row may
            // last have shown the placeholder, which centers the title and hides the subtitle.
            viewHolder.getTitle().setGravity(Gravity.LEFT);
            // State 1 uses the internalStorage title and state 2 the externalStorage title, both
            // with the path below. Any other state shows the path as the title and the label
            // below, so a state-0 volume at /storage/usb shows that path over its label.
            switch(item.getState())
            {
            default:
                viewHolder.getTitle().setText(item.getPath());
                viewHolder.getSubTitle().setText(item.getLabel());
                break;

            case 2: // '\002'
                {
                    TextView title = viewHolder.getTitle();
                    Context context = getContext();
                    if(context == null)
                    {
                        a.c.a.d.a();
                    }
                    title.setText(context.getString(ResourceIds.externalStorage));
                    viewHolder.getSubTitle().setText(item.getPath());
                    break;
                }

            case 1: // '\001'
                {
                    TextView title = viewHolder.getTitle();
                    Context context = getContext();
                    if(context == null)
                    {
                        a.c.a.d.a();
                    }
                    title.setText(context.getString(ResourceIds.internalStorage));
                    viewHolder.getSubTitle().setText(item.getPath());
                    break;
                }
            }
            viewHolder.getSubTitle().setVisibility(View.VISIBLE);
        } else
        {
            viewHolder.getTitle().setText(ResourceIds.list_more);
            viewHolder.getSubTitle().setVisibility(View.GONE);
            viewHolder.getTitle().setGravity(Gravity.CENTER);
        }
        return convertView;
    }

    public final StorageVolume getPlaceholder()
    {
        return placeholder;
    }

    public static final a.e.a.a.e kotlinClass = a.e.a.a.a_2.a(StorageVolumeAdapter.class);
    private final StorageVolume placeholder;
}
