package tiny.lib.misc.app;

import android.preference.PreferenceScreen;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

/**
 * Dialog fragment listing a PreferenceScreen in its listView (DialogMessageHandler binds it,
 * DialogFocusRunnable gives the list focus).
 */
public class ExPreferenceDialogFragment extends DialogFragment {

    ListView listView;

    PreferenceScreen preferenceScreen;

    /**
     * Does nothing until both the screen and the list are set.
     */
    void bindPreferences() {
        if (preferenceScreen != null && listView != null) {
            preferenceScreen.bind(listView);
        }
    }
}
