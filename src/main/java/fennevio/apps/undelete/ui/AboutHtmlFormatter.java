/*
 * Turns an HTML template into styled text for the About screen. The template's %...% tokens are
 * paired with the developer name, app name, version code, version name and privacy address. The
 * activity supplies the strings and its own package info. The resulting markup is parsed with
 * Html.fromHtml, and any failure, including checked package-lookup errors, leaves unwrapped.
 */
package fennevio.apps.undelete.ui;

import a.c.a.c;
import a.c.a.d;
import a.c.a.g;
import a.f;
import a.n;

import android.content.pm.PackageInfo;
import android.text.Html;
import android.text.Spanned;

import fennevio.apps.undelete.ResourceIds;

@g
final class AboutHtmlFormatter extends c<Spanned> implements f
{
    public final Spanned buildAboutHtml(final String it)
    {
        try
        {
            d.b(it, "it");
            // Looks up the activity's own package with flags 0; getPackageInfo declares a checked
            // NameNotFoundException, which is why the body sits in a try.
            final PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // Nested calls run innermost first, each given the running text, one token and its
            // value: company name, app name, version code, version name, then privacy address; a
            // versionCode of 12 is passed as "12".
            final String replaced = n.a
              (
                n.a
                  (
                    n.a
                      (
                        n.a
                          (
                            n.a(it, "%company_name%", activity.getString(ResourceIds.developer)),
                            "%app_name%",
                            activity.getString(ResourceIds.app_name)
                          ),
                        "%version_code%",
                        String.valueOf(info.versionCode)
                      ),
                    "%version_name%",
                    info.versionName
                  ),
                "%privacy_url%",
                activity.getString(ResourceIds.license_privacy_url)
              );

            return Html.fromHtml(replaced);
        }
        catch(Throwable throwable)
        {
            // The throw keeps the compiler satisfied; rethrow itself never returns.
            throw rethrow(throwable);
        }
    }

    @Override
    public Object a(final Object o)
    {
        // Casts the argument to String and delegates to buildAboutHtml.
        return buildAboutHtml((String) o);
    }

    AboutHtmlFormatter(final AboutActivity activity)
    {
        this.activity = activity;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
    {
        // The cast to T is erased, so the original throwable, checked or not, leaves unwrapped;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    final AboutActivity activity;
}
