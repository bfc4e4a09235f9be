/*
 * Turns a privacy-page HTML template into styled text. It fills only the developer, app-name and
 * privacy-address tokens, with no version tokens. Unlike AboutHtmlFormatter it needs no package
 * lookup, so it has no try block.
 */
package fennevio.apps.undelete.ui;

import a.c.a.c;
import a.c.a.d;
import a.c.a.g;
import a.f;
import a.n;

import android.text.Html;
import android.text.Spanned;

import fennevio.apps.undelete.ResourceIds;

@g
final class PrivacyHtmlFormatter extends c<Spanned> implements f
{
    public final Spanned buildPrivacyHtml(final String it)
    {
        // The argument is checked under the name "it".
        d.b(it, "it");

        // The privacy placeholder gets the privacy policy's address, as in AboutHtmlFormatter.
        final String replaced = n.a
          (
            n.a
              (
                n.a
                  (
                    it,
                    "%company_name%",
                    activity.getString(ResourceIds.developer)
                  ),
                "%app_name%",
                activity.getString(ResourceIds.app_name)
              ),
            "%privacy_url%",
            activity.getString(ResourceIds.license_privacy_url)
          );

        // Any %version_...% token in the template stays in the markup untouched.
        return Html.fromHtml(replaced);
    }

    @Override
    public Object a(final Object o)
    {
        return buildPrivacyHtml((String) o);
    }

    PrivacyHtmlFormatter(final AboutActivity activity)
    {
        this.activity = activity;
    }

    final AboutActivity activity;
}
