/*
 * Empties the text of every TextView directly inside the wizard's text container, unless the
 * owning WizardSetupCallback is enabled; it reads the same flag LoadingStep and
 * ShowProgressRunnable test.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.b;
import a.c.a.g;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

import java.util.Iterator;

import tiny.lib.extensions.ui.ViewGroups;

@g
final class ClearTextStep extends b<WizardModel, aj> implements b_2
{
    public final void clearTextViews(final WizardModel wizard)
    {
        // When the owner is enabled this step changes nothing.
        if(owner.enabled)
            return;

        // Only direct children are visited, so TextViews nested deeper keep their text.
        final Iterator<View> iterator = ViewGroups.children(wizard.getTextView()).iterator();
        while(iterator.hasNext())
        {
            final View v = iterator.next();
            if(v instanceof TextView)
            {
                final TextView textView = (TextView)v;
                if(textView!=null)
                    textView.setText((CharSequence) null);
            }
        }
    }

    @Override
    public Object a(final Object o)
    {
        // Work happens for its side effect; the returned aj.b is constant.
        clearTextViews((WizardModel) o);
        return aj.b;
    }

    ClearTextStep(final WizardSetupCallback owner)
    {
        this.owner = owner;
    }

    final WizardSetupCallback owner;
}
