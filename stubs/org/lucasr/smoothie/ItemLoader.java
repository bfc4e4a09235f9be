// Stand-in for Smoothie's ItemLoader (org.lucasr.smoothie): what a list row loads off the UI thread and how it shows it.
package org.lucasr.smoothie;

import android.view.View;
import android.widget.Adapter;

public abstract class ItemLoader<Params, Result> {
    public abstract Params getItemParams(Adapter adapter, int position);

    public abstract Result loadItem(Params params);

    public abstract void displayItem(View itemView, Result result);
}
