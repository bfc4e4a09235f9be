/*
 * Finds text views directly under the wizard's text container, turns off automatic link detection
 * and makes existing links clickable. It then labels Back and Next and installs their predicates.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.b;
import a.c.a.g;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

import java.util.Iterator;

import tiny.lib.extensions.ui.ViewGroups;

/**
 * Makes text view children linkable and wires the buttons: Back opens the licenses and Next the
 * privacy page (app licence).
 */
@g
final class LinkifyTextStep extends b<WizardModel, aj> implements b_2
{
    public final void linkifyTextViews(final WizardModel wizard)
    {
        final Iterator<View> iterator = ViewGroups.children(wizard.getTextView()).iterator();
        while(iterator.hasNext())
        {
            final View v = iterator.next();
            if(v instanceof TextView)
            {
                final TextView textView = (TextView)v;
                if(textView!=null)
                {
                    // Mask 0 stops the view detecting URLs or numbers by pattern; only links
                    // already in the text remain, and the next line keeps them clickable.
                    textView.setAutoLinkMask(0);
                    textView.setLinksClickable(true);
                }
            }
        }

        // Each button's predicate opens the page its label names.
        wizard.setBackText(ResourceIds.third_party_licenses);
        // Back's predicate passes 2 to setStepEnabledDefault and Next's passes 1; both report
        // false.
        wizard.setBackEnabledPredicate(OpenLicensesStep.INSTANCE);

        wizard.setNextText(ResourceIds.app_license);
        wizard.setNextEnabledPredicate(OpenPrivacyStep.INSTANCE);
    }

    @Override
    public Object a(final Object o)
    {
        linkifyTextViews((WizardModel) o);
        return aj.b;
    }

    static final LinkifyTextStep INSTANCE = new LinkifyTextStep();
}
